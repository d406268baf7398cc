/*
 * Keeps one process-wide Room database over the file user.db and exposes its DAOs. getDatabase
 * builds it lazily under double-checked locking, with destructive fallback, main-thread queries
 * allowed, the 1-to-2 migration and a creation callback. If building throws, the error is logged
 * and null is returned until a later call succeeds. destroyInstance closes the shared database and
 * clears the reference under the same lock.
 */
package com.baidu.bcpoem.basic.data.db.room.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import com.baidu.bcpoem.base.utils.FileLogger;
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
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class RFDatabase extends RoomDatabase {
    public static final String TAG = "RFDatabase";
    /**
     * volatile makes the reference written inside the synchronized block visible to threads that
     * read it in the unlocked first check.
     */
    public static volatile RFDatabase sInstance = null;

    public abstract UserDao userDao();

    public abstract PhoneHistoryDao phoneHistory();

    public abstract UploadFileDao uploadFileDao();

    public abstract UploadFileDoneDao uploadFileDoneDao();

    public abstract ClipboardDao clipboard();

    public abstract UploadApkDao uploadApkDao();

    public abstract ApkDetailDao apkDetailDao();

    public abstract UploadOneDayFileDao uploadOneDayFileDao();

    public abstract UploadFileGroupDao uploadFileGroupDao();

    public abstract RequestTimeDao requestTimeDao();

    /**
     * Room runs this when it opens a version-1 database as version 2; any exception from the SQL
     * is logged and not rethrown.
     */
    public static Migration migrate1to2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                Rlog.e(TAG, "MIGRATION_1_2");
                FileLogger.log2File("MIGRATION_1_2");
                MigrateSQL.migrate1to2(database);
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
                FileLogger.log2File("execute migration sql 1_2 exception: ", e);
            }
        }
    };

    public static RFDatabase getDatabase(Context context) {
        // The unlocked check skips synchronization once the database exists; the second check
        // inside the lock ensures only one thread builds it.
        if (sInstance == null) {
            synchronized (RFDatabase.class) {
                if (sInstance == null) {
                    try {
                        FileLogger.log2File("RFDatabase instance initiation start...");
                        //数据库名"user.db"
                        RoomDatabase.Builder<RFDatabase> builder = Room.databaseBuilder(context.getApplicationContext(),
                                RFDatabase.class, "user.db");
                        // When no registered migration covers the on-disk version, Room drops and
                        // recreates the tables, losing their data.
                        builder.fallbackToDestructiveMigration();
                        // Without this, Room throws when a query runs on the main thread, and the
                        // DAO methods here are blocking calls.
                        builder.allowMainThreadQueries();
                        // For the 1-to-2 step this migration is used instead of the destructive
                        // fallback.
                        builder.addMigrations(migrate1to2);
                        // onCreate fires only when the database file is first created, not on
                        // every open.
                        RoomDatabase.Callback callback = new RoomDatabase.Callback() {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                                super.onCreate(db);
                                Rlog.e(TAG, "execute onCreate");
                            }
                        };
                        builder.addCallback(callback);
                        sInstance = builder.build();
                        FileLogger.log2File("RFDatabase instance initiation finished...");
                    } catch (Exception e) {
                        // On failure sInstance stays null, so this call returns null and the next
                        // call tries to build again.
                        SystemPrintUtil.out(e.getMessage());
                        FileLogger.log2File("RFDatabase instance initiation exception: ", e);
                    }
                }
            }
        }
        return sInstance;
    }

    /**
     * This closes the shared instance and clears the shared reference. The next getDatabase call builds a new instance.
     */
    public void destroyInstance() {
        // Uses the same monitor as getDatabase, so closing cannot interleave with a build; it
        // closes the shared instance, whichever object this method is called on.
        synchronized (RFDatabase.class) {
            if (sInstance != null) {
                sInstance.close();
            }
            sInstance = null;
        }
    }
}
