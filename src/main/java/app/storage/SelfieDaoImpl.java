package app.storage;

import a.s.b_2;
import a.s.c_2;
import a.s.h;
import a.u.a.f.f_2;

import app.model.CapturedSelfie;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SelfieDaoImpl implements SelfieDao {
    public final h __db;

    public final c_2<CapturedSelfie> __insertionAdapterOfCapturedSelfie;

    public final b_2<CapturedSelfie> __deletionAdapterOfCapturedSelfie;

    public SelfieDaoImpl(h eventsDatabase) {
        this.__db = eventsDatabase;
        this.__insertionAdapterOfCapturedSelfie = new c_2<CapturedSelfie>(eventsDatabase) {
            @Override
            public String c() {
                // nullif(?, 0) turns a documentId of 0 into NULL so the database assigns a fresh
                // id; any other id replaces the existing row with that id.
                return "INSERT OR REPLACE INTO `CapturedSelfie` (`documentId`,`filePath`,`date`,`time`,`lat`,`lng`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            public void e(f_2 stmt, CapturedSelfie value) {
                // Parameter indexes start at 1 and follow the column order in the insert statement
                // above.
                stmt.b.bindLong(1, value.documentId);
                if (value.filePath == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, value.filePath);
                }
                if (value.date == null) {
                    stmt.b.bindNull(3);
                } else {
                    stmt.b.bindString(3, value.date);
                }
                if (value.time == null) {
                    stmt.b.bindNull(4);
                } else {
                    stmt.b.bindString(4, value.time);
                }
                if (value.lat == null) {
                    stmt.b.bindNull(5);
                } else {
                    stmt.b.bindString(5, value.lat);
                }
                if (value.lng == null) {
                    stmt.b.bindNull(6);
                } else {
                    stmt.b.bindString(6, value.lng);
                }
            }
        };
        this.__deletionAdapterOfCapturedSelfie = new b_2<CapturedSelfie>(eventsDatabase) {
            @Override
            public String c() {
                // Deletes by documentId only, so the record must carry the id it was stored with;
                // an unknown id deletes nothing.
                return "DELETE FROM `CapturedSelfie` WHERE `documentId` = ?";
            }
        };
        // The object is created and dropped at once, so it has no effect.
        new AtomicBoolean(false);
    }
}
