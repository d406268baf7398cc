/*
 * Lets the user pick APKs or other files and upload them to one or more cloud devices taken from
 * DeviceGlobalDataHolder. onCreate splits the selected devices into two id lists, then builds a
 * two-page pager holding an APK fragment and a file-guide fragment. Upload counts, sizes and the
 * auto-install flag live in the DeviceDataHolder singleton, which the fragments and this screen
 * share. Pressing upload shows a loading dialog and runs UploadHelper on a pool thread, which
 * reports back through the handler; handleMessage then opens the uploading list or shows a size
 * error. Selection is cleared, and the holder's counters reset, on upload success, on result code
 * 2, on back and on destroy.
 */
package com.baidu.bcpoem.core.device.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;
import com.baidu.bcpoem.base.uibase.adapter.BaseFragmentPagerAdapter;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.dialog.LoadingDialog;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.DeviceDataHolder;
import com.baidu.bcpoem.core.device.bean.UpFileHistoryBean;
import com.baidu.bcpoem.core.device.fragment.UpLoadFileGuideFragment;
import com.baidu.bcpoem.core.device.global.DeviceGlobalDataHolder;
import com.baidu.bcpoem.core.device.helper.UploadHelper;
import com.baidu.bcpoem.core.device.view.impl.UploadApkManageFragment;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.commonutil.FileSizeUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.bcpoem.libcommon.uiutil.widget.NoTouchViewPager;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传页面
 */
public class UploadManageActivity extends BaseLayoutActivity implements BaseOuterHandler.IMsgCallback {

    /**
     * Guards against a second upload while one is being prepared; set false on click and restored
     * only by the CALL_UPLOAD_ACTIVITY and CALL_UPLOAD_OVER_PROOF cases of handleMessage.
     */
    public boolean canClickUpload = true;
    /**
     * Message codes read by handleMessage.
     */
    public static final int CALL_UPLOAD_ACTIVITY = 1;
    public static final int CALL_REFRESH_PAGE = 2;
    public static final int CALL_UPLOAD_OVER_PROOF = 4;
    /**
     * Created once and reused; getAllFileList checks isAdded before opening it again.
     */
    public LoadingDialog loadingDialog = new LoadingDialog();
    public static final String PADS = "pads";
    public static final String NOTIFY_SCAN_LOCAL_APP = "notifyScanLocalApp";
    /**
     * Filled from the extras of a request-code 3 result and passed on to UploadHelper at the next
     * upload.
     */
    public List<UploadApkEntity> upFileList;

    public DbFetcher dbFetcher;

    public DeviceDataHolder deviceDataHolder;

    @BindView(R.id.cb_auto_install)
    public CheckBox cbAutoInstall;
    @BindView(R.id.upload_apk)
    public TextView mBtnUpload;
    @BindView(R.id.function)
    public TextView mUploadListBtn;
    @BindView(R.id.ll_auto_install)
    public LinearLayout llAutoInstall;
    @BindView(R.id.view_pager)
    public NoTouchViewPager mViewPager;
    @BindView(R.id.tv_upload_file)
    public TextView ivUnReadTag;

    @BindView(R.id.tv_device_names)
    public TextView tvDeviceNames;
    @BindView(R.id.tv_selected_count)
    public TextView tvSelectedCount;
    @BindView(R.id.tv_select)
    public TextView tvSelect;

    @BindView(R.id.tv_up_file_size)
    public TextView tvUpFileSize;

    /**
     * The devices to upload to, read in onCreate; may be null, in which case both id lists stay
     * empty and the header labels are not set.
     */
    public List<GroupPadDetailBean> groupPadDetailBeans;

    //tab
    public UploadApkManageFragment mApkManageFragment;

    public UpLoadFileGuideFragment mFileGuideFragment;


    /**
     * Title string ids for the two tabs, by index: 0 is the APK tab and 1 is the file tab,
     * matching the fragment order in initViewPager.
     */
    public int texts[] = {
            R.string.device_upload_apk_tab,
            R.string.device_upload_file_tab
    };


    /**
     * Bound to this activity as its IMsgCallback, so messages posted from pool threads run in
     * handleMessage; nulled in onDestroy.
     */
    public BaseOuterHandler<UploadManageActivity> handler = new BaseOuterHandler<UploadManageActivity>(this);


