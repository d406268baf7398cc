package com.lzf.easyfloat.core;

/*
 * Stand-in for EasyFloat's float window helper, which no registry serves: a window's settings,
 * its layout parameters and its view, as the library's animator listener uses them.
 */

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import com.lzf.easyfloat.data.FloatConfig;

public class FloatingWindowHelper {
    private final FloatConfig config;
    private final WindowManager.LayoutParams params;
    private final View floatView;

    public FloatingWindowHelper(FloatConfig config, WindowManager.LayoutParams params, View floatView) {
        this.config = config;
        this.params = params;
        this.floatView = floatView;
    }

    public FloatConfig getConfig() {
        return config;
    }

    public WindowManager.LayoutParams getParams() {
        return params;
    }

    /** Kotlin's accessor for the private initEditText, as the listener calls it. */
    public static void _access$initEditText(FloatingWindowHelper helper) {
        helper.initEditText(helper.floatView);
    }

    /** A text field in the window makes the window take the keyboard once the field is touched. */
    private void initEditText(View view) {
        if (view instanceof EditText) {
            view.setOnTouchListener((v, event) -> {
                params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                return false;
            });
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                initEditText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
