/*
 * Handles the clicks from the secondary function panels of the play screen and forwards most of
 * them to the host fragment, usually after asking the presenter to hide the panels with animation.
 * Several entry points first check whether the line-switch dialog is showing and do nothing if it
 * is. On Android Q and later the clipboard uses NewClipboardDialog, which only sends text. Older
 * versions use ClipboardDialog, backed by the local clipboard table, whose delete and clear
 * actions go through a BasicDialog confirmation that reopens the same clipboard dialog on either
 * button. Screen-share blocking and file upload read state from the fragment's PlayDataHolder.
 */
package com.baidu.bcpoem.core.device.biz.play.funcdialogs;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.bcpoem.base.uibase.dialog.BasicDialog;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.room.entity.ClipboardEntity;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.PermissionMgr;
import com.baidu.bcpoem.core.device.activity.UploadManageActivity;
import com.baidu.bcpoem.core.device.biz.play.PlayDataHolder;
import com.baidu.bcpoem.core.device.dialog.ClipboardDialog;
import com.baidu.bcpoem.core.device.dialog.NewClipboardDialog;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

/**
 * 二级功能面板的事件处理
 */
public class FuncDialogEventHandler implements FuncDialogOnClickListener {
    /**
     * The presenter hides the panels, shows the "more" menu and keeps the screen-share state; the
     * fragment performs the actual actions.
     */
    public final FuncDialogManagePresenter mPresenter;
    public final SwPlayFragment mHostFragment;
    public final Context mContext;

    public FuncDialogEventHandler(SwPlayFragment hostFragment, FuncDialogManagePresenter presenter) {
        mHostFragment = hostFragment;
        mPresenter = presenter;
        // The context is read once here and never refreshed, so it is null if the fragment had no
        // activity at construction time; the null checks below depend on this.
        mContext = mHostFragment.getActivity();
    }


    //------------------------------------------------------- 剪贴板相关 start -------------------------------------------------------//

    @Override
    public void showClipboard() {
        // The clipboard dialog is opened before the panels are hidden, so the panels are hidden
        // even when openClipboard returns early.
        openClipboard();
        mPresenter.hideDialogsAnimated();
    }

