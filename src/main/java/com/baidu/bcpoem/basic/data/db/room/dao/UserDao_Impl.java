/*
 * Implements UserDao on the user_info_room table through Room's RoomDatabase. The constructor
 * prepares one insertion adapter and five reusable shared statements. Each write method acquires
 * its statement, binds parameters in placeholder order, runs it inside a transaction and releases
 * the statement in finally. The two reads acquire a RoomSQLiteQuery, map cursor rows to UserEntity
 * by column name, then close the cursor and release the query. Each data-access method first calls
 * assertNotSuspendingTransaction before touching the database.
 */
package com.baidu.bcpoem.basic.data.db.room.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.baidu.bcpoem.basic.data.db.room.entity.UserEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class UserDao_Impl implements UserDao {
    /**
     * Database that every statement, query and transaction here runs against; the shared
     * statements below are bound to it in the constructor.
     */
    public final RoomDatabase __db;

    /**
     * Writes one UserEntity per insert call, binding its six properties in the column order listed
     * by createQuery.
     */
    public final EntityInsertionAdapter<UserEntity> __insertionAdapterOfUserEntity;

    /**
     * A SharedSQLiteStatement compiles its SQL once and hands the same statement out on later
     * acquire calls, so each acquire must be paired with a release.
     */
    public final SharedSQLiteStatement __preparedStmtOfUpdateUseRloginTime;

    public final SharedSQLiteStatement __preparedStmtOfUpdateUserPassword;

    public final SharedSQLiteStatement __preparedStmtOfUpdateUserIconUrl;

    public final SharedSQLiteStatement __preparedStmtOfUpdateUserNickName;

    public final SharedSQLiteStatement __preparedStmtOfDeleteUserInfoFromDatabase;

    public UserDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfUserEntity = new EntityInsertionAdapter<UserEntity>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes on a unique or primary key of user_info_room
                // is replaced instead of failing, so inserting a user again overwrites the stored
                // row.
                return "INSERT OR REPLACE INTO `user_info_room` (`username`,`password`,`userid`,`iconurl`,`nickname`,`create_time`) VALUES (?,?,?,?,?,?)";
            }

            // Placeholder indexes are 1-based and follow the column list above: 1 username, 2
            // password, 3 userid, 4 iconurl, 5 nickname, 6 create_time. Null strings go through
            // bindNull and are stored as SQL NULL.
            @Override
            public void bind(SupportSQLiteStatement stmt, UserEntity value) {
                if (value.getUsername() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUsername());
                }
                if (value.getPassword() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPassword());
                }
                if (value.getUserid() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserid());
                }
                if (value.getIconurl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIconurl());
                }
                if (value.getNickname() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getNickname());
                }
                // create_time has no null branch, unlike the string columns, and is always bound
                // as an integer.
                stmt.bindLong(6, value.getCreate_time());
            }
        };
        this.__preparedStmtOfUpdateUseRloginTime = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Each update statement takes the new value as parameter 1 and the userid as
                // parameter 2; the update methods bind in that order.
                final String _query = "update user_info_room set create_time=? where userid=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUserPassword = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update user_info_room set password=? where userid=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUserIconUrl = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update user_info_room set iconurl=? where userid=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateUserNickName = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "update user_info_room set nickname=? where userid=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteUserInfoFromDatabase = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Its single parameter is the userid; every row with that userid is removed.
                final String _query = "delete from user_info_room where userid=?";
                return _query;
            }
        };
    }

    @Override
    public void insertNewUserIntoDataBase(final UserEntity userInfoEntity) {
        __db.assertNotSuspendingTransaction();
        // The insert runs in a transaction; endTransaction in finally commits only if
        // setTransactionSuccessful was reached, otherwise the insert is rolled back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfUserEntity.insert(userInfoEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateUseRloginTime(final String userId, final long time) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released only in the finally
        // block, after endTransaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUseRloginTime.acquire();
        int _argIndex = 1;
        // Example: updateUseRloginTime("u1", 5000L) binds 5000 to placeholder 1 and "u1" to
        // placeholder 2, running update user_info_room set create_time=5000 where userid='u1'.
        _stmt.bindLong(_argIndex, time);
        _argIndex = 2;
        // A null userId binds NULL, and userid=NULL is never true in SQL, so no row is updated.
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
            // The affected-row count is discarded, so an unknown userid updates nothing and raises
            // no error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Releasing the statement here lets the next call reuse it, and it runs even when the
            // update throws.
            __preparedStmtOfUpdateUseRloginTime.release(_stmt);
        }
    }

    @Override
    public void updateUserPassword(final String userId, final String password) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserPassword.acquire();
        int _argIndex = 1;
        // A null password is stored as SQL NULL for the matching row; placeholder 2 still takes
        // the userid.
        if (password == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, password);
        }
        _argIndex = 2;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
            // Same acquire, bind, transaction and release pattern as updateUseRloginTime; a userid
            // with no row leaves the table unchanged.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUserPassword.release(_stmt);
        }
    }

    @Override
    public void updateUserIconUrl(final String userId, final String iconUrl) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserIconUrl.acquire();
        int _argIndex = 1;
        // A null iconUrl clears the column to NULL.
        if (iconUrl == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, iconUrl);
        }
        _argIndex = 2;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUserIconUrl.release(_stmt);
        }
    }

    @Override
    public void updateUserNickName(final String userId, final String nickName) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserNickName.acquire();
        int _argIndex = 1;
        // A null nickName clears the column to NULL.
        if (nickName == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, nickName);
        }
        _argIndex = 2;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfUpdateUserNickName.release(_stmt);
        }
    }

    @Override
    public void deleteUserInfoFromDatabase(final String userId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserInfoFromDatabase.acquire();
        int _argIndex = 1;
        // A null userId deletes nothing, because userid=NULL matches no row.
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
            // Every row whose userid matches is deleted inside the transaction; with none, the
            // call completes quietly.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteUserInfoFromDatabase.release(_stmt);
        }
    }

    @Override
    public List<UserEntity> getUserInfoFromDatabase() {
        // Returns all users, newest create_time first.
        final String _sql = "select * from user_info_room order by create_time desc";
        // The query is acquired with zero bound arguments because this SQL has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query on the database directly, with no cancellation signal; the returned
        // cursor must be closed, which the finally block does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are looked up by name rather than position, and a missing column throws
            // before any row is read.
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
            final int _cursorIndexOfIconurl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconurl");
            final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            // Sized to the row count; an empty table yields an empty list, never null.
            final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserEntity _item;
                _item = new UserEntity();
                final String _tmpUsername;
                // Each string column keeps SQL NULL as Java null instead of reading it with
                // getString.
                _tmpUsername = _cursor.isNull(_cursorIndexOfUsername) ? null : _cursor.getString(_cursorIndexOfUsername);
                _item.setUsername(_tmpUsername);
                final String _tmpPassword;
                _tmpPassword = _cursor.isNull(_cursorIndexOfPassword) ? null : _cursor.getString(_cursorIndexOfPassword);
                _item.setPassword(_tmpPassword);
                final String _tmpUserid;
                _tmpUserid = _cursor.isNull(_cursorIndexOfUserid) ? null : _cursor.getString(_cursorIndexOfUserid);
                _item.setUserid(_tmpUserid);
                final String _tmpIconurl;
                _tmpIconurl = _cursor.isNull(_cursorIndexOfIconurl) ? null : _cursor.getString(_cursorIndexOfIconurl);
                _item.setIconurl(_tmpIconurl);
                final String _tmpNickname;
                _tmpNickname = _cursor.isNull(_cursorIndexOfNickname) ? null : _cursor.getString(_cursorIndexOfNickname);
                _item.setNickname(_tmpNickname);
                final long _tmpCreate_time;
                // create_time is read as a long without a null check.
                _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
                _item.setCreate_time(_tmpCreate_time);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query happen even if row mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public UserEntity getUserInfoFromDatabase(final String userId) {
        final String _sql = "select * from user_info_room where userid=?";
        // One argument slot is reserved for the userid placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null userId binds NULL, which matches no row, so the method returns null.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
            final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
            final int _cursorIndexOfUserid = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
            final int _cursorIndexOfIconurl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconurl");
            final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
            final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final UserEntity _result;
            // Only the first row is mapped: if several rows share the userid, the rest are
            // ignored, and with no row the result is null.
            if (_cursor.moveToFirst()) {
                _result = new UserEntity();
                final String _tmpUsername;
                _tmpUsername = _cursor.isNull(_cursorIndexOfUsername) ? null : _cursor.getString(_cursorIndexOfUsername);
                _result.setUsername(_tmpUsername);
                final String _tmpPassword;
                _tmpPassword = _cursor.isNull(_cursorIndexOfPassword) ? null : _cursor.getString(_cursorIndexOfPassword);
                _result.setPassword(_tmpPassword);
                final String _tmpUserid;
                _tmpUserid = _cursor.isNull(_cursorIndexOfUserid) ? null : _cursor.getString(_cursorIndexOfUserid);
                _result.setUserid(_tmpUserid);
                final String _tmpIconurl;
                _tmpIconurl = _cursor.isNull(_cursorIndexOfIconurl) ? null : _cursor.getString(_cursorIndexOfIconurl);
                _result.setIconurl(_tmpIconurl);
                final String _tmpNickname;
                _tmpNickname = _cursor.isNull(_cursorIndexOfNickname) ? null : _cursor.getString(_cursorIndexOfNickname);
                _result.setNickname(_tmpNickname);
                final long _tmpCreate_time;
                _tmpCreate_time = _cursor.getLong(_cursorIndexOfCreateTime);
                _result.setCreate_time(_tmpCreate_time);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converters are needed, because every column maps to a String or a long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
