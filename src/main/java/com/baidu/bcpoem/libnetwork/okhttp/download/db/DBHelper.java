/*
 * Creates the SQLite database that stores download progress: one table keyed by an autoincrement
 * _id, holding a user id, file URL, local path, md5 and byte counts for each file, created the
 * first time the database is opened.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * 数据库名称
     */
    public static final String DATABASE_NAME = "libnetwork.db";
    /**
     * 数据库版本
     */
    public static final int DB_VERSION = 1;
    public static final String TABLE_NAME = "downloadinfo";
    /**
     * IF NOT EXISTS lets this statement run against a database that already has the table without
     * failing.
     */
    public static final String CREATE_SQL = " CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" +
            "_id integer primary key autoincrement, " +
            "userId text, " +
            "fileUrl text, " +
            "fileLocalPath text, " +
            "md5 text, " +
            "totalLength integer, " +
            "alreadyLength integer)";

    public DBHelper(Context context) {
        // Version 1 is passed to the framework, which calls onCreate once when the database file
        // is first created.
        super(context, DATABASE_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(CREATE_SQL);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
