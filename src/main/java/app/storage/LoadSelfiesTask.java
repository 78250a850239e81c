package app.storage;

import a.s.j;

import android.database.Cursor;

import app.model.CapturedSelfie;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

public class LoadSelfiesTask implements Callable<List<CapturedSelfie>> {

    public final SelfieDaoImpl dao;
    public final j query;

    public LoadSelfiesTask(SelfieDaoImpl dao, j query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<CapturedSelfie> call() {
        final Cursor _cursor = dao.__db.h(query, null);
        try {
            final int _cursorIndexOfDocumentId = a.h.b.f_2.w(_cursor, "documentId");
            final int _cursorIndexOfFilePath = a.h.b.f_2.w(_cursor, "filePath");
            final int _cursorIndexOfDate = a.h.b.f_2.w(_cursor, "date");
            final int _cursorIndexOfTime = a.h.b.f_2.w(_cursor, "time");
            final int _cursorIndexOfLat = a.h.b.f_2.w(_cursor, "lat");
            final int _cursorIndexOfLng = a.h.b.f_2.w(_cursor, "lng");
            // Pre-sizes the list to the row count so it never grows while being filled.
            final List<CapturedSelfie> _result = new ArrayList<CapturedSelfie>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CapturedSelfie _item;
                _item = new CapturedSelfie();
                // Ids are read as int, so ids above the int range would be truncated.
                _item.documentId = _cursor.getInt(_cursorIndexOfDocumentId);
                _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
                _item.date = _cursor.getString(_cursorIndexOfDate);
                _item.time = _cursor.getString(_cursorIndexOfTime);
                _item.lat = _cursor.getString(_cursorIndexOfLat);
                _item.lng = _cursor.getString(_cursorIndexOfLng);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally so the cursor is released even if a column lookup or read throws.
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        // return the query to the shared pool and trim the pool once it grows past 15 entries
        TreeMap<Integer, j> pool = j.b;
        synchronized (pool) {
            // Entries are keyed by query.i; an equal key replaces the older entry.
            pool.put(query.i, query);
            // Trimming starts only when the pool passes 15 and then cuts it to 10, dropping the
            // largest keys first; for example, 16 entries lose the 6 highest.
            if (pool.size() > 15) {
                int toRemove = pool.size() - 10;
                Iterator<Integer> iterator = pool.descendingKeySet().iterator();
                while (toRemove-- > 0) {
                    iterator.next();
                    iterator.remove();
                }
            }
        }
    }
}
