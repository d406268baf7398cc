package com.baidu.bcpoem.libcommon.sys;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes, from the change of the window's visible height.
 */
public class KeyBoardHelper {
    /** Told the keyboard's height when it opens and its last height when it closes. */
    public static class OnKeyBoardStatusChangeListener {
        public void onKeyBoardPop(int keyBoardheight) {
        }

        public void onKeyBoardClose(int oldKeyBoardHeight) {
        }
    }

    private final Activity activity;
    private OnKeyBoardStatusChangeListener listener;
    private int keyboardHeight;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            View root = activity.getWindow().getDecorView();
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int height = root.getHeight() - visible.bottom;
            if (height > root.getHeight() / 5) {
                if (height != keyboardHeight && listener != null) {
                    listener.onKeyBoardPop(height);
                }
                keyboardHeight = height;
            } else if (keyboardHeight > 0) {
                if (listener != null) {
                    listener.onKeyBoardClose(keyboardHeight);
                }
                keyboardHeight = 0;
            }
        }
    };

    public KeyBoardHelper(Activity activity) {
        this.activity = activity;
    }

    public void onCreate() {
        activity.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void onDestory() {
        activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public void setOnKeyBoardStatusChangeListener(OnKeyBoardStatusChangeListener listener) {
        this.listener = listener;
    }
}
