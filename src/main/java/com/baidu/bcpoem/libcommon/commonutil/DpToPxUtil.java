package com.baidu.bcpoem.libcommon.commonutil;

import android.content.Context;

public class DpToPxUtil {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
