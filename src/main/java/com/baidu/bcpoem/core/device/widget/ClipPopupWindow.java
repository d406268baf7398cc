package com.baidu.bcpoem.core.device.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A small "paste" bubble shown over a clipboard row's text. */
public class ClipPopupWindow extends PopupWindow {
    private final TextView pasteView;

    public ClipPopupWindow(Context context) {
        super(context);
        pasteView = new TextView(context);
        pasteView.setText(android.R.string.paste);
        pasteView.setTextColor(Color.WHITE);
        pasteView.setBackgroundColor(Color.DKGRAY);
        pasteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        pasteView.setPadding(padding * 2, padding, padding * 2, padding);
        setContentView(pasteView);
        pasteView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        setWidth(pasteView.getMeasuredWidth());
        setHeight(pasteView.getMeasuredHeight());
        setOutsideTouchable(true);
        setFocusable(false);
    }

    public void setOnClikcListener(View.OnClickListener listener) {
        pasteView.setOnClickListener(listener);
    }
}
