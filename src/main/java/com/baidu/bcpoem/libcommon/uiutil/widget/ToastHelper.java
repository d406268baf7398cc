package com.baidu.bcpoem.libcommon.uiutil.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Shows toasts from any thread, on the main thread, with the application context set by init.
 */
public class ToastHelper {
    private static Context appContext;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        showFor(msg, Toast.LENGTH_SHORT);
    }

    /**
     * From the play screen, which passes its direction; the system toast already follows the
     * screen's orientation.
     */
    public static void show(String msg, int direction) {
        showFor(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        showFor(msg, Toast.LENGTH_LONG);
    }

    private static void showFor(String msg, int duration) {
        if (appContext == null || TextUtils.isEmpty(msg)) {
            return;
        }
        runOnMain(() -> Toast.makeText(appContext, msg, duration).show());
    }

    public static CustomToast buildCustomToast(View view) {
        return new CustomToast(view);
    }

    private static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    /**
     * A toast that shows the given view.
     */
    public static class CustomToast {
        private final View view;
        private int gravity = -1, xOffset, yOffset;
        private int duration = Toast.LENGTH_SHORT;

        CustomToast(View view) {
            this.view = view;
        }

        public CustomToast setGravity(int gravity, int xOffset, int yOffset) {
            this.gravity = gravity;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
            return this;
        }

        public CustomToast setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public void show() {
            runOnMain(() -> {
                Toast toast = new Toast(appContext != null ? appContext : view.getContext());
                toast.setView(view);
                toast.setDuration(duration);
                if (gravity != -1) {
                    toast.setGravity(gravity, xOffset, yOffset);
                }
                toast.show();
            });
        }
    }
}
