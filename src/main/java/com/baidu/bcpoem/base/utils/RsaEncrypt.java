/*
 * Loads an RSA public key from a PEM-style file or a Base64 string, and verifies SHA512withRSA
 * signatures with it. A separate helper reads a whole file into a byte array. getRsAPublicKey
 * passes the output of getPublicKeyFromFile, which joins the lines and strips the PEM markers, to
 * loadPublicKey, which decodes it as an X.509 key. Read and parse failures print a trace and yield
 * an empty or partial string, a null key or a partly filled buffer. verify instead rethrows its
 * failures as SignatureException.
 */
package com.baidu.bcpoem.base.utils;

import com.baidu.bcpoem.libcommon.aesc.RedBase64;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

public final class RsaEncrypt {

    public static String getPublicKeyFromFile(String path) {
        String key = "";

        try {
            BufferedReader bReader = new BufferedReader(new FileReader(path));
            String line;
            // Lines are joined without separators, so the Base64 body becomes one continuous
            // string.
            while ((line = bReader.readLine()) != null) {
                key += line;
            }

            bReader.close();

            // Only the exact PUBLIC KEY markers are removed. Any other header, such as BEGIN RSA
            // PUBLIC KEY, stays in the string.
            key = key.replace("-----BEGIN PUBLIC KEY-----", "").replace("-----END PUBLIC KEY-----", "");

        } catch (Exception e) {
            // If reading fails, the lines read so far are returned with the markers still in
            // place.
            e.printStackTrace();
        }

        return key;
    }

    /**
     * Returns null when the key cannot be read or parsed, because loadPublicKey's exceptions are
     * caught here.
     */
    public static RSAPublicKey getRsAPublicKey(String path) {
        RSAPublicKey rsaPublicKey = null;

        try {
            String publicKeyBase64 = getPublicKeyFromFile(path);
            rsaPublicKey = loadPublicKey(publicKeyBase64);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rsaPublicKey;
    }

    /**
     * 从字符串中加载公钥
     *
     * @param publicKeyStr 公钥数据字符串
     * @throws Exception 加载公钥时产生的异常
     */
    public static RSAPublicKey loadPublicKey(String publicKeyStr) throws Exception {
        Rlog.d("RfSdk", publicKeyStr);
        // Each failure is rethrown as a plain Exception with a fixed message and without the
        // original cause.
        try {
            byte[] buffer = RedBase64.decode(publicKeyStr);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            // Expects the X.509 SubjectPublicKeyInfo encoding found in a BEGIN PUBLIC KEY body. A
            // PKCS#1 RSA key fails with InvalidKeySpecException.
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            RSAPublicKey b = (RSAPublicKey) keyFactory.generatePublic(keySpec);

            return b;
        } catch (NoSuchAlgorithmException e) {
            throw new Exception("无此算法");
        } catch (InvalidKeySpecException e) {
            throw new Exception("公钥非法");
        } catch (Exception e) {
            throw new Exception("公钥数据异常");
        }
    }

    public static byte[] readFileByBytes(String fileName) {
        File file = new File(fileName);
        // The buffer is sized once from file.length(). A missing file gives length 0, and the open
        // then fails, so an empty array is returned.
        byte[] buffer = new byte[(int) file.length()];

        try {
            InputStream inputStream = new FileInputStream(file);

            int readData = 0;
            byte[] temp = new byte[1024];
            int tempLen = 0;

            // Each chunk of up to 1024 bytes is copied at the running offset tempLen. A read
            // returning -1 ends the loop.
            while ((readData = inputStream.read(temp)) != -1) {
                System.arraycopy(temp, 0, buffer, tempLen, readData);
                tempLen += readData;
            }

            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return buffer;
    }

    public static boolean verify(byte[] content, byte[] sign, RSAPublicKey rsaPublicKey)
            throws SignatureException {
        try {
            // Hashes the content with SHA-512 and checks a PKCS#1 v1.5 RSA signature, so the
            // signer must use the same algorithm.
            Signature sig = Signature.getInstance("SHA512withRSA");

            sig.initVerify(rsaPublicKey);
            sig.update(content);

            // A signature that does not match returns false. Only errors, such as a null key or a
            // malformed signature, reach the catch.
            return sig.verify(sign);
        } catch (Exception e) {
            e.printStackTrace();
            // The message embeds the full content and signature bytes, so it grows with the input.
            throw new SignatureException("RSA验证签名[content = " + Arrays.toString(content)
                    + "; charset = " + "; signature = " + Arrays.toString(sign) + "]发生异常!", e);
        }
    }
}
