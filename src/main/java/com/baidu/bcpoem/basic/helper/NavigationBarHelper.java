/*
 * Hides the status and navigation bars of a live activity and later restores them. Both methods
 * share one static field holding the decor view's flags saved at hide time. Call hideBottomMenu
 * before showBottomMenu. Otherwise showBottomMenu applies the field's default of 0, which turns on
 * every bar.
 */
package com.baidu.bcpoem.basic.helper;

import android.app.Activity;
import android.view.View;

import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

public class NavigationBarHelper {
    //保存隐藏虚拟导航栏前的flag
    public static int mSystemUiVisibilityPortrait;

    /**
     * 隐藏虚拟导航栏
     *
     * @param activity
     */
    public static void hideBottomMenu(Activity activity) {
        if (LifeCycleChecker.isActivitySurvival(activity)) {
            View v = activity.getWindow().getDecorView();
            if (v != null) {
                // Hiding twice in a row saves the already-hidden flags, so a later showBottomMenu
                // would keep the bars hidden.
                mSystemUiVisibilityPortrait = v.getSystemUiVisibility();
                // With IMMERSIVE_STICKY, a swipe shows the bars only briefly and these flags stay
                // set.
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    }

    /**
     * 显示虚拟栏
     *
     * @param activity
     */
    public static void showBottomMenu(Activity activity) {
        if (LifeCycleChecker.isActivitySurvival(activity)) {
            View v = activity.getWindow().getDecorView();
            if (v != null) {
                v.setSystemUiVisibility(mSystemUiVisibilityPortrait);
            }
        }
    }

}
