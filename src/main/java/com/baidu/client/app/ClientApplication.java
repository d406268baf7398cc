package com.baidu.client.app;

import android.app.Application;
import android.content.Intent;

import com.baidu.bcpoem.core.BcpOemConfig;
import com.baidu.bcpoem.core.BcpOemSdk;
import com.baidu.client.service.OemSdkCallbackService;
import com.baidu.oem.BuildConfig;

/**
 * The app's Application: starts the OEM SDK with the values of this build, and the service that
 * answers its account broadcasts.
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
        // Turns the SDK's log-out, register and forgot-password broadcasts into their screens.
        try {
            startService(new Intent(this, OemSdkCallbackService.class));
        } catch (IllegalStateException e) {
            // The process was started in the background, where services may not be started.
        }
    }
}
