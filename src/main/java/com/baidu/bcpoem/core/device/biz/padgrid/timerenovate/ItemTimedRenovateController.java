/*
 * Watches one pad item: when the item's view is alive and resumed and its pad has maintStatus 1 or
 * padStatus 0, a one-shot countdown starts, and on finish the view is asked to reload that pad by
 * userPadId. checkTimedAbnormalRenovate and onResume restart the countdown from the current
 * PadBean, and pause and destroy cancel it. The countdown does not restart itself; only another
 * checkTimedAbnormalRenovate call starts a new one. The interval is static and therefore shared by
 * every item.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.timerenovate;

import android.os.CountDownTimer;
import android.os.Message;

import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.device.biz.padgrid.ItemPadController;
import com.baidu.bcpoem.core.device.biz.padgrid.PadItemView;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;

/**
 * 定时异常检测刷新
 */
public class ItemTimedRenovateController extends ItemPadController implements BaseOuterHandler.IMsgCallback {

    public final static String TAG = "TimedRenovate";
    public final static int PAD_RENOVATE_CODE = 19;
    //默认10分钟
    public final static long RENOVATE_PAD_TIME = 10 * 60 * 1000;
    //3秒
    public final static long ONE_RENOVATE_PAD_TIME = 3 * 1000;
    // 默认检测时间为 3 秒
    public static long sRenovatePadTime = ONE_RENOVATE_PAD_TIME;
    /**
     * Used only to post the finish work; onDestroy nulls it, which the timer callbacks treat as
     * the destroyed signal.
     */
    public BaseOuterHandler<ItemTimedRenovateController> mHandler = new BaseOuterHandler<>(this);
    public CountDownTimer countDownTimer;
    public PadBean padBean;

    public ItemTimedRenovateController(PadItemView padItemView) {
        super(padItemView);
    }

    @Override
    public void onDestroy() {
        stopTimer();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onResume() {
        checkTimedAbnormalRenovate(padBean);
    }

    @Override
    public void onPause() {
        stopTimer();
    }

    /**
     * 检测是否可以刷新
     */
    private void requestUpdatePadInfo() {
        if (padItemView != null && padItemView.isSurvival()) {
            if (!isThisItem(padBean)) {
                return;
            }
            // 维修 / 异常要进行重检
            if (null != padBean && padBean.getUnionType() == 1) {
                if ((padBean.getMaintStatus() == 1 || padBean.getPadStatus() == 0)) {//维修 / 异常 要进行重检
                    Rlog.d(TAG, "请求刷新本台异常设备" + padBean.getUserPadId());
                    padItemView.getPadInfoByUserPadId(padBean.getUserPadId());//获取设备详情
                }
            }
        }
    }

    /**
     * 开始进入计时
     */
    private void startTimer() {
        Rlog.d(TAG, "开始计时  time = " + sRenovatePadTime);
        // One-shot countdown over the shared interval; the one-second ticks only log.
        countDownTimer = new CountDownTimer(sRenovatePadTime, 1000) {
            @Override
            public void onTick(long l) {
                Rlog.d(TAG, "正在计时  time = " + l);
            }

            @Override
            public void onFinish() {
                if (mHandler == null) {
                    return;
                }
                mHandler.post(() -> {
                    if (padItemView != null && padItemView.isSurvival() && padItemView.isItemResume()) {
                        // Checked again because onDestroy may run between posting and running this
                        // block.
                        if (mHandler == null) {
                            return;
                        }
                        requestUpdatePadInfo();
                    } else {
                        // The timer has already finished here; this only drops the reference.
                        stopTimer();
                    }
                });

            }
        };
        countDownTimer.start();
    }

    /**
     * Required by IMsgCallback; no message is ever sent, as the handler is only used for post.
     */
    @Override
    public void handleMessage(Message msg) {

    }

    /**
     * 设备异常时开始计时，计时结束后刷新设备信息
     */
    public void checkTimedAbnormalRenovate(PadBean padBean) {
        // Stored even when the view is not resumed, so a later onResume can evaluate the same
        // bean.
        this.padBean = padBean;
        // Cancelling first keeps at most one countdown running per item.
        stopTimer();
        if (padItemView != null && padItemView.isSurvival() && padItemView.isItemResume()) {//没死 && 可见
            if (null != padBean && (padBean.getMaintStatus() == 1 || padBean.getPadStatus() == 0)) {
                Rlog.d(TAG, "checkTimedAbnormalRenovate");
                startTimer();
            }
        }
    }

    public void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            Rlog.d(TAG, "取消计时");
        }
    }

    public void setRenovatePadInterval(long interval) {
        if (interval != 0) {//不等于0才赋值，否则还原默认值
            // The argument is in seconds: 30 gives 30000 ms. Zero restores 600000 ms.
            sRenovatePadTime = interval * 1000;
        } else {
            resetRenovateInterval();

        }
    }

    //还原默认值
    public void resetRenovateInterval() {
        sRenovatePadTime = RENOVATE_PAD_TIME;
    }
}
