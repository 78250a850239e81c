package app.storage;

import a.s.h;
import a.s.m;

import app.model.CapturedSelfie;

public class DeleteSelfieTask implements Runnable {

    public final SelfieRepository repository;
    public final CapturedSelfie selfie;

    public DeleteSelfieTask(SelfieRepository repository, CapturedSelfie selfie) {
        this.repository = repository;
        this.selfie = selfie;
    }

    @Override
    public void run() {
        SelfieDaoImpl dao = (SelfieDaoImpl) repository.dao;
        dao.__db.b();
        h database = dao.__db;
        database.a();
        a.u.a.b_2 writableDatabase = database.d.b();
        database.e.h(writableDatabase);
        ((a.u.a.f.a_2) writableDatabase).c.beginTransaction();
        try {
            m deletionStatement = dao.__deletionAdapterOfCapturedSelfie;
            a.u.a.f.f_2 statement = deletionStatement.a();
            try {
                // Only documentId is bound, matching the single placeholder in the delete
                // statement.
                statement.b.bindLong(1, selfie.documentId);
                statement.c.executeUpdateDelete();
            } catch (Throwable e) {
                // On failure the statement is handed back and the error rethrown; with no success
                // mark the transaction is rolled back.
                deletionStatement.d(statement);
                throw e;
            }
            // hand the cached statement back for reuse
            if (statement == deletionStatement.c) {
                deletionStatement.a.set(false);
            }
            ((a.u.a.f.a_2) dao.__db.d.b()).c.setTransactionSuccessful();
        } finally {
            dao.__db.e();
        }
    }
}
