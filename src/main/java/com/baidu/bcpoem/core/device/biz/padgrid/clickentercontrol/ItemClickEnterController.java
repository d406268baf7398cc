/*
 * Drives the click-to-enter flow for one pad grid item: onPadClick debounces and gates the click,
 * then prepareEnterControl checks CPU support and network and asks the item view to refresh the
 * pad. onUpdatePadInfoResult checks the refreshed status fields, and onEnterControlCheckSuccess
 * hops through a thread pool into mHandler so handleMessage runs checkEnterPadState. That step may
 * show an enter prompt and then a mobile-data warning before realJump2Play opens the pad.
 * isPreparingEnterDevice is raised at the start and lowered on the exit paths to block overlapping
 * attempts; padBean ties the flow to one pad, and each dialog step re-checks it with isThisItem.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.clickentercontrol;

import android.os.Message;
import android.text.TextUtils;

import com.baidu.bcpoem.base.uibase.dialog.BasicDialog;
import com.baidu.bcpoem.basic.CpuUtil;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.global.GlobalDataHolder;
import com.baidu.bcpoem.basic.helper.SettingUtil;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.biz.padgrid.ItemPadController;
import com.baidu.bcpoem.core.device.biz.padgrid.PadItemView;
import com.baidu.bcpoem.core.device.dialog.EnterDialog;
import com.baidu.bcpoem.core.device.dialog.EnterPadDialog;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.Calendar;

public class ItemClickEnterController extends ItemPadController implements BaseOuterHandler.IMsgCallback {


    /**
     * Message code that handleMessage routes to checkEnterPadState; arg1 carries the failed image
     * id and obj the boxed flag.
     */
    public static final int ON_ENTER_CONTROL_CHECK_SUCCESS = 17;
    //防抖时间
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    public static final String TAG = "ClickEnterControlPresenter";
    //下次进入防连点缓冲
    public boolean isPreparingEnterDevice = false;
    /**
     * Time of the last click accepted by onPadClick; it starts at 0, so the first click always
     * passes the 1000 ms debounce.
     */
    public long lastClickTime = 0;
    //是否可以进入
    public boolean isControlEnabled = false;
    //对应的item
    public PadBean padBean;
    /**
     * Posts enter-check results back to handleMessage; it is nulled in onDestroy, after which
     * onEnterControlCheckSuccess shows an error toast instead of sending.
     */
    public BaseOuterHandler<ItemClickEnterController> mHandler;


    public ItemClickEnterController(PadItemView padItemView) {
        super(padItemView);
        mHandler = new BaseOuterHandler<>(this);
    }


    /*增强额外进入逻辑校验，用于处理
     * 1.cpu型号不匹配
     * 2.无可用网络*/
    private boolean checkEnterControl() {

        // Stops at the first failing check, so a CPU mismatch toast is shown instead of a
        // no-network toast when both fail.
        if (!CpuUtil.isCPUSupportPlay()) {
            ToastHelper.show(SingletonHolder.application.getResources().getString(R.string.device_cpu_model_prompt));
            return false;
        }

        if (!AbstractNetworkHelper.isConnected(SingletonHolder.application)) {
            ToastHelper.show(SingletonHolder.application.getResources().getString(R.string.device_no_available_network));
            return false;
        }
        return true;
    }


    /*checkPhoneWifi之前的提示弹窗层*/
    private void checkEnterPadState(long failedImageId, boolean needReInstall) {
        // Each dialog step re-checks that the view is alive and still bound to padBean, since the
        // flow resumes after a thread hop or a dialog.
        if (!padItemView.isSurvival()) {
            return;
        }
        if (!isThisItem(padBean)) {
            return;
        }
        // Either the saved "dialogplay" preference or needReInstall being false skips the enter
        // prompt and goes straight to the wifi check.
        boolean select = (boolean) CCSPUtil.get(SingletonHolder.application, "dialogplay", false);
        if (select || !needReInstall) {
            checkPhoneWifiState(failedImageId);
            return;
        }
        if (!padItemView.isSurvival()) {
            return;
        }
        EnterPadDialog playdialog = new EnterPadDialog();
        playdialog.setConfirmEnterListener(() -> {
            ClickUtil.isFastDoubleClick();
            checkPhoneWifiState(failedImageId);
        });
        // Lowered before the prompt is shown, so while it is open a new click is not blocked by
        // this guard; confirming resumes at checkPhoneWifiState.
        isPreparingEnterDevice = false;
        padItemView.showDialog(playdialog, playdialog.getArgumentBundle(padBean.getPadName()), "enterPad");
    }

    /*流量使用预警弹窗显示【根据noWifiTip设置决定是否提醒用户处于流量环境】*/
    private void checkIfNeedShowNoWifiDialog(long failedImageId) {
        Rlog.d("enterDialog", "手机流量");
        // Any nonzero no-wifi tip index enters right away with only a toast; index 0 shows the
        // warning dialog first.
        int select = SettingUtil.getNoWifiTipIndex();
        if (select != 0) {
            ToastHelper.show("正在使用流量控制，请注意流量消耗哦");
            realJump2Play(failedImageId);
            return;
        }
        onNeedShowNoWifiDialog(failedImageId);
    }


    /**
     * 对用户当前网络状态（是否wifi）进行校验
     */
    private void checkPhoneWifiState(long failedImageId) {
        if (AbstractNetworkHelper.isWifi(SingletonHolder.application)) {
            realJump2Play(failedImageId);
        } else {
            checkIfNeedShowNoWifiDialog(failedImageId);
        }
    }

    /*点击已过期则弹出付费弹窗*/
    private void handleRecoveryStatus(PadBean mPadObject) {
        BasicDialog basicDialog = new BasicDialog();
        basicDialog.setOkClickListener(() -> {

            // Pads with grant status "2" get a toast and the dialog closes instead of opening the
            // purchase page.
            if ("2".equals(mPadObject.getPadGrantStatus())) {
                ToastHelper.show("被授权云手机不能充值");
                basicDialog.dismiss();
            } else {
                padItemView.jump2Purchase(mPadObject, false, true, "HomeDevClickTimeLessThanBuyVip");
            }
        });
        padItemView.showDialog(basicDialog, basicDialog.getArgumentsBundle(11, SingletonHolder.application.getResources().getString(R.string.device_equipment_due), null, null, null, "确定", "取消"), "");
    }


    /*点击进入 云手机*/
    private void onEnterControlClick(PadBean item, int position, boolean isCheckBase) {
        // Recorded before any checks so later asynchronous steps can match their results against
        // this pad with isThisItem.
        padBean = item;
        prepareEnterControl(item, isCheckBase);
    }

    /*显示“使用流量预警”弹窗*/
    private void onNeedShowNoWifiDialog(long failedImageId) {
        EnterDialog dialog1 = new EnterDialog();
        dialog1.setCancelable(false);
        dialog1.setOkClickeListener(() -> {
            ClickUtil.isFastDoubleClick();
            ToastHelper.show("正在使用流量控制，请注意流量消耗哦");
            realJump2Play(failedImageId);
        });
        // Cancelling the warning ends the attempt by lowering the guard, so the next click can
        // start over.
        dialog1.setonCancelClickedListener(cancelled -> {
            ClickUtil.isFastDoubleClick();
            isPreparingEnterDevice = false;
        });
        // If the newly built dialog is already added, the attempt ends and the guard is reset.
        if (dialog1.isAdded()) {
            isPreparingEnterDevice = false;
            return;
        }
        // When the shared static flag says an EnterDialog is showing, opening waits 80 ms on
        // mHandler and then re-checks that the view is alive; a null handler ends the attempt.
        if (!EnterDialog.issDialogisShow()) {
            openNoWifiDialog(dialog1);
        } else {
            if (mHandler == null) {
                isPreparingEnterDevice = false;
                return;
            }
            mHandler.postDelayed(() -> {
                if (!padItemView.isSurvival()) {
                    isPreparingEnterDevice = false;
                    return;
                }
                openNoWifiDialog(dialog1);
            }, 80);
        }
    }

    private void openNoWifiDialog(EnterDialog dialog) {
        if (!padItemView.isSurvival()) {
            return;
        }
        if (!isThisItem(padBean)) {
            return;
        }
        padItemView.showDialog(dialog, dialog.getArgumentsBundle("正在使用非WIFI网络", "远程控制云手机，采用视频的方式，将消耗您的手机流量，是否继续？", "继续控制", "NO_WIFI"), "");
        // Sets the shared static flag that onNeedShowNoWifiDialog consults on later attempts.
        EnterDialog.setsDialogisShow(true);
    }


    /**
     * 准备进入，校验通过后更新云手机信息
     */
    private void prepareEnterControl(PadBean mPadObject, boolean isCheckBase) {

        // Raised first so onPadClick rejects further clicks; each failure below lowers it again,
        // and auto-play is turned off even when the checks fail.
        isPreparingEnterDevice = true;
        GlobalDataHolder.instance().setAutoPlay(false);
        if (mPadObject == null) {
            isPreparingEnterDevice = false;
            return;
        }
        if (!checkEnterControl()) {
            isPreparingEnterDevice = false;
            return;
        }
        Rlog.d("click_pad", "prepareEnterControl_" + mPadObject.getInstanceCode());
        if (padItemView != null) {
            padItemView.processPadUpdateInfo(mPadObject, true, isCheckBase);
        }
    }

    /*校验通过后，切到主线程继续进入流程*/
    public void onEnterControlCheckSuccess(int failedImageId, boolean needReInstall) {
        // Runs on a pool thread and sends the result through the handler, so checkEnterPadState
        // runs on the handler's thread; the local copy keeps the null check and the send on the
        // same reference.
        RFThreadPool.runInPool(() -> {
            BaseOuterHandler<ItemClickEnterController> handler = mHandler;
            if (handler == null) {
                try {
                    ToastHelper.show("启动云手机异常");
                } catch (Exception e) {
                    SystemPrintUtil.out(e.getMessage());
                }
            } else {
                Message msg = handler.obtainMessage();
                msg.what = ON_ENTER_CONTROL_CHECK_SUCCESS;
                msg.arg1 = failedImageId;
                // The boolean is boxed into obj and unboxed by the cast in handleMessage.
                msg.obj = needReInstall;
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the view is gone are dropped.
        if (padItemView == null) {
            return;
        }
        switch (msg.what) {
            case ON_ENTER_CONTROL_CHECK_SUCCESS:
                checkEnterPadState(msg.arg1, (boolean) msg.obj);
                break;
            default:
                break;
        }
    }


    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Removes pending messages and delayed dialog openings before dropping the handler, so
            // nothing fires after destruction.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * 执行真正的进入逻辑，并改变状态
     */
    private void realJump2Play(long failedImageId) {
        if (!padItemView.isSurvival()) {
            return;
        }
        if (!isThisItem(padBean)) {
            return;
        }
        padItemView.realJump2Play(padBean, failedImageId);
        // The guard is lowered only after entry has been handed to the view.
        isPreparingEnterDevice = false;
    }

    /*点击事件*/
    public void onPadClick(PadBean item, int position, boolean button, boolean isUpdateBaseVersion) {
        Calendar calendar = Calendar.getInstance();
        long curClickTime = calendar.getTimeInMillis();
        // Example: with lastClickTime 5000, a click at 5800 is dropped (800 is not above 1000),
        // while one at 6100 is accepted and becomes the new lastClickTime; dropped clicks do not
        // move the window.
        if (curClickTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
        } else {
            return;
        }
        // Pads with status 0 ignore clicks; this is checked after the debounce, so such a click
        // still uses up the window.
        if (item.getPadStatus() == 0) {
            return;
        }

        // Because of short-circuiting, the 300 ms double-click check runs only when no entry is in
        // progress, and it blocks only button clicks; a disabled controller blocks every click.
        if (isPreparingEnterDevice || (ClickUtil.isFastDoubleClick(300) && button) || !isControlEnabled) {
            Rlog.d(TAG, "onActionClick, isPreparingEnterDevice=" + isPreparingEnterDevice + ", isControlEnabled=" + isControlEnabled);
            return;
        }
        //只有这里调用真正执行点击事件
        Rlog.d("click_pad", "onPadClick_" + item.getInstanceCode());
        onEnterControlClick(item, position, isUpdateBaseVersion);
    }

    /* 处理云手机信息更新结果，校验状态后继续进入流程*/
    public void onUpdatePadInfoResult(long failedImageId, boolean needReInstall, boolean isCheckBase) {
        if (!padItemView.isSurvival()) {
            return;
        }
        if (!isThisItem(padBean)) {
            return;
        }
        // A negative failedImageId marks a failed refresh and ends the attempt.
        if (failedImageId < 0) {
            isPreparingEnterDevice = false;
            return;
        }
        PadBean mPadObject = padItemView.getItemPad();
        // Checks use the refreshed pad from the view, in order: enable status must be "1",
        // recovery status "0" opens the payment dialog, and maintenance, pad status other than 1
        // or a deep restart each end the attempt.
        if (!TextUtils.equals(mPadObject.getEnableStatus(), "1")) {
            isPreparingEnterDevice = false;
            return;
        }
        if ("0".equals(mPadObject.getRecoveryStatus())) {
            handleRecoveryStatus(mPadObject);
            isPreparingEnterDevice = false;
            return;
        }
        if (mPadObject.getMaintStatus() == 1) {
            ToastHelper.show(SingletonHolder.application.getResources().getString(R.string.device_equipment_maintenance));
            isPreparingEnterDevice = false;
            return;
        }
        if (mPadObject.getPadStatus() != 1) {
            isPreparingEnterDevice = false;
            return;
        }
        if (mPadObject.getDepthRestartStatus() == 1) {
            // 适配深度重启状态
            isPreparingEnterDevice = false;
            return;
        }
        // When a reinstall is needed, the guard is lowered and the view takes over with the
        // instance code and failed image id.
        if (needReInstall) {
            isPreparingEnterDevice = false;
            padItemView.needUpdateApp(mPadObject.getInstanceCode(), failedImageId, isCheckBase);
            return;
        }
        // Narrowed to int because onEnterControlCheckSuccess carries it in Message.arg1.
        onEnterControlCheckSuccess((int) failedImageId, isCheckBase);
    }

    /**
     * isControlEnabled starts false, so onPadClick ignores every click until this is called with
     * true.
     */
    public void setControlEnabled(boolean isControlEnabled) {
        this.isControlEnabled = isControlEnabled;
        Rlog.d(TAG, "setControlEnabled: " + isControlEnabled + ", hashCode=" + this.hashCode());
    }

    /**
     * Sets the pad that the isThisItem checks compare against, without starting the flow.
     */
    public void setPadBean(PadBean padBean) {
        this.padBean = padBean;
    }


}
