/*
 * Room database implementation with one table, FavoriteCardModelTable, at schema version 1.
 * createOpenHelper wires a RoomOpenHelper delegate that creates or drops that table. On open, the
 * delegate stores the database and starts invalidation tracking for the same table name. The DAO
 * is built once, on first request, with double-checked locking on a volatile field.
 */
package com.jalvevel.ecards.logick.repository;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;

/**
 * Room's database class for AppDatabase, found by Room.databaseBuilder under this name. It creates
 * the table that FavoriteCardModelDao_Impl reads and writes; idApp is the row key.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile so that a DAO published inside the synchronized block is seen fully built by threads
  // taking the unlocked fast path.
  private volatile FavoriteCardModelDao _favoriteCardModelDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 1 is the schema version; RoomOpenHelper compares it with the version stored in the database
    // file when it opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes repeated calls harmless. The AUTOINCREMENT on idApp keeps SQLite
        // from reusing ids of deleted rows. stock and query must be non-null on every insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FavoriteCardModelTable` (`id` INTEGER NOT NULL, `holidayId` INTEGER NOT NULL, `linkImg` TEXT, `linkVideo` TEXT, `text` TEXT, `idDb` INTEGER NOT NULL, `heigth` INTEGER NOT NULL, `width` INTEGER NOT NULL, `customText` TEXT, `stock` TEXT NOT NULL, `query` TEXT NOT NULL, `timeAdding` INTEGER NOT NULL, `idApp` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `FavoriteCardModelTable`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is kept before the invalidation tracker is initialized on it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Reports the schema as valid without reading the table's columns.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8a1c7e0f3b5d4e2a9c6f1b0d7e3a5c42", "8a1c7e0f3b5d4e2a9c6f1b0d7e3a5c42");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The empty maps mean no shadow tables and no views, so the only tracked name is
    // FavoriteCardModelTable.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), "FavoriteCardModelTable");
  }

  @Override
  public void clearAllTables() {
    performClear(true, "FavoriteCardModelTable");
  }

  @Override
  public FavoriteCardModelDao favoriteCardModelDao() {
    // The fast path skips locking once the DAO exists. The second null check inside the lock keeps
    // two first callers from building two DAOs.
    if (_favoriteCardModelDao != null) {
      return _favoriteCardModelDao;
    }
    synchronized (this) {
      if (_favoriteCardModelDao == null) {
        _favoriteCardModelDao = new FavoriteCardModelDao_Impl(this);
      }
      return _favoriteCardModelDao;
    }
  }
}
