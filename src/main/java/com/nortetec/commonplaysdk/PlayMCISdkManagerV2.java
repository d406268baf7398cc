/*
 * Adapts a base streaming-session manager to configuration given as string-keyed maps. The static
 * preLoad reads logging, library-loading and reporting options and starts the base SDK. The
 * instance init checks session options, applies them to the base class and opens the connection.
 * Both follow one pattern: a key with the wrong type or a bad value records a message and falls
 * back to a default, while a few keys (uuid, sdkView, deviceInfo, width, height, bitrate, fps)
 * stop init with a numeric code. Session events from the base class reach swDataSourceListener,
 * which relays them to the callback taken from the init map and stops the session on code 10006.
 */
package com.nortetec.commonplaysdk;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.armvm.api.PlaySdkManager;
import com.baidu.armvm.api.SdkView;
import com.baidu.armvm.webrtcsdk.log.Rlog;
import com.nortetec.base.PlayInitListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.PlayEventListener;
import com.nortetec.base.StreamPlayer;
import com.nortetec.base.report.SdkConfig;
import com.nortetec.base.report.ErrorReporter;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.commonplaysdk.PreLoadListener;
import com.nortetec.commonplaysdk.VideoLevelParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps PlaySdkManager with map-based preLoad and init entry points. Events are forwarded to a
 * PlaySdkCallbackInterfaceV2.
 */
public class PlayMCISdkManagerV2 extends PlaySdkManager {
    private static final String TAG = PlayMCISdkManagerV2.class.getSimpleName();
    /**
     * Set only by init from the "sdkCallback" key, so it keeps the callback from an earlier init
     * when that key is absent; stop() clears it unless sTcpSwitchWebRtc is set. Every relay in
     * swDataSourceListener reads it again per event, so while it is null events are dropped
     * silently.
     */
    public PlaySdkCallbackInterfaceV2 sdkCallback = null;

    /**
     * Static and shared by all instances. preLoad replaces it only when the map carries a
     * PreLoadListener, so an earlier listener survives a later preLoad without that key; stop() on
     * any instance clears it.
     */
    public static PreLoadListener preLoadListener;
    /**
     * Holds the first non-fatal problem found by the current preLoad; preLoad resets it to null
     * before parsing.
     */
    public static String preLoadMessage;
    /**
     * Passed to PlaySdkManager.init as its completion listener. It is built once in the static
     * block below and reads the static fields only when it fires.
     */
    public static PlayInitListener initListener;
    /**
     * Per-instance counterpart of preLoadMessage for init: reset at the start of each init and
     * later sent as the onInit message.
     */
    public String initMessage;

    static {
        initListener = new PlayInitListener() {
            @Override
            public void initCallBack(int code, String msg) {
                Log.d(TAG, "preLoad result code : " + code + ", msg : " + msg);
                if (getPreLoadListener() != null) {
                    // On success, a recorded warning replaces the SDK's own text so the caller
                    // learns about ignored options. Example: code 0 with preLoadMessage "logLevel
                    // param value 9 is out of range." delivers that text; any non-zero code always
                    // passes the SDK's msg unchanged.
                    msg = code == 0 && (!TextUtils.isEmpty(getPreLoadMessage()))  ? getPreLoadMessage() : msg;
                    getPreLoadListener().onLoad(code, msg);
                }
            }
        };
    }

    /**
     * The first message wins. If one preLoad sees a bad "isReport" and then a bad "logLevel", only
     * the isReport text is kept, though both are logged.
     */
    public static void recordPreLoadError(String msg) {
        if (TextUtils.isEmpty(preLoadMessage)) {
            preLoadMessage = msg;
        }
        Log.w(TAG, "preLoad " + msg);
    }

    /**
     * Same first-message-wins rule as recordPreLoadError, but stored per instance in initMessage.
     */
    private void recordInitError(String msg) {
        if (TextUtils.isEmpty(initMessage)) {
            initMessage = msg;
        }
        Log.w(TAG, "init " + msg);
    }

    /**
     * Turns off CommonUtils' default video levels and writes the same version values that preLoad
     * writes, so SdkConfig ends up with those values whichever entry point runs first.
     */
    public PlayMCISdkManagerV2(Activity activity) {
        super(activity);
        CommonUtils.setAllowDefaultVideoLevels(false);
        SdkConfig.setVerName("2.0.0.0");
        SdkConfig.setSdkVersion(56);
    }

