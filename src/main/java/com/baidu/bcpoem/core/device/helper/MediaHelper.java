/*
 * Starts and stops camera and microphone capture, whose data is forwarded through the play SDK
 * manager, after Android runtime permission requests. Each permission entry point pushes a
 * timestamp on a shared stack before asking and pops one in the result callback. The activity
 * focus handler reads that stack to tell a permission dialog apart from other focus loss. On
 * grant, capture starts through the shared audio and video record managers, whose fields are
 * rewritten only while no recorder is running; on denial an explanatory dialog opens. The stop
 * methods tear capture down and restore the managers' default values, and the start paths report
 * statistics events.
 */
package com.baidu.bcpoem.core.device.helper;

import android.Manifest;
import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import android.hardware.Camera;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import com.baidu.bcpoem.base.uibase.dialog.BasicDialog;
import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment2;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.FragmentUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;
import com.redfinger.libvideorecord.CameraManager;
import com.redfinger.libvideorecord.VRLog;

import app.audio.record.AudioLog;
import app.audio.record.AudioRecordManager;
import app.audio.record.RecordDataListener;
import app.audio.record.RecordThread;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.alibaba.fastjson.JSONObject;
import app.common.util.check.ValidationUtil;
import app.video.record.RecordDataCallback;
import app.video.record.RecordManager;

import java.io.IOException;
import java.util.Stack;

public class MediaHelper {
    /**
     * Set when the play activity lost focus within 300 ms of a permission request, which is taken
     * to mean the permission dialog is on top; resetStatus clears it.
     */
    public static boolean isPlayActivityShowingPermissionDialog;
    /**
     * Millisecond timestamps of permission requests still awaiting a result; while it is non-empty
     * a request is in flight, and a pop removes the newest entry.
     */
    public static Stack<Long> requestingPermActions = new Stack<>();
    /**
     * Asks for CAMERA and, when it is granted, starts capture with orientation used as the camera
     * facing id; when it is denied, shows the no-permission tip. Either way a cameraRecord start
     * event is reported with the outcome.
     */
    public static void checkPermissionAndTakePhoto(final Activity activity, final BaseMvpFragment2
            fragment, final PlayMCISdkManagerV2 mPlaySdkManager,
                                                   final SurfaceView cameraView, final String
                                                           mPadCode, final int orientation, final
                                                   int width, final int height) {
        // A dead activity, missing SDK manager or view, or an empty pad code returns before any
        // timestamp is pushed or request is made.
        if (!LifeCycleChecker.isActivitySurvival(activity)
                || mPlaySdkManager == null || cameraView == null || TextUtils.isEmpty(mPadCode)) {
            return;
        }
        try {
            requestingPermActions.push(System.currentTimeMillis());
            // The cast needs a FragmentActivity; any other activity throws ClassCastException,
            // which the catch below only logs.
            RxPermissions requester = new RxPermissions((FragmentActivity) activity);
            requester.request(Manifest.permission.CAMERA).subscribe(aBoolean -> {
                // The pop is guarded because resetStatus may already have emptied the stack when
                // focus returned before this result arrived.
                if (!requestingPermActions.empty()) {
                    requestingPermActions.pop();
                }
                if (aBoolean) {
                    startActionCamera(activity, fragment, cameraView, mPlaySdkManager,
                            orientation
                            , width, height);
                } else {
                    //压根就没有权限
                    tipNoPermissionDialog(activity, fragment, "拍照");
                }
                reportCameraStart(aBoolean, mPadCode, orientation);

            });
        } catch (Exception ignored) {
            SystemPrintUtil.out(ignored.getMessage());
        } catch (Error error) {
            SystemPrintUtil.out(error.getMessage());
        }

    }

