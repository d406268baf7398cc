package com.baidu.bcpoem.core.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The play screen's top pane: a row of buttons that reads right to left when mirrored. */
public class MirrorLinearLayout extends LinearLayout {

    public MirrorLinearLayout(Context context) {
        super(context);
    }

    public MirrorLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMirrored(boolean mirrored) {
        setLayoutDirection(mirrored ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
    }
}