    /**
     * Reads options from config, which may be null (every key is then skipped and defaults apply),
     * and ends by calling PlaySdkManager.init. The result comes back through initListener. A null
     * application ends the call early with code 10005 and no SDK init.
     */
    public static void preLoad(Application application, HashMap<String, Object> config) {
        SdkConfig.setVerName("2.0.0.0");
        SdkConfig.setSdkVersion(56);
        boolean isReport = false;
        String soFile = null;
        // Clears messages left by an earlier preLoad so the listener only sees problems from this
        // call.
        preLoadMessage = null;
        // The default log path comes from ErrorReporter and is used unless "logFilePath" holds a
        // String.
        String logFilepath = ErrorReporter.getLogFilePath();
        int logLevel = 1;
        boolean writeToFile = true;
        boolean useCloudSo = false;
        boolean autoCheckH265 = false;

        if (config != null && config.containsKey("logFilePath")) {
            if (config.get("logFilePath") instanceof String) {
                logFilepath = (String) config.get("logFilePath");
            } else {
                recordPreLoadError("logFilepath param type is not String.");
            }
        }

        if (config != null && config.containsKey("isReport")) {
            if (config.get("isReport") instanceof Boolean) {
                isReport = (Boolean) config.get("isReport");
            } else {
                recordPreLoadError("isReport param type is not boolean.");
            }
        }
        // Applied before the application check, so the reporting flag is set even when preLoad
        // fails early.
        ErrorReporter.setReport(isReport);
        // The listener is read before the application check so that the 10005 failure below can
        // reach a listener passed in the same map.
        if (config != null && config.containsKey("preLoadListener")) {
            if (config.get("preLoadListener") instanceof PreLoadListener) {
                preLoadListener = (PreLoadListener) config.get("preLoadListener");
            } else {
                recordPreLoadError("preLoadListener param type is not PreLoadListener.");
            }
        }
        // This path returns before PlaySdkManager.init, so initListener never fires; the listener
        // hears about it only through the direct onLoad call.
        if (application == null) {
            if (preLoadListener != null) {
                preLoadListener.onLoad(10005, "application param value is null");
            }
            Log.e(TAG, "preLoad failed application param value is null");
            return;
        }
        // Stored in CommonUtils.sApplication, which is the value handed to PlaySdkManager.init
        // below.
        CommonUtils.sApplication = application;

        if (config != null && config.containsKey("cloudLoadSo")) {
            if (config.get("cloudLoadSo") instanceof Boolean) {
                useCloudSo = (Boolean) config.get("cloudLoadSo");
            } else {
                recordPreLoadError("cloudLoadSo param type is not Boolean.");
            }
        }
        // The flag is inverted: "cloudLoadSo" true means local libraries are not used. With the
        // default false, the local library is used.
        PlaySdkManager.setUseLocalSo(!useCloudSo);

        if (config != null && config.containsKey("soFile")) {
            if (config.get("soFile") instanceof String) {
                // An empty String counts as an error and leaves soFile null, the same as when the
                // key is absent.
                if (!TextUtils.isEmpty((String) config.get("soFile"))) {
                    soFile = (String) config.get("soFile");
                } else {
                    recordPreLoadError("soFile param value is empty.");
                }
            } else {
                recordPreLoadError("soFile param type is not String.");
            }
        }
        if (config != null && config.containsKey("logLevel")) {
            if (config.get("logLevel") instanceof Integer) {
                logLevel = (Integer) config.get("logLevel");
                // Only 1 to 6 is accepted. Example: 0 or 7 records an out-of-range message and
                // falls back to 1.
                if (logLevel < 1 || logLevel > 6) {
                    recordPreLoadError("logLevel param value " + logLevel + " is out of range.");
                    logLevel = 1;
                }
            } else {
                recordPreLoadError("logLevel param type is not int.");
            }
        }
        if (config != null && config.containsKey("writeLogToFile")) {
            if (config.get("writeLogToFile") instanceof Boolean) {
                writeToFile = (Boolean) config.get("writeLogToFile");
            } else {
                recordPreLoadError("writeLogToFile param type is not Boolean.");
            }
        }

        if (config != null && config.containsKey("autoCheckH265")) {
            if (config.get("autoCheckH265") instanceof Boolean) {
                autoCheckH265 = (Boolean) config.get("autoCheckH265");
            } else {
                recordPreLoadError("autoCheckH265 param type is not Boolean.");
            }
        }
        // Set before PlaySdkManager.init so the base already has the H.265 setting when it starts.
        PlaySdkManager.setAutoCheckH265(autoCheckH265);

        // Every parsed value is passed here along with initListener, which receives the outcome
        // code and message.
        PlaySdkManager.init(CommonUtils.sApplication, soFile, logLevel, writeToFile,
            initListener, "https://socheck.cloud-control.top", "123", "789",
                true, logFilepath);

    }

    public static PreLoadListener getPreLoadListener() {
        return preLoadListener;
    }

    public static String getPreLoadMessage() {
        return preLoadMessage;
    }

