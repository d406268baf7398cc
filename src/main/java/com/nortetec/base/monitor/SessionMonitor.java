package com.nortetec.base.monitor;

/** When the current play session started, or 0 when none runs. */
public class SessionMonitor {
    private static final SessionMonitor INSTANCE = new SessionMonitor();
    public volatile long startTime;

    public static SessionMonitor getInstance() {
        return INSTANCE;
    }

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public void stop() {
        startTime = 0;
    }
}
