package com.baidu.bcpoem.libcommon.listener;

import android.view.View;

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;

/**
 * A click listener that ignores a second click that comes too fast.
 */
public abstract class OnNotDoubleClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (!ClickUtil.isFastDoubleClick()) {
            onNotDoubleClick(v);
        }
    }

    public abstract void onNotDoubleClick(View v);
}
