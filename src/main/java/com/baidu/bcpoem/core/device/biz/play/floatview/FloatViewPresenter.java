/*
 * Manages the floating button on the play screen. It creates the button once the play container is
 * laid out, restores its saved position per pad code, and saves that position again on stop. The
 * button's callBack drives two timers. FloatViewClickTimer runs for ten seconds and, when it ends
 * in control mode, turns the button image off and hides the function dialog. animatorHandler shows
 * the default function dialog shortly after the button opens. screenWidth and screenHeight are
 * shared by saving and repositioning, and in this class only updateScreenSizeData assigns them.
 */
package com.baidu.bcpoem.core.device.biz.play.floatview;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.base.widget.PlayerFloatView;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.helper.PlayerFloatViewHelper;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.commonutil.DpiHelper;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

public class FloatViewPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {

    public static final String TAG = "FloatViewPresenter";
    /**
     * Ten seconds in milliseconds: the idle time before the timer closes the button.
     */
    public static final int FUNC_DIALOG_SHOW_TIMES = 10 * 1000;
    public int screenWidth;
    public int screenHeight;
    public PlayerFloatView playerFloatView = null;
    /**
     * Returning true marks the message as handled without showing anything. This happens when the
     * host is gone or the switch-line dialog is already open, so the function dialog never stacks
     * on top of it.
     */
    public final Handler animatorHandler = new Handler(message -> {
        if (!isHostSurvival()) return true;
        if (mHostFragment.isSwitchLineDialogShowing()) return true;
        mHostFragment.showDefaultFunctionDialog();
        return false;
    });
    public FloatViewClickTimer floatViewClickTimer;

