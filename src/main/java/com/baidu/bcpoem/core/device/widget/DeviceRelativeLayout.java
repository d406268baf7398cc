package com.baidu.bcpoem.core.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The manage panel's body: the pad's instance code (tap to copy it) above a grid of the pad's
 * functions.
 */
public class DeviceRelativeLayout extends RelativeLayout {
    public static final int SPAN_COUNT = 4;

    public interface CopyListener {
        void onCopy(String text);
    }

    public final TextView deviceNoView;
    public final RecyclerView functionList;
    private CopyListener copyListener;

    public DeviceRelativeLayout(Context context) {
        this(context, null);
    }

    public DeviceRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        deviceNoView = new TextView(context);
        deviceNoView.setId(View.generateViewId());
        deviceNoView.setText("---");
        deviceNoView.setOnClickListener(v -> {
            if (copyListener != null) {
                copyListener.onCopy(deviceNoView.getText().toString());
            }
        });
        addView(deviceNoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        functionList = new RecyclerView(context);
        functionList.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        LayoutParams listParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        listParams.addRule(BELOW, deviceNoView.getId());
        addView(functionList, listParams);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        functionList.setAdapter(adapter);
    }

    public void setDeviceNo(String deviceNo) {
        deviceNoView.setText(deviceNo == null || deviceNo.isEmpty() ? "---" : deviceNo);
    }

    public void registerCopyListener(CopyListener listener) {
        copyListener = listener;
    }

    public void unregisterListener() {
        copyListener = null;
    }
}
