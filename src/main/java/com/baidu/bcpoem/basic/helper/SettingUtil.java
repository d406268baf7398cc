package com.baidu.bcpoem.basic.helper;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;

/**
 * Reads the settings stored by the settings screen.
 */
public class SettingUtil {
    private static final long DAY = 24L * 60 * 60 * 1000;
    /** How long each "no-WiFi warning" choice stays quiet (Constants.NO_WIFI_NET_TIP). */
    private static final long[] NO_WIFI_QUIET = {0, 7 * DAY, 30 * DAY};

    /**
     * The no-WiFi warning choice; a choice to stay quiet for a while turns back to 0 (warn every
     * time) once that while has passed since it was made.
     */
    public static int getNoWifiTipIndex() {
        int index = (Integer) CCSPUtil.get(SingletonHolder.application, "no_wifi_net_tip_dialog_config", 0);
        if (index <= 0 || index >= NO_WIFI_QUIET.length) {
            return 0;
        }
        long start = (Long) CCSPUtil.get(SingletonHolder.application, "no_wifi_net_tip_start_time", 0L);
        if (System.currentTimeMillis() - start > NO_WIFI_QUIET[index]) {
            CCSPUtil.put(SingletonHolder.application, "no_wifi_net_tip_dialog_config", 0);
            return 0;
        }
        return index;
    }

    /** The sample size screenshots are read at: 3, 2 or 1 (the setting stores it). */
    public static int getReadScreenshotSampleSize() {
        return (Integer) CCSPUtil.get(SingletonHolder.application, "screenshot_definition_config", 3);
    }

    /** The list position of the screenshot setting: sample size 3 is position 0. */
    public static int getScreenshotDefinitionIndex() {
        return 3 - getReadScreenshotSampleSize();
    }
}
