/*
 * Starts a read of user-installed packages through PkgHelper. A static flag makes start commands
 * that arrive while a read is pending do nothing until the service is destroyed.
 */
package com.baidu.bcpoem.core.home.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.baidu.bcpoem.core.home.helper.PkgHelper;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

public class UserPkgReaderService extends Service {

    /**
     * Cleared when a read starts and set again only in onDestroy, so one service lifetime performs
     * at most one read.
     */
    public static boolean isFinished = true;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isFinished = true;
        Rlog.d("UserPkgReader", "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            Rlog.d("UserPkgReader", "onStartCommand " + isFinished);
            if (!isFinished) {
                // Skipped start commands still return the default start mode from the superclass.
                return super.onStartCommand(intent, flags, startId);
            }
            isFinished = false;
            Rlog.d("UserPkgReader", "onStartCommand readUserInstalledPkgs");
            new PkgHelper().readUserInstalledPkgs(this);
        } catch (Exception | Error e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
