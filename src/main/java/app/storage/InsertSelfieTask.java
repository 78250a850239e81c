package app.storage;

import a.s.h;

import app.model.CapturedSelfie;

public class InsertSelfieTask implements Runnable {

    public final SelfieRepository repository;
    public final CapturedSelfie selfie;

    public InsertSelfieTask(SelfieRepository repository, CapturedSelfie selfie) {
        this.repository = repository;
        this.selfie = selfie;
    }

    @Override
    public void run() {
        SelfieDaoImpl dao = (SelfieDaoImpl) repository.dao;
        // The database is prepared here before a writable handle is taken and the transaction
        // opened.
        dao.__db.b();
        h database = dao.__db;
        database.a();
        a.u.a.b_2 writableDatabase = database.d.b();
        database.e.h(writableDatabase);
        ((a.u.a.f.a_2) writableDatabase).c.beginTransaction();
        try {
            a.s.c_2<CapturedSelfie> insertionAdapter = dao.__insertionAdapterOfCapturedSelfie;
            a.u.a.f.f_2 statement = insertionAdapter.a();
            try {
                insertionAdapter.e(statement, selfie);
                statement.c.executeInsert();
            } catch (Throwable e) {
                // On failure the statement is handed back before rethrowing; the finally block
                // then ends the transaction without marking it successful, so it is rolled back.
                insertionAdapter.d(statement);
                throw e;
            }
            // hand the cached statement back for reuse
            if (statement == insertionAdapter.c) {
                insertionAdapter.a.set(false);
            }
            ((a.u.a.f.a_2) dao.__db.d.b()).c.setTransactionSuccessful();
        } finally {
            dao.__db.e();
        }
    }
}