    /**
     * 录音权限判断
     */
    public static void checkPermissionThenRecord(final Activity activity, final BaseMvpFragment2
            fragment,
                                                 PlayMCISdkManagerV2 fingerPlayer, String
                                                         padCode) {
        // Same guard as the camera path, so no timestamp is pushed when the activity, player or
        // pad code is unusable.
        if (!LifeCycleChecker.isActivitySurvival(activity) || fingerPlayer == null ||
                TextUtils.isEmpty(padCode)) {
            return;
        }
        try {
            requestingPermActions.push(System.currentTimeMillis());
            RxPermissions requester = new RxPermissions((FragmentActivity) activity);
            // requestEach emits a Permission object rather than a boolean, so the grant is read
            // from its granted field.
            requester.requestEach(Manifest.permission.RECORD_AUDIO).subscribe(permission -> {
                if (!requestingPermActions.empty()) {
                    requestingPermActions.pop();
                }
                if (permission != null && permission.granted) {
                    onAudioPermissionGranted(activity, fragment, fingerPlayer, padCode);
                } else {
                    tipNoPermissionDialog(activity, fragment, "录音");
                    // Only denial is reported here; the granted case is reported from the
                    // recorder's start callback in onAudioPermissionGranted.
                    reportAudioStart(padCode, false);
                }
            });
        } catch (Exception ignored) {
            SystemPrintUtil.out(ignored.getMessage());
        } catch (NoSuchMethodError error) {
            SystemPrintUtil.out(error.getMessage());
            Rlog.e("RxPermission", "你装个了个假的系统");
        } catch (Error error) {
            SystemPrintUtil.out(error.getMessage());
        }
    }

    /**
     * True only while the activity lacks window focus and the focus handler marked that loss as
     * caused by a recent permission request.
     */
    public static boolean isRequestingPermission(Activity activity) {
        return activity != null && !activity.hasWindowFocus() &&
                isPlayActivityShowingPermissionDialog;
    }

    /**
     * 是否在请求权限状态（300毫秒内发起过权限请求）
     */
    public static boolean isRequestingPermissionJustNow() {
        long now = System.currentTimeMillis();
        if (requestingPermActions.empty()) {
            // 当前没有请求权限
            return false;
        }
        // Every pending timestamp is checked, not just the top; a request pushed at 1000 ms counts
        // at 1250 ms (250 < 300) but no longer at 1300 ms.
        for (Long pushTime : requestingPermActions) {
            if (now - pushTime < 300) {
                // 有操作在请求权限
                return true;
            }
        }
        return false;
    }


