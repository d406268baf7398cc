/*
 * Decides whether an update reminder must appear before the cloud phone opens, and then moves the
 * host fragment on. The flow starts in needUpdateApp, which stores clickIndex and asks the model
 * for apps that need updating. The outcome arrives through findUpdateAppRemindSuccess or
 * findUpdateAppRemindFinal; a non-empty list opens a dialog whose submit asks the model to update,
 * and the result comes back through updateAppSuccess or updateAppFinal. Every exit path, whether
 * lookup, close or update, ends in mHostFragment.onEnterControlCheckSuccess with the mount time
 * and the stored clickIndex.
 */
package com.baidu.bcpoem.core.device.biz.padlist.updateappremind;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.bean.UpdateAppBean;
import com.baidu.bcpoem.core.device.dialog.UpdateAppRemindDialog;
import com.baidu.bcpoem.core.device.view.impl.PadListFragment;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

public class UpdateAppRemindPresenter extends BaseFragBizPresenter<PadListFragment, UpdateAppRemindModel> {
    /**
     * Written only by needUpdateApp and read by every call to onEnterControlCheckSuccess.
     * needUpdateApp must run before any of the callbacks, or they pass a stale index, or 0 on a
     * new presenter.
     */
    public int clickIndex;
    /**
     * Replaced with a fresh dialog each time showUpdateAppRemindDialog runs; it keeps the last one
     * opened.
     */
    public UpdateAppRemindDialog mRemindDialog;

    /**
     * A null bean, a null list and an empty list all mean nothing to update, so each goes straight
     * to onEnterControlCheckSuccess without a dialog.
     */
    public void findUpdateAppRemindSuccess(String padCode, UpdateAppBean data, long mountTime) {
        // 有需要更新的应用时弹窗提醒，否则直接进入下一步
        if (data != null && data.getNeedUpdateApps() != null && data.getNeedUpdateApps().size() != 0) {
            showUpdateAppRemindDialog(padCode, data, mountTime);
        } else {
            mHostFragment.onEnterControlCheckSuccess(mountTime, clickIndex);
        }
    }

    public void findUpdateAppRemindFinal(long mountTime) {
        //进入下一步
        mHostFragment.onEnterControlCheckSuccess(mountTime, clickIndex);
    }

    /**
     * The listener captures padCode and mountTime, so submit and close act on the pad that was
     * checked, even if later checks start meanwhile.
     */
    private void showUpdateAppRemindDialog(String padCode, UpdateAppBean data, long mountTime) {
        mRemindDialog = new UpdateAppRemindDialog(data);
        mRemindDialog.setOnUpdateAppRemindListener(new UpdateAppRemindDialog.OnUpdateAppRemindListener() {
            @Override
            public void onClickSubmit(String remark) {
                if (TextUtils.isEmpty(remark)) {
                    remark = "";//不能为null 用空字符串来打底 做特殊处理
                }
                // Submit does not proceed by itself; entry continues only once updateAppSuccess or
                // updateAppFinal is called.
                if (mModel != null) {
                    mModel.needUpdateApp(padCode, remark, mountTime);
                }
            }

            @Override
            public void onClickClose() {
                // Closing the dialog skips the update request and enters with the apps left as
                // they are.
                mHostFragment.onEnterControlCheckSuccess(mountTime, clickIndex);
            }
        });
        mHostFragment.openDialog(mHostFragment, mRemindDialog, null);
    }

    public void updateAppSuccess(long mountTime) {
        //直接进入拖流页面
        mHostFragment.onEnterControlCheckSuccess(mountTime, clickIndex);
        // The toast comes after the host has already been told to proceed. Any exception from
        // inflating or showing it is caught and dropped, so a toast failure cannot block entry.
        try {
            View toastView = LayoutInflater.from(SingletonHolder.application).inflate(R.layout.basic_toast, null);
            TextView tv = toastView.findViewById(R.id.message);
            tv.setText("正在为您一键更新云手机应用");
            ToastHelper.buildCustomToast(toastView)
                    .setGravity(Gravity.BOTTOM, 0, DpToPxUtil.dip2px(SingletonHolder.application, 64.0F))
                    .setDuration(Toast.LENGTH_SHORT)
                    .show();
        } catch (Exception e) {
        }
    }

    public void updateAppFinal(long mountTime, String padCode) {
        //如果接口失败 貌似没有啥操作 只能直接进拖流 不升级应用
        mHostFragment.onEnterControlCheckSuccess(mountTime, clickIndex);
        // Same toast setup as updateAppSuccess, 64dp above the bottom edge, with only the message
        // text changed.
        try {
            View toastView = LayoutInflater.from(SingletonHolder.application).inflate(R.layout.basic_toast, null);
            TextView tv = toastView.findViewById(R.id.message);
            tv.setText("一键更新失败，您可尝试进入云手机后手动更新");
            ToastHelper.buildCustomToast(toastView)
                    .setGravity(Gravity.BOTTOM, 0, DpToPxUtil.dip2px(SingletonHolder.application, 64.0F))
                    .setDuration(Toast.LENGTH_SHORT)
                    .show();
        } catch (Exception e) {
        }
    }

    /**
     * Entry point of the flow. clickIndex is saved before the lookup so that whichever callback
     * answers can forward it.
     */
    public void needUpdateApp(String padCode, int clickIndex, long mountTime) {
        this.clickIndex = clickIndex;
        if (mModel != null) {
            mModel.findUpdateAppRemind(padCode, mountTime);
        }
    }

    @Override
    public UpdateAppRemindModel getBizModel() {
        return new UpdateAppRemindModel();
    }
}
