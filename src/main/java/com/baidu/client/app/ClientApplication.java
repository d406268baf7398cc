package com.baidu.client.app;

import android.app.Application;

import com.baidu.bcpoem.core.BcpOemConfig;
import com.baidu.bcpoem.core.BcpOemSdk;
import com.baidu.oem.BuildConfig;

/**
 * The app's Application: starts the OEM SDK with the values of this build.
 */
public class ClientApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        BcpOemConfig config = new BcpOemConfig.Builder()
                .merchantId(BuildConfig.MERCHANTID)
                .appName(getString(com.yishun.ysj.R.string.app_name))
                .appVersionName(BuildConfig.VERSION_NAME)
                .debugMode(BuildConfig.DEBUG)
                .authority(getPackageName() + ".fileprovider")
                .wxAppId(BuildConfig.WX_APP_ID)
                .build();
        BcpOemSdk.init(this, config);
    }
}
