package app.storage;

import a.s.h;

import android.app.Application;
import android.content.Context;

import com.zenrilio.antitheftalarm.DbHelper.DocumentDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SelfieRepository extends a.o.a_2 {

    public SelfieDao dao;
    public ExecutorService executor;

    public SelfieRepository(Application application) {
        super(application);
        DocumentDatabase database;
        // the database is built once and shared by all repositories
        synchronized (DocumentDatabase.lock) {
            if (DocumentDatabase.instance == null) {
                Context applicationContext = application.getApplicationContext();
                // Every repository opens the same "documents.db" file through the one shared
                // instance.
                h.a_2<DocumentDatabase> builder = new h.a_2<>(applicationContext, DocumentDatabase.class, "documents.db");
                builder.g = true;
                builder.i = false;
                builder.j = true;
                DocumentDatabase.instance = builder.a();
            }
            database = DocumentDatabase.instance;
        }
        dao = database.selfieDao();
        // A single thread runs queued writes one at a time in the order they were submitted.
        executor = Executors.newSingleThreadExecutor();
    }

}
