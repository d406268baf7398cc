package com.lzf.easyfloat.widget;

/*
 * Stand-in for EasyFloat's drag-to-close switch view, which no registry serves: a plain layout
 * the library's drag listener interface is told about.
 */

import android.content.Context;
import android.widget.RelativeLayout;

public abstract class BaseSwitchView extends RelativeLayout {

    public BaseSwitchView(Context context) {
        super(context);
    }
}
