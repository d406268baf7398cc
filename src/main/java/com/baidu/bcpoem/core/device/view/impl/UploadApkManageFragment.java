/*
 * Shows the APKs stored in the local database as a two-group expandable list, with installed apps
 * in group 0 and not-installed ones in group 1, and lets the user tick entries for upload.
 * inflateView must add the two group labels before initData runs. initData binds each label to its
 * list in childMap, shows the adapter, then loads and splits the database rows on a single worker
 * thread. The worker posts message codes to mDataHandler, and handleMessage uses them to hide the
 * loading overlay and refresh the adapter. When a local app scan is requested, a broadcast on scan
 * completion triggers notifyDataChange, which merges fresh rows into the same lists.
 */
package com.baidu.bcpoem.core.device.view.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment2;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.utils.HanziToPinYin;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.activity.UploadManageActivity;
import com.baidu.bcpoem.core.device.adapter.ApkManageAdapter;
import com.baidu.bcpoem.core.home.service.UserPkgReaderService;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 设备-应用上传
 */

public class UploadApkManageFragment extends BaseMvpFragment2<AbsPresenter> implements BaseOuterHandler.IMsgCallback {

    public static final String PAD_UPLOAD_URL = "padUpLoadUrl";

    /**
     * Message codes handled in handleMessage: SHOW_DATA hides the loading icon, UPDATE_DATA
     * refreshes the adapter, and HIDE_LOADING hides the loading overlay.
     */
    public static final int SHOW_DATA = 1020;
    public static final int UPDATE_DATA = 1022;
    public static final int HIDE_LOADING = 1023;

    @BindView(R.id.expandable_list_view)
    public ExpandableListView mListView;
    @BindView(R.id.loading_data)
    public ImageView mLoadingDataIcon;
    @BindView(R.id.base_load_layout)
    public FrameLayout loadLayout;

    public ApkManageAdapter adapter;

    /**
     * Maps each group label in parentList to the live list shown under it. The adapter receives
     * this map once, so the lists are cleared and refilled in place rather than replaced.
     */
    public ConcurrentHashMap<String, CopyOnWriteArrayList<UploadApkEntity>> childMap = new ConcurrentHashMap<>();
    /**
     * Group labels in display order. Index 0 is the installed group and index 1 the not-installed
     * group, and initData relies on that order.
     */
    public CopyOnWriteArrayList<String> parentList = new CopyOnWriteArrayList<>();

    public BaseOuterHandler<UploadApkManageFragment> mDataHandler;
    /**
     * 安装包list
     */
    public List<UploadApkEntity> apkBeans;
    /**
     * 已安装的应用
     */
    public CopyOnWriteArrayList<UploadApkEntity> installedList = new CopyOnWriteArrayList<>();
    /**
     * 未安装的应用
     */
    public CopyOnWriteArrayList<UploadApkEntity> unInstalledList = new CopyOnWriteArrayList<>();

    /**
     * 是否清空CHECK
     */
    public boolean isClearing = false;
    /**
     * 是否扫描本地应用
     */
    public boolean notifyScanLocalApp = false;

    public UploadManageActivity activity;
    /**
     * A single worker thread, so an initData load and a later notifyDataChange merge run one after
     * the other instead of changing the lists at the same time.
     */
    public final ExecutorService executorService = Executors.newSingleThreadExecutor();

