package com.nortetec.base.report;

/** Report codes by step: step n of loading the player is 100 + n. */
public class ReportCodes {
    public static int code(int step) {
        return 100 + step;
    }
}
