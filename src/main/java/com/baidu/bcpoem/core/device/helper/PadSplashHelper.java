/*
 * Shows a full-screen startup overlay over a parent view and animates a progress bar with a status
 * line while a cloud phone boots. The constructor builds the overlay, show attaches it, and
 * startup runs a Timer. Each tick advances the elapsed time and progress on the timer thread, then
 * posts the view update to the main thread. Progress stops at 90 until startupComplete(true) is
 * called, then climbs on. Once the counter reaches 110, the overlay removes itself and resetSplash
 * clears the counters. The atomic fields are shared between the timer thread, the main thread and
 * outside callers.
 */
package com.baidu.bcpoem.core.device.helper;

import android.app.Activity;
import android.view.ViewGroup;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.widget.PadSplashLayout;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * @ClassName PadSplashHelper
 * @Description PadSplashHelper-云手机开机过程辅助类
 */
public class PadSplashHelper {
    /**
     * Starting value of mAdTime, in milliseconds: the span in which progress rises freely before
     * it is held at 90.
     */
    public static final int DEFAULT_TIME = 3000;
    public static final int SPEED = 67;//计时器间隔（毫秒），也是每次累加的启动时间
    public final CompositeDisposable mCompositeDisposable;
    /**
     * Milliseconds counted so far; each tick adds SPEED to it.
     */
    public final AtomicInteger mStartupTime;
    /**
     * Written by startupComplete from outside and read on the timer thread; while false, progress
     * cannot pass 90.
     */
    public final AtomicBoolean mStartupComplete;
    /**
     * Budget compared with mStartupTime. With 3000 and steps of 67, elapsed values 0 to 2948 give
     * 45 ticks of +2, so progress reaches 90 just as the budget runs out.
     */
    public final AtomicInteger mAdTime;
    /**
     * Raw progress counter; it can exceed 100, and the value shown is capped separately.
     */
    public final AtomicInteger mProgress;
    public Activity mContext;
    public PadSplashLayout mPadSplashLayout;
    public ViewGroup mParentView;
    /**
     * True only while the overlay is attached to mParentView; show and hide keep it in step.
     */
    public boolean isShow;
    /**
     * A new Timer is created on each startup call; destroy and resetSplash cancel it and set it to
     * null.
     */
    public Timer mTimer;

    public PadSplashHelper(Activity context) {
        mContext = context;
        mAdTime = new AtomicInteger(DEFAULT_TIME);
        mStartupComplete = new AtomicBoolean(false);
        mStartupTime = new AtomicInteger(0);
        mProgress = new AtomicInteger(0);
        mCompositeDisposable = new CompositeDisposable();
        initView();
    }

    /**
     * Restores the counters only; the timer, the subscriptions and the view are handled by the
     * callers.
     */
    private void resetConfig() {
        mAdTime.set(DEFAULT_TIME);
        mStartupComplete.set(false);
        mStartupTime.set(0);
        mProgress.set(0);
    }

    private void initView() {
        mPadSplashLayout = new PadSplashLayout(mContext);
        mPadSplashLayout.setProgress(0);
        mPadSplashLayout.setStatusTip("");
        showDefaultStartupImage();
        mPadSplashLayout.setInterceptTouch(true);
    }

    /**
     * The body passed in runs on the Android main thread when subscribed, so timer ticks can touch
     * views.
     */
    private void runOnMainThread(ObservableOnSubscribe observableOnSubscribe) {
        Observable.create(observableOnSubscribe)
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * Cancels the timer before detaching the overlay, so no new tick is scheduled, then drops the
     * activity reference.
     */
    public void destroy() {
        Rlog.d("PadSplashHelper", "destroy");
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        mCompositeDisposable.clear();
        hide();
        mContext = null;
    }

    /**
     * Does nothing when the overlay is not attached.
     */
    public void hide() {
        if (mParentView != null) {
            mParentView.removeView(mPadSplashLayout);
            mParentView = null;
            isShow = false;
        }
    }

    public boolean isShowing() {
        return isShow;
    }

    /**
     * Stops the animation and zeroes the counters and the view, but leaves the overlay attached;
     * call hide separately to remove it.
     */
    public void resetSplash() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        resetConfig();
        mCompositeDisposable.clear();
        if (mPadSplashLayout != null) {
            mPadSplashLayout.setProgress(0);
            mPadSplashLayout.setStatusTip("");
        }
    }

