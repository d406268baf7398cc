package com.baidu.bcpoem.basic.helper.pay;

import java.math.BigDecimal;

/**
 * Money from the server comes in fen (1/100 yuan); these turn it into yuan for display.
 */
public class AmountUtils {
    private static final BigDecimal HUNDRED = new BigDecimal(100);

    /** Fen to yuan, for example 150 to "1.5" and 0 to "0"; throws for a missing amount. */
    public static String changeF2Y(Long amount) throws Exception {
        if (amount == null) {
            throw new Exception("金额格式有误");
        }
        return BigDecimal.valueOf(amount).divide(HUNDRED).toString();
    }

    /** Fen to yuan with two decimals, for example 1550 to "15.50". */
    public static String fen2yuan(long fen) {
        return BigDecimal.valueOf(fen).divide(HUNDRED).setScale(2).toPlainString();
    }

    /** Like fen2yuan(long), for an amount given as text; text that is not a number shows "0.00". */
    public static String fen2yuan(String fen) {
        try {
            return fen2yuan(Long.parseLong(fen.trim()));
        } catch (RuntimeException e) {
            return "0.00";
        }
    }

    /** A size in bytes as KB, MB or GB with one decimal. */
    public static String convertFileSize(long size) {
        long kb = 1024, mb = kb * 1024, gb = mb * 1024;
        if (size >= gb) {
            return String.format("%.1f GB", (float) size / gb);
        } else if (size >= mb) {
            return String.format("%.1f MB", (float) size / mb);
        } else if (size >= kb) {
            return String.format("%.1f KB", (float) size / kb);
        }
        return size + " B";
    }
}
