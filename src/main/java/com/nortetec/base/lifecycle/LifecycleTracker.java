package com.nortetec.base.lifecycle;

/**
 * Whether the play screen is in the background, and since when, for what the session reports;
 * a release forgets it.
 */
public class LifecycleTracker {
    public static volatile boolean paused;
    public static volatile long pauseTime;

    public static void onPause() {
        paused = true;
        pauseTime = System.currentTimeMillis();
    }

    public static void onResume() {
        paused = false;
    }

    public static void onRelease() {
        paused = false;
        pauseTime = 0;
    }
}