    /**
     * Ids of devices whose union type is not 1; pad39Codes holds those whose union type is 1. Both
     * are passed to UploadingListActivity.
     */
    public ArrayList<String> padOemCodes = new ArrayList<>();
    public ArrayList<String> pad39Codes = new ArrayList<>();


    /**
     * Stores the single device as a one-item batch in DeviceGlobalDataHolder, because onCreate
     * reads its devices from there, not from the intent.
     */
    public static Intent getStartIntent(Context context, GroupPadDetailBean groupPadDetailBean, boolean notifyScanLocalApp) {
        ArrayList<GroupPadDetailBean> list = new ArrayList<>();
        list.add(groupPadDetailBean);
        DeviceGlobalDataHolder.instance().setBatchOpDeviceBean(list);
        return getStartIntent(context, notifyScanLocalApp);
    }


    /**
     * Only the scan flag travels in the intent; the devices must already be in
     * DeviceGlobalDataHolder before this activity starts.
     */
    public static Intent getStartIntent(Context context, boolean notifyScanLocalApp) {
        Intent intent = new Intent(context, UploadManageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(NOTIFY_SCAN_LOCAL_APP, notifyScanLocalApp);
        intent.putExtras(bundle);
        return intent;
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.device_activity_apk_upload;
    }

    @Override
    public boolean useCustomLayout() {
        return true;
    }

    @OnClick({
            R.id.upload_apk,
            R.id.function,
            R.id.ll_auto_install,
            R.id.tv_select,
    }
    )
    public void onViewClicked(View id) {
        // A click too soon after the last one is ignored for every button handled here.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (id.getId() == R.id.upload_apk) {

            // While an upload is being prepared, further clicks only log and do nothing else.
            if (canClickUpload) {
                canClickUpload = false;
                StatisticsHelper.statisticsStatInfo("click_upload_file_btn", null);

                getAllFileList();
            }
            Rlog.d("repetitionUpFile", "Click upload_apk");

        } else if (id.getId() == R.id.ll_auto_install) {
            // Toggles the shared flag and the checkbox together; if the box changes, its listener
            // writes the same value to the holder again.
            if (1 == DeviceDataHolder.instance().isAutoInstall()) {
                cbAutoInstall.setChecked( false);
                DeviceDataHolder.instance().setAutoInstall(0);
            } else {
                cbAutoInstall.setChecked( true);

                DeviceDataHolder.instance().setAutoInstall(1);
            }
        } else if (id.getId() == R.id.function) {
            // Opens the transfer list for both id lists without starting any upload.
            Intent intent = UploadingListActivity.getStartIntent(mContext, padOemCodes, pad39Codes);
            launchActivity(intent);

        } else if (id.getId() == R.id.tv_select) {


            StatisticsHelper.statisticsStatInfo("click_upload_file_to_view_btn", null);

            GlobalJumpUtil.openDevSelectListDialog(this, getSupportFragmentManager(), groupPadDetailBeans);


        }
    }

