/*
 * Lets the user pick local files with certain suffixes and start uploading them to one or more
 * devices. In AllFile mode it browses folders from the external storage root one level at a time;
 * in OneDayFile mode it recursively collects matching files changed in the last 24 hours. onCreate
 * reads the device list from the intent bean, or from the global batch list when the bean has
 * none, and splits it into two id lists. Row clicks add or remove files in DeviceDataHolder's
 * selection, and the holder's count and size drive the upload button. Upload passes the selection
 * and the handler to UploadHelper; handleMessage then opens the uploading list, refreshes the page
 * or reports an over-size upload.
 */
package com.baidu.bcpoem.core.device.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;
import com.baidu.bcpoem.base.uibase.manager.WrapContentLinearLayoutManager;
import com.baidu.bcpoem.base.utils.HanziToPinYin;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileEntity;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.dialog.LoadingDialog;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.DeviceDataHolder;
import com.baidu.bcpoem.core.device.adapter.FileManagementAdapter;
import com.baidu.bcpoem.core.device.bean.FileMangePageBean;
import com.baidu.bcpoem.core.device.global.DeviceGlobalDataHolder;
import com.baidu.bcpoem.core.device.helper.UploadHelper;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.FileSizeUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.LoadingUtils;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 文件管理
 *
 */
public class UploadFileManageActivity extends BaseLayoutActivity implements BaseOuterHandler.IMsgCallback {

    /**
     * Message codes read by handleMessage: refresh after the selection is cleared, open the
     * uploading list, and report an upload that is too large.
     */
    public static final int CALL_REFRESH_PAGE = 2;
    public static final int CALL_UPLOAD_ACTIVITY = 1;
    public static final int CALL_UPLOAD_OVER_PROOF = 4;

    @BindView(R.id.cb_auto_install)
    public CheckBox cbAutoInstall;
    @BindView(R.id.ll_auto_install)
    public LinearLayout llAutoInstall;
    @BindView(R.id.ll_back_bar)
    public LinearLayout llBackBar;
    @BindView(R.id.ll_load_empty)
    public LinearLayout llLoadEmpty;
    @BindView(R.id.list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.upload_apk)
    public TextView mBtnUpload;
    @BindView(R.id.tv_up_file_size)
    public TextView tvUpFileSize;
    @BindView(R.id.tv_hint)
    public TextView tvHint;
    @BindView(R.id.rl_loadLayout)
    public RelativeLayout mLoadLayout;
    @BindView(R.id.pb_load_gif)
    public AVLoadingIndicatorView mLoadGifView;
    @BindView(R.id.tv_load)
    public TextView mLoadTv;

    /**
     * Intent key for the whole FileMangePageBean; getStartIntent writes it and onCreate reads it
     * back under the same key.
     */
    public static final String FILE_PAGER_BEAN = "padCode";