    /**
     * 打开粘贴板面板
     */
    private void openClipboard() {
        if (mHostFragment.isSwitchLineDialogShowing()) return;
        if (mContext == null) return;
        Rlog.e("clipboard", "android 版本：" + Build.VERSION.SDK_INT);
        // From Q on, the simpler dialog is used with an empty arguments bundle, and the return
        // keeps the legacy dialog from also opening.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NewClipboardDialog clipboardDialog = new NewClipboardDialog();
            clipboardDialog.setCallback(data -> {
                mHostFragment.sendClipboardText2Sdk(data);
                clipboardDialog.dismiss();
            });
            mHostFragment.openDialog(mHostFragment, clipboardDialog, new Bundle());
            return;
        }
        ClipboardDialog clipboardDialog = new ClipboardDialog();
        clipboardDialog.setOnFunctionClickedListener(new ClipboardDialog.OnFunctionClickedListener() {
            /**
             * 点击选择某个剪切板内容，发送至云手机
             *
             * @param text 所选剪切内容
             */
            @Override
            public void onChooseClicked(String text) {
                mHostFragment.sendClipboardText2Sdk(text);
                clipboardDialog.dismiss();
            }

            /**
             * 点击删除某条剪切板内容
             *
             * @param content 所删除的剪切内容
             */
            @Override
            public void onDeleteClicked(String content) {
                // The clipboard dialog is dismissed before the confirmation appears;
                // cleanOneClipboard reopens this same instance after OK or Cancel.
                clipboardDialog.dismiss();
                cleanOneClipboard(content, clipboardDialog);
            }

            /**
             * 点击切换某条剪切板的锁定状态
             *
             * @param content 所操作的剪切板内容
             */
            @Override
            public void onLookClicked(String content) {
                // Toggling the lock neither dismisses nor reloads the dialog; it only updates the
                // database row.
                lookOneClipboard(content);
            }

            /**
             * 清空所有剪切板内容
             */
            @Override
            public void onCleanClicked() {
                Rlog.d("ClipboardService", "onCleanClicked:");
                clipboardDialog.dismiss();
                cleanAllClipboard(clipboardDialog);

            }

            /**
             * 开始获取数据源
             *
             * @return 所设置的数据源
             */
            @Override
            public List<ClipboardEntity> onRefreshData() {
                // The list is read straight from the clipboard table on each refresh, so it
                // reflects any deletions made through the confirmation dialogs.
                return DataManager.instance().dbFetcher().queryClipboardAll(mContext);
            }
        });
        mHostFragment.openDialog(mHostFragment, clipboardDialog, clipboardDialog.getArgumentsBundle());
    }

    //----------------------------------------------------------------------------------------//
    //------------------------------------------- 云剪贴板 -------------------------------------------//
    //----------------------------------------------------------------------------------------//

    /**
     * 删除单条剪切板内容
     *
     * @param content       所删除的剪切内容
     * @param clipboardDialog 从剪切板面板点进来的，需要重新打开面板
     */
    private void cleanOneClipboard(String content, ClipboardDialog clipboardDialog) {

        // Because the caller has already dismissed the clipboard dialog, returning here leaves no
        // clipboard dialog on screen.
        if (mHostFragment.isSwitchLineDialogShowing()) return;

        // With a null context no confirmation is shown, and the clipboard dialog, already
        // dismissed, is not reopened.
        if (mContext != null) {
            BasicDialog basicD = new BasicDialog();
            // OK deletes the row matching the content text, then reopens the clipboard dialog with
            // a fresh arguments bundle so it reloads through onRefreshData.
            basicD.setOkClickListener(() -> {
                if (mContext != null) {
                    DataManager.instance().dbFetcher().deleteClipboard(mContext, content);
                }
                basicD.dismiss();
                mHostFragment.openDialog(mHostFragment, clipboardDialog, clipboardDialog.getArgumentsBundle());
            });
            basicD.setCancelClickedListener(() -> {
                basicD.dismiss();
                mHostFragment.openDialog(mHostFragment, clipboardDialog, clipboardDialog.getArgumentsBundle());
            });
            // The bundle carries the question text and the OK and Cancel labels for the
            // confirmation dialog.
            Bundle b = basicD.getArgumentsBundle(11, "确定将此数据从剪贴板中删除？", null, null, null, "确定", "取消");
            mHostFragment.openDialog(mHostFragment, basicD, b);

        }
    }


    //----------------------------------------------------------------------------------------//
    //------------------------------------------- 云剪贴板 -------------------------------------------//
    //----------------------------------------------------------------------------------------//

    /**
     * 清空剪切板内容
     */
    private void cleanAllClipboard(ClipboardDialog clipboardDialog) {

        if (mHostFragment.isSwitchLineDialogShowing()) return;

        BasicDialog basicD = new BasicDialog();
        // The toast about locked content is shown on every OK click, after the delete call and
        // whether or not the context was null.
        basicD.setOkClickListener(() -> {
            if (mContext != null) {
                DataManager.instance().dbFetcher().deleteClipboardTable(mContext);
            }
            ToastHelper.show("被锁定的内容无法清空");
            basicD.dismiss();
            mHostFragment.openDialog(mHostFragment, clipboardDialog, clipboardDialog.getArgumentsBundle());
        });
        // Cancel only closes the confirmation and brings the clipboard dialog back, leaving the
        // table unchanged.
        basicD.setCancelClickedListener(() -> {
            basicD.dismiss();
            mHostFragment.openDialog(mHostFragment, clipboardDialog, clipboardDialog.getArgumentsBundle());
        });
        Bundle b = basicD.getArgumentsBundle(11, "确定将剪贴板清空？", null, null, null, "确定", "取消");
        mHostFragment.openDialog(mHostFragment, basicD, b);
    }

    //----------------------------------------------------------------------------------------//
    //------------------------------------------- 云剪贴板 -------------------------------------------//
    //----------------------------------------------------------------------------------------//

    /**
     * 切换某条剪切内容的锁定状态
     *
     * @param content 所操作的剪切板内容
     */
    private void lookOneClipboard(String content) {

        if (mHostFragment.isSwitchLineDialogShowing()) return;

        // The application context is used here instead of mContext, so the lookup works even when
        // mContext is null; the entry is found by its content text.
        ClipboardEntity clipboard = DataManager.instance().dbFetcher().getClipboardByContent(SingletonHolder.application, content);
        if (clipboard != null) {
            // The lock value flips: 1 becomes 0, and any other value, including 0, becomes 1.
            int isLock = clipboard.getIsLock() == 1 ? 0 : 1;
            DataManager.instance().dbFetcher().updateClipboardLook(SingletonHolder.application, clipboard.getId(), isLock);
        }
    }

    //------------------------------------------------------- 剪贴板相关 end -------------------------------------------------------//

    //----------------------------------------------------------------------------------------//
    //------------------------------------------- 其它常用功能 -------------------------------------------//
    //----------------------------------------------------------------------------------------//


    /**
     * 清晰度设置面板
     */
    @Override
    public void showQuality() {
        // Nothing happens, not even hiding the panels, while the line-switch dialog is showing.
        if (mHostFragment.isSwitchLineDialogShowing()) return;
        mPresenter.hideDialogsAnimated();
        mHostFragment.onDialogClickQuality();
    }

    /**
     * 显示“更多”功能面板
     */
    private void showMoreMenu() {
        if (mHostFragment.isSwitchLineDialogShowing()) return;

        // The current orientation, mount state and control mode are read at click time, so the
        // menu matches the fragment's present state.
        int direction = mHostFragment.getDirection();
        int mountState = mHostFragment.getMountState();
        boolean controlMode = mHostFragment.getControlMode();
        mPresenter.showDefaultMoreFunctionDialog(mHostFragment.getActivity(), direction, mountState, controlMode);
    }


    @Override
    public void jumpToCustomService() {
    }


    /**
     * 屏幕分享的屏蔽与取消屏蔽
     */
    private void toShareScreen() {
        PlayDataHolder holder = mHostFragment.dataHolder();
        int direction = mHostFragment.getDirection();
        // The pause flag is stored per pad under "PAUSE_SHARE" plus the pad code and defaults to
        // false, meaning sharing is not yet blocked.
        boolean isCancelShare = (boolean) CCSPUtil.get(mContext, "PAUSE_SHARE" + holder.mPadCode, false);
        // The presenter receives the stored flag before the readiness check, so it is updated even
        // when the toggle then fails.
        mPresenter.updateSharePause(isCancelShare);
        if (isCancelShare) {
            // When the flag is true, the code tries to unblock. For example, if the flag is stored
            // as true and the player is ready, a toast is shown and the state is set to 0;
            // otherwise only the failure toast appears.
            if (mHostFragment.isPlayerNotReadyForScreenShare(3)) {
                ToastHelper.show("打开分享失败", mHostFragment.getDirection());
            } else {
                Rlog.d("miniProgram", "调用打开分享");
                ToastHelper.show("取消屏蔽，被分享用户可以看到云手机画面", direction);

                mPresenter.setShareScreenState(0);
            }

        } else {
            // When the flag is false, the code tries to block. A ready player leads to state 1,
            // while a player that is not ready shows only the failure toast.
            if (mHostFragment.isPlayerNotReadyForScreenShare(0)) {
                ToastHelper.show("断开分享失败", direction);
            } else {
                Rlog.d("miniProgram", "调用断开分享");
                ToastHelper.show("屏蔽成功，被分享用户无法看到云手机画面", direction);
                mPresenter.setShareScreenState(1);
            }

        }
    }

    private void upload(boolean hasPermission) {
        String padCode = mHostFragment.dataHolder().mPadCode;
        // Without a pad code no upload page is opened and the play screen stays.
        if (TextUtils.isEmpty(padCode)) return;
        List<PadBean> padList = mHostFragment.dataHolder().deviceBean.getPadList();
        GroupPadDetailBean padBean = null;
        // The pad is matched by instance code. A blank user name is filled with the pad name on
        // the shared bean itself, so the change is visible wherever that list is used.
        for (PadBean pad : padList) {
            if (TextUtils.equals(padCode, pad.getInstanceCode())) {
                if (TextUtils.isEmpty(pad.getUserInstanceName())) {
                    pad.setUserInstanceName(pad.getPadName());
                }
                // If no pad matches, padBean stays null and null is passed to the upload page.
                padBean = pad;
                break;
            }
        }
        // 关闭当前页面，打开 UploadManageActivity
        mHostFragment.finish();
        // The page receives the negation of the permission flag. For example, hasPermission false
        // leads to getStartIntent(..., true).
        mHostFragment.launchActivity(UploadManageActivity.getStartIntent(mContext, padBean, !hasPermission));
    }

    //----------------------------------------------------------------------------------------//
    //------------------------------------------- 以下为事件监听 -------------------------------------------//
    //----------------------------------------------------------------------------------------//

    @Override
    public void doExit() {
        // Exiting goes straight to the fragment without hiding the panels first.
        mHostFragment.onClickExitControl();
    }

    @Override
    public void doCallKeyboard() {
        mPresenter.hideDialogsAnimated();
        mHostFragment.onDialogClickKeyboard();
    }

    @Override
    public void doHome() {
        mPresenter.hideDialogsAnimated();
        mHostFragment.onDialogClickHome();
    }


    /**
     * Back, like exit, screen share, pad switching and line display, does not hide the panels
     * before forwarding.
     */
    @Override
    public void doBack() {
        mHostFragment.onDialogClickBack();
    }

    @Override
    public void doTask() {
        mPresenter.hideDialogsAnimated();
        mHostFragment.onDialogClickRecentTasks();
    }

    @Override
    public void doMore() {
        // The panels are hidden first, even though showMoreMenu may then return without showing
        // anything while the line-switch dialog is up.
        mPresenter.hideDialogsAnimated();
        showMoreMenu();
    }

    @Override
    public void doScreenShare() {
        mHostFragment.onDialogClickScreenShare();
    }

    @Override
    public void clickScreenShare() {
        // A value of 0 means screen sharing was never started; in that case only a toast is shown
        // and no stored state changes.
        if (mHostFragment.dataHolder().isShareScreen == 0) {
            ToastHelper.show("还未开启屏幕分享功能", mHostFragment.getDirection());
            return;
        }
        toShareScreen();
    }

    @Override
    public void toUpload() {
        mPresenter.hideDialogsAnimated();
        // The permission state is captured before the request. If the user grants the permission
        // only now, upload still receives false.
        boolean checkWRPermission = PermissionMgr.checkWRPermission(mContext);
        PermissionMgr.getInstance(new PermissionMgr.PermissionCallback() {
                    @Override
                    public void permissionGranted(String permission) {
                        upload(checkWRPermission);
                    }

                    // A refusal does nothing here; the panels are already hidden.
                    @Override
                    public void permissionRefuse(String permission) {

                    }
                }).checkAndGetWRPermission(mPresenter.getHostFragment().getActivity()
                , "您没有开启文件读取权限，无法使用文件上传功能。请到系统设置-应用程序-权限下授权。");
    }

    /**
     * 重启实例
     */
    @Override
    public void reBoot() {
        mPresenter.hideDialogsAnimated();
        mHostFragment.onDialogClickReboot();
    }

    /**
     * 专业模式
     */
    @Override
    public void onChangeToProfessionalMode() {
        mPresenter.hideDialogsAnimated();
        mHostFragment.onDialogClickProfessionalMode();
    }

    @Override
    public void onClickShowSwitchPadList() {
        mHostFragment.onClickSwitchPad();
    }

    @Override
    public void onClickShowPadLine() {
        mHostFragment.onClickShowPadLine();
    }

    /**
     * 获取Root权限
     */
    @Override
    public void root() {
        mPresenter.hideDialogsAnimated();
        mHostFragment.onDialogClickRoot();
    }


    //----------------------------------------------------------------------------------------//
    // 事件
    //----------------------------------------------------------------------------------------//

    @Override
    public void onDismiss() {
        // On dismissal the presenter receives the fragment's current orientation, mount state,
        // control mode and line name, so it can restore the panels to match them.
        mPresenter.handleDialogDismiss(mHostFragment.getActivity(), mHostFragment.getDirection(), mHostFragment.getMountState(), mHostFragment.getControlMode(), mHostFragment.getCurrLineName());
    }


    /**
     * 获取浮标View的坐标
     *
     * @return 浮标View的坐标
     */
    @Override
    public float[] getFloatViewPosition() {
        // The float view position comes straight from the fragment, so it is whatever the fragment
        // reports when the panel asks for it.
        return mHostFragment.getFloatViewPosition();
    }

    public void onDestroy() {
    }
}
