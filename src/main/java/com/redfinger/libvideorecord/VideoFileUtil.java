package com.redfinger.libvideorecord;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The raw files a camera recording writes: opened fresh, appended to, closed. Failures are
 * logged and leave the recording running.
 */
public final class VideoFileUtil {

    /** Opens the file empty for writing, creating its folder; null when that fails. */
    public static RandomAccessFile openFile(String path) {
        try {
            File file = new File(path);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            raf.setLength(0);
            return raf;
        } catch (IOException e) {
            VRLog.e("VideoFileUtil", "openFile " + path, e);
            return null;
        }
    }

    /** Appends the bytes at the end of the file. */
    public static void write(RandomAccessFile file, byte[] data) {
        if (file == null || data == null) {
            return;
        }
        try {
            file.seek(file.length());
            file.write(data);
        } catch (IOException e) {
            VRLog.e("VideoFileUtil", "write", e);
        }
    }

    public static void close(RandomAccessFile file) {
        if (file == null) {
            return;
        }
        try {
            file.close();
        } catch (IOException e) {
            VRLog.e("VideoFileUtil", "close", e);
        }
    }
}