    /**
     * 已经获取到了RECORD_AUDIO权限，可以进行录音
     */
    public static void onAudioPermissionGranted(Activity activity, BaseMvpFragment2 fragment,
                                                PlayMCISdkManagerV2 fingerPlayer, String padCode) {
        // Builds a listener that forwards each captured chunk to the SDK with type code 211 and
        // reports a granted start event, then starts a record thread if none is running.
        AudioRecordManager manager = AudioRecordManager.InstanceHolder.instance;
        AudioLog.enabled = true;
        RecordDataListener listener = new RecordDataListener() {
            @Override
            public void onRecordData(byte[] data, int dataLen) {
                Rlog.d("AudioRecord", "onRecordData, length=" + data.length);
                if (fingerPlayer != null) {
                    fingerPlayer.sendAVData(211, dataLen, data);
                }
            }

            @Override
            public void onStartRecordCallback(boolean success) {
                Rlog.d("AudioRecord", "onStartRecordCallback: " + success);
                reportAudioStart(padCode, true);
            }
        };
        RecordThread recorder = manager.recorder;
        // The listener is replaced only while no recorder is running, so an active capture keeps
        // its current listener.
        if (recorder == null || !recorder.isStarted()) {
            manager.listener = listener;
        }
        // 有输出路径时还需要存储权限
        if (manager.outputPath == null ? manager.hasPermissions(activity, Manifest.permission.RECORD_AUDIO)
                : manager.hasPermissions(activity, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)) {
            // The recorder is re-read and a thread is built from the manager's listener, output
            // path and interval only when none is running; a second call during capture starts
            // nothing.
            RecordThread current = manager.recorder;
            if (current == null || !current.isStarted()) {
                try {
                    (manager.recorder = new RecordThread(manager.listener, manager.outputPath,
                            manager.interval)).start();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Losing focus within 300 ms of a permission request marks the dialog as showing; regaining
     * focus clears both the flag and every pending timestamp.
     */
    public static void onPlayActivityFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // 没得到焦点表示弹到非当前Activity的位置了,得到焦点表示当前Activity处于前台
            resetStatus();
        } else {
            isPlayActivityShowingPermissionDialog = isRequestingPermissionJustNow();
        }
    }

    /**
     * Explains that audio needs the recording permission; the confirm button reruns
     * checkPermissionThenRecord with the same arguments.
     */
    public static void openNoPermissionDialog(Activity activity, BaseMvpFragment2 fragment,
                                              PlayMCISdkManagerV2 mPlaySdkManager,
                                              String mPadCode) {
        if (!LifeCycleChecker.isActivitySurvival(activity)
                || mPlaySdkManager == null || TextUtils.isEmpty(mPadCode)) {
            return;
        }
        BasicDialog dialog = new BasicDialog();
        dialog.setOkClickListener(new BasicDialog.OkClickListener() {
            @Override
            public void onOkClicked() {
                MediaHelper.checkPermissionThenRecord(activity, fragment, mPlaySdkManager,
                        mPadCode);
            }
        });
        String tip = "录音必须要录音权限，否则无法为您录音";
        FragmentUtil.openDialog(fragment, dialog, dialog.getArgumentsBundle(11, tip, null, null, null, "获取权限", "不用了"));
    }


    //================ start for statistics report =================================


    public static void reportAudioStart(String padCode, boolean permission) {
        // Builds an AudioRecord event of type start holding the permission outcome, the current
        // time in milliseconds and the pad code.
        JSONObject params = new JSONObject();
        params.put("type", "start");
        params.put("permission", permission);
        params.put("time", System.currentTimeMillis());
        params.put("padCode", padCode);
        StatisticsHelper.statisticsStatInfo("AudioRecord", params);
    }

    /**
     * Same fields as the audio event plus the camera facing id, sent under the cameraRecord key.
     */
    public static void reportCameraStart(boolean permission, String padCode, int cameraFacing) {
        JSONObject params = new JSONObject();
        params.put("type", "start");
        params.put("permission", permission);
        params.put("time", System.currentTimeMillis());
        params.put("padCode", padCode);
        params.put("cameraFacing", cameraFacing);
        StatisticsHelper.statisticsStatInfo("cameraRecord", params);
    }


    //================ end for statistics report =================================

    public static void resetStatus() {
        // Once the stack is emptied, isRequestingPermissionJustNow returns false until a new
        // request is pushed.
        requestingPermActions.clear();
        isPlayActivityShowingPermissionDialog = false;
    }

    /**
     * 打开摄像头录像
     *
     * @param cameraView 预览用的显示控件
     */
    public static void startActionCamera(Activity context, BaseMvpFragment2 fragment,
                                         SurfaceView cameraView, PlayMCISdkManagerV2 mPlaySdkManager,
                                         int cameraFacing, int videoWidth, int videoHeight) {
        // Configures the shared video record manager, then starts the camera preview and an
        // encoder thread whose frames go to the SDK with type code 212; a size the camera rejects
        // leads to one restart at 1280 x 720.
        if (!LifeCycleChecker.isActivitySurvival(context)) {
            return;
        }
        if (cameraView == null || mPlaySdkManager == null) {
            return;
        }
        boolean recorderStarted = false;
        cameraView.setVisibility(View.VISIBLE);
        // Non-positive sizes fall back to 1280 x 720, the same values stopVideoRecord restores;
        // for example 0 x 1080 becomes 1280 x 1080.
        if (videoWidth <= 0) {
            videoWidth = 1280;
        }
        if (videoHeight <= 0) {
            videoHeight = 720;
        }
        RecordManager recordManager = RecordManager.Holder.instance;
        // These copies exist because videoWidth and videoHeight are reassigned above, and the
        // listener below can capture only effectively final locals.
        final int finalVideoWidth = videoWidth;
        final int finalVideoHeight = videoHeight;
        RecordDataCallback recordCallback = (data, dataLen) -> {
            Rlog.d("mediacode_log", "onRecordData, length = " + data.length);
            if (mPlaySdkManager != null) {
                mPlaySdkManager.sendAVData(212, dataLen, data);
            }
        };
        app.video.record.RecordThread recorder = recordManager.recorder;
        // Each manager field is written only when no recording is active, so a call during a
        // recording leaves the callback, size and camera id unchanged.
        if (recorder == null || !recorder.isRecording()) {
            recordManager.recordDataCallback = recordCallback;
        }
        recorder = recordManager.recorder;
        if (recorder == null || !recorder.isRecording()) {
            recordManager.videoWidth = videoWidth;
            recordManager.videoHeight = videoHeight;
        }
        VRLog.isLogging = true;
        recorder = recordManager.recorder;
        if (recorder == null || !recorder.isRecording()) {
            recordManager.cameraId = cameraFacing;
        }
        RecordDataCallback.CameraStateListener cameraStateListener = new RecordDataCallback
                .CameraStateListener() {
            @Override
            public void beforeCameraInit() {

            }

            @Override
            public void afterCameraInit(int callbackCode) {
                // Only codes 0, 2 and 3 are acted on; any other code is ignored.
                if (callbackCode == 0) {
                    // 相机初始化成功，开启自动对焦
                    CameraManager cameraManager = RecordManager.Holder.instance.cameraManager;
                    if (cameraManager != null) {
                        Camera camera = cameraManager.camera;
                        // Autofocus runs only when the static switch allows it, and any exception
                        // from autoFocus is swallowed so a focus failure does not stop capture.
                        if (camera != null && CameraManager.autoFocusEnabled) {
                            try {
                                camera.autoFocus(cameraManager.autoFocusCallback);
                                VRLog.d("CameraManager", "setCameraAutoFocus");
                            } catch (Exception ignored) {
                            }
                        }
                    }
                } else if (callbackCode == 2) {
                    // 没有打开相机权限
                    tipNoPermissionDialog(context, fragment, "拍照");
                } else if (callbackCode == 3) {
                    // 不支持当前尺寸时，回退到1280 x 720重新打开
                    if (finalVideoWidth == 1280 && finalVideoHeight == 720) {
                        // 选中尺寸1280 x 720都不支持的话那就认为当前手机摄像头有问题
                    } else {
                        // Stopping first nulls the camera manager and the recorder, so the restart
                        // passes every not-recording guard, writes 1280 x 720 and builds a new
                        // camera manager at that size. Because the retry is always 1280 x 720, a
                        // second code 3 lands in the empty branch and no further retry happens.
                        stopVideoRecord();
                        startActionCamera(context, fragment, cameraView, mPlaySdkManager, cameraFacing, 1280, 720);
                    }
                }
            }
        };
        recorder = recordManager.recorder;
        if (recorder == null || !recorder.isRecording()) {
            // The state listener must be stored before the camera manager is built, because the
            // constructor below receives recordManager.cameraStateListener.
            recordManager.cameraStateListener = cameraStateListener;
        }
        // 有输出路径时还需要存储权限
        if (recordManager.outputPath == null ? ValidationUtil.hasPermissions(context, Manifest.permission.CAMERA)
                : ValidationUtil.hasPermissions(context, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            recorder = recordManager.recorder;
            // Nothing below runs while a recording is active, so a repeated call only makes the
            // view visible and logs.
            if (recorder == null || !recorder.isRecording()) {
                RecordDataCallback.CameraStateListener stateListener = recordManager.cameraStateListener;
                if (stateListener != null) {
                    stateListener.beforeCameraInit();
                }
                boolean cameraStarted;
                try {
                    // An existing camera manager is reused with the size and camera id it was
                    // built with; only stopVideoRecord clears it.
                    if (recordManager.cameraManager == null) {
                        recordManager.cameraManager = new CameraManager(cameraView, recordManager.surfaceCallback,
                                recordManager.previewCallback, recordManager.cameraStateListener,
                                recordManager.videoWidth, recordManager.videoHeight, recordManager.cameraId);
                    }
                    recordManager.cameraManager.start();
                    cameraStarted = true;
                } catch (Exception e) {
                    VRLog.e("VideoRecord", "initCamera exception:", e);
                    cameraStarted = false;
                } catch (Error e) {
                    VRLog.e("VideoRecord", "initCamera error:", e);
                    cameraStarted = false;
                }
                // The encoder thread starts only when the camera started. onRecordStateChanged gets
                // false when construction or start threw.
                if (cameraStarted) {
                    // onRecordReset fires before the new encoder thread is created.
                    RecordDataCallback.RecordStateListener recorderListener = recordManager.recorderStateListener;
                    if (recorderListener != null) {
                        recorderListener.onRecordReset();
                    }
                    try {
                        (recordManager.recorder = new app.video.record.RecordThread(recordManager.recordDataCallback,
                                recordManager.outputPath, recordManager.videoWidth, recordManager.videoHeight,
                                recordManager.frameRate)).start();
                        recorderStarted = true;
                    } catch (Exception e) {
                        VRLog.e("VideoRecord", "startRecorder exception:", e);
                    } catch (Error e) {
                        VRLog.e("VideoRecord", "initCamera error:", e);
                    }
                    recorderListener = recordManager.recorderStateListener;
                    if (recorderListener != null) {
                        recorderListener.onRecordStateChanged(recorderStarted);
                    }
                }
            }
        }
        Rlog.d("mediacode_log", "拉起摄像头");
    }

    /**
     * 停止语音录制
     */
    public static void stopAudioRecord() {
        // A running recorder is signalled through its started and stopped flags, joined and then
        // stopped at both recorder and encoder. In every case the manager's recorder, listener and
        // output path are cleared and the interval is set back to 500 ms.
        AudioRecordManager manager = AudioRecordManager.InstanceHolder.instance;
        AudioLog.d("AudioRecord", "enter stop audio record");
        RecordThread recorder = manager.recorder;
        if (recorder != null && recorder.isStarted()) {
            AudioLog.d("AudioRecorder", "begin stop audio record");
            // Without an AudioRecord, the thread is not signalled here and only the manager
            // references are cleared below.
            if (recorder.audioRecord != null) {
                recorder.started.compareAndSet(true, false);
                recorder.stopped.compareAndSet(false, true);
                AudioLog.d("AudioRecorder", "resetState done");
                try {
                    // The join waits at most 2 seconds, after which the recorder and encoder are
                    // stopped even if the thread has not exited.
                    recorder.join(2000L);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                recorder.stopRecorder();
                recorder.stopEncoder();
                recorder.listener = null;
                recorder.started.set(false);
                AudioLog.d("AudioRecorder", "finish stop audio record");
            }
        }
        manager.recorder = null;
        manager.listener = null;
        manager.outputPath = null;
        manager.interval = 500L;
        AudioLog.d("AudioRecord", "finish stop audio record");
    }

    /**
     * 停止摄像头录像
     */
    public static void stopVideoRecord() {
        // The camera is stopped first. If recording, the thread is then marked stopped, its
        // encoder is detached and stopped, and waiters on its lock are woken. Last, the shared
        // manager is reset to 1280 x 720 at 20 fps with no callbacks, recorder or output path.
        RecordManager recordManager = RecordManager.Holder.instance;
        CameraManager cameraManager = recordManager.cameraManager;
        if (cameraManager != null) {
            try {
                cameraManager.stop();
            } catch (Exception e) {
                VRLog.e("VideoRecord", "stopCamera exception", e);
            }
        }
        // Cleared even when stop threw, so the next start builds a new camera manager.
        recordManager.cameraManager = null;
        app.video.record.RecordThread recorder = recordManager.recorder;
        if (recorder != null && recorder.isRecording()) {
            try {
                app.video.record.RecordThread current = recordManager.recorder;
                current.stopped = true;
                current.encoder.recordCallback = null;
                current.encoder.stopCodec();
                // notifyAll must be called while holding the lock's monitor; without the
                // synchronized block it throws IllegalMonitorStateException.
                synchronized (current.lock) {
                    current.lock.notifyAll();
                }
                current.encoder = null;
            } catch (Exception e) {
                VRLog.e("VideoRecord", "stopRecorder exception", e);
            }
        }
        recordManager.recordDataCallback = null;
        recordManager.cameraStateListener = null;
        recordManager.recorderStateListener = null;
        recordManager.recorder = null;
        recordManager.recordDataCallback = null;
        recordManager.outputPath = null;
        recordManager.videoWidth = 1280;
        recordManager.videoHeight = 720;
        recordManager.frameRate = 20;
    }

    public static void tipNoPermissionDialog(Activity activity, BaseMvpFragment2 fragment, String
            option) {
        // Shows an informational dialog with a single acknowledge button; the option label selects
        // the audio or camera text, and any other label opens nothing.
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        String tip = "";
        if ("录音".equals(option)) {
            tip = "您没有开启语音权限，无法在云手机内发送语音。\n请到系统设置-应用程序-权限下授权。";
        } else if ("拍照".equals(option)) {
            tip = "您没有开启摄像头权限，无法在云手机内使用摄像头。\n请到系统设置-应用程序-权限下授权。";
        } else {
            return;
        }
        BasicDialog dialog = new BasicDialog();
        FragmentUtil.openDialog(fragment, dialog, dialog.getArgumentsBundle(11, tip, null, null, null, "我知道了", null));
    }

    /**
     * Camera counterpart of the audio dialog; confirming reruns checkPermissionAndTakePhoto with 0
     * as the camera facing.
     */
    public static void openNoPermissionDialog(final Activity activity, final BaseMvpFragment2
            fragment, final PlayMCISdkManagerV2 mPlaySdkManager,
                                              final SurfaceView cameraView, final String mPadCode
            , final int width, final int height) {
        BasicDialog dialog = new BasicDialog();
        dialog.setOkClickListener(new BasicDialog.OkClickListener() {
            @Override
            public void onOkClicked() {
                MediaHelper.checkPermissionAndTakePhoto(activity, fragment, mPlaySdkManager,
                        cameraView, mPadCode, 0, width, height);
            }
        });
        String tip = "拍照必需要相机权限，否则无法为您拍摄";
        FragmentUtil.openDialog(fragment, dialog, dialog.getArgumentsBundle(11, tip, null, null, null, "获取权限", "不用了"));
    }
}
