/*
 * Places four floating buttons on the host fragment's play container that switch to the previous
 * or next device, shows only the pair that suits the current rotation, and fades them after idle
 * time. The buttons are built in a runnable posted from onCreateView, placed at per-user saved
 * positions and shown or hidden by a stored switch; onDestroy saves the positions back. A touch on
 * any button cancels a three-second QuickCutViewTimer and opaques the buttons, and release
 * restarts it; when it finishes it posts MESSAGE_TRANSPARENCY to the shared handler and
 * handleMessage fades all four. Dragging one button passes its offset to the opposite partner, and
 * the shared direction field decides which pair is visible and what top and bottom clicks do.
 */
package com.baidu.bcpoem.core.device.biz.play.devicequickswitch;

import android.app.Service;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.helper.PlayerDeviceQuickViewHelper;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.core.device.widget.PlayerDeviceQuickView;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;

import com.alibaba.fastjson.JSONObject;

/**
 * 悬浮按钮切换设备模块
 */
public class DeviceQuickSwitchPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> implements PlayerDeviceQuickView.OnQuickViewTouchListener, PlayerDeviceQuickView.OnQuickViewClickListener, BaseOuterHandler.IMsgCallback {
    /**
     * 控件透明消失
     */
    public static final int MESSAGE_TRANSPARENCY = 0;
    /**
     * 是否显示悬浮球
     */
    public boolean isShow;
    /**
     * 旋转方向
     */
    public int direction;
    /**
     * 屏幕高度
     */
    public int screenHeight;
    /**
     * 屏幕宽度
     */
    public int screenWidth;
    /**
     * Built with this presenter and handed to the timer, which sends the fade message through it;
     * onDestroy clears and nulls it.
     */
    public BaseOuterHandler<DeviceQuickSwitchPresenter> handler = new BaseOuterHandler<>(this);
    //view
    public PlayerDeviceQuickView quickCutTopView;
    /**
     * Top and bottom (locations 0 and 1) are shown for rotations other than 0 and 180, left and
     * right (2 and 3) for 0 and 180; each pair shares one saved position.
     */
    public PlayerDeviceQuickView quickCutBottomView;
    public PlayerDeviceQuickView quickCutLeftView;
    public PlayerDeviceQuickView quickCutRightView;

    /**
     * Three-second idle countdown; cancel followed by start restarts it from the full three
     * seconds.
     */
    public QuickCutViewTimer quickCutViewTimer;

    @Override
    public void onCreateView(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
        super.onCreateView(inflater, rootView, savedInstanceState);
        initPlayerQuickCutView();
        initView();
        quickCutViewTimer = new QuickCutViewTimer(3000, 1000, handler);
        // Does nothing while the posted runnable has not built the buttons yet, because of its
        // null check; the timer started below can still fade them when it ends.
        setQuickCutViewOpacity();
        if (quickCutViewTimer != null) {
            quickCutViewTimer.cancel();
            quickCutViewTimer.start();
        }
    }

