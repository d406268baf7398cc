package com.nortetec.play;

/*
 * Stand-in for the native TCP data source of the player: the link to the cloud phone. The phone
 * and its stream cannot be had here, so this keeps, in order, every message the app's player
 * code sends to the phone (keys, touches, text, sensors, audio and video frames, settings) in
 * `sent`, and reports the link as connected once the player starts it.
 */

import android.view.MotionEvent;

import com.nortetec.base.PlayEventListener;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.util.PlaybackStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SWDataSource extends MediaSource implements TouchListener {
    public static String videoMimeType = "video/avc";

    public final List<String> sent = Collections.synchronizedList(new ArrayList<String>());
    public final int id;
    public PlayEventListener playEventListener;
    public SWPlayInfo playInfo;
    public String packageName;
    public int surfaceWidth;
    public int surfaceHeight;
    public SWPlayInfo.VideoLevel[] videoLevels;
    public volatile boolean running;
    public volatile boolean active = true;
    public boolean started;
    public int state;
    public int audioMode;
    public int videoMode;
    public int timeout;
    public boolean audioMuted;
    public int videoFrameCount;

    public SWDataSource(int id, PlayEventListener listener) {
        this.id = id;
        this.playEventListener = listener;
        this.name = "stream-" + id;
    }

    private void record(String message) {
        sent.add(message);
    }

    public void setPlaybackStatus(PlaybackStatus status) {
        setCancelToken(status);
    }

    public void setPlayInfo(SWPlayInfo playInfo, String packageName, int surfaceWidth, int surfaceHeight, SWPlayInfo.VideoLevel videoLevel) {
        this.playInfo = playInfo;
        this.packageName = packageName;
        this.surfaceWidth = surfaceWidth;
        this.surfaceHeight = surfaceHeight;
        record("session " + playInfo.getPadCode() + " " + playInfo.getSessionId());
    }

    /** The player has started the stream: the link is up. */
    public void setStarted(boolean started) {
        this.started = started;
        this.running = started;
        if (started && playEventListener != null) {
            playEventListener.onConnected();
        }
    }

    public void setRunning(boolean running) { this.running = running; }
    public void setActive(boolean active) { this.active = active; }
    public void setState(int state) { this.state = state; }
    public void setAudioMode(int mode) { audioMode = mode; }
    public void setVideoMode(int mode) { videoMode = mode; }
    public void setTimeout(int timeout) { this.timeout = timeout; }
    public void setAudioFlags(boolean useSoftAudio, boolean audioFlag) { record("audioFlags " + useSoftAudio + " " + audioFlag); }
    public void setAudioMuted(boolean mute) { audioMuted = mute; record("audioMuted " + mute); }
    public int displayMode;

    public int setDisplayMode(int mode) {
        displayMode = mode;
        record("displayMode " + mode);
        return 0;
    }

    public void setVideoQuality(int quality) { record("videoQuality " + quality); }
    public void setVideoLevels(SWPlayInfo.VideoLevel[] levels) { videoLevels = levels; }

    public void setVideoLevel(int encodeType, int resolutionLevel, int width, int height, int quality, int bitrate, int fps) {
        record("videoLevel " + encodeType + " " + resolutionLevel + " " + width + "x" + height + " " + quality + " " + bitrate + " " + fps);
    }

    public int sendLocation(float longitude, float latitude, float altitude, float floor, float horizontalAccuracy,
                            float verticalAccuracy, float speed, float direction, String gpsDeviceParameters) {
        record("location " + longitude + " " + latitude + " " + altitude);
        return running ? 0 : -1;
    }

    public void onFrameDrawn() { videoFrameCount++; }
    public int getVideoFrameCount() { return videoFrameCount; }
    public int getBufferCount() { return 0; }
    public int getSessionStatus() { return running ? 1 : 0; }

    @Override
    public TouchListener getMetadata() {
        return this;
    }

    @Override
    public void onTouch(int action, int pointerNum, int[] x, int[] y, float[] pressures, MotionEvent event) {
        StringBuilder builder = new StringBuilder("touch ").append(action);
        for (int i = 0; i < pointerNum; i++) {
            builder.append(' ').append(x[i]).append(',').append(y[i]);
        }
        record(builder.toString());
    }

    @Override
    public long getDurationUs() {
        return 0;
    }

    public int sendAccelerometer(float x, float y, float z) {
        record("sendAccelerometer" + " " + x + " " + y + " " + z);
        return running ? 0 : -1;
    }

    public int sendGyroscope(float x, float y, float z) {
        record("sendGyroscope" + " " + x + " " + y + " " + z);
        return running ? 0 : -1;
    }

    public int sendLinearAccelerometer(float x, float y, float z) {
        record("sendLinearAccelerometer" + " " + x + " " + y + " " + z);
        return running ? 0 : -1;
    }

    public int sendGameRotation(float x, float y, float z) {
        record("sendGameRotation" + " " + x + " " + y + " " + z);
        return running ? 0 : -1;
    }

    public int sendRotationVector(float x, float y, float z) {
        record("sendRotationVector" + " " + x + " " + y + " " + z);
        return running ? 0 : -1;
    }

    public int sendMagnetometer(float x, float y) {
        record("sendMagnetometer" + " " + x + " " + y);
        return running ? 0 : -1;
    }

    public void sendAudioData(byte[] data) {
        record("sendAudioData" + " " + Arrays.toString(data));
    }

    public void sendBackKey() {
        record("sendBackKey");
    }

    public void sendHomeKey() {
        record("sendHomeKey");
    }

    public void sendMenuKey() {
        record("sendMenuKey");
    }

    public int sendBoolParam(boolean value) {
        record("sendBoolParam" + " " + value);
        return running ? 0 : -1;
    }

    public void sendBytes(byte[] data) {
        record("sendBytes" + " " + Arrays.toString(data));
    }

    public int sendControlFrame(int count, byte[] buffer) {
        record("sendControlFrame" + " " + count + " " + Arrays.toString(buffer));
        return running ? 0 : -1;
    }

    public int sendVideoQualityFrame(int count, byte[] buffer) {
        record("sendVideoQualityFrame" + " " + count + " " + Arrays.toString(buffer));
        return running ? 0 : -1;
    }

    public int sendIntParam(int value) {
        record("sendIntParam" + " " + value);
        return running ? 0 : -1;
    }

    public int sendJoystick(int index, int pressed, int buttonA, int x, int y, int buttonB, int buttonX, int buttonY, int buttonPad) {
        record("sendJoystick" + " " + index + " " + pressed + " " + buttonA + " " + x + " " + y + " " + buttonB + " " + buttonX + " " + buttonY + " " + buttonPad);
        return running ? 0 : -1;
    }

    public void sendKeyEvent(int action, int keyCode) {
        record("sendKeyEvent" + " " + action + " " + keyCode);
    }

    public void sendLongParams(long first, long second) {
        record("sendLongParams" + " " + first + " " + second);
    }

    public void sendMouseEvent(int type, int action, int buttons, int wheelX, int wheelY, int x, int y, int relX, int relY) {
        record("sendMouseEvent" + " " + type + " " + action + " " + buttons + " " + wheelX + " " + wheelY + " " + x + " " + y + " " + relX + " " + relY);
    }

    public int sendRollerReport(float param) {
        record("sendRollerReport" + " " + param);
        return running ? 0 : -1;
    }

    public int sendRollerReportNum(float param) {
        record("sendRollerReportNum" + " " + param);
        return running ? 0 : -1;
    }

    public int sendRotation(float param) {
        record("sendRotation" + " " + param);
        return running ? 0 : -1;
    }

    public int sendScale(float param) {
        record("sendScale" + " " + param);
        return running ? 0 : -1;
    }

    public int sendSpeed(float param) {
        record("sendSpeed" + " " + param);
        return running ? 0 : -1;
    }

    public int sendTranslation(float param) {
        record("sendTranslation" + " " + param);
        return running ? 0 : -1;
    }

    public int sendSessionId(String sessionId) {
        record("sendSessionId" + " " + sessionId);
        return running ? 0 : -1;
    }

    public void sendString(String text) {
        record("sendString" + " " + text);
    }

    public void sendStringData(int eventType, String text) {
        record("sendStringData" + " " + eventType + " " + text);
    }

    public int sendStringParams(int msgType, String param1, String param2) {
        record("sendStringParams" + " " + msgType + " " + param1 + " " + param2);
        return running ? 0 : -1;
    }
}