    /**
     * A null parent is ignored, and so is a second call while showing, even with a different
     * parent.
     */
    public void show(ViewGroup parentView) {
        if (parentView == null) {
            return;
        }
        if (!isShow) {
            mParentView = parentView;
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parentView.addView(mPadSplashLayout, layoutParams);
            isShow = true;
        }
    }

    public void showDefaultStartupImage() {
        int screenWidth = DisplayUtil.getScreenWidth(mPadSplashLayout.getContext());
        int screenHeight = DisplayUtil.getScreenHeight(mPadSplashLayout.getContext());
        mPadSplashLayout.showImage(R.mipmap.device_bg_startup, screenWidth, screenHeight);
    }

    public void startup() {
        Rlog.d("PadSplashHelper", "startup");
        mPadSplashLayout.setProgress(0);
        mTimer = new Timer();
        // The first tick runs 800 ms after startup, then one runs every SPEED ms.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // getAndAdd returns the value before this tick's step, so this branch test uses
                // the old elapsed time while the check below sees the new one.
                int elapsedTime = mStartupTime.getAndAdd(SPEED);
                int time = mAdTime.get();
                final int progress;
                String statusString;
                if (elapsedTime < time) {
                    mProgress.getAndAdd(2);
                    // Forces 90 on the tick that crosses the budget, even if the +2 steps have not
                    // reached it.
                    if (mStartupTime.get() >= mAdTime.get()) {
                        mProgress.set(90);
                    }
                    progress = mProgress.get() >= 90 ? 90 : mProgress.get();
                } else {
                    // Budget used up: progress is held at exactly 90 until the startup call is
                    // marked complete.
                    if (!mStartupComplete.get()) {
                        // 接口未调用完成，进度极限为90
                        mProgress.set(90);
                        progress = 90;
                    } else {
                        mProgress.getAndAdd(2);
                        // The shown value is capped at 100 while the counter keeps rising. From 90
                        // it shows 100 after 5 ticks, and the counter hits 110 after 10 ticks,
                        // about 670 ms.
                        progress = mProgress.get() > 100 ? 100 : mProgress.get();
                    }
                }
                // For example, 30 still shows the first text and 32 the second; progress moves in
                // steps of 2 or jumps to 90.
                if (progress <= 30) {
                    statusString = "正在加载基础服务…"; // 0-30
                } else if (progress <= 60) {
                    statusString = "正在构建运行环境…"; // 30-60
                } else {
                    statusString = "正在连接至服务器…"; // 60-100
                }
                final String status = statusString;
                runOnMainThread(new ObservableOnSubscribe() {
                    @Override
                    public void subscribe(ObservableEmitter emitter) throws Exception {
                        if (mPadSplashLayout != null) {
                            mPadSplashLayout.setProgress(progress);
                            mPadSplashLayout.setStatusTip(status);
                        }
                        // Tests the raw counter, not the capped value, so the overlay stays at 100
                        // for a few ticks before it is removed.
                        if (mProgress.get() >= 110) {
                            hide();
                            // 数据清空
                            resetSplash();
                        }
                    }
                });
            }
        }, 800, SPEED);
    }

    /**
     * 标记startup接口是否加载完成，完成后进度可继续增长至100;外部业务保证startup接口加载完成
     *
     * @param success :接口是否已经加载完成
     */
    public void startupComplete(boolean success) {
        // Passing false again holds progress at 90 once the budget is spent.
        mStartupComplete.set(success);
    }
}
