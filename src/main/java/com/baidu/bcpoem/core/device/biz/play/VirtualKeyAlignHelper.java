package com.baidu.bcpoem.core.device.biz.play;

import android.content.Context;
import android.view.View;

import com.baidu.bcpoem.base.widget.UIUtils;

/**
 * Keeps the remote screen and the top pane clear of the device's virtual navigation bar: both get
 * the bar's height as bottom padding.
 */
public class VirtualKeyAlignHelper {

    public static void setAlignment(Context context, View playLayout, View topPane) {
        if (context == null) {
            return;
        }
        int barHeight = UIUtils.getVirtualBarHeight(context);
        for (View view : new View[]{playLayout, topPane}) {
            if (view != null) {
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), barHeight);
            }
        }
    }
}
