/*
 * Relays play SDK callbacks to a PlayerMsgManager, translating raw arguments into that manager's
 * calls. setPlayCallbackHandler installs the manager and onRelease clears it; each override checks
 * it for null before forwarding, so events after release are dropped, although onReconnecting and
 * the two-argument onDisconnected still log. The isReconnect flag is shared state: onReconnecting
 * raises it and the one-argument onDisconnected lowers it. onSensorInput reads an optional JSON
 * size from msg and routes on the inputType code to one sensor-specific handler; onPlayInfo parses
 * JSON stats the same way.
 */
package com.baidu.bcpoem.core.device.biz.play.playermanage;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.nortetec.commonplaysdk.PlaySdkCallbackInterfaceV2;

import org.json.JSONException;
import org.json.JSONObject;

public class MySWDataSourceListener extends PlaySdkCallbackInterfaceV2 {
    public static final String TAG = "MySWDataSourceListener";
    /**
     * Receiver of every forwarded event; null means nothing has been installed yet or onRelease
     * has run, and then the overrides return without forwarding.
     */
    public PlayerMsgManager mCallbackHandler;
    /**
     * Codes matched against inputType in onSensorInput; an inputType equal to none of them is
     * logged and otherwise ignored.
     */
    public static final int MESSAGE_SENSOR_VIDEO = 212;
    public static final int MESSAGE_SENSOR_AUDIO = 211;
    public static final int MESSAGE_SENSOR_ACCELERATION = 202;
    public static final int MESSAGE_SENSOR_FRONT_VIDEO = 199;
    public static final int MESSAGE_SENSOR_GYROSCOPE = 204;
    public static final int MESSAGE_SENSOR_ORIENTATION = 217;
    public static final int MESSAGE_SENSOR_STEP_COUNTER = 206;
    public static final int MESSAGE_SENSOR_STEP_DETECTOR = 215;
    public static final int MESSAGE_SENSOR_LIGHT = 208;
    public static final int MESSAGE_SENSOR_PROXIMITY = 207;
    public static final int MESSAGE_SENSOR_PRESSURE = 216;
    public static final int MESSAGE_SENSOR_TYPE_MAGNETIC_FIELD = 205;
    public static final int MESSAGE_SENSOR_GRAVITY = 213;
    public static final int MESSAGE_SENSOR_TEMPERATURE = 209;
    /**
     * True from any onReconnecting call until the one-argument onDisconnected runs; the
     * two-argument overload does not clear it, and it is not reset when the handler is null.
     */
    public boolean isReconnect = false;

    public boolean isReconnect() {
        return isReconnect;
    }

    public void setReconnect(boolean reconnect) {
        isReconnect = reconnect;
    }

    @Override
    public void onDisconnected(int connectType) {
        if (mCallbackHandler == null) {
            return;
        }
        Rlog.w(TAG, "onDisconnected:" + connectType);
        // Lowered only after the null check, so a disconnect that arrives after release leaves the
        // flag as it was.
        isReconnect = false;
        if (mCallbackHandler == null) {
            return;
        }
        mCallbackHandler.onDisConnected(connectType);
    }

    /**
     * Detaches the manager so later SDK callbacks are dropped; setPlayCallbackHandler can attach
     * one again.
     */
    public void onRelease() {
        mCallbackHandler = null;
    }

    public void setPlayCallbackHandler(PlayerMsgManager callbackHandler) {
        mCallbackHandler = callbackHandler;
    }

    @Override
    public void onConnected() {
        if (mCallbackHandler == null) {
            return;
        }
        Rlog.d(TAG, "已连接");
        if (mCallbackHandler == null) {
            return;
        }
        mCallbackHandler.onConnected();
    }

