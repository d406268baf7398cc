package com.baidu.bcpoem.libcommon.commonutil;

import java.text.DecimalFormat;

/**
 * File sizes: limits given in MB, and sizes shown to the user.
 */
public class FileSizeUtil {
    /** True when a size in bytes is over a limit in MB (2 * 1024 is 2 GB). */
    public static boolean isLargeFile(long sizeInBytes, long limitInMb) {
        return sizeInBytes > limitInMb * 1024L * 1024L;
    }

    /** A size in bytes as B, KB, MB or GB with up to two decimals, for example "1.5MB". */
    public static String getFormatSize(long size) {
        DecimalFormat df = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