    @Override
    public void onCreateView(LayoutInflater inflater, View containerView, Bundle savedInstanceState) {
        super.onCreateView(inflater, containerView, savedInstanceState);
        initView();
        // Ticks every second, but only onFinish acts. The timer is not started here; it first runs
        // when restartFloatViewTimer is called.
        floatViewClickTimer = new FloatViewClickTimer(FUNC_DIALOG_SHOW_TIMES, 1 * 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, but initPlayerFloatView returns early once the button exists.
        initPlayerFloatView();
    }

    @Override
    public void onDestroy() {
        playerFloatView = null;
        // Cancelling keeps onFinish from reaching the fragment after destroy.
        if (floatViewClickTimer != null) {
            floatViewClickTimer.cancel();
            floatViewClickTimer = null;
        }
        if (callBack != null) {
            callBack = null;
        }
        super.onDestroy();
    }

    private void initView() {
        // Fires on every layout pass of the container and pushes the container's current size to
        // the fragment.
        mHostFragment.mPlayContainer.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
                return;
            }
            if (mHostFragment.mPlayContainer != null) {
                mHostFragment.updateScreenSize(mHostFragment.mPlayContainer.getWidth(), mHostFragment.mPlayContainer.getHeight());
                // Repositions only when the bottom edge actually moved and this is not the first
                // layout, where oldBottom is 0. A change in the container's height is one such
                // case.
                if (bottom != oldBottom && oldBottom != 0 && playerFloatView != null) {
                    updatePlayerFloatViewPosition();
                }
            }
        });
    }

    /**
     * Returns the button's centre in parent coordinates, or {0, 0} when there is no button or it
     * is not yet measured. Half the width uses integer division: x 100 and width 51 give 125.
     */
    public float[] getFloatViewPosition() {
        float[] floatViewPos = new float[2];
        if (playerFloatView == null || playerFloatView.getHeight() == 0 || playerFloatView.getWidth() == 0) {
            return floatViewPos;
        }
        float centerX = playerFloatView.getX() + playerFloatView.getWidth() / 2;
        float centerY = playerFloatView.getY() + playerFloatView.getHeight() / 2;
        floatViewPos[0] = centerX;
        floatViewPos[1] = centerY;
        return floatViewPos;
    }

    public void setFloatViewGone() {
        if (playerFloatView != null) {
            playerFloatView.setVisibility(View.GONE);
        }
    }

    public void setFloatViewVisible() {
        if (playerFloatView != null) {
            playerFloatView.setVisibility(View.GONE);
        }
    }

    /**
     * Acts only in the fully-content layout. Posting defers the move until after the current
     * layout pass, and the activity is checked again because it may finish before the post runs.
     */
    private void updatePlayerFloatViewPosition() {
        if (mHostFragment.devicePlayLayout != null) {
            if (mHostFragment.devicePlayLayout.isFullyContent()) {
                if (mHostFragment.getActivity() == null) {
                    return;
                }
                mHostFragment.getActivity().getWindow().getDecorView().post(() -> {
                    if (mHostFragment.getActivity() == null || mHostFragment.getActivity().isFinishing()) {
                        return;
                    }
                    if (mHostFragment.getActivity().isDestroyed()) {
                        return;
                    }
                    PlayerFloatViewHelper.updateFloatViewLocation(playerFloatView, screenWidth, screenHeight);
                });
            }
        }
    }

    private void initPlayerFloatView() {
        if (mHostFragment.getActivity() == null) {
            return;
        }
        // Posting to the decor view runs the setup after layout, so the container's width and
        // height are real values rather than zero.
        mHostFragment.getActivity().getWindow().getDecorView().post(() -> {
            if (!isHostSurvival()) return;
            RelativeLayout playContainer = mHostFragment.mPlayContainer;
            if (playContainer == null) return;
            Activity activity = mHostFragment.getActivity();
            if (activity == null || activity.isFinishing()) {
                return;
            }
            if (activity.isDestroyed()) {
                return;
            }
            // Prevents a second button from being created when the fragment resumes again.
            if (playerFloatView != null) {
                return;
            }
            int[] screenDimension = new int[2];
            DpiHelper.getScreenDimension(activity, screenDimension);
            // The button is sized to the play container, not the screen; screenDimension is read
            // only for the log line.
            int screenHeight = playContainer.getHeight();
            int screenWidth = playContainer.getWidth();
            mHostFragment.updateScreenSize(screenWidth, screenHeight);
            Rlog.e("Height", "screenHeight=" + screenHeight + " screenDimension height=" + screenDimension[1]);
            playerFloatView = new PlayerFloatView(mContext, screenWidth, screenHeight);
            if ("IOS".equals(mHostFragment.dataHolder().mPadType)) {
                playerFloatView.setViewImage(R.drawable.base_button_ios);
            }
            // The saved position is keyed by the pad code. An empty value means nothing was saved,
            // so the button is pinned to the top-left corner.
            String save = CCSPUtil.get(mContext, mHostFragment.dataHolder().mPadCode, "").toString();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            if (TextUtils.isEmpty(save)) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                playerFloatView.setAlignWindow(3);
                playerFloatView.setLayoutParams(layoutParams);
            } else {
                if (save.contains(":")) {
                    Rlog.d("PlayerFloatView:X、Y", "runnable" + save);
                    String[] split = save.split(":");
                    float xScale = Float.valueOf(split[0]);
                    float yScale = Float.valueOf(split[1]);
                    // Four-part values, as written by onStopPlay, use the stored pixel margins.
                    // Shorter values scale the ratios by the container: "0.25:0.5" with a 1200x800
                    // container gives left 300 and top 400.
                    layoutParams.leftMargin = split.length == 4 ? Integer.parseInt(split[2]) : Math.round(xScale * screenWidth);
                    layoutParams.topMargin = split.length == 4 ? Integer.parseInt(split[3]) : Math.round(yScale * screenHeight);
                    Rlog.d("playerFloatView1", "topMargin=" + layoutParams.topMargin + ",leftMargin=" + layoutParams.leftMargin + ",screenHeight=" + screenHeight + ",screenWidth=" + screenWidth + ",save=" + save);
                    playerFloatView.setLayoutParams(layoutParams);
                    if (mHostFragment.devicePlayLayout != null && mHostFragment.devicePlayLayout.isFullyContent()) {
                        PlayerFloatViewHelper.updateFloatViewLocation(playerFloatView, screenWidth, screenHeight);
                    }
                } else {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    playerFloatView.setAlignWindow(3);
                    playerFloatView.setLayoutParams(layoutParams);
                }

            }
            Rlog.d(TAG, "runnable " + layoutParams.leftMargin + "  LayoutParams  " + layoutParams.topMargin);
            Rlog.d("playerFloatView2", "topMargin=" + layoutParams.topMargin + ",leftMargin=" + layoutParams.leftMargin + ",screenHeight=" + screenHeight + ",screenWidth=" + screenWidth + ",save=" + save);
            // The callback lets the button restart the idle timer and open or close the function
            // dialog.
            playerFloatView.setTimerCallBack(callBack);
            // The parent check keeps the same view from being added twice.
            if (playerFloatView.getParent() == null) {
                playContainer.addView(playerFloatView);
            }
            // Outside control mode the button is added to the container but hidden.
            if (mHostFragment.getControlMode()) {
                playerFloatView.setVisibility(View.VISIBLE);
            } else {
                playerFloatView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * PlayerFloatView 回调
     */
    public PlayerFloatView.TimeCallBack callBack = new PlayerFloatView.TimeCallBack() {
        @Override
        public void callBack() {
            // Every event the button reports through this callback restarts the full ten-second
            // idle countdown.
            restartFloatViewTimer();
        }

        @Override
        public void onCloseAction() {
            if (mHostFragment.getControlMode()) {
                mHostFragment.hideFunctionDialog();
            }
        }

        @Override
        public void onShowAction() {
            Rlog.d("onShowAction", "onShowAction");
            if (mHostFragment.getControlMode()) {
                // After 100 ms, animatorHandler shows the default function dialog, unless the host
                // is gone or the switch-line dialog is open by then.
                animatorHandler.sendEmptyMessageDelayed(0, 100);
            }
        }
    };

    public void setNetworkSpeed(int speedKb) {
        if (playerFloatView != null) {
            // For the IOS pad type the fixed image is set, and the speed value is not shown.
            if ("IOS".equals(mHostFragment.dataHolder().mPadType)) {
                playerFloatView.setViewImage(R.drawable.base_button_ios);
            } else {
                playerFloatView.setNetworkSpeed(speedKb);
            }
        }
    }

    public void updateRotation(int rotation) {
        if (playerFloatView != null) {
            playerFloatView.setRotation(rotation);
        }
    }

    public void hideFloatView() {
        if (playerFloatView != null) {
            playerFloatView.hideController();
        }
    }

    public void restartFloatViewTimer() {
        if (floatViewClickTimer != null) {
            // Cancel followed by start restarts the countdown from the full ten seconds rather
            // than resuming it.
            floatViewClickTimer.cancel();
            floatViewClickTimer.start();
        }
    }

    public void onFunctionDialogsDismiss() {
        if (playerFloatView != null) {
            playerFloatView.setImageOff();
        }
    }

    public void showPlayerFloatView() {
        if (playerFloatView != null) {
            if (mHostFragment.getControlMode()) {
                playerFloatView.setVisibility(View.VISIBLE);
            }
        }
        // Runs even outside control mode; only the visibility change above depends on control
        // mode.
        if (playerFloatView != null) {
            playerFloatView.showControllerAndFunction();
        }
    }

    public void onStopPlay() {
        if (playerFloatView != null) {
            playerFloatView.hideController();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) playerFloatView.getLayoutParams();
            float f = layoutParams.leftMargin * 1.0f;
            float f1 = layoutParams.topMargin * 1.0f;
            // Stored as "xRatio:yRatio:left:top". For example, left 300 in a width of 1200 gives a
            // ratio of 0.25. Both ratios and pixels are kept, so initPlayerFloatView can read
            // either form.
            final String save = (f / (float) screenWidth) + ""
                    + ":" + (f1 / (float) screenHeight) + ""
                    + ":" + layoutParams.leftMargin
                    + ":" + layoutParams.topMargin;
            Rlog.d(TAG, "stop" + save);
            Rlog.d("playerFloatView3", "topMargin=" + layoutParams.topMargin + ",leftMargin=" + layoutParams.leftMargin + ",screenHeight=" + screenHeight + ",screenWidth=" + screenWidth + ",save=" + save);
            CCSPUtil.put(mContext, mHostFragment.dataHolder().mPadCode, save);
        }
    }

    public void updateScreenSizeData(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    /**
     * Counts down the idle period. onTick is empty, so only onFinish has an effect.
     */
    public class FloatViewClickTimer extends CountDownTimer {

        public FloatViewClickTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // The timer can outlive the fragment, so the host is checked before it is touched.
            if (!isHostSurvival()) return;
            if (mHostFragment.getControlMode()) {
                //设置浮标关闭
                if (playerFloatView != null) {
                    playerFloatView.setImageOff();
                }
                //关闭浮标功能 dialog
                mHostFragment.hideFunctionDialog();
            }
        }
    }
}
