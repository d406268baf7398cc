/*
 * Keeps a table of file upload tasks, `uploading_file`, and maps each of its seventeen columns to
 * and from an UploadingFileEntity. Writes run inside their own transaction on the shared
 * RoomDatabase: single or batch insert, update by `_id`, and delete by pad code plus file path.
 * The SQL for these writes is set once in the constructor, and each call binds a fresh set of
 * values. Reads take a pooled query, bind the user, pad and path filters, and walk the cursor,
 * copying every column into a new entity. The cursor is closed and the query released in a finally
 * block. The bind positions used by insert and update must follow the column order written in
 * their SQL strings.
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

import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements UploadFileDao against one RoomDatabase. All instance state is final and is set in the
 * constructor: the database handle and three statement holders that the write methods reuse. Read
 * methods keep no state between calls. Each one builds, runs and releases its own query.
 */
public final class UploadFileDao_Impl implements UploadFileDao {
  /**
   * Database that every method goes through. Write methods open and end transactions on it. Read
   * methods pass it to DBUtil.query. All of them first call assertNotSuspendingTransaction on it.
   */
  public final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and its bind logic. Both insertUpLoadTask overloads use
   * it, so a single row and a list bind columns the same way.
   */
  public final EntityInsertionAdapter<UploadingFileEntity> __insertionAdapterOfUploadingFileEntity;

  /**
   * Used only by updateUpLoadTask. Despite the adapter type, it is set up here with an UPDATE
   * statement keyed on `_id`, not a DELETE.
   */
  public final EntityDeletionOrUpdateAdapter<UploadingFileEntity> __updateAdapterOfUploadingFileEntity;

