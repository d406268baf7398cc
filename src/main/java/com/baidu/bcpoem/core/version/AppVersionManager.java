/*
 * Runs an in-app update flow from an UpdateInfo. Update levels 0 and 1 get a new-version prompt;
 * accepting it checks storage permission, opens a download progress dialog and downloads the APK
 * with a FileDownloader, which is installed when the download succeeds. One shared instance keeps
 * the host, either a FragmentActivity or a Fragment. Whichever checkAppVersion overload ran last
 * sets isUpdateFromActivity, and that flag decides which host every later dialog, install and
 * context lookup uses. Caller listeners hear when the user quits and when a download ends. Level 1
 * acts as forced: cancelling it leads to a dialog that exits the app.
 */
package com.baidu.bcpoem.core.version;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.baidu.bcpoem.base.uibase.dialog.BasicDialog;
import com.baidu.bcpoem.base.uibase.dialog.config.MessageDialogConfig;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogHelper;
import com.baidu.bcpoem.base.uibase.dialog.helper.DialogStyleUtils;
import com.baidu.bcpoem.base.uibase.dialog.template.MessageTemplate;
import com.baidu.bcpoem.base.utils.FileLogger;
import com.baidu.bcpoem.base.utils.NetworkUtil;
import com.baidu.bcpoem.base.utils.ui.DialogUtil;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.dialog.NewVersionDialog;
import com.baidu.bcpoem.basic.helper.FileDownloader;
import com.baidu.bcpoem.basic.listener.DownloadListener;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.version.bean.UpdateInfo;
import com.baidu.bcpoem.core.version.ui.VersionDownloadDialog;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.FileUtils;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SDCardUtil;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libcommon.sys.ApkUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.ActivityStackMgr;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.bcpoem.libnetwork.util.Permission;

import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;

/**
 * apk版本检测和下载，采用单例，通过监听回调通知调用方
 */
public class AppVersionManager {

    public static final String TAG = AppVersionManager.class.getSimpleName();

    /**
     * Evaluated once, when the class loads, from the app's external files directory plus
     * SDCardUtil.rootPath and a "Download" folder. It is used only when UpdateInfo supplies no
     * save path.
     */
    public static final String DOWNLOAD_APK_DIR = SingletonHolder.application.getExternalFilesDir(null)
            + SDCardUtil.rootPath + "Download" + File.separator;

    /**
     * Joined to DOWNLOAD_APK_DIR in startDownload; any file already at that path is deleted before
     * each new download.
     */
    public static final String DOWNLOADED_APK_NAME = "ChengBao_update.apk";

    /**
     * Host for the fragment-started flow; cancelVersionUpdate sets it to null, after which
     * getContext finds no live host.
     */
    public Fragment mParentFragment = null;

    public FragmentActivity mFragmentActivity = null;

    /**
     * True when the activity overload of checkAppVersion ran last. Every host lookup branches on
     * it and then requires that host to still be alive, so nothing is shown or installed on a
     * destroyed host.
     */
    public boolean isUpdateFromActivity = false;


    /**
     * 文件下载器
     */
    public FileDownloader mApkDownloader = null;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile AppVersionManager instance = null;

