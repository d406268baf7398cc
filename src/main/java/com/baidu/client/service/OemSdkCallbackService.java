/*
 * Listens for the login-result broadcast while the service is running and turns each result string
 * into an activity launch. onCreate registers the receiver and onDestroy unregisters it, so
 * results are handled only between those two calls. onBind returns null, so the service can be
 * started but not bound.
 */
package com.baidu.client.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.text.TextUtils;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.client.activity.LoginActivity;
import com.baidu.client.activity.RegisterActivity;
import com.baidu.client.activity.RestorePasswordActivity;

/**
 * oem 接收注册、忘记密码、注销等操作的回调
 */
public class OemSdkCallbackService extends Service {
    public static final String TAG = "SdkCallbackService";

    public BroadcastReceiver loginResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Rlog.d(TAG, "SdkCallbackService action: " + intent.getAction());
            // The extra picks the screen: "LOGIN_OUT" opens login, "REGISTER" opens registration
            // tagged "sdk_register", and "FORGET_PASSWORD" opens password restore.
            // TextUtils.equals accepts null, so a missing extra or any other value falls through
            // and nothing happens.
            String s = intent.getStringExtra("com.baidu.bcpoem.DATA_LOGIN_RESULT");
            Rlog.d(TAG, "SdkCallbackService result: " + s);
            if (TextUtils.equals(s, "LOGIN_OUT")) {
                // 注销回调, 跳转到登录界面
                Intent loginOut = new Intent(OemSdkCallbackService.this, LoginActivity.class);
                // The new-task flag is needed because the activity is started from a Service
                // context rather than an Activity; Android rejects such a start without it.
                loginOut.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(loginOut);
            } else if (TextUtils.equals(s, "REGISTER")) {
                // 注册回调, 跳转到注册界面
                Intent intent01 = RegisterActivity.getStartIntent(OemSdkCallbackService.this, "sdk_register");
                intent01.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent01);
            } else if (TextUtils.equals(s, "FORGET_PASSWORD")) {
                // 密码忘记
                Intent intent01 = new Intent(OemSdkCallbackService.this, RestorePasswordActivity.class);
                intent01.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent01);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Rlog.d(TAG, "SdkCallbackService onCreate");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.baidu.bcpoem.ACTION_LOGIN_RESULT");
        // This registration pairs with the unregisterReceiver call in onDestroy; skipping either
        // one would leak the receiver or unregister one that was never registered.
        registerReceiver(loginResultReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(loginResultReceiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
