package com.baidu.bcpoem.core.home.helper;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.baidu.bcpoem.basic.data.db.room.dao.UploadApkDao;
import com.baidu.bcpoem.basic.data.db.room.database.RFDatabase;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.FileSizeUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the apps the user installed on this phone into the upload list (isInstall 0), then tells
 * the upload screen through com.baidu.oem.ACTION_READ_USER_PKG_COMPLETE and stops the service.
 */
public class PkgHelper {
    public static final String ACTION_READ_USER_PKG_COMPLETE = "com.baidu.oem.ACTION_READ_USER_PKG_COMPLETE";

    public void readUserInstalledPkgs(Service service) {
        RFThreadPool.runInPool(() -> {
            PackageManager pm = service.getPackageManager();
            List<UploadApkEntity> apks = new ArrayList<>();
            for (PackageInfo info : pm.getInstalledPackages(0)) {
                ApplicationInfo app = info.applicationInfo;
                if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                        || service.getPackageName().equals(info.packageName) || app.sourceDir == null) {
                    continue;
                }
                File apk = new File(app.sourceDir);
                UploadApkEntity entity = new UploadApkEntity();
                entity.setApkName(String.valueOf(pm.getApplicationLabel(app)));
                entity.setApkPackageName(info.packageName);
                entity.setApkPath(apk.getAbsolutePath());
                entity.setFile(apk);
                entity.setSize(apk.length());
                entity.setApkSize(FileSizeUtil.getFormatSize(apk.length()));
                entity.setIsInstall(0);
                apks.add(entity);
            }
            UploadApkDao dao = RFDatabase.getDatabase(service).uploadApkDao();
            for (UploadApkEntity entity : apks) {
                dao.deleteUpLoadFile(entity.getApkPackageName(), 0);
            }
            dao.insertUpApk(apks);
            Rlog.d("UserPkgReader", "installed apps read: " + apks.size());
            service.sendBroadcast(new Intent(ACTION_READ_USER_PKG_COMPLETE).setPackage(service.getPackageName()));
            service.stopSelf();
        });
    }
}