    @Override
    public void onDestroy() {
        // Must run before the views are nulled below, since saveQuickPosition reads their
        // positions and skips null views.
        saveQuickPosition();
        quickCutTopView = null;
        quickCutBottomView = null;
        quickCutLeftView = null;
        quickCutRightView = null;
        if (quickCutViewTimer != null) {
            quickCutViewTimer.cancel();
            quickCutViewTimer = null;
        }
        if (handler != null) {
            // Drops a fade message the timer may already have queued, so handleMessage does not
            // run after teardown.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDown(PlayerDeviceQuickView view) {
        // Pressing stops the fade countdown and makes all four opaque again, so they stay visible
        // while touched.
        if (quickCutViewTimer != null) {
            quickCutViewTimer.cancel();
        }
        setQuickCutViewOpacity();
    }

    @Override
    public void onUp(PlayerDeviceQuickView view) {
        // Releasing restarts the full three seconds; if no later press cancels it, the buttons
        // fade when it finishes.
        if (quickCutViewTimer != null) {
            quickCutViewTimer.cancel();
            quickCutViewTimer.start();
        }
    }

    @Override
    public void onLongDown(PlayerDeviceQuickView view) {
        // A 60 ms vibration gives feedback on a long press.
        vibrate(60);
    }

    @Override
    public void onMoving(PlayerDeviceQuickView view, float dx, float dy) {
        // Mirrors a drag onto the other button of the same pair: top (0) drives bottom with dx,
        // bottom (1) drives top, left (2) drives right with dy, right (3) drives left. This keeps
        // both of a pair at one position, which is why saveQuickPosition stores one value per
        // pair.
        if (view.getLocation() == 0) {
            if (quickCutBottomView != null) {
                quickCutBottomView.setPosition(dx);
            }
        } else if (view.getLocation() == 1) {
            if (quickCutTopView != null) {
                quickCutTopView.setPosition(dx);
            }
        } else if (view.getLocation() == 2) {
            if (quickCutRightView != null) {
                quickCutRightView.setPosition(dy);
            }
        } else if (view.getLocation() == 3) {
            if (quickCutLeftView != null) {
                quickCutLeftView.setPosition(dy);
            }
        }
    }

    @Override
    public void onClick(PlayerDeviceQuickView view) {
        // Clicks that ClickUtil.isFastDoubleClick(2500) reports as too close to the previous one
        // are ignored, so a quick second tap cannot trigger another switch.
        if (ClickUtil.isFastDoubleClick(2500)) {
            return;
        }
        //上下切换设备
        if (view.getLocation() == 0) {
            // Top and bottom swap meaning at direction 270: top calls cutLastDevice otherwise but
            // cutNextDevice at 270, bottom the reverse. For example, at direction 90 a top click
            // goes to the last device.
            if (direction == 270) {
                mHostFragment.cutNextDevice();
            } else {
                mHostFragment.cutLastDevice();
            }
        } else if (view.getLocation() == 1) {
            if (direction == 270) {
                mHostFragment.cutLastDevice();
            } else {
                mHostFragment.cutNextDevice();
            }
        }
        else if (view.getLocation() == 2) {
            // Left and right do not depend on direction: left always goes to the last device,
            // right to the next.
            mHostFragment.cutLastDevice();
        } else if (view.getLocation() == 3) {
            mHostFragment.cutNextDevice();
        }
    }

    private void vibrate(long milliseconds) {
        // Returns without vibrating if the fragment is gone or detached, since the system service
        // is fetched through its activity.
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        if (mHostFragment.getActivity() == null) {
            return;
        }
        Vibrator vibrator = (Vibrator) mHostFragment.getActivity().getSystemService(Service.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    private void initView() {
        // Each layout change of the play container reports its current width and height to the
        // host fragment through updateScreenSize.
        mHostFragment.mPlayContainer.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
                return;
            }
            if (mHostFragment.mPlayContainer == null) {
                return;
            }
            int bHeight = mHostFragment.mPlayContainer.getHeight();
            int bWidth = mHostFragment.mPlayContainer.getWidth();
            mHostFragment.updateScreenSize(bWidth, bHeight);
        });
    }

