package com.baidu.bcpoem.libcommon.aesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES of text under a key, as Base64: the key's MD5 is the 128-bit AES key.
 */
public class AESCoder {
    private static SecretKeySpec key(String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, "AES");
    }

    public static String encryptWithBase64(String text, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(key));
        return RedBase64.encode(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decryptWithBase64(String base64, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key(key));
        return new String(cipher.doFinal(RedBase64.decode(base64)), StandardCharsets.UTF_8);
    }
}
