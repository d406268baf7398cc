/*
 * Caches the first splash advertisement in shared preferences and the local bitmap cache, or
 * clears those preferences when there is nothing to show. All work runs on a pool thread and only
 * for the "YD" type. The success path and setSplashNull write the same set of SPLASH_* and
 * PARAMETER_JSON keys, so the two must be kept in step when a key is added or renamed.
 */
package com.baidu.bcpoem.core.home.helper.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.bean.AdvertisementImage;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.bitmaputil.LocalCacheUtils;
import com.baidu.bcpoem.libcommon.bitmaputil.MemoryCacheUtils;
import com.baidu.bcpoem.libcommon.bitmaputil.NetCacheUtils;

import java.util.List;

public class AdvertiseImgeUtil {

    /**
     * Returns at once; the download and the preference writes happen later on an RFThreadPool
     * thread. Any type other than "YD", including null, leaves the stored splash values as they
     * were.
     */
    public static void getAdvertisingImagesSuccess(final HomeActivity context, final String type, final List<AdvertisementImage> splashImageList) {
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                if ("YD".equals(type)) {
                    // Only element 0 is used. An empty list, or a null first element, resets every
                    // splash key through setSplashNull.
                    if (splashImageList.size() > 0 && splashImageList.get(0) != null) {

                        AdvertisementImage advertisementBean = splashImageList.get(0);

                        String imgUrl = advertisementBean.getSixPictureUrl();
                        int intervalTime = advertisementBean.getPlayTime();
                        // Link keys are written only when a link bean exists. Without one, the
                        // link values from an earlier advertisement stay stored beside the new
                        // image URL.
                        if (advertisementBean.getImageLinkBean() != null) {
                            String linkType = advertisementBean.getImageLinkBean().getLinkType();
                            String pageType = advertisementBean.getImageLinkBean().getAppPageType();
                            String apkId = advertisementBean.getImageLinkBean().getApkId();
                            String apkName = advertisementBean.getImageLinkBean().getApkName();

                            String webLink = advertisementBean.getImageLinkBean().getWebLink();
                            CCSPUtil.put(context, "SPLASH_WEB_LINK", webLink);
                            CCSPUtil.put(context, "SPLASH_LINK_TYPE", linkType);
                            CCSPUtil.put(context, "SPLASH_APP_PAGE_TYPE", pageType);
                            CCSPUtil.put(context, "SPLASH_APK_ID", apkId);
                            CCSPUtil.put(context, "SPLASH_APK_NAME", apkName);
                        }

                        // Stores a flag rather than the JSON itself: "1" when link parameters are
                        // present, otherwise "-1". "-1" is the same value setSplashNull writes.
                        String parameterJson = "-1";
                        if (!TextUtils.isEmpty(advertisementBean.getLinkParametersJson())) {
                            parameterJson = "1";
                        }

                        LocalCacheUtils localCacheUtils = new LocalCacheUtils();
                        MemoryCacheUtils memoryCacheUtils = new MemoryCacheUtils();
                        NetCacheUtils netCacheUtils = new NetCacheUtils(localCacheUtils, memoryCacheUtils);
                        // Blocks this pool thread until the download returns, then stores the
                        // bitmap in the local cache under the same URL that is saved below.
                        Bitmap bixpBitmap = netCacheUtils.downloadBitmap(imgUrl);
                        localCacheUtils.setBitmapToLocal(imgUrl, bixpBitmap);

                        // The URL and play time are saved only after the bitmap has been written
                        // to the local cache.
                        CCSPUtil.put(context, "SPLASH_IMAGE_URL", imgUrl);
                        CCSPUtil.put(context, "SPLASH_PLAY_TIME", intervalTime);
                        CCSPUtil.put(context, "PARAMETER_JSON", parameterJson);
                    } else {
                        setSplashNull(context);
                    }
                }
            }
        });
    }

    /**
     * Clears all eight splash keys. Strings become empty, the play time becomes -1 and
     * PARAMETER_JSON becomes "-1".
     */
    public static void setSplashNull(Context mContext) {
        CCSPUtil.put(mContext, "SPLASH_IMAGE_URL", "");
        CCSPUtil.put(mContext, "SPLASH_WEB_LINK", "");
        CCSPUtil.put(mContext, "SPLASH_PLAY_TIME", -1);
        CCSPUtil.put(mContext, "SPLASH_LINK_TYPE", "");
        CCSPUtil.put(mContext, "SPLASH_APP_PAGE_TYPE", "");
        CCSPUtil.put(mContext, "SPLASH_APK_ID", "");
        CCSPUtil.put(mContext, "PARAMETER_JSON", "-1");
        CCSPUtil.put(mContext, "SPLASH_APK_NAME", "");
    }
}
