/*
 * Stores and reads app package records in the app_bean table through a Room database handle. The
 * constructor builds one insertion adapter that maps each entity field to a numbered placeholder.
 * saveApkDetail runs that adapter inside a transaction, and queryAll maps every row of the table
 * back into a new entity. Both methods block the caller and first check that no suspending
 * transaction is open on the database. No type converters are involved, since each column is bound
 * as a string or an integer.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.baidu.bcpoem.basic.data.db.room.entity.ApkDetailEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ApkDetailDao_Impl implements ApkDetailDao {
  /**
   * Database handle used by every method here, for transactions as well as compiled statements.
   */
  public final RoomDatabase __db;

  /**
   * Built once per DAO instance; the adapter compiles its INSERT on first use and reuses it for
   * later saves.
   */
  public final EntityInsertionAdapter<ApkDetailEntity> __insertionAdapterOfApkDetailEntity;

  public ApkDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfApkDetailEntity = new EntityInsertionAdapter<ApkDetailEntity>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders in the same order as the column list; the indices in bind below must
        // follow this order, so adding or moving a column means changing both. OR REPLACE makes a
        // row that clashes on a key overwrite the existing one rather than fail.
        return "INSERT OR REPLACE INTO `app_bean` (`id`,`name`,`apkSize`,`icon`,`downloadUrl`,`apkVersion`,`updateTime`,`content`,`packageName`,`downloadProgress`,`downloadState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ApkDetailEntity value) {
        // The id is bound as given, with no mapping of 0 to NULL, so an entity saved with id 0 is
        // stored under 0 and, if id is the table's key, a second such save replaces the first.
        stmt.bindLong(1, value.getId());
        // Nullable text fields go in as SQL NULL, because bindString does not accept a null value.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getApkSize() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getApkSize());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIcon());
        }
        if (value.getDownloadUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDownloadUrl());
        }
        if (value.getApkVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getApkVersion());
        }
        // updateTime is a boxed Long; checking for null first keeps it from being unboxed, and a
        // non-null value is stored as an integer.
        if (value.getUpdateTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getUpdateTime());
        }
        if (value.getContent() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContent());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPackageName());
        }
        // Progress and state are bound with no null check and are written as integers on every
        // save.
        stmt.bindLong(10, value.getDownloadProgress());
        stmt.bindLong(11, value.getDownloadState());
      }
    };
  }

  @Override
  public void saveApkDetail(final ApkDetailEntity appDetailEntity) {
    // Throws before any work if a suspending transaction is open on this database, so the blocking
    // insert is not mixed into it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      this.__insertionAdapterOfApkDetailEntity.insert(appDetailEntity);
      // Marking success commits the insert when endTransaction runs; if insert throws, this line
      // is skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ApkDetailEntity> queryAll() {
    final String _sql = "SELECT * FROM app_bean";
    // Zero bind arguments because the query has no placeholders; the pooled statement is handed
    // back by release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for the cursor itself rather than a copy, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the table lacks a column, so a schema mismatch fails here instead of filling the wrong
      // fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfApkSize = CursorUtil.getColumnIndexOrThrow(_cursor, "apkSize");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadUrl");
      final int _cursorIndexOfApkVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "apkVersion");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
      final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
      // Pre-sized from the row count; an empty table gives an empty list, not null.
      final List<ApkDetailEntity> _result = new ArrayList<ApkDetailEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ApkDetailEntity _item;
        _item = new ApkDetailEntity();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpApkSize;
        if (_cursor.isNull(_cursorIndexOfApkSize)) {
          _tmpApkSize = null;
        } else {
          _tmpApkSize = _cursor.getString(_cursorIndexOfApkSize);
        }
        _item.setApkSize(_tmpApkSize);
        final String _tmpIcon;
        if (_cursor.isNull(_cursorIndexOfIcon)) {
          _tmpIcon = null;
        } else {
          _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        }
        _item.setIcon(_tmpIcon);
        final String _tmpDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _tmpDownloadUrl = null;
        } else {
          _tmpDownloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        _item.setDownloadUrl(_tmpDownloadUrl);
        final String _tmpApkVersion;
        if (_cursor.isNull(_cursorIndexOfApkVersion)) {
          _tmpApkVersion = null;
        } else {
          _tmpApkVersion = _cursor.getString(_cursorIndexOfApkVersion);
        }
        _item.setApkVersion(_tmpApkVersion);
        // Read into a Long so a NULL column stays null instead of turning into a number.
        final Long _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpPackageName;
        if (_cursor.isNull(_cursorIndexOfPackageName)) {
          _tmpPackageName = null;
        } else {
          _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
        }
        _item.setPackageName(_tmpPackageName);
        final int _tmpDownloadProgress;
        _tmpDownloadProgress = _cursor.getInt(_cursorIndexOfDownloadProgress);
        _item.setDownloadProgress(_tmpDownloadProgress);
        final int _tmpDownloadState;
        _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);
        _item.setDownloadState(_tmpDownloadState);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen even when mapping a row throws, so
      // neither is left open.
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
