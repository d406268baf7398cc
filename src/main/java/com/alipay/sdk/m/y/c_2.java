/*
 * Encrypts text with AES and decrypts it again, using a key derived from a password through a
 * PBEKeySpec with 10 iterations and a 128-bit key length. Encryption makes a new 16-byte salt and
 * writes it ahead of the cipher text, then encodes the whole result as uppercase hex. Decryption
 * parses that hex, reads the salt back from the first 16 bytes, derives the same key and decrypts
 * the rest. Both directions take their IV from b() and their salt array from a(String). Any
 * failure in either direction returns null instead of throwing.
 */
package com.alipay.sdk.m.y;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class c_2 {
    public static String a = "";

    // Output is hex: the 16-byte salt followed by the cipher text.
    public static String a(String password, String text) {
        try {
            // The spec carries a newly filled salt, which is written in front of the cipher text
            // below so that b(String, String) can derive the same key.
            PBEKeySpec keySpec = a(password);
            byte[] clear = text.getBytes();
            byte[] ivBytes = b();
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("");
            byte[] key = keyFactory.generateSecret(keySpec).getEncoded();
            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("");
            IvParameterSpec iv = new IvParameterSpec(ivBytes);
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, skeySpec, iv);
            byte[] salt = keySpec.getSalt();
            // The buffer holds the salt plus the largest cipher output, so array() returns exactly
            // those bytes. For example, a 16-byte salt and 32 bytes of output give a 48-byte
            // buffer and 96 hex characters.
            ByteBuffer buffer = ByteBuffer.allocate(salt.length + cipher.getOutputSize(clear.length));
            buffer.put(salt);
            // The buffer position is already past the salt, so the cipher text lands directly
            // after it.
            cipher.doFinal(ByteBuffer.wrap(clear), buffer);
            return a(buffer.array());
        } catch (Exception e) {
            return null;
        }
    }

    // Returns null unless the decrypted text is printable ASCII.
    public static String b(String password, String text) {
        byte[] decrypted;
        try {
            PBEKeySpec keySpec = a(password);
            // Each byte takes two hex characters, so "0AFF" becomes {0x0A, (byte) 0xFF}. A
            // trailing odd character is ignored, and a non-hex pair throws, which the catch turns
            // into null.
            byte[] encrypted = new byte[text.length() / 2];
            for (int i = 0; i < encrypted.length; i++) {
                encrypted[i] = Integer.valueOf(text.substring(i * 2, (i * 2) + 2), 16).byteValue();
            }
            byte[] ivBytes = b();
            // Input of 16 bytes or fewer holds at most a salt and no cipher text. In that case
            // decrypted stays null and the method ends through the throw below.
            if (encrypted.length <= 16) {
                decrypted = null;
            } else {
                // Only the password is kept from keySpec. The salt comes from the first 16 input
                // bytes, and the iteration count and key length must match the ones used when
                // encrypting.
                PBEKeySpec keySpecTemp = new PBEKeySpec(keySpec.getPassword(), Arrays.copyOf(encrypted, 16), 10, 128);
                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("");
                byte[] key = keyFactory.generateSecret(keySpecTemp).getEncoded();
                SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
                Cipher cipher = Cipher.getInstance("");
                IvParameterSpec iv = new IvParameterSpec(ivBytes);
                // Mode 2 is Cipher.DECRYPT_MODE, and the cipher text starts at offset 16, after
                // the salt.
                cipher.init(2, skeySpec, iv);
                decrypted = cipher.doFinal(encrypted, 16, encrypted.length - 16);
            }
            if (decrypted != null) {
                // The bytes are decoded and then re-encoded with the platform default charset
                // before they are checked.
                String decryptedStr = new String(decrypted);
                for (byte b : decryptedStr.getBytes()) {
                    // A byte fails if it lies in 0 to 31 or equals 127, which is the only byte
                    // value at or above Byte.MAX_VALUE.
                    if ((b >= 0 && b <= 31) || b >= Byte.MAX_VALUE) {
                        return null;
                    }
                }
                return decryptedStr;
            }
            // This is reached only when decrypted is null, so input that is too short also yields
            // null through the catch.
            throw new Exception();
        } catch (Exception e2) {
            return null;
        }
    }

    /**
     * Builds the IV source from the characters at even indices 0 to 46 of keyStr, 24 characters in
     * all, and passes them to a_2.a. keyStr needs at least 47 characters; otherwise charAt throws
     * and the method returns null.
     */
    public static byte[] b() {
        try {
            String keyStr = "";
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 48; i += 2) {
                sb.append(keyStr.charAt(i));
            }
            return a_2.a(sb.toString());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Takes every fourth character of field a while the index stays below length minus one. For a
     * 9-character value this gives indices 0 and 4 but not 8.
     */
    public static String a() {
        String res = new String();
        for (int i = 0; i < a.length() - 1; i += 4) {
            res = res + a.charAt(i);
        }
        return res;
    }

    /**
     * Writes two uppercase hex digits per byte, and null input gives an empty string. For the byte
     * 0xAB (value -85), the shift gives -6 and masking with 15 gives 10, so 'A' is written; the
     * low nibble gives 11, so 'B' is written.
     */
    public static String a(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuffer temp_sb = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            temp_sb.append("0123456789ABCDEF".charAt((bytes[i] >> 4) & 15));
            temp_sb.append("0123456789ABCDEF".charAt(bytes[i] & 15));
        }
        return temp_sb.toString();
    }

    /**
     * Loads a class by name through reflection, creates it with its no-argument constructor, and
     * calls a method taking a byte[] to fill a new 16-byte salt. Each call therefore returns a
     * spec with its own salt array.
     */
    public static PBEKeySpec a(String pin) throws UnsupportedEncodingException, ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        Class<?> clazz = Class.forName(new String(a_2.a("")));
        Object instance = clazz.newInstance();
        byte[] salt = new byte[16];
        Method fillMethod = clazz.getMethod("", salt.getClass());
        fillMethod.setAccessible(true);
        fillMethod.invoke(instance, new Object[]{salt});
        return new PBEKeySpec(pin.toCharArray(), salt, 10, 128);
    }

}
