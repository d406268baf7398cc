/*
 * Keeps file records in the `upload_one_day_file` table through Room, where each row holds a path,
 * a name and a size. Records go in through an insert-or-replace adapter. Updates and deletes find
 * rows by path through reusable shared statements, and one more statement clears the whole table.
 * Each write runs in its own transaction that commits only if the statement returns without
 * throwing, and each statement is released in a finally block. The single read returns every row,
 * building each entity with a no-argument constructor and setters.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UploadOneDayFileDao_Impl implements UploadOneDayFileDao {
  /**
   * The database used for every transaction and query in this class.
   */
  public final RoomDatabase __db;

  /**
   * The insert adapter writes rows with INSERT OR REPLACE, so a clashing key or unique value
   * replaces the old row.
   */
  public final EntityInsertionAdapter<UploadFileEntity> __insertionAdapterOfUploadFileEntity;

  /**
   * Updates name and size on every row with the given path; rows are matched by path, not by
   * `_id`.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateADayFileTask;

  public final SharedSQLiteStatement __preparedStmtOfDeleteADayFileTask;

  /**
   * Has no WHERE clause, so it removes every row in the table.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteADayFileTable;

  public UploadOneDayFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadFileEntity = new EntityInsertionAdapter<UploadFileEntity>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` binds a NULL key for an entity whose id is 0, so a record that was never
        // saved is not written with key 0.
        return "INSERT OR REPLACE INTO `upload_one_day_file` (`_id`,`filepath`,`fileName`,`fileSize`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFileEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getFilepath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilepath());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileName());
        }
        // The size is a primitive long, so it is always bound as an integer.
        stmt.bindLong(4, value.getFileSize());
      }
    };
    this.__preparedStmtOfUpdateADayFileTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "update upload_one_day_file set fileName=?, fileSize=? where filepath=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteADayFileTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from upload_one_day_file where filepath=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteADayFileTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM upload_one_day_file";
        return _query;
      }
    };
  }

  @Override
  public void insertADayFileTask(UploadFileEntity bean) {
    __db.assertNotSuspendingTransaction();
    // The insert commits only if it returns; otherwise endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadFileEntity.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertADayFileListTask(List<UploadFileEntity> bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction, so a failure undoes every row from this call. An
      // empty list commits with no change.
      __insertionAdapterOfUploadFileEntity.insert(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateADayFileTask(String filePath, String fileName, long fileSize) {
    __db.assertNotSuspendingTransaction();
    // Acquired here and released in the finally block so the shared statement can be reused.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateADayFileTask.acquire();
    // The placeholders run name, size, path, so the path, although it is this method's first
    // parameter, is bound last, at index 3.
    int _argIndex = 1;
    if (fileName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, fileSize);
    _argIndex = 3;
    // A null path binds NULL, and `filepath=NULL` matches no row, so nothing is updated.
    if (filePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filePath);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateADayFileTask.release(_stmt);
    }
  }

  @Override
  public void deleteADayFileTask(String filePath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteADayFileTask.acquire();
    int _argIndex = 1;
    // A null path matches nothing, so the delete removes no rows.
    if (filePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filePath);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteADayFileTask.release(_stmt);
    }
  }

  @Override
  public void deleteADayFileTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteADayFileTable.acquire();
    __db.beginTransaction();
    try {
      // Clears every record in one statement, rolled back if it throws.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteADayFileTable.release(_stmt);
    }
  }

  @Override
  public List<UploadFileEntity> getUpFileOneDayTask() {
    final String _sql = "select * from upload_one_day_file";
    // The query takes no arguments, so the pooled query is acquired with a count of zero.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once and throw if a column is missing.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      // Sized to the row count. An empty table yields an empty list, never null.
      final List<UploadFileEntity> _result = new ArrayList<UploadFileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadFileEntity _item;
        // Unlike the group reads, each entity is built empty and every column, including the id,
        // is set through a setter.
        _item = new UploadFileEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpFilepath;
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _tmpFilepath = null;
        } else {
          _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        _item.setFilepath(_tmpFilepath);
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        _item.setFileName(_tmpFileName);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        _item.setFileSize(_tmpFileSize);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since the columns map to strings, an int and a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
