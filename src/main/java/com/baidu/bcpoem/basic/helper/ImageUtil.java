/*
 * Loads images scaled toward a requested size. For files, a two-pass BitmapFactory decode first
 * reads only the dimensions, derives a power-free subsample factor from them, and then decodes the
 * pixels at that factor. For remote or local URIs, a Fresco request asks the pipeline to resize
 * before it is shown in a SimpleDraweeView. getBitmapFormResources decodes a resource at full size
 * with no scaling.
 */
package com.baidu.bcpoem.basic.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.facebook.drawee.controller.AbstractDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * 获取图片
 */
public class ImageUtil {

    /**
     * 根据目标宽高计算图片的采样率
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                            int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        // A factor of 1 means full size. It is kept when the image fits in both requested
        // dimensions.
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中较大的比率作为inSampleSize的值
            inSampleSize = heightRatio > widthRatio ? heightRatio : widthRatio;
        }

        return inSampleSize;
    }

    public static Bitmap getBitmapFormResources(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }


    public static Bitmap getIconResource(String pathName, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decode fills only outWidth and outHeight and returns no
        // bitmap, so this pass does not allocate pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // 调用上面定义的方法计算inSampleSize值
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // 使用获取到的inSampleSize值再次解析图片
        options.inJustDecodeBounds = false;
        // The second pass decodes at the chosen inSampleSize and may return null if the file
        // cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);

        return bitmap;
    }


    /**
     * 根据重变尺寸获取缩略图(本地缩放和网络缓存缩放)
     *
     * @param mDraweeView
     * @param imageUrl
     * @param width
     * @param height
     */
    public static void showThumb(SimpleDraweeView mDraweeView, String imageUrl,
                                 int width, int height) {
        // A null or empty URL, or a null view, returns before any request is built, so the view
        // keeps whatever it already shows.
        if (null == imageUrl || "".equals(imageUrl)) {
            return;
        }
        //判定缩放的对象是否为空
        if (null == mDraweeView) {
            return;
        }
        Uri uri = Uri.parse(imageUrl);
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder
                .newBuilderWithSource(uri);
        //设置缩放的尺寸
        ResizeOptions resizeOptions = new ResizeOptions(width, height);
        // Fresco resizes to these dimensions in the pipeline, so the view receives a smaller image
        // rather than scaling a full-size one.
        imageRequestBuilder.setResizeOptions(resizeOptions);

        ImageRequest request = imageRequestBuilder.build();
        AbstractDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setImageRequest(request);
        // Passing the old controller lets Fresco reuse it for the new request instead of building
        // a fresh one.
        builder.setOldController(mDraweeView.getController());
        builder.setControllerListener(new BaseControllerListener<>());
        mDraweeView.setController(builder.build());
    }


}
