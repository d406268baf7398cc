package com.baidu.bcpoem.basic;

import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;

/**
 * Time spans as shown to the user.
 */
public class DateUtil {

    /**
     * A remaining span in milliseconds as days, hours and minutes, "0分钟" once it has run out.
     */
    public static String getIntervalTimes(long millis) {
        return TimeUtil.getShowData(millis);
    }
}
