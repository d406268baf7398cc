package com.leonxtp.libblockmonitor;

import android.content.Context;

import com.github.anrwatchdog.ANRWatchDog;

import app.anr.monitor.AnrErrorForwarder;
import app.anr.monitor.AnrListener;

/**
 * Stand-in for the block monitor library, which no registry serves. It keeps the settings the
 * app passes and watches the main thread with the served ANR watchdog, handing each block to
 * the app's AnrErrorForwarder (type 2, no log file). Service and receiver timeouts are kept, not watched.
 */
public class ANRManager {
    private static final ANRManager INSTANCE = new ANRManager();

    public Context appContext;
    public boolean loggingEnabled;
    public String tempANRLogSaveDir;
    public int normalANRTimeout = 5000;
    public int serviceANRTimeout;
    public int receiverANRTimeout;
    public String[] services;
    public String[] receivers;
    public AnrListener callback;
    public ANRWatchDog watchDog;

    public static ANRManager instance() {
        return INSTANCE;
    }

    public ANRManager appContext(Context context) {
        this.appContext = context;
        return this;
    }

    public ANRManager loggingEnabled(boolean enabled) {
        this.loggingEnabled = enabled;
        return this;
    }

    public ANRManager tempANRLogSaveDir(String dir) {
        this.tempANRLogSaveDir = dir;
        return this;
    }

    public ANRManager normalANRTimeout(int timeout) {
        this.normalANRTimeout = timeout;
        return this;
    }

    public ANRManager serviceANRTimeout(int timeout) {
        this.serviceANRTimeout = timeout;
        return this;
    }

    public ANRManager receiverANRTimeout(int timeout) {
        this.receiverANRTimeout = timeout;
        return this;
    }

    public ANRManager services(String[] services) {
        this.services = services;
        return this;
    }

    public ANRManager receivers(String[] receivers) {
        this.receivers = receivers;
        return this;
    }

    public ANRManager callback(AnrListener callback) {
        this.callback = callback;
        return this;
    }

    public synchronized void start() {
        if (watchDog != null) {
            return;
        }
        watchDog = new ANRWatchDog(normalANRTimeout).setANRListener(new AnrErrorForwarder(this)::onAnrError);
        watchDog.setDaemon(true);
        watchDog.start();
    }
}