    /**
     * Number of delay samples taken in the current five-sample window of check2TestNetworkDelay.
     */
    public int delayCount = 0;
    /**
     * Running sum of the capped samples in the current window; reset together with delayCount.
     */
    public int delaySum = 0;

    // Averages five delay samples (each capped at 500) and switches to WebRTC when the average exceeds 300.
    public void check2TestNetworkDelay(int delay) {
        // Calls one to five add a sample. The sixth call only evaluates and resets, and its own
        // delay value is discarded, so each window spans six calls.
        if (delayCount < 5) {
            delaySum += Math.min(delay, 500);
            delayCount++;
        } else if (delayCount == 5) {
            // Integer division. Example: samples 400, 900 (capped to 500), 300, 200 and 400 sum to
            // 1800; 1800 / 5 = 360 > 300, so the switch happens. A sum of 1500 gives exactly 300
            // and does not switch.
            if (delaySum / 5 > 300) {
                Rlog.d("Tcp2WebRtcSwitch", "5s延时：" + delaySum / 5);
                // The current swDataSourceListener is handed over so events keep reaching this
                // class's relays after the switch.
                switchToWebRtc(swDataSourceListener);
            }
            delayCount = 0;
            delaySum = 0;
        }
    }

    @Override
    public void setParams(String ip, int port, String androidId, String accessKey, String accessToken, String crSrvAddr) {
        super.setSWDataSourceListener(swDataSourceListener);
        super.setParams(ip, port, androidId, accessKey, accessToken, crSrvAddr);
    }

