/*
 * Watches connectivity while an update-download dialog is shown, and pauses or resumes the
 * download through a callback. onStart registers a ConnectivityManager callback for the given
 * activity. Availability events go to handleNetWorkAvailable, which reads the current network
 * type, updates the dialog's tip, and either starts the download or pauses it when a Wi-Fi
 * download falls back to cellular. Loss events stop the download and start a five-second timer
 * that re-checks every second before reporting the network as lost. UI work and timer creation are
 * posted to the main thread through RxJava subscriptions, and onStop must follow onStart to
 * unregister, cancel the timer, drop pending posts and clear the activity.
 */
package com.baidu.bcpoem.core.version;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.os.CountDownTimer;

import com.baidu.bcpoem.base.uibase.dialog.config.MessageDialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogHelper;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogStyleUtils;
import com.baidu.bcpoem.base.uibase.dialog.template.MessageTemplate;
import com.baidu.bcpoem.base.utils.NetworkUtil;
import com.baidu.bcpoem.core.version.ui.VersionDownloadDialog;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicReference;

public class VerNetworkHelper {
    public static final String TAG = "VerNetworkHelper";

    /**
     * Holds every runOnMainThread subscription so that onStop can drop posts still pending once
     * the screen is gone.
     */
    public CompositeDisposable mCompositeDisposable;

    public VersionDownloadDialog versionDownloadDialog;
    /**
     * Volatile because onStart and onStop write it on the caller's thread while network callbacks
     * read it; it is null before onStart and after onStop, which is why every path checks it with
     * LifeCycleChecker first.
     */
    public volatile FragmentActivity activity;

    // 记录网络连接上之前的网络，如果要继续下载，需要判断这个网络是否和当前一致
    public String lastNetworkType;
    /**
     * 记录最近一次已提示过的网络类型（或 NETWORK_NO），相同类型不再重复弹 Toast；onStop 把它重置为空串，下次进入会重新提示。
     */
    public AtomicReference<String> checkNetTypeName;


    public ConnectivityManager.NetworkCallback networkCallback;
    public ConnectivityManager connectivityManager;


    public boolean receiverFlag;
    public BroadcastReceiver receiver;
    public DownloadActionCallback downloadActionCallback;

    /**
     * At most one timer exists, because netCheckCountDownTime cancels the previous one before
     * creating a new one.
     */
    public CountDownTimer countDownTimer;

    public VerNetworkHelper(VersionDownloadDialog versionDownloadDialog) {
        this.versionDownloadDialog = versionDownloadDialog;
        mCompositeDisposable = new CompositeDisposable();
        checkNetTypeName = new AtomicReference<>();
    }