    @Override
    public AbsPresenter initPresenter() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_fragment_upload_apk;
    }

    {
        // Created at construction so the handler exists before any worker task can post to it.
        // onDestroy sets it to null to stop later posts.
        mDataHandler = new BaseOuterHandler<>(this);
    }

    private boolean isChinese(char c) {
        // True for chars in the CJK Unified Ideographs range U+4E00 to U+9FA5. The comparator
        // applies it to the first char of a name.
        return c >= 0x4e00 && c <= 0x9fa5;
    }


    /**
     * Returns the checked entries, not-installed first and then installed, and attaches a File
     * built from each entry's APK path. contains() uses the entity's equals, so an entry equal to
     * one already taken is skipped. With n entries the scan is O(n²).
     */
    public List<UploadApkEntity> getUploadFileList() {
        List<UploadApkEntity> fileList = new ArrayList<>();
        Rlog.d("repetitionUpFile", "getUploadFileList");
        for (UploadApkEntity bean : unInstalledList) {
            if (bean.isChecked() && !fileList.contains(bean)) {
                bean.setFile(new File(bean.getApkPath()));
                fileList.add(bean);
            }
        }
        Rlog.d("repetitionUpFile", "likeList+unInstalledList fileList SIZE:" + fileList.size());
        for (UploadApkEntity bean : installedList) {
            if (bean.isChecked() && !fileList.contains(bean)) {
                bean.setFile(new File(bean.getApkPath()));
                fileList.add(bean);
            }
        }
        Rlog.d("repetitionUpFile", "likeList+unInstalledList+installedList fileList SIZE:" + fileList.size());
        return fileList;
    }

    public void setAllApkCheckFalse() {
        // While a pass is running, the flag makes any further call return without doing anything.
        if (!isClearing) {
            isClearing = true;
            for (UploadApkEntity bean : unInstalledList) {
                if (bean.isChecked()) {
                    bean.setChecked(false);
                }
            }
            for (UploadApkEntity bean : installedList) {
                if (bean.isChecked()) {
                    bean.setChecked(false);
                }
            }
            isClearing = false;
        }
    }

    private void initData() {
        // Clearing in place keeps the same list objects that the adapter already holds through
        // childMap.
        installedList.clear();
        unInstalledList.clear();
        // parentList.get(0) and get(1) throw if inflateView has not yet added the two labels.
        childMap.put(parentList.get(0), installedList);
        childMap.put(parentList.get(1), unInstalledList);
        // The adapter is shown with empty groups first. Rows appear once the worker posts
        // UPDATE_DATA.
        showData();
        if (activity != null) {
            activity.setUploadButtonState();
        }
        executorService.execute(() -> {
            apkBeans = DataManager.instance().dbFetcher().getAllUpApkList(
                    getActivity());
            if (apkBeans == null) {
                // If a local scan is pending, the overlay stays up until notifyDataChange runs
                // after the scan broadcast.
                if (mDataHandler != null && !notifyScanLocalApp) {
                    mDataHandler.sendEmptyMessage(HIDE_LOADING);
                }
                return;
            }
            Rlog.d("allApk", "initData apkBeans:" + apkBeans.size());
            for (int i = 0; i < apkBeans.size(); i++) {
                UploadApkEntity bean = apkBeans.get(i);
                // A getIsInstall() of 0 puts a row in the installed group, and any other value
                // sends it to the not-installed group. Null rows are skipped, and rows with an
                // empty package name are left out of both groups.
                if (bean != null && bean.getIsInstall() == 0) {
                    if (!TextUtils.isEmpty(bean.getApkPackageName())) {
                        installedList.add(bean);
                    }
                    Rlog.d("allApk", "installedList:" + installedList.size());
                    // The list is re-sorted after each add: it is copied into an array, sorted,
                    // then written back slot by slot with set, so its size stays the same.
                    // Example: [b, c] plus a gives [b, c, a], which becomes [a, b, c].
                    if (installedList.size() >= 2) {
                        List<UploadApkEntity> currentDownloadList = Arrays.asList(installedList.toArray(new UploadApkEntity[installedList.size()]));
                        Collections.sort(currentDownloadList, new ComparatorValues());
                        for (int k = 0; k < currentDownloadList.size(); k++) {
                            installedList.set(k, currentDownloadList.get(k));
                        }
                    }
                } else {
                    if (bean != null) {
                        if (!TextUtils.isEmpty(bean.getApkPackageName())) {
                            Rlog.d("allApk", "-----add:" + bean.getApkPackageName());
                            unInstalledList.add(bean);
                        }
                    }
                    Rlog.d("allApk", "unInstalledList:" + unInstalledList.size());
                }
            }
            if (mDataHandler != null) {
                if (!notifyScanLocalApp) {
                    mDataHandler.sendEmptyMessage(HIDE_LOADING);// 扫描本地应用时，等扫描完成后再隐藏
                }
                mDataHandler.sendEmptyMessage(UPDATE_DATA);
            }
        });
    }

    /**
     * 应用变化时重新检查一遍
     */
    private void notifyDataChange() {
        // Merges a fresh database read into the existing lists instead of clearing them. Rows stay
        // visible while the merge runs, and ticked entries that are not replaced keep their check
        // state.
        executorService.execute(() -> {
            // 更新遍历新安装列表
            apkBeans = DataManager.instance().dbFetcher().getAllUpApkList(
                    getActivity());
            if (apkBeans == null) {
                return;
            }
            Rlog.d("allApk", "initData apkBeans:" + apkBeans.size());
            for (int i = 0; i < apkBeans.size(); i++) {
                UploadApkEntity bean = apkBeans.get(i);
                if (bean != null && bean.getIsInstall() == 0) {
                    // 已安装应用
                    if (!TextUtils.isEmpty(bean.getApkPackageName())) {
                        // 已安装列表，应用有更新则把最新的放进去
                        boolean isHaveInInstalledList = false;
                        // Installed rows are matched by package name, and a match replaces the old
                        // entry with the newer row for that package.
                        for (int j = 0; j < installedList.size(); j++) {
                            if (TextUtils.equals(installedList.get(j).getApkPackageName(), bean.getApkPackageName())) {
                                isHaveInInstalledList = true;
                                installedList.set(j, bean);
                                break;
                            }
                        }
                        if (!isHaveInInstalledList) {
                            installedList.add(bean);
                        }
                    }
                    Rlog.d("allApk", "installedList:" + installedList.size());
                    if (installedList.size() >= 2) {
                        List<UploadApkEntity> currentDownloadList = Arrays.asList(installedList.toArray(new UploadApkEntity[installedList.size()]));
                        Collections.sort(currentDownloadList, new ComparatorValues());
                        // Here the sorted copy replaces the contents through clear and addAll,
                        // unlike the set loop in initData.
                        installedList.clear();
                        installedList.addAll(currentDownloadList);
                    }
                } else {
                    if (bean != null) {
                        if (!TextUtils.isEmpty(bean.getApkPackageName())) {
                            Rlog.d("allApk", "-----add:" + bean.getApkPackageName());
                            boolean isHaveInUnInstalledList = false;
                            for (int j = 0; j < unInstalledList.size(); j++) {
                                // Not-installed rows are matched by APK path, so two files of the
                                // same package both stay listed.
                                if (TextUtils.equals(unInstalledList.get(j).getApkPath(), bean.getApkPath())) {
                                    isHaveInUnInstalledList = true;
                                    unInstalledList.set(j, bean);
                                    break;
                                }
                            }
                            if (!isHaveInUnInstalledList) {
                                unInstalledList.add(bean);
                            }
                        }
                    }
                    Rlog.d("allApk", "unInstalledList:" + unInstalledList.size());
                }
            }
            if (mDataHandler != null) {
                // Unlike initData, this path hides the overlay unconditionally, because it runs at
                // the end of a scan.
                mDataHandler.sendEmptyMessage(HIDE_LOADING);
                mDataHandler.sendEmptyMessage(UPDATE_DATA);
            }
        });
    }

    private void showData() {
        // The adapter is built once around childMap and parentList, and later calls only refresh
        // it. Ticking a checkbox asks the activity to update its upload button.
        if (adapter == null) {
            adapter = new ApkManageAdapter(childMap, parentList, mContext);
            adapter.setOnCheckBoxClickListener(() -> {
                if (activity != null) {
                    activity.setUploadButtonState();
                }
            });
            mListView.setAdapter(adapter);
            // Only the installed group is expanded at first.
            mListView.expandGroup(0);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SHOW_DATA:
                mLoadingDataIcon.setVisibility(View.GONE);
                break;
            case UPDATE_DATA:
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            case HIDE_LOADING:
                if (loadLayout != null) {
                    loadLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void inflateView(View view) {
        if (getActivity() != null) {
            // This extra from the launching activity decides two things: whether a local app scan
            // is started, and whether the first load keeps the overlay visible.
            notifyScanLocalApp = getActivity().getIntent().getBooleanExtra("notifyScanLocalApp", false);
        }
        mListView.setDivider(null);
        mListView.setChildDivider(null);
        mListView.setGroupIndicator(null);
        // The labels must be added before initData, which maps them by index.
        parentList.add("已安装");
        parentList.add("未安装");
        // The cast throws ClassCastException if the host is any other activity type.
        activity = (UploadManageActivity) getActivity();
        loadLayout.setVisibility(View.VISIBLE);
        // The overlay consumes every touch, so the list beneath cannot be used while loading.
        loadLayout.setOnTouchListener(UploadApkManageFragment::consumeTouchEvent);
        initData();
        try {
            // Registered on the application context, so onDestroy unregisters it explicitly. It
            // holds the fragment only weakly.
            userPkgReaderReceiver = new UserPkgReaderReceiver(UploadApkManageFragment.this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.baidu.oem.ACTION_READ_USER_PKG_COMPLETE");
            SingletonHolder.application.registerReceiver(userPkgReaderReceiver, intentFilter);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        if (notifyScanLocalApp) {
            try {
                if (getActivity() != null) {
                    // The service is started after the receiver is registered, so its completion
                    // broadcast cannot arrive before anything is listening.
                    getActivity().startService(new Intent(getActivity(), UserPkgReaderService.class));
                }
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (userPkgReaderReceiver != null) {
                SingletonHolder.application.unregisterReceiver(userPkgReaderReceiver);
                userPkgReaderReceiver = null;
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        try {
            // shutdownNow also interrupts a running load and drops any queued task.
            executorService.shutdown();
            executorService.shutdownNow();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        if (mDataHandler != null) {
            // Pending messages are removed and the handler is nulled, so worker tasks that check
            // it stop posting.
            mDataHandler.removeCallbacksAndMessages(null);
            mDataHandler = null;
        }
    }

    public void refreshPage() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Always returns true, which marks every touch on the overlay as handled.
     */
    public static boolean consumeTouchEvent(View v, MotionEvent event) {
        return true;
    }

    /**
     * 按名称首字母排序，中文名排在后面
     */
    public class ComparatorValues implements Comparator<UploadApkEntity> {
        /**
         * Private, so instances are created only inside this fragment. Being an inner class lets
         * compare call isChinese.
         */
        private ComparatorValues() {}

        /**
         * Compares only the first char of each trimmed name. Non-CJK names come before CJK names.
         * Two CJK names are compared by the first letter of their pinyin, and an empty pinyin goes
         * first. Equal first letters return 0, and Collections.sort is stable, so such entries
         * keep their earlier order.
         */
        @Override
        public int compare(UploadApkEntity appInfo, UploadApkEntity appInfo2) {
            String str = appInfo.getApkName().trim();
            String str2 = appInfo2.getApkName().trim();
            char chinese = str.charAt(0);
            char chinese2 = str2.charAt(0);
            if (isChinese(chinese) && isChinese(chinese2)) {
                String strPinYin = HanziToPinYin.getPingYin(str);
                String str2PinYin = HanziToPinYin.getPingYin(str2);
                if (strPinYin.isEmpty() && str2PinYin.isEmpty()) {
                    return 0;
                } else if (strPinYin.isEmpty() && !str2PinYin.isEmpty()) {
                    return -1;
                } else if (!strPinYin.isEmpty() && str2PinYin.isEmpty()) {
                    return 1;
                }
                int compareStrongCode = strPinYin.toLowerCase(Locale.CHINA).charAt(0) - str2PinYin.toLowerCase(Locale.CHINA).charAt(0);
                if (compareStrongCode > 0) {
                    return 1;
                } else if (compareStrongCode < 0) {
                    return -1;
                }
                return 0;
            } else if (isChinese(chinese) && !isChinese(chinese2)) {
                return 1;
            } else if (!isChinese(chinese) && isChinese(chinese2)) {
                return -1;
            }
            // Case-insensitive first-letter difference. Example: "apple" vs "Banana" gives 'a' -
            // 'b' = -1, so apple sorts first.
            int compareStrongCode = appInfo.getApkName().trim().toLowerCase(Locale.CHINA).charAt(0) - appInfo2.getApkName().trim().toLowerCase(Locale.CHINA).charAt(0);
            if (compareStrongCode > 0) {
                return 1;
            } else if (compareStrongCode < 0) {
                return -1;
            }
            return 0;
        }
    }

    /**
     * Static with a weak reference, so the receiver registered on the application does not keep a
     * destroyed fragment alive. When the reference has been cleared, onReceive does nothing.
     */
    public static class UserPkgReaderReceiver extends BroadcastReceiver {

        public final WeakReference<UploadApkManageFragment> weakReference;

        public UserPkgReaderReceiver(UploadApkManageFragment fragment) {
            weakReference = new WeakReference<>(fragment);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            UploadApkManageFragment fragment = weakReference.get();
            if (fragment == null) {
                return;
            }
            // Only the package-read-complete action triggers a merge.
            if (TextUtils.equals(intent.getAction(), "com.baidu.oem.ACTION_READ_USER_PKG_COMPLETE")) {
                fragment.notifyDataChange();
            }
        }
    }

    public UserPkgReaderReceiver userPkgReaderReceiver;

}
