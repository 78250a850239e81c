/*
 * Room's concrete database for the single CapturedSelfie table. createOpenHelper wraps a delegate
 * that creates, drops and validates that table. The open helper is then built through the factory
 * in the configuration. On open, the delegate stores the SQLite handle and starts the invalidation
 * tracker, which watches only CapturedSelfie. clearAllTables empties the table through the same
 * helper. selfieDao lazily builds one DAO per database object, shared by all callers.
 */
package com.zenrilio.antitheftalarm.DbHelper;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.storage.SelfieDao;
import app.storage.SelfieDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DocumentDatabase_Impl extends DocumentDatabase {
  public static final int DEFAULT_VALUE = 0;
  /**
   * Volatile, so the unsynchronized read in selfieDao sees a DAO that another thread has fully
   * built.
   */
  public volatile SelfieDao cachedSelfieDao ;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 passed here is the schema version; changing the table layout needs a new version and
    // new identity hashes below, or the validation in onValidateSchema rejects existing files.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each column is NOT NULL and documentId is AUTOINCREMENT. Because of AUTOINCREMENT,
        // SQLite never reuses an id, even after clearAllTables deletes every row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CapturedSelfie` (`documentId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filePath` TEXT NOT NULL, `date` TEXT NOT NULL, `time` TEXT NOT NULL, `lat` TEXT NOT NULL, `lng` TEXT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash. It must equal the first hash passed with this delegate,
        // or Room treats the file as a different schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2bff0c56693e7deb5d1d0facf6edb9ad')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the entity table is dropped. room_master_table stays and is rewritten by
        // createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `CapturedSelfie`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open handle in the RoomDatabase field that the rest of Room uses for queries.
        mDatabase = _db;
        // Lets the invalidation tracker watch the table, so observers see inserts and deletes.
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the table as the entity expects it. Column arguments are the name, the SQL type,
        // NOT NULL, the primary-key position (1 for documentId, 0 for the rest) and no default.
        final HashMap<String, TableInfo.Column> _columnsCapturedSelfie = new HashMap<String, TableInfo.Column>(6);
        _columnsCapturedSelfie.put("documentId", new TableInfo.Column("documentId", "INTEGER", true, 1, null, 1));
        _columnsCapturedSelfie.put("filePath", new TableInfo.Column("filePath", "TEXT", true, 0, null, 1));
        _columnsCapturedSelfie.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, 1));
        _columnsCapturedSelfie.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
        _columnsCapturedSelfie.put("lat", new TableInfo.Column("lat", "TEXT", true, 0, null, 1));
        _columnsCapturedSelfie.put("lng", new TableInfo.Column("lng", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCapturedSelfie = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCapturedSelfie = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCapturedSelfie = new TableInfo("CapturedSelfie", _columnsCapturedSelfie, _foreignKeysCapturedSelfie, _indicesCapturedSelfie);
        // Reads the actual columns, foreign keys and indices from the file. Any difference, such
        // as a column turned nullable, fails equality.
        final TableInfo _existingCapturedSelfie = TableInfo.read(_db, "CapturedSelfie");
        if (! _infoCapturedSelfie.equals(_existingCapturedSelfie)) {
          // A false result makes Room refuse the open. The message shows the expected table and
          // the table found, so the mismatch can be traced.
          return new RoomOpenHelper.ValidationResult(false, "CapturedSelfie(app.model.CapturedSelfie).\n"
                  + " Expected:\n" + _infoCapturedSelfie + "\n"
                  + " Found:\n" + _existingCapturedSelfie);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2bff0c56693e7deb5d1d0facf6edb9ad", "098721ac29063b3041c4754a714f9488");
    final Context _context = config.context;
    final String _name = config.name;
    // The SQLite configuration builder needs a context, so a missing one fails here before any
    // helper is made.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build();
    // The configuration's factory decides the helper implementation. The RoomOpenHelper callback
    // runs the create, validate and open steps above when the file is first opened.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the only name the tracker watches is
    // CapturedSelfie.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CapturedSelfie");
  }

  @Override
  public void clearAllTables() {
    // Deletes rows through the writable database and keeps the table and its schema.
    getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `CapturedSelfie`");
  }

  @Override
  public SelfieDao selfieDao() {
    // Double-checked locking. The fast path skips the lock once the DAO exists. The second null
    // check under the lock stops two threads that both saw null from building two DAOs.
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