    public FileManagementAdapter mAdapter;
    public List<UploadFileEntity> upFileBeanList = new ArrayList<>();//用于适配器，绘制页面
    /**
     * Holds the raw directory listing between the io-thread sort and the main-thread row building
     * in sortList.
     */
    public List<File> fileSortingList = new ArrayList<>();//排序专用列表
    /**
     * Start point for both modes; the back bar refuses to climb above this path.
     */
    public String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Folder currently shown in AllFile mode; the back bar loads its parent.
     */
    public File mFile;
    public LoadingUtils loadingUtils;
    /**
     * Device ids split by unionType: 1 goes to pad39Codes, any other value to padOemCodes. Both
     * lists are passed to UploadingListActivity.
     */
    public ArrayList<String> padOemCodes = new ArrayList<>();
    public ArrayList<String> pad39Codes = new ArrayList<>();
    public DbFetcher dbFetcher;
    public DeviceDataHolder deviceDataHolder;
    /**
     * Blocks a second directory load while sortList is still running. It is cleared on success, on
     * error, and when a listing comes back null.
     */
    public boolean isScanning = false;
    public LoadingDialog loadingDialog = new LoadingDialog();
    public FileMangePageBean fileMangePageBean;
    public List<GroupPadDetailBean> padBeans;
    public BaseOuterHandler<UploadFileManageActivity> handler = new BaseOuterHandler<UploadFileManageActivity>(this);
    public List<UploadApkEntity> fileList = new ArrayList<>();
    /**
     * Taken from DeviceDataHolder in onCreate and keyed by file path; overallIsChecked uses it to
     * restore earlier picks when rows are rebuilt.
     */
    public Map<String, UploadFileEntity> fileCheckedList;//去重专用Map
    /**
     * 24 hours in milliseconds: 1000*60*60*24 = 86,400,000. The L suffix makes the product a long.
     */
    public static final Long ONE_DAY = 1000 * 60 * 60 * 24L;

    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_file_manage;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "文件");
        loadingUtils = new LoadingUtils(mLoadLayout, null, mLoadTv, mLoadGifView, "") {
            @Override
            public void onSuccess() {
            }
        };
        dbFetcher = DataManager.instance().dbFetcher();

        deviceDataHolder = DeviceDataHolder.instance();
        fileCheckedList = deviceDataHolder.getCheckedUpFileList();
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // If the extra is missing this is null, and the getPadBeans call below throws; the catch
        // then ends the activity.
        fileMangePageBean = (FileMangePageBean) getIntent().getSerializableExtra(FILE_PAGER_BEAN);

        try {
            if (fileMangePageBean.getPadBeans() != null) {
                padBeans = fileMangePageBean.getPadBeans();
            } else {
                padBeans = DeviceGlobalDataHolder.instance().getBatchOpDeviceBean();
            }

            if (padBeans != null) {
                for (int i = 0; i < padBeans.size(); i++) {
                    // unionType 1 marks the pad39 group; every other value, including 0, falls
                    // into the OEM list.
                    if (padBeans.get(i).getUnionType() == 1) {
                        pad39Codes.add(padBeans.get(i).getPadId());
                    } else {
                        padOemCodes.add(padBeans.get(i).getPadId());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading the bean or the device list finishes the activity before
            // the adapter exists. The code below therefore never runs with half-filled id lists.
            SystemPrintUtil.out(e.getMessage());
            finish();
            return;
        }

        // The adapter starts on upFileBeanList, which sortList and scanFiles fill in place before
        // calling notifyDataSetChanged.
        mAdapter = new FileManagementAdapter(mContext, upFileBeanList);
        mRecyclerView.setAdapter(mAdapter);
        initListeners();
        // Page type picks the mode. AllFile shows the back bar and lists the root folder,
        // OneDayFile hides it and scans recursively, and any other value leaves the list empty.
        if ("AllFile".equals(fileMangePageBean.getPageType())) {//所有文件
            llBackBar.setVisibility(View.VISIBLE);
            getFileDir(rootPath);
        } else if ("OneDayFile".equals(fileMangePageBean.getPageType())) {// 最近一天文件
            llBackBar.setVisibility(View.GONE);
            getRecentlyADayFileList(rootPath);
        }
    }

    /**
     * Builds the launch intent. The bean goes in as Serializable under FILE_PAGER_BEAN, which is
     * the key onCreate reads.
     */
    public static Intent getStartIntent(Context context, FileMangePageBean mPagerData) {
        Intent i = new Intent(context, UploadFileManageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(FILE_PAGER_BEAN, mPagerData);
        i.putExtras(bundle);
        return i;
    }

    /**
     * Sets the checkbox from the stored auto-install flag (1 on, 0 off; any other value leaves the
     * checkbox as it is). It then keeps the flag in step with the checkbox and handles row clicks.
     */
    private void initListeners() {
        if (1 == deviceDataHolder.isAutoInstall()) {
            cbAutoInstall.setChecked(true);
        } else if (0 == deviceDataHolder.isAutoInstall()) {
            cbAutoInstall.setChecked(false);
        }

        cbAutoInstall.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                deviceDataHolder.setAutoInstall(1);
            } else {
                deviceDataHolder.setAutoInstall(0);
            }
        });
        // A folder row opens that folder if it is readable. For a file row, its current checked
        // flag decides whether it is added to or removed from the shared selection, and the
        // one-day table is updated to match.
        mAdapter.setOnItemClickListener(data -> {
            Rlog.d("add_upFile", " onItemClick： " + data.getFilepath());
            File mFile = new File(data.getFilepath());
            if (mFile.isDirectory()) {
                if (mFile.canRead()) {
                    getFileDir(data.getFilepath());
                } else {
                    ToastHelper.show("系统文件夹不可读");
                }
            } else {
                if (data.isChecked()) {
                    deviceDataHolder.addUploadFileEntity(data);
                } else {
                    deviceDataHolder.removeUploadFileEntity(data);
                }
                Rlog.d("add_upFile", "上传文件LIST size" + deviceDataHolder.getCheckedUpFileList().size());
                dbFetcher.updateADayFileTask(mContext, data);
            }
            // Also runs after folder clicks, where the count has not changed and the button simply
            // redraws.
            setUploadButtonState();
        });
    }

    /**
     * AllFile loader. While a scan is running it only shows a toast. A null listing, from an
     * unreadable path or a non-folder, releases the flag and keeps the old rows.
     */
    private void getFileDir(String filePath) {
        if (!isScanning) {
            isScanning = true;
            mFile = new File(filePath);
            if (mFile.listFiles() == null) {
                isScanning = false;
                return;
            }
            sortList();
        } else {
            ToastHelper.show("正在扫描");
        }
    }

    /**
     * Shows the cached one-day list from the database at once, each row marked with its saved
     * checked state. If the cache is empty it shows a spinner instead. It then rescans the whole
     * tree on a pool thread and, back on the UI thread, replaces both the table and the adapter
     * list with the fresh results.
     */
    private void getRecentlyADayFileList(String filePath) {
        Rlog.d("upFile", "获取24小时内更新的文件列表");
        File mFile = new File(filePath);
        File[] files = mFile.listFiles();
        // A null root listing returns before either the cache or the spinner is shown.
        if (files == null) {
            return;
        }
        List<UploadFileEntity> fileFList = dbFetcher.getRecentlyADayFileList(this);
        if (fileFList.size() > 0) {
            if (mAdapter != null) {
                for (UploadFileEntity uploadFileEntity : fileFList) {
                    uploadFileEntity.setChecked(overallIsChecked(uploadFileEntity.getFilepath()));
                }
                mAdapter.setUpFileBeanList(fileFList);
                mAdapter.notifyDataSetChanged();
            }
            mRecyclerView.setVisibility(View.VISIBLE);
            llLoadEmpty.setVisibility(View.GONE);
            loadingUtils.successLoad();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            llLoadEmpty.setVisibility(View.GONE);
            loadingUtils.starLoad("正在扫描文件");
        }
        setUploadButtonState();
        // The scan fills upFileBeanList off the main thread; the adapter is only notified on the
        // UI thread after the scan ends.
        RFThreadPool.runInPool(() -> {
            upFileBeanList.clear();
            scanFiles(files);
            runOnUiThread(() -> {
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                Rlog.d("add_upFile", "扫描完成:" + upFileBeanList.size());
                if (upFileBeanList.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    llLoadEmpty.setVisibility(View.GONE);
                    if (mAdapter != null) {
                        // The table is emptied and then refilled, so the next quick display shows
                        // exactly this scan's results.
                        dbFetcher.deleteADayFileTable(this);
                        dbFetcher.insertADayFileListTask(this, upFileBeanList);
                        mAdapter.setUpFileBeanList(upFileBeanList);
                    }
                } else {
                    // Empty scan: hide the list and show the empty hint.
                    tvHint.setText("暂时木有文件哟");
                    mRecyclerView.setVisibility(View.GONE);
                    llLoadEmpty.setVisibility(View.VISIBLE);
                }
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }
                loadingUtils.successLoad();
                setUploadButtonState();
            });
        });
    }

    /**
     * Returns the saved checked flag for a path. It returns false when the map is null, when the
     * holder's selection is empty, or when the path has no entry.
     */
    private boolean overallIsChecked(String filePath) {
        if (fileCheckedList != null && deviceDataHolder.getCheckedUpFileList().size() > 0) {
            for (int i = 0; i < fileCheckedList.size(); i++) {
                if (fileCheckedList.containsKey(filePath)) {
                    Rlog.d("add_upFile", "扫描数据：" + filePath + "  isChecked:" + fileCheckedList.get(filePath).isChecked());
                    return fileCheckedList.get(filePath).isChecked();
                }
            }
        }
        return false;
    }

    /**
     * Depth-first walk that keeps only files with a matching suffix changed within ONE_DAY of now.
     * For example, a .txt edited 23 hours ago is kept and one edited 25 hours ago is skipped.
     * Folders are descended into but never added, and a folder that cannot be listed gives null
     * and is skipped.
     */
    private void scanFiles(File[] files) {
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    scanFiles(file.listFiles());
                } else {
                    if (isSpecifyFileType(file.getName())) {
                        if ((System.currentTimeMillis() - file.lastModified()) <= ONE_DAY) {
                            UploadFileEntity data = new UploadFileEntity(false, overallIsChecked(file.getPath()), file.getPath(), file.getName(), file.length());
                            upFileBeanList.add(data);
                        }
                    }
                }
            }
        }
    }

    /**
     * Suffix test on the name is case-sensitive, so notes.txt matches but NOTES.TXT does not.
     */
    private boolean isSpecifyFileType(String filePath) {
        return filePath.endsWith(".zip")
                || filePath.endsWith(".txt")
                || filePath.endsWith(".q")
                || filePath.endsWith(".lua")
                || filePath.endsWith(".se")
                || filePath.endsWith(".prop")
                || filePath.endsWith(".mq")
                || filePath.endsWith(".tsp");
    }


    /**
     * Lists mFile and sorts the entries on an io thread. Then, on the main thread, it turns each
     * entry into a row: every folder is kept, and a file is kept only if its suffix matches, with
     * its checked state restored from the map. isScanning is released on both success and error.
     */
    private void sortList() {
        Observable.create(emitter -> {
            fileSortingList.clear();

            // 将所有文件存入list中
            File[] files = mFile.listFiles();
            if (files != null) {
                Collections.addAll(fileSortingList, files);
            }

            // 排序
            if (fileSortingList.size() > 0 && fileSortingList.size() >= 2) {
                Collections.sort(fileSortingList, new ComparatorValues());
            }
            // Only the signal matters here; the subscriber reads its data from fileSortingList.
            emitter.onNext("");
            emitter.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> {
            Iterator ite;
            upFileBeanList.clear();
            ite = fileSortingList.iterator();
            while (ite.hasNext()) {
                File temp = (File) ite.next();
                if (temp.isDirectory()) {
                    // Folders are added unchecked and open on click, so they never join the
                    // selection.
                    upFileBeanList.add(new UploadFileEntity(true, false, temp.getPath(), temp.getName(), temp.length()));
                } else {
                    if (isSpecifyFileType(temp.getName())) {
                        UploadFileEntity data = new UploadFileEntity(false, overallIsChecked(temp.getPath()), temp.getPath(), temp.getName(), temp.length());
                        upFileBeanList.add(data);
                        Rlog.d("upFile", "扫描数据：upFileBeanList add " + temp.getName());
                    }
                }
            }
            if (upFileBeanList.size() > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                llLoadEmpty.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.GONE);
                llLoadEmpty.setVisibility(View.VISIBLE);
                tvHint.setText("暂时木有文件哟");
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            Rlog.d("upFile", "sortList upFileBeanList:" + upFileBeanList.size());
            isScanning = false;
            loadingUtils.successLoad();
            setUploadButtonState();
        }, throwable -> {
            // On failure the list is left as it was, but the spinner and the scan flag are still
            // released.
            Rlog.e("uploadFile", throwable.getMessage());
            isScanning = false;
            loadingUtils.successLoad();
        });
    }


    /**
     * Orders names by their first character only. Names starting with a CJK ideograph come after
     * all others. Two such names compare by the first letter of their pinyin; other names compare
     * by their lowercased first char. Example: b.txt sorts before C.zip since b < c, while apple
     * and avocado compare equal and keep their listing order, because Collections.sort is stable.
     */
    public class ComparatorValues implements Comparator<File> {

        private ComparatorValues() {
        }

        @Override
        public int compare(File o1, File o2) {
            String str1 = o1.getName().trim();
            String str2 = o2.getName().trim();

            char c1 = str1.charAt(0);
            char c2 = str2.charAt(0);

            if (isChinese(c1) && isChinese(c2)) {
                char s1Cha = HanziToPinYin.getPingYin(str1).toLowerCase(Locale.CHINA).charAt(0);
                char s2Cha = HanziToPinYin.getPingYin(str2).toLowerCase(Locale.CHINA).charAt(0);
                if (s1Cha > s2Cha) {
                    return 1;
                } else if (s1Cha < s2Cha) {
                    return -1;
                } else {
                    return 0;
                }
            } else if (isChinese(c1) && !isChinese(c2)) {
                return 1;
            } else if (!isChinese(c1) && isChinese(c2)) {
                return -1;
            } else {
                char s1Cha = o1.getName().trim().toLowerCase(Locale.CHINA).charAt(0);
                char s2Cha = o2.getName().trim().toLowerCase(Locale.CHINA).charAt(0);
                if (s1Cha > s2Cha) {
                    return 1;
                } else if (s1Cha < s2Cha) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }
    }

    /**
     * True only for U+4E00 through U+9FA5 in the CJK Unified Ideographs block; other scripts,
     * digits and punctuation count as non-Chinese.
     */
    private boolean isChinese(char c) {
        return c >= 0x4E00 && c <= 0x9FA5;
    }

    /**
     * When enabled, it shows the selected size and the count. When disabled with a non-null size
     * and a count above zero, meaning over a limit, it still shows both. Otherwise it resets to
     * plain 上传 and 0MB; an empty size with a zero count, as after clearing, takes this reset path.
     */
    public void setButtonClickStatus(boolean isClick, String size) {
        if (null != mBtnUpload) {
            if (isClick) {
                mBtnUpload.setBackgroundResource(R.drawable.basic_bg_btn);
                mBtnUpload.setClickable(true);
                tvUpFileSize.setText("已选" + size);
                mBtnUpload.setText("上传" + " (" + deviceDataHolder.getUploadCount() + ")");
            } else {
                mBtnUpload.setBackgroundResource(R.color.basic_bg_gray);
                mBtnUpload.setClickable(false);
                if (size != null && DeviceDataHolder.instance().getUploadCount() > 0) {
                    tvUpFileSize.setText("已选" + " " + size);
                    mBtnUpload.setText("上传" + " (" + deviceDataHolder.getUploadCount() + ") ");
                } else {
                    mBtnUpload.setText("上传");
                    tvUpFileSize.setText("已选 0MB");
                }
            }
        }
    }


    @OnClick({R.id.upload_apk, R.id.ll_back_bar, R.id.ll_auto_install})
    public void onViewClicked(View view) {
        // Rapid repeat taps are dropped before any branch runs.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_back_bar:// 返回上一级
                Rlog.d("upFile", "rootPath:" + rootPath);
                // Stops at rootPath, which is compared as a path string.
                if (!mFile.getPath().equals(rootPath)) {
                    Rlog.d("upFile", "mFile.getParent():" + mFile.getParent());
                    getFileDir(mFile.getParent());
                } else {
                    ToastHelper.show("当前已经是根目录");
                }
                break;
            case R.id.ll_auto_install:// 自动安装
                // Tapping the row flips the flag; setChecked also fires the checkbox listener,
                // which writes the same value again.
                if (1 == deviceDataHolder.isAutoInstall()) {
                    cbAutoInstall.setChecked(false);
                    deviceDataHolder.setAutoInstall(0);
                } else {
                    cbAutoInstall.setChecked(true);
                    deviceDataHolder.setAutoInstall(1);
                }
                break;
            case R.id.upload_apk:// 上传
                StatisticsHelper.statisticsStatInfo("click_upload_file_btn", null);
                getAllFileList();
                break;
        }
    }

    /**
     * Reads the user id from shared preferences, defaulting to 0. It shows the loading dialog once
     * and then, on a pool thread, passes the devices, the page's apk list and the checked files to
     * UploadHelper with the handler. The selection is cleared afterwards.
     */
    public void getAllFileList() {
        long userId = (Long) CCSPUtil.get(SingletonHolder.application, "userId", 0L);
        // isAdded stops a second show while the dialog is already attached.
        if (!loadingDialog.isAdded()) {
            openDialog(loadingDialog, null);
        }
        RFThreadPool.runInPool(() -> {
            List<UploadApkEntity> fileListApk = fileMangePageBean.getUploadApkList();
            // getUpLoadFileList is evaluated before clearApkChecked runs, so the call receives the
            // files that were checked at tap time.
            UploadHelper.getAllUpFileList(userId, padBeans, fileListApk, getUpLoadFileList(), handler);
            clearApkChecked();
        });
    }

    /**
     * On a pool thread it resets the holder's count, size and selection and unchecks the visible
     * rows. It then posts CALL_REFRESH_PAGE so the adapter and button redraw on the main thread.
     */
    private void clearApkChecked() {
        RFThreadPool.runInPool(() -> {
            deviceDataHolder.setUploadCount(0);
            deviceDataHolder.setUploadSize(0L);
            deviceDataHolder.clearUploadFileEntity();
            for (UploadFileEntity upFileEntity : upFileBeanList) {
                if (upFileEntity.isChecked()) {
                    upFileEntity.setChecked(false);
                }
            }
            if (null != handler) {
                handler.sendEmptyMessage(CALL_REFRESH_PAGE);
            }
        });
    }


    /**
     * Rebuilds fileList from scratch on every call, with one UploadApkEntity per checked map
     * entry. Unchecked entries are skipped, and the order follows the map's iteration.
     */
    public List<UploadApkEntity> getUpLoadFileList() {
        fileList.clear();
        for (Map.Entry entity : fileCheckedList.entrySet()) {
            UploadFileEntity uploadFileEntity = (UploadFileEntity) entity.getValue();
            if (uploadFileEntity.isChecked()) {
                File file = new File(uploadFileEntity.getFilepath());
                UploadApkEntity apkListBean = new UploadApkEntity();
                apkListBean.setFile(file);
                apkListBean.setApkName(uploadFileEntity.getFileName());
                fileList.add(apkListBean);
            }
        }
        return fileList;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CALL_UPLOAD_ACTIVITY:
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                // Opens the upload progress list with both id lists, returns result code 2 to the
                // caller, and closes this page.
                launchActivity(UploadingListActivity.getStartIntent(mContext, padOemCodes, pad39Codes));
                setResult(2);
                Rlog.d("add_upFile", "launchActivity   finish:" + "REQUEST_CODE_UP_FILE");
                finish();
                break;
            case CALL_REFRESH_PAGE:
                if (null != mAdapter) {
                    mAdapter.notifyDataSetChanged();
                }
                // The selection has just been cleared, so the button goes to its disabled, zero
                // state.
                setButtonClickStatus(false, "");
                break;
            case CALL_UPLOAD_OVER_PROOF:
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                // Over-size: only the dialog closes and the page stays open, so the user can
                // change the selection.
                ToastHelper.show("正在上传文件总大小不能大于5G");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Writes the selection back to the holder. The checked files are returned under upFileList
        // with result code 1; the cast works because fileList is an ArrayList.
        deviceDataHolder.setCheckedUpFileList(fileCheckedList);
        Intent intent = getIntent();
        intent.putExtra("upFileList", (Serializable) getUpLoadFileList());
        setResult(1, intent);
        Rlog.d("add_upFile", "onBackPressed:" + "RESULT_CODE_BACK");
        super.onBackPressed();
    }

    /**
     * 设置上传按钮状态
     */
    private void setUploadButtonState() {
        // Example: 3 files totalling 200MB enable the button. Six files, or a total judged large
        // against 5*1024 = 5120, disable it but still show the size and count.
        int uploadCount = deviceDataHolder.getUploadCount();
        if (uploadCount <= 0) {
            setButtonClickStatus(false, "");
        } else {
            if (uploadCount > 5 ||
                    FileSizeUtil.isLargeFile(deviceDataHolder.getUploadSize(), 5 * 1024L)) {// 文件数大于5，或者文件大小大于5G，不可点击
                setButtonClickStatus(false, FileSizeUtil.getFormatSize(deviceDataHolder.getUploadSize()));
            } else {
                setButtonClickStatus(true, FileSizeUtil.getFormatSize(deviceDataHolder.getUploadSize()));
            }
        }
    }

}
