/*
 * Stores and reads rows of the upload_apk table through one RoomDatabase. An insertion adapter
 * writes whole entities, four reusable delete statements remove rows by table, by package name or
 * by file name, and a query maps every row back into an UploadApkEntity. Each write runs in its
 * own transaction that is marked successful only after the statement completes, so an exception
 * makes endTransaction roll the change back. Shared delete statements are acquired before use and
 * released in finally so a later call can reuse them.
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

import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UploadApkDao_Impl implements UploadApkDao {
  /**
   * Database handle shared by every adapter, statement and query below; all transactions begin and
   * end on it.
   */
  public final RoomDatabase __db;

  /**
   * Turns an UploadApkEntity into one INSERT OR REPLACE row; the bind indexes in bind() must
   * follow the column order in createQuery() or values land in the wrong columns.
   */
  public final EntityInsertionAdapter<UploadApkEntity> __insertionAdapterOfUploadApkEntity;

  /**
   * Each SharedSQLiteStatement compiles its query once and hands it out through acquire, so every
   * acquire needs a matching release.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteTable;

  public final SharedSQLiteStatement __preparedStmtOfDeleteUpLoadFile;

  /**
   * Narrower package-name delete that also requires a matching isInstall value.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteUpLoadFile_1;

  public final SharedSQLiteStatement __preparedStmtOfDeleteByFileName;

  public UploadApkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUploadApkEntity = new EntityInsertionAdapter<UploadApkEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is written with a NULL
        // _id, while an id such as 7 is written as 7 and replaces any row that conflicts with it.
        return "INSERT OR REPLACE INTO `upload_apk` (`_id`,`ApkName`,`ApkPackageName`,`ApkPath`,`ApkSize`,`iconDrawable`,`size`,`isInstall`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadApkEntity value) {
        // Indexes 1 to 8 follow the INSERT column list; a string getter that returns null is bound
        // as SQL NULL instead of calling bindString.
        stmt.bindLong(1, value.getId());
        if (value.getApkName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getApkName());
        }
        if (value.getApkPackageName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getApkPackageName());
        }
        if (value.getApkPath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getApkPath());
        }
        if (value.getApkSize() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getApkSize());
        }
        if (value.getIconDrawable() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIconDrawable());
        }
        // size and isInstall are primitives, so they are bound without a null check.
        stmt.bindLong(7, value.getSize());
        stmt.bindLong(8, value.getIsInstall());
      }
    };
    this.__preparedStmtOfDeleteTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM upload_apk";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUpLoadFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite matches column names without regard to case, so apkPackageName here is the same
        // column the insert writes as ApkPackageName.
        final String _query = "DELETE FROM upload_apk where apkPackageName = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUpLoadFile_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM upload_apk where apkPackageName = ? and isInstall=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByFileName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM upload_apk where apkName = ? and isInstall=?";
        return _query;
      }
    };
  }

  /**
   * If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
   * back.
   */
  @Override
  public void insertUpApk(final UploadApkEntity uploadApkEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadApkEntity.insert(uploadApkEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list is written in one transaction, so a failure on any element leaves none of them
   * stored.
   */
  @Override
  public void insertUpApk(final List<UploadApkEntity> upApkList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUploadApkEntity.insert(upApkList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released after it ends in finally, so the statement
    // returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTable.release(_stmt);
    }
  }

  @Override
  public void deleteUpLoadFile(final String apkPackageName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUpLoadFile.acquire();
    int _argIndex = 1;
    // A null package name is bound as NULL; since a comparison with NULL is never true in SQL, the
    // delete then removes no rows.
    if (apkPackageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, apkPackageName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUpLoadFile.release(_stmt);
    }
  }

  @Override
  public void deleteUpLoadFile(final String apkPackageName, final int install) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUpLoadFile_1.acquire();
    int _argIndex = 1;
    if (apkPackageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, apkPackageName);
    }
    // Second placeholder is isInstall: with install 1, only rows whose package matches and whose
    // isInstall is 1 are removed.
    _argIndex = 2;
    _stmt.bindLong(_argIndex, install);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUpLoadFile_1.release(_stmt);
    }
  }

  @Override
  public void deleteByFileName(final String apkName, final int install) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFileName.acquire();
    int _argIndex = 1;
    if (apkName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, apkName);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, install);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByFileName.release(_stmt);
    }
  }

  /**
   * Reads every row with no filter or ordering; an empty table yields an empty list.
   */
  @Override
  public List<UploadApkEntity> getAllUpApkList() {
    final String _sql = "SELECT * FROM upload_apk";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once before the loop, and a missing column throws
      // instead of reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfApkName = CursorUtil.getColumnIndexOrThrow(_cursor, "ApkName");
      final int _cursorIndexOfApkPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "ApkPackageName");
      final int _cursorIndexOfApkPath = CursorUtil.getColumnIndexOrThrow(_cursor, "ApkPath");
      final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "ApkSize");
      final int _cursorIndexOfIconDrawable = CursorUtil.getColumnIndexOrThrow(_cursor, "iconDrawable");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfIsInstall = CursorUtil.getColumnIndexOrThrow(_cursor, "isInstall");
      final List<UploadApkEntity> _result = new ArrayList<UploadApkEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadApkEntity _item;
        _item = new UploadApkEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpApkName;
        if (_cursor.isNull(_cursorIndexOfApkName)) {
          _tmpApkName = null;
        } else {
          _tmpApkName = _cursor.getString(_cursorIndexOfApkName);
        }
        _item.setApkName(_tmpApkName);
        final String _tmpApkPackageName;
        if (_cursor.isNull(_cursorIndexOfApkPackageName)) {
          _tmpApkPackageName = null;
        } else {
          _tmpApkPackageName = _cursor.getString(_cursorIndexOfApkPackageName);
        }
        _item.setApkPackageName(_tmpApkPackageName);
        final String _tmpApkPath;
        if (_cursor.isNull(_cursorIndexOfApkPath)) {
          _tmpApkPath = null;
        } else {
          _tmpApkPath = _cursor.getString(_cursorIndexOfApkPath);
        }
        _item.setApkPath(_tmpApkPath);
        final String _tmpApkSize;
        if (_cursor.isNull(_cursorIndexOfApkSize)) {
          _tmpApkSize = null;
        } else {
          _tmpApkSize = _cursor.getString(_cursorIndexOfApkSize);
        }
        _item.setApkSize(_tmpApkSize);
        final String _tmpIconDrawable;
        if (_cursor.isNull(_cursorIndexOfIconDrawable)) {
          _tmpIconDrawable = null;
        } else {
          _tmpIconDrawable = _cursor.getString(_cursorIndexOfIconDrawable);
        }
        _item.setIconDrawable(_tmpIconDrawable);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        _item.setSize(_tmpSize);
        final int _tmpIsInstall;
        _tmpIsInstall = _cursor.getInt(_cursorIndexOfIsInstall);
        _item.setIsInstall(_tmpIsInstall);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both return and exception, so the cursor is closed and the pooled query released
      // either way.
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
