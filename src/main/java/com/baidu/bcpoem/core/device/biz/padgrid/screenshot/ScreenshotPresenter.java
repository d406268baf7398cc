/*
 * Drives screenshots for the pad grid fragment. It serves as the task for a ScreenshotThread and
 * ties that thread to the fragment's lifecycle and visibility. When the thread calls
 * checkScreenshotRequest, the presenter collects the usable pads from the grid, splits them by
 * union type and asks ScreenshotModel for screenshots. The model reports back through
 * getScreenshotSuccess, which hands the list to the thread; the thread then calls
 * getScreenshotImage, retryGetScreenshotUrl or setScreenshotGone. Those calls are routed to the
 * matching grid item or to the model. Toasts and hiding screenshots go through mHandler messages.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.screenshot;

import android.os.Message;
import android.text.TextUtils;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.bean.ScreenshotBean;
import com.baidu.bcpoem.core.device.bean.ScreenshotTaskBean;
import com.baidu.bcpoem.core.device.biz.padgrid.BasePadItem;
import com.baidu.bcpoem.core.device.view.impl.PadGridListFragment;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class ScreenshotPresenter extends BaseFragBizPresenter<PadGridListFragment, ScreenshotModel>
        implements ScreenshotThread.ScreenshotTask, BaseOuterHandler.IMsgCallback {
    public static final String TAG = "ScreenshotPresenter";
    /**
     * Created lazily by startScreenshot and quit in onDestroy; enable flags turn it on and off
     * between those points.
     */
    public ScreenshotThread screenshotThread;

    public BaseOuterHandler<ScreenshotPresenter> mHandler;
    public static final int MSG_SCREENSHOT_TOAST = 16;
    public static final int MSG_SCREENSHOT_GONE = 17;


    public ScreenshotPresenter() {
        mHandler = new BaseOuterHandler<ScreenshotPresenter>(this);
    }

    @Override
    public ScreenshotModel getBizModel() {
        return new ScreenshotModel();
    }

    /**
     * Linear search over the current grid items; returns null once the fragment is gone or no item
     * shows padCode, for example after the grid was refreshed.
     */
    private BasePadItem getPadItemByPadCode(String padCode) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return null;
        }
        List<BasePadItem> padItems = mHostFragment.getPadItems();
        for (BasePadItem padItem : padItems) {
            if (padItem == null) {
                continue;
            }
            GroupPadDetailBean itemPadBean = padItem.getItemPad();
            if (itemPadBean != null && TextUtils.equals(padCode, itemPadBean.getInstanceCode())) {
                return padItem;
            }
        }
        Rlog.d(TAG, "截图下载成功，但是当前已不是显示当初那个设备");
        return null;
    }

    /**
     * Starts the thread only once; later calls just enable it again.
     */
    public void startScreenshot() {
        if (screenshotThread == null) {
            screenshotThread = new ScreenshotThread(this);
            screenshotThread.start();
        }
        screenshotThread.setScreenEnable(true);
        Rlog.d(TAG, "start screenshot");
    }

    public void stopScreenshot() {
        if (screenshotThread != null) {
            screenshotThread.setScreenEnable(false);
        }
        Rlog.d(TAG, "stop screenshot");
    }


    @Override
    public void onPause() {
        super.onPause();
        Rlog.d(TAG, "onPause");
        stopScreenshot();
    }


    @Override
    public void onResume() {
        super.onResume();
        Rlog.d(TAG, "onResume");
        startScreenshot();

        // A host switch that is off disables the thread right after startScreenshot enabled it.
        if (LifeCycleChecker.isFragmentSurvival(mHostFragment)){
            boolean onOff = mHostFragment.getOnOff();
            if (!onOff) {
                if (screenshotThread != null) {
                    screenshotThread.setScreenEnable(false);
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        // Handler is cleared and nulled before the thread quits, so sendMessage from a late
        // callback does nothing.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (screenshotThread != null) {
            screenshotThread.quit();
            screenshotThread = null;
        }
        super.onDestroy();
    }


    private boolean isWifi() {
        return AbstractNetworkHelper.isWifi(mHostFragment.getContext());
    }

    @Override
    public void setScreenshotGone() {
        // Hiding runs through the handler, so it reaches the items on the handler's thread rather
        // than the caller's.
        sendMessage(MSG_SCREENSHOT_GONE, null);
    }

    @Override
    public boolean checkScreenshotRequest() {
        Rlog.d(TAG, "needScreenshots:" + GlobalUtil.needScreenshots);
        try {
            // With the global flag off no request is sent and false is returned.
            if (GlobalUtil.needScreenshots) {
                if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
                    return false;
                }
                if (screenshotThread == null) {
                    return false;
                }
                if (!screenshotThread.isEnable()) {
                    return false;
                }
                List<BasePadItem> padItems = mHostFragment.getPadItems();
                // Enable is read again after fetching the items, so a stop that lands between the
                // two reads still cancels the request.
                if (!screenshotThread.isEnable()) {
                    return false;
                }
                List<PadBean> validPadBeans = new ArrayList<PadBean>();
                for (BasePadItem padItem : padItems) {
                    PadBean padBean = padItem.getItemPad();
                    // Skips missing pads, pads in maintenance, pads with status 0, pads in a depth
                    // restart and pads whose enable status is set to anything but "1".
                    if (padBean == null ||
                            1 == padBean.getMaintStatus()
                            || padBean.getPadStatus() == 0
                            || (1 == padBean.getDepthRestartStatus())
                            || !(padBean.getEnableStatus() == null || TextUtils.equals(padBean.getEnableStatus(), "1"))) {
                        continue;
                    }
                    if (mHandler != null) {
                        // Each eligible item is reset to its normal state on the handler's thread,
                        // after checking the fragment is still alive.
                        mHandler.post(() -> {
                            if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
                                return;
                            }
                            padItem.initNormalPad(padBean);
                        });
                    }
                    // The toast message is sent once per eligible pad when not on Wi-Fi and the
                    // "networkSetting" preference is off; handleMessage still shows it at most
                    // once.
                    boolean isNetworkSettingOpen = (boolean) CCSPUtil.get(mHostFragment.getContext(), "networkSetting", false);
                    if (!isWifi() && !isNetworkSettingOpen) {
                        sendMessage(MSG_SCREENSHOT_TOAST, null);
                    }
                    String xId = padBean.getInstanceCode();
                    // A pad with an empty instance code is reset but not requested.
                    if (!TextUtils.isEmpty(xId)) {
                        validPadBeans.add(padBean);
                    }
                }
                requestScreenshot(validPadBeans);
                // True only when at least one pad was requested; any exception is logged and gives
                // false.
                return validPadBeans.size() > 0;
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return false;
    }

    @Override
    public void getScreenshotImage(String padCode, String url) {
        // Drops the image when the pad is no longer shown or the host is gone.
        BasePadItem padItem = getPadItemByPadCode(padCode);
        if (padItem != null && isHostSurvival()) {
            padItem.getScreenshotImage(padCode, url);
        }
    }

    @Override
    public void retryGetScreenshotUrl(List<ScreenshotTaskBean> list) {
        // Retries go straight to the task lookup, not to a new screenshot request.
        mModel.getScreenshotPic(list);
    }

    private void requestScreenshot(List<PadBean> list) {
        if ((list == null) || (list.size() == 0)) {
            return;
        }
        if (mModel == null) {
            return;
        }
        List<String> listInstance = new ArrayList<>();
        String instanceIds39 = "";
        // Example: A with union type 0, B with 2 and C with 1 give getScreenshot([A], 1) and
        // get39Screenshot("B,C").
        for (int i = 0; i < list.size(); i++) {
            // Each PadBean is cast to GroupPadDetailBean to read its union type.
            if (((GroupPadDetailBean) list.get(i)).getUnionType() == 0) {
                listInstance.add(list.get(i).getInstanceCode());
            } else {
                if (TextUtils.isEmpty(instanceIds39)) {
                    instanceIds39 = list.get(i).getInstanceCode();
                } else {
                    instanceIds39 = instanceIds39 + "," + list.get(i).getInstanceCode();
                }
            }
        }
        if (!listInstance.isEmpty()) {
            mModel.getScreenshot(listInstance, 1);
        }
        if (!TextUtils.isEmpty(instanceIds39)) {
            mModel.get39Screenshot(instanceIds39);
        }
    }

    public void getScreenshotSuccess(List<ScreenshotBean> response, String padCode) {
        // A null response becomes an empty list, so the thread always receives a list.
        if (response == null) {
            response = new ArrayList<>();
        }
        if (screenshotThread != null) {
            screenshotThread.setConfigurationAndLoadScreenshot(response);
        }
    }

    private void onHideScreenshot() {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        List<BasePadItem> padItems = mHostFragment.getPadItems();
        // Hides the screenshot on every item, not only the ones that were requested.
        for (BasePadItem padItem : padItems) {
            if (padItem == null) {
                continue;
            }
            padItem.hideScreenshot();
        }
    }

    private void sendMessage(int whar, Object obj) {
        // Local copy so the null check and the send use the same handler even if onDestroy nulls
        // the field.
        BaseOuterHandler<ScreenshotPresenter> handler = mHandler;
        if (handler == null) {
            return;
        }

        Message msg = handler.obtainMessage();
        msg.what = whar;
        msg.obj = obj;
        handler.sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        switch (msg.what) {
            case MSG_SCREENSHOT_TOAST:
                // Same one-time "trafficTips" toast as in ItemScreenshotController, here read
                // through the host fragment's context.
                boolean flag = (boolean) CCSPUtil.get(mHostFragment.getContext(), "trafficTips", true);
                if (flag) {
                    CCSPUtil.put(mHostFragment.getContext(), "trafficTips", false);
                    ToastHelper.show("预览会消耗流量，可在设置中关闭流量");
                }
                break;
            case MSG_SCREENSHOT_GONE:
                onHideScreenshot();
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        List<BasePadItem> padItems = mHostFragment.getPadItems();
        // Screenshots run only while the page is visible and has at least one item; otherwise the
        // thread is disabled.
        boolean isEmpty = padItems.size() <= 0;
        boolean result = isVisibleToUser && !isEmpty;
        if (result) {
            startScreenshot();
        } else {
            stopScreenshot();
        }
    }
}
