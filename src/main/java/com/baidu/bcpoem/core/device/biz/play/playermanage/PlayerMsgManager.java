/*
 * Routes callbacks from the cloud-phone play SDK either to one of four sub-handlers (connection,
 * video, audio, sensor) or directly to the host fragment. The constructor builds the sub-handlers
 * around the same fragment and presenter, and setPlayer then hands the same player instance to all
 * of them. The isControl flag lives here and is passed as an argument on each connection, video,
 * front-camera and audio call, so those handlers see the control state current at call time. Most
 * callbacks first check that the fragment is still alive and drop the event if it is not. Two
 * Handlers hold deferred work: one retries reconnection and the other counts down the remaining
 * control time. onDestroy cancels the retry handler, while clearControlTimeHandler cancels the
 * countdown.
 */
package com.baidu.bcpoem.core.device.biz.play.playermanage;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.bcpoem.base.utils.NetworkUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.device.biz.play.playermanage.sdkmsghandler.AudioMsgHandler;
import com.baidu.bcpoem.core.device.biz.play.playermanage.sdkmsghandler.ConnectionMsgHandler;
import com.baidu.bcpoem.core.device.biz.play.playermanage.sdkmsghandler.SensorMsgHandler;
import com.baidu.bcpoem.core.device.biz.play.playermanage.sdkmsghandler.VideoMsgHandler;
import com.baidu.bcpoem.core.device.helper.MediaHelper;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

import com.alibaba.fastjson.JSONObject;

public class PlayerMsgManager {

    public static final String TAG = "PlayerCallbackHandler";
    /**
     * Created once in the constructor and never reassigned here; the connection handler also
     * receives this manager, so it can call back into it.
     */
    public ConnectionMsgHandler connectionCallbackHandler;
    public VideoMsgHandler videoCallbackHandler;
    public AudioMsgHandler audioMsgHandler;
    public SensorMsgHandler sensorMsgHandler;

    /**
     * The player is still null after construction, so setPlayer must follow before the handlers or
     * the grant dialog have a player to talk to.
     */
    public PlayerMsgManager(SwPlayFragment swPlayFragment, PlayerManagePresenter mPresenter) {
        this.mHostFragment = swPlayFragment;
        connectionCallbackHandler = new ConnectionMsgHandler(swPlayFragment, mPresenter, this);
        videoCallbackHandler = new VideoMsgHandler(swPlayFragment, mPresenter);
        audioMsgHandler = new AudioMsgHandler(swPlayFragment, mPresenter);
        sensorMsgHandler = new SensorMsgHandler(swPlayFragment, mPresenter);
    }

    public void setControl(boolean control) {
        isControl = control;
    }

    /**
     * Whether this side holds control. It is set by setControl and by onGrantChange (1 sets true,
     * 2 sets false), and is read when each forwarding call is made, not captured by the handlers.
     */
    public boolean isControl;

    public PlayMCISdkManagerV2 player;