    private void netCheckCountDownTime() {
        cancelNetCheckCountDownTime();
        // Five seconds total with a one-second interval, so the network is polled about five
        // times; the first tick that finds a network stops the timer and resumes, and if none
        // does, onFinish reports the loss.
        countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            //回调函数，第一个参数表示总时间，第二个参数表示间隔时间 意思每过1秒调用一次方法onTick
            public void onTick(long millisUntilFinished) {
                Rlog.d(TAG, "onTick=" + millisUntilFinished);
                Rlog.d(TAG, "检测一次网络，onTick=" + millisUntilFinished / 1000 + "s");
                if (!LifeCycleChecker.isActivitySurvival(activity)) {
                    // Cancellation is posted rather than done inline, so it runs on the main
                    // thread, the same thread that created the timer through runOnMainThread.
                    runOnMainThread(integer -> cancelNetCheckCountDownTime());
                    return;
                }
                boolean netAvailable = NetworkUtil.isNetworkAvailable(activity.getApplicationContext());
                Rlog.d(TAG, "netAvailable:" + netAvailable);
                if (netAvailable) {
                    runOnMainThread(integer -> cancelNetCheckCountDownTime());
                    handleNetWorkAvailable();
                }
            }

            //当前计时执行完毕调用的方法
            public void onFinish() {
                Rlog.d(TAG, "结束倒计时：onFinish");
                if (LifeCycleChecker.isActivitySurvival(activity) && !NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
                    handleNetWorkLost();
                }
                // Runs whether or not the network came back, so countDownTimer is reset to null
                // and a later loss can start a fresh timer.
                runOnMainThread(integer -> cancelNetCheckCountDownTime());
            }
        }.start();
    }

    public void cancelNetCheckCountDownTime() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * Emits a single value, which is ignored, and runs run on the scheduler from io.reactivex.android.schedulers.AndroidSchedulers.mainThread().
     * The subscription goes into mCompositeDisposable, which onStop clears.
     */
    private void runOnMainThread(Consumer<Integer> run) {
        Disposable subscribe = Observable.<Integer>create(emitter -> emitter.onNext(1))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(run, throwable -> Rlog.e(TAG, throwable.getMessage()));
        // Without tracking, a post could still touch the dialog after onStop; the clear there
        // disposes it.
        mCompositeDisposable.add(subscribe);
    }

    private void handleNetWorkLost() {
        // Stopping happens right away on the calling thread; only the dialog update and the Toast
        // wait for the main thread.
        if (null != downloadActionCallback) {
            downloadActionCallback.stopDownload();
        }
        runOnMainThread(integer -> {
            if (!LifeCycleChecker.isActivitySurvival(activity)) return;
            versionDownloadDialog.setNetTip(null);
            versionDownloadDialog.setBtnContinueVisible(true);
            // Several loss events in a row (onUnavailable, then onFinish) show the continue button
            // each time but toast only once, because the first one records NETWORK_NO here.
            if (VerNetworkHelper.NETWORK_NO.equals(checkNetTypeName.get())) {
                return;
            }
            checkNetTypeName.set(VerNetworkHelper.NETWORK_NO);
            Rlog.d(TAG, "当前无网络，已暂停下载。");
            ToastHelper.show("当前无网络，已暂停下载。");
        });
    }


    public void handleNetWorkAvailable() {
        // Snapshot of the volatile field, so an onStop that nulls activity between the survival
        // check and getApplicationContext cannot make this path dereference null.
        final FragmentActivity act = activity;
        if (!LifeCycleChecker.isActivitySurvival(act)) return;
        final String netType = AbstractNetworkHelper.getCurrentNetworkType(act.getApplicationContext());
        Rlog.d(TAG, "网络类型：netType=" + netType);

        runOnMainThread(integer -> {
            if (!LifeCycleChecker.isActivitySurvival(activity)) return;
            versionDownloadDialog.setNetTip(netType);
        });

        boolean b = versionDownloadDialog.btnContinueVisible();
        Rlog.d(TAG, "继续下载按钮显示状态：" + b);
        // While the continue button is shown, a paused download is not resumed automatically; only
        // the flow dialog's continue action hides the button and calls back in here.
        if (b) return;
        switch (netType) {//当前网络
            case NETWORK_WIFI:
                lastNetworkType = netType;
                checkNetTypeName.set(netType);
                if (null != downloadActionCallback) {
                    downloadActionCallback.startDownload();
                }
                break;
            case NETWORK_2G:
            case NETWORK_3G:
            case NETWORK_4G:
            case NETWORK_5G:
                // Example: a download started on Wi-Fi sets lastNetworkType to "Wi-Fi"; on
                // switching to 4G this branch stops it, shows the continue button and toasts once.
                // After the user confirms in showFlowTipDialog, lastNetworkType becomes "4G", so
                // the next call takes the else branch and starts the download.
                if (NETWORK_WIFI.equals(lastNetworkType)) {//上一次的网络
                    if (null != downloadActionCallback) {
                        downloadActionCallback.stopDownload();
                    }
                    runOnMainThread(integer -> {
                        if (!LifeCycleChecker.isActivitySurvival(activity)) return;
                        versionDownloadDialog.setBtnContinueVisible(true);
                        // The Toast appears once per cellular type; repeated onAvailable events
                        // for the same type only keep the button visible.
                        if (netType.equals(checkNetTypeName.get())) {
                            return;
                        }
                        checkNetTypeName.set(netType);
                        ToastHelper.show("检测到您已切换为4G/5G网络，已为您暂停下载");
                    });
                } else {
                    lastNetworkType = netType;
                    checkNetTypeName.set(netType);
                    if (null != downloadActionCallback) {
                        downloadActionCallback.startDownload();
                    }
                }
                break;
            // A type that matches no case, such as NETWORK_UNKNOWN, falls out of the switch and
            // leaves the download as it was.
            case NETWORK_NO:
                if (null != downloadActionCallback) {
                    downloadActionCallback.stopDownload();
                }
                // Instead of declaring the loss at once, the five-second recheck gives the
                // connection time to come back before handleNetWorkLost runs.
                runOnMainThread(integer -> netCheckCountDownTime());
                break;
        }
    }


    public void onStart(FragmentActivity activity) {
        Rlog.d(TAG, "开始网络状态监听");
        // Must be set before registering, since startNetworkStatusListener returns early when the
        // activity is not alive.
        this.activity = activity;
        Rlog.d(TAG, "onStart");
        startNetworkStatusListener();
    }

    public void onStop() {
        Rlog.d(TAG, "onStop");
        stopNetworkStatusListener();
        cancelNetCheckCountDownTime();
        // Disposes every pending main-thread post, so callbacks that are queued but have not yet
        // run cannot reach the dialog after stop.
        mCompositeDisposable.clear();
        if (null != checkNetTypeName) {
            checkNetTypeName.set("");
        }
        activity = null;
        Rlog.d(TAG, "结束网络状态监听");
    }

    /**
     * Compared against the value from AbstractNetworkHelper.getCurrentNetworkType; the switch in
     * handleNetWorkAvailable needs them to be compile-time constants.
     */
    public static final String NETWORK_UNKNOWN = "未知";
    public static final String NETWORK_2G = "2G";
    public static final String NETWORK_3G = "3G";
    public static final String NETWORK_4G = "4G";
    public static final String NETWORK_5G = "5G";
    public static final String NETWORK_WIFI = "Wi-Fi";
    public static final String NETWORK_NO = "无";


    private void startNetworkStatusListener() {
        if (!LifeCycleChecker.isActivitySurvival(activity)) return;
        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                Rlog.d(TAG, "onAvailable:网络已连接");
                handleNetWorkAvailable();
            }

            @Override
            public void onLosing(Network network, int maxMsToLive) {
                // 正在从网络断开。 如果没有其他可用网络，网络将在 maxMsToLive 毫秒后自动断开。
                super.onLosing(network, maxMsToLive);
                Rlog.d(TAG, "onLosing:网络断开");
                if (null != downloadActionCallback) {
                    downloadActionCallback.stopDownload();
                }
                runOnMainThread(integer -> netCheckCountDownTime());

            }

            @Override
            public void onLost(Network network) {
                // 网络断开
                super.onLost(network);
                Rlog.d(TAG, "onLost:网络断开");
                if (null != downloadActionCallback) {
                    downloadActionCallback.stopDownload();
                }
                runOnMainThread(integer -> netCheckCountDownTime());
            }

            @Override
            public void onUnavailable() {
                // 找不到提供的请求的网络
                super.onUnavailable();
                Rlog.d(TAG, "onUnavailable:未发现可用网络");
                handleNetWorkLost();
            }
        };
        // A request built with no added criteria, so connectivity changes for any
        // default-capability network reach the callback.
        NetworkRequest request = new NetworkRequest.Builder().build();
        connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityManager.registerNetworkCallback(request, networkCallback);
    }

    private void stopNetworkStatusListener() {
        // The null guard makes a second onStop, or an onStop without onStart, a no-op.
        if (null != connectivityManager) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
            connectivityManager = null;
        }
    }

    private void startOldNetworkStatusListener() {
        if (!LifeCycleChecker.isActivitySurvival(activity)) return;
        try {
            // receiverFlag prevents the same broadcast receiver from being registered twice.
            if (!receiverFlag) {
                receiverFlag = true;
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                            Rlog.d(TAG, "CONNECTIVITY_ACTION");
                            if (!LifeCycleChecker.isActivitySurvival(activity)) return;
                            if (NetworkUtil.isNetworkAvailable(activity)) {
                                handleNetWorkAvailable();
                            } else {
                                if (null != downloadActionCallback) {
                                    downloadActionCallback.stopDownload();
                                }
                                netCheckCountDownTime();
                            }
                        }
                    }
                };
                IntentFilter filter = new IntentFilter();
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                activity.registerReceiver(receiver, filter);
            }
        } catch (Exception e) {
            Rlog.e(TAG, e.getMessage());
        }
    }

    private void stopOldNetworkStatusListener() {
        // Depends on activity, so it has to run before onStop sets activity to null, otherwise the
        // receiver stays registered.
        if (activity == null) return;
        if (receiverFlag) {
            // The flag is cleared even if unregisterReceiver throws, so a later start registers
            // again.
            receiverFlag = false;
            if (receiver != null) {
                try {
                    activity.unregisterReceiver(receiver);
                    receiver = null;
                } catch (Exception e) {
                    Rlog.e(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Returns null until a Wi-Fi or cellular network has been accepted for download; onStop does
     * not reset it.
     */
    public String getNetworkType() {
        return lastNetworkType;
    }

    /**
     * 切换到4G/5G将要暂停下载步骤
     *
     * @param netType 网络类型
     */
    public void showFlowTipDialog(String netType) {
        if (!LifeCycleChecker.isActivitySurvival(activity)) return;
        // Only the exact string "4G" is relabelled as "4G/5G" in the prompt; other types are shown
        // as they are.
        if ("4G".equals(netType)) {
            netType = "4G/5G";
        }
        String content = String.format("当前为%s网络，是否继续下载", netType);
        MessageDialogConfig config = new MessageDialogConfig()
                .setContent(content)
                .setBtnText1("取消")
                .setBtnText2("继续下载");
        new DialogHelper<>(DialogStyleUtils.getNoTitleStyleMessageDialog(activity, config), new MessageTemplate())
                .setListener1((dialog1, v) -> dialog1.dismiss())
                .setListener2((dialog1, v) -> {
                    dialog1.dismiss();
                    if (!LifeCycleChecker.isActivitySurvival(activity)) return;
                    versionDownloadDialog.setBtnContinueVisible(false);
                    // Taking the current type as the last accepted type keeps the cellular branch
                    // from pausing again, and with the button hidden, handleNetWorkAvailable goes
                    // on to startDownload.
                    lastNetworkType = AbstractNetworkHelper.getCurrentNetworkType(activity.getApplicationContext());
                    handleNetWorkAvailable();
                }).show(activity);
    }

    public void setDownloadActionCallback(DownloadActionCallback downloadActionCallback) {
        this.downloadActionCallback = downloadActionCallback;
    }

    /**
     * Both methods may be called repeatedly, for example once for each onAvailable or each loss
     * event, and may come from a connectivity callback thread rather than the main thread.
     */
    public interface DownloadActionCallback {
        void startDownload();

        void stopDownload();
    }
}
