/*
 * Connects the play screen to PadListDialog so the user can switch to another device or group.
 * openPadListDialog creates the dialog lazily, attaches this presenter as its pad, group and
 * quick-switch listener, loads the current pad code and group list, and then shows it. Picking a
 * pad updates the data holder and hands the pad to the host fragment. Picking a group refreshes
 * the list and shows a toast, and the quick switch is forwarded to the host fragment.
 */
package com.baidu.bcpoem.core.device.biz.play.devicelistswitch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.device.dialog.PadListDialog;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

public class DeviceListSwitchPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> implements PadListDialog.PadListOnClickListener,
        PadListDialog.GroupListOnClickListener, PadListDialog.QuickSwitchListener {

    public PadListDialog mPadListDialog;

    @Override
    public void onCreateView(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
        super.onCreateView(inflater, rootView, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty: neither next-device nor previous-device switching does anything here.
     */
    public void cutNextDevice() {
    }

    public void cutLastDevice() {
    }

    @Override
    public void onDialogClickSelectPad(PadBean padBean, DeviceBean deviceBean) {
        // Ignores rapid repeat taps, so a double tap switches devices only once.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // The device bean is updated before the host is notified, so the host sees the new device
        // when it handles the selected pad.
        mHostFragment.dataHolder().updateDeviceBean(deviceBean);
        mHostFragment.onDialogClickSelectPad(padBean);
    }

    /**
     * 分组里的设备切换到其他设备
     */
    public void openPadListDialog() {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        // Does not open the list while the line-switch dialog is showing, which keeps the two
        // dialogs from stacking.
        if (mHostFragment.isSwitchLineDialogShowing()) {
            return;
        }

        // The selected group comes from the data holder only when the dialog is first created.
        // Reopening an existing dialog keeps the group the user last chose until
        // finishPadListDialog discards it.
        if (mPadListDialog == null) {
            mPadListDialog = new PadListDialog();
            mPadListDialog.setSelectedGroup(mHostFragment.dataHolder().groupBean);
        }

        // The listeners and data are set again on every open, so a reused dialog shows the current
        // pad code and group list.
        mPadListDialog.setOnDevListClickListener(this);
        mPadListDialog.setOnGroupClickListener(this);
        mPadListDialog.setOnQuickSwitchListener(this);
        mPadListDialog.setGroupBean(mPadListDialog.getSelectedGroup());
        mPadListDialog.setPadCode(mHostFragment.dataHolder().mPadCode);
        mPadListDialog.setGroupList(mHostFragment.dataHolder().groupBeans);

        mPadListDialog.show(mHostFragment.getFragmentManager(), "PadListDialog");
        // The device list is filled after show is called.
        mPadListDialog.setUpDataDevList();

        mHostFragment.hideFunctionDialog();
    }

    public void finishPadListDialog() {
        if (mPadListDialog != null) {
            mPadListDialog.dismiss();
            // Clearing the field makes the next open build a new dialog with the data holder's
            // current group.
            mPadListDialog = null;
        }
    }

    /**
     * PadListDialog页面快速切换之前和之后的设备
     */
    @Override
    public void quickCutSwitch(boolean last) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        mHostFragment.quickCutSwitch(last);
    }

    @Override
    public void onDialogClickSelectGroup(GroupBean groupBean) {
        // Acts only while the dialog is visible; a group selection at any other time is dropped
        // without a toast.
        if (mPadListDialog != null && mPadListDialog.isVisible()) {
            mPadListDialog.setGroupBean(groupBean);
            mPadListDialog.setUpDataDevList();

            int direction = mHostFragment.getDirection();
            // Passes the screen direction so the toast can be placed for the current orientation.
            ToastHelper.show("已切换到" + groupBean.getGroupName() + "分组", direction);
        }
    }
}
