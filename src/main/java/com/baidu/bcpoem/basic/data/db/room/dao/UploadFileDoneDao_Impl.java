/*
 * Persists upload task records in the upload_done_file table and reads them back per user. Writes
 * go through three entity adapters (insert-or-replace, delete by taskId, update by taskId) plus
 * one reusable delete statement. Each write method opens a transaction, marks it successful only
 * after the adapter returns, and ends it in finally, so a thrown error rolls the whole call back.
 * Both queries bind a user id, sort by createTime ascending and copy each column into a new
 * UploadFileDoneEntity. Every delete and update matches on taskId, so it serves as the row key for
 * these methods.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileDoneEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UploadFileDoneDao_Impl implements UploadFileDoneDao {
  /**
   * Single database handle used by all adapters, statements and queries here; every write begins
   * and ends its transaction on it.
   */
  public final RoomDatabase __db;

  /**
   * Writes all twelve columns with INSERT OR REPLACE, so an entity that conflicts with an existing
   * row on a unique key replaces that row.
   */
  public final EntityInsertionAdapter<UploadFileDoneEntity> __insertionAdapterOfUploadFileDoneEntity;

  /**
   * Deletes the row whose taskId equals the entity's taskId; the entity's other fields are
   * ignored.
   */
  public final EntityDeletionOrUpdateAdapter<UploadFileDoneEntity> __deletionAdapterOfUploadFileDoneEntity;

  /**
   * Rewrites every column of the row matched by taskId; UPDATE OR ABORT stops the statement and
   * undoes its change on a constraint conflict, and the resulting exception skips
   * setTransactionSuccessful.
   */
  public final EntityDeletionOrUpdateAdapter<UploadFileDoneEntity> __updateAdapterOfUploadFileDoneEntity;

  /**
   * Reusable delete by a bare taskId value, for callers that hold only the id and not an entity.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteUpLoadFile;

  public UploadFileDoneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadFileDoneEntity = new EntityInsertionAdapter<UploadFileDoneEntity>(__db) {
      @Override
      public String createQuery() {
        // No nullif wrapper is used here, so every value, including a taskId of 0, is written as
        // given.
        return "INSERT OR REPLACE INTO `upload_done_file` (`createTimeStr`,`filepath`,`fileName`,`padCode`,`taskId`,`createTime`,`userId`,`fileIcon`,`status`,`unionType`,`uploadId`,`uploadStatusStr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFileDoneEntity value) {
        if (value.getCreateTimeStr() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCreateTimeStr());
        }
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
        if (value.getPadCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPadCode());
        }
        // Positions 5, 6, 7, 9 and 10 hold primitives and are bound directly; the string positions
        // fall back to bindNull when their getter returns null.
        stmt.bindLong(5, value.getTaskId());
        stmt.bindLong(6, value.getCreateTime());
        stmt.bindLong(7, value.getUserId());
        if (value.getFileIcon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileIcon());
        }
        stmt.bindLong(9, value.getStatus());
        stmt.bindLong(10, value.getUnionType());
        if (value.getUploadId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUploadId());
        }
        if (value.getUploadStatusStr() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUploadStatusStr());
        }
      }
    };
    this.__deletionAdapterOfUploadFileDoneEntity = new EntityDeletionOrUpdateAdapter<UploadFileDoneEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `upload_done_file` WHERE `taskId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFileDoneEntity value) {
        // Only taskId is bound, so two entities with the same taskId delete the same row.
        stmt.bindLong(1, value.getTaskId());
      }
    };
    this.__updateAdapterOfUploadFileDoneEntity = new EntityDeletionOrUpdateAdapter<UploadFileDoneEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `upload_done_file` SET `createTimeStr` = ?,`filepath` = ?,`fileName` = ?,`padCode` = ?,`taskId` = ?,`createTime` = ?,`userId` = ?,`fileIcon` = ?,`status` = ?,`unionType` = ?,`uploadId` = ?,`uploadStatusStr` = ? WHERE `taskId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFileDoneEntity value) {
        if (value.getCreateTimeStr() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCreateTimeStr());
        }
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
        if (value.getPadCode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPadCode());
        }
        stmt.bindLong(5, value.getTaskId());
        stmt.bindLong(6, value.getCreateTime());
        stmt.bindLong(7, value.getUserId());
        if (value.getFileIcon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFileIcon());
        }
        stmt.bindLong(9, value.getStatus());
        stmt.bindLong(10, value.getUnionType());
        if (value.getUploadId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUploadId());
        }
        if (value.getUploadStatusStr() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUploadStatusStr());
        }
        // Parameter 13 is the WHERE key and gets the same taskId as parameter 5, so an update
        // cannot move a row to a new taskId; an entity whose taskId matches no row changes
        // nothing.
        stmt.bindLong(13, value.getTaskId());
      }
    };
    this.__preparedStmtOfDeleteUpLoadFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from upload_done_file where taskId=? ";
        return _query;
      }
    };
  }

  /**
   * A failure skips setTransactionSuccessful and the insert is rolled back.
   */
  @Override
  public void insertUpLoadTask(final UploadFileDoneEntity task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadFileDoneEntity.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the rows removed across the list: for tasks 3, 4 and 9 where only 3 and 9 exist, the
   * result is 2; all deletions commit together or not at all.
   */
  @Override
  public int deleteUpLoadFile(final List<UploadFileDoneEntity> taskList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfUploadFileDoneEntity.handleMultiple(taskList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the row matching the task's taskId; the changed-row count from handle is not returned.
   */
  @Override
  public void updateUpLoadTask(final UploadFileDoneEntity task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUploadFileDoneEntity.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same effect as deleting an entity with this taskId, but through the shared statement, which is
   * acquired before the transaction and released in finally even on failure.
   */
  @Override
  public void deleteUpLoadFile(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUpLoadFile.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUpLoadFile.release(_stmt);
    }
  }

  /**
   * The whole list is inserted in one transaction, so one failing row means none of the list is
   * kept.
   */
  @Override
  public void insertUpLoadTask(final List<UploadFileDoneEntity> uploadFileList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadFileDoneEntity.insert(uploadFileList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Each entity is updated by its own taskId; the batch is all-or-nothing and the summed count is
   * discarded.
   */
  @Override
  public void updateUpLoadTask(final List<UploadFileDoneEntity> uploadFileList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfUploadFileDoneEntity.handleMultiple(uploadFileList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the user's tasks whose status is neither 1 nor 5, oldest createTime first; for rows
   * with statuses 0, 1, 3 and 5, only those with 0 and 3 come back.
   */
  @Override
  public List<UploadFileDoneEntity> getAllUpDoneCheckFileTask(final long userId) {
    final String _sql = "select * from upload_done_file where userId=? and status not in (1,5) order by createTime asc";
    // The 1 passed to acquire is the placeholder count and must match the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    // Columns are found by name once, so the mapping does not depend on the column order SELECT *
    // returns; a missing column throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCreateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeStr");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padCode");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUnionType = CursorUtil.getColumnIndexOrThrow(_cursor, "unionType");
      final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadId");
      final int _cursorIndexOfUploadStatusStr = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusStr");
      // Capacity is the cursor's row count; no matching rows gives an empty list, never null.
      final List<UploadFileDoneEntity> _result = new ArrayList<UploadFileDoneEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadFileDoneEntity _item;
        _item = new UploadFileDoneEntity();
        final String _tmpCreateTimeStr;
        if (_cursor.isNull(_cursorIndexOfCreateTimeStr)) {
          _tmpCreateTimeStr = null;
        } else {
          _tmpCreateTimeStr = _cursor.getString(_cursorIndexOfCreateTimeStr);
        }
        _item.setCreateTimeStr(_tmpCreateTimeStr);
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
        final String _tmpPadCode;
        if (_cursor.isNull(_cursorIndexOfPadCode)) {
          _tmpPadCode = null;
        } else {
          _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
        }
        _item.setPadCode(_tmpPadCode);
        // Numeric columns are read without an isNull check, matching their primitive fields.
        final long _tmpTaskId;
        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpFileIcon;
        if (_cursor.isNull(_cursorIndexOfFileIcon)) {
          _tmpFileIcon = null;
        } else {
          _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
        }
        _item.setFileIcon(_tmpFileIcon);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpUnionType;
        _tmpUnionType = _cursor.getInt(_cursorIndexOfUnionType);
        _item.setUnionType(_tmpUnionType);
        final String _tmpUploadId;
        if (_cursor.isNull(_cursorIndexOfUploadId)) {
          _tmpUploadId = null;
        } else {
          _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
        }
        _item.setUploadId(_tmpUploadId);
        final String _tmpUploadStatusStr;
        if (_cursor.isNull(_cursorIndexOfUploadStatusStr)) {
          _tmpUploadStatusStr = null;
        } else {
          _tmpUploadStatusStr = _cursor.getString(_cursorIndexOfUploadStatusStr);
        }
        _item.setUploadStatusStr(_tmpUploadStatusStr);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs in finally, so the cursor is closed and the pooled query released even if mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping as getAllUpDoneCheckFileTask but without the status filter, so every task of the
   * user is returned in createTime order.
   */
  @Override
  public List<UploadFileDoneEntity> getAllUpFileTask(final long userId) {
    final String _sql = "select * from upload_done_file where userId=? order by createTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCreateTimeStr = CursorUtil.getColumnIndexOrThrow(_cursor, "createTimeStr");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padCode");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUnionType = CursorUtil.getColumnIndexOrThrow(_cursor, "unionType");
      final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadId");
      final int _cursorIndexOfUploadStatusStr = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatusStr");
      final List<UploadFileDoneEntity> _result = new ArrayList<UploadFileDoneEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadFileDoneEntity _item;
        _item = new UploadFileDoneEntity();
        final String _tmpCreateTimeStr;
        if (_cursor.isNull(_cursorIndexOfCreateTimeStr)) {
          _tmpCreateTimeStr = null;
        } else {
          _tmpCreateTimeStr = _cursor.getString(_cursorIndexOfCreateTimeStr);
        }
        _item.setCreateTimeStr(_tmpCreateTimeStr);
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
        final String _tmpPadCode;
        if (_cursor.isNull(_cursorIndexOfPadCode)) {
          _tmpPadCode = null;
        } else {
          _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
        }
        _item.setPadCode(_tmpPadCode);
        final long _tmpTaskId;
        _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
        _item.setTaskId(_tmpTaskId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmpCreateTime);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpFileIcon;
        if (_cursor.isNull(_cursorIndexOfFileIcon)) {
          _tmpFileIcon = null;
        } else {
          _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
        }
        _item.setFileIcon(_tmpFileIcon);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpUnionType;
        _tmpUnionType = _cursor.getInt(_cursorIndexOfUnionType);
        _item.setUnionType(_tmpUnionType);
        final String _tmpUploadId;
        if (_cursor.isNull(_cursorIndexOfUploadId)) {
          _tmpUploadId = null;
        } else {
          _tmpUploadId = _cursor.getString(_cursorIndexOfUploadId);
        }
        _item.setUploadId(_tmpUploadId);
        final String _tmpUploadStatusStr;
        if (_cursor.isNull(_cursorIndexOfUploadStatusStr)) {
          _tmpUploadStatusStr = null;
        } else {
          _tmpUploadStatusStr = _cursor.getString(_cursorIndexOfUploadStatusStr);
        }
        _item.setUploadStatusStr(_tmpUploadStatusStr);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because every column maps to a String, int or long and needs no type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
