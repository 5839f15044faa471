/*
 * Stores and reads FavoriteCardModelTable entities through Room's RoomDatabase, using the SQLite
 * table of the same name. The constructor builds every write statement once: an insert adapter, a
 * delete adapter and an update adapter that find rows by idApp, plus two shared delete statements
 * that match on id and on linkImg. Each write method runs one of these inside its own transaction
 * on the shared __db. The read methods bind their argument when called and return RxJava Singles
 * that run the query only on subscription, mapping cursor columns by name back into entities.
 * Single-row lookups report a missing row as an EmptyResultSetException error, while the full
 * listing returns an empty list instead.
 */
package com.jalvevel.ecards.logick.repository;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every adapter and query here uses the same thirteen columns in the same order: id, holidayId,
 * linkImg, linkVideo, text, idDb, heigth, width, customText, stock, query, timeAdding, idApp. A
 * column added to the entity has to be added to each column list, each bind method and each cursor
 * mapping below, or it will be silently dropped.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoriteCardModelDao_Impl implements FavoriteCardModelDao {
  // One database handle shared by every adapter, statement and query. Each write method that
  // begins a transaction on it also ends that transaction in its own finally block.
  private final RoomDatabase __db;

  // Created once in the constructor and reused by every insert call.
  private final EntityInsertionAdapter<FavoriteCardModelTable> __insertionAdapterOfFavoriteCardModelTable;

  // Deletes by idApp alone; the other fields of the passed entity do not take part.
  private final EntityDeletionOrUpdateAdapter<FavoriteCardModelTable> __deletionAdapterOfFavoriteCardModelTable;

  // Rewrites all thirteen columns of the row whose idApp matches the entity's idApp.
  private final EntityDeletionOrUpdateAdapter<FavoriteCardModelTable> __updateAdapterOfFavoriteCardModelTable;

  // Compiled statement shared between calls; it must go back through release() after each use so
  // the next acquire() can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByIdCard;

  // Shared the same way as the statement above, with the same acquire and release pairing.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByLinkCard;

  // Only builds the SQL wrappers around the given database; no statement runs here.
  public FavoriteCardModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoriteCardModelTable = new EntityInsertionAdapter<FavoriteCardModelTable>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE makes a row that breaks a unique or key constraint get skipped without an
        // exception, and insert() returns nothing, so the caller cannot tell whether a row was
        // added. nullif(?, 0) stores NULL instead of 0 for idApp, so an entity whose idApp is
        // still 0 leaves that column to SQLite's own value assignment.
        return "INSERT OR IGNORE INTO `FavoriteCardModelTable` (`id`,`holidayId`,`linkImg`,`linkVideo`,`text`,`idDb`,`heigth`,`width`,`customText`,`stock`,`query`,`timeAdding`,`idApp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteCardModelTable value) {
        // Indexes start at 1 and follow the column list above. Int getters are widened to long for
        // bindLong.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHolidayId());
        // Each nullable String is bound as SQL NULL when it is null, because bindString does not
        // accept null. For example, a card with no image link gets NULL in linkImg.
        if (value.getLinkImg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLinkImg());
        }
        if (value.getLinkVideo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLinkVideo());
        }
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        stmt.bindLong(6, value.getIdDb());
        stmt.bindLong(7, value.getHeigth());
        stmt.bindLong(8, value.getWidth());
        if (value.getCustomText() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCustomText());
        }
        if (value.getStock() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStock());
        }
        if (value.getQuery() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getQuery());
        }
        stmt.bindLong(12, value.getTimeAdding());
        // Slot 13 feeds the nullif above: an idApp of 0 becomes NULL, while an idApp of 5 is
        // stored as 5.
        stmt.bindLong(13, value.getIdApp());
      }
    };
    this.__deletionAdapterOfFavoriteCardModelTable = new EntityDeletionOrUpdateAdapter<FavoriteCardModelTable>(__db) {
      @Override
      public String createQuery() {
        // An entity whose idApp matches no row deletes nothing and raises no error.
        return "DELETE FROM `FavoriteCardModelTable` WHERE `idApp` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteCardModelTable value) {
        stmt.bindLong(1, value.getIdApp());
      }
    };
    this.__updateAdapterOfFavoriteCardModelTable = new EntityDeletionOrUpdateAdapter<FavoriteCardModelTable>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw. The enclosing update() transaction then
        // ends without being marked successful, so nothing is written.
        return "UPDATE OR ABORT `FavoriteCardModelTable` SET `id` = ?,`holidayId` = ?,`linkImg` = ?,`linkVideo` = ?,`text` = ?,`idDb` = ?,`heigth` = ?,`width` = ?,`customText` = ?,`stock` = ?,`query` = ?,`timeAdding` = ?,`idApp` = ? WHERE `idApp` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoriteCardModelTable value) {
        // Slots 1 to 13 fill the SET list in the same order as the insert binding; slot 14 is the
        // WHERE key.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getHolidayId());
        if (value.getLinkImg() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLinkImg());
        }
        if (value.getLinkVideo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLinkVideo());
        }
        if (value.getText() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getText());
        }
        stmt.bindLong(6, value.getIdDb());
        stmt.bindLong(7, value.getHeigth());
        stmt.bindLong(8, value.getWidth());
        if (value.getCustomText() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCustomText());
        }
        if (value.getStock() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStock());
        }
        if (value.getQuery() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getQuery());
        }
        stmt.bindLong(12, value.getTimeAdding());
        // idApp is bound twice: once as the new value in SET and once as the WHERE key. For idApp
        // 7 this runs SET ..., `idApp` = 7 WHERE `idApp` = 7, so the key itself never changes.
        stmt.bindLong(13, value.getIdApp());
        stmt.bindLong(14, value.getIdApp());
      }
    };
    this.__preparedStmtOfDeleteByIdCard = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches the id column rather than idApp, so every row with that id is removed, whether
        // there are none, one or several.
        final String _query = "delete from FavoriteCardModelTable where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByLinkCard = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In SQL, a comparison with NULL is never true, so binding a null link here removes no
        // rows.
        final String _query = "delete from FavoriteCardModelTable where linkImg = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FavoriteCardModelTable cardModelEntity) {
    // The insert is wrapped in a transaction. If the adapter throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflicting row is skipped by OR IGNORE, so the transaction still commits with no
      // change.
      __insertionAdapterOfFavoriteCardModelTable.insert(cardModelEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final FavoriteCardModelTable cardModelEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds the entity's idApp and runs the delete; no matching row simply means zero
      // rows affected.
      __deletionAdapterOfFavoriteCardModelTable.handle(cardModelEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final FavoriteCardModelTable cardModelEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this idApp, nothing is updated and no error is reported.
      __updateAdapterOfFavoriteCardModelTable.handle(cardModelEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByIdCard(final int idCard) {
    __db.assertNotSuspendingTransaction();
    // acquire() hands out the shared compiled statement. The finally block below always gives it
    // back, even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIdCard.acquire();
    int _argIndex = 1;
    // The argument is bound before the transaction opens; binding touches only the statement, not
    // the table.
    _stmt.bindLong(_argIndex, idCard);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction so it is not handed to another caller while
      // this transaction is still open.
      __preparedStmtOfDeleteByIdCard.release(_stmt);
    }
  }

  @Override
  public void deleteByLinkCard(final String link) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLinkCard.acquire();
    int _argIndex = 1;
    // A null link is bound as NULL, which under SQL comparison rules matches no row and deletes
    // nothing.
    if (link == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, link);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByLinkCard.release(_stmt);
    }
  }

  @Override
  public Single<FavoriteCardModelTable> isHaveTextCardInTable(final String text) {
    // Lookup by exact text equality; the query has no ORDER BY, so if several rows share the text,
    // which one comes first is not defined.
    final String _sql = "select * from FavoriteCardModelTable where text = ? ";
    // The query object holds one argument slot. It is bound once here and reused by every
    // subscription to the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    // createSingle delays the query until subscription. Nothing is read when this method returns,
    // and each new subscription runs the query again with the same bound text.
    return RxRoom.createSingle(new Callable<FavoriteCardModelTable>() {
      @Override
      public FavoriteCardModelTable call() throws Exception {
        // Runs on whichever thread subscribes, so the subscriber's scheduler decides whether this
        // blocks the caller.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. A column missing from the result
          // makes this throw before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHolidayId = CursorUtil.getColumnIndexOrThrow(_cursor, "holidayId");
          final int _cursorIndexOfLinkImg = CursorUtil.getColumnIndexOrThrow(_cursor, "linkImg");
          final int _cursorIndexOfLinkVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "linkVideo");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
          final int _cursorIndexOfHeigth = CursorUtil.getColumnIndexOrThrow(_cursor, "heigth");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfCustomText = CursorUtil.getColumnIndexOrThrow(_cursor, "customText");
          final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
          final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
          final int _cursorIndexOfTimeAdding = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAdding");
          final int _cursorIndexOfIdApp = CursorUtil.getColumnIndexOrThrow(_cursor, "idApp");
          final FavoriteCardModelTable _result;
          // Only the first row is used; any further matches are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpHolidayId;
            _tmpHolidayId = _cursor.getInt(_cursorIndexOfHolidayId);
            final String _tmpLinkImg;
            if (_cursor.isNull(_cursorIndexOfLinkImg)) {
              _tmpLinkImg = null;
            } else {
              _tmpLinkImg = _cursor.getString(_cursorIndexOfLinkImg);
            }
            final String _tmpLinkVideo;
            if (_cursor.isNull(_cursorIndexOfLinkVideo)) {
              _tmpLinkVideo = null;
            } else {
              _tmpLinkVideo = _cursor.getString(_cursorIndexOfLinkVideo);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final int _tmpIdDb;
            _tmpIdDb = _cursor.getInt(_cursorIndexOfIdDb);
            final int _tmpHeigth;
            _tmpHeigth = _cursor.getInt(_cursorIndexOfHeigth);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final String _tmpCustomText;
            if (_cursor.isNull(_cursorIndexOfCustomText)) {
              _tmpCustomText = null;
            } else {
              _tmpCustomText = _cursor.getString(_cursorIndexOfCustomText);
            }
            final String _tmpStock;
            if (_cursor.isNull(_cursorIndexOfStock)) {
              _tmpStock = null;
            } else {
              _tmpStock = _cursor.getString(_cursorIndexOfStock);
            }
            final String _tmpQuery;
            if (_cursor.isNull(_cursorIndexOfQuery)) {
              _tmpQuery = null;
            } else {
              _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
            }
            final long _tmpTimeAdding;
            _tmpTimeAdding = _cursor.getLong(_cursorIndexOfTimeAdding);
            // The constructor takes twelve values, without idApp, so idApp has to be set
            // separately right after.
            _result = new FavoriteCardModelTable(_tmpId,_tmpHolidayId,_tmpLinkImg,_tmpLinkVideo,_tmpText,_tmpIdDb,_tmpHeigth,_tmpWidth,_tmpCustomText,_tmpStock,_tmpQuery,_tmpTimeAdding);
            _result.setIdApp(_cursor.getInt(_cursorIndexOfIdApp));
          } else {
            _result = null;
          }
          // An empty result becomes an EmptyResultSetException, which subscribers receive through
          // onError rather than as a null value. For example, looking up text that was never saved
          // ends in that error.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed in every case, including when the empty-result exception is
          // thrown above.
          _cursor.close();
        }
      }

      // The pooled query goes back to Room only when this Callable is garbage-collected, so it
      // stays bound for as long as the Single can still be subscribed.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<FavoriteCardModelTable> isHaveImageCardInTable(final String link) {
    // Same flow as the text lookup, but matches linkImg; a null link matches no row and therefore
    // ends in EmptyResultSetException.
    final String _sql = "select * from FavoriteCardModelTable where linkImg = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (link == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, link);
    }
    return RxRoom.createSingle(new Callable<FavoriteCardModelTable>() {
      @Override
      public FavoriteCardModelTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHolidayId = CursorUtil.getColumnIndexOrThrow(_cursor, "holidayId");
          final int _cursorIndexOfLinkImg = CursorUtil.getColumnIndexOrThrow(_cursor, "linkImg");
          final int _cursorIndexOfLinkVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "linkVideo");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
          final int _cursorIndexOfHeigth = CursorUtil.getColumnIndexOrThrow(_cursor, "heigth");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfCustomText = CursorUtil.getColumnIndexOrThrow(_cursor, "customText");
          final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
          final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
          final int _cursorIndexOfTimeAdding = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAdding");
          final int _cursorIndexOfIdApp = CursorUtil.getColumnIndexOrThrow(_cursor, "idApp");
          final FavoriteCardModelTable _result;
          // If several rows share this link, only the first one the cursor returns is mapped.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpHolidayId;
            _tmpHolidayId = _cursor.getInt(_cursorIndexOfHolidayId);
            final String _tmpLinkImg;
            if (_cursor.isNull(_cursorIndexOfLinkImg)) {
              _tmpLinkImg = null;
            } else {
              _tmpLinkImg = _cursor.getString(_cursorIndexOfLinkImg);
            }
            final String _tmpLinkVideo;
            if (_cursor.isNull(_cursorIndexOfLinkVideo)) {
              _tmpLinkVideo = null;
            } else {
              _tmpLinkVideo = _cursor.getString(_cursorIndexOfLinkVideo);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final int _tmpIdDb;
            _tmpIdDb = _cursor.getInt(_cursorIndexOfIdDb);
            final int _tmpHeigth;
            _tmpHeigth = _cursor.getInt(_cursorIndexOfHeigth);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final String _tmpCustomText;
            if (_cursor.isNull(_cursorIndexOfCustomText)) {
              _tmpCustomText = null;
            } else {
              _tmpCustomText = _cursor.getString(_cursorIndexOfCustomText);
            }
            final String _tmpStock;
            if (_cursor.isNull(_cursorIndexOfStock)) {
              _tmpStock = null;
            } else {
              _tmpStock = _cursor.getString(_cursorIndexOfStock);
            }
            final String _tmpQuery;
            if (_cursor.isNull(_cursorIndexOfQuery)) {
              _tmpQuery = null;
            } else {
              _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
            }
            final long _tmpTimeAdding;
            _tmpTimeAdding = _cursor.getLong(_cursorIndexOfTimeAdding);
            _result = new FavoriteCardModelTable(_tmpId,_tmpHolidayId,_tmpLinkImg,_tmpLinkVideo,_tmpText,_tmpIdDb,_tmpHeigth,_tmpWidth,_tmpCustomText,_tmpStock,_tmpQuery,_tmpTimeAdding);
            // idApp is not a constructor argument, so it is copied from its own column after the
            // entity is built.
            _result.setIdApp(_cursor.getInt(_cursorIndexOfIdApp));
          } else {
            _result = null;
          }
          if (_result == null) {
            // A missing image link is reported as an error, never as null or an empty value.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<FavoriteCardModelTable> isHaveCardInTable(final int idCard) {
    // Matches the id column. Unlike the delete adapters, it does not look at idApp, so it returns
    // the first row with that id.
    final String _sql = "select * from FavoriteCardModelTable where id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding; the query is still delayed until subscription.
    _statement.bindLong(_argIndex, idCard);
    return RxRoom.createSingle(new Callable<FavoriteCardModelTable>() {
      @Override
      public FavoriteCardModelTable call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHolidayId = CursorUtil.getColumnIndexOrThrow(_cursor, "holidayId");
          final int _cursorIndexOfLinkImg = CursorUtil.getColumnIndexOrThrow(_cursor, "linkImg");
          final int _cursorIndexOfLinkVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "linkVideo");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
          final int _cursorIndexOfHeigth = CursorUtil.getColumnIndexOrThrow(_cursor, "heigth");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfCustomText = CursorUtil.getColumnIndexOrThrow(_cursor, "customText");
          final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
          final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
          final int _cursorIndexOfTimeAdding = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAdding");
          final int _cursorIndexOfIdApp = CursorUtil.getColumnIndexOrThrow(_cursor, "idApp");
          final FavoriteCardModelTable _result;
          // With no ORDER BY, the first row among several with the same id is whichever one SQLite
          // returns first.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpHolidayId;
            _tmpHolidayId = _cursor.getInt(_cursorIndexOfHolidayId);
            final String _tmpLinkImg;
            if (_cursor.isNull(_cursorIndexOfLinkImg)) {
              _tmpLinkImg = null;
            } else {
              _tmpLinkImg = _cursor.getString(_cursorIndexOfLinkImg);
            }
            final String _tmpLinkVideo;
            if (_cursor.isNull(_cursorIndexOfLinkVideo)) {
              _tmpLinkVideo = null;
            } else {
              _tmpLinkVideo = _cursor.getString(_cursorIndexOfLinkVideo);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final int _tmpIdDb;
            _tmpIdDb = _cursor.getInt(_cursorIndexOfIdDb);
            final int _tmpHeigth;
            _tmpHeigth = _cursor.getInt(_cursorIndexOfHeigth);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final String _tmpCustomText;
            if (_cursor.isNull(_cursorIndexOfCustomText)) {
              _tmpCustomText = null;
            } else {
              _tmpCustomText = _cursor.getString(_cursorIndexOfCustomText);
            }
            final String _tmpStock;
            if (_cursor.isNull(_cursorIndexOfStock)) {
              _tmpStock = null;
            } else {
              _tmpStock = _cursor.getString(_cursorIndexOfStock);
            }
            final String _tmpQuery;
            if (_cursor.isNull(_cursorIndexOfQuery)) {
              _tmpQuery = null;
            } else {
              _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
            }
            final long _tmpTimeAdding;
            _tmpTimeAdding = _cursor.getLong(_cursorIndexOfTimeAdding);
            _result = new FavoriteCardModelTable(_tmpId,_tmpHolidayId,_tmpLinkImg,_tmpLinkVideo,_tmpText,_tmpIdDb,_tmpHeigth,_tmpWidth,_tmpCustomText,_tmpStock,_tmpQuery,_tmpTimeAdding);
            _result.setIdApp(_cursor.getInt(_cursorIndexOfIdApp));
          } else {
            _result = null;
          }
          if (_result == null) {
            // A missing id fails the Single with EmptyResultSetException.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<FavoriteCardModelTable>> getAllFavoriteCard() {
    // Reads the whole table with no ORDER BY, so callers must not rely on the order of the list.
    final String _sql = "select * from FavoriteCardModelTable";
    // No arguments, so the query is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<FavoriteCardModelTable>>() {
      @Override
      public List<FavoriteCardModelTable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHolidayId = CursorUtil.getColumnIndexOrThrow(_cursor, "holidayId");
          final int _cursorIndexOfLinkImg = CursorUtil.getColumnIndexOrThrow(_cursor, "linkImg");
          final int _cursorIndexOfLinkVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "linkVideo");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfIdDb = CursorUtil.getColumnIndexOrThrow(_cursor, "idDb");
          final int _cursorIndexOfHeigth = CursorUtil.getColumnIndexOrThrow(_cursor, "heigth");
          final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
          final int _cursorIndexOfCustomText = CursorUtil.getColumnIndexOrThrow(_cursor, "customText");
          final int _cursorIndexOfStock = CursorUtil.getColumnIndexOrThrow(_cursor, "stock");
          final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
          final int _cursorIndexOfTimeAdding = CursorUtil.getColumnIndexOrThrow(_cursor, "timeAdding");
          final int _cursorIndexOfIdApp = CursorUtil.getColumnIndexOrThrow(_cursor, "idApp");
          // The list is presized from the cursor's row count. An empty table yields an empty list
          // and, unlike the single-row lookups, no error.
          final List<FavoriteCardModelTable> _result = new ArrayList<FavoriteCardModelTable>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both moves forward and ends the
          // loop after the last row.
          while(_cursor.moveToNext()) {
            final FavoriteCardModelTable _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpHolidayId;
            _tmpHolidayId = _cursor.getInt(_cursorIndexOfHolidayId);
            final String _tmpLinkImg;
            if (_cursor.isNull(_cursorIndexOfLinkImg)) {
              _tmpLinkImg = null;
            } else {
              _tmpLinkImg = _cursor.getString(_cursorIndexOfLinkImg);
            }
            final String _tmpLinkVideo;
            if (_cursor.isNull(_cursorIndexOfLinkVideo)) {
              _tmpLinkVideo = null;
            } else {
              _tmpLinkVideo = _cursor.getString(_cursorIndexOfLinkVideo);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final int _tmpIdDb;
            _tmpIdDb = _cursor.getInt(_cursorIndexOfIdDb);
            final int _tmpHeigth;
            _tmpHeigth = _cursor.getInt(_cursorIndexOfHeigth);
            final int _tmpWidth;
            _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
            final String _tmpCustomText;
            if (_cursor.isNull(_cursorIndexOfCustomText)) {
              _tmpCustomText = null;
            } else {
              _tmpCustomText = _cursor.getString(_cursorIndexOfCustomText);
            }
            final String _tmpStock;
            if (_cursor.isNull(_cursorIndexOfStock)) {
              _tmpStock = null;
            } else {
              _tmpStock = _cursor.getString(_cursorIndexOfStock);
            }
            final String _tmpQuery;
            if (_cursor.isNull(_cursorIndexOfQuery)) {
              _tmpQuery = null;
            } else {
              _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
            }
            final long _tmpTimeAdding;
            _tmpTimeAdding = _cursor.getLong(_cursorIndexOfTimeAdding);
            _item = new FavoriteCardModelTable(_tmpId,_tmpHolidayId,_tmpLinkImg,_tmpLinkVideo,_tmpText,_tmpIdDb,_tmpHeigth,_tmpWidth,_tmpCustomText,_tmpStock,_tmpQuery,_tmpTimeAdding);
            // As in the single-row lookups, idApp is set after construction because the
            // constructor leaves it out.
            _item.setIdApp(_cursor.getInt(_cursorIndexOfIdApp));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the zero-argument query to Room's pool once the Callable is collected.
        _statement.release();
      }
    });
  }

  // No type converters are needed, because every column maps to an int, a long or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
