/*
 * Runs a dedicated looper thread whose handler drives periodic screenshot refreshes through the
 * ScreenshotTask callbacks. Public methods on the thread can be called from any thread: they post
 * MESSAGE_CLEAR, MESSAGE_ENABLE or MESSAGE_CONFIG_AND_GET_SCREENSHOT to the handler, which owns
 * all timing state and touches it only on the looper thread. run posts the first timing message,
 * and each timing message re-posts itself, so one self-rescheduling tick stays queued. The handler
 * holds the task weakly and ignores messages once it is collected. Calls made before run creates
 * the handler, or after quit, do nothing, apart from the stored enable flag.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.screenshot;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.bean.ScreenshotBean;
import com.baidu.bcpoem.core.device.bean.ScreenshotTaskBean;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class ScreenshotThread extends Thread {
    public static final String TAG = "ScreenshotThread";
    /**
     * The handler only gets a weak reference, so this field is what keeps the task reachable while
     * this thread object is referenced.
     */
    public final ScreenshotTask screenshotTask;
    /**
     * Created on this thread in run and nulled in release; callers copy it into a local first
     * because release may null it between the check and the use.
     */
    public volatile ScreenshotHandler handler;
    /**
     * run copies this into the handler once at start; later changes reach the handler only through
     * MESSAGE_ENABLE.
     */
    public volatile boolean enable = true;

    public ScreenshotThread(ScreenshotTask screenshotTask) {
        this.screenshotTask = screenshotTask;
    }

    public boolean isEnable() {
        return enable;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new ScreenshotHandler(Looper.myLooper(), screenshotTask);
        handler.mIsScreenshotEnabled = enable;
        handler.sendEmptyMessage(ScreenshotHandler.MESSAGE_SCREENSHOT_CALC_TIMING);
        // loop blocks until quit stops the looper, so release runs only after message handling has
        // ended.
        Looper.loop();
        release();
    }

    private void release() {
        if (handler != null) {
            // Drops messages still queued when the loop ended, and nulling the field turns later
            // clear, enable and config calls into no-ops.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void quit() {
        if (handler != null) {
            // Does nothing if run has not created the handler yet; otherwise loop returns and run
            // goes on to release.
            handler.getLooper().quit();
        }
    }

    public void clear() {
        ScreenshotHandler currentHandler = handler;
        if (currentHandler != null) {
            // Removing first means repeated calls leave at most one clear pending.
            currentHandler.removeMessages(ScreenshotHandler.MESSAGE_CLEAR);
            currentHandler.sendEmptyMessage(ScreenshotHandler.MESSAGE_CLEAR);
        }
    }

    public void setScreenEnable(boolean enable) {
        if (this.enable == enable) {
            // An unchanged value posts nothing, so redundant toggles do not reset the timing.
            return;
        }
        this.enable = enable;
        ScreenshotHandler currentHandler = handler;
        if (currentHandler != null) {
            currentHandler.removeMessages(ScreenshotHandler.MESSAGE_ENABLE);
            Message message = currentHandler.obtainMessage();
            message.what = ScreenshotHandler.MESSAGE_ENABLE;
            message.obj = enable;
            currentHandler.sendMessage(message);
        }
    }

    public void setConfigurationAndLoadScreenshot(List<ScreenshotBean> screenshotBeans) {
        ScreenshotHandler currentHandler = handler;
        if (currentHandler != null) {
            // Any list not yet handled is replaced, so only the latest configuration is processed.
            currentHandler.removeMessages(ScreenshotHandler.MESSAGE_CONFIG_AND_GET_SCREENSHOT);
            Message message = currentHandler.obtainMessage();
            message.what = ScreenshotHandler.MESSAGE_CONFIG_AND_GET_SCREENSHOT;
            message.obj = screenshotBeans;
            currentHandler.sendMessage(message);
        }
    }

    public static class ScreenshotHandler extends Handler {

        public static final int MESSAGE_SCREENSHOT_CALC_TIMING = 0;
        public static final int MESSAGE_CLEAR = 2;
        public static final int MESSAGE_ENABLE = 3;
        public static final int MESSAGE_CONFIG_AND_GET_SCREENSHOT = 4;
        /**
         * Milliseconds; used for ticks when the task declines a request, on reset, and when the
         * lowest frequency is zero.
         */
        public static final int DEFAULT_SCREENSHOT_SLEEP = 2000;
        // 默认截图频率
        public static final int DEFAULT_SCREENSHOT_FREQUENCY = 6000;
        public final SparseArray<ConcurrentHashMap<String, String>> sparseArray = new SparseArray<>();
        public final SparseIntArray timeArray = new SparseIntArray();
        // 截图间隔时间(ms)
        public int sleep = DEFAULT_SCREENSHOT_SLEEP;
        // 截图开关默认是否开启
        public boolean mIsScreenshotEnabled = true;
        public final WeakReference<ScreenshotTask> weakReference;

        public ScreenshotHandler(Looper looper, ScreenshotTask screenshotTask) {
            super(looper);
            weakReference = new WeakReference<>(screenshotTask);
        }

        private boolean checkScreenshotNetwork() {
            // True on Wi-Fi; otherwise true only when the stored networkSetting flag, read with a
            // default of false, is not set.
            return isWifi() || !(Boolean) CCSPUtil.get(SingletonHolder.application, "networkSetting", Boolean.FALSE);
        }

        private boolean isWifi() {
            return AbstractNetworkHelper.isWifi(SingletonHolder.application);
        }

        /**
         * Picks the tick interval and fetches images in one pass; called only on the looper
         * thread, so sleep needs no locking.
         */
        private void configServerScreenshotFrequency2(ScreenshotTask task, List<ScreenshotBean> data) {
            if (data.size() == 0) {
                sleep = DEFAULT_SCREENSHOT_FREQUENCY;
                return;
            }
            // Sorts the caller's list in place, ascending, so the smallest frequency wins:
            // frequencies 5000 and 3000 give sleep 3000.
            Collections.sort(data, (bean1, bean2) -> bean1.getScreenFrequency() - bean2.getScreenFrequency());
            sleep = data.get(0).getScreenFrequency();
            if (sleep == 0) {
                sleep = DEFAULT_SCREENSHOT_SLEEP;
            }
            if (checkScreenshotNetwork()) {
                ArrayList<ScreenshotTaskBean> taskBeans = new ArrayList<>();
                for (ScreenshotBean screenshotBean : data) {
                    if (screenshotBean != null && !TextUtils.isEmpty(screenshotBean.getPadCode())) {
                        // 2.重试次数未达到最大重试次数，走重试
                        if (screenshotBean.getTaskStatus() == 6 && screenshotBean.getRetryNum() < 3) {
                            ScreenshotTaskBean bean = new ScreenshotTaskBean();
                            bean.setTaskId(screenshotBean.getTaskId());
                            bean.setPadCode(screenshotBean.getPadCode());
                            bean.setRetryNum(screenshotBean.getRetryNum() + 1);
                            taskBeans.add(bean);
                        } else {
                            // 1.截图url可以直接获取的case
                            String screenshotUrl = screenshotBean.getUrl();
                            String padCode = screenshotBean.getPadCode();
                            // Beans with an empty URL and no retry are skipped.
                            if (!TextUtils.isEmpty(screenshotUrl)) {
                                task.getScreenshotImage(padCode, screenshotUrl);
                            }
                        }
                    }
                }
                if (taskBeans.size() > 0) {
                    // All retries go out as one batch after the loop.
                    task.retryGetScreenshotUrl(taskBeans);
                }
            } else {
                // When the network check fails, no image is fetched at all, but sleep has already
                // been updated.
                task.setScreenshotGone();
            }

        }

        private void sendScreenshotCalcTiming(boolean request) {
            // Removing first keeps a single pending tick even if several paths reschedule.
            removeMessages(MESSAGE_SCREENSHOT_CALC_TIMING);
            if (request) {
                sendEmptyMessageDelayed(MESSAGE_SCREENSHOT_CALC_TIMING, sleep);
            } else {
                sendEmptyMessageDelayed(MESSAGE_SCREENSHOT_CALC_TIMING, DEFAULT_SCREENSHOT_SLEEP);
            }
        }

        private void resetTiming() {
            removeMessages(MESSAGE_SCREENSHOT_CALC_TIMING);
            // Clears the per-item maps and sleep, but does not post a new tick; MESSAGE_CLEAR
            // therefore stops the chain until something reschedules it.
            sparseArray.clear();
            timeArray.clear();
            sleep = DEFAULT_SCREENSHOT_SLEEP;
        }

        @Override
        public void handleMessage(Message msg) {
            ScreenshotTask screenshotTask = weakReference.get();
            if (screenshotTask == null) {
                // A collected task means nothing re-posts the tick, so the timing chain ends here.
                return;
            }
            switch (msg.what) {
                case MESSAGE_SCREENSHOT_CALC_TIMING:
                    // The configured sleep is used when screenshots are switched off or the task
                    // confirms a request; otherwise the next tick comes after 2000 ms.
                    boolean has2UpdateUiScreenShotIsShow = !mIsScreenshotEnabled || screenshotTask.checkScreenshotRequest();
                    sendScreenshotCalcTiming(has2UpdateUiScreenShotIsShow);
                    Rlog.d(TAG, "MESSAGE_CALC_TIME");
                    break;
                case MESSAGE_CLEAR:
                    resetTiming();
                    Rlog.d(TAG, "MESSAGE_CLEAR");
                    break;
                case MESSAGE_ENABLE:
                    // The value was boxed as a Boolean by setScreenEnable.
                    mIsScreenshotEnabled = (boolean) msg.obj;
                    if (mIsScreenshotEnabled) {
                        resetTiming();
                        sendScreenshotCalcTiming(true);
                    } else {
                        // Disabling removes the pending tick, stopping the chain until it is
                        // enabled again.
                        removeMessages(MESSAGE_SCREENSHOT_CALC_TIMING);
                    }
                    Rlog.d(TAG, "MESSAGE_ENABLE");
                    break;
                case MESSAGE_CONFIG_AND_GET_SCREENSHOT:
                    List<ScreenshotBean> data = (List<ScreenshotBean>) msg.obj;
                    configServerScreenshotFrequency2(screenshotTask, data);
                    Rlog.d(TAG, "MESSAGE_CONFIG_AND_GET_SCREENSHOT");
                    break;

                default:
                    break;
            }
        }
    }

    public interface ScreenshotTask {

        /**
         * 检查截图的请求方式
         */
        boolean checkScreenshotRequest();

        /**
         * 根据 图片地址 下载截图
         */
        void getScreenshotImage(String padCode, String url);

        /**
         * 截图消失
         */
        void setScreenshotGone();

        /**
         * 截图url超时，进行重试逻辑
         */
        void retryGetScreenshotUrl(List<ScreenshotTaskBean> taskBeans);
    }
}