    /**
     * The device list must be read before initView, which uses it to fill the header labels.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dbFetcher = DataManager.instance().dbFetcher();
        deviceDataHolder = DeviceDataHolder.instance();

        try {
            groupPadDetailBeans = DeviceGlobalDataHolder.instance().getBatchOpDeviceBean();
            if (groupPadDetailBeans != null) {
                for (int i = 0; i < groupPadDetailBeans.size(); i++) {
                    // Union type 1 goes to pad39Codes and any other value to padOemCodes; for
                    // example types 1, 0, 2 give one id in pad39Codes and two in padOemCodes.
                    if (groupPadDetailBeans.get(i).getUnionType() == 1) {
                        pad39Codes.add(groupPadDetailBeans.get(i).getPadId());

                    } else {
                        padOemCodes.add(groupPadDetailBeans.get(i).getPadId());
                    }
                }
            }

        } catch (Exception e) {
            // Any error while reading the batch closes the screen and returns before the views and
            // fragments are set up.
            SystemPrintUtil.out(e.getMessage());
            finish();
            return;
        }

        initView();

        // The fragments are built after initView and before initViewPager, which puts them into
        // the adapter.
        mFileGuideFragment = new UpLoadFileGuideFragment();
        mApkManageFragment = new UploadApkManageFragment();

        initViewPager();
    }

    /**
     * Sets the toolbar, the transfer-list button, the auto-install box from the holder's flag and
     * the header that lists the chosen devices.
     */
    private void initView() {
        setUpToolBar(R.id.title, getResources().getString(R.string.device_uploading));

        mUploadListBtn.setVisibility(View.VISIBLE);
        mUploadListBtn.setTextSize(15);
        mUploadListBtn.setTextColor(0xff4a4a4a);
        mUploadListBtn.setText("传输列表");

        // Only the values 1 and 0 change the box; any other value leaves it as the layout set it.
        if (1 == DeviceDataHolder.instance().isAutoInstall()) {
            cbAutoInstall.setChecked(true);


        } else if (DeviceDataHolder.instance().isAutoInstall() == 0) {
            cbAutoInstall.setChecked(false);

        }
        // Keeps the holder in step when the user taps the box itself instead of the row.
        cbAutoInstall.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if (isChecked) {
                DeviceDataHolder.instance().setAutoInstall(1);
            } else {
                DeviceDataHolder.instance().setAutoInstall(0);
            }
        });

        if(groupPadDetailBeans != null){

            // Shows the device count, and the names joined by semicolons with none after the last;
            // for names A, B, C the label reads A;B;C.
            tvSelectedCount.setText(String.format("已选择云手机（%s）",groupPadDetailBeans.size()));

            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < groupPadDetailBeans.size(); i++){
                builder.append(groupPadDetailBeans.get(i).getPadName());

                if(i != groupPadDetailBeans.size() - 1){
                    builder.append(";");
                }

            }

            tvDeviceNames.setText(builder);

        }

        // Pads the count badge by 3 dp on each side and gives it a 12 dp minimum width, so a
        // one-digit count still has room.
        int paddingPx = DpToPxUtil.dip2px(SingletonHolder.application, 3);
        ivUnReadTag.setPadding(paddingPx, 0, paddingPx, 0);
        ivUnReadTag.setMinWidth(DpToPxUtil.dip2px(SingletonHolder.application, 12));

        //还原文字展示
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivUnReadTag.getLayoutParams();

        // Wrap-content width lets the badge grow with multi-digit counts.
        layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;

        ivUnReadTag.setLayoutParams(layoutParams);
    }


    /**
     * Wires two tab views to a two-page pager: tapping a tab switches the page, and the page
     * listener marks the matching tab selected and bold.
     */
    private void initViewPager() {
        mViewPager.setScanScroll(false);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(mApkManageFragment);
        fragments.add(mFileGuideFragment);
        // A limit of 2 keeps both fragments alive when switching, so the APK fragment's checked
        // items survive a move to the file tab.
        mViewPager.setOffscreenPageLimit(2);
        View[] tabView = new View[2];
        tabView[0] = findViewById(R.id.tab_apk);
        tabView[1] = findViewById(R.id.tab_normal_file);


        // Only tab 0 starts selected, matching the pager's first page.
        for (int i = 0; i < 2; i++) {
            TextView textView = tabView[i].findViewById(R.id.indicator_text);
            ImageView tabical = tabView[i].findViewById(R.id.tab_underline);
            textView.setText(texts[i]);
            if (i == 0) {
                textView.setSelected(true);
                tabical.setSelected(true);
            }
            int finalI = i;
            // finalI copies the loop index because the lambda can only capture an effectively
            // final local.
            tabView[i].setOnClickListener((v) -> {
                if (ClickUtil.isFastDoubleClick()) return;
                mViewPager.setCurrentItem(finalI);
            });
        }
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }


            @Override
            public void onPageSelected(int position) {

                // Each tab is updated on every page change, so exactly one tab ends up selected
                // and bold.
                for (int i = 0; i < tabView.length; i++) {
                    TextView textView1 = tabView[i].findViewById(R.id.indicator_text);
                    ImageView tabical1 = tabView[i].findViewById(R.id.tab_underline);
                    if (i == position) {
                        textView1.setSelected(true);
                        tabical1.setSelected(true);
                        //文本粗体 显示
                        textView1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else {
                        textView1.setSelected(false);
                        tabical1.setSelected(false);
                      textView1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Resets the shared upload count, size and chosen files so the next visit starts empty, then
     * drops pending messages so none reach a destroyed screen.
     */
    @Override
    public void onDestroy() {
        deviceDataHolder.setUploadCount(0);
        deviceDataHolder.setUploadSize(0);
        deviceDataHolder.clearUploadFileEntity();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * Runs on the handler's thread for messages sent from pool tasks.
     */
    @Override
    public void handleMessage(Message message) {

        switch (message.what) {
            case CALL_UPLOAD_ACTIVITY:

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Clears the selection before leaving, so returning from the uploading list shows
                // no checked items.
                clearApkChecked();
                Rlog.d("repetitionUpFile", "launchActivity(UploadingListActivity");
                Intent intent = UploadingListActivity.getStartIntent(mContext, padOemCodes, pad39Codes);
                launchActivity(intent);
                // Re-enables upload only after the dialog is gone and the next screen is launched.
                canClickUpload = true;
                break;
            // The total size check is done outside this class; here the dialog is closed, a toast
            // shows the size limit and upload is enabled again.
            case CALL_UPLOAD_OVER_PROOF:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                ToastHelper.show("正在上传文件总大小不能大于1G");
                canClickUpload = true;
                break;
            // Sent by clearApkChecked after the counters are reset to 0, so the button falls into
            // the disabled branch and reads as nothing selected.
            case CALL_REFRESH_PAGE:
                if (mApkManageFragment != null) {
                    mApkManageFragment.refreshPage();
                    setButtonClickStatus(false, "");
                }
                break;
        }
    }

    /**
     * Sets the upload button's look, clickability and labels from the holder's current count;
     * formatSize is the text shown after the selected-size label.
     */
    public void setButtonClickStatus(boolean status, String formatSize) {
        if (mBtnUpload != null) {
            if (status) {
                mBtnUpload.setBackgroundResource(R.drawable.basic_bg_btn);
                mBtnUpload.setClickable(true);
                tvUpFileSize.setText("已选" + formatSize);
                mBtnUpload.setText("上传 (" + deviceDataHolder.getUploadCount() + ")");

            } else {
                mBtnUpload.setBackgroundResource(R.color.basic_bg_gray);
                mBtnUpload.setClickable(false);

                // With an empty size and a count above 0 the label shows nothing after it; with
                // count 0 it falls back to a 0MB label and a plain upload caption.
                if (formatSize != null && deviceDataHolder.getUploadCount() > 0) {
                    tvUpFileSize.setText("已选 " + formatSize);
                    mBtnUpload.setText("上传 (" + deviceDataHolder.getUploadCount() + ") ");
                } else {
                    //如果数量为 0    上传
                    mBtnUpload.setText("上传");
                    tvUpFileSize.setText("已选 0MB");

                }


            }
        }
    }


    /**
     * Shows the loading dialog and starts the upload on a pool thread; the handler message that
     * follows closes the dialog.
     */
    public void getAllFileList() {
        // Uses 0 as the user id when none is saved.
        long userId = (long) CCSPUtil.get(SingletonHolder.application, "userId", Long.valueOf(0));
        // Skipping an already added dialog avoids adding the same fragment twice.
        if (!loadingDialog.isAdded()) {
            openDialog(loadingDialog, null);


        }

        // The list is cleared right after UploadHelper returns, so files from one result are only
        // used once.
        RFThreadPool.runInPool(() -> {
            List<UploadApkEntity> apkList = getUpApkList();
            UploadHelper.getAllUpFileList(userId, groupPadDetailBeans, apkList, upFileList,handler);
            if (upFileList != null) {
                upFileList.clear();
            }

        });
    }

    /**
     * Returns null when the APK fragment is not built yet.
     */
    public List<UploadApkEntity> getUpApkList() {
        List<UploadApkEntity> apkList = null;
        if (mApkManageFragment != null) {
            apkList = mApkManageFragment.getUploadFileList();
        }
        return apkList;
    }

    /**
     * 清除已勾选项
     */
    private void clearApkChecked() {
        // Runs off the main thread, then sends CALL_REFRESH_PAGE so the fragment refresh and
        // button update happen in handleMessage.
        RFThreadPool.runInPool(() -> {
                    if (mApkManageFragment != null) {
                        mApkManageFragment.setAllApkCheckFalse();
                    }
                    deviceDataHolder.setUploadCount(0);
                    deviceDataHolder.setUploadSize(0);

                    deviceDataHolder.clearUploadFileEntity();
                    // The handler is null after onDestroy, so a task that ends late sends nothing.
                    if (handler != null) {
                        handler.sendEmptyMessage(CALL_REFRESH_PAGE);
                    }
                }
        );

    }

    @Override
    public void onStart() {
        super.onStart();

        // Passing null shows the badge only for uploads still in the local database; the history
        // branch is not used from here.
        setUnReadTag(null);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The button is enabled only for 1 to 5 files whose total size isUploadSize does not flag as
     * large against 5120; for example 3 small files enable it, while 6 files show the size but
     * stay disabled.
     */
    public void setUploadButtonState() {
        int count = deviceDataHolder.getUploadCount();
        Rlog.d("up_bug", "set Upload Button State uploadCount:" + count);
        if (count <= 0) {
            setButtonClickStatus(false, "");
        } else if (count <= 5 && !FileSizeUtil.isLargeFile(deviceDataHolder.getUploadSize(), 5120L)) {
            //仅选中时可点击
            setButtonClickStatus(true, FileSizeUtil.getFormatSize(deviceDataHolder.getUploadSize()));
        } else {
            setButtonClickStatus(false, FileSizeUtil.getFormatSize(deviceDataHolder.getUploadSize()));
        }
    }

    /**
     * The badge shows the number of stored upload tasks; with none, it shows a blank mark only if
     * the given history has an item with read state 0, and is hidden otherwise.
     */
    public void setUnReadTag(List<UpFileHistoryBean.UploadListBean> uploadList) {
        if (dbFetcher != null) {
            long userId = (long) CCSPUtil.get(SingletonHolder.application, "userId", Long.valueOf(0));

            // Also stores the fetched list in DeviceDataHolder so other parts of the screen can
            // read it.
            List<UploadingFileEntity> uploadingFileList = dbFetcher.getAllUpFileTask(SingletonHolder.application, userId);


            DeviceDataHolder.instance().setUploadingFileList(uploadingFileList);

            int size = uploadingFileList.size();


            if (size > 0) {
                ivUnReadTag.setVisibility(View.VISIBLE);

                ivUnReadTag.setText("" + size);
                Rlog.d("add_upFile", "tag  正在上传   " + size);
            } else {


                if (uploadList != null) {
                    if (isHaveUnRead(uploadList)) {
                        Rlog.d("add_upFile", "tag  有未读上传历史");

                        ivUnReadTag.setVisibility(View.VISIBLE);
                        ivUnReadTag.setText(" ");

                    } else {
                        Rlog.d("add_upFile", "tag  无未读上传历史");
                        ivUnReadTag.setVisibility(View.GONE);
                    }
                } else {
                    //未请求历史
                    ivUnReadTag.setVisibility(View.GONE);
                }


            }
        }


    }


    /**
     * Returns true at the first item whose read state is 0; an empty list gives false.
     */
    private boolean isHaveUnRead(List<UpFileHistoryBean.UploadListBean> list) {
        boolean isUnRead = false;
        for (UpFileHistoryBean.UploadListBean uploadBean : list) {

            if (uploadBean.getReadState() == 0) {
                isUnRead = true;
                break;
            }


        }

        return isUnRead;
    }


    /**
     * Request code 3 carries the file chooser's result: code 1 keeps the choice and code 2
     * discards it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Rlog.d("add_upFile", "onActivityResult  requestCode:" + requestCode);
        Rlog.d("add_upFile", "onActivityResult  resultCode:" + resultCode);
        // Other request codes are only logged.
        if (requestCode == 3) {
            if (resultCode == 1) {
                if (1 == DeviceDataHolder.instance().isAutoInstall()) {
                    cbAutoInstall.setChecked( true);

                } else if (DeviceDataHolder.instance().isAutoInstall() == 0) {
                    cbAutoInstall.setChecked( false);
                }
                setUploadButtonState();

                // Replaces any earlier list; getAllFileList clears it again after the next upload.
                upFileList = (List<UploadApkEntity>) data.getSerializableExtra("upFileList");
                if (upFileList != null) {
                    Rlog.d("upFile", "onActivityResult  upFileList:" + upFileList.size());
                }


            } else if (resultCode == 2) {


                // Result code 2 drops every checked item and resets the shared counters.
                clearApkChecked();


                Rlog.d("add_upFile", "onActivityResult  clearApkChecked");


            }
        }


    }


    /**
     * Clears the selection before leaving so the shared holder keeps no checked files for the next
     * visit.
     */
    @Override
    public void onBackPressed() {
        clearApkChecked();
        finish();
        super.onBackPressed();
    }
}
