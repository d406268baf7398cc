package com.baidu.bcpoem.core.device.biz.play.funcdialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.biz.play.PlayDataHolder;
import com.baidu.bcpoem.core.device.dialog.FloatMenuHorizontalDialog;
import com.baidu.bcpoem.core.device.dialog.FloatMenuMoreVerticalDialog;
import com.baidu.bcpoem.core.device.dialog.FloatMenuVerticalDialog;
import com.baidu.bcpoem.core.device.dialog.FloatMenuVerticalIOSDialog;
import com.baidu.bcpoem.core.device.dialog.ProfessionalMoreDialog;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

/**
 * The play screen's function panels: the float menu (horizontal when the screen is turned,
 * vertical otherwise; the iOS-style one in professional mode), the "more" panel and the
 * professional mode's more panel. Their clicks go to one FuncDialogEventHandler; the fps, delay,
 * rotation and screen-share state reach whichever panel is showing.
 */
public class FuncDialogManagePresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {
    public FuncDialogEventHandler eventHandler;
    public FloatMenuHorizontalDialog horizontalDialog;
    public FloatMenuVerticalDialog verticalDialog;
    public FloatMenuVerticalIOSDialog verticalIOSDialog;
    public FloatMenuMoreVerticalDialog moreDialog;
    public ProfessionalMoreDialog professionalMoreDialog;
    public boolean pauseShare;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eventHandler = new FuncDialogEventHandler(mHostFragment, this);
    }

    public SwPlayFragment getHostFragment() {
        return mHostFragment;
    }

    private static boolean isLandscape(int direction) {
        return direction == 90 || direction == 270 || direction == -90;
    }

    private FuncDialogEventHandler handler() {
        if (eventHandler == null) {
            eventHandler = new FuncDialogEventHandler(mHostFragment, this);
        }
        return eventHandler;
    }

    /** The float menu, for the current rotation and control mode. */
    public void showDefaultFunctionDialogs(Activity activity, int direction, Integer mountState, boolean isControlModeDefault, String lineName) {
        if (!isHostSurvival() || !LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        hideDialogsAnimated();
        PlayDataHolder holder = mHostFragment.dataHolder();
        if (!isControlModeDefault) {
            verticalIOSDialog = new FloatMenuVerticalIOSDialog();
            verticalIOSDialog.setFuncDialogOnClickListener(handler());
            mHostFragment.openDialog(mHostFragment, verticalIOSDialog, verticalIOSDialog.getArgumentsBundle(holder.padName,
                    lineName, mountState, holder.isShareScreen, pauseShare, direction));
        } else if (isLandscape(direction)) {
            horizontalDialog = new FloatMenuHorizontalDialog();
            horizontalDialog.setFuncDialogOnClickListener(handler());
            mHostFragment.openDialog(mHostFragment, horizontalDialog, horizontalDialog.getArgumentsBundle(holder.padName,
                    holder.mPadGrade, lineName, mountState, holder.isShareScreen, pauseShare, direction));
        } else {
            verticalDialog = new FloatMenuVerticalDialog();
            verticalDialog.setFuncDialogOnClickListener(handler());
            mHostFragment.openDialog(mHostFragment, verticalDialog, verticalDialog.getArgumentsBundle(holder.padName,
                    holder.mPadGrade, lineName, mountState, holder.isShareScreen, pauseShare, direction));
        }
    }

    /** The "more" panel of the float menu. */
    public void showDefaultMoreFunctionDialog(Activity activity, int direction, Integer mountState, boolean isControlModeDefault) {
        if (!isHostSurvival() || !LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        PlayDataHolder holder = mHostFragment.dataHolder();
        moreDialog = new FloatMenuMoreVerticalDialog();
        moreDialog.setFuncDialogOnClickListener(handler());
        mHostFragment.openDialog(mHostFragment, moreDialog, moreDialog.getArgumentsBundle(holder.mPadType,
                playMode(isControlModeDefault), holder.padGrant, mountState, holder.isShareScreen, pauseShare,
                holder.mPadCode, direction, true, holder.rootStatus));
    }

    /** The more panel of professional mode. */
    public void showProfessionalMoreDialog(Integer mountState) {
        if (!isHostSurvival()) {
            return;
        }
        PlayDataHolder holder = mHostFragment.dataHolder();
        professionalMoreDialog = new ProfessionalMoreDialog();
        professionalMoreDialog.setFuncDialogOnClickListener(handler());
        mHostFragment.openDialog(mHostFragment, professionalMoreDialog, professionalMoreDialog.getArgumentsBundle(
                playMode(mHostFragment.getControlMode()), holder.padGrant, mountState, holder.isShareScreen, pauseShare,
                holder.mPadCode, true, holder.rootStatus));
    }

    /** "0" default mode, "1" professional, as stored under PAD_USE_MODE. */
    private static String playMode(boolean isControlModeDefault) {
        return isControlModeDefault ? "0" : "1";
    }

    private static boolean isShowing(BaseDialog dialog) {
        return dialog != null && dialog.isAdded();
    }

    /** Closes the float menus with their animation and the more panels at once. */
    public void hideDialogsAnimated() {
        if (isShowing(horizontalDialog)) {
            horizontalDialog.hiddenAnimator();
        }
        if (isShowing(verticalDialog)) {
            verticalDialog.hiddenAnimator();
        }
        if (isShowing(verticalIOSDialog)) {
            verticalIOSDialog.hiddenAnimator();
        }
        hideMoreDialogsByCancelShare();
    }

    public void hideMoreDialogsByCancelShare() {
        if (isShowing(moreDialog)) {
            moreDialog.dismissAllowingStateLoss();
        }
        if (isShowing(professionalMoreDialog)) {
            professionalMoreDialog.dismissAllowingStateLoss();
        }
    }

    /** A panel closed: the ones no longer showing are let go. */
    public void handleDialogDismiss(Activity activity, int direction, Integer mountState, boolean isControlModeDefault, String lineName) {
        if (!isShowing(horizontalDialog)) horizontalDialog = null;
        if (!isShowing(verticalDialog)) verticalDialog = null;
        if (!isShowing(verticalIOSDialog)) verticalIOSDialog = null;
        if (!isShowing(moreDialog)) moreDialog = null;
        if (!isShowing(professionalMoreDialog)) professionalMoreDialog = null;
    }

    public void onHostFragmentFinish() {
        for (BaseDialog dialog : new BaseDialog[]{horizontalDialog, verticalDialog, verticalIOSDialog, moreDialog, professionalMoreDialog}) {
            if (isShowing(dialog)) {
                dialog.dismissAllowingStateLoss();
            }
        }
        horizontalDialog = null;
        verticalDialog = null;
        verticalIOSDialog = null;
        moreDialog = null;
        professionalMoreDialog = null;
    }

    public void setFps(long fps) {
        if (isShowing(horizontalDialog)) horizontalDialog.setFps(fps);
        if (isShowing(verticalDialog)) verticalDialog.setFps(fps);
        if (isShowing(verticalIOSDialog)) verticalIOSDialog.setFps(fps);
    }

    public void setNetworkSpeed(int delay) {
        if (isShowing(horizontalDialog)) horizontalDialog.setNetworkSpeed(delay);
        if (isShowing(verticalDialog)) verticalDialog.setNetworkSpeed(delay);
        if (isShowing(verticalIOSDialog)) verticalIOSDialog.setNetworkSpeed(delay);
    }

    public void setDialogRotation(int direction, String padGrade) {
        if (isShowing(horizontalDialog)) horizontalDialog.setRotation(direction);
        if (isShowing(verticalDialog)) verticalDialog.setRotation(direction);
        if (isShowing(verticalIOSDialog)) verticalIOSDialog.setRotation(direction);
        if (isShowing(moreDialog)) moreDialog.setRotation(direction);
    }

    /** Reads whether sharing of this pad's screen is paused (stored per pad). */
    public void setScreenShareStatus() {
        if (!isHostSurvival()) {
            return;
        }
        pauseShare = (boolean) CCSPUtil.get(mContext, "PAUSE_SHARE" + mHostFragment.dataHolder().mPadCode, false);
    }

    /** 1 pauses the sharing of this pad's screen, 0 resumes it; the choice is stored. */
    public void setShareScreenState(int state) {
        pauseShare = state == 1;
        if (isHostSurvival()) {
            CCSPUtil.put(mContext, "PAUSE_SHARE" + mHostFragment.dataHolder().mPadCode, pauseShare);
        }
        updateOtherDialogShareStatus();
    }

    public void updateSharePause(boolean isPaused) {
        pauseShare = isPaused;
    }

    public void updateOtherDialogShareStatus() {
        if (isShowing(moreDialog)) moreDialog.setShareScreen();
        if (isShowing(professionalMoreDialog)) professionalMoreDialog.setShareScreen();
    }
}
