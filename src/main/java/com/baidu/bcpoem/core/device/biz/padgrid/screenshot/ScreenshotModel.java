/*
 * Sends the network requests for grid screenshots and passes their results to ScreenshotPresenter.
 * Two request kinds exist: a direct request that returns screenshot entries, and a task request
 * whose task ids are then looked up through getScreenshotInfo. Each direct or task request gets a
 * counter number, and its Disposable is stored in screenshotDisposableArray under that number. The
 * observer removes that entry when the request ends or fails. checkCapacity trims old entries once
 * the array reaches 128, and onDestroy clears the array and resets the counter before the base
 * class tears down.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.screenshot;

import android.text.TextUtils;
import android.util.SparseArray;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.core.device.bean.ScreenshotBean;
import com.baidu.bcpoem.core.device.bean.ScreenshotTaskBean;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotModel extends BaseFragBizModel<ScreenshotPresenter> {

    /**
     * Keyed by request number; SparseArray keeps keys sorted ascending, so index 0 holds the
     * lowest number.
     */
    public SparseArray<Disposable> screenshotDisposableArray = new SparseArray<>();
    /**
     * Trim threshold checked before each put.
     */
    public static final int MAX_DISPOSABLE_COUNT = 128;
    public int mScreenshotRequestCount = 0;
    /**
     * Entries left after a trim.
     */
    public static final int RETAINED_REQUEST_COUNT = 8;


    private void checkCapacity(SparseArray<Disposable> array){
        if (array.size() >= MAX_DISPOSABLE_COUNT){
            // Example: at 128 entries removeSize is 120, so the 120 lowest keys go and 8 remain;
            // the put that follows makes 9.
            int removeSize = array.size() - RETAINED_REQUEST_COUNT;
            int count = 0;
            while (count < removeSize){
                // Releases each Disposable through removeSubscribe before dropping its entry,
                // always taking index 0.
                removeSubscribe(array.valueAt(0));
                array.removeAt(0);
                count ++;
            }
        }

    }

    /**
     * 获取39设备单设备的截图
     */
    public void get39Screenshot(String padCode) {
        if (mContext == null){
            return;
        }
        int requestCount = 0;
        // The counter wraps instead of overflowing. Example: at Integer.MAX_VALUE this call resets
        // it and uses key 0, and the next call uses 1.
        if (mScreenshotRequestCount == Integer.MAX_VALUE){
            mScreenshotRequestCount = 0;
            requestCount = mScreenshotRequestCount;
        }else {
            requestCount = ++mScreenshotRequestCount;
        }
        // Captured so the callbacks remove exactly the entry stored for this request.
        final int count = requestCount;
        Disposable disposable = DataManager.instance().get39Screenshot(padCode)
                .subscribeWith(new ListObserver<ScreenshotBean>("screenshot", ScreenshotBean.class) {
                    @Override
                    public void onLoginOut(String msg) {
                    }

                    @Override
                    public void onSuccess(List<ScreenshotBean> response) {
                        // The pad code string is passed on with the result; results are dropped
                        // once the host is gone.
                        if (mPresenter != null && mPresenter.isHostSurvival()){
                            mPresenter.getScreenshotSuccess(response, padCode);
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        // Releases and forgets this request's Disposable on failure, the same as
                        // on completion.
                        removeSubscribe(screenshotDisposableArray.get(count));
                        screenshotDisposableArray.remove(count);
                        Rlog.d("REMOVE_DISPOSABLE", "getScreenshot onError, requestCount:" + count
                                + ", size:" + screenshotDisposableArray.size());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        removeSubscribe(screenshotDisposableArray.get(count));
                        screenshotDisposableArray.remove(count);
                        Rlog.d("REMOVE_DISPOSABLE", "getScreenshot onComplete, requestCount:" + count
                                + ", size:" + screenshotDisposableArray.size());
                    }
                });
        addSubscribe(disposable);
        // Trimming runs before the put, so the newest request is never removed by its own trim.
        checkCapacity(screenshotDisposableArray);
        screenshotDisposableArray.put(requestCount, disposable);
        Rlog.d("REMOVE_DISPOSABLE", "getScreenshot put, requestCount:" + count
                + ", size:" + screenshotDisposableArray.size());
    }

    /**
     * 普通设备的截图
     */
    public void getScreenshot(List<String> padList, int type) {
        if (mContext == null){
            return;
        }
        int requestCount = 0;
        if (mScreenshotRequestCount == Integer.MAX_VALUE){
            mScreenshotRequestCount = 0;
            requestCount = mScreenshotRequestCount;
        }else {
            requestCount = ++mScreenshotRequestCount;
        }
        final int count = requestCount;
        Disposable disposable = DataManager.instance().getScreenshot(padList,type)
                .subscribeWith(new ListObserver<ScreenshotTaskBean>("screenshot", ScreenshotTaskBean.class) {
                    @Override
                    public void onLoginOut(String msg) {
                        // Unlike get39Screenshot, a login-out response here sends the user to the
                        // logout flow.
                        GlobalJumpUtil.loginOut(mContext);
                    }

                    @Override
                    public void onSuccess(List<ScreenshotTaskBean> response) {
                        // The response holds tasks, not images; their ids are looked up in a
                        // second request.
                        getScreenshotPic(response);
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        removeSubscribe(screenshotDisposableArray.get(count));
                        screenshotDisposableArray.remove(count);
                        Rlog.d("REMOVE_DISPOSABLE", "getScreenshot onError, requestCount:" + count
                                + ", size:" + screenshotDisposableArray.size());
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        removeSubscribe(screenshotDisposableArray.get(count));
                        screenshotDisposableArray.remove(count);
                        Rlog.d("REMOVE_DISPOSABLE", "getScreenshot onComplete, requestCount:" + count
                                + ", size:" + screenshotDisposableArray.size());
                    }
                });
        addSubscribe(disposable);
        checkCapacity(screenshotDisposableArray);
        screenshotDisposableArray.put(requestCount, disposable);
        Rlog.d("REMOVE_DISPOSABLE", "getScreenshot put, requestCount:" + count
                + ", size:" + screenshotDisposableArray.size());
    }


    public void getScreenshotPic(List<ScreenshotTaskBean> list) {
        try {
            // Blocks the calling thread for 300 ms before the lookup; an interrupt is rethrown
            // unchecked.
            Thread.sleep(300L);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (mContext == null ||
                list == null ||
                list.isEmpty()) {
            return;
        }
        // One task id per task, in list order; duplicates are sent as they are.
        List<String> taskId = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            taskId.add(list.get(i).getTaskId());
        }
        Disposable disposable = DataManager.instance().getScreenshotInfo(taskId)
                .subscribeWith(new ListObserver<ScreenshotBean>("screenshot", ScreenshotBean.class) {

                    @Override
                    public void onSuccess(List<ScreenshotBean> result) {
                        if (mPresenter == null || !mPresenter.isHostSurvival()){
                            return;
                        }
                        // Copies taskId and retryNum from the task whose pad code matches; entries
                        // with an empty pad code get nothing copied. With several matching tasks,
                        // the last one in the list wins.
                        for (ScreenshotBean screenshotBean : result) {
                            for (ScreenshotTaskBean screenshotTaskBean : list) {
                                if (!TextUtils.isEmpty(screenshotBean.getPadCode()) && TextUtils.equals(screenshotBean.getPadCode(), screenshotTaskBean.getPadCode())) {
                                    screenshotBean.setTaskId(screenshotTaskBean.getTaskId());
                                    screenshotBean.setRetryNum(screenshotTaskBean.getRetryNum());
                                }
                            }
                        }
                        // An empty pad code is passed because the results can cover several pads.
                        mPresenter.getScreenshotSuccess(result, "");
                    }

                    @Override
                    public void onErrorCode(String msg) {

                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void onDestroy() {
        // Clears and resets before super.onDestroy, so the counter starts again from 1.
        screenshotDisposableArray.clear();
        mScreenshotRequestCount = 0;
        super.onDestroy();
    }


}