    @Override
    public void onSensorInput(int inputType, int status, String msg) {
        if (mCallbackHandler == null) {
            return;
        }
        Rlog.d("AudioRecord", "onSensorInput inputtype:" + inputType + ", state:" + status + "msg :" + msg);
        // Defaults apply when msg is empty, lacks a key, or is not valid JSON; for example msg
        // {"width":1280} yields 1280x480. If height fails to parse after width succeeded, the
        // caught exception keeps the parsed width with the default height.
        int width = 640;
        int height = 480;
        if (!TextUtils.isEmpty(msg)) {
            try {
                JSONObject object = new JSONObject(msg);
                if (object.has("width")) {
                    width = object.getInt("width");
                }
                if (object.has("height")) {
                    height = object.getInt("height");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (mCallbackHandler == null) {
            return;
        }
        // Only the video and front video branches receive width and height; audio and the sensor
        // branches get the status alone.
        if (MESSAGE_SENSOR_AUDIO == inputType) {
            mCallbackHandler.onAutioInput(status);
        } else if (MESSAGE_SENSOR_VIDEO == inputType) {
            mCallbackHandler.onVideoInput(status, width, height);
        } else if (MESSAGE_SENSOR_ACCELERATION == inputType) {
            mCallbackHandler.onRequestAcceleration(status);
        } else if (MESSAGE_SENSOR_FRONT_VIDEO == inputType) {
            mCallbackHandler.onFrontCameraInput(status, width, height);
        } else if (MESSAGE_SENSOR_GYROSCOPE == inputType) {
            mCallbackHandler.onRequestGyroscope(status);
        } else if (MESSAGE_SENSOR_ORIENTATION == inputType) {
            mCallbackHandler.onRequestOrientation(status);
        } else if (MESSAGE_SENSOR_STEP_COUNTER == inputType) {
            mCallbackHandler.onRequestStepCount(status);
        } else if (MESSAGE_SENSOR_STEP_DETECTOR == inputType) {
            mCallbackHandler.onRequestStepDetector(status);
        } else if (MESSAGE_SENSOR_LIGHT == inputType) {
            mCallbackHandler.onRequestLight(status);
        } else if (MESSAGE_SENSOR_PROXIMITY == inputType) {
            mCallbackHandler.onRequestProximity(status);
        } else if (MESSAGE_SENSOR_PRESSURE == inputType) {
            mCallbackHandler.onRequestPressure(status);
        } else if (MESSAGE_SENSOR_TYPE_MAGNETIC_FIELD == inputType) {
            mCallbackHandler.onRequestMagneticField(status);
        } else if (MESSAGE_SENSOR_GRAVITY == inputType) {
            mCallbackHandler.onRequestGravity(status);
        } else if (MESSAGE_SENSOR_TEMPERATURE == inputType) {
            mCallbackHandler.onRequestTemperature(status);
        }
    }

    @Override
    public void onReconnecting(int time) {
        isReconnect = true;
        // The attempt number is only logged; onReconnecting on the manager receives no arguments.
        Rlog.d(TAG, "尝试第" + time + "次重连");
        if (mCallbackHandler == null) {
            return;
        }
        mCallbackHandler.onReconnecting();
    }

    @Override
    public void onPlayInfo(String info) {
        if (mCallbackHandler == null) {
            return;
        }
        Rlog.w(TAG, "onPlayInfo:" + info);
        if (mCallbackHandler == null) {
            return;
        }

        // A null parse result ends the call without notifying the manager.
        com.alibaba.fastjson.JSONObject mPlayInfoParam = JSON.parseObject(info);
        if (mPlayInfoParam == null) {
            return;
        }
        // fastjson getIntValue yields 0 for an absent key, so {"videoFps":30} forwards fps 30 with
        // delay 0.
        int renderFPS = mPlayInfoParam.getIntValue("videoFps");
        int delayTime = mPlayInfoParam.getIntValue("delayTime");
        mCallbackHandler.onPlayInfo(renderFPS, delayTime);
    }

    @Override
    public void onControlAuthChangeNotify(int state) {
        if (mCallbackHandler == null) {
            return;
        }
        Rlog.w(TAG, "onControlAuthChangeNotify:" + state);
        if (mCallbackHandler == null) {
            return;
        }
        mCallbackHandler.onGrantChange(state);
    }

    @Override
    public void onControlTime(int time) {
        if (mCallbackHandler == null) {
            return;
        }
        Rlog.w(TAG, "onControlAuthChangeNotify:" + time);
        if (mCallbackHandler == null) {
            return;
        }
        mCallbackHandler.onControlTimeRemaining(time);
    }

    @Override
    public void onControlUserCount(int count) {
        if (mCallbackHandler == null) {
            return;
        }
        Rlog.w(TAG, "onControlUserCount:" + count);
        if (mCallbackHandler == null) {
            return;
        }
        mCallbackHandler.onControlUserCount(count);
    }

    @Override
    public void onControlQueryAuthReq(int state) {
        if (mCallbackHandler == null) {
            return;
        }
        Rlog.w(TAG, "onControlQueryAuthReq:" + state);
        if (mCallbackHandler == null) {
            return;
        }
        mCallbackHandler.onRequestControlAuth();
    }

    @Override
    public void onControlVideo(int quality , int fps){
        if (mCallbackHandler == null) {
            return;
        }
        Rlog.d(TAG, "sdk onControlVideo videoQuality = " + quality + "; fps = " + fps);
        if (mCallbackHandler == null) {
            return;
        }
        mCallbackHandler.onControlVideo(quality, fps);

    }

    @Override
    public void onCopyToRemoteRes(int state) {
        if (mCallbackHandler == null) {
            return;
        }
        Rlog.w(TAG, "onCopyToRemoteRes:" + state);
        if (mCallbackHandler == null) {
            return;
        }
        mCallbackHandler.onSendText2RemoteResult(state);
    }

    @Override
    public void onScreenSharing(boolean video, boolean audio) {
        if (mCallbackHandler == null) {
            return;
        }
        Rlog.d(TAG, "sdk onScreenSharing video = " + video + " audio = " + audio);
        if (mCallbackHandler == null) {
            return;
        }
        // Only the video flag sets the forwarded value, true giving 1 and false 0; the audio flag
        // is just logged.
        int state = video ? 1 : 0;
        mCallbackHandler.onScreenSharing(state);
    }

    @Override
    public void onDisconnected(int type, String reserve) {
        // Logs before the null check, so this overload logs even after release, and it forwards
        // the type only, without touching isReconnect.
        Rlog.d(TAG, "onDisconnected:" + type + "errMsg" + reserve);
        if (mCallbackHandler == null) {
            return;
        }
        mCallbackHandler.onDisConnected(type);
    }

    @Override
    public void onOutputBright(float bright) {
        if (mCallbackHandler == null) {
            return;
        }
        Rlog.d(TAG, "sdk onOutputBright bright = " + bright);
        if (mCallbackHandler == null) {
            return;
        }
        mCallbackHandler.onOutputBright(bright);
    }

    @Override
    public void onTransparentMsg(int type, String msgTrans, String data) {
        if (mCallbackHandler == null) {
            return;
        }
        // Forwarded as is with no logging, unlike the other callbacks.
        mCallbackHandler.onTransparentMsgReq(type, msgTrans, data);
    }
}
