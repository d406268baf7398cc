/*
 * Limits a demo play session to its control time and keeps a demo mask sized to the play
 * container. onInitPlayDemoTimer starts a countdown of the game's control time, and when it ends
 * the host fragment shows a toast and finishes. A layout listener resizes the mask through
 * playDemoMaskManager when the container's bottom edge moves. onDestroy drops the mask and cancels
 * the timer, so no expiry fires after teardown.
 */
package com.baidu.bcpoem.core.device.biz.play.playdemo;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.core.device.helper.PlayDemoMaskManager;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

public class PlayDemoPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {
    public static final String TAG = "PlayDemoPresenter";
    public PlayDemoTimer playDemoTimer;
    /**
     * Set from outside this class; while it is null the layout listener does nothing.
     */
    public PlayDemoMaskManager playDemoMaskManager = null;


    @Override
    public void onCreateView(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initView();
    }

    private void initView() {
        // Registered once, when the view is created, and it stays for the life of the container.
        mHostFragment.mPlayContainer.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)
                    || mHostFragment.mPlayContainer == null || playDemoMaskManager == null) {
                return;
            }
            //底部位置发生变化且原底部不为0时，才更新遮罩
            if (bottom != oldBottom && oldBottom != 0) {
                Rlog.d(TAG, "setRootView");
                playDemoMaskManager.upDateMaskView(mHostFragment.mPlayContainer.getWidth(), mHostFragment.mPlayContainer.getHeight());
            }
        });
    }

    //初始化Timer控制时间
    public void onInitPlayDemoTimer() {
        // Cancelling the old timer keeps only one countdown running; each call restarts the full
        // period instead of continuing the old one.
        if (playDemoTimer != null) {
            playDemoTimer.cancel();
            playDemoTimer = null;
        }
        Rlog.d("playDemo", "PlayDemoTimer  control time:" + mHostFragment.dataHolder().mCloudGameBean.getControlTime());
        // The control time is in seconds, so 180 gives 180000 ms; the 1000L multiplier does the
        // arithmetic in long.
        playDemoTimer = new PlayDemoTimer(mHostFragment.dataHolder().mCloudGameBean.getControlTime() * 1000L, 1000);
        playDemoTimer.start();
    }

    //实现了CountDownTimer计时器类
    public class PlayDemoTimer extends CountDownTimer {

        /**
         * @param millisInFuture    总时间的毫秒数，比如一共18秒
         * @param countDownInterval 每多少时间执行一次onTick。一般以秒为单位
         */
        public PlayDemoTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        //滴答回调  每隔一秒执行一次
        @Override
        public void onTick(long millisUntilFinished) {
        }

        //倒计时结束后执行
        @Override
        public void onFinish() {
            // The timer can expire after the host is gone, so expiry is skipped then.
            if (!isHostSurvival()) {
                return;
            }
            Rlog.d("playDemo", "Play Demo Timer exit");
            ToastHelper.show("试玩时间已到，退出控制", mHostFragment.getDirection());
            mHostFragment.finish();
        }
    }

    //注销试玩遮罩和计时器
    @Override
    public void onDestroy() {
        //释放遮罩
        playDemoMaskManager = null;
        //取消设置的定时器释放资源
        if (playDemoTimer != null) {
            playDemoTimer.cancel();
            playDemoTimer = null;
        }
        // Own resources are released before the base class tears down the host references.
        super.onDestroy();
    }

}
