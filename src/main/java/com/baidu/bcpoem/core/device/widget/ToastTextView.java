package com.baidu.bcpoem.core.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.baidu.bcpoem.core.device.bean.RRToastBean;

/**
 * A hint the pad's assist script sends: its text shown at the given place over the remote
 * screen for a few seconds.
 */
public class ToastTextView extends AppCompatTextView {
    public static final long SHOW_TIME = 3000L;
    private final Runnable hideRunnable = this::cleanToast;

    public ToastTextView(Context context) {
        super(context);
    }

    public ToastTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void sendToastMessage(RRToastBean bean) {
        removeCallbacks(hideRunnable);
        setText(bean.getText());
        setX(bean.getX());
        setY(bean.getY());
        setVisibility(View.VISIBLE);
        postDelayed(hideRunnable, SHOW_TIME);
    }

    public void cleanToast() {
        removeCallbacks(hideRunnable);
        setText("");
        setVisibility(View.GONE);
    }
}
