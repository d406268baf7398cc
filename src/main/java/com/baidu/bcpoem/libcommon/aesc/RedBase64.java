package com.baidu.bcpoem.libcommon.aesc;

/**
 * Base64 text of bytes, as the encryption helpers send them.
 */
public class RedBase64 {
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    public static byte[] decode(String text) {
        return java.util.Base64.getMimeDecoder().decode(text);
    }
}
