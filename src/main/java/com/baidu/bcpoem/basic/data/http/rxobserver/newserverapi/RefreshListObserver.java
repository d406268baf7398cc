/*
 * Ties list loading to an XRefreshView so its refresh indicator stays visible for at least
 * minLoadTime. Construction starts a pool task that sleeps minLoadTime and then sets mSleepOver.
 * success and fail set mLoadOver and stop the refresh at once only if the sleep is already over.
 * Otherwise the pool task sees mLoadOver and posts loadOver to handler, which stops the refresh
 * with the outcome stored in mLoadSuccess. The two flags are volatile because the pool thread and
 * the callback thread both read and write them.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.util.List;

public abstract class RefreshListObserver<T> extends ListObserver<T> {

    public XRefreshView mXRefreshView;
    /**
     * Message id sent by the pool task; it must equal the case 1 handled in handleMessage.
     */
    public int loadOver = 1;
    public volatile boolean mLoadOver = false;
    public volatile boolean mSleepOver = false;
    /**
     * Static, so a change applies to every observer constructed afterward.
     */
    public static long minLoadTime = 1000L;
    public boolean mLoadSuccess = false;

    public RefreshListObserver(String interfaceName, XRefreshView xRefreshView, Class<T> type) {
        super(interfaceName, type);
        init(xRefreshView);
    }

    public RefreshListObserver(String interfaceName, XRefreshView xRefreshView) {
        super(interfaceName);
        init(xRefreshView);
    }

    private void init(XRefreshView xRefreshView) {
        // With a null view no timer starts, and success and fail only update the flags.
        if (xRefreshView != null) {
            mXRefreshView = xRefreshView;

            RFThreadPool.runInPool(new Runnable() {
                @Override
                public void run() {
                    // Example: if the response arrives after 300 ms, success sees mSleepOver false
                    // and leaves the refresh running; at 1000 ms this task sees mLoadOver true and
                    // posts the message. If the response arrives at 1500 ms instead, this task has
                    // already finished, and success stops the refresh directly.
                    SystemClock.sleep(minLoadTime);
                    mSleepOver = true;
                    if (mLoadOver) {
                        Message message = handler.obtainMessage();
                        message.what = loadOver;
                        if (handler != null) {
                            handler.sendEmptyMessage(message.what);
                        }
                    }
                }
            });
        }
    }

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 1:
                    // mLoadSuccess, written by success or fail, decides whether the refresh ends
                    // as succeeded or failed.
                    if (mLoadSuccess) {
                        mXRefreshView.stopRefresh();
                    } else {
                        mXRefreshView.stopRefresh(false);
                    }
                    break;
            }
        }
    };

    private void success() {
        mLoadOver = true;
        Rlog.d("RefreshObserver", "RefreshListObserver onSuccess" + "1");
        if (mXRefreshView != null) {
            mLoadSuccess = true;
            // Success pins the view for 100 and failure for 700, so the two outcomes are held for
            // different durations.
            mXRefreshView.setPinnedTime(100);
            if (mSleepOver) {
                Rlog.d("RefreshObserver", "RefreshListObserver stopRefresh");
                mXRefreshView.stopRefresh();
            }
        }
    }

    private void fail() {
        mLoadOver = true;
        mLoadSuccess = false;
        Rlog.d("RefreshObserver", "RefreshListObserver onFail 1");
        if (mXRefreshView != null) {
            mXRefreshView.setPinnedTime(700);
            if (mSleepOver) {
                Rlog.d("RefreshObserver", "RefreshListObserver stopRefresh false");
                mXRefreshView.stopRefresh(false);
            }
        }
    }

    @Override
    public void onErrorCode(String msg) {
        Rlog.d("RefreshObjectObserver", "RefreshListObserver onErrorCode");
        // Every error, whether a network failure or a non-zero server code, ends the refresh as
        // failed.
        fail();
    }

    @Override
    public void onSuccess(List<T> list) {
        Rlog.d("RefreshObserver", "RefreshListObserver onSuccess");
        // The list itself is ignored here; subclasses override this method and call super to keep
        // the refresh handling.
        success();
    }
}