    public SwPlayFragment mHostFragment;
    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates this manager; message 1 drives the retry loop in onReconnecting.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 1: 重连
            if (msg.what == 1) {
                onReconnecting();
            }
        }
    };
    /**
     * Holds at most one pending countdown posted by onControlTimeRemaining; it stays null until
     * the first such callback.
     */
    public Handler controlTimeH;



    /**
     * 清除倒计时
     */
    public void clearControlTimeHandler() {
        // Passing null removes every pending runnable and message, so a scheduled countdown never
        // fires after this.
        if (controlTimeH != null) {
            controlTimeH.removeCallbacksAndMessages(null);
        }
    }


    /**
     * The node index is stored in the connection handler; this manager only forwards reads and
     * writes to it.
     */
    public void setControlNodeIndex(int controlNodeIndex) {
        connectionCallbackHandler.setControlNodeIndex(controlNodeIndex);
    }


    public int getControlNodeIndex() {
       return connectionCallbackHandler.getControlNodeIndex();
    }

    /**
     * 设置播放器
     *
     * @param playMCISdkManagerV2
     */
    public void setPlayer(PlayMCISdkManagerV2 playMCISdkManagerV2) {
        // The same instance goes to all four handlers and is also kept here for the grant dialog
        // buttons; onDestroy clears only this field.
        player = playMCISdkManagerV2;
        connectionCallbackHandler.setPlayer(playMCISdkManagerV2);
        videoCallbackHandler.setPlayer(playMCISdkManagerV2);
        audioMsgHandler.setPlayer(playMCISdkManagerV2);
        sensorMsgHandler.setPlayer(playMCISdkManagerV2);
    }


    /**
     * 初始化媒体权限
     *
     * @param mAppContext
     */
    public void initPadPermission(Context mAppContext) {
        // Only the video, audio and sensor handlers get a permission check; the connection handler
        // is not involved.
        videoCallbackHandler.initPermission(mAppContext);
        audioMsgHandler.initPermission(mAppContext);
        sensorMsgHandler.initPermission(mAppContext);
    }

    /**
     * callback for connection to app layer, meaning the player is ready.
     */
    public void onConnected() {
        // Drops events that arrive after the fragment is gone; most callbacks below open with the
        // same guard.
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        connectionCallbackHandler.onConnected(isControl);
    }

    /**
     * 关闭所有传感器
     */
    public void closeAllSensor() {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        sensorMsgHandler.closeAllSensorController();
    }

    /**
     * 连接断开
     *
     * @param errorCode
     */
    public void onDisConnected(int errorCode) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        connectionCallbackHandler.onDisConnected(errorCode);
    }


    /**
     * 连接断开
     *
     * @param errorCode
     * @param errorMessage
     */
    public void onDisConnected(int errorCode, String errorMessage) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        connectionCallbackHandler.onDisConnected(errorCode, errorMessage);
    }


    /**
     * sdk callback 视频输入请求
     *
     * @param width
     * @param height
     * @param rotation
     */
    public void onVideoInput(int width, int height, int rotation) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        videoCallbackHandler.onVideoInput(width, height, rotation, isControl);
    }


    /**
     * 播放器重连：有网络时重新获取会话，否则稍后重试
     */
    public void onReconnecting() {
        // This method has no lifecycle guard. With network it asks the connection handler for a
        // session; without network it posts message 1 after 3000 ms, which calls back here. It
        // therefore retries every 3 s until the network returns or onDestroy clears the handler.
        if (NetworkUtil.isNetworkAvailable(mHostFragment.getContext())) {
            connectionCallbackHandler.getSessionId();
        } else {
            handler.sendEmptyMessageDelayed(1, 3000);
        }
    }


    /**
     * sdk callback 本端发生控制变更时的消息回调,通知界面
     *
     * @param val
     */
    public void onGrantChange(int val) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        // 1: 获得控制权, 2: 失去控制权
        if (val == 1) {
            isControl = true;
            Rlog.d("mediacode_log", "GRANT_CHANGE_EVENT");
            // Audio grant handling runs only when the video handler returns false, meaning it did
            // not start video recording.
            boolean isVideoRecordingStarted = videoCallbackHandler.handleGrantChange();
            if (!isVideoRecordingStarted) {
                audioMsgHandler.handleGrantChange();
            }
            ToastHelper.show("控制权限变更,您进入控制模式", mHostFragment.getDirection());
        } else if (val == 2) {
            isControl = false;
            // Losing control stops both recorders and hides the camera preview before the
            // watch-mode dialog is shown.
            MediaHelper.stopAudioRecord();
            MediaHelper.stopVideoRecord();
            if (mHostFragment.mCameraSurfaceView != null) {
                mHostFragment.mCameraSurfaceView.setVisibility(View.INVISIBLE);
            }
            alertEnterWatchMode();
        }
    }


    /**
     * sdk callback 画质变更
     *
     * @param
     */
    public void onControlVideo(int state, int fps) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        // state drives the quality toast, while fps updates the info dialog, as onPlayInfo also
        // does.
        mHostFragment.toastQualityChanged(state);
        mHostFragment.setDialogFps(fps);
    }


    /**
     * sdk callback 播放信息
     *
     * @param fps
     */
    public void onPlayInfo(int fps, int stream) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        mHostFragment.setDialogFps(fps);
        mHostFragment.setNetworkSpeed(stream);
    }


    /**
     * sdk callback 移动云手机剩余时间不足回调
     *
     * @param millisecond
     */
    public void onControlTimeRemaining(int millisecond) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        // Zero or negative time ends the page at once, with nothing scheduled.
        if (millisecond <= 0) {
            ToastHelper.show("云手机的剩余控制时间不足", mHostFragment.getDirection());
            finishHost();
            return;
        }
        // Each new report replaces the old countdown, so only the latest time counts. For example,
        // reports of 60000 and then 30000 end the page 30 s after the second report.
        if (controlTimeH != null) {
            controlTimeH.removeCallbacksAndMessages(null);
            controlTimeH = null;
        }

        controlTimeH = new Handler();
        controlTimeH.postDelayed(() -> {
            // Checked again because the fragment may have been destroyed during the delay.
            if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
                return;
            }
            ToastHelper.show("云手机的剩余控制时间不足", mHostFragment.getDirection());
            finishHost();
        }, millisecond);
    }


    /**
     * sdk callback 移动云手机分享用户数变更回调
     *
     * @param num
     */
    public void onControlUserCount(int num) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        mHostFragment.updateShareNumber(num);
    }


    /**
     * sdk callback 返回显示亮度
     *
     * @param val
     */
    public void onOutputBright(float val) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        // The brightness is applied to the activity's window, so without an attached activity the
        // value is dropped.
        if (mHostFragment.getActivity() == null) {
            return;
        }
        Window window = mHostFragment.getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // This changes the brightness of this window only, not the system brightness setting.
        lp.screenBrightness = val;
        window.setAttributes(lp);
    }


    /**
     * sdk callback app请求加速度计的采样速率
     *
     * @param mSamplingPeriodUs
     */
    public void onRequestAcceleration(int mSamplingPeriodUs) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        // This and the following sensor callbacks pass the SDK's sampling period unchanged to the
        // matching method of the sensor handler.
        sensorMsgHandler.onRequestAcceleration(mSamplingPeriodUs);
    }

    /**
     * sdk callback app请求重力加速度的采样速率
     *
     * @param mSamplingPeriodUs
     */
    public void onRequestGravity(int mSamplingPeriodUs) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        sensorMsgHandler.onRequestGravity(mSamplingPeriodUs);
    }

    /**
     * sdk callback app请求陀螺仪的采样速率
     *
     * @param mSamplingPeriodUs
     */
    public void onRequestGyroscope(int mSamplingPeriodUs) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        sensorMsgHandler.onRequestGyroscope(mSamplingPeriodUs);
    }

    /**
     * sdk callback app请求光线传感器的采样速率
     *
     * @param mSamplingPeriodUs
     */
    public void onRequestLight(int mSamplingPeriodUs) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        sensorMsgHandler.onRequestLight(mSamplingPeriodUs);
    }

    /**
     * sdk callback app请求磁场强度传感器的采样速率
     *
     * @param mSamplingPeriodUs
     */
    public void onRequestMagneticField(int mSamplingPeriodUs) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        sensorMsgHandler.onRequestMagneticField(mSamplingPeriodUs);
    }

    /**
     * sdk callback app请求屏幕角度的采样速率
     *
     * @param mSamplingPeriodUs
     */
    public void onRequestOrientation(int mSamplingPeriodUs) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        sensorMsgHandler.onRequestOrientation(mSamplingPeriodUs);
    }

    /**
     * sdk callback app请求压力传感器的采样速率
     *
     * @param mSamplingPeriodUs
     */
    public void onRequestPressure(int mSamplingPeriodUs) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        sensorMsgHandler.onRequestPressure(mSamplingPeriodUs);
    }

    /**
     * sdk callback app请求控制近距离传感器的采样速率
     *
     * @param mSamplingPeriodUs
     */
    public void onRequestProximity(int mSamplingPeriodUs) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        sensorMsgHandler.onRequestProximity(mSamplingPeriodUs);
    }

    /**
     * sdk callback app请求计步传感器的采样速率
     *
     * @param mSamplingPeriodUs
     */
    public void onRequestStepCount(int mSamplingPeriodUs) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        sensorMsgHandler.onRequestStepCount(mSamplingPeriodUs);
    }

    /**
     * sdk callback app请求步测器传感器的采样速率
     *
     * @param mSamplingPeriodUs
     */
    public void onRequestStepDetector(int mSamplingPeriodUs) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        sensorMsgHandler.onRequestStepDetector(mSamplingPeriodUs);
    }

    /**
     * sdk callback app请求温度传感器的采样速率
     *
     * @param mSamplingPeriodUs
     */
    public void onRequestTemperature(int mSamplingPeriodUs) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        sensorMsgHandler.onRequestTemperature(mSamplingPeriodUs);
    }

    /**
     * sdk callback 前置摄像头输入请求
     *
     * @param val
     */
    public void onFrontCameraInput(int width, int height, int val) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        videoCallbackHandler.onFrontCameraInput(width, height, val, isControl);
    }

    /**
     * sdk callback 麦克风输入请求
     *
     * @param state
     */
    public void onAutioInput(int state) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        audioMsgHandler.onAutioInput(state, isControl);
    }

    /**
     * sdk callback 请求控制权
     *
     * @param
     */
    public void onRequestControlAuth() {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        showGrantDialog();
    }

    /**
     * sdk callback 是否正在投屏
     *
     * @param state
     */
    public void onScreenSharing(int state) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        mHostFragment.setShareScreenState(state);
    }

    /**
     * sdk callback 文本复制到云手机的结果，并上报统计
     *
     * @param result
     */
    public void onSendText2RemoteResult(int result) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        String status;
        // 0 is the only success code; any other value is shown in the failure toast.
        if (result == 0) {
            ToastHelper.show("文本已复制到云手机中", mHostFragment.getDirection());
            status = "success";
        } else {
            ToastHelper.show("文本复制到云手机失败，错误码：" + result, mHostFragment.getDirection());
            status = "fail";
        }
        // Statistics are reported only while an activity is attached, and the toast above is shown
        // either way.
        if (mHostFragment.getActivity() != null) {
            JSONObject statParams = new JSONObject();
            statParams.put("synchronousStatus", status);
            String mPadCode = mHostFragment.dataHolder().mPadCode;
            statParams.put("padCode", mPadCode);
            StatisticsHelper.statisticsStatInfo("clipboardResults", statParams);
        }
    }

    /**
     * Only the sensor handler is torn down here. onDestroy does not touch it, so both calls are
     * needed to release every handler.
     */
    public void callFinished() {
        sensorMsgHandler.onDestroy();
    }

    public void onDestroy() {
        connectionCallbackHandler.onDestroy();
        videoCallbackHandler.onDestroy();
        audioMsgHandler.onDestroy();
        // Cancels a pending reconnect retry; the control-time countdown is cleared separately by
        // clearControlTimeHandler.
        handler.removeCallbacksAndMessages(null);
        // The sub-handlers keep their own reference; clearing this one makes the grant dialog
        // buttons send nothing.
        player = null;
    }

    /**
     * 云手机正在受控时，询问是否请求强制控制
     */
    private void showGrantDialog() {
        if (mHostFragment == null) {
            return;
        }
        // While the switch-line dialog is open, the request is dropped, not queued.
        if (mHostFragment.isSwitchLineDialogShowing()) {
            return;
        }
        // The button labelled 确定 sends sendControlGrant(true) and the one labelled 取消 sends false.
        // The player is read at click time. Because the dialog is not cancelable, one of the
        // buttons must be pressed.
        new AlertDialog.Builder(mHostFragment.getActivity())
                .setNegativeButton("确定", (dialog, which) -> {
                    if (player != null) {
                        player.sendControlGrant(true);
                    }
                }).setPositiveButton("取消", (dialog, which) -> {
                    if (player != null) {
                        player.sendControlGrant(false);
                    }
                }).setMessage("您的云手机正在受控，是否请求强制控制")
                .setCancelable(false).create().show();
    }

    /**
     * sdk callback 透传消息请求
     *
     * @param type
     * @param _class
     * @param message
     */
    public void onTransparentMsgReq(int type, String _class, String message) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        mHostFragment.onTransparentMsgReq(type, _class, message);
    }

    /**
     * 结束页面
     */
    private void finishHost() {
        // Guarded again because this also runs from the delayed countdown.
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        mHostFragment.finish();
    }

    /**
     * 弹出观看模式提示
     */
    private void alertEnterWatchMode() {
        if (mHostFragment == null) {
            return;
        }
        // As with the grant dialog, the notice is skipped while the switch-line dialog is open.
        if (mHostFragment.isSwitchLineDialogShowing()) {
            return;
        }
        // The single button only dismisses the dialog; nothing is sent to the player.
        new AlertDialog.Builder(mHostFragment.getActivity())
                .setNegativeButton("确定", (dialog, which) -> dialog.dismiss())
                .setMessage("授权方已经收回控制权，您进入观看模式")
                .setCancelable(false).create().show();
    }

    /**
     * 重置媒体权限提示
     */
    public void resetMediaPermToast() {
        // Lets the audio and video handlers show their permission toast again; the sensor handler
        // is not reset.
        audioMsgHandler.resetPermissionToasted();
        videoCallbackHandler.resetPermissionToasted();
    }
}
