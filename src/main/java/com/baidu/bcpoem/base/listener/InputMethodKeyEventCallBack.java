package com.baidu.bcpoem.base.listener;

import android.view.KeyEvent;

/**
 * Sees each key event a player surface dispatches, before its normal handling.
 */
public interface InputMethodKeyEventCallBack {
    void onKeyEventCallBack(KeyEvent event);
}
