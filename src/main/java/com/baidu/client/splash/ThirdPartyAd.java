/*
 * Base class for splash-screen ads that decides when to leave the splash by sending message what=0
 * to the handler supplied at construction. Two timers can send that message, and both measure
 * their delay from the time of the ad API request rather than from the moment they are started.
 * startAdTotalTiming caps the total ad wait at 3500 ms, while countdown drives the skip-button
 * countdown for playTime. The backupAdReturned flag, checked when the total timer finishes, stops
 * that timer from sending its message.
 */
package com.baidu.client.splash;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.bcpoem.basic.bean.SplashAdsBean;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.BaseTimeCountUtil;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;

/**
 * 第三方广告对象基类
 */
public abstract class ThirdPartyAd {
    public static final int DEFAULT_SPLASH_TOTAL_TIMING = 3500;
    public TotalTimer totalTimer;
    public BaseTimeCountUtil countdownTimer;
    /**
     * Used only by countdown; setPlayTime must be called before countdown starts to have any
     * effect.
     */
    public int playTime = DEFAULT_SPLASH_TOTAL_TIMING;
    public boolean backupAdReturned = false;
    public BaseOuterHandler handler;

    /**
     * @param handler  用于发送消息跳转main界面
     */
    public ThirdPartyAd(Activity act, BaseOuterHandler handler, FrameLayout splashAd, TextView timeTv) {
        this.handler = handler;
    }

    public interface AdCallback {
    }

    public void setCallback(AdCallback callback) {

    }

    /**
     * 开始跳过按钮的倒计时, 结束后发送跳转消息
     */
    public void countdown(TextView timeTv, long apiRequestTime) {
        // countdownTimer is never cleared here, so the skip countdown starts at most once per
        // instance and later calls are ignored.
        if (countdownTimer != null) return;
        long ago = System.currentTimeMillis() - apiRequestTime;
        // Worked example: with playTime 3500 and a call 1200 ms after the request, the countdown
        // runs 2300 ms; if 3600 ms have passed, it is 0 and finishes at once.
        long shouldDelayMills = ago > playTime ? 0 : playTime - ago;
        Rlog.d("SplashLogic", "countdown 计算出还需要延时多久 shouldDelayMills:" + shouldDelayMills);
        countdownTimer = new BaseTimeCountUtil(BaseTimeCountUtil.PROBABLY, "跳过", null, timeTv, shouldDelayMills, 1000) {
            @Override
            public void afFinish() {//倒计时结束后的处理
                Rlog.d("SplashLogic", "倒计时结束");
                // With no handler, the countdown ends without triggering navigation.
                if (handler == null) return;
                Message msg = handler.obtainMessage();
                msg.what = 0;
                handler.sendMessage(msg);
            }
        };
        countdownTimer.start();
    }

    public BaseTimeCountUtil getTime() {
        return countdownTimer;
    }

    public void setPlayTime(int playTime) {
        this.playTime = playTime;
    }

    /**
     * 开始展示开屏广告
     *
     * @param platformsBean 主要广告对象
     */
    public void showAds(SplashAdsBean.PlatformsBean platformsBean, String advertId, String pageCode, long apiRequestTime) {
        // platformsBean must be non-null, because getSecAdId is called on it; here the ID is only
        // logged.
        if (!TextUtils.isEmpty(platformsBean.getSecAdId()))
            Rlog.d("SplashLogic", "有可用次要ID" + platformsBean.getSecAdId());
    }

    /**
     * 开始总计时,超过给定时间不再请求备用广告,计时结束后直接进主界面
     */
    public boolean startAdTotalTiming(long apiRequestTime) {
        long ago = System.currentTimeMillis() - apiRequestTime;
        // Worked example: 500 ms after the request this gives 3000 ms; after 4000 ms it gives 0,
        // and the method returns false without starting a timer.
        long shouldDelayMills = ago > DEFAULT_SPLASH_TOTAL_TIMING ? 0 : DEFAULT_SPLASH_TOTAL_TIMING - ago;
        if (shouldDelayMills == 0) {
            Rlog.d("SplashLogic", "超过计时, 不请求备用广告");
            return false;
        }
        Rlog.d("SplashLogic", "计算出还有多少获取广告等待时间 shouldDelayMills:" + shouldDelayMills);
        totalTimer = new TotalTimer(shouldDelayMills, 1000);
        totalTimer.start();
        return true;
    }

    public class TotalTimer extends CountDownTimer {

        public TotalTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Ticks are ignored; only the end of the wait matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            if (handler == null) return;
            // A backup ad that has already answered makes this timer finish silently, so it sends
            // no navigation message.
            if (backupAdReturned) {
                Rlog.d("SplashLogic", "在3500毫秒内，备用广告已回调状态");
                return;
            }
            Rlog.d("SplashLogic", "总获取时间已到达设定时间，跳转主页");
            Message msg = handler.obtainMessage();
            msg.what = 0;
            handler.sendMessage(msg);
        }
    }
}
