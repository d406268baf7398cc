package com.baidu.bcpoem.basic;

import android.content.Context;

import com.baidu.bcpoem.basic.data.db.room.database.RFDatabase;

/**
 * Start-up of the basic module's own parts.
 */
public class LibModuleIniter {

    /**
     * Opens the local database so that its schema is created or migrated at start.
     */
    public static void initDataBase(Context context) {
        RFDatabase.getDatabase(context).getOpenHelper().getWritableDatabase();
    }
}
