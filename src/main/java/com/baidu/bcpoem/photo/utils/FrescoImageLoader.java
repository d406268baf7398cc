package com.baidu.bcpoem.photo.utils;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * 相册缩略图加载，按控件大小缩放后交给 Fresco
 */
public class FrescoImageLoader {
    public static final int THUMB_SIZE = 200;
    public static volatile FrescoImageLoader sInstance;

    public static FrescoImageLoader getInstance(Context context) {
        if (sInstance == null) {
            synchronized (FrescoImageLoader.class) {
                if (sInstance == null) {
                    sInstance = new FrescoImageLoader();
                }
            }
        }
        return sInstance;
    }

    public void disPlayImage(Context context, String uri, SimpleDraweeView view) {
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri))
                .setResizeOptions(new ResizeOptions(THUMB_SIZE, THUMB_SIZE))
                .build();
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(view.getController())
                .build());
    }
}
