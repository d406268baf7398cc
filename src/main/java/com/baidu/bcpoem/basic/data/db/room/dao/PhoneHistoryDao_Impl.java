/*
 * Stores phone entries in the phone_history table, letting callers add one, delete one by id, or
 * read all of them in ascending id order. Inserts go through a compiled insertion adapter and
 * deletes through one shared DELETE statement, and each runs inside its own transaction. The read
 * maps every row into a new entity. Every method first checks that no suspending transaction is
 * open on the database.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.baidu.bcpoem.basic.data.db.room.entity.PhoneHistoryEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PhoneHistoryDao_Impl implements PhoneHistoryDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<PhoneHistoryEntity> __insertionAdapterOfPhoneHistoryEntity;

  public final SharedSQLiteStatement __preparedStmtOfDeletePhoneHistoryFromDatabase;

  public PhoneHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPhoneHistoryEntity = new EntityInsertionAdapter<PhoneHistoryEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif maps an id of 0 to NULL, letting SQLite pick the id when the column is an integer
        // primary key; a nonzero id is used as given and replaces a row that clashes on a key.
        return "INSERT OR REPLACE INTO `phone_history` (`id`,`phone`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PhoneHistoryEntity value) {
        stmt.bindLong(1, value.getId());
        // A null phone is stored as SQL NULL, because bindString does not accept null.
        if (value.getPhone() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPhone());
        }
      }
    };
    this.__preparedStmtOfDeletePhoneHistoryFromDatabase = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from phone_history where id=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PhoneHistoryEntity phone) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPhoneHistoryEntity.insert(phone);
      // Without this the transaction would end with a rollback and the insert would be lost.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePhoneHistoryFromDatabase(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePhoneHistoryFromDatabase.acquire();
    int _argIndex = 1;
    // An id with no row deletes nothing and raises no error.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned to the shared statement in finally, whether or not the delete threw.
      __preparedStmtOfDeletePhoneHistoryFromDatabase.release(_stmt);
    }
  }

  @Override
  public List<PhoneHistoryEntity> get() {
    // Ascending by id, so rows with ids 7, 2 and 5 come back as 2, 5, 7.
    final String _sql = "SELECT * FROM phone_history ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      // Pre-sized from the row count; an empty table yields an empty list, not null.
      final List<PhoneHistoryEntity> _result = new ArrayList<PhoneHistoryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PhoneHistoryEntity _item;
        _item = new PhoneHistoryEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        _item.setPhone(_tmpPhone);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Both are freed even if mapping a row throws.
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
