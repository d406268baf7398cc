/*
 * Static helpers for app packages: they detect whether the app is a first install, an update or a
 * reinstall, download and launch update packages, start and uninstall other apps, list installed
 * apps and derive a device identifier. Install detection works in two steps.
 * saveUniqueIdentification writes AppBuildConfig.utdId under the "BcpOem" key in system settings
 * and into BcpOem.log files, and checkApkCondition later looks for those three markers.
 * checkApkType combines that result with the stored "updateApk" flag and an MD5 of the installed
 * package. stopFlag is shared between the download loop and stopDownloading, so a download can be
 * cancelled from another thread.
 */
package com.baidu.bcpoem.basic.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.db.room.entity.ApkDetailEntity;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.libcommon.commonutil.EncoderHandler;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SDCardUtil;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import com.alibaba.fastjson.JSONArray;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class ApkUtils {

    public static final String TAG = "ApkUtils";

    /**
     * Volatile so that a write from stopDownloading on another thread is seen by the loop in
     * getApkFromServer, which reads it once per chunk.
     */
    public static volatile boolean stopFlag = false;

    /**
     * Holds the MD5 of the installed package after the latest checkApkMd5 call, or "" before any
     * call or when the digest is null.
     */
    public static String mApkMd5 = "";


    /**
     * rootPath and "Download" are joined with no separator added, so any separator must already be
     * in rootPath.
     */
    public static final String DOWNLOAD_FOLDER_NAME = SDCardUtil.rootPath + "Download";

    /**
     * The same direct join is used here, so the result is the external storage path followed by
     * DOWNLOAD_FOLDER_NAME, with no separator inserted.
     */
    public static final String FILE_PATH = Environment.getExternalStorageDirectory().getPath() + DOWNLOAD_FOLDER_NAME;

    /*
     * 判断app是否已经安装
     */
    public static boolean apkIsInstalled(ApkDetailEntity apkEntity, Context context) {
        // A null or empty package name returns false without asking the package manager. An
        // unknown package raises NameNotFoundException, which leaves packageInfo null and so also
        // gives false.
        if (apkEntity.getPackageName() == null || "".equals(apkEntity.getPackageName())) return false;
        else {
            PackageInfo packageInfo = null;

            try {
                packageInfo = context.getPackageManager().getPackageInfo(apkEntity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return packageInfo == null ? false : true;
        }
    }


    /**
     * Returns true only when no marker from saveUniqueIdentification is found, meaning this looks
     * like a first install. It checks the "BcpOem" system setting, then BcpOem.log in the app's
     * files directory, then BcpOem.log under getFilePath(). It returns false as soon as one of
     * them holds data, and also on a null context or a null files directory.
     */
    public static boolean checkApkCondition(Context context) {
        if (context == null) {
            return false;
        }
        Context application = context.getApplicationContext();
        if (application.getFilesDir() == null) {
            return false;
        }
        String filePath = application.getFilesDir().getAbsolutePath();
        String sdcardPath = ApkUtils.getFilePath();
        Rlog.d("ApkCondition", "获取当前程序安装路径:" + filePath);
        Rlog.d("ApkCondition", "获取SDC缓存路径路径:" + sdcardPath);
        if (android.provider.Settings.System.getString(context.getContentResolver(), "BcpOem") != null) {
            return false;
        }
        Rlog.d("ApkCondition", "是否在SETTINGS里写:等于NULL");
        String data = "";
        Rlog.d("ApkCondition", "insta读数据" + filePath + "/BcpOem.log");
        data = SDCardUtil.readFile(filePath + "/BcpOem.log");
        // Whitespace-only file content counts as empty, so a file holding only a newline is
        // treated as no marker.
        if (!"".equals(data.trim())) {
            Rlog.d("ApkCondition", "安装程序路径获取数据:" + data);
            return false;
        }
        Rlog.d("ApkCondition", "安装目录文件不存在:");
        data = SDCardUtil.readFile(sdcardPath + "/BcpOem.log");
        Rlog.d("ApkCondition", "SDC读数据" + data);
        Rlog.d("ApkCondition", "SDC读数据路径" + sdcardPath + "/BcpOem.log");
        if (!"".equals(data.trim())) {
            Rlog.d("ApkCondition", "SDC目录路径获取数据:" + data);
            return false;
        }
        Rlog.d("ApkCondition", "SDC目录文件不存在:");
        return true;
    }

    /**
     * Reports whether the package manager knows the package. GET_UNINSTALLED_PACKAGES also matches
     * packages that were uninstalled but kept their data, so the result can be true where
     * apkIsInstalled returns false.
     */
    public static boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Hashes this app's own package file at sourceDir with MD5, caches the hash in mApkMd5, and
     * returns whether it equals the "apkMd5" value stored through CCSPUtil. This method only reads
     * that stored value and never writes it. A missing stored value defaults to "", which matches
     * no non-empty hash.
     */
    public static boolean checkApkMd5(Context context) {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        String md5 = "";
        try {
            packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager
                    .getPackageInfo(context.getPackageName(), 0);
            applicationInfo = packageInfo.applicationInfo;
            String appDir = applicationInfo.sourceDir;
            md5 = EncoderHandler.digestForFile(new File(appDir), "MD5");
            if (null == md5) {
                mApkMd5 = "";
            } else {
                mApkMd5 = md5;
            }
            Rlog.d("ApkCondition", "md5:" + md5);
            Rlog.d("ApkCondition", "SPmd5:" + CCSPUtil.get(context, "apkMd5", ""));
            // If md5 is null, it never equals the stored string (equals(null) is false), so the
            // result is false even though mApkMd5 was set to "".
            if (CCSPUtil.get(context, "apkMd5", "").toString().equals(md5)) {
                Rlog.d("ApkCondition", "true:");
                return true;
            } else {
                Rlog.d("ApkCondition", "false:");
                return false;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Rlog.d("ApkCondition", "NameNotFoundException:" + e.toString());
            SystemPrintUtil.out(e.getMessage());
            return false;
        }
    }


    /**
     * Returns a code for the launch type. "1" means no install marker was found. "0" means
     * "updateApk" is set and the package hash matches the stored hash. "2" means "updateApk" is
     * set and the hashes differ. "3" means a marker was found but "updateApk" is not set. Every
     * branch calls checkApkMd5, so mApkMd5 is always refreshed after this call.
     */
    public static String checkApkType(Context context) {
        if (ApkUtils.checkApkCondition(context)) {
            ApkUtils.checkApkMd5(context);
            Rlog.d("ApkCondition", "第一次安装:");
            return "1";
        } else {
            // The cast assumes CCSPUtil.get returns a Boolean for this key. With the false
            // default, an absent key leads to the "3" branch.
            if ((boolean) (CCSPUtil.get(context, "updateApk", false))) {
                if (ApkUtils.checkApkMd5(context)) {
                    Rlog.d("ApkCondition", "正常进入APP:");
                    return "0";
                } else {
                    Rlog.d("ApkCondition", "更新:");
                    return "2";
                }
            } else {
                Rlog.d("ApkCondition", "卸载后安装:");
                ApkUtils.checkApkMd5(context);
                return "3";
            }
        }
    }

    /*
     * 判断手机软件是否可以更新 true 则可以更新，false则不需要更新
     */
    public static boolean needUpdate(String appPackageName, String serverVersionName, Context activity) {
        // Scans all installed packages for the given name and compares the local and server
        // version names as integers through StringHelper.stringToInt. For example, local "3"
        // against server "4" gives 3 < 4, so the result is true. If the package is not installed,
        // res stays false.
        if (appPackageName == null || "".equals(appPackageName) || activity == null) return false;
        boolean res = false;

        List<PackageInfo> pinfo = activity.getPackageManager().getInstalledPackages(0);
        for (PackageInfo info : pinfo) {
            if (info != null && appPackageName.equals(info.packageName)) {
                int localVersion = StringHelper.stringToInt(info.versionName);
                res = localVersion < StringHelper.stringToInt(serverVersionName);
                break;
            }
        }
        return res;
    }

    /**
     * Picks a cache folder. It uses "<public Android dir>/cache" when external storage is mounted
     * and its public "Android" directory exists. Otherwise it uses "<internal files dir>/cache".
     * It needs SingletonHolder.application to be set for the fallback.
     */
    public static String getFilePath() {
        String fileFolderName = "";
        boolean externalStorageValue = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        boolean value = Environment.getExternalStoragePublicDirectory("Android").exists();
        if (externalStorageValue && value) {
            fileFolderName = Environment.getExternalStoragePublicDirectory("Android") + "/" + "cache";
        } else {
            fileFolderName = SingletonHolder.application.getFilesDir().getAbsolutePath() + "/" + "cache";
        }
        return fileFolderName;
    }


    /*
     * 检查版本信息
     */
    public static int getVersionCode(Context context) {
        // Returns 0 when the app's own package cannot be found.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Returns "" when the app's own package cannot be found, otherwise the manifest versionName,
     * which may itself be null.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getmApkMd5() {
        return mApkMd5;
    }

    /**
     * 从服务器中下载app
     */
    public static File getApkFromServer(String path, ProgressBar pb) {
        // Returns null without any network access when external storage is not mounted. stopFlag
        // is reset here, so a stopDownloading call made before this method starts has no effect.
        File file = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            stopFlag = false;
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            BufferedInputStream bis = null;
            try {
                URL url = new URL(path);
                conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(5000);
                // getContentLength returns -1 when the server sends no length, and that value goes
                // straight into the progress bar maximum.
                int max = conn.getContentLength();
                pb.setMax(max);
                is = conn.getInputStream();
                // The download always goes to the same file name in the app's external files
                // directory, so each call overwrites the previous package.
                file = new File(SingletonHolder.application.getExternalFilesDir(null), "ChengBao_update.apk");
                fos = new FileOutputStream(file);
                bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                // Each pass reads up to 1024 bytes, and the stop check runs before the write, so a
                // stop request discards at most one chunk. The progress value is the running byte
                // total. For example, after chunks of 1024 and 300 bytes it is 1324.
                while ((len = bis.read(buffer)) != -1) {
                    if (stopFlag) {
                        break;
                    }
                    fos.write(buffer, 0, len);
                    total += len;
                    pb.setProgress(total);
                }
            } catch (IOException e) {
                // On any I/O failure the partial file is deleted and null is returned, so a
                // non-null result means the loop ended by end of stream or by stopFlag.
                SystemPrintUtil.out(e.getMessage());
                if (file != null) {
                    file.delete();
                    file = null;
                }
            } finally {
                // Each stream is closed in its own try, so one failing close does not prevent the
                // others from being closed.
                try {
                    if (fos != null) fos.close();
                } catch (IOException e) {
                    SystemPrintUtil.out(e.getMessage());
                }

                try {
                    if (bis != null) bis.close();
                } catch (IOException e) {
                    SystemPrintUtil.out(e.getMessage());
                }

                try {
                    if (is != null) is.close();
                } catch (IOException e) {
                    SystemPrintUtil.out(e.getMessage());
                }

            }
        }
        return file;
    }

    //安装app
    public static void installApk(File file, Activity activity) {

        // Stores "first_guide" as true before handing off to the system installer, and finishes
        // the calling activity afterwards.
        CCSPUtil.put(activity, "first_guide", true);
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //参数2:清单文件中provider节点里面的authorities ; 参数3:共享的文件,即apk包的file类
            Uri contentUri = FileProvider.getUriForFile(activity, AppBuildConfig.applicationId + ".fileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        // addFlags comes after setFlags so that NEW_TASK is added to the read grant. Reversing the
        // two calls would let setFlags wipe NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Unlike the Activity overload below, this one only logs when the path is empty or missing and
     * does not finish any activity. A caller that passes an Activity reference picks the Activity
     * overload instead, which skips the "first_guide" write.
     */
    public static void installApk(String path, Context context) {
        if (TextUtils.isEmpty(path)) {
            Log.d("install_web_apk", "指定的安装包不存在");
            return;
        }

        File file = new File(path);

        if (!file.exists()) {
            Log.d("install_web_apk", "指定的安装包不存在");
            return;
        }

        CCSPUtil.put(context, "first_guide", true);
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //参数2:清单文件中provider节点里面的authorities ; 参数3:共享的文件,即apk包的file类
            Uri contentUri = FileProvider.getUriForFile(context, AppBuildConfig.applicationId + ".fileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        context.startActivity(intent);
    }

    /*
     * 启动本地的app
     */
    public static void startApk(ApkDetailEntity apkEntity, Context context) {

        // A null entity, a blank package name, or a package with no launcher intent all show the
        // same "not installed" toast.
        if (apkEntity == null || apkEntity.getPackageName() == null || "".equals(apkEntity.getPackageName()))
            ToastHelper.show("未安装该应用");
        else {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(apkEntity.getPackageName());
            if (intent == null)
                ToastHelper.show("未安装该应用");
            else
                context.startActivity(intent);
        }
    }


    // 卸载
    public static boolean unInstallApk(ApkDetailEntity apkEntity, Context context) {
        // Starts the system uninstall screen only if the package is installed. True means the
        // request was sent, not that the app was removed.
        if (apkIsInstalled(apkEntity, context)) {
            Uri packageUri = Uri.parse("package:" + apkEntity.getPackageName());
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
            context.startActivity(uninstallIntent);
            return true;
        }
        return false;
    }

    /**
     * Same check as the ApkDetailEntity overload, but it takes the package name directly.
     */
    public static boolean apkIsInstalled(String apkPackageName, Context context) {
        if (apkPackageName == null || "".equals(apkPackageName))
            return false;
        else {
            PackageInfo packageInfo = null;

            try {
                packageInfo = context.getPackageManager().getPackageInfo(apkPackageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return packageInfo == null ? false : true;
        }
    }

    // 卸载
    public static boolean unInstallApk(String apkPackageName, Context context) {
        // The "package:" scheme is what ACTION_DELETE expects for naming the target app.
        if (apkIsInstalled(apkPackageName, context)) {
            Uri packageUri = Uri.parse("package:" + apkPackageName);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
            context.startActivity(uninstallIntent);
            return true;
        }
        return false;
    }

    /**
     * 删除下载目录中的apk文件
     */
    public static boolean deleteApkFile(String filename, Context context) {
        // Resolves the name under FILE_PATH. The result of delete() is ignored, so true means only
        // that the file existed.
        String path = FILE_PATH + File.separator + filename;
        File file = new File(path);
        if (file.exists()) {
            file.delete();
            return true;
        }
        return false;
    }


    /**
     * Collects the package names of installed non-system apps that have an icon into a JSON array.
     * Any exception ends the scan, and the names gathered up to that point are still returned.
     */
    public static JSONArray scanLocalInstallAppList(PackageManager packageManager) {
        JSONArray jsonObject = new JSONArray();
        try {
            List<PackageInfo> packageInfo = packageManager.getInstalledPackages(0);

            for (int i = 0; i < packageInfo.size(); i++) {
                PackageInfo pf = packageInfo.get(i);
                //过滤掉系统app
                if ((pf.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    continue;
                }
                Drawable img = pf.applicationInfo.loadIcon(packageManager);
                if (img == null) {
                    continue;
                }
                jsonObject.add(pf.applicationInfo.packageName);
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        Rlog.d(TAG, "jsonObject:" + jsonObject.toString());
        return jsonObject;
    }


    /**
     * Parses the archive at FILE_PATH/appName without installing it. It returns null when the file
     * is missing or cannot be parsed as a package.
     */
    public static String getPackageName(String appName, Context context) {
        String filePath = FILE_PATH + File.separator + appName;
        PackageInfo packageInfo = context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            return appInfo.packageName;
        }
        return null;
    }

    /**
     * 停止当前下载
     */
    public static void stopDownloading() {
        // Only takes effect once a download is running, because getApkFromServer clears the flag
        // when it starts.
        stopFlag = true;
    }

    /**
     * 重置下载状态
     */
    public static void resetDownloadable() {
        stopFlag = false;
    }

    /**
     * 获取停止状态
     */
    public static boolean isFileDownloadStopped() {
        return stopFlag;
    }

    /*
     * 由imei、android_id和mac拼接后取md5作为设备唯一标识
     */
    public static String getUniqueIdentification(Context context) {
        // Joins the IMEI, ANDROID_ID and MAC strings and hashes them with
        // StringHelper.stringToMD5. A null MAC becomes "". A null IMEI or ANDROID_ID would be
        // joined as the text "null" by Java string concatenation.
        String imei = PhoneMessageUtil.getPhoneImei(SingletonHolder.application);
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String mac = PhoneMessageUtil.getPhoneMobileMAC(context);
        if (mac == null) {
            mac = "";
        }
        String uniqueIdentification = StringHelper.stringToMD5(imei + androidId + mac);
        Rlog.d("phoneInfo", "imei:" + imei);
        Rlog.d("phoneInfo", "android_id:" + androidId);
        Rlog.d("phoneInfo", "mac:" + mac);
        Rlog.d("phoneInfo", "uniqueIdentification:" + uniqueIdentification);
        return uniqueIdentification;
    }

    /**
     * Writes AppBuildConfig.utdId to the three places that checkApkCondition reads: the "BcpOem"
     * system setting and BcpOem.log in the internal files directory and in getFilePath(). Once
     * this has run, checkApkCondition returns false while any of them is still present.
     */
    public static void saveUniqueIdentification(Context context) {

        Context cxt = context.getApplicationContext();
        String installationPath = cxt.getFilesDir().getAbsolutePath();
        String sdcardPath = ApkUtils.getFilePath();
        Rlog.d("ApkCondition", "Build.VERSION.SDK_INT >= Build.VERSION_CODES.M:");
        // Writing system settings needs the WRITE_SETTINGS grant. Without it, only the two files
        // are written.
        if (android.provider.Settings.System.canWrite(context)) {
            try {
                android.provider.Settings.System.putString(context.getContentResolver(), "BcpOem", AppBuildConfig.utdId);
                Rlog.d("ApkCondition", "写入Settings:");
            } catch (Exception e) {
                e.printStackTrace();
                Rlog.d("ApkCondition", "写入Settings失败");
            }
        } else {
            Rlog.d("ApkCondition", "不可写Settings");
        }
        SDCardUtil.writeTxtToFile(AppBuildConfig.utdId, installationPath, "/" + "BcpOem.log", "installation");
        SDCardUtil.writeTxtToFile(AppBuildConfig.utdId, sdcardPath, "/" + "BcpOem.log", "SDCard");
    }


    /**
     * An empty name gets its own toast, and a package with no launch intent shows the same "not
     * installed" toast as the entity overload.
     */
    public static void startApk(String packageName, Context context) {
        if (TextUtils.isEmpty(packageName)) {
            ToastHelper.show("应用包名不能为空");
            return;
        }

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null)
            ToastHelper.show("未安装该应用");
        else
            context.startActivity(intent);
    }

    /**
     * This overload shows a long toast for an empty or missing path and does not set "first_guide"
     * or finish the activity. Otherwise it builds the same install intent as the other installApk
     * methods.
     */
    public static void installApk(String path, Activity context) {
        if (TextUtils.isEmpty(path)) {
            ToastHelper.showLong("指定的安装包不存在");
            return;
        }

        File file = new File(path);

        if (!file.exists()) {
            ToastHelper.showLong("指定的安装包不存在");
            return;
        }

        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //参数2:清单文件中provider节点里面的authorities ; 参数3:共享的文件,即apk包的file类
            Uri contentUri = FileProvider.getUriForFile(context, AppBuildConfig.applicationId + ".fileProvider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        context.startActivity(intent);
    }
}
