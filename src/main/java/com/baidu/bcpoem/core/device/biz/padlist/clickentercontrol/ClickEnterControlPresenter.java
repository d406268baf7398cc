/*
 * Runs the pad list's "enter control" flow, from a click on a list position to launching
 * PlayActivity. A click first checks CPU support, network and list bounds, then asks the host
 * fragment to process update info for that pad. onUpdatePadInfoResult takes a result, a position
 * and a requireUpdate flag, and either rejects the pad with a toast, hands off to the fragment's
 * app-update path, or continues. On success a message goes through mHandler to handleMessage, and
 * up to two dialogs (an enter confirmation and a mobile-data warning) may come before the launch.
 * isPreparingEnterDevice is set when a click starts the flow and is cleared on the paths that stop
 * it or launch the activity.
 */
package com.baidu.bcpoem.core.device.biz.padlist.clickentercontrol;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.base.utils.FileLogger;
import com.baidu.bcpoem.basic.CpuUtil;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.global.GlobalDataHolder;
import com.baidu.bcpoem.basic.helper.SettingUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.activity.PlayActivity;
import com.baidu.bcpoem.core.device.dialog.EnterDialog;
import com.baidu.bcpoem.core.device.dialog.EnterPadDialog;
import com.baidu.bcpoem.core.device.global.DeviceGlobalDataHolder;
import com.baidu.bcpoem.core.device.view.impl.PadListFragment;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class ClickEnterControlPresenter extends BaseFragBizPresenter<PadListFragment, BaseFragBizModel>
        implements BaseOuterHandler.IMsgCallback {
    public static final String TAG = "ClickEnterControlPresenter";
    /**
     * Message code for a passed check; arg1 carries the grade id, which comes back as the session
     * id, and arg2 carries the list position.
     */
    public static final int ON_ENTER_CONTROL_CHECK_SUCCESS = 17;
    /**
     * Posts back to this presenter through the callback interface; onDestroy sets it to null, so
     * later steps check for null before using it.
     */
    public BaseOuterHandler<ClickEnterControlPresenter> mHandler = new BaseOuterHandler<>(this);
    /**
     * True while an entry attempt is in progress, from the click until a rejection, a dialog
     * hand-off or the launch clears it.
     */
    public boolean isPreparingEnterDevice = false;
    public long lastClickTime =0;
    public boolean isControlEnabled = false;
    @Override
    public void onCreateView(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
        super.onCreateView(inflater, rootView, savedInstanceState);
        // A new view means no entry attempt can still be pending, so the flag starts from false.
        isPreparingEnterDevice = false;
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Drops queued success messages and the delayed dialog runnable so none of them runs
            // against a destroyed fragment.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    public void onEnterControlClick(int position) {
        prepareEnterControl(position);
    }

    private void prepareEnterControl(int position) {
        isPreparingEnterDevice = true;
        // Auto play is switched off before any check, so it stays off even when the click is
        // rejected.
        GlobalDataHolder.instance().setAutoPlay(false);
        if (!checkEnterControl(position)) {
            isPreparingEnterDevice = false;
            return;
        }
        if (mHostFragment != null) {
            PadListFragment padListFragment = mHostFragment;
            List<PadBean> padDate = padListFragment.getPadData();
            // The bean is taken again after the check; checkEnterControl has already confirmed the
            // index is in range and the entry is non-null.
            PadBean padBean = padDate.get(position);
            padListFragment.processPadUpdateInfo(position, padBean, true);
        }
    }


    private boolean checkEnterControl(int position) {
        List<PadBean> padDate;
        boolean cpuSupportPlay = CpuUtil.isCPUSupportPlay();
        // Both the CPU and the network check reject only while the fragment is added; with a
        // detached fragment they fall through to the list check.
        if (!cpuSupportPlay && mHostFragment.isAdded()) {
            ToastHelper.show(mHostFragment.getResources().getString(R.string.device_cpu_model_prompt));
            return false;
        }

        if (!AbstractNetworkHelper.isConnected(mHostFragment.getActivity()) && mHostFragment.isAdded()) {
            ToastHelper.show(mHostFragment.getResources().getString(R.string.device_no_available_network));
            return false;
        }

        padDate = mHostFragment.getPadData();
        // Rejects an index past the end, for example position 3 in a list of 3, as well as a null
        // list or a null entry.
        if (padDate == null || padDate.size() <= position || padDate.get(position) == null) {
            return false;
        }
        return true;
    }

    public void onUpdatePadInfoResult(long result, int position, boolean requireUpdate) {
        // A negative result ends the attempt with no toast.
        if (result < 0) {
            isPreparingEnterDevice = false;
            return;
        }
        List<PadBean> padDate = mHostFragment.getPadData();
        if (padDate == null || padDate.size() <= position || !mHostFragment.isAdded()) {
            isPreparingEnterDevice = false;
            return;
        }

        // Status checks run in a fixed order, and the first one that fails shows its toast and
        // stops: recovery status "0", enable status other than "1", maintenance 1, pad status
        // other than 1, deep restart 1.
        if ("0".equals(padDate.get(position).getRecoveryStatus())) {
            ToastHelper.show("云手机授权关系终止");
            mHostFragment.padRefresh();
            isPreparingEnterDevice = false;
            return;
        }

        if (!TextUtils.equals(padDate.get(position).getEnableStatus(), "1")) {
            ToastHelper.show(mContext.getResources().getString(R.string.device_forbidden_prompt));
            isPreparingEnterDevice = false;
            mHostFragment.padRefresh();
            return;
        }

        if (1 == padDate.get(position).getMaintStatus()) {
            ToastHelper.show("云手机维护中");
            mHostFragment.padRefresh();
            isPreparingEnterDevice = false;
            return;
        }

        if (1 != padDate.get(position).getPadStatus()) {
            ToastHelper.show("云手机故障");
            mHostFragment.padRefresh();
            isPreparingEnterDevice = false;
            return;
        }

        // Unlike the earlier checks, a deep restart does not refresh the list; the user is only
        // told to wait.
        if (1 == padDate.get(position).getDepthRestartStatus()) {
            ToastHelper.show("深度重启中，请稍后片刻");
            isPreparingEnterDevice = false;
            return;
        }

        // When an app update is required, the flag is cleared here and the fragment takes over
        // with the raw long result.
        if (requireUpdate) {
            isPreparingEnterDevice = false;
            mHostFragment.needUpdateApp(padDate.get(position).getInstanceCode(),
                    position, result);
        } else {
            // The long result is narrowed to int to fit msg.arg1; for example, 42 goes out as arg1
            // = 42 and comes back as sessionId 42L.
            onEnterControlCheckSuccess((int) result, position);
        }
    }

    public void onEnterControlCheckSuccess(int gradeId, int position) {
        // The message is built on a pool thread and sent through mHandler, so handleMessage, not
        // this thread, carries on the flow.
        RFThreadPool.runInPool(() -> {
            if (mHandler == null) {
                ToastHelper.show("启动云手机异常");
                return;
            }
            Message msg = mHandler.obtainMessage();
            msg.what = ON_ENTER_CONTROL_CHECK_SUCCESS;
            msg.arg1 = gradeId;
            msg.arg2 = position;
            mHandler.sendMessage(msg);
        });
    }

    @Override
    public void handleMessage(Message msg) {
        // A message that arrives after the fragment is gone is dropped.
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        int what = msg.what;
        if (what == ON_ENTER_CONTROL_CHECK_SUCCESS) {
            long sessionId = msg.arg1;
            int position = msg.arg2;
            checkEnterPadState(sessionId, position);
        }
    }


    private void checkEnterPadState(long sessionId, int position) {
        // When the "dialogplay" preference is false (its default), a confirmation dialog with the
        // pad name comes first; when it is true, the flow goes straight to the network check.
        boolean session = (boolean) CCSPUtil.get(mContext, "dialogplay", false);
        if (!session) {
            if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
                return;
            }

            EnterPadDialog enterPadDialog = new EnterPadDialog();
            enterPadDialog.setConfirmEnterListener(() -> {
                ClickUtil.isFastDoubleClick();
                checkPhoneWifiState(sessionId, position);
            });

            // The flag is cleared once the dialog is shown, so the confirm button later continues
            // with the flag already false.
            isPreparingEnterDevice = false;
            List<PadBean> padBeanList = mHostFragment.getPadData();
            String padName = "";
            // If the position is no longer valid, the dialog gets an empty pad name rather than
            // failing.
            if (padBeanList != null && padBeanList.size() > position && padBeanList.get(position) != null) {
                padName = padBeanList.get(position).getPadName();
            }
            Bundle bundle = enterPadDialog.getArgumentBundle(padName);
            enterPadDialog.setArguments(bundle);
            enterPadDialog.show(mHostFragment.getActivity().getSupportFragmentManager());
        } else {
            checkPhoneWifiState(sessionId, position);
        }
    }

    private void checkPhoneWifiState(long sessionId, int position) {
        // On Wi-Fi the launch happens at once; on any other connection, the no-Wi-Fi setting
        // decides.
        boolean wifi = AbstractNetworkHelper.isWifi(mContext);
        if (wifi) {
            realJump2Play(sessionId, position);
        } else {
            checkIfNeedShowNoWifiDialog(sessionId, position);
        }
    }

    private void checkIfNeedShowNoWifiDialog(long sessionId, int position) {
        Rlog.d("enterDialog", "手机流量");
        int noWifiTipIndex = SettingUtil.getNoWifiTipIndex();
        // Any nonzero setting skips the dialog and shows only a mobile-data toast before
        // launching.
        if (noWifiTipIndex != 0) {
            ToastHelper.show("正在使用流量控制，请注意流量消耗哦");
            realJump2Play(sessionId, position);
        } else {
            onNeedShowNoWifiDialog(sessionId, position);
        }
    }

    private void onNeedShowNoWifiDialog(long sessionId, int position) {
        EnterDialog enterDialog = new EnterDialog();
        // The dialog cannot be dismissed by back or outside touch, so only its two buttons end it;
        // cancel clears the flag.
        enterDialog.setCancelable(false);
        enterDialog.setOkClickeListener(() -> {
            ClickUtil.isFastDoubleClick();
            ToastHelper.show("正在使用流量控制，请注意流量消耗哦");
            realJump2Play(sessionId, position);
        });
        enterDialog.setonCancelClickedListener(cancelClicked -> {
            ClickUtil.isFastDoubleClick();
            isPreparingEnterDevice = false;
        });

        if (enterDialog.isAdded()) {
            isPreparingEnterDevice = false;
            return;
        }
        // A static flag marks another EnterDialog as open; in that case opening is retried once
        // after 80 ms, provided the fragment still survives.
        boolean dialogisShow = EnterDialog.issDialogisShow();
        if (!dialogisShow) {
            openNoWifiDialog(enterDialog);
        } else {
            if (mHandler == null) {
                isPreparingEnterDevice = false;
                return;
            }
            mHandler.postDelayed(() -> {
                if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
                    isPreparingEnterDevice = false;
                    return;
                }
                openNoWifiDialog(enterDialog);
            }, 80);
        }
    }

    private void openNoWifiDialog(EnterDialog enterDialog) {
        //打开进入非wifi网络提醒对话框
        mHostFragment.openDialog(mHostFragment, enterDialog,
                enterDialog.getArgumentsBundle("正在使用非WIFI网络",
                        "远程控制云手机，采用视频的方式，将消耗您的手机流量，是否继续？",
                        "继续控制", "NO_WIFI"));
        // Marks the dialog as shown so that a second request arriving meanwhile takes the delayed
        // path.
        EnterDialog.setsDialogisShow(true);
    }

    private void postPlayNum(String instanceCode, String playType) {
        // Builds a "padPlay" statistics event from screen metrics, SIM operator, pad code and play
        // type; realJump2Play always passes "1".
        String deviceName = PhoneMessageUtil.getMetrics(mHostFragment.getActivity());
        String phoneInfo = PhoneMessageUtil.getPhoneSimOperator(mContext);
        JSONObject statParams = new JSONObject();
        statParams.put("metrics", deviceName);
        statParams.put("simOperatorInfo", phoneInfo);
        statParams.put("padCode", instanceCode);
        statParams.put("playType", playType);
        StatisticsHelper.statisticsStatInfo("padPlay", statParams);
    }

    private void realJump2Play(long sessionId, int position) {
        PadListFragment padListFragment = mHostFragment;
        List<PadBean> padDate = padListFragment.getPadData();
        // Guards the index because the list may have changed since the checks ran.
        final PadBean data = padDate.size() > position ? padDate.get(position) : null;
        if (padDate.size() > 0 && data != null) {
            postPlayNum(data.getInstanceCode(), "1");
            String instanceCode = data.getInstanceCode();
            // Writes "0" under a per-instance key for this pad before launching.
            CCSPUtil.put(mContext, "DIDNTPLAYED" + instanceCode, "0");

            // the selected device group is stored per user
            long userId = (long) CCSPUtil.get(mContext, "userId", 0L);
            String select_dev_group_id = userId + "_key_select_dev_group_id";
            // The group id under the current user's key (default 0) is written into the bean so
            // PlayActivity gets it with the pad.
            int setGroupId = (int) CCSPUtil.get(mContext, select_dev_group_id, 0);
            data.setGroupId(setGroupId);
            // The intent carries the pad, a fixed 0, the global group list, the fragment's current
            // group, the session id and the control code list.
            Intent launchIntent = PlayActivity.getStartIntent(mContext,
                    data,
                    0,
                    DeviceGlobalDataHolder.instance().getGroupBeanList(),
                    mHostFragment.getGroupBean(), sessionId, DeviceGlobalDataHolder.instance().getControlCodeList());
            mHostFragment.launchActivity(launchIntent);
            FileLogger.log2File("TO PLAY: LAUNCH PLAY ACTIVITY");
        } else {
            FileLogger.log2File("TO PLAY: error to onEnterControlClick padDate null");
        }
        // The flag is cleared whether or not the activity was launched.
        isPreparingEnterDevice = false;
    }

    public void setControlEnabled(boolean controlEnabled) {
        isControlEnabled = controlEnabled;
        // The hashCode in the log tells apart presenter instances that share the same tag.
        Rlog.d(TAG, "setControlEnabled: " + controlEnabled+", hashCode="+this.hashCode());
    }
}
