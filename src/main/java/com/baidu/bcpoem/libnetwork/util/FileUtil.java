/*
 * Computes file digests and metadata for the networking code. `getFileMD5` turns a path into a
 * File, `getFileMD52ByteArray` streams the file through an MD5 `DigestInputStream`, and
 * `bytes2HexString` renders the 16 digest bytes as 32 uppercase hex characters. `isSpace` screens
 * the path first, so a null or all-whitespace path ends as an empty string. `getFileSize` reads a
 * regular file's length through its channel, and `guessMimeType` maps a path's extension to a
 * content type with a binary fallback. Failures are printed and turned into empty, null or zero
 * results instead of being thrown.
 */
package com.baidu.bcpoem.libnetwork.util;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.channels.FileChannel;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtil {

    public final static char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Each byte becomes two uppercase hex characters, high nibble first, so the output is exactly
     * twice the input length; null or empty input gives "".
     */
    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null) return "";
        int len = bytes.length;
        if (len <= 0) return "";
        char[] ret = new char[len << 1];
        for (int i = 0, j = 0; i < len; i++) {
            // The byte is sign-extended to int before the shift, so the 0x0f mask is what keeps
            // the index within 0..15; e.g. byte -1 (0xFF) yields 'F','F' and byte 0x0A yields
            // '0','A'.
            ret[j++] = HEX_DIGITS[bytes[i] >>> 4 & 0x0f];
            ret[j++] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(ret);
    }

    /**
     * Base64 counterpart of `bytes2HexString`, meant for digest bytes; null input gives "".
     */
    public static String encodeByte(byte[] digestData) {
        if (digestData == null)
            return "";
        // DEFAULT wraps long output into lines and ends it with a newline.
        return Base64.encodeToString(digestData, 0, digestData.length, Base64.DEFAULT);
    }

    /**
     * 获取文件md5
     */
    public static String getFileMD5(String filePath) {
        // A blank or null path becomes a null File, which `getFileMD52ByteArray` rejects with
        // null, so the hex result is "".
        return getFileMD5ToString(isSpace(filePath) ? null : new File(filePath));
    }

    /**
     * Returns the raw 16-byte MD5 digest, or null when the file is null, does not exist, or cannot
     * be read.
     */
    public static byte[] getFileMD52ByteArray(File file) {
        //如果文件不存在则返回
        if (null == file || !file.exists()) {
            return null;
        }
        DigestInputStream digestInputStream = null;
        byte[] md5 = null;
        try {
            //创建具有指定名称的文件输入流
            FileInputStream fis = new FileInputStream(file);
            //获取指定算法的MessageDigest
            MessageDigest md = MessageDigest.getInstance("MD5");
            //使用指定的文件输入流和MessageDigest创建DigestInputStream
            digestInputStream = new DigestInputStream(fis, md);
            //创建缓冲区
            byte[] buffer = new byte[256 * 1024];
            // Each read through the `DigestInputStream` also feeds those bytes into the digest;
            // the buffer contents are discarded, and the loop ends when read returns -1 at end of
            // file.
            while (true) {
                if (!(digestInputStream.read(buffer) > 0))
                    break;
            }
            md = digestInputStream.getMessageDigest();
            // `digest()` finishes the hash and resets the `MessageDigest`, so it is called once,
            // only after every byte has been read.
            md5 = md.digest();
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        } finally {
            if (digestInputStream != null)
                try {
                    // Closing the `DigestInputStream` also closes the `FileInputStream` it wraps.
                    digestInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return md5;
    }

    public static String getFileMD5ToString(File file) {
        byte[] digestData = getFileMD52ByteArray(file);
        return bytes2HexString(digestData);
    }

    //获取文件大小
    public static long getFileSize(String path) {
        FileChannel fc = null;
        try {
            File f = new File(path);
            // Directories and missing paths skip the read and fall through to 0, so a 0 result
            // covers both an empty file and no file.
            if (f.exists() && f.isFile()) {
                FileInputStream fis = new FileInputStream(f);
                fc = fis.getChannel();
                NLog.e("getFileSize", "" + fc.size());
                return fc.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != fc) {
                    fc.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static String guessMimeType(String path) {
        final String DEFAULT_MIME_TYPE = "application/octet-stream";
        String contentTypeFor;
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        try {
            // The path is URL-encoded before lookup, which keeps the extension intact; e.g. "a
            // b.png" becomes "a+b.png" and maps to "image/png".
            contentTypeFor = fileNameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            contentTypeFor = null;
        }
        // Unknown extensions, or paths with no extension, fall back to the generic binary type.
        return contentTypeFor == null ? DEFAULT_MIME_TYPE : contentTypeFor;
    }

    /**
     * True for null, "" and strings made only of whitespace such as " \t"; false as soon as any
     * non-whitespace character is found.
     */
    public static boolean isSpace(String s) {
        if (s == null) return true;
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

}
