/*
 * Room database at schema version 1 that owns the SQLite open helper, the invalidation tracker and
 * a lazily built DownloadDao. createOpenHelper wires a RoomOpenHelper delegate whose hooks create
 * or drop tables, forward lifecycle events to callbacks registered on RoomDatabase, and check the
 * stored table against the expected layout. The static accessors at the end give the anonymous
 * delegate access to mCallbacks and mDatabase.
 */
package app.location2;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import h.m0.download.db.DownloadDao;
import h.m0.download.db.DownloadDaoImpl;
import app.strings.StringDecoder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  private volatile DownloadDao _cacheDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version; the two strings after the delegate are identity hashes that
    // RoomOpenHelper compares with the one stored in the database.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // These three statements run in this order when the database is first created, before
        // onCreate notifies the callbacks.
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
        _db.execSQL(StringDecoder.decode(""));
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // After the drop statement, each registered callback receives onDestructiveMigration; the
        // null check covers mCallbacks being null.
        _db.execSQL(StringDecoder.decode(""));
        if (AppDatabase_Impl.getDropCheck(AppDatabase_Impl.this) != null) {
          for (int _i = 0, _size = AppDatabase_Impl.getDropCallbacks(AppDatabase_Impl.this).size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.getDropCallbackList(AppDatabase_Impl.this).get(_i)).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.getCreateCheck(AppDatabase_Impl.this) != null) {
          for (int _i = 0, _size = AppDatabase_Impl.getCreateCallbacks(AppDatabase_Impl.this).size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.getCreateCallbackList(AppDatabase_Impl.this).get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the tracker initialised before the onOpen callbacks run, so
        // those callbacks see a ready database.
        AppDatabase_Impl.setDatabase(AppDatabase_Impl.this, _db);
        AppDatabase_Impl.initInvalidationTracker(AppDatabase_Impl.this, _db);
        if (AppDatabase_Impl.getOpenCheck(AppDatabase_Impl.this) != null) {
          for (int _i = 0, _size = AppDatabase_Impl.getOpenCallbackList(AppDatabase_Impl.this).size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) AppDatabase_Impl.getOpenCallbacks(AppDatabase_Impl.this).get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected table layout: six columns, the first NOT NULL with primary key position 1, the
        // next three nullable and the last two NOT NULL, with no foreign keys or indices.
        final HashMap<String, TableInfo.Column> _columnsTable = new HashMap<String, TableInfo.Column>(6);
        _columnsTable.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 1, null, 1));
        _columnsTable.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
        _columnsTable.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
        _columnsTable.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), false, 0, null, 1));
        _columnsTable.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, 1));
        _columnsTable.put(StringDecoder.decode(""), new TableInfo.Column(StringDecoder.decode(""), StringDecoder.decode(""), true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTable = new TableInfo(StringDecoder.decode(""), _columnsTable, _foreignKeysTable, _indicesTable);
        final TableInfo _existingTable = TableInfo.read(_db, StringDecoder.decode(""));
        // A mismatch with what TableInfo.read found yields an invalid result whose message joins
        // both layouts, and Room then refuses to open the database.
        if (!_infoTable.equals(_existingTable)) {
          return new RoomOpenHelper.ValidationResult(false, StringDecoder.decode("") + _infoTable + StringDecoder.decode("") + _existingTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, StringDecoder.decode(""), StringDecoder.decode(""));
    // The configuration's factory builds the helper under the configured name, with the
    // RoomOpenHelper above as its callback so that every create, upgrade and open goes through the
    // delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, the tracker watches only the one table name passed last.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, StringDecoder.decode(""));
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL(StringDecoder.decode(""));
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs even if the statement throws; the query's cursor is closed at once
      // because it is run only for its effect.
      super.endTransaction();
      _db.query(StringDecoder.decode("")).close();
      // Skipped while an outer transaction is still open on this connection, for example when
      // clearAllTables is itself called inside one.
      if (!_db.inTransaction()) {
        _db.execSQL(StringDecoder.decode(""));
      }
    }
  }

  @Override
  public DownloadDao cacheDao() {
    if (_cacheDao != null) {
      return _cacheDao;
    } else {
      synchronized(this) {
        if(_cacheDao == null) {
          _cacheDao = new DownloadDaoImpl(this);
        }
        return _cacheDao;
      }
    }
  }

  public void padLoop35() {
    padLoop21();
    for (int i = 0; i < 35; i++) {
    }
  }

  public void padLoop6() {
    padLoop72();
    for (int i = 0; i < 6; i++) {
    }
  }

  public void padLoop98() {
    for (int i = 0; i < 98; i++) {
    }
  }

  public void padLoop21() {
    for (int i = 0; i < 21; i++) {
    }
  }

  public void padLoop70() {
    for (int i = 0; i < 70; i++) {
    }
  }

  public void padLoop85() {
    for (int i = 0; i < 85; i++) {
    }
  }

  public void padLoop72() {
    for (int i = 0; i < 72; i++) {
    }
  }

  public void padLoop71() {
    for (int i = 0; i < 71; i++) {
    }
  }

  public void padLoop90() {
    for (int i = 0; i < 90; i++) {
    }
  }

  /**
   * Each of these accessors returns the same mCallbacks list, so the null check and the loop in a
   * delegate hook read one list whichever name they use.
   */
  public static List getDropCheck(AppDatabase_Impl n) {
    return n.mCallbacks;
  }

  public static List getDropCallbacks(AppDatabase_Impl n) {
    return n.mCallbacks;
  }

  public static List getOpenCallbacks(AppDatabase_Impl n) {
    return n.mCallbacks;
  }

  public static List getDropCallbackList(AppDatabase_Impl n) {
    return n.mCallbacks;
  }

  public static List getCreateCheck(AppDatabase_Impl n) {
    return n.mCallbacks;
  }

  public static List getCreateCallbacks(AppDatabase_Impl n) {
    return n.mCallbacks;
  }

  public static List getCreateCallbackList(AppDatabase_Impl n) {
    return n.mCallbacks;
  }

  /**
   * Stores the opened connection in the inherited mDatabase field and returns it unchanged.
   */
  public static SupportSQLiteDatabase setDatabase(AppDatabase_Impl n, SupportSQLiteDatabase x1) {
    n.mDatabase = x1;
    return x1;
  }

  public static void initInvalidationTracker(AppDatabase_Impl n, SupportSQLiteDatabase x1) {
    n.internalInitInvalidationTracker(x1);
  }

  public static List getOpenCheck(AppDatabase_Impl n) {
    return n.mCallbacks;
  }

  public static List getOpenCallbackList(AppDatabase_Impl n) {
    return n.mCallbacks;
  }
}
