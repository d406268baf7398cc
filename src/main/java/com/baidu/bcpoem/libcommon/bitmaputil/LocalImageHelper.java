package com.baidu.bcpoem.libcommon.bitmaputil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads images for the pad grid on the caller's (background) thread.
 */
public class LocalImageHelper {
    public static final int TIMEOUT_MS = 10000;

    /**
     * Downloads a screenshot and decodes it at 1/sampleSize of its size; null when it cannot be
     * read.
     */
    public static Bitmap readScreenshotFromUrl(String imageUrl, int sampleSize) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(imageUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try (InputStream in = connection.getInputStream()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = Math.max(1, sampleSize);
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
