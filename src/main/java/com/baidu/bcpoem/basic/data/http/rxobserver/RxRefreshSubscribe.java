/*
 * Keeps a pull-to-refresh bar visible for at least minLoadTime ms. A pool thread sleeps for that
 * time, sets mSleepOver, and posts a message if a result has already arrived. The handler then
 * stops the refresh according to mLoadSuccess. The result callbacks set mLoadOver and stop the
 * refresh themselves only if the sleep has finished, so whichever side finishes second closes the
 * bar. mResultName decides whether onSuccess and onErrorCode count as success.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.basic.bean.ErrorBean;
import com.baidu.bcpoem.libcommon.RFThreadPool;

import com.alibaba.fastjson.JSONObject;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * 下拉刷新，上滑加载数据的网络请求回调 带有定时关闭下拉条功能 防止进度条弹出关闭太快
 * //成功回调含有XRefreshView状态处理
 */
public abstract class RxRefreshSubscribe extends BaseJSONObserver {

    public XRefreshView mXRefreshView; // 下拉刷新view
    /**
     * The message 'what' value that the handler checks before stopping the refresh.
     */
    public int loadOver = 1; //发送给handler的消息类型
    /**
     * Both flags are volatile because the pool thread writes and reads them alongside the
     * callbacks.
     */
    public volatile boolean mLoadOver = false; //标记当前加载是否有结果
    public volatile boolean mSleepOver = false; //标记当前线程等待是否完成
    public boolean mLoadSuccess = false; //当前任务 是否成功
    /**
     * Static, so changing it affects every instance created afterwards.
     */
    public static long minLoadTime = 1000; //下拉条最短显示时间(毫秒)
    /**
     * A Handler built without a Looper binds to the constructing thread's Looper, so instances
     * must be created on a thread that has one.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == loadOver) {
                if (mLoadSuccess) {
                    mXRefreshView.stopRefresh();
                } else {
                    mXRefreshView.stopRefresh(false);
                }
            }
        }
    };

    public String mInterfaceName;
    public String mResultName; //请求成功的"字段名"

    /**
     * No interface name is passed, so the base class's mInterfaceName stays null for logging.
     */
    public RxRefreshSubscribe(XRefreshView refreshView,String resultName) {
        init(refreshView,resultName);
    }
    public RxRefreshSubscribe(String interfaceName, XRefreshView xRefreshView) {
        super(interfaceName);
        // This field hides the base class's field of the same name, so both are set.
        mInterfaceName=interfaceName;
        init(xRefreshView,"code");
    }

    private void init(XRefreshView refreshView, String resultName) {
        mResultName=resultName;
        // With a null view, no timer starts and every callback skips its refresh-view work.
        if(refreshView!=null){
            mXRefreshView=refreshView;
            RFThreadPool.runInPool(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(minLoadTime);
                    // mSleepOver is set before mLoadOver is read, while the callbacks set
                    // mLoadOver before reading mSleepOver. With volatile fields, at least one side
                    // sees the other's flag and stops the bar.
                    mSleepOver = true;
                    if (mLoadOver) {
                        if (handler != null) {
                            Message loadSuccessMsg = handler.obtainMessage();
                            loadSuccessMsg.what = loadOver;
                            handler.sendEmptyMessage(loadSuccessMsg.what);
                        }
                    }
                }
            });
        }
    }

    /**
     * 成功回调
     */
    @Override
    public void onSuccess(JSONObject paramsObj) {
        onSuccess();
    }

    /**
     * 调用链接接口失败
     */
    @Override
    public void onError(Throwable e) {
        // Passing null makes the base onError return at once, skipping its mapping, logging and
        // ErrorBean. This override builds its own simpler ErrorBean, with code 202 and a three-way
        // message.
        super.onError(null);
        String errorMsg = "链接异常";
        // The refresh state is updated before subscribers get onFail(ErrorBean).
        onFail();
        if (e instanceof SocketTimeoutException) {
            errorMsg = "连接超时";
        } else if (e instanceof ConnectException) {
            errorMsg = "连接失败";
        }
        ErrorBean errorBean = new ErrorBean();
        errorBean.setResultCode(202);
        errorBean.setErrorMsg(errorMsg);
        onFail(errorBean);
    }

    /**
     * 链接成功，但返回非成功结果，code为200时按成功处理
     */
    @Override
    public void onErrorCode(JSONObject paramsObj) {
        // The base class routes here when resultCode is non-zero or code is 200 or 404. Only code
        // 200 is promoted to success; for example, code 404 goes to the no-argument onErrorCode().
        if (paramsObj == null) return;
        int code = paramsObj.getIntValue("code");
        if (code == 200) {
            onSuccess();
        } else {
            onErrorCode();
        }
    }

    /**
     * 拉取失败 处理下拉刷新状态
     */
    public void onFail() {
        mLoadOver = true;
        mLoadSuccess = false;
        if (mXRefreshView != null) {
            // A failure pins the bar for 700 ms, against 100 ms for a counted success.
            mXRefreshView.setPinnedTime(700);
            if (mSleepOver) mXRefreshView.stopRefresh(false);
        }
    }

    /**
     * 拉取成功，处理下拉刷新状态 mResultName 根据传入的字段验证
     */
    public void onSuccess() {
        mLoadOver = true;
        if (mXRefreshView != null) {
            // Only the name "code" counts as success here. With "resultCode" or any other name,
            // the bar closes in the failed state with the 700 ms pin.
            if ("code".equals(mResultName)) {   //根据服务器返回的字段来处理刷新+提示逻辑
                mLoadSuccess = true;
                mXRefreshView.setPinnedTime(100);
            } else {
                mLoadSuccess = false;
                mXRefreshView.setPinnedTime(700);
            }
            if (mSleepOver) mXRefreshView.stopRefresh();
        }
    }

    /**
     * 拉取成功，但code非200，按照resultName来判断刷新success状态
     */
    public void onErrorCode() {
        mLoadOver = true;
        if (mXRefreshView != null) {
            // This is the reverse of onSuccess: only "resultCode" counts as failure, and any other
            // name, including "code", is shown as success.
            if ("resultCode".equals(mResultName)) {
                mLoadSuccess = false;
                mXRefreshView.setPinnedTime(700);
            } else {
                mLoadSuccess = true;
                mXRefreshView.setPinnedTime(100);
            }
            if (mSleepOver) {
                if (mLoadSuccess) mXRefreshView.stopRefresh();
                else mXRefreshView.stopRefresh(false);
            }
        }
    }

}
