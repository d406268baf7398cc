/*
 * Loads one pad tile's screenshot bitmap off the UI path and hands the result back through a
 * handler. getScreenshotImage stores the requested pad code and image URL, then queues this object
 * on its own screenshot thread pool. run() reads the bitmap and then hands the work to mHandler.
 * If a bitmap arrives, showScreenshot is called; if not, the tile falls back to initNormalPad.
 * Each step re-checks that the view is alive and still shows the same pad, since the tile can be
 * reused while a download runs. onPause drops queued runs and onDestroy stops the pool and the
 * handler.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.screenshot;

import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.biz.padgrid.ItemPadController;
import com.baidu.bcpoem.core.device.biz.padgrid.PadItemView;
import com.baidu.bcpoem.core.device.helper.ScreenshotThreadPool;
import com.baidu.bcpoem.libcommon.bitmaputil.LocalImageHelper;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

public class ItemScreenshotController extends ItemPadController implements BaseOuterHandler.IMsgCallback,Runnable {
    /**
     * Codes read by handleMessage: 16 shows the traffic tip at most once, 17 hides this tile's
     * screenshot.
     */
    public static final int MSG_SCREENSHOT_TOAST = 16;
    public static final int MSG_SCREENSHOT_GONE = 17;

    /**
     * Runs this controller itself as its task, so each execute queues one more run() of the same
     * object.
     */
    public final ThreadPoolExecutor executor;
    /**
     * Only the newest request is kept; a run that starts after a later getScreenshotImage call
     * uses the later values.
     */
    public final AtomicReference<String> arPadCode;
    public final AtomicReference<String> arScreenshotImgUrl;

    /**
     * Set to null in onDestroy; run() copies it to a local before posting so it checks and uses
     * the same reference.
     */
    public BaseOuterHandler<ItemScreenshotController> mHandler;

    public ItemScreenshotController(PadItemView padItemView) {
        super(padItemView);
        this.executor = ScreenshotThreadPool.createScreenshotThreadPool();
        this.arPadCode = new AtomicReference<>();
        this.arScreenshotImgUrl = new AtomicReference<>();
        this.mHandler = new BaseOuterHandler<>(this);
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
        if (executor != null){
            // Removes runs of this object still waiting in the queue; a run already started
            // carries on and is stopped only by its own survival and pad checks.
            executor.remove(this);
        }
    }

    @Override
    public void onDestroy() {
        if (executor != null){
            // Interrupts running work and drops queued runs; the pool takes no new tasks
            // afterwards.
            executor.shutdownNow();
        }
        if (mHandler != null){
            // Drops posted callbacks so none reaches the view after destroy; the null also keeps
            // later runs from posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Publishes the request before execute, so the queued run sees these values or newer ones.
     */
    public void getScreenshotImage(String padCode, String imageUrl){
        arPadCode.set(padCode);
        arScreenshotImgUrl.set(imageUrl);
        executor.execute(this);
    }

    @Override
    public void run() {
        // Skips the download when the tile is gone.
        if (padItemView == null || !padItemView.isSurvival()){
            return;
        }
        String padCode = arPadCode.get();
        final String imageUrl = arScreenshotImgUrl.get();
        PadBean padBean = padItemView.getItemPad();
        // Stops if the tile has already been rebound to another pad, for example request "A" while
        // the tile now holds "B".
        if (padBean == null || !TextUtils.equals(padCode, padBean.getInstanceCode())){
            return;
        }
        // Blocking read on the pool thread, sampled down by the view's sample size; the tile may
        // change while it runs.
        Bitmap bm = LocalImageHelper.readScreenshotFromUrl(imageUrl,padItemView.getReadScreenshotSampleSize());
        // Same checks as above, repeated because the view or its pad can change during the read.
        if (padItemView == null || !padItemView.isSurvival()){
            return;
        }
        padBean = padItemView.getItemPad();
        if (padBean == null || !TextUtils.equals(padCode,padBean.getInstanceCode())){
            return;
        }
        final BaseOuterHandler<ItemScreenshotController> handler = mHandler;
        // A recycled bitmap is treated like a failed read.
        if (bm != null && !bm.isRecycled()){
            final Bitmap bitmap = bm;
            if (handler != null) {
                handler.post(()->{
                    onScreenshotBitmapReady(padCode,bitmap);
                });
            }
        }else {
            PadBean itemPad = padItemView.getItemPad();
            if (handler != null) {
                // On failure no fallback is posted for a missing pad, one in maintenance, without
                // a grade name, with pad status 0 or during a depth restart.
                if (itemPad == null ||
                        itemPad.getMaintStatus() == 1 ||
                        itemPad.getGradeName() == null ||
                        itemPad.getPadStatus() == 0 ||
                        (1 == itemPad.getDepthRestartStatus()) ){
                    return;
                }
                handler.post(()->{
                    onScreenshotBitmapLoading(padCode);
                });
            }

        }
    }

    /**
     * 截图下载失败
     */
    private void onScreenshotBitmapLoading(String padCode){
        // Runs on the handler's thread; the pad is re-read because it may have changed since run()
        // posted this.
        if (padItemView == null || !padItemView.isSurvival()){
            return;
        }
        PadBean padBean = padItemView.getItemPad();
        if (padBean == null || padBean.getPadStatus() == 0
                || (1 == padBean.getMaintStatus() )
                || (1 == padBean.getDepthRestartStatus())){
            return;
        }
        if (!TextUtils.equals(padBean.getInstanceCode(), padCode)){
            return;
        }
        // A null enable status counts as enabled; any value other than "1" stops here.
        if (padBean.getEnableStatus() != null && !TextUtils.equals(padBean.getEnableStatus(), "1")) {
            return;
        }
        // Shows the normal tile state in place of a screenshot.
        padItemView.initNormalPad(padBean);
    }


    /**
     *防止图片回调时 View已经销毁
     */
    private void onScreenshotBitmapReady(String padCode,Bitmap bitmap){
        try {
        if (padItemView == null || !padItemView.isSurvival()){
            return;
        }
        PadBean padBean = padItemView.getItemPad();
        // Same gate as onScreenshotBitmapLoading, so a screenshot appears only for a pad that is
        // online, not in maintenance and not restarting.
        if (padBean == null || padBean.getPadStatus() == 0
                || (1 == padBean.getMaintStatus() )
                || (1 == padBean.getDepthRestartStatus()) ){
            return;
        }
        if (!TextUtils.equals(padBean.getInstanceCode(), padCode)){
            return;
        }
        if (padBean.getEnableStatus() != null && !TextUtils.equals(padBean.getEnableStatus(), "1")) {
            return;
        }
        // The pad code goes along so the view can match the bitmap to its pad.
        padItemView.showScreenshot(padCode,bitmap);
        } catch (Exception e) {
            // Errors from showing the bitmap are logged and swallowed, so a bad image does not
            // crash the handler loop.
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (padItemView == null){
            return;
        }
        switch (msg.what) {
            case MSG_SCREENSHOT_TOAST:
                // "trafficTips" defaults to true and is written false on first display, so the
                // data-usage toast shows once per stored preference.
                boolean flag = (boolean) CCSPUtil.get(SingletonHolder.application, "trafficTips", true);
                if (flag) {
                    CCSPUtil.put(SingletonHolder.application,"trafficTips", false);
                    ToastHelper.show("预览会消耗流量，可在设置中关闭流量");
                }
                break;
            case MSG_SCREENSHOT_GONE:
                padItemView.hideScreenshot();
                break;
        }
    }
}
