package com.nortetec.base.report;

import com.nortetec.base.StatsReporter;

/** Whether play statistics are reported, and which of their values are worth reporting. */
public class ReportPolicy {
    public static boolean isEnabled() {
        return StatsReporter.enabled;
    }

    public static boolean isValidBitrate(int bitrate) {
        return bitrate > 0;
    }
}
