package com.baidu.bcpoem.libcommon.bitmaputil;

import android.graphics.Bitmap;

/**
 * The network level of the image cache: downloads an image and keeps it in memory.
 */
public class NetCacheUtils {
    private final LocalCacheUtils localCacheUtils;
    private final MemoryCacheUtils memoryCacheUtils;

    public NetCacheUtils(LocalCacheUtils localCacheUtils, MemoryCacheUtils memoryCacheUtils) {
        this.localCacheUtils = localCacheUtils;
        this.memoryCacheUtils = memoryCacheUtils;
    }

    /** Blocks while downloading; null when the image cannot be read. */
    public Bitmap downloadBitmap(String url) {
        Bitmap bitmap = LocalImageHelper.readScreenshotFromUrl(url, 1);
        if (bitmap != null) {
            memoryCacheUtils.setBitmapToMemory(url, bitmap);
        }
        return bitmap;
    }
}
