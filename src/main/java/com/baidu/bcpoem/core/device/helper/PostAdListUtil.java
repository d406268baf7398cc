/*
 * Helpers for placed advertisement images. They group a fetched list by module code, decide
 * whether an ad is shielded for the current user's grades, download a screen-ad bitmap after a
 * heap check, and report an ad's link fields as a statistic. isShield reads the static
 * sUserPadGrades and sUserIosPadGrades, so those must be filled first; while both are empty,
 * nothing is shielded. The two boolean flags are public shared state that nothing in this class
 * reads.
 */
package com.baidu.bcpoem.core.device.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.bean.AdvertisementImage;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 投放类广告数据处理工具类
 *
 */
public class PostAdListUtil {
    /*
     *********************************************
     * 常量字段
     *********************************************
     */

    /**
     * 投放广告的模块码
     */
    public static final String[] MODULE_CODES = new String[]{"LBGG", "SCREEN_AD"};

    /*
     *********************************************
     * 成员属性
     *********************************************
     */

    /**
     * 安卓 pad 等级
     */
    public static String sUserPadGrades = "";

    /**
     * ios pad 等级
     */
    public static String sUserIosPadGrades = "";

    /**
     * 用户等级是否已经更新
     */
    public static boolean isUserGradesUpdated = false;

    /**
     * 是否已经请求投放数据
     */
    public static boolean isPostAdDataReady = false;

    /**
     * For a usable input, the result holds a key for every module code, each holding a possibly
     * empty list in input order. Ads with an empty or unlisted code are dropped. Null, empty or
     * non-ArrayList input instead gives a map with no keys at all, so callers must handle a
     * missing key.
     */
    public static Map<String, List<AdvertisementImage>> classifyPostAdTypes(List<AdvertisementImage> originData){
        //0. 初始化
        if (originData == null || originData.size() == 0){
            return new HashMap<>(0);
        }
        // Any list that is not an ArrayList, such as a LinkedList, is treated like an empty one.
        if (!(originData instanceof ArrayList)){
            return new HashMap<>(0);
        }

        //分类后的数据
        Map<String, List<AdvertisementImage>> map = new HashMap<>(originData.size());

        //1. 分类
        ArrayList<List<AdvertisementImage>> typedList = new ArrayList<>(MODULE_CODES.length);
        // Bucket i collects the ads whose code equals MODULE_CODES[i].
        for (int i = 0; i < MODULE_CODES.length; i++) {
            typedList.add(new ArrayList<>(0));
        }

        //分类
        for (AdvertisementImage ad: originData){
            String moduleCode = ad.getModuleCode();
            if (TextUtils.isEmpty(moduleCode)){
                continue;
            }
            for (int i = 0; i < MODULE_CODES.length; i++) {
                if (MODULE_CODES[i].equals(moduleCode)){
                    typedList.get(i).add(ad);
                    break;
                }
            }
        }

        //放置到Map 对象中
        for (int i = 0; i < MODULE_CODES.length; i++) {
            // Example: codes LBGG, X, SCREEN_AD, LBGG give LBGG=[ad1, ad4] and SCREEN_AD=[ad3]; X
            // is dropped.
            map.put(MODULE_CODES[i], typedList.get(i));
        }

        return map;
    }

    /**
     * 是否存在屏蔽等级
     */
    public static boolean isShield(AdvertisementImage postAd) {

        if (postAd == null){
            return false;//数据为空
        }

        String shieldGrades = postAd.getShieldGrades();
        if (TextUtils.isEmpty(shieldGrades)) {// 返回，不屏蔽
            return false;
        }

        //合并安卓与 ios 的用户等级
        String grades = sUserPadGrades;
        if (!TextUtils.isEmpty(sUserIosPadGrades)){
            if (!TextUtils.isEmpty(grades)) {
                grades = grades + ",";
            }
            grades += sUserIosPadGrades;
        }

        if (TextUtils.isEmpty(grades)) {// 用户等级为空，返回，不屏蔽
            return false;
        }

        //SCREENAD_ 表示广告屏蔽模块日志
        Rlog.d("SCREENAD_", "server shields: "+shieldGrades);
        // Items are matched exactly. Only the whole merged grade string is trimmed, so a spaced
        // item such as " B" never equals "B".
        String[] shieldGradeArrays = TextUtils.split(shieldGrades, ",");
        Rlog.d("SCREENAD_", "user local grades: "+sUserPadGrades + "," + sUserIosPadGrades);
        String[] userGradeArrays = TextUtils.split(grades.trim(), ",");
        // A single grade present in both lists shields the ad; for example, shield "2,5" against
        // grades "1,5" returns true.
        for (String shieldStr:shieldGradeArrays) {
            for (String userGradeStr:userGradeArrays) {
                if (shieldStr == null || userGradeStr == null) {
                    continue;
                }
                // 判断用户等级是否被屏蔽
                if (shieldStr.equals(userGradeStr)) {// 存在，返回，屏蔽
                    Rlog.d("SCREENAD_", "SHIELD!");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 从网络请求获取屏保截图
     * @param imgUrl
     * @return
     */
    public static Bitmap readScreenAdFromServer(String imgUrl)  {

        if (imgUrl == null) {
            return null;
        }

        // 判断堆栈空间，防止OOM
        long memorySize = Runtime.getRuntime().totalMemory();
        long memoryMax = Runtime.getRuntime().maxMemory();
        long memoryFree = Runtime.getRuntime().freeMemory();
        double memoryRatio = (double) memorySize / memoryMax;
        if (memoryRatio > 0.8) {
            return null;
        } else if (memoryRatio > 0.7) {
            double memoryFreeRatio = (double) memoryFree / memorySize;
            if (memoryFreeRatio < 0.3) {
                return null;
            }
        }

        InputStream in = null;
        URL url = null;
        try{
            // A malformed URL is only logged, and the method then returns null.
            url = new URL(imgUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if(url == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {

            HttpURLConnection connection = (HttpURLConnection)url.openConnection();

            if (connection != null) {
                // Connect and read each time out after 6 seconds; a timeout lands in the catch and
                // yields null.
                connection.setConnectTimeout(6000);
                connection.setReadTimeout(6000);
                connection.setDoInput(true);
                connection.connect();
                in = connection.getInputStream();
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // RGB_565 uses 2 bytes per pixel instead of 4, and the image is decoded at full size
            // because inSampleSize is 1.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            if (in != null) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            // The stream is closed on every path, including after a failed decode.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }


    /**
     * 广告统计
     * @param action
     * @param advertisementImage
     */
    public static void reportScreenAdStat(String action, AdvertisementImage advertisementImage) {
        // Ads without a link bean send no statistic.
        if (advertisementImage == null || advertisementImage.getImageLinkBean() == null) {
            return;
        }

        String linkType = advertisementImage.getImageLinkBean().getLinkType();
        String apkId = advertisementImage.getImageLinkBean().getApkId();
        String webLink = advertisementImage.getImageLinkBean().getWebLink();
        String appPageType = advertisementImage.getImageLinkBean().getAppPageType();

        JSONObject stat = new JSONObject();
        stat.put("linkType", linkType);
        // The APK id is reported under the key "gameId".
        stat.put("gameId", apkId);
        stat.put("webLink", webLink);
        stat.put("appPageType", appPageType);
        StatisticsHelper.statisticsStatInfo(action, stat);
    }

}