    /**
     * Returns the single process-wide instance. Because it is shared, hosts, listeners and
     * download fields left by one update check are still there at the next one.
     */
    public static AppVersionManager getInstance() {
        if (null == instance) {
            synchronized (AppVersionManager.class) {
                if (null == instance) {
                    instance = new AppVersionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检查版本升级
     *
     * @param context           上下文
     * @param mParentFragment   当前的Fragment
     * @param updateInfo 升级信息
     */
    public void checkAppVersion(Context context, Fragment mParentFragment, UpdateInfo updateInfo) {
        this.mParentFragment = mParentFragment;
        // The activity is taken from the fragment so the permission request on OK can still use
        // RxPermissions. A null fragment leaves both hosts null.
        this.mFragmentActivity = null != mParentFragment ? mParentFragment.getActivity() : null;
        isUpdateFromActivity = false;
        checkAndParse(context, updateInfo);
    }

    /**
     * 检查版本升级
     *
     * @param mFragmentActivity   当前的FragmentActivity
     * @param updateInfo 升级信息
     */
    public void checkAppVersion(FragmentActivity mFragmentActivity, UpdateInfo updateInfo) {
        // The fragment is cleared so no stale fragment from an earlier check can be picked by a
        // host lookup.
        this.mFragmentActivity = mFragmentActivity;
        this.mParentFragment = null;
        isUpdateFromActivity = true;
        checkAndParse(mFragmentActivity, updateInfo);
    }

    /**
     * Caller callbacks; each is checked for null before use, so leaving them unset is allowed.
     */
    public OnDownloadDoneListener onDownloadDoneListener;
    public OnQuitDownloadListener onQuitDownloadListener;

    public void setOnDownloadDoneListener(OnDownloadDoneListener onDownloadDoneListener) {
        this.onDownloadDoneListener = onDownloadDoneListener;
    }

    public void setOnQuitDownloadListener(OnQuitDownloadListener onQuitDownloadListener) {
        this.onQuitDownloadListener = onQuitDownloadListener;
    }

    /**
     * downloadStartTime and downloadSize are reset by each startDownload and reported to
     * onDownloadDoneListener. The size is a one-element array so the anonymous DownloadListener
     * can write the latest byte count into it.
     */
    public long downloadStartTime;
    public long[] downloadSize;
    public DownloadListener downloadListener;
    /**
     * Set true only when the prompt actually opens, and set false again on every quit,
     * guard-failure and success path.
     */
    public boolean isShowingDownload = false; //是否正在显示升级弹框

    /**
     * downloadUrl, saveApkPath and downloadListener are kept so continueDownload can restart the
     * same download after a network-driven pause.
     */
    public String downloadUrl;
    public String saveApkPath;

    /**
     * 版本检查并处理
     */
    private void checkAndParse(Context context, UpdateInfo updateInfo) {
        // Any exception while parsing or building the dialog is printed and swallowed, so a bad
        // UpdateInfo never reaches the caller.
        try {
            if (parseUpdateInfo(updateInfo)) {
                //显示新版本对话框
                showNewVersionDialog(context, updateInfo);
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }

    }

    /**
     * 解析升级信息
     *
     * @param updateInfo APP升级信息
     */
    private boolean parseUpdateInfo(UpdateInfo updateInfo) {
        // A null UpdateInfo, or any level other than 0 or 1, means no prompt. For example, level 2
        // returns false and the flow ends silently.
        if (null == updateInfo) {
            return false;
        }
        int updateLevel = updateInfo.getUpdateLevel();
        if (updateLevel == 0 || updateLevel == 1) {
            return true;
        }
        return false;
    }

    /**
     * 显示新版本提示框
     *
     * @param context    上下文
     * @param updateInfo 检测版本信息
     */
    private void showNewVersionDialog(Context context, final UpdateInfo updateInfo) {
        // The prompt can only be closed with its buttons. Its OK listener checks permission before
        // starting the download, and its cancel listener ends the flow.
        final NewVersionDialog basicDialog = new NewVersionDialog();
        boolean firstTitleGravityOrNot = false;
        basicDialog.setSecondTitleGravityCenterOrNot(firstTitleGravityOrNot);
        basicDialog.setOkClickListener(new NewVersionDialog.OkClickListener() {
            @Override
            public void onOkClicked() {
                // Whenever a host activity is known, including the fragment flow, storage
                // permission is requested at runtime. Otherwise an existing grant is only checked
                // against getContext(), and a missing grant just logs the cancellation.
                if (null != mFragmentActivity) {
                    String[] permission = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE};
                    try {
                        RxPermissions rxPermission = new RxPermissions(mFragmentActivity);
                        rxPermission.request(permission)
                                .subscribe(aBoolean -> {
                                    // RxPermissions emits true only when every requested
                                    // permission is granted. On denial the prompt stays open
                                    // behind an explanation dialog, and the quit listener is not
                                    // called.
                                    if (!aBoolean) {
                                        MessageDialogConfig config = new MessageDialogConfig().setContent("您没有开启文件读写权限，无法升级客户端。请到系统设置-应用程序-权限下授权。")
                                                .setBtnText1("我知道了").setCancelable(false);
                                        new DialogHelper<>(DialogStyleUtils.getNoTitleSingleBtnStyleMessageDialog(mFragmentActivity, config), new MessageTemplate())
                                                .setListener1((dialog, view) -> {
                                                            dialog.dismiss();
                                                        }
                                                )
                                                .show(mFragmentActivity);
                                    } else {
                                        clickOkBtn(context, updateInfo, basicDialog);
                                    }
                                });
                    } catch (Exception | Error e) {
                        SystemPrintUtil.out(e.getMessage());
                    }
                } else {
                    if (!checkSDPermission()) { //没有sdcard读写权限，取消升级
                        Rlog.d(TAG, "cancel update version: no sdcard permission");
                    } else {
                        clickOkBtn(context, updateInfo, basicDialog);
                    }
                }
            }
        });
        basicDialog.setCancelClickedListener(new NewVersionDialog.CancelClickedListener() {
            @Override
            public void onCancelClicked() {
                // Declining the update ends the flow for the caller. With level 1 it also opens
                // the exit dialog, so a forced update cannot be skipped.
                isShowingDownload = false;
                if (null != onQuitDownloadListener) {
                    onQuitDownloadListener.quitDownload();
                }
                int updateLevel = updateInfo.getUpdateLevel();
                if (updateLevel == 1) {
                    showCloseAppDialog();
                }
            }
        });
        basicDialog.setCancelable(false);
        String networkType = AbstractNetworkHelper.getCurrentNetworkType(context);
        int updateLevel = updateInfo.getUpdateLevel();
        // Level 1 is a forced update, so its close button is hidden; level 0 gives isShowClose
        // true.
        boolean isShowClose = updateLevel == 1 ? false : true; //强制更新，不需显示x
        // The dialog opens only on the host picked by isUpdateFromActivity, and only if that host
        // is still alive. Otherwise nothing is shown and isShowingDownload stays false.
        if (isUpdateFromActivity && LifeCycleChecker.isActivitySurvival(mFragmentActivity)) {
            isShowingDownload = true;
            DialogUtil.openDialog(mFragmentActivity, basicDialog, basicDialog.getArgumentsBundle("发现新版本", networkType, updateInfo.getPackageSize(), updateInfo.getUpdateContent(), null,
                    "立即更新", isShowClose));
        } else if (!isUpdateFromActivity && LifeCycleChecker.isFragmentSurvival(mParentFragment)) {
            isShowingDownload = true;
            DialogUtil.openDialog(mParentFragment, basicDialog, basicDialog.getArgumentsBundle("发现新版本", networkType, updateInfo.getPackageSize(), updateInfo.getUpdateContent(), null,
                    "立即更新", isShowClose));
        }
    }

    /**
     * Dismisses the prompt only if it is still attached. Each failing guard below resets
     * isShowingDownload and tells the quit listener, so the caller always hears that the flow
     * ended.
     */
    private void clickOkBtn(Context context, UpdateInfo updateInfo, NewVersionDialog basicDialog) {
        if (basicDialog.isAdded()) {
            basicDialog.dismiss();
        }
        if (null == context) {
            FileLogger.log2File("日志记录上下文为空");
            isShowingDownload = false;
            if (null != onQuitDownloadListener) {
                onQuitDownloadListener.quitDownload();
            }
            return;
        }
        if (null == updateInfo) {
            ToastHelper.show("安装包信息出错啦！");
            isShowingDownload = false;
            if (null != onQuitDownloadListener) {
                onQuitDownloadListener.quitDownload();
            }
            return;
        }
        if (TextUtils.isEmpty(updateInfo.getDownloadUrl())) {
            ToastHelper.show("安装包的下载地址出错啦！");
            isShowingDownload = false;
            if (null != onQuitDownloadListener) {
                onQuitDownloadListener.quitDownload();
            }
            return;
        }
        showDownloadDialog(updateInfo);
    }

    public interface OnDownloadDoneListener {
        void downloadDone(long startTime, long endTime, long byteSize, boolean success, String failReason);
    }

    public interface OnQuitDownloadListener {
        void quitDownload();
    }

    /**
     * Restarts the last download only when the downloader reports it was cancelled, which is the
     * network helper's pause. It also needs a saved path, URL and listener, so it does nothing
     * before startDownload has run.
     */
    private void continueDownload() {
        if (null == mApkDownloader) {
            return;
        }
        if (!mApkDownloader.isDownloadCancelled()) {//只有当前点击了暂停按钮才开始继续上次的下载
            return;
        }
        if (null == saveApkPath) {
            return;
        }
        if (null == downloadUrl) {
            return;
        }
        if (null == downloadListener) {
            return;
        }
        mApkDownloader.startDownload(downloadUrl, saveApkPath, downloadListener);
    }

    /**
     * Called before each new download dialog so continueDownload cannot restart an earlier
     * attempt's URL before startDownload stores new values.
     */
    private void resetContinueDownloadParams() {
        saveApkPath = null;
        downloadUrl = null;
        downloadListener = null;
    }

    private void showDownloadDialog(final UpdateInfo updateInfo) {
        resetContinueDownloadParams();
        final VersionDownloadDialog downloadDialog = new VersionDownloadDialog();
        // The network helper lives as long as the dialog: it starts watching connectivity in
        // onCreate and stops in onDestroy. It uses the callback below to pause or resume the
        // download.
        final VerNetworkHelper verNetworkHelper = new VerNetworkHelper(downloadDialog);
        downloadDialog.setDialogLifeCycleListener(new VersionDownloadDialog.DialogLifeCycleListener() {

            @Override
            public void onCreate() {
                FragmentActivity context = getContext();
                if (null == context) {
                    return;
                }
                verNetworkHelper.onStart(context);
            }

            @Override
            public void onDestroy() {
                verNetworkHelper.onStop();
            }
        });
        verNetworkHelper.setDownloadActionCallback(new VerNetworkHelper.DownloadActionCallback() {

            @Override
            public void startDownload() {
                Rlog.d(VerNetworkHelper.class.getSimpleName(), "继续下载");
                continueDownload();
            }

            @Override
            public void stopDownload() {
                Rlog.d(VerNetworkHelper.class.getSimpleName(), "暂停下载");
                // Cancels only a running download, so repeated network-loss events do not cancel
                // twice.
                if (null != mApkDownloader && !mApkDownloader.isDownloadCancelled()) {
                    mApkDownloader.cancelDownload();
                }
            }

        });
        downloadDialog.setActionClickListener(new VersionDownloadDialog.ActionClickListener() {
            @Override
            public void onCancelClicked() {
                // A manual cancel is reported as a failed download with the bytes received so far
                // and the reason "手动取消".
                long endTime = System.currentTimeMillis();
                if (null != onDownloadDoneListener) {
                    onDownloadDoneListener.downloadDone(downloadStartTime, endTime, downloadSize[0], false, "手动取消");
                }
                isShowingDownload = false;
                if (null != onQuitDownloadListener) {
                    onQuitDownloadListener.quitDownload();
                }
                Activity context = getContext();
                if (null != context) {
                    SPUtils.put(context, "Crash", " ");
                }
                if (null != mApkDownloader) {
                    // This also marks the downloader as cancelled, the state continueDownload
                    // treats as paused.
                    mApkDownloader.cancelDownload();//通过此方法取消下载任务
                }

                int updateLevel = updateInfo.getUpdateLevel();
                if (updateLevel == 1) {
                    showCloseAppDialog();
                }
            }

            @Override
            public void onContinueClicked() {
                // Stops the helper's countdown first. If the last network seen was Wi-Fi and the
                // current one is not, for example "Wi-Fi" then a mobile type, a data-usage tip is
                // shown instead of resuming. Otherwise the continue button is hidden and the
                // helper resumes.
                verNetworkHelper.cancelNetCheckCountDownTime();
                Context context = getContext();
                if (null != mApkDownloader && null != context) {
                    if (NetworkUtil.isNetworkAvailable(context.getApplicationContext())) {//判断网络是否可用
                        String networkType = AbstractNetworkHelper.getCurrentNetworkType(context.getApplicationContext());
                        Rlog.d("VerNetworkHelper", "上一次连接的网络类型为" + verNetworkHelper.getNetworkType());
                        if (verNetworkHelper.getNetworkType() != null && "Wi-Fi".equals(verNetworkHelper.getNetworkType()) && !"Wi-Fi".equals(networkType)) { //从Wi-Fi切换到非Wi-Fi网络，提示流量
                            verNetworkHelper.showFlowTipDialog(networkType);
                        } else {
                            downloadDialog.setBtnContinueVisible(false); //当前下载流程启动后，继续按钮不可用
                            verNetworkHelper.handleNetWorkAvailable();
                        }
                    } else {
                        ToastHelper.show("网络异常，请您检查网络后再重试。");
                    }
                }
            }
        });

        int updateLevel = updateInfo.getUpdateLevel();
        // Level 1 gives isForce true, so the download dialog is opened without its cancel option
        // (!isForce).
        boolean isForce = updateLevel == 1 ? true : false;
        boolean startDownload = false;
        if (isUpdateFromActivity && LifeCycleChecker.isActivitySurvival(mFragmentActivity)) {
            String networkType = AbstractNetworkHelper.getCurrentNetworkType(mFragmentActivity.getApplicationContext());
            DialogUtil.openDialog(mFragmentActivity, downloadDialog, downloadDialog.getArgumentsBundle(networkType, updateInfo.getPackageSize(), !isForce));
            startDownload = true;
        } else if (!isUpdateFromActivity && LifeCycleChecker.isFragmentSurvival(mParentFragment)) {
            String networkType = "";
            if (null != mParentFragment.getContext()) {
                networkType = AbstractNetworkHelper.getCurrentNetworkType(mParentFragment.getContext().getApplicationContext());
            }
            DialogUtil.openDialog(mParentFragment, downloadDialog, downloadDialog.getArgumentsBundle(networkType, updateInfo.getPackageSize(), !isForce));
            startDownload = true;
        }
        // The download starts only if the dialog was actually opened on a live host, so a dead
        // host means no download at all.
        if (startDownload) {
            startDownload(updateInfo.getDownloadUrl(), updateInfo.getSavePath(), downloadDialog);
        }
    }

    /**
     * Confirming finishes every activity in ActivityStackMgr and then ends the process with
     * System.exit(0). The dialog is not cancelable, so the user cannot go back to the app.
     */
    private void showCloseAppDialog() {
        BasicDialog basicDialog = new BasicDialog();
        basicDialog.setOkClickListener(() -> {
            ActivityStackMgr.getInstance().finishAllActivities();
            System.exit(0);
        });
        basicDialog.setTitleBold(true);
        basicDialog.setCancelable(false);
        if (isUpdateFromActivity && LifeCycleChecker.isActivitySurvival(mFragmentActivity)) {
            DialogUtil.openDialog(mFragmentActivity, basicDialog,
                    basicDialog.getArgumentsBundle(11, "提示",
                            AppBuildConfig.appName + "即将退出！", null, null, "确定", null));
        } else if (!isUpdateFromActivity && LifeCycleChecker.isFragmentSurvival(mParentFragment)) {
            DialogUtil.openDialog(mParentFragment, basicDialog,
                    basicDialog.getArgumentsBundle(11, "提示",
                            AppBuildConfig.appName + "即将退出！", null, null, "确定", null));
        }
    }

    /**
     * Used on a successful download. It tells the caller the flow has ended before closing the
     * dialog, and the dialog is dismissed only while its host is alive.
     */
    private void dismissDownloadDialog(VersionDownloadDialog downloadDialog) {
        isShowingDownload = false;
        if (null != onQuitDownloadListener) {
            onQuitDownloadListener.quitDownload();
        }
        if (isUpdateFromActivity && LifeCycleChecker.isActivitySurvival(mFragmentActivity)) {
            if (null != downloadDialog) {
                downloadDialog.dismiss();
            }
        } else if (!isUpdateFromActivity && LifeCycleChecker.isFragmentSurvival(mParentFragment)) {
            if (null != downloadDialog) {
                downloadDialog.dismiss();
            }
        }
    }

    /**
     * 下载apk，下载成功后安装
     *
     * @param updateUrl      下载地址
     * @param downloadPath   保存路径，为空时使用默认路径
     * @param downloadDialog 下载进度对话框
     */
    public void startDownload(String updateUrl, String downloadPath, final VersionDownloadDialog downloadDialog) {
        // One FileDownloader is created lazily and reused, so its cancelled state carries across
        // pause and resume calls.
        if (null == mApkDownloader) {
            mApkDownloader = new FileDownloader();
        }
        downloadUrl = updateUrl;
        Rlog.d(TAG, "startDownload: " + downloadUrl);
        // An empty or null path falls back to the default. For example, "" gives DOWNLOAD_APK_DIR
        // + "ChengBao_update.apk".
        if (TextUtils.isEmpty(downloadPath)) {
            saveApkPath = DOWNLOAD_APK_DIR + DOWNLOADED_APK_NAME;
        } else {
            saveApkPath = downloadPath;
        }

        // 先判断本地是否存在此软件包,如果存在,则先删除
        try {
            File updateFile = new File(saveApkPath);
            // A directory at the save path stops here, before any listener is stored, so nothing
            // is downloaded and no callback fires.
            if (updateFile.isDirectory()) {
                Rlog.d(TAG, "save path is directory, cancel download");
                return;
            }
            // An old file is deleted so a previous APK is never installed in place of the new one.
            // If there is no file, the parent folders are created. Any exception here is printed
            // and the download still goes ahead.
            if (updateFile.exists()) {
                Rlog.d(TAG, "check file: " + DOWNLOADED_APK_NAME + " already exists, delete it");
                updateFile.delete();
            } else {
                if (null != updateFile.getParentFile()) {
                    updateFile.getParentFile().mkdirs();
                }
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }

        downloadStartTime = System.currentTimeMillis();
        downloadSize = new long[1];
        downloadListener = new DownloadListener() {
            @Override
            public void onDownloadStart(long totalSize) {
                Rlog.d(TAG, "apk download start...");
                if (null != downloadDialog) {
                    if (null != downloadDialog.getProgressBar()) {
                        // The progress bar works in int units, so the byte total is cast to int
                        // for its maximum.
                        downloadDialog.getProgressBar().setMax((int) totalSize);
                    }
                }
            }

            @Override
            public void onDownloadProgress(long currentSize, long totalSize) {
                Rlog.d(TAG, "apk onDownloadProgress current..." + currentSize);
                // The latest byte count is saved for the done and cancel reports. The bar itself
                // is updated only while the dialog is attached and visible.
                downloadSize[0] = currentSize;
                if (null != downloadDialog) {
                    if (downloadDialog.isAdded() && downloadDialog.isVisible()) {
                        downloadDialog.getProgressBar().setProgress((int) currentSize);
                    }
                }
            }

            @Override
            public void onDownloadDone(boolean success, Throwable error) {
                long endTime = System.currentTimeMillis();
                if (null != onDownloadDoneListener) {
                    // A null error is reported with an empty reason string.
                    onDownloadDoneListener.downloadDone(downloadStartTime, endTime, downloadSize[0], success, error != null ? error.getLocalizedMessage() : "");
                }
                if (success) {
                    Rlog.d(TAG, "apk download success...");
                    dismissDownloadDialog(downloadDialog);// 关闭下载对话框
                    // Installs from saveApkPath, the path this download was written to.
                    installApk(saveApkPath);// 安装APK
                } else {
                    // Only an HTTP failure whose message contains 404 or 502 gets a toast; other
                    // failures are only logged. The download dialog stays open in both cases.
                    if ((error instanceof retrofit2.HttpException) && (error.getMessage().contains("404") || error.getMessage().contains("502"))) {
                        Activity context = getContext();
                        if (null != context) {
                            ToastHelper.show(context.getResources().getString(R.string.version_download_client_failed_dialog));
                        }
                    }
                    if (null != error) {
                        Rlog.d(TAG, "apk download failed..." + error.getLocalizedMessage());
                    }
                }

            }
        };
        mApkDownloader.startDownload(updateUrl, saveApkPath, downloadListener);


    }

    /**
     * Logs the downloaded file's MD5 digest. Any read error is printed and does not stop the
     * install.
     */
    private void printMD5(String savePath) {
        try {
            String md5 = FileUtils.getFileMD5(new File(savePath));
            Rlog.e(TAG, "apk md5: " + md5);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * 安装APK文件
     */
    private void installApk(String savePath) {
        // Installs only if the file exists and the current host is alive, passing
        // AppBuildConfig.authority to ApkUtil. Otherwise nothing happens, and exceptions are
        // printed.
        printMD5(savePath);
        File apkFile = new File(savePath);
        try {
            if (apkFile.exists()) {
                if (isUpdateFromActivity && LifeCycleChecker.isActivitySurvival(mFragmentActivity)) {
                    ApkUtil.installApk(mFragmentActivity, AppBuildConfig.authority, apkFile);
                } else if (!isUpdateFromActivity && LifeCycleChecker.isFragmentSurvival(mParentFragment)) {
                    ApkUtil.installApk(mParentFragment.getActivity(), AppBuildConfig.authority, apkFile);
                }
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }

    }

    /**
     * Returns the live host activity for the current mode, or null when that host is gone or was
     * cleared by cancelVersionUpdate.
     */
    private FragmentActivity getContext() {
        if (isUpdateFromActivity && LifeCycleChecker.isActivitySurvival(mFragmentActivity)) {
            return mFragmentActivity;
        } else if (!isUpdateFromActivity && LifeCycleChecker.isFragmentSurvival(mParentFragment)) {
            return mParentFragment.getActivity();
        } else {
            return null;
        }
    }


    private boolean checkSDPermission() {
        return Permission.canReadWriteSDCard(getContext());
    }

    /**
     * Re-runs the install for the last saved path. Before any download has stored a path it does
     * nothing.
     */
    public void installApk() {
        if (!TextUtils.isEmpty(saveApkPath)) {
            installApk(saveApkPath);
        }
    }

    /**
     * Drops only the current host reference. A download in progress is not cancelled, but later
     * dialogs and installs find no live host and are skipped.
     */
    public void cancelVersionUpdate() {
        if (isUpdateFromActivity) {
            mFragmentActivity = null;
        } else {
            mParentFragment = null;
        }
    }
}
