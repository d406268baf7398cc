package com.baidu.bcpoem.basic.data.db.room.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.baidu.bcpoem.basic.data.db.room.dao.ApkDetailDao;
import com.baidu.bcpoem.basic.data.db.room.dao.ClipboardDao;
import com.baidu.bcpoem.basic.data.db.room.dao.PhoneHistoryDao;
import com.baidu.bcpoem.basic.data.db.room.dao.RequestTimeDao;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadApkDao;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadFileDao;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadFileDoneDao;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadFileGroupDao;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadOneDayFileDao;
import com.baidu.bcpoem.basic.data.db.room.dao.UserDao;
import com.baidu.bcpoem.basic.data.db.room.dao.ApkDetailDao_Impl;
import com.baidu.bcpoem.basic.data.db.room.dao.ClipboardDao_Impl;
import com.baidu.bcpoem.basic.data.db.room.dao.PhoneHistoryDao_Impl;
import com.baidu.bcpoem.basic.data.db.room.dao.RequestTimeDao_Impl;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadApkDao_Impl;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadFileDao_Impl;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadFileDoneDao_Impl;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadFileGroupDao_Impl;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadOneDayFileDao_Impl;
import com.baidu.bcpoem.basic.data.db.room.dao.UserDao_Impl;

import java.util.HashMap;

/**
 * RFDatabase's implementation: the schema of version 2 (the entities' tables) and one instance of
 * each DAO. Version 1 databases are brought up by RFDatabase.migrate1to2.
 */
