/*
 * Reads the subscriber IDs of SIM slots 0 and 1 and caches them in ARRAYS by slot index. While its
 * slot is empty, each getter refills both slots through setIMSIs. setIMSIs maps each slot to a
 * subscription id using the telephony siminfo provider, then calls
 * TelephonyManager.getSubscriberId(int) by reflection. A slot without a subscription stays null,
 * so its getter repeats the whole lookup on every call.
 */
package com.baidu.bcpoem.base.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import java.lang.reflect.Method;

public class PhoneUtils {
    public final static SparseArray<String> ARRAYS = new SparseArray<>();

    public static String getIMSI1(Context context) {
        if (TextUtils.isEmpty(ARRAYS.get(0)))
            setIMSIs(context.getApplicationContext());
        return ARRAYS.get(0);
    }

    public static String getIMSI2(Context context) {
        if (TextUtils.isEmpty(ARRAYS.get(1)))
            setIMSIs(context.getApplicationContext());
        return ARRAYS.get(1);
    }

    /**
     * Returns the _ID of the first siminfo row whose sim_id equals the slot, or -1 if nothing
     * matches or the query throws. The cursor is closed in every case.
     */
    public static int getSubId(int slotId, Context mContext) {
        Cursor cr = null;
        Uri URI_TELEPHONY = Uri.parse("content://telephony/siminfo");
        try {
            cr = mContext.getContentResolver().query(URI_TELEPHONY,
                    new String[]{BaseColumns._ID, "sim_id"},
                    "sim_id = ?",
                    new String[]{String.valueOf(slotId)}, null);
            if (cr != null && cr.moveToFirst()) {
                return cr.getInt(cr.getColumnIndex(BaseColumns._ID));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cr != null) {
                cr.close();
            }
        }
        return -1;
    }

    public static void setIMSIs(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            int subIdSim1 = getSubId(0, context);
            int subIdSim2 = getSubId(1, context);
            Class cls = Class.forName("android.telephony.TelephonyManager");
            // A failure from here on, such as a missing method or a denied permission, is caught
            // below. Any slot not yet written keeps its previous value.
            Method method = cls.getMethod("getSubscriberId", int.class);
            ARRAYS.put(0, subIdSim1 != -1 ? (String) method.invoke(telephonyManager, subIdSim1) : null);
            ARRAYS.put(1, subIdSim2 != -1 ? (String) method.invoke(telephonyManager, subIdSim2) : null);
            Log.d("PhoneUtils", ARRAYS.get(0) + "_" + ARRAYS.get(1) + "_" + subIdSim1 + "_" + subIdSim2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
