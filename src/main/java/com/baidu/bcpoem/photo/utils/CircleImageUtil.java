package com.baidu.bcpoem.photo.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.baidu.bcpoem.basic.AppBuildConfig;

import java.io.File;

/**
 * 头像拍照与裁剪：拍照写入的文件，裁剪结果写入的文件
 */
public class CircleImageUtil {
    public static final int CROP_SIZE = 300;

    /**
     * 拍照保存位置，7.0 以上经 FileProvider 共享给相机
     */
    public static Uri init(Context context) {
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(),
                "camera_" + System.currentTimeMillis() + ".jpg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, AppBuildConfig.authority, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * 启动系统裁剪，返回裁剪结果所写文件的 file Uri，无法启动时返回 null
     */
    public static Uri startActionCrop(Uri source, Activity activity, int requestCode) {
        if (source == null || activity == null) {
            return null;
        }
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        File outFile = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        Uri output = Uri.fromFile(outFile);
        Uri target = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, AppBuildConfig.authority, outFile) : output;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("return-data", false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setClipData(ClipData.newRawUri(null, target));
        }
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, target);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            return null;
        }
        return output;
    }
}
