/*
 * Keeps a table of clipboard entries, each with text, a creation time and a lock flag, and offers
 * insert, update, delete and lookup operations on it. The constructor compiles one insertion
 * adapter and six reusable update or delete statements; each write method acquires its statement,
 * binds arguments, runs it inside a transaction and releases it again. Rows are matched either by
 * id or by their exact content text. The lock flag links two methods: updateClipboardLookStatus
 * sets it, and deleteClipoardTable keeps only rows whose flag is 1. Reads return all entries
 * sorted by creation time, or the first row matching a given text.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.baidu.bcpoem.basic.data.db.room.entity.ClipboardEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClipboardDao_Impl implements ClipboardDao {
  public final RoomDatabase __db;

  /**
   * Adapter for inserting whole entities, compiled once and reused across calls.
   */
  public final EntityInsertionAdapter<ClipboardEntity> __insertionAdapterOfClipboardEntity;

  /**
   * Each SharedSQLiteStatement field holds one compiled UPDATE or DELETE reused across calls;
   * every method that acquires one releases it in its finally block.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateClipoardTime;

  public final SharedSQLiteStatement __preparedStmtOfUpdateClipboardContent;

  public final SharedSQLiteStatement __preparedStmtOfUpdateClipboardLookStatus;

  public final SharedSQLiteStatement __preparedStmtOfDeleteClipboardById;

  public final SharedSQLiteStatement __preparedStmtOfDeleteClipboardFromDatabase;

  public final SharedSQLiteStatement __preparedStmtOfDeleteClipoardTable;

  public ClipboardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClipboardEntity = new EntityInsertionAdapter<ClipboardEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity without an id gets one chosen by SQLite
        // when id is an integer primary key; any other id is used as given and, through OR
        // REPLACE, overwrites a row that clashes on a key.
        return "INSERT OR REPLACE INTO `clipboard` (`id`,`content`,`create_time`,`is_lock`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClipboardEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        // Creation time and lock flag are bound as integers with no null check.
        stmt.bindLong(3, value.getCreate_time());
        stmt.bindLong(4, value.getIsLock());
      }
    };
    this.__preparedStmtOfUpdateClipoardTime = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches rows by their exact text, so every row holding the same content receives the new
        // time.
        final String _query = "update clipboard set create_time=? where content=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateClipboardContent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update clipboard set content=? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateClipboardLookStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update clipboard set is_lock=? where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteClipboardById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from clipboard where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteClipboardFromDatabase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from clipboard where content=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteClipoardTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rows whose is_lock equals 1 survive; for example, of rows flagged 0, 1 and 2 only the
        // one flagged 1 remains.
        final String _query = "DELETE FROM clipboard where is_lock!=1";
        return _query;
      }
    };
  }

  @Override
  public void insertClipoard(final ClipboardEntity clipboardEntity) {
    // Fails before any work if a suspending transaction is open on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfClipboardEntity.insert(clipboardEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateClipoardTime(final String content, final long time) {
    __db.assertNotSuspendingTransaction();
    // time fills placeholder 1 and content placeholder 2, matching the order in the UPDATE text;
    // swapping them would match on the time and store the text.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClipoardTime.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, time);
    _argIndex = 2;
    // A null content binds NULL, and content=NULL is never true in SQL, so the update then changes
    // no rows.
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement is returned even if the update throws.
      __preparedStmtOfUpdateClipoardTime.release(_stmt);
    }
  }

  @Override
  public void updateClipboardContent(final int id, final String content) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClipboardContent.acquire();
    int _argIndex = 1;
    // content is the SET value; passing null clears the text of the row with this id.
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateClipboardContent.release(_stmt);
    }
  }

  @Override
  public void updateClipboardLookStatus(final int id, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClipboardLookStatus.acquire();
    int _argIndex = 1;
    // status is stored exactly as passed; only the value 1 keeps the row from being removed by
    // deleteClipoardTable.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateClipboardLookStatus.release(_stmt);
    }
  }

  @Override
  public void deleteClipboardById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClipboardById.acquire();
    int _argIndex = 1;
    // An id with no matching row deletes nothing and raises no error.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteClipboardById.release(_stmt);
    }
  }

  @Override
  public void deleteClipboardFromDatabase(final String content) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClipboardFromDatabase.acquire();
    int _argIndex = 1;
    // Every row with exactly this text is deleted; a null content matches no row.
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteClipboardFromDatabase.release(_stmt);
    }
  }

  @Override
  public void deleteClipoardTable() {
    __db.assertNotSuspendingTransaction();
    // Nothing to bind, because the DELETE has no placeholders.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteClipoardTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteClipoardTable.release(_stmt);
    }
  }

  @Override
  public List<ClipboardEntity> queryClipoardAll() {
    // Highest create_time first; for example, stored times 100, 300 and 200 come back as 300, 200,
    // 100.
    final String _sql = "SELECT * FROM clipboard ORDER BY create_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "is_lock");
      final List<ClipboardEntity> _result = new ArrayList<ClipboardEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ClipboardEntity _item;
        _item = new ClipboardEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        // create_time and is_lock are read as primitives without a null check, unlike content.
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreate_time(_tmpCreate_time);
        final int _tmpIsLock;
        _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock);
        _item.setIsLock(_tmpIsLock);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ClipboardEntity getClipboardByContent(final String content) {
    final String _sql = "SELECT * FROM clipboard where content=?";
    // One bind argument for the single placeholder in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "is_lock");
      final ClipboardEntity _result;
      // Only the first matching row is mapped; if several rows share the text, which one comes
      // first is not fixed because the query has no ORDER BY. No match, including any call with
      // null content, returns null.
      if(_cursor.moveToFirst()) {
        _result = new ClipboardEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final long _tmpCreate_time;
        _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
        _result.setCreate_time(_tmpCreate_time);
        final int _tmpIsLock;
        _tmpIsLock = _cursor.getInt(_cursorIndexOfIsLock);
        _result.setIsLock(_tmpIsLock);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and statement are freed whether the lookup returns a row, null, or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reports that this DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
