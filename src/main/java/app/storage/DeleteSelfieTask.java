package app.storage;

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
        dao.__db.assertNotSuspendingTransaction();
        dao.__db.beginTransaction();
        try {
            // With no success mark a failed delete is rolled back.
            dao.__deletionAdapterOfCapturedSelfie.handle(selfie);
            dao.__db.setTransactionSuccessful();
        } finally {
            dao.__db.endTransaction();
        }
    }
}
