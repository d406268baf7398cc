package com.baidu.bcpoem.libcommon.commonutil;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Paths and small text files on the app's storage.
 */
public class SDCardUtil {
    /** The app's folder below the external storage root. */
    public static String rootPath = "/BcpOem/";

    public static String getFilePath(Context context, String dirName) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static void makeRootDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static long getAvailableSDCardSize() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        return stat.getAvailableBytes();
    }

    public static void writeTxtToFile(String content, String dirPath, String fileName, String tag) {
        makeRootDirectory(dirPath);
        try (FileWriter writer = new FileWriter(new File(dirPath + fileName), false)) {
            writer.write(content == null ? "" : content);
        } catch (IOException e) {
            Rlog.e("SDCardUtil", tag + " write failed: " + e.getMessage());
        }
    }

    /** The file's text, lines joined; empty when there is no such file or it cannot be read. */
    public static String readFile(String filePath) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            return "";
        }
        return sb.toString();
    }
}
