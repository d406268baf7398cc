/*
 * Runs the splash-screen ad flow for a SplashActivity host. Each outcome of the ad requests,
 * whether success, failure or empty data, ends in showAdImage. That method either jumps straight
 * to the main screen when there is no URL, or creates a SplashThirdPartyAd that counts down on the
 * skip view. Finished timing, whether from the skip button or posted to messageHandler, arrives in
 * handleMessage. There it meets canJump, which onResume and onPause toggle, so the jump happens
 * only once both the timing and a resume have occurred. playTime, adUrl and startTime are shared
 * between the request callbacks and showAdImage. onDestroy drops messageHandler, and later posts
 * check for that.
 */
package com.baidu.client.presenter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.bean.AdvertisementImage;
import com.baidu.bcpoem.basic.bean.ImageLinkBean;
import com.baidu.bcpoem.basic.bean.SplashAdsBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.ApkUtils;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.client.activity.SplashActivity;
import com.baidu.client.splash.ThirdPartyAd;
import app.login.biz.AdsBizModel;
import app.account.presenter.ScaleTransformCallback;
import app.account.presenter.SplashThirdPartyAd;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.yishun.ysj.R;

import java.util.Arrays;
import java.util.List;

/**
 * 启动页广告逻辑
 */
public class AdsPresenter  extends BaseActBizPresenter implements
        BaseOuterHandler.IMsgCallback {
    /**
     * 完成广告计时
     */
    public static final int MESSAGE_COMPLETE_AD_TIME = 0x00;

    /**
     * 广告走起来！
     */
    private static final int MESSAGE_GDT = 0x04;



    /**
     * Play time handed to the third-party ad. It comes from the backend image or is 2000 for the
     * default ad, and 0 means it is not applied.
     */
    public int playTime;
    /**
     * The last URL chosen. The failure and blocked paths reuse it as their fallback, so it may be
     * null or empty, which makes showAdImage jump straight to main.
     */
    public String adUrl;
    /**
     * Screen size in pixels, measured in onCreate and again in showDefaultImageAd.
     */
    public int screenWidth;
    public int screenHeight;

    /**
     *handler对象
     */
    public BaseOuterHandler<AdsPresenter> messageHandler = new BaseOuterHandler<>(this);

    /**
     * 第三方广告
     */
    public ThirdPartyAd thirdPartyAd;


    /**
     * 广告请求启动时间
     */
    public long startTime = 0;
    /**
     * 是否可以跳转
     */
    public boolean canJump = false;

    /**
     * 是否完成广告（包括默认图片）计时
     */
    public boolean completeAdTime = false;

    public boolean isCompleteAdTime() {
        return completeAdTime;
    }

    public void setCompleteAdTime(boolean completeAdTime) {
        this.completeAdTime = completeAdTime;
    }



    @Override
    public BaseActBizModel getBizModel() {
        // A new model is created on every call.
        return new AdsBizModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup runs only when a host exists and its activity is the root of its task. The host is
        // cast to SplashActivity throughout this class, so it must be one.
        if (null != mHostActivity && ((SplashActivity) mHostActivity).isTaskRoot()) {

            DraweeView draweeView = ((SplashActivity) mHostActivity).adView;

            if (null != draweeView) {
                //设置缩放图片到合适的样子
                ((GenericDraweeHierarchy) draweeView.getHierarchy()).setActualImageScaleType(new ScaleTransformCallback(this));
            }

            TextView skipAdView = ((SplashActivity) mHostActivity).skipAdView;
            if (null != skipAdView) {
                skipAdView.setOnClickListener((v) -> {
                    Rlog.d("SplashLogic", "skipAdView onClick");
                    // The running countdown is cancelled first so it cannot also report completion
                    // after the skip.
                    if (null != thirdPartyAd && null != thirdPartyAd.getTime()) {
                        // 停止上一个组件计时器
                        thirdPartyAd.getTime().cancel();
                    }
                    // messageHandler is null after onDestroy, so a late tap is ignored.
                    if (messageHandler == null) {
                        Rlog.d("SplashLogic", "updateHandler null");
                        return;
                    }
                    // The skip is treated exactly like the timer ending, by posting the same
                    // completion message.
                    Message message = new Message();
                    message.what = MESSAGE_COMPLETE_AD_TIME;
                    messageHandler.sendMessage(message);
                });
            }
            screenWidth = DisplayUtil.getScreenWidth(mHostActivity);
            screenHeight = DisplayUtil.getScreenHeight(mHostActivity);

        }
    }



    /**
     * 显示广告图片
     */
    public final void showAdImage(SimpleDraweeView draweeView, String url) {
        // This preference flag is written before the URL is checked, so it is set even when the
        // empty-URL path jumps straight to main.
        CCSPUtil.put(mHostActivity, "splash_ advertising_show", 1);


        Rlog.d("SplashLogic", "展示活动广告  url：" + url);
        // An empty or null URL skips the countdown entirely, marks timing done and leaves the
        // splash screen at once.
        if (TextUtils.isEmpty(url)) {
            Rlog.d("SplashLogic", "url为空，展示默认");
            completeAdTime = true;
            ((SplashActivity)mHostActivity).jump2Main();
            return;
        }
        // A new ad object is created on each call and replaces any previous one. Only that
        // previous object's timer is reachable from the skip button.
        thirdPartyAd = new SplashThirdPartyAd(this, mHostActivity, messageHandler,
                ((SplashActivity)mHostActivity).adsContainer, ((SplashActivity)mHostActivity).skipAdView);
        // A zero playTime, meaning no backend value was set, leaves the ad object's own duration
        // in place.
        if (0 != playTime) {
            thirdPartyAd.setPlayTime(playTime);
        }

        // Both branches start the countdown from startTime. startTime is set in
        // checkVersionGetAds, and it stays 0 if that method never ran with error true.
        if (null != draweeView) {
            thirdPartyAd.countdown(((SplashActivity)mHostActivity).skipAdView, startTime);
        } else {
            Rlog.d("SplashLogic", "draweeView为空，展示默认");
            if (null != thirdPartyAd) {
                thirdPartyAd.countdown(((SplashActivity)mHostActivity).skipAdView, startTime);
            } else {
                completeAdTime = true;
            }
        }
    }

    /**
     * 展示默认广告图并显示启动页底栏
     */
    public void checkVersionGetAds(boolean error) {
        String versionName = (String) CCSPUtil.get(mHostActivity, "versionName", "");
        String oneInstall = (String) CCSPUtil.get(mHostActivity, "oneInstall", "0");

        //非第一次安装
        Rlog.d("SplashLogic", "非第一次安装");
        // Nothing happens when error is false.
        if (error) {
            Rlog.d("SplashLogic", "非第一次安装");
            //不是第一次装直接弹默认图
            startTime = System.currentTimeMillis();
            showDefaultImageAd();
            if (((SplashActivity)mHostActivity).viewPage != null) {
                ((SplashActivity)mHostActivity).viewPage.setVisibility(View.GONE);
            }
            if (((SplashActivity)mHostActivity).defaultSplashBar != null) {
                // A failure while setting the bar image is only logged, and the bar is still made
                // visible.
                try {
                    ((SplashActivity)mHostActivity).defaultSplashBar.setImageResource(R.drawable.app_bg_splash_bar);
                } catch (Exception e) {
                    SystemPrintUtil.out(e.getMessage());
                }
                ((SplashActivity)mHostActivity).defaultSplashBar.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * 广告平台接口请求失败情况
     */
    public void getAdPlatformFail() {
        Rlog.d("SplashLogic", "getAdPlatformFail");

        // The fallback shows whatever adUrl holds at this point. While it is empty, this means an
        // immediate jump to main.
        showAdImage(((SplashActivity)mHostActivity).adView, adUrl);
    }


    /**
     * 广告平台请求成功情况
     */
    public void getAdPlatformSuccess(SplashAdsBean adsBean) {
        //数据异常
        if (adsBean == null) {
            Rlog.d("SplashLogic", "接口返回数据异常：adsBean = null");
            showAdImage(((SplashActivity)mHostActivity).adView, adUrl);
            return;
        }
        //返回成功后保存启动页广告的数据
        Gson gSon = new Gson();
        String adsJson = gSon.toJson(adsBean);
        Rlog.d("SplashLogic", "adsJson：" + adsJson);
        CCSPUtil.put(mHostActivity, "splash_ads_json", adsJson);

        // The APK type check runs on a pool thread, and the result returns to the handler's thread
        // as a MESSAGE_GDT message.
        RFThreadPool.runInPool(() -> {
            // 读取apk类型
            String type = ApkUtils.checkApkType(mHostActivity);
            adsBean.setAppType(type);
            // A local copy is used so that onDestroy nulling the field between the check and
            // sendMessage cannot cause a null dereference. Once the handler is gone, the result is
            // dropped.
            BaseOuterHandler<AdsPresenter> handler = messageHandler;
            if (null != handler) {
                Message message = handler.obtainMessage();
                message.what = MESSAGE_GDT;
                message.obj = adsBean;
                handler.sendMessage(message);
            }
        });
    }

    public void getAdvertisingImagesFail() {
        Rlog.d("SplashLogic", "ad request net fail");

        showAdImage(((SplashActivity)mHostActivity).adView, adUrl);
    }

    /**
     * Only the first image in the list is used.
     */
    public void getAdvertisingImagesSuccess(List<AdvertisementImage> adList) {
        if (null != adList) {
            Rlog.d("SplashLogic", "getAdvertisingImagesSuccess adList.size" + adList.size());
        }
        if (null != adList && adList.size() > 0) {
            AdvertisementImage adImage = adList.get(0);

            if (null == adImage) {
                showAdImage(((SplashActivity)mHostActivity).adView, adUrl);
                return;
            }

            // The image is blocked for users holding any listed grade. For example, shieldGrades
            // "2,3", userGrades "1" and userIOSGrades "3" combine into "1,3". The list is then
            // [1,3], "3" matches, and the fallback runs.
            if (!TextUtils.isEmpty(adImage.getShieldGrades())) {
                String[] shieldGrades = TextUtils.split(adImage.getShieldGrades(), ",");
                String userGrades = (String) CCSPUtil.get(mHostActivity, "userGrades", "");
                String userIOSGrades = (String) CCSPUtil.get(mHostActivity, "userIOSGrades", "");
                // This turns a null value from preferences into an empty string, so the
                // concatenation never produces the text "null".
                if (TextUtils.isEmpty(userGrades)) {
                    userGrades = "";
                }
                // The comma is added only when both grade strings are non-empty, so "" plus "3"
                // gives "3" rather than ",3".
                if (!TextUtils.isEmpty(userIOSGrades)) {
                    if (!TextUtils.isEmpty(userGrades)) {
                        userGrades = userGrades + ",";
                    }
                    userGrades = userGrades + userIOSGrades;
                }
                List<String> userGradeList = Arrays.asList(TextUtils.split(userGrades, ","));
                for (String shieldGrade : shieldGrades) {
                    if (userGradeList.contains(shieldGrade)) {
                        // A blocked image falls back to the previous adUrl, not this image's URL,
                        // which has not been read yet.
                        showAdImage(((SplashActivity)mHostActivity).adView, adUrl);
                        return;
                    }
                }
            }

            // Only an image that passes the grade check replaces adUrl, and through it the URL
            // used by later fallbacks.
            adUrl = adImage.getSixPictureUrl();

            Rlog.d("SplashLogic", "getAdvertisingImagesSuccess url:" + adUrl);

            // 后台设置的播放时长
            playTime = adImage.getPlayTime();
            Rlog.d("SplashLogic", "getAdvertisingImagesSuccess playTime" + adImage.getPlayTime());
            ImageLinkBean imageLinkBean = adImage.getImageLinkBean();
            if (imageLinkBean != null) {
                String linkType = adImage.getImageLinkBean().getLinkType();
                String webUrl = adImage.getImageLinkBean().getWebLink();
                String linkFlag;
                // The flag is fixed when the listener is bound. An empty parameters JSON means
                // clicks never navigate.
                if (TextUtils.isEmpty(adImage.getLinkParametersJson())) {
                    linkFlag = "-1";
                } else {
                    linkFlag = "1";
                }

                // 点击广告处理逻辑
                ((SplashActivity)mHostActivity).adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        if ("-1".equals(linkFlag)) {
                            // 后台未配置参数 不进行跳转
                            return;
                        }
                        if (!"2".equals(linkType)) {
                            // 不是跳转链接 不进行跳转
                            return;
                        }
                        if (TextUtils.isEmpty(imageLinkBean.getWebLink())) {
                            return;
                        } else if (!TextUtils.isEmpty(imageLinkBean.getWebLink().trim())) {
                            Rlog.d("webUrl", "imageLinkBean.getWebLink():" + imageLinkBean.getWebLink());
                            if (((SplashActivity)mHostActivity).isFinishing()) {
                                return;
                            }
                            if (((SplashActivity)mHostActivity).isDestroyed()) {
                                return;
                            }
                            GlobalJumpUtil.launchWeb(mHostActivity, imageLinkBean.getWebLink(),
                                "red_finger_web");
                        } else {
                            return;
                        }

                    }
                });
            }


            showAdImage(((SplashActivity)mHostActivity).adView, adUrl);

            Rlog.d("SplashLogic", "showSplashThumb");
        } else {
            // A null or empty list takes the same fallback as a request failure.
            showAdImage(((SplashActivity)mHostActivity).adView, adUrl);
        }
    }


    /**
     * 展示默认图片广告
     */
    public void showDefaultImageAd() {
        // The same value is passed to setPlayTime as backend play times are.
        playTime = 2000;
        screenWidth = DisplayUtil.getScreenWidth(mHostActivity);
        screenHeight = DisplayUtil.getScreenHeight(mHostActivity);
        // adUrl is set to the default image, so later fallbacks show it as well.
        adUrl = "https://file.cdn.example/6feb63cece3d04e6060da2cb0087db01.png";
        showAdImage(((SplashActivity)mHostActivity).adView, "https://file.cdn.example/6feb63cece3d04e6060da2cb0087db01.png");
    }

    /**
     * The body is empty, so a MESSAGE_GDT message has no further effect.
     */
    public final void clearPendingAd() {
    }


    @Override
    public void handleMessage(Message msg) {
        // Runs on the handler's thread, which receives both the skip button's message and the
        // pool-thread result.
        switch (msg.what) {

            case MESSAGE_GDT:
                // 接口获取到广告数据
                SplashAdsBean splashAdsBean = (SplashAdsBean) msg.obj;
                clearPendingAd();
                break;

            case MESSAGE_COMPLETE_AD_TIME:
                // 完成广告计时
                Rlog.d("SplashLogic", "完成了广告计时");

                // The flag is set whether or not the jump happens now.
                completeAdTime = true;

                // The jump waits for a resume. If timing ends while the activity is paused,
                // canJump is false, so it is only set to true, and the next onResume sees true and
                // jumps. If the activity is already resumed, canJump is already true and the jump
                // happens here.
                if (canJump) {
                    ((SplashActivity)mHostActivity).jump2Main();
                } else {
                    Rlog.d("SplashLogic", "onADDismissed  canJump set true");
                    canJump = true;
                }
                break;

            default:

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Rlog.d("SplashLogic", "onResume  canJump:" + canJump);
        // On the first resume canJump is false, so nothing happens. A later resume jumps once
        // timing has completed, because only handleMessage sets canJump true between a pause and
        // the next resume.
        if (canJump) {
            ((SplashActivity)mHostActivity).jump2Main();
        }
        Rlog.d("SplashLogic", "onResume  canJump set true");
        canJump = true;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Prevents handleMessage from jumping while the activity is in the background.
        canJump = false;
        Rlog.d("SplashLogic", "onPause  canJump set false");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != messageHandler) {
            // Passing null removes every pending message and callback. Nulling the field makes the
            // pool-thread post and the skip button drop their messages after destroy.
            messageHandler.removeCallbacksAndMessages(null);
            messageHandler = null;
        }
    }
}
