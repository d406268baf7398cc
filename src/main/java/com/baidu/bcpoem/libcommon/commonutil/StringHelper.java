package com.baidu.bcpoem.libcommon.commonutil;

import java.security.MessageDigest;
import java.util.regex.Pattern;

/**
 * String checks and conversions that the account screens and the statistics use.
 */
public class StringHelper {
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern PASSWORD = Pattern.compile("^[\\x21-\\x7e]{10,20}$");
    private static final Pattern PUNCTUATION = Pattern.compile("\\p{Punct}");

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** A password of 10 to 20 visible ASCII characters, as the account screens ask. */
    public static boolean checkPassWordNO(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }

    public static boolean punctuationFormat(String s) {
        return s != null && PUNCTUATION.matcher(s).matches();
    }

    /** The number made of the digits in s ("1.3.0" gives 130), 0 when it has none. */
    public static int stringToInt(String s) {
        if (s == null) {
            return 0;
        }
        String digits = s.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Lower-case hex MD5 of the UTF-8 bytes of s. */
    public static String stringToMD5(String s) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(String.valueOf(s).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The stored form of a saved password: each character XOR 't'. Applying it twice gives the
     * text back, so the same call stores and restores it.
     */
    public static String convertMD5(String s) {
        if (s == null) {
            return null;
        }
        char[] a = s.toCharArray();
        for (int i = 0; i < a.length; i++) {
            a[i] = (char) (a[i] ^ 't');
        }
        return new String(a);
    }
}
