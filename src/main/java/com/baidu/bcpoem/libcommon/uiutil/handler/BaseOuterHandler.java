package com.baidu.bcpoem.libcommon.uiutil.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread handler that holds its owner weakly and hands each message to it.
 */
public class BaseOuterHandler<T extends BaseOuterHandler.IMsgCallback> extends Handler {
    public interface IMsgCallback {
        void handleMessage(Message msg);
    }

    private final WeakReference<T> owner;

    public BaseOuterHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public void handleMessage(Message msg) {
        T callback = owner.get();
        if (callback != null) {
            callback.handleMessage(msg);
        }
    }
}