  /**
   * Delete statement shared across calls. deleteUpLoadFile acquires it, binds pad code and file
   * path, and must release it when done.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteUpLoadFile;

  /**
   * Builds the three statement holders against the given database. createQuery only supplies SQL
   * text, so nothing runs against the database while constructing.
   */
  public UploadFileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadingFileEntity = new EntityInsertionAdapter<UploadingFileEntity>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` turns an id of 0 into NULL before it reaches `_id`, so a fresh entity
        // with id 0 is inserted without an explicit key. A nonzero id such as 7 is passed through
        // unchanged. OR REPLACE then lets a row that conflicts on a constraint, such as an
        // existing `_id` of 7, be replaced instead of failing the insert.
        return "INSERT OR REPLACE INTO `uploading_file` (`_id`,`upLoadFileState`,`filepath`,`filename`,`fileIcon`,`finishedSize`,`padCode`,`padName`,`autoInstall`,`packageName`,`md5`,`fileTrack`,`uploadUrl`,`userId`,`createTime`,`padId`,`unionType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills placeholders 1 to 17 in the exact column order of the INSERT above. Reordering
      // either the SQL or these binds without the other would silently write values into the wrong
      // columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, UploadingFileEntity value) {
        // The raw id is bound here, and the SQL's nullif decides whether it becomes NULL. An
        // entity with id 0 still binds 0 at this point.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUpLoadFileState());
        // String fields go through bindNull when null, because string binding does not accept a
        // null value. The same pattern repeats for every nullable text column below.
        if (value.getFilepath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilepath());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilename());
        }
        if (value.getFileIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileIcon());
        }
        // finishedSize is read back with getLong, so it is bound as a full 64-bit value.
        stmt.bindLong(6, value.getFinishedSize());
        if (value.getPadCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPadCode());
        }
        if (value.getPadName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPadName());
        }
        // autoInstall is an int on the entity, widened to long for binding. It is read back with
        // getInt.
        stmt.bindLong(9, value.getAutoInstall());
        if (value.getPackageName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPackageName());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMd5());
        }
        if (value.getFileTrack() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileTrack());
        }
        if (value.getUploadUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUploadUrl());
        }
        // userId and createTime are stored as longs. Positions 16 and 17, padId and unionType, are
        // ints widened the same way as autoInstall.
        stmt.bindLong(14, value.getUserId());
        stmt.bindLong(15, value.getCreateTime());
        stmt.bindLong(16, value.getPadId());
        stmt.bindLong(17, value.getUnionType());
      }
    };
    // Adapter for updating a row in place. Its bind writes all seventeen columns plus the key used
    // in the WHERE clause.
    this.__updateAdapterOfUploadingFileEntity = new EntityDeletionOrUpdateAdapter<UploadingFileEntity>(__db) {
      @Override
      public String createQuery() {
        // Rewrites every column of the row whose `_id` equals the last placeholder, including
        // setting `_id` to that same value. If no row has that id, nothing changes and no error is
        // raised. OR ROLLBACK means a constraint violation aborts the statement and rolls back the
        // whole surrounding transaction, rather than only this statement.
        return "UPDATE OR ROLLBACK `uploading_file` SET `_id` = ?,`upLoadFileState` = ?,`filepath` = ?,`filename` = ?,`fileIcon` = ?,`finishedSize` = ?,`padCode` = ?,`padName` = ?,`autoInstall` = ?,`packageName` = ?,`md5` = ?,`fileTrack` = ?,`uploadUrl` = ?,`userId` = ?,`createTime` = ?,`padId` = ?,`unionType` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadingFileEntity value) {
        // Positions 1 to 17 are bound exactly as in the insert adapter. Any column added to one
        // adapter has to be added to the other at the same position.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUpLoadFileState());
        if (value.getFilepath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFilepath());
        }
        if (value.getFilename() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFilename());
        }
        if (value.getFileIcon() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileIcon());
        }
        stmt.bindLong(6, value.getFinishedSize());
        if (value.getPadCode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPadCode());
        }
        if (value.getPadName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPadName());
        }
        stmt.bindLong(9, value.getAutoInstall());
        if (value.getPackageName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPackageName());
        }
        if (value.getMd5() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMd5());
        }
        if (value.getFileTrack() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFileTrack());
        }
        if (value.getUploadUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUploadUrl());
        }
        stmt.bindLong(14, value.getUserId());
        stmt.bindLong(15, value.getCreateTime());
        stmt.bindLong(16, value.getPadId());
        stmt.bindLong(17, value.getUnionType());
        // Position 18 is the WHERE key. For an entity with id 7, both position 1 and position 18
        // are 7, so row 7 is overwritten with the entity's current fields and keeps its id.
        stmt.bindLong(18, value.getId());
      }
    };
    // Statement removing the task rows for one file on one pad. It is reused through acquire and
    // release instead of being compiled per call.
    this.__preparedStmtOfDeleteUpLoadFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions use `=`, which is never true against NULL. A null padCode or filePath
        // argument therefore deletes no rows, and rows stored with NULL in either column cannot be
        // removed through this statement.
        return "delete from uploading_file where padCode=? and filepath=?";
      }
    };
  }

  /**
   * Empty because every column maps directly to a long or a string, so no type converter is needed
   * to read or write the entity.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Inserts or replaces one task row. The insert and the commit happen in one transaction, so a
   * failure leaves the table unchanged.
   */
  @Override
  public void insertUpLoadTask(final UploadingFileEntity bean) {
    // Guards this blocking call from being made inside a suspending transaction on the same
    // database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the INSERT OR REPLACE with the entity's fields bound as described in the adapter. The
      // new row id is not returned to the caller.
      __insertionAdapterOfUploadingFileEntity.insert(bean);
      // Marks the transaction as successful. If the insert throws, this line is skipped and
      // endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, committing only if it was marked successful above. Without
      // this finally block, an exception would leave the transaction open on this thread.
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces every entity in the list within one transaction, so either all rows are
   * written or none are. An empty list commits nothing. Two entities with the same nonzero id
   * leave only the later one stored, because OR REPLACE overwrites the earlier row.
   */
  @Override
  public void insertUpLoadTask(final List<UploadingFileEntity> beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadingFileEntity.insert(beans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row matching the entity's id. The adapter's count of affected rows is
   * discarded, so a caller cannot tell whether a row with that id existed.
   */
  @Override
  public void updateUpLoadTask(final UploadingFileEntity bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A constraint conflict here triggers the ROLLBACK resolution from the UPDATE statement,
      // which undoes the transaction begun just above and surfaces as an exception.
      __updateAdapterOfUploadingFileEntity.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every task row whose padCode and filepath both equal the arguments. There is no userId
   * filter, so matching rows of every user are removed.
   */
  @Override
  public void deleteUpLoadFile(final String padCode, final String filePath) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a new one if it is already in use. Every path
    // through this method must hand it back through release.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUpLoadFile.acquire();
    // Null arguments are bound as NULL. The `=` comparison in the SQL makes them match nothing, so
    // the call then deletes zero rows.
    if (padCode == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, padCode);
    }
    if (filePath == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, filePath);
    }
    // The transaction starts only after binding. A failure while binding would otherwise leave an
    // open transaction, since binding sits outside the try block.
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is not used here. Zero matches is not treated as
      // an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement after the transaction ends, including on failure, so the next caller
      // can reuse it.
      __preparedStmtOfDeleteUpLoadFile.release(_stmt);
    }
  }

  /**
   * Looks up one task by primary key. Returns the filled entity, or null when no row has that id.
   */
  @Override
  public UploadingFileEntity getUpFileTask(final int id) {
    final String _sql = "select * from uploading_file where _id=?";
    // The pooled query is sized for exactly one argument, matching the single placeholder in the
    // SQL. The count must change if placeholders are added.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The check happens before the query runs, so misuse fails before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // `false` asks for the live cursor instead of a copied one, and `null` means the query cannot
    // be cancelled. The cursor must therefore be closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looks up column positions by name once, before reading any row. A missing column throws
      // here instead of returning wrong data, for example if the table lacks one of the seventeen
      // columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUpLoadFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "upLoadFileState");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
      final int _cursorIndexOfFinishedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedSize");
      final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padCode");
      final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padName");
      final int _cursorIndexOfAutoInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "autoInstall");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFileTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTrack");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUrl");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPadId = CursorUtil.getColumnIndexOrThrow(_cursor, "padId");
      final int _cursorIndexOfUnionType = CursorUtil.getColumnIndexOrThrow(_cursor, "unionType");
      final UploadingFileEntity _result;
      // Only the first row is read. Since `_id` is the key, at most one row is expected, and any
      // extra rows are ignored. For id 42 with no stored row, moveToFirst returns false and the
      // method returns null.
      if(_cursor.moveToFirst()) {
        _result = new UploadingFileEntity();
        // `_id` is read as an int even though the insert binds it as a long.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        _result.setUpLoadFileState(_cursor.getInt(_cursorIndexOfUpLoadFileState));
        final String _tmpFilepath;
        // A NULL column stays null on the entity instead of being read as text. Every nullable
        // string column below follows this pattern.
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _tmpFilepath = null;
        } else {
          _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        _result.setFilepath(_tmpFilepath);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _result.setFilename(_tmpFilename);
        final String _tmpFileIcon;
        if (_cursor.isNull(_cursorIndexOfFileIcon)) {
          _tmpFileIcon = null;
        } else {
          _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
        }
        _result.setFileIcon(_tmpFileIcon);
        // finishedSize, userId and createTime are read with getLong, matching the long values
        // written by the adapters. The remaining numeric columns use getInt.
        _result.setFinishedSize(_cursor.getLong(_cursorIndexOfFinishedSize));
        final String _tmpPadCode;
        if (_cursor.isNull(_cursorIndexOfPadCode)) {
          _tmpPadCode = null;
        } else {
          _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
        }
        _result.setPadCode(_tmpPadCode);
        final String _tmpPadName;
        if (_cursor.isNull(_cursorIndexOfPadName)) {
          _tmpPadName = null;
        } else {
          _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
        }
        _result.setPadName(_tmpPadName);
        _result.setAutoInstall(_cursor.getInt(_cursorIndexOfAutoInstall));
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _result.setPackageName(_tmpPackageName);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _result.setMd5(_tmpMd5);
        final String _tmpFileTrack;
        if (_cursor.isNull(_cursorIndexOfFileTrack)) {
          _tmpFileTrack = null;
        } else {
          _tmpFileTrack = _cursor.getString(_cursorIndexOfFileTrack);
        }
        _result.setFileTrack(_tmpFileTrack);
        final String _tmpUploadUrl;
        if (_cursor.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null;
        } else {
          _tmpUploadUrl = _cursor.getString(_cursorIndexOfUploadUrl);
        }
        _result.setUploadUrl(_tmpUploadUrl);
        _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _result.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _result.setPadId(_cursor.getInt(_cursorIndexOfPadId));
        _result.setUnionType(_cursor.getInt(_cursorIndexOfUnionType));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, on both the found and the not-found
      // paths.
      _cursor.close();
      // Returns the query object to the shared pool. It must not be touched after this call.
      _statement.release();
    }
  }

  /**
   * Returns every task for one pad code across all users, in whatever order the database yields. A
   * null padCode binds NULL, which `=` never matches, so the result is an empty list, not null.
   */
  @Override
  public List<UploadingFileEntity> getPadCodeUpFileTask(final String padCode) {
    final String _sql = "select * from uploading_file where padCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (padCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, padCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUpLoadFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "upLoadFileState");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
      final int _cursorIndexOfFinishedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedSize");
      final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padCode");
      final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padName");
      final int _cursorIndexOfAutoInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "autoInstall");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFileTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTrack");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUrl");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPadId = CursorUtil.getColumnIndexOrThrow(_cursor, "padId");
      final int _cursorIndexOfUnionType = CursorUtil.getColumnIndexOrThrow(_cursor, "unionType");
      // The list is presized to the cursor's row count. With no matches, the loop never runs and
      // an empty list is returned.
      final List<UploadingFileEntity> _result = new ArrayList<UploadingFileEntity>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once and
      // builds a separate entity for each.
      while(_cursor.moveToNext()) {
        final UploadingFileEntity _item;
        _item = new UploadingFileEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUpLoadFileState(_cursor.getInt(_cursorIndexOfUpLoadFileState));
        final String _tmpFilepath;
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _tmpFilepath = null;
        } else {
          _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        _item.setFilepath(_tmpFilepath);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final String _tmpFileIcon;
        if (_cursor.isNull(_cursorIndexOfFileIcon)) {
          _tmpFileIcon = null;
        } else {
          _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
        }
        _item.setFileIcon(_tmpFileIcon);
        _item.setFinishedSize(_cursor.getLong(_cursorIndexOfFinishedSize));
        final String _tmpPadCode;
        if (_cursor.isNull(_cursorIndexOfPadCode)) {
          _tmpPadCode = null;
        } else {
          _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
        }
        _item.setPadCode(_tmpPadCode);
        final String _tmpPadName;
        if (_cursor.isNull(_cursorIndexOfPadName)) {
          _tmpPadName = null;
        } else {
          _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
        }
        _item.setPadName(_tmpPadName);
        _item.setAutoInstall(_cursor.getInt(_cursorIndexOfAutoInstall));
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _item.setMd5(_tmpMd5);
        final String _tmpFileTrack;
        if (_cursor.isNull(_cursorIndexOfFileTrack)) {
          _tmpFileTrack = null;
        } else {
          _tmpFileTrack = _cursor.getString(_cursorIndexOfFileTrack);
        }
        _item.setFileTrack(_tmpFileTrack);
        final String _tmpUploadUrl;
        if (_cursor.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null;
        } else {
          _tmpUploadUrl = _cursor.getString(_cursorIndexOfUploadUrl);
        }
        _item.setUploadUrl(_tmpUploadUrl);
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setPadId(_cursor.getInt(_cursorIndexOfPadId));
        _item.setUnionType(_cursor.getInt(_cursorIndexOfUnionType));
        // Each row becomes its own entity. Changing one returned item does not affect the others
        // or the database.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a user's tasks on one pad code, except those whose filepath equals the given path.
   */
  @Override
  public List<UploadingFileEntity> getUpFileTaskNotInFilepath(final String padCode,
      final String filepath, final long userId) {
    // With one placeholder, `not in (?)` behaves like `filepath != ?`. A comma-separated string is
    // compared as one value, not split into a list. Example: userId 5, padCode "A" and filepath
    // "/x" return user 5's rows on pad "A" whose filepath is anything but "/x". Rows with a NULL
    // filepath are excluded, and a null filepath argument makes the condition NULL for every row,
    // which yields an empty list.
    final String _sql = "select * from uploading_file where userId =? and padCode = ? and filepath not in (?)";
    // Three placeholders, bound in SQL order: userId first, then padCode, then filepath. This
    // differs from the method's parameter order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // userId goes to position 1 even though it is the method's last parameter. Swapping these
    // indexes would compare the wrong columns.
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (padCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, padCode);
    }
    // filepath fills the placeholder inside `not in`, bound as NULL when null. Per the SQL above,
    // NULL here returns no rows at all, not every row.
    _argIndex = 3;
    if (filepath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filepath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUpLoadFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "upLoadFileState");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
      final int _cursorIndexOfFinishedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedSize");
      final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padCode");
      final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padName");
      final int _cursorIndexOfAutoInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "autoInstall");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFileTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTrack");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUrl");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPadId = CursorUtil.getColumnIndexOrThrow(_cursor, "padId");
      final int _cursorIndexOfUnionType = CursorUtil.getColumnIndexOrThrow(_cursor, "unionType");
      // Read and copy logic is identical to getPadCodeUpFileTask. Only the filter differs.
      final List<UploadingFileEntity> _result = new ArrayList<UploadingFileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadingFileEntity _item;
        _item = new UploadingFileEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUpLoadFileState(_cursor.getInt(_cursorIndexOfUpLoadFileState));
        final String _tmpFilepath;
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _tmpFilepath = null;
        } else {
          _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        _item.setFilepath(_tmpFilepath);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final String _tmpFileIcon;
        if (_cursor.isNull(_cursorIndexOfFileIcon)) {
          _tmpFileIcon = null;
        } else {
          _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
        }
        _item.setFileIcon(_tmpFileIcon);
        _item.setFinishedSize(_cursor.getLong(_cursorIndexOfFinishedSize));
        final String _tmpPadCode;
        if (_cursor.isNull(_cursorIndexOfPadCode)) {
          _tmpPadCode = null;
        } else {
          _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
        }
        _item.setPadCode(_tmpPadCode);
        final String _tmpPadName;
        if (_cursor.isNull(_cursorIndexOfPadName)) {
          _tmpPadName = null;
        } else {
          _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
        }
        _item.setPadName(_tmpPadName);
        _item.setAutoInstall(_cursor.getInt(_cursorIndexOfAutoInstall));
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _item.setMd5(_tmpMd5);
        final String _tmpFileTrack;
        if (_cursor.isNull(_cursorIndexOfFileTrack)) {
          _tmpFileTrack = null;
        } else {
          _tmpFileTrack = _cursor.getString(_cursorIndexOfFileTrack);
        }
        _item.setFileTrack(_tmpFileTrack);
        final String _tmpUploadUrl;
        if (_cursor.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null;
        } else {
          _tmpUploadUrl = _cursor.getString(_cursorIndexOfUploadUrl);
        }
        _item.setUploadUrl(_tmpUploadUrl);
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setPadId(_cursor.getInt(_cursorIndexOfPadId));
        _item.setUnionType(_cursor.getInt(_cursorIndexOfUnionType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all of one user's tasks for one file path, possibly on several pads. A null path
   * matches nothing and returns an empty list.
   */
  @Override
  public List<UploadingFileEntity> getUpFileTaskByFilepath(final String filePath,
      final long userId) {
    // userId is bound at position 1 and the path at position 2. This is the reverse of the
    // method's parameter order.
    final String _sql = "select * from uploading_file where userId=? and filepath=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (filePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filePath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUpLoadFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "upLoadFileState");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
      final int _cursorIndexOfFinishedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedSize");
      final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padCode");
      final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padName");
      final int _cursorIndexOfAutoInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "autoInstall");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFileTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTrack");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUrl");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPadId = CursorUtil.getColumnIndexOrThrow(_cursor, "padId");
      final int _cursorIndexOfUnionType = CursorUtil.getColumnIndexOrThrow(_cursor, "unionType");
      // No matches gives an empty list, never null.
      final List<UploadingFileEntity> _result = new ArrayList<UploadingFileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadingFileEntity _item;
        _item = new UploadingFileEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUpLoadFileState(_cursor.getInt(_cursorIndexOfUpLoadFileState));
        final String _tmpFilepath;
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _tmpFilepath = null;
        } else {
          _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        _item.setFilepath(_tmpFilepath);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final String _tmpFileIcon;
        if (_cursor.isNull(_cursorIndexOfFileIcon)) {
          _tmpFileIcon = null;
        } else {
          _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
        }
        _item.setFileIcon(_tmpFileIcon);
        _item.setFinishedSize(_cursor.getLong(_cursorIndexOfFinishedSize));
        final String _tmpPadCode;
        if (_cursor.isNull(_cursorIndexOfPadCode)) {
          _tmpPadCode = null;
        } else {
          _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
        }
        _item.setPadCode(_tmpPadCode);
        final String _tmpPadName;
        if (_cursor.isNull(_cursorIndexOfPadName)) {
          _tmpPadName = null;
        } else {
          _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
        }
        _item.setPadName(_tmpPadName);
        _item.setAutoInstall(_cursor.getInt(_cursorIndexOfAutoInstall));
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _item.setMd5(_tmpMd5);
        final String _tmpFileTrack;
        if (_cursor.isNull(_cursorIndexOfFileTrack)) {
          _tmpFileTrack = null;
        } else {
          _tmpFileTrack = _cursor.getString(_cursorIndexOfFileTrack);
        }
        _item.setFileTrack(_tmpFileTrack);
        final String _tmpUploadUrl;
        if (_cursor.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null;
        } else {
          _tmpUploadUrl = _cursor.getString(_cursorIndexOfUploadUrl);
        }
        _item.setUploadUrl(_tmpUploadUrl);
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setPadId(_cursor.getInt(_cursorIndexOfPadId));
        _item.setUnionType(_cursor.getInt(_cursorIndexOfUnionType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns all of one user's tasks, oldest createTime first.
   */
  @Override
  public List<UploadingFileEntity> getAllUpFileTask(final long userId) {
    // The sort is ascending on createTime only. Rows with equal createTime come back in no
    // guaranteed order relative to each other.
    final String _sql = "select * from uploading_file where userId=? order by createTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUpLoadFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "upLoadFileState");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
      final int _cursorIndexOfFinishedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedSize");
      final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padCode");
      final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padName");
      final int _cursorIndexOfAutoInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "autoInstall");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFileTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTrack");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUrl");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPadId = CursorUtil.getColumnIndexOrThrow(_cursor, "padId");
      final int _cursorIndexOfUnionType = CursorUtil.getColumnIndexOrThrow(_cursor, "unionType");
      // The list keeps the cursor's sorted order, since items are appended in the order they are
      // read.
      final List<UploadingFileEntity> _result = new ArrayList<UploadingFileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadingFileEntity _item;
        _item = new UploadingFileEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUpLoadFileState(_cursor.getInt(_cursorIndexOfUpLoadFileState));
        final String _tmpFilepath;
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _tmpFilepath = null;
        } else {
          _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        _item.setFilepath(_tmpFilepath);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final String _tmpFileIcon;
        if (_cursor.isNull(_cursorIndexOfFileIcon)) {
          _tmpFileIcon = null;
        } else {
          _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
        }
        _item.setFileIcon(_tmpFileIcon);
        _item.setFinishedSize(_cursor.getLong(_cursorIndexOfFinishedSize));
        final String _tmpPadCode;
        if (_cursor.isNull(_cursorIndexOfPadCode)) {
          _tmpPadCode = null;
        } else {
          _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
        }
        _item.setPadCode(_tmpPadCode);
        final String _tmpPadName;
        if (_cursor.isNull(_cursorIndexOfPadName)) {
          _tmpPadName = null;
        } else {
          _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
        }
        _item.setPadName(_tmpPadName);
        _item.setAutoInstall(_cursor.getInt(_cursorIndexOfAutoInstall));
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _item.setMd5(_tmpMd5);
        final String _tmpFileTrack;
        if (_cursor.isNull(_cursorIndexOfFileTrack)) {
          _tmpFileTrack = null;
        } else {
          _tmpFileTrack = _cursor.getString(_cursorIndexOfFileTrack);
        }
        _item.setFileTrack(_tmpFileTrack);
        final String _tmpUploadUrl;
        if (_cursor.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null;
        } else {
          _tmpUploadUrl = _cursor.getString(_cursorIndexOfUploadUrl);
        }
        _item.setUploadUrl(_tmpUploadUrl);
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setPadId(_cursor.getInt(_cursorIndexOfPadId));
        _item.setUnionType(_cursor.getInt(_cursorIndexOfUnionType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one task per distinct pad code for a user, for example to list the pads that have
   * uploads.
   */
  @Override
  public List<UploadingFileEntity> getAllUpFileTaskGroupPadCode(final long userId) {
    // `group by padCode` with `select *` gives one row per pad code. In SQLite, the other columns
    // come from an unspecified row of each group. Example: if user 5 has three tasks on pad "A"
    // and one on pad "B", two entities come back, and the "A" entity's filepath could be any one
    // of the three. All rows with a NULL padCode fall into a single group.
    final String _sql = "select * from uploading_file where userId=? group by padCode";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUpLoadFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "upLoadFileState");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
      final int _cursorIndexOfFinishedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedSize");
      final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padCode");
      final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padName");
      final int _cursorIndexOfAutoInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "autoInstall");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFileTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTrack");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUrl");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPadId = CursorUtil.getColumnIndexOrThrow(_cursor, "padId");
      final int _cursorIndexOfUnionType = CursorUtil.getColumnIndexOrThrow(_cursor, "unionType");
      // Each returned entity is a full row, not a summary. Its fields other than padCode and
      // userId describe just one of the group's tasks.
      final List<UploadingFileEntity> _result = new ArrayList<UploadingFileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadingFileEntity _item;
        _item = new UploadingFileEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUpLoadFileState(_cursor.getInt(_cursorIndexOfUpLoadFileState));
        final String _tmpFilepath;
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _tmpFilepath = null;
        } else {
          _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        _item.setFilepath(_tmpFilepath);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final String _tmpFileIcon;
        if (_cursor.isNull(_cursorIndexOfFileIcon)) {
          _tmpFileIcon = null;
        } else {
          _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
        }
        _item.setFileIcon(_tmpFileIcon);
        _item.setFinishedSize(_cursor.getLong(_cursorIndexOfFinishedSize));
        final String _tmpPadCode;
        if (_cursor.isNull(_cursorIndexOfPadCode)) {
          _tmpPadCode = null;
        } else {
          _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
        }
        _item.setPadCode(_tmpPadCode);
        final String _tmpPadName;
        if (_cursor.isNull(_cursorIndexOfPadName)) {
          _tmpPadName = null;
        } else {
          _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
        }
        _item.setPadName(_tmpPadName);
        _item.setAutoInstall(_cursor.getInt(_cursorIndexOfAutoInstall));
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _item.setMd5(_tmpMd5);
        final String _tmpFileTrack;
        if (_cursor.isNull(_cursorIndexOfFileTrack)) {
          _tmpFileTrack = null;
        } else {
          _tmpFileTrack = _cursor.getString(_cursorIndexOfFileTrack);
        }
        _item.setFileTrack(_tmpFileTrack);
        final String _tmpUploadUrl;
        if (_cursor.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null;
        } else {
          _tmpUploadUrl = _cursor.getString(_cursorIndexOfUploadUrl);
        }
        _item.setUploadUrl(_tmpUploadUrl);
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setPadId(_cursor.getInt(_cursorIndexOfPadId));
        _item.setUnionType(_cursor.getInt(_cursorIndexOfUnionType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one user's tasks on one pad code. Unlike getPadCodeUpFileTask, this method also
   * filters by user. A null padCode yields an empty list.
   */
  @Override
  public List<UploadingFileEntity> getUpFileTasksByPadCode(final long userId, final String padCode) {
    // userId fills the first placeholder and padCode the second, matching the parameter order of
    // this method.
    final String _sql = "select * from uploading_file where userId=? and padCode=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    if (padCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, padCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUpLoadFileState = CursorUtil.getColumnIndexOrThrow(_cursor, "upLoadFileState");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfFileIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "fileIcon");
      final int _cursorIndexOfFinishedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "finishedSize");
      final int _cursorIndexOfPadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "padCode");
      final int _cursorIndexOfPadName = CursorUtil.getColumnIndexOrThrow(_cursor, "padName");
      final int _cursorIndexOfAutoInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "autoInstall");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfMd5 = CursorUtil.getColumnIndexOrThrow(_cursor, "md5");
      final int _cursorIndexOfFileTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "fileTrack");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadUrl");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfPadId = CursorUtil.getColumnIndexOrThrow(_cursor, "padId");
      final int _cursorIndexOfUnionType = CursorUtil.getColumnIndexOrThrow(_cursor, "unionType");
      final List<UploadingFileEntity> _result = new ArrayList<UploadingFileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadingFileEntity _item;
        _item = new UploadingFileEntity();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setUpLoadFileState(_cursor.getInt(_cursorIndexOfUpLoadFileState));
        final String _tmpFilepath;
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _tmpFilepath = null;
        } else {
          _tmpFilepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        _item.setFilepath(_tmpFilepath);
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        _item.setFilename(_tmpFilename);
        final String _tmpFileIcon;
        if (_cursor.isNull(_cursorIndexOfFileIcon)) {
          _tmpFileIcon = null;
        } else {
          _tmpFileIcon = _cursor.getString(_cursorIndexOfFileIcon);
        }
        _item.setFileIcon(_tmpFileIcon);
        _item.setFinishedSize(_cursor.getLong(_cursorIndexOfFinishedSize));
        final String _tmpPadCode;
        if (_cursor.isNull(_cursorIndexOfPadCode)) {
          _tmpPadCode = null;
        } else {
          _tmpPadCode = _cursor.getString(_cursorIndexOfPadCode);
        }
        _item.setPadCode(_tmpPadCode);
        final String _tmpPadName;
        if (_cursor.isNull(_cursorIndexOfPadName)) {
          _tmpPadName = null;
        } else {
          _tmpPadName = _cursor.getString(_cursorIndexOfPadName);
        }
        _item.setPadName(_tmpPadName);
        _item.setAutoInstall(_cursor.getInt(_cursorIndexOfAutoInstall));
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final String _tmpMd5;
        if (_cursor.isNull(_cursorIndexOfMd5)) {
          _tmpMd5 = null;
        } else {
          _tmpMd5 = _cursor.getString(_cursorIndexOfMd5);
        }
        _item.setMd5(_tmpMd5);
        final String _tmpFileTrack;
        if (_cursor.isNull(_cursorIndexOfFileTrack)) {
          _tmpFileTrack = null;
        } else {
          _tmpFileTrack = _cursor.getString(_cursorIndexOfFileTrack);
        }
        _item.setFileTrack(_tmpFileTrack);
        final String _tmpUploadUrl;
        if (_cursor.isNull(_cursorIndexOfUploadUrl)) {
          _tmpUploadUrl = null;
        } else {
          _tmpUploadUrl = _cursor.getString(_cursorIndexOfUploadUrl);
        }
        _item.setUploadUrl(_tmpUploadUrl);
        _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
        _item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
        _item.setPadId(_cursor.getInt(_cursorIndexOfPadId));
        _item.setUnionType(_cursor.getInt(_cursorIndexOfUnionType));
        _result.add(_item);
      }
      // The result holds every matching row in the order the database returned it, since the SQL
      // has no ORDER BY.
      return _result;
    } finally {
      // The cursor is closed and the query released even if reading a column threw partway through
      // the loop.
      _cursor.close();
      _statement.release();
    }
  }
}
