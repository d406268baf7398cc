package com.baidu.bcpoem.libcommon.bitmaputil;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The disk level of the image cache: one PNG file per image URL in the app's temporary folder.
 */
public class LocalCacheUtils {

    public void setBitmapToLocal(String url, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        File file = new File(System.getProperty("java.io.tmpdir"), "image_cache/" + Integer.toHexString(url.hashCode()) + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
