/*
 * Drives one pad grid cell by mapping a PadBean's enable, maintenance, restart and online flags,
 * and its grant status, onto the PadItemView inherited from ItemPadController. It also posts
 * status-change messages through an outer handler built with this controller as its callback, and
 * those messages are read back in handleMessage. The handler and two RxJava disposables are state
 * shared across calls, and onDestroy tears all three down.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.padinfo;

import android.os.Message;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.device.biz.padgrid.ItemPadController;
import com.baidu.bcpoem.core.device.biz.padgrid.PadItemView;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import io.reactivex.disposables.Disposable;

public class ItemPadInfoController extends ItemPadController implements BaseOuterHandler.IMsgCallback {
    /**
     * Message what code posted by getPadDetailFail and checked in handleMessage; obj carries a
     * Boolean.
     */
    public static final int PAD_STATUS_CHANGE = 9;
    public Disposable disposable;
    public Disposable renewDisposable;
    /**
     * Set to null by onDestroy, so every user of it has to null-check it first.
     */
    public BaseOuterHandler<ItemPadInfoController> mHandler = new BaseOuterHandler<>(this);

    public ItemPadInfoController(PadItemView padItemView) {
        super(padItemView);
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            // Passing null drops every pending message and callback, so no PAD_STATUS_CHANGE is
            // handled after destroy.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        if (renewDisposable != null) {
            renewDisposable.dispose();
            renewDisposable = null;
        }
    }

    /**
     * 获取设备详情
     * @param padCode 设备编码
     */
    public void getPadDetail(String padCode, String noun) {
        getPadDetailFail("");
    }

    private void getPadDetailFail(String msg) {
        // After onDestroy the handler is null and the failure is dropped without a message.
        if (mHandler == null) return;
        Message msg1 = mHandler.obtainMessage();
        // false selects the branch of handleMessage that only logs.
        msg1.obj = false;
        msg1.what = PAD_STATUS_CHANGE;
        mHandler.sendMessage(msg1);
    }

    /**
     * 设置设备状态
     * @param padBean 设备信息
     */
    public void initPadStatus(PadBean padBean) {
        // Anything other than the exact string "1", including null, counts as disabled.
        boolean bDisablePad = !TextUtils.equals(padBean.getEnableStatus(), "1");
        boolean bFixingPad = padBean.getMaintStatus() == 1;
        boolean bOfflinePad = padBean.getPadStatus() == 0;
        boolean huanyuan = padBean.getDepthRestartStatus() == 1;

        // Checks run in priority order: enable "1", maint status 1 and pad status 0 gives the
        // maintaining view, not the offline one.
        if (bDisablePad) {
            padItemView.initDisabledPad(padBean);
        } else if (bFixingPad) {
            padItemView.initMaintainingPad(padBean);
        } else if (huanyuan) {
            padItemView.initDepthRestart(padBean);
        } else if (bOfflinePad) {
            padItemView.initOfflinePad(padBean);
        } else {
            padItemView.initNormalPad(padBean);
        }
    }

    /** 设备续费 */
    public void renewalPad(String padCode, boolean isGroup) {
        getPadDetailFail("");
    }

    public void initAuthorizationStatus(PadBean padBean){
        // "1" and "2" show their label with the badge visible; any other value clears the text and
        // hides it.
        switch (padBean.getPadGrantStatus()) {
            case "1":
                padItemView.setPadAuthState("已授权",true);
                break;
            case "2":
                padItemView.setPadAuthState("被授权",true);
                break;
            default:
                padItemView.setPadAuthState("",false);
        }
    }
    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        if (what == PAD_STATUS_CHANGE) {
            // Unboxes obj, so every PAD_STATUS_CHANGE message must carry a Boolean; true also
            // shows a toast asking the user to refresh the list.
            if ((Boolean) msg.obj) {
                Rlog.d("PadBean", "onclick,lianxihuifu");
                ToastHelper.show("云手机已经恢复，请刷新云手机列表");
            } else {
                Rlog.d("PadBean", "onclick,lianxixiaoneng");
            }
        }
    }
}
