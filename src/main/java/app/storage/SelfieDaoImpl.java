package app.storage;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.CapturedSelfie;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SelfieDaoImpl implements SelfieDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<CapturedSelfie> __insertionAdapterOfCapturedSelfie;

    public final EntityDeletionOrUpdateAdapter<CapturedSelfie> __deletionAdapterOfCapturedSelfie;

    public SelfieDaoImpl(RoomDatabase eventsDatabase) {
        this.__db = eventsDatabase;
        this.__insertionAdapterOfCapturedSelfie = new EntityInsertionAdapter<CapturedSelfie>(eventsDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a documentId of 0 into NULL so the database assigns a fresh
                // id; any other id replaces the existing row with that id.
                return "INSERT OR REPLACE INTO `CapturedSelfie` (`documentId`,`filePath`,`date`,`time`,`lat`,`lng`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CapturedSelfie value) {
                // Parameter indexes start at 1 and follow the column order in the insert statement
                // above.
                stmt.bindLong(1, value.documentId);
                if (value.filePath == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.filePath);
                }
                if (value.date == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.date);
                }
                if (value.time == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.time);
                }
                if (value.lat == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.lat);
                }
                if (value.lng == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.lng);
                }
            }
        };
        this.__deletionAdapterOfCapturedSelfie = new EntityDeletionOrUpdateAdapter<CapturedSelfie>(eventsDatabase) {
            @Override
            public String createQuery() {
                // Deletes by documentId only, so the record must carry the id it was stored with;
                // an unknown id deletes nothing.
                return "DELETE FROM `CapturedSelfie` WHERE `documentId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CapturedSelfie value) {
                // Only documentId is bound, matching the single placeholder in the delete
                // statement.
                stmt.bindLong(1, value.documentId);
            }
        };
        // The object is created and dropped at once, so it has no effect.
        new AtomicBoolean(false);
    }
}
