/*
 * Saves download progress rows through DBHelper and reads them back into DownloadInfo objects. One
 * process-wide instance, built on the application context, opens database handles on first use and
 * keeps them in fields until closeDatabase releases them. Rows are matched on url, path, md5 and
 * usually userId, with a null md5 or userId looked up as an empty string. Database errors are
 * printed and swallowed, so callers get a zero count, an unchanged object or an empty list instead
 * of an exception.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.download.db.DBHelper;
import com.baidu.bcpoem.libnetwork.util.NLog;

import java.util.ArrayList;
import java.util.List;

public class DownloadDaoImpl implements DownloadDao {

    /**
     * volatile makes the double-checked creation in getInstance hand other threads a fully built
     * instance.
     */
    public static volatile DownloadDaoImpl sInstance;
    public DBHelper dbHelper;
    /**
     * Shared handles, opened by the first query or write and reused by every later call until
     * closeDatabase sets them to null.
     */
    public SQLiteDatabase readableDatabase = null;
    public SQLiteDatabase writableDatabase = null;

    public DownloadDaoImpl(Context context) {
        this.dbHelper = new DBHelper(context);
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from building two
     * instances; the application context is stored, not the caller's context.
     */
    public static DownloadDaoImpl getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DownloadInfo.class) {
                if (sInstance == null) {
                    sInstance = new DownloadDaoImpl(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * 处理单条查询的结果
     */
    private DownloadInfo handleSingleQueryResult(Cursor cursor, DownloadInfo info) {
        // Reads the current cursor row by column name and copies each value into info, overwriting
        // what it held; the cursor must already be positioned on a row.
        String userId = cursor.getString(cursor.getColumnIndex("userId"));
        String fileUrl = cursor.getString(cursor.getColumnIndex("fileUrl"));
        String fileLocalPath = cursor.getString(cursor.getColumnIndex("fileLocalPath"));
        String md5 = cursor.getString(cursor.getColumnIndex("md5"));
        long totalLength = cursor.getLong(cursor.getColumnIndex("totalLength"));
        long alreadyLength = cursor.getLong(cursor.getColumnIndex("alreadyLength"));
        info.setUserId(userId);
        info.setFileUrl(fileUrl);
        info.setFileLocalPath(fileLocalPath);
        info.setMd5(md5);
        info.setTotalLength(totalLength);
        info.setAlreadyLength(alreadyLength);
        return info;
    }

    /**
     * Closes whichever handles are open; the finally block clears both fields even if close
     * throws, so the next call opens a new handle.
     */
    @Override
    public void closeDatabase() {
        try {
            if (readableDatabase != null) {
                readableDatabase.close();
            }
            if (writableDatabase != null) {
                writableDatabase.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            readableDatabase = null;
            writableDatabase = null;
        }
    }

    @Override
    public synchronized int delete(DownloadInfo downloadInfo) {
        String userId = downloadInfo.getUserId();
        String url = downloadInfo.getFileUrl();
        String fileLocalPath = downloadInfo.getFileLocalPath();
        String md5 = downloadInfo.getMd5();
        int b = 0;
        // A null md5 or userId becomes "", matching how updateOrInsert stores a null md5; url and
        // path are bound as given.
        String[] selectionArgs = new String[]{url, fileLocalPath, md5 == null ? "" : md5, userId == null ? "" : userId};
        try {
            if (writableDatabase == null) {
                writableDatabase = dbHelper.getReadableDatabase();
            }
            // Returns the number of rows removed: 0 when nothing matched or the delete threw.
            b = writableDatabase.delete(DBHelper.TABLE_NAME,
                    "fileUrl = ? and fileLocalPath = ? and md5 = ? and userId = ?", selectionArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    @Override
    public synchronized DownloadInfo query(DownloadInfo downloadInfo) {
        String userId = downloadInfo.getUserId();
        String url = downloadInfo.getFileUrl();
        String fileLocalPath = downloadInfo.getFileLocalPath();
        String md5 = downloadInfo.getMd5();
        String[] selectionArgs = new String[]{url, fileLocalPath, md5 == null ? "" : md5, userId == null ? "" : userId};
        Cursor cursor = null;
        try {
            if (readableDatabase == null) {
                readableDatabase = dbHelper.getReadableDatabase();
            }
            cursor = readableDatabase.query(DBHelper.TABLE_NAME, null,
                    "fileUrl = ? and fileLocalPath = ? and md5 = ? and userId = ?", selectionArgs, null, null, null);
            // Every matching row is copied into the same object, so when several rows match, the
            // last row's values win.
            while (cursor.moveToNext()) {
                downloadInfo = handleSingleQueryResult(cursor, downloadInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // 结果为空 则返回原始的对象（用户未下载改资源）
        return downloadInfo;
    }

    @Override
    public List<DownloadInfo> queryAll(String userId) {
        // A null userId is looked up as "", so it finds rows whose userId is stored as an empty
        // string.
        String[] selectionArgs = new String[]{userId == null ? "" : userId};
        List<DownloadInfo> infoList = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (readableDatabase == null) {
                readableDatabase = dbHelper.getReadableDatabase();
            }
            cursor = readableDatabase.query(DBHelper.TABLE_NAME, null, "userId = ?", selectionArgs,
                    null, null, null);
            while (cursor.moveToNext()) {
                // A new DownloadInfo for each row keeps the list entries independent of one
                // another.
                DownloadInfo info = new DownloadInfo();
                DownloadInfo downloadInfo = handleSingleQueryResult(cursor, info);
                infoList.add(downloadInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return infoList;
    }

    @Override
    public synchronized void updateOrInsert(DownloadInfo downloadInfo) {
        ContentValues values = new ContentValues();
        values.put("userId", downloadInfo.getUserId());
        values.put("fileUrl", downloadInfo.getFileUrl());
        values.put("fileLocalPath", downloadInfo.getFileLocalPath());
        values.put("md5", downloadInfo.getMd5() == null ? "" : downloadInfo.getMd5());
        values.put("totalLength", downloadInfo.getTotalLength());
        values.put("alreadyLength", downloadInfo.getAlreadyLength());
        // The update key has no userId, so an existing row with the same url, path and md5 is
        // overwritten, its userId included, whichever user it belonged to.
        String[] selectionArgs = new String[]{downloadInfo.getFileUrl(), downloadInfo.getFileLocalPath(), downloadInfo.getMd5() == null ? "" : downloadInfo.getMd5()};
        try {
            if (writableDatabase == null) {
                writableDatabase = dbHelper.getReadableDatabase();
            }
            // 先更新 根据hash值更新 如果更新失败 则插入
            int update = writableDatabase.update(DBHelper.TABLE_NAME, values,
                    "fileUrl = ? and fileLocalPath = ? and md5 = ?", selectionArgs);
            // Zero rows updated means nothing matched the key, so the values go in as a new row;
            // for example, the first progress save for a file inserts a row and later saves update
            // it.
            if (update == 0) {
                long insert = writableDatabase.insert(DBHelper.TABLE_NAME, null, values);
                // insert reports failure by returning -1 rather than throwing, so that case is
                // only logged.
                if (insert == -1) {
                    NLog.e("NetworkManager", "insert downloadinfo failed: fileUrl=" + downloadInfo.getFileUrl());
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
