/*
 * Measures the delay to three network lines and decides whether to offer the user a line switch.
 * check2TestNetworkDelay averages five capped delay samples and, when the average exceeds 300,
 * calls startTestNetDelay. That method starts one background probe per line through detectLine,
 * gathers the results in switchLineBeans and starts a 1.5 s NetDelayTimer. When the timer finishes
 * it cancels the outstanding probes. It then asks the presenter to show the switch dialog if any
 * line answered under 100 ms; otherwise, for a real error code, it shows a toast and closes the
 * host fragment. init must run before any round, since mPresenter and mContext come from it.
 */
package com.baidu.bcpoem.core.device.biz.play.networklineswitch;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.baidu.bcpoem.base.utils.LocationUtils;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.IdcDomainInfo;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.NetDelayHelper;
import com.baidu.bcpoem.core.device.IpPortUtil;
import com.baidu.bcpoem.core.device.bean.SwitchLineBean;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.commonutil.FileUtils;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LinesDelayDetector {
    private static final String TAG = "switchLine";
    public NetworkLineSwitchPresenter mPresenter;
    public SwPlayFragment mHostFragment;
    public Context mContext;
    /**
     * delayCount and delayTimeSum hold the current five-sample window and are reset after each
     * evaluation.
     */
    public int delayCount = 0;
    public int delayTimeSum = 0;
    public String cmccLine, cuLine, ctLine;
    public NetDelayTimer netDelayTimer;
    /**
     * Probe results are added from computation threads while onFinish reads on the main thread, so
     * the list is synchronized and its iteration is wrapped in a synchronized block.
     */
    public final List<SwitchLineBean> switchLineBeans = Collections.synchronizedList(new ArrayList<>());
    public final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    public boolean needCalDelay = true;
    public String filePath;

    //初始化三线path
    public LinesDelayDetector() {
        // Every step of a test round is appended to this file, as well as to the log.
        filePath = LocationUtils.getInstance(SingletonHolder.application).getThreeLineSwitchPath();
    }

    public void init(SwPlayFragment sw, NetworkLineSwitchPresenter mNetworkLineSwitchPresenter) {
        this.mHostFragment = sw;
        this.mPresenter = mNetworkLineSwitchPresenter;
        mContext = mHostFragment.getActivity();
    }

    //累计5次延时（单次最多按500计），平均值超过300则开始测线
    public void check2TestNetworkDelay(int networkLossCount, boolean connStatus) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)){
            return;
        }
        // A non-null netDelayTimer means a round is already running, so samples taken during it
        // are ignored.
        if (!needCalDelay || !connStatus || netDelayTimer != null) {
            return;
        }
        // Example: the samples 200, 650, 400, 300, 350 add up to 200+500+400+300+350=1750, and
        // 1750/5=350 > 300 starts a test. The sixth call does the evaluation and its own sample is
        // discarded; the division is integer.
        if (delayCount < 5) {
            delayTimeSum += Math.min(networkLossCount, 500);
            delayCount++;
        } else if (delayCount == 5) {
            if (delayTimeSum / 5 > 300) {
                Rlog.d(TAG, "5s延时：" + delayTimeSum / 5);
                FileUtils.writeTextToFile("5s延时：" + delayTimeSum / 5 + "\r\n", filePath);
                startTestNetDelay(-1);
            }
            // The window is reset whether or not a test was started.
            delayCount = 0;
            delayTimeSum = 0;
        }
    }

    /**
     * errCode -1 means the round was triggered by high delay rather than by a connection error.
     */
    public void startTestNetDelay(int errCode) {
        Rlog.d(TAG, "errorCode:" + errCode);
        FileUtils.writeTextToFile("errorCode:" + errCode + "\r\n", filePath);
        if (mPresenter.isSwitchLineDialogShowing()) {
            return;
        }
        // While a round runs, a real error code replaces the pending one so onFinish reports it,
        // but a later -1 never clears it.
        if (netDelayTimer != null) {
            if (errCode != -1) {
                netDelayTimer.setErrCode(errCode);
            }
            return;
        }
        mPresenter.setSwitchLine(false);
        // Results of a previous round are dropped before the new probes start adding.
        switchLineBeans.clear();
        Rlog.d(TAG, "clear data");
        // The probe packet size comes from preferences and defaults to 8.
        int packageSize = (Integer) CCSPUtil.get(mContext, "net_test_package_size", 8);
        detectLine(packageSize, cmccLine, "cmccLine", "移动");
        detectLine(packageSize, cuLine, "cuLine", "联通");
        detectLine(packageSize, ctLine, "ctLine", "电信");

        // The three probes get 1.5 s to answer; the 1 s tick is unused because onTick is empty.
        netDelayTimer = new NetDelayTimer(1500, 1000);
        netDelayTimer.setErrCode(errCode);
        // The pad code is captured so that results are discarded if the user switches pads before
        // the timer ends.
        netDelayTimer.setPadCode(mHostFragment.dataHolder().mPadCode);
        netDelayTimer.start();
    }

    public void setNeedCalDelay(boolean needCalDelay) {
        this.needCalDelay = needCalDelay;
    }

    public class NetDelayTimer extends CountDownTimer {
        public String padCode;
        public int errCode = -1;

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public NetDelayTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)){
                return;
            }
            if (mPresenter == null) {
                return;
            }
            Rlog.d(TAG, "1.5s倒计时结束");
            Rlog.d(TAG, "end errorCode:" + errCode);
            FileUtils.writeTextToFile("1.5s倒计时结束" + "\r\n", filePath);
            // Disposing the pending subscriptions stops late probe results from landing in the
            // list after the decision.
            mCompositeDisposable.clear();
            // Cleared before the pad check so that a new round can start even when this one is
            // dropped.
            netDelayTimer = null;
            if (!TextUtils.equals(padCode, mHostFragment.dataHolder().mPadCode)) {
                return;
            }
            if (switchLineBeans.size() > 0) {//成功延时请求返回的个数
                Rlog.d(TAG, "成功线路数：" + switchLineBeans.size());
                synchronized (switchLineBeans) {
                    for (SwitchLineBean switchLineBean : switchLineBeans) {
                        // Example: results of 250, 80 and 400 ms show the dialog, with all three
                        // entries, because of the 80 ms line; 150, 200 and 400 ms fall through.
                        if (switchLineBean != null && switchLineBean.getTime() < 100) {
                            mPresenter.showSwitchLineDialog(errCode, switchLineBeans);
                            return;
                        }
                    }
                }
            }
            if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) return;
            // Rounds triggered by delay (-1) end silently when no fast line is found;
            // error-triggered rounds close the play screen.
            if (errCode != -1) {
                ToastHelper.show("连接云手机失败，请重连。错误码:" + errCode, mHostFragment.getDirection());
                mHostFragment.finish();
            }

        }

        public void setErrCode(int errCode) {
            this.errCode = errCode;
        }

        public void setPadCode(String padCode) {
            this.padCode = padCode;
        }
    }

    private void detectLine(int packageSize, String line, String title, String logMsg) {
        // Each call emits a single value from the blocking probe on the computation scheduler and
        // never completes; the three calls run in parallel.
        Disposable subscribe = Flowable.create((FlowableEmitter<Integer> contiune) ->
                        contiune.onNext(runLineTestAsync(packageSize, line, title)),
                        BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .subscribe(result -> handleTimeResultAsync(result, title, logMsg));
        mCompositeDisposable.add(subscribe);
    }

    private void handleTimeResultAsync(int result, String type, String logMsg) {
        // -9999 is the value runLineTestAsync returns when the fragment is gone.
        if (result == -9999) {
            return;
        }
        if (mPresenter == null || !mPresenter.isHostSurvival()) {
            return;
        }
        SwitchLineBean currSwitchLineBean = mPresenter.getCurrLine();
        String str = logMsg + "      " + result + "ms";
        // The current line is matched by its line name against the title, such as "cmccLine", and
        // is marked in the display text.
        if (currSwitchLineBean != null && TextUtils.equals(currSwitchLineBean.getLineName(), type)) {
            str = logMsg + "      " + result + "ms" + "    当前线路";
        }
        // A result computed on a thread that was interrupted, as can happen when its subscription
        // is disposed, is not recorded.
        if (Thread.currentThread().isInterrupted()) {
            //当前线程被中断，就跳出
            return;
        }
        // Each bean carries the display text, the line key and the delay that onFinish compares
        // with 100 ms.
        switchLineBeans.add(new SwitchLineBean(str, type, result));
        Rlog.d(TAG, str);
        FileUtils.writeTextToFile(str + "\r\n", filePath);
    }

    private Integer runLineTestAsync(int pkgSize, String line, String title) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return -9999;
        }
        String padCode = mHostFragment.dataHolder().mPadCode;
        Rlog.d(TAG, "test " + title);
        // Blocks the calling computation thread until the delay to the line's IP and port is
        // measured.
        return NetDelayHelper.getNetDelay(IpPortUtil.getIp(line), IpPortUtil.getPort(line), pkgSize, padCode, line);
    }

    public void onPadItemSelected() {
        switchLineBeans.clear();
        //如果重新选择 tab 的 item 将上次的延时测试移除
    }

    public void onDestroy() {
        if (netDelayTimer != null) {
            netDelayTimer.cancel();
            netDelayTimer = null;
        }
        // Unlike clear(), dispose() leaves the composite unusable, so probes started after this
        // are disposed at once and the detector cannot be reused.
        mCompositeDisposable.dispose();
    }

    public void setLines(IdcDomainInfo idcDomainInfo) {
        this.cmccLine = idcDomainInfo.getCmccLine();
        this.cuLine = idcDomainInfo.getCuLine();
        this.ctLine = idcDomainInfo.getCtLine();
    }
}
