/*
 * Adds a non-null unionType integer column defaulting to 0 to both uploading_file and
 * upload_done_file, then two nullable TEXT columns to upload_done_file. Existing rows receive 0
 * and NULL, and the statements run in order.
 */
package com.baidu.bcpoem.basic.data.db.room.database;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class MigrateSQL {

    public static void migrate1to2(SupportSQLiteDatabase database) {
        Rlog.d("MigrateSQL", "migrate1to2");
        database.execSQL("alter table uploading_file add unionType INTEGER not null default 0");
        database.execSQL("alter table upload_done_file add unionType INTEGER not null default 0");
        database.execSQL("alter table upload_done_file  add column uploadStatusStr TEXT");
        database.execSQL("alter table upload_done_file  add column uploadId TEXT");
        Rlog.d("MigrateSQL", "migrate1to2_complete");
    }
}
