package com.nortetec.base.report;

/** The load error recorded for a step of loading the play library. */
public class ErrorCodes {
    public static String get(int step) {
        return "load error " + step;
    }
}
