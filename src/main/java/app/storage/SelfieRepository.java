package app.storage;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.room.Room;

import com.zenrilio.antitheftalarm.DbHelper.DocumentDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SelfieRepository extends AndroidViewModel {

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
                DocumentDatabase.instance = Room.databaseBuilder(applicationContext, DocumentDatabase.class, "documents.db")
                        .allowMainThreadQueries().fallbackToDestructiveMigration().build();
            }
            database = DocumentDatabase.instance;
        }
        dao = database.selfieDao();
        // A single thread runs queued writes one at a time in the order they were submitted.
        executor = Executors.newSingleThreadExecutor();
    }

}
