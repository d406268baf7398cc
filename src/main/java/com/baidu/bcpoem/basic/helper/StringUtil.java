package com.baidu.bcpoem.basic.helper;

public class StringUtil {
    /** True for null, "" and text of spaces only. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
