/*
 * Builds the paths of log text files inside the log folder that SDCardUtil resolves.
 */
package com.baidu.bcpoem.base.utils;

import android.content.Context;

import com.baidu.bcpoem.libcommon.commonutil.SDCardUtil;

public class LocationUtils {

    public static Context context;

    /**
     * Each construction overwrites the static context shared by all instances, so getFilePath uses
     * the context passed last.
     */
    public LocationUtils(Context ctx) {
        super();
        LocationUtils.context = ctx;
    }

    public static LocationUtils getInstance(Context ctx) {
        return new LocationUtils(ctx);
    }

    public String getFilePath() {
        return SDCardUtil.getFilePath(context, "log");
    }

    public String getThreeLineSwitchPath() {
        return getFilePath() + "/three_line_switch.txt";
    }

    public String getBuriedPointPath() {
        return getFilePath() + "/trajectory.txt";
    }

    public String getNetworkDelayReportPath() {
        return getFilePath() + "/net_delay_report.txt";
    }

}