public final class RFDatabase_Impl extends RFDatabase {
    public static final int VERSION = 2;
    public static final String IDENTITY_HASH = "rfdatabase-schema-2";
    public static final String[] TABLES = {"app_bean", "clipboard", "phone_history", "request_time_entity", "upload_apk", "uploading_file", "upload_done_file", "uploading_file_group", "upload_one_day_file", "user_info_room"};
    public static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `app_bean` (`id` INTEGER NOT NULL, `name` TEXT, `apkSize` TEXT, `icon` TEXT, `downloadUrl` TEXT, `apkVersion` TEXT, `updateTime` INTEGER, `content` TEXT, `packageName` TEXT, `downloadProgress` INTEGER NOT NULL, `downloadState` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `clipboard` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `create_time` INTEGER NOT NULL, `is_lock` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `phone_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone` TEXT)",
            "CREATE TABLE IF NOT EXISTS `request_time_entity` (`lastRequestTime` INTEGER NOT NULL, PRIMARY KEY(`lastRequestTime`))",
            "CREATE TABLE IF NOT EXISTS `upload_apk` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ApkName` TEXT, `ApkPackageName` TEXT, `ApkPath` TEXT, `ApkSize` TEXT, `iconDrawable` TEXT, `size` INTEGER NOT NULL, `isInstall` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `uploading_file` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `upLoadFileState` INTEGER NOT NULL, `filepath` TEXT, `filename` TEXT, `fileIcon` TEXT, `finishedSize` INTEGER NOT NULL, `padCode` TEXT, `padName` TEXT, `autoInstall` INTEGER NOT NULL, `packageName` TEXT, `md5` TEXT, `fileTrack` TEXT, `uploadUrl` TEXT, `userId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `padId` INTEGER NOT NULL, `unionType` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `upload_done_file` (`createTimeStr` TEXT, `filepath` TEXT, `fileName` TEXT, `padCode` TEXT, `taskId` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `fileIcon` TEXT, `status` INTEGER NOT NULL, `unionType` INTEGER NOT NULL, `uploadId` TEXT, `uploadStatusStr` TEXT, PRIMARY KEY(`taskId`))",
            "CREATE TABLE IF NOT EXISTS `uploading_file_group` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filepath` TEXT, `filename` TEXT, `fileIcon` TEXT, `packageName` TEXT, `upLoadFileState` INTEGER NOT NULL, `md5` TEXT, `totalPadCount` INTEGER NOT NULL, `userId` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `upload_one_day_file` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `filepath` TEXT, `fileName` TEXT, `fileSize` INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS `user_info_room` (`username` TEXT, `password` TEXT, `userid` TEXT NOT NULL, `iconurl` TEXT, `nickname` TEXT, `create_time` INTEGER NOT NULL, PRIMARY KEY(`userid`))",
    };

    private volatile ApkDetailDao _apkDetailDao;
    private volatile ClipboardDao _clipboardDao;
    private volatile PhoneHistoryDao _phoneHistoryDao;
    private volatile RequestTimeDao _requestTimeDao;
    private volatile UploadApkDao _uploadApkDao;
    private volatile UploadFileDao _uploadFileDao;
    private volatile UploadFileDoneDao _uploadFileDoneDao;
    private volatile UploadFileGroupDao _uploadFileGroupDao;
    private volatile UploadOneDayFileDao _uploadOneDayFileDao;
    private volatile UserDao _userDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                for (String sql : CREATE_TABLES) {
                    db.execSQL(sql);
                }
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ApkDetailDao apkDetailDao() {
        if (_apkDetailDao == null) {
            synchronized (this) {
                if (_apkDetailDao == null) {
                    _apkDetailDao = new ApkDetailDao_Impl(this);
                }
            }
        }
        return _apkDetailDao;
    }

    @Override
    public ClipboardDao clipboard() {
        if (_clipboardDao == null) {
            synchronized (this) {
                if (_clipboardDao == null) {
                    _clipboardDao = new ClipboardDao_Impl(this);
                }
            }
        }
        return _clipboardDao;
    }

    @Override
    public PhoneHistoryDao phoneHistory() {
        if (_phoneHistoryDao == null) {
            synchronized (this) {
                if (_phoneHistoryDao == null) {
                    _phoneHistoryDao = new PhoneHistoryDao_Impl(this);
                }
            }
        }
        return _phoneHistoryDao;
    }

    @Override
    public RequestTimeDao requestTimeDao() {
        if (_requestTimeDao == null) {
            synchronized (this) {
                if (_requestTimeDao == null) {
                    _requestTimeDao = new RequestTimeDao_Impl(this);
                }
            }
        }
        return _requestTimeDao;
    }

    @Override
    public UploadApkDao uploadApkDao() {
        if (_uploadApkDao == null) {
            synchronized (this) {
                if (_uploadApkDao == null) {
                    _uploadApkDao = new UploadApkDao_Impl(this);
                }
            }
        }
        return _uploadApkDao;
    }

    @Override
    public UploadFileDao uploadFileDao() {
        if (_uploadFileDao == null) {
            synchronized (this) {
                if (_uploadFileDao == null) {
                    _uploadFileDao = new UploadFileDao_Impl(this);
                }
            }
        }
        return _uploadFileDao;
    }

    @Override
    public UploadFileDoneDao uploadFileDoneDao() {
        if (_uploadFileDoneDao == null) {
            synchronized (this) {
                if (_uploadFileDoneDao == null) {
                    _uploadFileDoneDao = new UploadFileDoneDao_Impl(this);
                }
            }
        }
        return _uploadFileDoneDao;
    }

    @Override
    public UploadFileGroupDao uploadFileGroupDao() {
        if (_uploadFileGroupDao == null) {
            synchronized (this) {
                if (_uploadFileGroupDao == null) {
                    _uploadFileGroupDao = new UploadFileGroupDao_Impl(this);
                }
            }
        }
        return _uploadFileGroupDao;
    }

    @Override
    public UploadOneDayFileDao uploadOneDayFileDao() {
        if (_uploadOneDayFileDao == null) {
            synchronized (this) {
                if (_uploadOneDayFileDao == null) {
                    _uploadOneDayFileDao = new UploadOneDayFileDao_Impl(this);
                }
            }
        }
        return _uploadOneDayFileDao;
    }

    @Override
    public UserDao userDao() {
        if (_userDao == null) {
            synchronized (this) {
                if (_userDao == null) {
                    _userDao = new UserDao_Impl(this);
                }
            }
        }
        return _userDao;
    }
}
