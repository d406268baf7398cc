/*
 * A full-screen player screen for a remote device stream. onCreate binds the SdkView, derives a
 * client uuid from the Android ID, and starts a dedicated HandlerThread whose handler runs player
 * setup on message 1 and tears itself down on message 2. Setup hands PlayMCISdkManagerV2 a
 * parameter map containing the view, the uuid and the inner SdkCallback. That callback starts
 * playback after a successful init and, on init failure or disconnect, shows an error dialog that
 * closes the screen. The lifecycle methods resume, pause and stop the SDK, and onDestroy queues
 * message 2 to stop the background thread.
 */
package com.baidu.client.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.armvm.api.SdkView;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;
import com.nortetec.commonplaysdk.PlaySdkCallbackInterfaceV2;
import com.yishun.ysj.R;

import app.restore.password.ErrorDialogRunnable;

import java.util.HashMap;

public class VideoPlayActivity extends AppCompatActivity {

    public SdkView sdkView;

    public PlayMCISdkManagerV2 playSdk;

    public String uuid;
    public String padCode;
    public HandlerThread networkThread;
    public Handler networkHandler;

    public SdkCallback sdkCallback = new SdkCallback(this);

    /**
     * Called from the network thread for message 1, so any SDK instance is created off the UI
     * thread.
     */
    public static void initPlayer(VideoPlayActivity activity) {
        String padCode = "";
        if (!TextUtils.isEmpty(padCode)) {
            activity.playSdk = new PlayMCISdkManagerV2(activity);
            HashMap<String, Object> params = new HashMap<>();
            params.put("deviceInfo", padCode);
            params.put("sdkView", activity.sdkView);
            params.put("uuid", activity.uuid);
            params.put("sdkCallback", activity.sdkCallback);
            params.put("width", 720);
            params.put("height", 1280);
            params.put("bitrate", 0x1000);
            params.put("fps", 20);
            params.put("apiLevel", 1);
            params.put("businessType", 1);
            activity.playSdk.init(params);
        }
    }

    /**
     * Holds its own reference to the activity, set at construction; onInit and onDisconnected
     * check it for null before touching the activity.
     */
    public class SdkCallback extends PlaySdkCallbackInterfaceV2 {

        public VideoPlayActivity activity;

        public SdkCallback(VideoPlayActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPlayInfo(String s) {
            Log.d("MyPlaySdkCallback", "onPlayInfo s = " + s);
        }

        @Override
        public void onInit(int i, String s) {
            if (activity == null) {
                return;
            }
            // Init code 0 with a live playSdk records the pad code from the SDK and starts
            // playback. Any other code, or a null playSdk, falls through to the error dialog.
            if (i == 0) {
                if (activity.playSdk != null) {
                    activity.padCode = activity.playSdk.getPadCode();
                    activity.playSdk.play();
                    return;
                }
            }
            // runOnUiThread puts the dialog on the main thread whichever thread delivers this
            // callback; its listener finishes the activity through onExitDialogNegative.
            activity.runOnUiThread(new ErrorDialogRunnable(activity, activity, i, s, (dialogInterface, which) -> activity.onExitDialogNegative(dialogInterface, which)));
        }

        @Override
        public void onConnected() {
            Log.d("MyPlaySdkCallback", "onConnected");
        }

        @Override
        public void onDisconnected(int i) {
            Log.d("MyPlaySdkCallback", "onDisconnected i = " + i);
            if (activity != null) {
                // Any disconnect, whatever the code i, shows the error dialog on the main thread;
                // its listener finishes the activity through onExitDialogPositive.
                activity.runOnUiThread(new ErrorDialogRunnable(activity, activity, i, "onDisconnected", (dialogInterface, which) -> activity.onExitDialogPositive(dialogInterface, which)));
            }
        }

        @Override
        public void onRenderedFirstFrame(int i, int i1) {
            Log.d("MyPlaySdkCallback", "onRenderedFirstFrame i = " + i + ", i1 = " + i1);
        }

        @Override
        public void onVideoSizeChanged(int i, int i1) {
            Log.d("MyPlaySdkCallback", "onVideoSizeChanged i = " + i + ", i1 = " + i1);
        }

        @Override
        public void onRequestPermission(String s) {

        }

        @Override
        public void onScreenRotation(int i) {
            Log.d("MyPlaySdkCallback", "onScreenRotation i = " + i);
        }

        @Override
        public void onSensorInput(int i, int i1, String s) {
            Log.d("MyPlaySdkCallback", "onSensorInput i = " + i + ", i1 = " + i1 + ", s = " + s);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView or Android throws; the fullscreen
        // flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_play);

        sdkView = findViewById(R.id.sdk_view);

        String androidId = null;
        try {
            // Any failure reading the Android ID is printed and leaves androidId null, which falls
            // back below.
            androidId = Settings.System.getString(getApplication().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty or null Android ID falls back to a fixed default uuid, so every such device
        // shares the same value.
        uuid = TextUtils.isEmpty(androidId) ? "mciDemoDefaultUuid" : androidId;

        // Player setup and teardown run on this background looper rather than on the UI thread.
        networkThread = new HandlerThread("NetworkRequestThread");
        networkThread.start();
        networkHandler = new Handler(networkThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        // Message 1 is sent once, at the end of onCreate.
                        initPlayer(VideoPlayActivity.this);
                        break;
                    case 2:
                        // Releases the network thread after the player is gone
                        if (!TextUtils.isEmpty(padCode)) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("padCode", padCode);
                            params.put("uuid", uuid);
                        }
                        // Clears queued messages and drops the handler; quitSafely then lets
                        // messages that are already due finish before the looper stops.
                        if (networkHandler != null) {
                            networkHandler.removeCallbacksAndMessages(null);
                            networkHandler = null;
                        }
                        if (networkThread != null) {
                            networkThread.quitSafely();
                            networkThread = null;
                        }
                        Log.d("VideoPlayActivity", "disconnectDevices end, mPadCode: " + padCode);
                        break;
                }
            }
        };
        // Starts setup as the last step of onCreate, after sdkView and uuid are set, because
        // initPlayer reads both.
        networkHandler.sendEmptyMessage(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the SDK, drops the activity's callback reference, then queues message 2 so the
        // network thread shuts itself down.
        if (playSdk != null) {
            playSdk.stop();
        }
        sdkCallback = null;

        networkHandler.sendEmptyMessage(2);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume resumes and onStop pauses; both skip the call when the SDK was never created.
        if (playSdk != null) {
            playSdk.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (playSdk != null) {
            playSdk.pause();
        }
    }

    /**
     * An empty override without super, so the back key does nothing here; the screen is left
     * through the error dialogs' listeners.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Both dialog listeners end the screen the same way; which one is used depends on whether the
     * dialog came from an init failure or a disconnect.
     */
    public void onExitDialogPositive(DialogInterface dialogInterface, int which) {
        finish();
    }

    public void onExitDialogNegative(DialogInterface dialogInterface, int which) {
        finish();
    }

}
