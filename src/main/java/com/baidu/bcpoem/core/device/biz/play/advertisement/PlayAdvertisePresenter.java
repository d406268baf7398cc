/*
 * Runs the timed advertisement overlay on the play screen. A message with the advertisement event
 * code starts a countdown, but only when no timer exists yet and the pad grade is the normal
 * grade. The first entry of mUrls is loaded as the image, and the first entry of mTimes sets the
 * duration. AdvertiseTimer then updates the seconds label every second and hides the overlay when
 * the countdown ends.
 */
package com.baidu.bcpoem.core.device.biz.play.advertisement;

import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.common.RotationOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放页广告
 */
public class PlayAdvertisePresenter extends BaseFragBizPresenter<SwPlayFragment, PlayAdvertiseModel> implements BaseOuterHandler.IMsgCallback {

    public static final String TAG = "PlayAdvertisePresenter";
    /**
     * The message code that handleMessage reacts to; messages with any other code are ignored.
     */
    public final static int TIPS_ADVERTISEMENT_EVENT = 1025;
    public final static String NORMAL = "0";
    /**
     * Delivers messages back to handleMessage on this presenter.
     */
    public final BaseOuterHandler<PlayAdvertisePresenter> advertiseHandler = new BaseOuterHandler<>(this);
    /**
     * Durations in milliseconds, because the first entry is passed to CountDownTimer as
     * millisInFuture; it is paired by position with mUrls.
     */
    public final List<Integer> mTimes = new ArrayList<>();
    /**
     * Only index 0 is read; when this is null or empty, the placeholder logo and the 12 s default
     * are used.
     */
    public List<String> mUrls;
    /**
     * Stays non-null after the countdown finishes, so later events show nothing until
     * stopAdvertiseTimer clears it.
     */
    public AdvertiseTimer mAdvertiseTimer;
    public int partTime = 0;

    @Override
    public PlayAdvertiseModel getBizModel() {
        return new PlayAdvertiseModel();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == TIPS_ADVERTISEMENT_EVENT) {
            Rlog.d(TAG, "TIPS_ADVERTISEMENT_EVENT");
            // The null check keeps a second event from starting an overlapping countdown while one
            // exists.
            if (mAdvertiseTimer == null && NORMAL.equals(mHostFragment.dataHolder().mPadGrade)) {
                showAdvertisement();
            }
        }
    }

    private void showAdvertisement() {
        if (mHostFragment.mAdvertisementView == null) {
            return;
        }
        int preTime = 12000;// 广告播放时长默认12s
        SimpleDraweeView ivOrdinaryAdvertising = mHostFragment.mAdvertisementView.findViewById(R.id.iv_ordinary_advertising);
        if (ivOrdinaryAdvertising != null) {
            // Returning true consumes every touch, so taps on the advertisement never reach the
            // play view underneath.
            ivOrdinaryAdvertising.setOnTouchListener((v, event) -> true);//消耗触摸事件
            ivOrdinaryAdvertising.getHierarchy().setPlaceholderImage(R.drawable.basic_bg_logo_play);
            ivOrdinaryAdvertising.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
        }
        // The image request and a custom duration are used only when both lists have at least one
        // entry; otherwise the duration stays at 12000 ms.
        if (mUrls != null && mUrls.size() != 0) {
            if (mTimes != null && mTimes.size() != 0) {
                Rlog.d(TAG, "mUrls:" + mUrls.get(0));
                Rlog.d(TAG, "mTimes:" + mTimes.get(0));
                // Decoding at half the display layout's width and height lowers memory use; for
                // example, a 1080x1920 layout is decoded at 540x960.
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(mUrls.get(0)))
                        .setResizeOptions(new ResizeOptions(mHostFragment.displayLayout.getWidth() / 2, mHostFragment.displayLayout.getHeight() / 2))
                        .setProgressiveRenderingEnabled(true)
                        .setRotationOptions(RotationOptions.autoRotate())
                        .build();
                ivOrdinaryAdvertising.setController(
                        Fresco.newDraweeControllerBuilder()
                                .setImageRequest(request)
                                .setAutoPlayAnimations(true)
                                .build());
                preTime = mTimes.get(0);
            }
        }

        // Stores the chosen duration on the host's data holder so other code can read it.
        mHostFragment.dataHolder().mAdPlayTime = preTime;
        // Ticks every 1000 ms, so a 12000 ms ad shows roughly 11, 10 and so on down to 1, and
        // onFinish then writes 0.
        mAdvertiseTimer = new AdvertiseTimer(preTime, 1000);
        Rlog.d(TAG, "timer_advertise.start();");
        mAdvertiseTimer.start();
    }

    /**
     * Cancels any running countdown and clears the field, which lets the next advertisement event
     * start a new one.
     */
    public void stopAdvertiseTimer() {
        if (mAdvertiseTimer != null) {
            mAdvertiseTimer.cancel();
            mAdvertiseTimer = null;
        }
    }

    public class AdvertiseTimer extends CountDownTimer {
        public AdvertiseTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Callbacks can arrive after the fragment is gone, so they stop here before touching
            // any views.
            if (!isHostSurvival()) {
                return;
            }
            Rlog.d(TAG, "onTick:" + millisUntilFinished);
            if (mHostFragment.mAdvertisementView == null) {
                return;
            }
            TextView tvAdvertise = mHostFragment.mAdvertisementView.findViewById(R.id.textView_advertise);
            // Integer division truncates, so 11500 ms remaining shows as 11 seconds.
            tvAdvertise.setText("广告 " + (millisUntilFinished / 1000) + " 秒");
        }

        @Override
        public void onFinish() {
            if (!isHostSurvival()) {
                return;
            }
            Rlog.d(TAG, "onFinish");
            if (mHostFragment.mAdvertisementView == null) {
                return;
            }
            TextView tvAdvertise = mHostFragment.mAdvertisementView.findViewById(R.id.textView_advertise);
            tvAdvertise.setText("广告 " + 0 + " 秒");
            Rlog.d(TAG, "关闭广告");
            // Hides the overlay only if it is not already gone, to avoid a redundant visibility
            // change.
            if (mHostFragment.mAdvertisementView.getVisibility() != View.GONE) {
                mHostFragment.mAdvertisementView.setVisibility(View.GONE);
            }
        }
    }
}
