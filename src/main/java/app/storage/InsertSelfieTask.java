package app.storage;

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
        dao.__db.assertNotSuspendingTransaction();
        dao.__db.beginTransaction();
        try {
            // If the insert throws, the finally block ends the transaction without marking it
            // successful, so it is rolled back.
            dao.__insertionAdapterOfCapturedSelfie.insert(selfie);
            dao.__db.setTransactionSuccessful();
        } finally {
            dao.__db.endTransaction();
        }
    }
}
