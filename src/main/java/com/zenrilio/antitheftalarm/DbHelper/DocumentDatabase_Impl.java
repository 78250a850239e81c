package com.zenrilio.antitheftalarm.DbHelper;

import a.s.g;
import a.s.i;

import android.content.Context;
import android.database.Cursor;

import app.storage.SelfieDao;
import app.storage.SelfieDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DocumentDatabase_Impl extends DocumentDatabase {
  public static final int DEFAULT_VALUE = 0;
  public volatile SelfieDao cachedSelfieDao ;

  @Override
  public a.u.a.c_2 d(a.s.a_2 config) {
    // The 1 passed here is the schema version; changing the table layout needs a new version and
    // new identity hashes below, or the validation in b rejects existing files.
    final i _openCallback = new i(config, new i.a_2(1) {
      @Override
      public void a(a.u.a.b_2 _db) {
        ((a.u.a.f.a_2) _db).c.execSQL("CREATE TABLE IF NOT EXISTS `CapturedSelfie` (`documentId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `lat` TEXT NOT NULL, `lng` TEXT NOT NULL)");
        ((a.u.a.f.a_2) _db).c.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((a.u.a.f.a_2) _db).c.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2bff0c56693e7deb5d1d0facf6edb9ad')");
      }

      @Override
      public i.b_2 b(a.u.a.b_2 _db) {
        final HashMap<String, a.s.p.c_2.a_2> _columnsCapturedSelfie = new HashMap<String, a.s.p.c_2.a_2>(6);
        // Arguments are name, type, not-null, primary key position (1 for documentId, 0 for
        // others), default value and a created-from flag; existing columns use 2 so the comparison
        // treats them as read from disk.
        _columnsCapturedSelfie.put("documentId", new a.s.p.c_2.a_2("documentId", "INTEGER", true, 1, null, 1));
        _columnsCapturedSelfie.put("filePath", new a.s.p.c_2.a_2("filePath", "TEXT", true, 0, null, 1));
        _columnsCapturedSelfie.put("date", new a.s.p.c_2.a_2("date", "TEXT", true, 0, null, 1));
        _columnsCapturedSelfie.put("time", new a.s.p.c_2.a_2("time", "TEXT", true, 0, null, 1));
        _columnsCapturedSelfie.put("lat", new a.s.p.c_2.a_2("lat", "TEXT", true, 0, null, 1));
        _columnsCapturedSelfie.put("lng", new a.s.p.c_2.a_2("lng", "TEXT", true, 0, null, 1));
        final HashSet<a.s.p.c_2.b_2> _foreignKeysCapturedSelfie = new HashSet<a.s.p.c_2.b_2>(0);
        final HashSet<a.s.p.c_2.d_2> _indicesCapturedSelfie = new HashSet<a.s.p.c_2.d_2>(0);
        final a.s.p.c_2 _infoCapturedSelfie = new a.s.p.c_2("CapturedSelfie", _columnsCapturedSelfie, _foreignKeysCapturedSelfie, _indicesCapturedSelfie);
        final a.u.a.f.a_2 _frameworkDb = (a.u.a.f.a_2) _db;
        // Read the columns of the existing table
        final Cursor _columnCursor = _frameworkDb.m(new a.u.a.a_2("PRAGMA table_info(`CapturedSelfie`)"));
        final HashMap<String, a.s.p.c_2.a_2> _existingColumns = new HashMap<String, a.s.p.c_2.a_2>();
        try {
          // A missing table yields a cursor with no columns, leaving the existing column map empty
          // so validation fails instead of crashing.
          if (_columnCursor.getColumnCount() > 0) {
            final int _nameIndex = _columnCursor.getColumnIndex("name");
            final int _typeIndex = _columnCursor.getColumnIndex("type");
            final int _notNullIndex = _columnCursor.getColumnIndex("notnull");
            final int _pkIndex = _columnCursor.getColumnIndex("pk");
            final int _defaultValueIndex = _columnCursor.getColumnIndex("dflt_value");
            while (_columnCursor.moveToNext()) {
              final String _name = _columnCursor.getString(_nameIndex);
              final String _type = _columnCursor.getString(_typeIndex);
              final boolean _notNull = _columnCursor.getInt(_notNullIndex) != 0;
              final int _primaryKeyPosition = _columnCursor.getInt(_pkIndex);
              final String _defaultValue = _columnCursor.getString(_defaultValueIndex);
              _existingColumns.put(_name, new a.s.p.c_2.a_2(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
          }
        } finally {
          _columnCursor.close();
        }
        // Read the foreign keys of the existing table
        final HashSet<a.s.p.c_2.b_2> _existingForeignKeys = new HashSet<a.s.p.c_2.b_2>();
        final Cursor _foreignKeyCursor = _frameworkDb.m(new a.u.a.a_2("PRAGMA foreign_key_list(`CapturedSelfie`)"));
        try {
          final int _idIndex = _foreignKeyCursor.getColumnIndex("id");
          final int _seqIndex = _foreignKeyCursor.getColumnIndex("seq");
          final int _tableIndex = _foreignKeyCursor.getColumnIndex("table");
          final int _onDeleteIndex = _foreignKeyCursor.getColumnIndex("on_delete");
          final int _onUpdateIndex = _foreignKeyCursor.getColumnIndex("on_update");
          final List<a.s.p.c_2.c_3> _mappings = a.s.p.c_2.a(_foreignKeyCursor);
          final int _count = _foreignKeyCursor.getCount();
          for (int _position = 0; _position < _count; _position++) {
            _foreignKeyCursor.moveToPosition(_position);
            // Each foreign key spans rows sharing one id; only the seq 0 row starts a key, and its
            // column pairs are gathered from all mappings with that id.
            if (_foreignKeyCursor.getInt(_seqIndex) == 0) {
              final int _id = _foreignKeyCursor.getInt(_idIndex);
              final ArrayList<String> _fromColumns = new ArrayList<String>();
              final ArrayList<String> _toColumns = new ArrayList<String>();
              for (a.s.p.c_2.c_3 _mapping : _mappings) {
                if (_mapping.b == _id) {
                  _fromColumns.add(_mapping.d);
                  _toColumns.add(_mapping.e);
                }
              }
              _existingForeignKeys.add(new a.s.p.c_2.b_2(_foreignKeyCursor.getString(_tableIndex), _foreignKeyCursor.getString(_onDeleteIndex),
                      _foreignKeyCursor.getString(_onUpdateIndex), _fromColumns, _toColumns));
            }
          }
        } finally {
          _foreignKeyCursor.close();
        }
        // Read the indices of the existing table; null when they cannot be read
        final Cursor _indexCursor = _frameworkDb.m(new a.u.a.a_2("PRAGMA index_list(`CapturedSelfie`)"));
        HashSet<a.s.p.c_2.d_2> _existingIndices;
        try {
          final int _nameIndex = _indexCursor.getColumnIndex("name");
          final int _originIndex = _indexCursor.getColumnIndex("origin");
          final int _uniqueIndex = _indexCursor.getColumnIndex("unique");
          if (_nameIndex == -1 || _originIndex == -1 || _uniqueIndex == -1) {
            _existingIndices = null;
          } else {
            _existingIndices = new HashSet<a.s.p.c_2.d_2>();
            while (_indexCursor.moveToNext()) {
              // Only indices created by CREATE INDEX (origin "c") are compared; automatic ones
              // from constraints are skipped.
              if (!"c".equals(_indexCursor.getString(_originIndex))) {
                continue;
              }
              final a.s.p.c_2.d_2 _index = a.s.p.c_2.b(_frameworkDb, _indexCursor.getString(_nameIndex),
                      _indexCursor.getInt(_uniqueIndex) == 1);
              // If any index detail cannot be read, the whole set becomes null instead of a
              // partial set.
              if (_index == null) {
                _existingIndices = null;
                break;
              }
              _existingIndices.add(_index);
            }
          }
        } finally {
          _indexCursor.close();
        }
        final a.s.p.c_2 _existingCapturedSelfie = new a.s.p.c_2("CapturedSelfie", _existingColumns, _existingForeignKeys, _existingIndices);
        // Any difference in columns, types, nullability, primary key, foreign keys or indices from
        // the expected layout makes the open fail with both layouts in the message.
        if (! _infoCapturedSelfie.equals(_existingCapturedSelfie)) {
          return new i.b_2(false, "CapturedSelfie(com.zenrilio.antitheftalarm.Model.CapturedSelfie).\n"
                  + " Expected:\n" + _infoCapturedSelfie + "\n"
                  + " Found:\n" + _existingCapturedSelfie);
        }
        return new i.b_2(true, null);
      }
    }, "2bff0c56693e7deb5d1d0facf6edb9ad", "098721ac29063b3041c4754a714f9488");
    final Context _context = config.b;
    final String _name = config.c;
    // Checked after the callback is built but before the helper is created, so a null context
    // fails fast.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final a.u.a.c_2.b_2 _sqliteConfig = new a.u.a.c_2.b_2(_context, _name, _openCallback);
    final a.u.a.c_2 _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public g c() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g(this, _shadowTablesMap, _viewTables, "CapturedSelfie");
  }

  @Override
  public SelfieDao selfieDao() {
    // Double-checked locking: the volatile field makes the unlocked first read see a fully built
    // DAO, and the lock ensures only one instance is created.
    if (cachedSelfieDao != null) {
      return cachedSelfieDao;
    } else {
      synchronized(this) {
        if(cachedSelfieDao == null) {
          cachedSelfieDao = new SelfieDaoImpl(this);
        }
        return cachedSelfieDao;
      }
    }
  }
}