    /**
     * Returns 0 on success, a 2010x code when a required option is bad, or the non-zero result of
     * the base setParams. Most failures also call sdkCallback.onInit with the same code. Width,
     * height, bitrate and fps failures only record the message and return.
     */
    public int init(HashMap<String, Object> config) {
        // Clears the previous init's message so the final onInit reports only this call's
        // problems.
        initMessage = null;
        // The callback is read first so every later failure in this method can be reported through
        // it.
        if (config != null && config.containsKey("sdkCallback")) {
            if (config.get("sdkCallback") instanceof PlaySdkCallbackInterfaceV2) {
                sdkCallback = (PlaySdkCallbackInterfaceV2) config.get("sdkCallback");
            } else {
                recordInitError("sdkCallback param type is not PlaySdkCallbackInterfaceV2.");
            }
        }
        if (config != null && config.containsKey("cloudEncodeType")) {
            if (config.get("cloudEncodeType") instanceof Integer) {
                int encodeType = (int)config.get("cloudEncodeType");
                // Zero or negative values are neither stored nor reported as errors.
                if (encodeType > 0) {
                    CommonUtils.saveEncodeType("com.nortetec.play.SharedSdkParams", "keyEncodeType",  encodeType);
                }
            } else {
                recordInitError("cloudEncodeType param type is not Integer.");
            }
        }
        String deviceInfo = (String) null;
        if (config != null && config.containsKey("deviceInfo")) {
            if (config.get("deviceInfo") instanceof String) {
                deviceInfo = (String)config.get("deviceInfo");
            } else {
                recordInitError("deviceInfo param type is not String.");
                if (sdkCallback != null) {
                    sdkCallback.onInit(20101, "deviceInfo param type is not String.");
                }
                // A wrongly typed deviceInfo is fatal even when ip/port or playInfo would make
                // deviceInfo unnecessary.
                return 20101;
            }
        }
        String uuid = (String) null;
        if (config != null && config.containsKey("uuid")) {
            if (config.get("uuid") instanceof String) {
                uuid = (String)config.get("uuid");
            } else {
                recordInitError("uuid param type is not String.");
                if (sdkCallback != null) {
                    sdkCallback.onInit(20102, "uuid param type is not String.");
                }
                return 20102;
            }
        }

        // An absent "uuid" key also fails here because uuid stays null. Example: a 65-character
        // uuid returns 20102, and a 64-character one passes.
        if (TextUtils.isEmpty(uuid) || uuid.length() > 64) {
            recordInitError("uuid param value is empty or length greater than 64.");
            if (sdkCallback != null) {
                sdkCallback.onInit(20102, "uuid param value is empty or length greater than 64.");
            }
            return 20102;
        }

        // The uuid is registered before the sdkView check, so it is already set if init fails at a
        // later step.
        CommonUtils.setUUID(uuid, true);
        SdkView view = null;
        if (config != null && config.containsKey("sdkView")) {
            if (config.get("sdkView") instanceof SdkView) {
                view = (SdkView)config.get("sdkView");
            } else {
                recordInitError("sdkView param type is not SdkView.");
                if (sdkCallback != null) {
                    sdkCallback.onInit(20103, "sdkView param type is not SdkView.");
                }
                return 20103;
            }
        }
        // Reached when the key is absent, or when it is present and holds null, since instanceof
        // rejects null and the else branch would already have returned.
        if (view == null) {
            recordInitError("sdkView param value is null.");
            if (sdkCallback != null) {
                sdkCallback.onInit(20103, "sdkView param value is null.");
            }
            return 20103;
        }
        // The "packageName" value is passed as the last argument of every setParams variant below.
        String reservePara = (String) null;
        if (config != null && config.containsKey("packageName")) {
            if (config.get("packageName") instanceof String) {
                reservePara = (String)config.get("packageName");
            } else {
                recordInitError("packageName param type is not String.");
            }
        }
        int apiLevel = 2;

        if (config != null && config.containsKey("apiLevel")) {
            if (config.get("apiLevel") instanceof Integer) {
                apiLevel = (Integer)config.get("apiLevel");
                // Zero or negative values fall back to 2, the same default used when the key is
                // absent.
                if (apiLevel <= 0) {
                    recordInitError("setParams apiLevel param value " + apiLevel + " is not greater 0.");
                    apiLevel = 2;
                }
            } else {
                recordInitError("apiLevel param type is not int.");
            }
        }
        int useSSL = 0;

        if (config != null && config.containsKey("useSSL")) {
            if (config.get("useSSL") instanceof Boolean) {
                // The boolean is turned into the 1/0 flag that the base setParams takes.
                useSSL = (Boolean)config.get("useSSL") ? 1 : 0;
            } else {
                recordInitError("useSSL param type is not Boolean.");
            }
        }

        boolean useSWDecode = false;

        if (config != null && config.containsKey("useSWDecode")) {
            if (config.get("useSWDecode") instanceof Boolean) {
                useSWDecode = (Boolean)config.get("useSWDecode");
            } else {
                recordInitError("useSWDecode param type is not Boolean.");
            }
        }

        if (config != null && config.containsKey("noVideoDataTimeout")) {
            if (config.get("noVideoDataTimeout") instanceof Integer) {
                // A negative value is reported and not applied. Other values go through this
                // class's override, which multiplies them by 1000.
                if ((Integer) config.get("noVideoDataTimeout") < 0) {
                    recordInitError("noVideoDataTimeout param value is less than 0.");
                } else {
                    setNoVideoDataTimeout((Integer) config.get("noVideoDataTimeout"));
                }
            } else {
                recordInitError("noVideoDataTimeout param type is not int.");
            }
        }

        if (config != null && config.containsKey("gameScreenRotate")) {
            if (config.get("gameScreenRotate") instanceof Boolean) {
                setGameScreenRotate((Boolean) config.get("gameScreenRotate"));
            } else {
                recordInitError("gameScreenRotate param type is not Boolean.");
            }
        }

        if (config != null && config.containsKey("autoSwitchDecodeMode")) {
            if (config.get("autoSwitchDecodeMode") instanceof Boolean) {
                autoSwitchDecodeMode((Boolean) config.get("autoSwitchDecodeMode"));
            } else {
                recordInitError("autoSwitchDecodeMode param type is not Boolean.");
            }
        }

        if (config != null && config.containsKey("forcePortrait")) {
            if (config.get("forcePortrait") instanceof Boolean) {
                setForcePortrait((Boolean) config.get("forcePortrait"));
            } else {
                recordInitError("forcePortrait param type is not Boolean.");
            }
        }

        if (config != null && config.containsKey("defaultRotation")) {
            if (config.get("defaultRotation") instanceof Boolean) {
                // The boolean becomes 1 or 0 for setDefaultRotation.
                setDefaultRotation((Boolean) config.get("defaultRotation") ? 1 : 0);
            } else {
                recordInitError("defaultRotation param type is not Boolean.");
            }
        }

        if (config != null && config.containsKey("useSdkCollectVideo")) {
            if (config.get("useSdkCollectVideo") instanceof Boolean) {
                setUseSdkCollectVideo((Boolean) config.get("useSdkCollectVideo"));
            } else {
                recordInitError("useSdkCollectVideo param type is not Boolean.");
            }
        }

        if (config != null && config.containsKey("useSdkCollectAudio")) {
            if (config.get("useSdkCollectAudio") instanceof Boolean) {
                setUseSdkCollectAudio((Boolean) config.get("useSdkCollectAudio"));
            } else {
                recordInitError("useSdkCollectAudio param type is not Boolean.");
            }
        }

        if (config != null && config.containsKey("logSource")) {
            if (config.get("logSource") instanceof String) {
                String logSource = null;
                logSource = (String)config.get("logSource");
                // Accepted length is 1 to 64 characters; anything else is reported and leaves the
                // log source unchanged.
                if (TextUtils.isEmpty(logSource) || logSource.length() > 64) {
                    recordInitError("logSource param value is empty or length greater than 64.");
                } else {
                    PlaySdkManager.setUpLogSource((String)config.get("logSource"));
                }
            } else {
                recordInitError("logSource param type is not String.");
            }
        }

        String serverip = null;
        // -1 marks the port as absent; the direct connection below is used only when ip is
        // non-empty and port is not -1.
        int port = -1;
        String androidId = null;
        String token = null;
        if (config != null && config.containsKey("ip")) {
            serverip = (String)config.get("ip");
        }
        if (config != null && config.containsKey("port")) {
            port = (Integer)config.get("port");
        }

        if (config != null && config.containsKey("padCode")) {
            androidId = (String)config.get("padCode");
        }
        String ak = (String) null;
        if (config != null && config.containsKey("userId")) {
            ak = (String)config.get("userId");
        }
        if (config != null && config.containsKey("token")) {
            token = (String)config.get("token");
        }

        // Width, height, bitrate and fps are required and checked in that order. The first one
        // that is missing, wrongly typed or out of range ends init with its own code (20104 to
        // 20107). Example: width 1080 with height -5 returns 20105, and setStreamConfig never
        // runs.
        int width = 720;
        int height = 1280;
        int bitrate = 4096;
        int fps = 30;
        String arg_error = null;
        if (config != null && config.containsKey("width")) {
            if (config.get("width") instanceof Integer) {
                width = (Integer)config.get("width");
                if (width < 0) {
                    arg_error = "width param value " + width + " is less than 0.";
                    width = 720;
                }
            } else {
                arg_error = "width param type is not int.";
            }
        } else {
            arg_error = "width param is null.";
        }

        // Any message set by the width check, including the negative-value case that also restored
        // the default, ends init here.
        if (!TextUtils.isEmpty(arg_error)) {
            recordInitError(arg_error);
            return 20104;
        }

        if (config != null && config.containsKey("height")) {
            if (config.get("height") instanceof Integer) {
                height = (Integer)config.get("height");
                if (height < 0) {
                    arg_error = "height param value " + height + " is less than 0.";
                    height = 1280;
                }
            } else {
                arg_error = "height param type is not int.";
            }
        } else {
            arg_error = "height param is null.";
        }

        if (!TextUtils.isEmpty(arg_error)) {
            recordInitError(arg_error);
            return 20105;
        }

        if (config != null && config.containsKey("bitrate")) {
            if (config.get("bitrate") instanceof Integer) {
                bitrate = (Integer)config.get("bitrate");
                if (bitrate < 0) {
                    arg_error = "bitrate param value " + bitrate + " is less than 0.";
                    bitrate = 4096;
                }
            } else {
                arg_error = "bitrate param type is not int.";
            }
        } else {
            arg_error = "bitrate param is null.";
        }

        if (!TextUtils.isEmpty(arg_error)) {
            recordInitError(arg_error);
            return 20106;
        }

        if (config != null && config.containsKey("fps")) {
            if (config.get("fps") instanceof Integer) {
                fps = (Integer)config.get("fps");
                // 0 to 120 inclusive is accepted; 121 returns 20107.
                if (fps < 0 || fps > 120) {
                    arg_error = "fps param value " + fps + " is less than 0 or greater than 120.";
                    fps = 30;
                }
            } else {
                arg_error = "fps param type is not int.";
            }
        } else {
            arg_error = "fps param is null.";
        }

        if (!TextUtils.isEmpty(arg_error)) {
            recordInitError(arg_error);
            return 20107;
        }

        // Reached only when all four values passed their checks.
        setStreamConfig(width, height, bitrate, fps);

        SWPlayInfo playInfo = null;
        if (config != null && config.containsKey("playInfo")) {
            if (config.get("playInfo") instanceof SWPlayInfo) {
                playInfo = (SWPlayInfo) config.get("playInfo");
            } else {
                recordInitError("playInfo param type is not SWPlayInfo.");
            }
        }

        int onlineType = 0;
        if (config != null && config.containsKey("onlineType")) {
            if (config.get("onlineType") instanceof Integer) {
                onlineType = (Integer) config.get("onlineType");
            } else {
                recordInitError("onlineType param type is not int.");
            }
        }
        // Applied with no range check; an absent or wrongly typed key gives 0.
        setOnlineType(onlineType);

        int businessType = 0;
        if (config != null && config.containsKey("businessType")) {
            if (config.get("businessType") instanceof Integer) {
                businessType = (Integer) config.get("businessType");
                if (businessType < 0) {
                    recordInitError("businessType param value " + businessType + " is less than 0.");
                    businessType = 0;
                }
            } else {
                recordInitError("businessType param type is not int.");
            }
        }
        setBusinessType(businessType);

        int ret = 0;
        // Connection priority: an ip and port first, then a playInfo object, then the deviceInfo
        // string. Only the first matching path runs.
        if (!TextUtils.isEmpty(serverip) && port != -1) {
            // This path's result is not captured, so ret stays 0 and init carries on to the
            // post-connection settings.
            setParams(serverip, port, androidId, ak, token, reservePara);
        } else {
            if (playInfo != null) {
                ret = super.setParams(playInfo, useSWDecode, reservePara, apiLevel, useSSL, view, swDataSourceListener);
            } else {
                // deviceInfo becomes mandatory only here, when neither ip/port nor playInfo was
                // supplied; an absent key counts as empty.
                if (TextUtils.isEmpty(deviceInfo)) {
                    recordInitError("deviceInfo param value is empty.");
                    if (sdkCallback != null) {
                        sdkCallback.onInit(20101, "deviceInfo param value is empty.");
                    }
                    return 20101;
                }
                ret = super.setParams(deviceInfo, useSWDecode, reservePara, apiLevel, useSSL, view, swDataSourceListener);
            }
        }

        // A base failure ends init before any of the post-connection settings are applied. -4 is
        // reported as "sdk stopped." and every other code as "init fail.". The code is returned
        // whether or not a callback exists.
        if (ret != 0) {
            if (sdkCallback != null) {
                initMessage = "init fail.";
                if (ret == -4) {
                    initMessage = "sdk stopped.";
                }
                sdkCallback.onInit(ret, initMessage);
            }
            return ret;
        }

        // Everything from here on is applied only after setParams succeeded.
        boolean fixedResolution = false;
        if (config != null && config.containsKey("fixedResolution")) {
            if (config.get("fixedResolution") instanceof Boolean) {
                fixedResolution = (Boolean) config.get("fixedResolution");
            } else {
                recordInitError("fixedResolution param type is not Boolean.");
            }
        }
        setFixedResolution(fixedResolution);

        int orientation = 0;
        if (config != null && config.containsKey("orientation")) {
            if (config.get("orientation") instanceof Integer) {
               orientation = (int)config.get("orientation");
            } else {
                recordInitError("orientation param type is not int.");
            }
        }
        setOrientation(orientation);

        boolean autoControlVideoQuality = false;
        if (config != null && config.containsKey("autoControlQuality")) {
            if (config.get("autoControlQuality") instanceof Boolean) {
                autoControlVideoQuality = (Boolean) config.get("autoControlQuality");
                setAutoControlVideoQuality(autoControlVideoQuality ? 1 : 0);
            } else {
                // A wrongly typed value turns auto quality off explicitly, while an absent key
                // leaves setAutoControlVideoQuality uncalled.
                setAutoControlVideoQuality(0);
                recordInitError("autoControlQuality param type is not Boolean.");
            }
        }
        // Video levels are parsed from the whole config map when auto quality is on or a playInfo
        // was given. The parser returns either an error String or a VideoLevel array, and any
        // other result counts as a parse failure. A failure is only recorded and does not stop
        // init.
        if (autoControlVideoQuality || playInfo != null) {
            Object object = VideoLevelParser.parseVideoLevels(config);
            String errorMsg;
            if (object instanceof String) {
                errorMsg = (String)object;
            } else if (object instanceof SWPlayInfo.VideoLevel[]) {
                setVideoLevels((SWPlayInfo.VideoLevel[]) object);
                errorMsg = null;
            } else {
                errorMsg = "parse videoLevels failed!";
            }
            if (!TextUtils.isEmpty(errorMsg)) {
                recordInitError(errorMsg);
            }
        }

        int foregroundTimeOut = 0;
        if (config != null && config.containsKey("foregroundTimeOut")) {
            if (config.get("foregroundTimeOut") instanceof Integer) {
                foregroundTimeOut = (int)config.get("foregroundTimeOut");
                if (foregroundTimeOut < 0) {
                    recordInitError("foregroundTimeOut param value " + foregroundTimeOut + " is less than 0.");
                    foregroundTimeOut = 0;
                }
            } else {
                recordInitError("foregroundTimeOut param type is not int.");
            }
        }

        int backgroundTimeOut = 0;
        if (config != null && config.containsKey("backgroundTimeOut")) {
            if (config.get("backgroundTimeOut") instanceof Integer) {
                backgroundTimeOut = (int)config.get("backgroundTimeOut");
                if (backgroundTimeOut < 0) {
                    recordInitError("backgroundTimeOut param value " + backgroundTimeOut + " is less than 0.");
                    backgroundTimeOut = 0;
                }
            } else {
                recordInitError("backgroundTimeOut param type is not int.");
            }
        }
        // Both timeouts are applied together and default to 0; a negative value is reported and
        // replaced by 0.
        setNoOpsTimeOut(foregroundTimeOut, backgroundTimeOut);

        if (config != null && config.containsKey("checkYuvCut")) {
            if (config.get("checkYuvCut") instanceof Boolean) {
                setCheckYuvCut((Boolean)config.get("checkYuvCut"));
            } else {
                recordInitError("checkYuvCut param type is not Boolean.");
            }
        }

        if (config != null && config.containsKey("allowControlEvent")) {
            if (config.get("allowControlEvent") instanceof Boolean) {
                setControlEvent((Boolean)config.get("allowControlEvent"));
            } else {
                recordInitError("allowControlEvent param type is not Boolean.");
            }
        }

        // Reconnection is on unless the map turns it off.
        boolean reconnectable = true;
        if (config != null && config.containsKey("reconnectable")) {
            if (config.get("reconnectable") instanceof Boolean) {
                reconnectable = (Boolean)config.get("reconnectable");
            } else {
                recordInitError("reconnectable param type is not Boolean.");
            }
        }
        setReconnectable(reconnectable);

        boolean sdkHandleNotSupport = true;
        if (config != null && config.containsKey("sdkHandleNotSupportVideo")) {
            if (config.get("sdkHandleNotSupportVideo") instanceof Boolean) {
                sdkHandleNotSupport = (Boolean) config.get("sdkHandleNotSupportVideo");
            } else {
                recordInitError("sdkHandleNotSupportVideo param type is not Boolean.");
            }
        }
        // The default of true is written on every init, so leaving the key out resets an earlier
        // false.
        PlaySdkManager.setSdkHandleNotSupportVideo(sdkHandleNotSupport);

        if (config != null && config.containsKey("saveVideo")) {
            if (config.get("saveVideo") instanceof String) {
                String path = (String) config.get("saveVideo");
                // An empty path is ignored without recording a message.
                if (!TextUtils.isEmpty(path)) {
                    saveVideo(path);
                }
            } else {
                recordInitError("saveVideo param type is not String.");
            }
        }

        if (sdkCallback != null) {
            // The callback gets code 0 either way. The message is the first recorded non-fatal
            // problem, or "init success." when there was none.
            if (TextUtils.isEmpty(initMessage)) {
                initMessage = "init success.";
            }
            sdkCallback.onInit(0, initMessage);
        }
        return 0;
    }

