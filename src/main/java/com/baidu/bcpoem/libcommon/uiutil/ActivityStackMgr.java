package com.baidu.bcpoem.libcommon.uiutil;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open activities, oldest first, kept from the application's lifecycle callbacks.
 */
public class ActivityStackMgr implements Application.ActivityLifecycleCallbacks {
    private static final ActivityStackMgr INSTANCE = new ActivityStackMgr();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStackMgr getInstance() {
        return INSTANCE;
    }

    /** Starts keeping the application's activities. */
    public void register(Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    public synchronized Activity topActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every open activity of that simple class name. */
    public synchronized void finishActivityByName(String simpleName) {
        for (Activity a : new ArrayList<>(activities)) {
            if (a.getClass().getSimpleName().equals(simpleName)) {
                a.finish();
            }
        }
    }

    /** Finishes the activities above the newest one of that class name. */
    public synchronized void exitToActivity(String className) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i);
            if (a.getClass().getName().equals(className)) {
                return;
            }
            a.finish();
        }
    }

    public synchronized void finishAllActivities() {
        for (Activity a : new ArrayList<>(activities)) {
            a.finish();
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
