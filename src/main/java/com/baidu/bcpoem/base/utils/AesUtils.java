/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding and carries the ciphertext as
 * RedBase64 text. The one-argument encrypt and decrypt pass the PASSWORD constant to the
 * two-argument forms. Those forms use the password's bytes directly as the key, and every call
 * uses the same IV constant. Any failure is printed and turned into a null return. getSecretKey
 * derives a 128-bit key from a seeded SHA1PRNG and takes no part in the encrypt and decrypt path.
 */
package com.baidu.bcpoem.base.utils;

import com.baidu.bcpoem.libcommon.aesc.RedBase64;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    /**
     * Used as the CBC IV in both directions. Its 16 characters give 16 bytes, matching the AES
     * block size, and changing it leaves existing ciphertext undecryptable.
     */
    public static final byte[] IV_PARAMETER_SPEC = "1545456413215484".getBytes();

    /**
     * AES 加密 密钥
     */
    public static final String PASSWORD = "YOUR_AES_KEY_16B";
    public static final String KEY_ALGORITHM = "AES";
    /**
     * Encrypt and decrypt must agree on this transformation and on the IV, or decryption fails or
     * yields garbage.
     */
    public static final String DEFAULT_CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";

    /**
     * 生成加密秘钥
     */
    public static SecretKeySpec getSecretKey(final String key) {
        //返回生成指定算法密钥生成器的 KeyGenerator 对象
        KeyGenerator kg = null;
        try {
            kg = KeyGenerator.getInstance(KEY_ALGORITHM);
            // The key's bytes seed the SHA1PRNG instance that init hands to the generator, so the
            // key is drawn from that seeded stream rather than from fresh entropy.
            SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
            random.setSeed(key.getBytes());
            //AES 要求密钥长度为 128
            kg.init(128, random);
            //生成一个密钥
            SecretKey secretKey = kg.generateKey();
            return new SecretKeySpec(secretKey.getEncoded(), KEY_ALGORITHM);// 转换为AES专用密钥
        } catch (NoSuchAlgorithmException ex) {
            SystemPrintUtil.out(ex.getMessage());
        }
        // Reached only when AES or SHA1PRNG is unavailable, so callers must handle null.
        return null;
    }

    /**
     * AES 加密
     *
     * @param content 待加密的内容
     * @return 加密之后的数据
     */
    public static String encrypt(String content) {
        return encrypt(content, PASSWORD);
    }

    /**
     * AES 解密
     *
     * @param encrypt 待解密的内容
     * @return 解密之后的数据
     */
    public static String decrypt(String encrypt) {
        return decrypt(encrypt, PASSWORD);
    }


    /**
     * AES 解密
     *
     * @param encryptStr       待解密的内容
     * @param decryptStr_Pwd_AES 解密密钥
     * @return 解密之后的数据
     */
    public static String decrypt(String encryptStr, String decryptStr_Pwd_AES) {
        try {
            //返回实现指定转换的 Cipher 对象
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            // The key string's bytes in the platform default charset become the raw AES key. It
            // must encode to 16, 24 or 32 bytes, otherwise init throws and null is returned.
            cipher.init(Cipher.DECRYPT_MODE,
                    new SecretKeySpec(decryptStr_Pwd_AES.getBytes(), KEY_ALGORITHM), new IvParameterSpec(IV_PARAMETER_SPEC));
            //转换为二进制并解密
            byte[] temp = cipher.doFinal(RedBase64.decode(encryptStr));
            return new String(temp, "utf-8");
        } catch (Exception ex) {
            SystemPrintUtil.out(ex.getMessage());
        }
        return null;
    }

    /**
     * AES 加密
     *
     * @param content        待加密的内容
     * @param encryptStr_Pwd_AES 加密密钥
     * @return 加密之后的数据
     */
    public static String encrypt(String content, String encryptStr_Pwd_AES) {
        try {
            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            // UTF-8 here matches the UTF-8 decoding in decrypt. A null content throws and returns
            // null.
            byte[] byteContent = content.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(encryptStr_Pwd_AES.getBytes(), KEY_ALGORITHM), new IvParameterSpec(IV_PARAMETER_SPEC));
            // PKCS5 padding rounds up to the next 16-byte block before Base64 encoding. For
            // example, 5 bytes become 16, and 16 bytes become 32.
            return RedBase64.encode(cipher.doFinal(byteContent));
        } catch (Exception ex) {
            SystemPrintUtil.out(ex.getMessage());
        }
        return null;
    }

}
