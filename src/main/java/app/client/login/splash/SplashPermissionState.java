package app.client.login.splash;

import android.os.Environment;

import com.baidu.bcpoem.libcommon.commonutil.SDCardUtil;
import com.baidu.client.activity.SplashActivity;

/**
 * What the splash may do with the permissions it has.
 */
public class SplashPermissionState {
    public SplashActivity activity;
    public boolean permissionPass;

    public SplashPermissionState(SplashActivity activity) {
        this.activity = activity;
    }

    /**
     * With storage permission the app's folder on external storage is created.
     */
    public void onStoragePermissionGranted() {
        SDCardUtil.makeRootDirectory(Environment.getExternalStorageDirectory().getAbsolutePath() + SDCardUtil.rootPath);
    }
}
