package com.baidu.bcpoem.libcommon.bitmaputil;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The memory level of the image cache, keyed by image URL and bounded by bytes.
 */
public class MemoryCacheUtils {
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public void setBitmapToMemory(String url, Bitmap bitmap) {
        cache.put(url, bitmap);
    }
}
