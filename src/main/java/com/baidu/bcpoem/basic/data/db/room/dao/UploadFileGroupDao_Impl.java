/*
 * Keeps upload file groups in the `uploading_file_group` table through Room, turning each
 * UploadingFileGroupEntity into a nine-column row and back. The constructor builds an insert
 * adapter, a delete adapter and an update adapter keyed on `_id`, plus four reusable statements
 * for targeted updates and a full clear. Each write method runs its statement inside its own
 * transaction, which commits only when the statement returns without throwing. Reads bind their
 * arguments into a pooled RoomSQLiteQuery, look up the column positions once, then rebuild
 * entities from the cursor through a six-argument constructor followed by setters for id, state
 * and md5. Every method except the converter list first asserts that no suspending transaction is
 * active.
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

import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileGroupEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UploadFileGroupDao_Impl implements UploadFileGroupDao {
  /**
   * The database that every adapter and statement below was created against; every transaction in
   * this class is begun and ended on it.
   */
  public final RoomDatabase __db;

  /**
   * Inserts with INSERT OR REPLACE, so a row that clashes with an existing key or unique value
   * replaces that row instead of failing.
   */
  public final EntityInsertionAdapter<UploadingFileGroupEntity> __insertionAdapterOfUploadingFileGroupEntity;

  /**
   * Deletes by `_id` alone; the entity's other fields play no part in which row is removed.
   */
  public final EntityDeletionOrUpdateAdapter<UploadingFileGroupEntity> __deletionAdapterOfUploadingFileGroupEntity;

  /**
   * Rewrites all nine columns of the row whose `_id` equals the entity's id. With OR ROLLBACK, a
   * constraint failure rolls back the enclosing transaction, which includes every other entity in
   * a list update.
   */
  public final EntityDeletionOrUpdateAdapter<UploadingFileGroupEntity> __updateAdapterOfUploadingFileGroupEntity;

  /**
   * Sets the count on every row that matches both a user and a path. The `_1` variant below sets
   * it on the single row with a given `_id`.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateUploadFileTotalPadCount;

  public final SharedSQLiteStatement __preparedStmtOfUpdateUploadFileTotalPadCount_1;

  /**
   * Changes only `upLoadFileState` on the row with the given `_id`, leaving the other columns
   * untouched.
   */
  public final SharedSQLiteStatement __preparedStmtOfUpdateUploadFileStatus;

  /**
   * Has no WHERE clause, so it empties the table for all users.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllUploadFileGroup;

  public UploadFileGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadingFileGroupEntity = new EntityInsertionAdapter<UploadingFileGroupEntity>(__db) {
      @Override
      public String createQuery() {
        // The nine columns here match bind indexes 1 to 9 below. `nullif(?, 0)` turns an id of 0
        // into NULL, so an entity that was never saved does not get the literal key 0. For
        // example, id 0 is written as NULL, while id 7 writes or replaces row 7.
        return "INSERT OR REPLACE INTO `uploading_file_group` (`_id`,`filepath`,`filename`,`fileIcon`,`packageName`,`upLoadFileState`,`md5`,`totalPadCount`,`userId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadingFileGroupEntity value) {
        // The id is always bound, even when it is 0, because the SQL's nullif is what handles the
        // zero case.
        stmt.bindLong(1, value.getId());
        // Nullable strings go through bindNull, because the SQLite binding API does not accept a
        // null string in bindString.
        if (value.getFilepath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilepath());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilename());
        }
        if (value.getFileIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileIcon());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPackageName());
        }
        // State, pad count and user id are primitives, so they are always bound as integers and
        // never as NULL.
        stmt.bindLong(6, value.getUpLoadFileState());
        if (value.getMd5() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMd5());
        }
        stmt.bindLong(8, value.getTotalPadCount());
        stmt.bindLong(9, value.getUserId());
      }
    };
    this.__deletionAdapterOfUploadingFileGroupEntity = new EntityDeletionOrUpdateAdapter<UploadingFileGroupEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `uploading_file_group` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadingFileGroupEntity value) {
        // Only the key is bound, so an entity whose id matches no row deletes nothing.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUploadingFileGroupEntity = new EntityDeletionOrUpdateAdapter<UploadingFileGroupEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ROLLBACK `uploading_file_group` SET `_id` = ?,`filepath` = ?,`filename` = ?,`fileIcon` = ?,`packageName` = ?,`upLoadFileState` = ?,`md5` = ?,`totalPadCount` = ?,`userId` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadingFileGroupEntity value) {
        // The id fills both index 1 (SET `_id`) and index 10 (WHERE `_id`), so an update writes
        // the key back unchanged and cannot move a row to a new key.
        stmt.bindLong(1, value.getId());
        if (value.getFilepath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFilepath());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilename());
        }
        if (value.getFileIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileIcon());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPackageName());
        }
        stmt.bindLong(6, value.getUpLoadFileState());
        if (value.getMd5() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMd5());
        }
        stmt.bindLong(8, value.getTotalPadCount());
        stmt.bindLong(9, value.getUserId());
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfUpdateUploadFileTotalPadCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Any rows that share the same user and path all receive the new count.
        String _query = "update uploading_file_group set totalPadCount=? where userId=? and filepath=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUploadFileTotalPadCount_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "update uploading_file_group set totalPadCount=? where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUploadFileStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "update uploading_file_group set upLoadFileState=? where _id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUploadFileGroup = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from uploading_file_group";
        return _query;
      }
    };
  }

  @Override
  public void insertUploadFileGroup(UploadingFileGroupEntity group) {
    // Checks that no suspending transaction is active before this method does blocking database
    // work.
    __db.assertNotSuspendingTransaction();
    // The work runs in its own transaction. setTransactionSuccessful is reached only if the insert
    // returns, so endTransaction in the finally block commits on success and rolls back on an
    // exception.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadingFileGroupEntity.insert(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertUploadFileGroup(List<UploadingFileGroupEntity> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction, so a failure part-way rolls back the rows this
      // call has already written. An empty list writes nothing and still commits.
      __insertionAdapterOfUploadingFileGroupEntity.insert(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUploadFileGroup(UploadingFileGroupEntity group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting an entity whose id matches no row changes nothing and raises no error.
      __deletionAdapterOfUploadingFileGroupEntity.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUploadFileGroups(List<UploadingFileGroupEntity> groups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All deletes share one transaction and either all apply or none do.
      __deletionAdapterOfUploadingFileGroupEntity.handleMultiple(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUploadFileGroup(UploadingFileGroupEntity group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this id, nothing changes; an update never inserts a missing row.
      __updateAdapterOfUploadingFileGroupEntity.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUploadFileGroup(List<UploadingFileGroupEntity> groupEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each entity is updated by its own id inside a single transaction. Because of OR ROLLBACK,
      // one conflicting entity undoes the whole batch.
      __updateAdapterOfUploadingFileGroupEntity.handleMultiple(groupEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUploadFileTotalPadCount(long userId, int totalPadCount,
      String filepath) {
    __db.assertNotSuspendingTransaction();
    // The shared statement must be released in the finally block below so that later calls can
    // reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadFileTotalPadCount.acquire();
    int _argIndex = 1;
    // Bind order follows the placeholders in the SQL (count, user, path), not the order of this
    // method's parameters.
    _stmt.bindLong(_argIndex, totalPadCount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, userId);
    _argIndex = 3;
    // A null path is bound as NULL. In SQL, `filepath=NULL` is never true, so the call then
    // updates no rows.
    if (filepath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filepath);
    }
    // The arguments are bound before the transaction opens; only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, so it is returned whether the update
      // succeeded or threw.
      __preparedStmtOfUpdateUploadFileTotalPadCount.release(_stmt);
    }
  }

  @Override
  public void updateUploadFileTotalPadCount(int id, int totalPadCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadFileTotalPadCount_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, totalPadCount);
    _argIndex = 2;
    // The int id is widened to long for binding, so it matches `_id` values that fit in an int.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUploadFileTotalPadCount_1.release(_stmt);
    }
  }

  @Override
  public void updateUploadFileStatus(int id, int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadFileStatus.acquire();
    int _argIndex = 1;
    // The status goes to placeholder 1 and the id to placeholder 2, the reverse of the parameter
    // order.
    _stmt.bindLong(_argIndex, status);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUploadFileStatus.release(_stmt);
    }
  }

  @Override
  public void deleteAllUploadFileGroup() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUploadFileGroup.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row of every user, inside a transaction that rolls back if the delete
      // throws.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUploadFileGroup.release(_stmt);
    }
  }

  @Override
  public UploadingFileGroupEntity getUploadFileGroup(int id) {
    // Reads open no explicit transaction; the query runs directly on the database.
    final String _sql = "select * from uploading_file_group where _id=?";
    // The query comes from a pool and is sized for one argument. It is released in the finally
    // block so that it returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // The cursor is returned without being copied and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, before any row is read. A missing column throws here,
      // so data is never read from the wrong position.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfUpLoadFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "upLoadFileState");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfTotalPadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPadCount");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final UploadingFileGroupEntity _result;
      // Only the first row is read. If there is no row, the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpFilepath;
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _tmpFilepath = null;
        } else {
          _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        final String _tmpFileIcon;
        if (_cursor.isNull(_cursorIndexOfFileIcon)) {
          _tmpFileIcon = null;
        } else {
          _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
        }
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final int _tmpTotalPadCount;
        _tmpTotalPadCount = _cursor.getInt(_cursorIndexOfTotalPadCount);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        // The constructor takes six of the nine fields. Id, upload state and md5 are applied
        // afterward through setters, so they replace whatever the constructor set.
        _result = new UploadingFileGroupEntity(_tmpFilepath,_tmpFilename,_tmpFileIcon,_tmpPackageName,_tmpTotalPadCount,_tmpUserId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUpLoadFileState);
        _result.setUpLoadFileState(_tmp_1);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _result.setMd5(_tmpMd5);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading throws, so neither leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UploadingFileGroupEntity getUploadFileGroup(long userId, String filepath) {
    // With no ORDER BY, if several rows share this user and path, which of them the first row is
    // depends on SQLite, and only that row is returned.
    final String _sql = "select * from uploading_file_group where userId=? and filepath=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    // A null path matches no row through `filepath=?`, so the method returns null.
    if (filepath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filepath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfUpLoadFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "upLoadFileState");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfTotalPadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPadCount");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final UploadingFileGroupEntity _result;
      if(_cursor.moveToFirst()) {
        final String _tmpFilepath;
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _tmpFilepath = null;
        } else {
          _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        final String _tmpFileIcon;
        if (_cursor.isNull(_cursorIndexOfFileIcon)) {
          _tmpFileIcon = null;
        } else {
          _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
        }
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final int _tmpTotalPadCount;
        _tmpTotalPadCount = _cursor.getInt(_cursorIndexOfTotalPadCount);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _result = new UploadingFileGroupEntity(_tmpFilepath,_tmpFilename,_tmpFileIcon,_tmpPackageName,_tmpTotalPadCount,_tmpUserId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUpLoadFileState);
        _result.setUpLoadFileState(_tmp_1);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _result.setMd5(_tmpMd5);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UploadingFileGroupEntity> getAllUploadFileGroups(long userId) {
    // Returns every group row for one user, in no guaranteed order.
    final String _sql = "select * from uploading_file_group where userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfUpLoadFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "upLoadFileState");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfTotalPadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPadCount");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // The list is sized to the row count. A user with no rows gets an empty list, never null.
      final List<UploadingFileGroupEntity> _result = new ArrayList<UploadingFileGroupEntity>(_cursor.getCount());
      // Each row builds a fresh entity with the same steps as the single-row reads above.
      while(_cursor.moveToNext()) {
        final UploadingFileGroupEntity _item;
        final String _tmpFilepath;
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _tmpFilepath = null;
        } else {
          _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        final String _tmpFileIcon;
        if (_cursor.isNull(_cursorIndexOfFileIcon)) {
          _tmpFileIcon = null;
        } else {
          _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
        }
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        final int _tmpTotalPadCount;
        _tmpTotalPadCount = _cursor.getInt(_cursorIndexOfTotalPadCount);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        _item = new UploadingFileGroupEntity(_tmpFilepath,_tmpFilename,_tmpFileIcon,_tmpPackageName,_tmpTotalPadCount,_tmpUserId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfUpLoadFileState);
        _item.setUpLoadFileState(_tmp_1);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _item.setMd5(_tmpMd5);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are needed, since every column maps to a plain string, int or long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
