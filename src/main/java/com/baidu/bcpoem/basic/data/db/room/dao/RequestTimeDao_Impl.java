/*
 * Records request timestamps in request_time_entity and reads one of them back. insertOrUpdate
 * writes the entity's lastRequestTime with INSERT OR REPLACE inside a transaction. get returns the
 * row with the smallest stored time, or null when the table is empty.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.baidu.bcpoem.basic.data.db.room.entity.RequestTimeEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class RequestTimeDao_Impl implements RequestTimeDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<RequestTimeEntity> __insertionAdapterOfRequestTimeEntity;

  public RequestTimeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRequestTimeEntity = new EntityInsertionAdapter<RequestTimeEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `request_time_entity` (`lastRequestTime`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RequestTimeEntity value) {
        // The only column written; the time is bound as a long with no null check.
        stmt.bindLong(1, value.getLastRequestTime());
      }
    };
  }

  @Override
  public void insertOrUpdate(final RequestTimeEntity requestTimeEntity) {
    // Fails before any work if a suspending transaction is open on this database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfRequestTimeEntity.insert(requestTimeEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public RequestTimeEntity get() {
    // Ascending order with LIMIT 1 picks the smallest stored time; with rows of 50 and 20 the
    // result holds 20.
    final String _sql = "SELECT * FROM request_time_entity ORDER BY lastRequestTime LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLastRequestTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRequestTime");
      final RequestTimeEntity _result;
      // With no row the result stays null, so callers must check for null before using it.
      if(_cursor.moveToFirst()) {
        _result = new RequestTimeEntity();
        final long _tmpLastRequestTime;
        _tmpLastRequestTime = _cursor.getLong(_cursorIndexOfLastRequestTime);
        _result.setLastRequestTime(_tmpLastRequestTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and statement are freed even when reading the row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