    private void initPlayerQuickCutView() {
        if (mHostFragment.getActivity() == null) {
            return;
        }
        // Deferred by posting to the window's decor view; the container size is read when the
        // runnable runs, and nothing happens if the fragment or container is gone by then.
        mHostFragment.getActivity().getWindow().getDecorView().post(() -> {
            if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
                return;
            }
            if (mHostFragment.mPlayContainer == null) {
                return;
            }
            int screenHeight = mHostFragment.mPlayContainer.getHeight();
            int screenWidth = mHostFragment.mPlayContainer.getWidth();
            // The null checks keep a button that already exists instead of replacing it;
            // horizontal buttons get 50 by 37 and vertical ones 37 by 50.
            if (quickCutTopView == null) {
                quickCutTopView = createQuickView(0, screenWidth, screenHeight, 50, 37);

            }
            if (quickCutBottomView == null) {
                quickCutBottomView = createQuickView(1, screenWidth, screenHeight, 50, 37);

            }
            if (quickCutLeftView == null) {
                quickCutLeftView = createQuickView(2, screenWidth, screenHeight, 37, 50);

            }
            if (quickCutRightView == null) {
                quickCutRightView = createQuickView(3, screenWidth, screenHeight, 37, 50);

            }
            quickCutTopView.setImageResource(R.drawable.device_icon_quick_cut_top);
            quickCutBottomView.setImageResource(R.drawable.device_icon_quick_cut_bottom);
            quickCutLeftView.setImageResource(R.drawable.device_icon_quick_cut_left);
            quickCutRightView.setImageResource(R.drawable.device_icon_quick_cut_right);
            quickCutTopView.setOnQuickViewClickListener(this);
            quickCutBottomView.setOnQuickViewClickListener(this);
            quickCutLeftView.setOnQuickViewClickListener(this);
            quickCutRightView.setOnQuickViewClickListener(this);
            // Each button is inserted at childCount - 1, just below the container's last child,
            // which stays on top. For example, with three children the top button goes to index 2
            // and the former last child moves to index 3.
            mHostFragment.mPlayContainer.addView(quickCutTopView, mHostFragment.mPlayContainer.getChildCount() - 1);
            Rlog.d("DeviceListSwitchPresenter", "mPlayContainer.addView(quickCutBottomView");
            mHostFragment.mPlayContainer.addView(quickCutBottomView, mHostFragment.mPlayContainer.getChildCount() - 1);
            Rlog.d("DeviceListSwitchPresenter", "mPlayContainer.addView(quickCutLeftView");
            mHostFragment.mPlayContainer.addView(quickCutLeftView, mHostFragment.mPlayContainer.getChildCount() - 1);
            Rlog.d("DeviceListSwitchPresenter", "mPlayContainer.addView(quickCutRightView");
            mHostFragment.mPlayContainer.addView(quickCutRightView, mHostFragment.mPlayContainer.getChildCount() - 1);
            // This records direction 0 and shows a pair only if isShow is already true. The stored
            // switch read below then shows or hides the buttons.
            updateRotation(0);
            // Saved positions are keyed by user id (0 if none is stored), and -1 marks no saved
            // value. The vertical value places both left and right, the horizontal one both top
            // and bottom; a pair with no value is reset.
            long userId = (long) CCSPUtil.get(mContext, "userId", 0L);
            int verticalLocation = (int) CCSPUtil.get(mContext, "key_quick_location_vertical_" + userId, -1);
            int horizontalLocation = (int) CCSPUtil.get(mContext, "key_quick_location_horizontal_" + userId, -1);
            if (verticalLocation != -1) {
                quickCutLeftView.setPosition(verticalLocation);
                quickCutRightView.setPosition(verticalLocation);
            } else {
                quickCutLeftView.resetPosition();
                quickCutRightView.resetPosition();
            }
            if (horizontalLocation != -1) {
                quickCutTopView.setPosition(horizontalLocation);
                quickCutBottomView.setPosition(horizontalLocation);
            } else {
                quickCutTopView.resetPosition();
                quickCutBottomView.resetPosition();
            }
            // The switch defaults to true, so the buttons show unless it has been stored as false.
            boolean devQuickSwitch = (boolean) CCSPUtil.get(mContext, "key_dev_quick_switch", true);
            Rlog.d("DeviceListSwitchPresenter", "onCreateView:" + devQuickSwitch);
            isShow = devQuickSwitch;
            if (isShow) {
                showDeviceQuick();
            } else {
                hideDeviceQuick();
            }

        });
    }

    /**
     * Sets the location code that onMoving and onClick read and the button size, and registers
     * this presenter for touch events; the caller adds the click listener.
     */
    private PlayerDeviceQuickView createQuickView(int location, int screenWidth, int screenHeight, int width, int height) {
        PlayerDeviceQuickView view = new PlayerDeviceQuickView(mContext, screenWidth, screenHeight);
        view.setLocation(location);
        view.setFloatViewControlWidthAndHeight(width, height);
        view.setOnQuickViewTouchListener(this);
        return view;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_TRANSPARENCY:
                // Ignores the message once the host is gone; the fade applies only when all four
                // buttons exist.
                if (!isHostSurvival()) {
                    return;
                }
                if (quickCutTopView != null && quickCutBottomView != null && quickCutLeftView != null && quickCutRightView != null) {
                    quickCutTopView.setTransparency();
                    quickCutBottomView.setTransparency();
                    quickCutLeftView.setTransparency();
                    quickCutRightView.setTransparency();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 按钮恢复不透明
     */
    private void setQuickCutViewOpacity() {
        // Applies only when all four buttons exist, so calls before the posted setup or after
        // onDestroy do nothing.
        if (quickCutTopView != null && quickCutBottomView != null && quickCutLeftView != null && quickCutRightView != null) {
            quickCutTopView.setOpacity();
            quickCutBottomView.setOpacity();
            quickCutLeftView.setOpacity();
            quickCutRightView.setOpacity();
        }
    }

    /**
     * 开关
     */
    public void quickCutSwitch(boolean isShow) {
        // Stores the flag that updateRotation checks before showing a pair, and reports the choice
        // to statistics as status on or off.
        this.isShow = isShow;
        JSONObject statParams = new JSONObject();
        String what = isShow ? "on" : "off";
        statParams.put("status", what);
        StatisticsHelper.statisticsStatInfo("click_device_virtual_btn_switch", statParams);
        if (isShow) {
            showDeviceQuick();
        } else {
            hideDeviceQuick();
        }
    }

    /**
     * 显示快速切换设备按钮
     */
    public void showDeviceQuick() {
        if (quickCutTopView != null && quickCutBottomView != null && quickCutLeftView != null && quickCutRightView != null) {
            // Showing goes through updateRotation with the stored direction, so only that
            // rotation's pair becomes visible; for example, direction 90 shows top and bottom.
            updateRotation(direction);
        }
    }

    /**
     * 隐藏快速切换设备按钮
     */
    public void hideDeviceQuick() {
        if (quickCutTopView != null && quickCutBottomView != null && quickCutLeftView != null && quickCutRightView != null) {
            // All four are hidden whatever the direction.
            quickCutTopView.setVisibility(View.GONE);
            quickCutBottomView.setVisibility(View.GONE);
            quickCutLeftView.setVisibility(View.GONE);
            quickCutRightView.setVisibility(View.GONE);
        }
    }

    /**
     * 保存快捷按钮位置信息
     */
    private void saveQuickPosition() {
        // Only the top and left positions are written, one value per pair, under the same per-user
        // keys that initPlayerQuickCutView reads.
        long userId = (long) CCSPUtil.get(mContext, "userId", 0L);
        if (quickCutTopView != null) {
            CCSPUtil.put(mContext, "key_quick_location_horizontal_" + userId, quickCutTopView.getPosition());
        }
        if (quickCutLeftView != null) {
            CCSPUtil.put(mContext, "key_quick_location_vertical_" + userId, quickCutLeftView.getPosition());
        }
    }

    public void updateRotation(int direction) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        if (quickCutTopView == null || quickCutBottomView == null || quickCutLeftView == null || quickCutRightView == null) {
            return;
        }
        // The direction is recorded even while the buttons are hidden, so showDeviceQuick applies
        // the current one.
        this.direction = direction;
        if (!isShow) {
            return;
        }
        // 0 and 180 show left and right; any other value, such as 90 or 270, shows top and bottom.
        if (direction == 0 || direction == 180) {
            quickCutTopView.setVisibility(View.GONE);
            quickCutBottomView.setVisibility(View.GONE);
            quickCutLeftView.setVisibility(View.VISIBLE);
            quickCutRightView.setVisibility(View.VISIBLE);
        } else {
            quickCutTopView.setVisibility(View.VISIBLE);
            quickCutBottomView.setVisibility(View.VISIBLE);
            quickCutLeftView.setVisibility(View.GONE);
            quickCutRightView.setVisibility(View.GONE);
        }
    }

    public void updateScreenSizeData(int width, int height) {
        // Stores the new size, then moves all four buttons to match it through
        // PlayerDeviceQuickViewHelper.
        this.screenWidth = width;
        this.screenHeight = height;
        updateViewLocation();
    }

    public void updateViewLocation() {
        PlayerDeviceQuickViewHelper.updateViewLocation(quickCutTopView, screenWidth, screenHeight);
        PlayerDeviceQuickViewHelper.updateViewLocation(quickCutBottomView, screenWidth, screenHeight);
        PlayerDeviceQuickViewHelper.updateViewLocation(quickCutLeftView, screenWidth, screenHeight);
        PlayerDeviceQuickViewHelper.updateViewLocation(quickCutRightView, screenWidth, screenHeight);
    }

    /**
     * When the countdown ends it sends MESSAGE_TRANSPARENCY to its handler; ticks do nothing.
     * Being a static class, it holds no implicit reference to the presenter.
     */
    public static class QuickCutViewTimer extends CountDownTimer {
        public final Handler handler;

        public QuickCutViewTimer(long millisInFuture, long countDownInterval, Handler handler) {
            super(millisInFuture, countDownInterval);
            this.handler = handler;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // The handler can be null when the timer is built without one, and then nothing is
            // sent.
            if (handler != null) {
                handler.sendEmptyMessage(MESSAGE_TRANSPARENCY);
            }
        }
    }

}
