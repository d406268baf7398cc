/*
 * Shows a disconnect notice over the play screen and runs a ten-second countdown that ends the
 * session unless the user chooses to continue. onCreateView wires the notice's buttons.
 * handleDisconnected shows the notice and starts the timer held in mDisposable. The continue
 * button and onDestroy dispose that timer.
 */
package com.baidu.bcpoem.core.device.biz.play.disconnectbynoop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class DisconnectNoticePresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {
    public Disposable mDisposable;

    @Override
    public void onCreateView(LayoutInflater inflater, View containerView, Bundle savedInstanceState) {
        super.onCreateView(inflater, containerView, savedInstanceState);
        initEvent();
    }

    @Override
    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.onDestroy();
    }

    private void initEvent() {
        // Returning true consumes every touch on the notice, so taps never reach the play view
        // beneath it while it is shown.
        mHostFragment.mDropMenuTip.setOnTouchListener((v, event) -> true);
        mHostFragment.mContinuePlayTip.setOnClickListener(v -> {
            mHostFragment.mDropMenuTip.setVisibility(View.GONE);
            Rlog.d("EventCode", "continue_play");
            mHostFragment.onContinueControl();
            // Stops the countdown so that it cannot later finish the fragment after the user chose
            // to keep playing.
            disposeTimer();
        });
        mHostFragment.mDropPlayTip.setOnClickListener(v -> {
            mHostFragment.mDropMenuTip.setVisibility(View.GONE);
            mHostFragment.finish();
        });
    }

    public void handleDisconnected() {
        mHostFragment.mDropMenuTip.setVisibility(View.VISIBLE);
        // Any running countdown is disposed first, so a second disconnect restarts the countdown
        // instead of running two timers at once.
        disposeTimer();
        // Emits 0 through 10, the first at once and then one each second. The label therefore
        // reads 10s, 9s and so on down to 0s, and completion comes right after the 0s tick, about
        // ten seconds in.
        mDisposable = Observable.intervalRange(0L, 11L, 0L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    if (!isHostSurvival()) {
                        return;
                    }
                    mHostFragment.mContinuePlayTip.setText(new StringBuilder().append("继续控制(").append(10 - aLong).append("s)").toString());
                })
                .doOnComplete(() -> {
                    if (!isHostSurvival()) {
                        return;
                    }
                    mHostFragment.mDropMenuTip.setVisibility(View.GONE);
                    mHostFragment.finish();
                })
                .subscribe();
    }

    private void disposeTimer() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

}
