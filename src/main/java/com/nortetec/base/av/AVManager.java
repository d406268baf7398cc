package com.nortetec.base.av;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.baidu.armvm.av.AVUtils;
import com.baidu.armvm.av.audio.AudioParamsBean;
import com.baidu.armvm.av.camera.Camera2ParamsBean;
import com.nortetec.base.bean.AVEncodeParamsBean;
import com.nortetec.base.bean.AVResponseBean;

import app.av.AVEventListener;

/**
 * The phone's camera and microphone for the WebRTC session, when the SDK collects them itself:
 * the pad's request (type 199/212 camera, 211 microphone; state 1 start, 0 stop) opens or closes
 * them through AVUtils. A request waiting for its permission is opened by openCamera or openMic
 * once the permission is granted. Requests the SDK does not collect are left to the app.
 */
public class AVManager {
    public static Context context;
    public static boolean useSdkCollectVideo;
    public static boolean useSdkCollectAudio;
    public static AVEncodeParamsBean encodeParams;
    public static float volume = 1f;
    private static Camera2ParamsBean pendingCamera;
    private static AudioParamsBean pendingAudio;
    private static AVEventListener pendingListener;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void setVolume(float value) {
        volume = value;
    }

    public static void setSaveEncodeAV(boolean save) {
        AVUtils.saveVideoData = save;
    }

    public static void setAVEncodeParams(AVEncodeParamsBean params) {
        encodeParams = params;
    }

    public static void setUseSdkCollectVideo(boolean use) {
        useSdkCollectVideo = use;
    }

    public static void setUseSdkCollectAudio(boolean use) {
        useSdkCollectAudio = use;
    }

    /** True when the SDK handled the request; false leaves it to the app. */
    public static boolean handleAvRequest(int type, int state, AVResponseBean request, AVEventListener listener) {
        boolean audio = type == AVUtils.SENSOR_TYPE_AUDIO;
        boolean video = type == AVUtils.SENSOR_TYPE_FRONT_VIDEO || type == AVUtils.SENSOR_TYPE_BACK_VIDEO;
        if (!(audio && useSdkCollectAudio) && !(video && useSdkCollectVideo)) {
            return false;
        }
        pendingListener = listener;
        if (state != 1) {
            if (audio) {
                pendingAudio = null;
                AVUtils.stopAudio();
            } else {
                pendingCamera = null;
                AVUtils.stopCamera();
            }
            return true;
        }
        AVEncodeParamsBean encode = encodeParams != null ? encodeParams : new AVEncodeParamsBean();
        if (audio) {
            pendingAudio = new AudioParamsBean();
            pendingAudio.sampleRate = encode.sampleRate > 0 ? encode.sampleRate : 44100;
            pendingAudio.channelCount = encode.channels > 0 ? encode.channels : 1;
            pendingAudio.isSaveAudioData = AVUtils.saveVideoData;
            if (granted(Manifest.permission.RECORD_AUDIO, listener)) {
                openMic();
            }
        } else {
            pendingCamera = new Camera2ParamsBean();
            pendingCamera.width = request.getWidth() > 0 ? request.getWidth() : encode.width;
            pendingCamera.height = request.getHeight() > 0 ? request.getHeight() : encode.height;
            pendingCamera.fps = encode.fps > 0 ? encode.fps : 30;
            pendingCamera.bitrate = encode.bitrate > 0 ? encode.bitrate : 1024 * 1024;
            pendingCamera.iFrameInterval = 1;
            pendingCamera.isFacingFront = type == AVUtils.SENSOR_TYPE_FRONT_VIDEO;
            pendingCamera.isSaveVideoData = AVUtils.saveVideoData;
            if (granted(Manifest.permission.CAMERA, listener)) {
                openCamera();
            }
        }
        return true;
    }

    public static void openCamera() {
        if (pendingCamera != null && context != null) {
            AVUtils.openCamera(context, pendingCamera, pendingListener);
        }
    }

    public static void openMic() {
        if (pendingAudio != null) {
            AVUtils.startAudio(pendingAudio, pendingListener);
        }
    }

    public static void release() {
        AVUtils.releaseAV();
        pendingCamera = null;
        pendingAudio = null;
        pendingListener = null;
        context = null;
    }

    private static boolean granted(String permission, AVEventListener listener) {
        if (context != null && context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        if (listener != null) {
            listener.onRequestPermission(permission);
        }
        return false;
    }
}