    /**
     * Instance field initialized with an anonymous relay. Each method looks up the callback via
     * getSdkCallback at event time, so a callback set by a later init is picked up. Replacing it
     * through setSWDataSourceListener removes these relays and the stop-on-10006 handling.
     */
    public PlayEventListener swDataSourceListener = new PlayEventListener() {
        @Override
        public void onConnected() {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onConnected();
            }
        }

        @Override
        public void onTransparentMsgFail(int by, String key, String value) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onTransparentMsgFail(by, key, value);
            }
        }

        @Override
        public void onPlayInfo(String info) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onPlayInfo(info);
                // Delay parsing runs only when a callback exists, after it has received the raw
                // info. A JSON error is printed, and the delay check is skipped for that event.
                try {
                    JSONObject object = new JSONObject(info);
                    if (object.has("delayTime")) {
                        int delayTime = object.getInt("delayTime");
                        check2TestNetworkDelay(delayTime);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onRequestPermission(String permission) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onRequestPermission(permission);
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onDecodeVideoType(int type) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onDecodeVideoType(type);
            }
        }

        @Override
        public void onDisconnected(int code) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onDisconnected(code);
            }
            // After relaying, code 10006 ends the session. stop() also clears sdkCallback unless
            // sTcpSwitchWebRtc is set, and always clears preLoadListener.
            if (10006 == code) {
                stop();
            }
        }

        @Override
        public void onReconnecting(int count) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onReconnecting(count);
            }
        }

        @Override
        public void onScreenRotation(int rotation) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onScreenRotation(rotation);
            }
        }

        @Override
        public void onStreamingProtocol(int protocol) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onStreamingProtocol(protocol);
            }
        }

        // Only reported when the disconnected channel matches the one currently in use.
        @Override
        public void onChannelDisconnected(boolean isWebRtcChanel, int code) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null && ((isUseWebRtc() && isWebRtcChanel) || (!isUseWebRtc() && !isWebRtcChanel))) {
                getSdkCallback(PlayMCISdkManagerV2.this).onDisconnected(code);
            }
            // Code 10006 stops the session even when the channel did not match and no disconnect
            // was relayed.
            if (10006 == code) {
                stop();
            }
        }

        @Override
        public void onPlayerVideoSizeChanged(StreamPlayer streamPlayer, int width, int height) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onVideoSizeChanged(width, height);
            }
        }

        @Override
        public void onControlUserCount(int count) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onControlUserCount(count);
            }
        }

        @Override
        public void onCopyToRemoteRes(int code) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onCopyToRemoteRes(code);
            }
        }

        @Override
        public void onControlVideo(int node, int track) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onControlVideo(node, track);
            }
        }

        @Override
        public void onTelphoneCall(String number) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onTelphoneCall(number);
            }
        }

        @Override
        public void onChannelDisconnectedWithMsg(boolean isWebRtcChanel, int code, String msg) {
            // Same channel-match rule as onChannelDisconnected, but the message is relayed as
            // well.
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null && ((isUseWebRtc() && isWebRtcChanel) || (!isUseWebRtc() && !isWebRtcChanel))) {
                getSdkCallback(PlayMCISdkManagerV2.this).onDisconnected(code, msg);
            }
            // As in onChannelDisconnected, code 10006 stops the session whatever the channel.
            if (10006 == code) {
                stop();
            }
        }

        @Override
        public void onOutputClipper(String text) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onOutputClipper(text);
            }
        }

        @Override
        public void onControlTime(int time) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onControlTime(time);
            }
        }

        @Override
        public void onControlQueryAuthReq(int code) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onControlQueryAuthReq(code);
            }
        }

        @Override
        public void onTransparentMsg(int by, String key, String value) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onTransparentMsg(by, key, value);
            }
        }

        @Override
        public void onSensorInput(int type, int id, String data) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onSensorInput(type, id, data);
            }
        }

        @Override
        public void onStreamingStopped(int type, long time) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                // The stop type is turned into a disconnect code: type 1 is reported as 20005, and
                // any other type as 20004.
                final int code = (type == 1) ? 20005 : 20004;
                getSdkCallback(PlayMCISdkManagerV2.this).onDisconnected(code);
            }
        }

        @Override
        public void onRenderedFirstFrame(StreamPlayer streamPlayer, int width, int height) {
            // The view is made visible even when no callback is set, so the first frame is shown
            // regardless.
            setWebRtcViewVisible();
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onRenderedFirstFrame(width, height);
            }
        }

        @Override
        public void onPlayerScreenRotation(StreamPlayer streamPlayer, int rotation) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onScreenRotation(rotation);
            }
        }

        // The screenshot bytes are passed on as received.
        @Override
        public void onGameScreenshots(String name, byte[] data) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onGameScreenshots(name, data);
            }
        }

        @Override
        public void onOutputBright(float bright) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onOutputBright(bright);
            }
        }

        @Override
        public void onGameVideo(String name, String path, int code) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onGameVideo(name, path, code);
            }
        }

        @Override
        public void onCloudAppEvent(int event, int value) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onCloudAppEvent(event, value);
            }
        }

        @Override
        public void onPlayerError(StreamPlayer streamPlayer, int code, String msg) {
            // Player errors go through onDisconnected, so a 10006 player error also stops the
            // session. The msg text is not relayed.
            onDisconnected(code);
        }

        @Override
        public void onCloudNotify(int type, String msg) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onCloudNotify(type, msg);
            }
        }

        @Override
        public void onScreenSharing(boolean sharing, boolean result) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onScreenSharing(sharing, result);
            }
        }

        @Override
        public void onControlAuthChangeNotify(int auth) {
            if (getSdkCallback(PlayMCISdkManagerV2.this) != null) {
                getSdkCallback(PlayMCISdkManagerV2.this).onControlAuthChangeNotify(auth);
            }
        }
    };

    @Override
    public void setNoVideoDataTimeout(long noVideoDataTimeout) {
        // Values from init are multiplied by 1000 before they reach the base. Example:
        // "noVideoDataTimeout" 5 becomes 5000.
        super.setNoVideoDataTimeout(1000 * noVideoDataTimeout);
    }

    public int play() {
        Log.d(TAG, "play");
        // Returns whatever the base start() returns.
        return start();
    }

    @Override
    public void stop() {
        Log.d(TAG, "stop");
        // The base stop runs before release. The callback is kept while sTcpSwitchWebRtc is set so
        // a protocol switch does not lose it. preLoadListener is static, so stopping any instance
        // clears it for all.
        super.stop();
        release();
        if (!sTcpSwitchWebRtc) {
            sdkCallback = null;
        }
        preLoadListener = null;
    }

    @Override
    public void setSWDataSourceListener(PlayEventListener swDataSourceListener) {
        // Only stores the field. The base gets the listener at the next setParams or init call,
        // since those pass this field.
        this.swDataSourceListener = swDataSourceListener;
    }

    public static PlaySdkCallbackInterfaceV2 getSdkCallback(PlayMCISdkManagerV2 sdk) {
        // Used by every relay in swDataSourceListener to read the current callback at event time.
        return sdk.sdkCallback;
    }
}
