package app.storage;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import app.model.CapturedSelfie;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class LoadSelfiesTask implements Callable<List<CapturedSelfie>> {

    public final SelfieDaoImpl dao;
    public final RoomSQLiteQuery query;

    public LoadSelfiesTask(SelfieDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public List<CapturedSelfie> call() {
        final Cursor _cursor = dao.__db.query(query, null);
        try {
            final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "documentId");
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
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
        // return the query to the shared pool
        query.release();
    }
}
