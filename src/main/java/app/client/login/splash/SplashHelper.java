package app.client.login.splash;

import android.app.Activity;

import com.baidu.client.activity.SplashActivity;

/**
 * Holds the splash screen and its permission state while SplashPresenter runs.
 */
public class SplashHelper {
    public SplashActivity activity;
    public SplashPermissionState permissionState;

    public SplashHelper(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Leaves the splash once auto login and the ad time are both done; SplashActivity checks both.
     */
    public static void doJump(Activity activity) {
        if (activity instanceof SplashActivity && !activity.isFinishing()) {
            ((SplashActivity) activity).jump2Main();
        }
    }
}
