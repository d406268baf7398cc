/*
 * Runs a two-level photo picker: the presenter scans device images and calls back refreshAlbumData
 * with the folder list, which AlbumFolderFragment shows as the first level. A tapped folder comes
 * back through switchAlbumFolder, which shows that folder's AllPhotoFragment grid and puts the
 * folder name in the title. Tapping a photo starts a crop with request code 1. When the crop
 * returns OK, the activity reads the path from the current grid fragment and finishes with it. The
 * back button goes from a grid back to the folder list, and from the folder list out of the
 * activity.
 */
package com.baidu.bcpoem.photo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.photo.R;
import com.baidu.bcpoem.photo.bean.AlbumFolderInfo;
import com.baidu.bcpoem.photo.bean.AlbumViewData;
import com.baidu.bcpoem.photo.presenter.AlbumViewListener;
import com.baidu.bcpoem.photo.presenter.ImageScannerPresenter;
import com.baidu.bcpoem.photo.presenter.ImageScannerPresenterImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择相册界面
 */
public class AlbumActivity extends BaseLayoutActivity implements AlbumViewListener {

    public static final String TAG = AlbumActivity.class.getSimpleName();
    public List<AlbumFolderInfo> mAlbumFolderInfoList; // 相册列表
    /**
     * Keyed by folder, so a grid fragment is built once per folder and reused on later taps. The
     * lookup depends on AlbumFolderInfo's equals and hashCode.
     */
    public HashMap<AlbumFolderInfo, AllPhotoFragment> mAlbumDetailFragmentMap = new HashMap<>(); // 缓存相册数据和对应的fragment
    public ImageScannerPresenter mImageScannerPresenter; // Image data presenter 加载相册数据
    public AlbumFolderFragment mAlbumFolderFragment; // 相册文件夹fragment 主目录
    /**
     * Points at the most recently opened grid. onActivityResult reads the crop path from this
     * fragment, so it must be the one that started the crop.
     */
    public AllPhotoFragment mAllPhotoFragment; // 相册详情fragment 二级目录
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = findViewById(R.id.title);
        titleView.setText("相册");

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that ClickUtil reports as a fast double click is dropped, so one press
                // cannot both leave the grid and close the activity.
                if (ClickUtil.isFastDoubleClick())return;

                // Before the scan has delivered data the folder fragment is null, and back closes
                // directly. Once it exists, back closes only while the folder list is visible.
                // Otherwise a grid is showing, so the title resets and the folder fragment is
                // passed to updateFragment.
                if (mAlbumFolderFragment != null){
                    if (mAlbumFolderFragment.isVisible()){
                        if (!isFinishing()){
                            onBackPressed();
                        }
                    }else {
                        refreshFolderName("相册");
                        updateFragment(mAlbumFolderFragment);
                    }
                }else {
                    if (!isFinishing()) {
                        onBackPressed();
                    }
                }
            }
        });
        Rlog.d("AlbumPhoto",TAG + "onCreate");
        // The presenter gets this activity as its AlbumViewListener, so scan results arrive later
        // through refreshAlbumData, not as a return value.
        mImageScannerPresenter = new ImageScannerPresenterImpl(this);
        mImageScannerPresenter.startScanImage(getApplicationContext(), getSupportLoaderManager());
    }

    /**
     * 刷新相册名称
     */
    private void refreshFolderName(String name) {
        // A null or empty folder name leaves the previous title in place.
        if(!TextUtils.isEmpty(name)) {
            titleView.setText(name);
        }
    }

    /**
     * 刷新相册 ImageScannerPresenter获取的所有相册
     */
    @Override
    public void refreshAlbumData(AlbumViewData albumViewData) {
        Rlog.d("AlbumPhoto","refreshAlbumData");
        // Null data is treated as an empty list so the size log and the new folder fragment still
        // get a list.
        if (albumViewData != null) {
            mAlbumFolderInfoList = albumViewData.getAlbumFolderInfoList();
        } else {
            mAlbumFolderInfoList = new ArrayList<>();
        }
        Rlog.d("AlbumPhoto","mAlbumFolderInfoList:"+mAlbumFolderInfoList.size());
        // Each refresh builds a new folder fragment from the latest list and replaces the
        // reference that the back handler checks.
        mAlbumFolderFragment = AlbumFolderFragment.newInstance(mAlbumFolderInfoList);
        setUpFragment(mAlbumFolderFragment);
        // The fragment container is made visible only after the first scan result is shown.
        findViewById(R.id.fragmentContainer).setVisibility(View.VISIBLE);
    }

    /**
     * 切换相册详情展示 从主页面点击到二级目录 相册目录详细展示
     */
    @Override
    public void switchAlbumFolder(AlbumFolderInfo albumFolderInfo) {
        // A null folder is ignored, so neither the grid nor the title changes.
        if (albumFolderInfo != null) {
            mAllPhotoFragment = mAlbumDetailFragmentMap.get(albumFolderInfo);
            if (mAllPhotoFragment == null) {
                mAllPhotoFragment = AllPhotoFragment.newInstance(albumFolderInfo.getImageInfoList());
                mAlbumDetailFragmentMap.put(albumFolderInfo, mAllPhotoFragment);
            }
            // 相册详情展示
            updateFragment(mAllPhotoFragment);
            refreshFolderName(albumFolderInfo.getFolderName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Rlog.d("AlbumPhoto","onActivityResult requestCode :"+requestCode+"  resultCode:"+resultCode);
        // Cancelled or failed results are dropped before the request code is checked.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // 图片切割
            case 1:
                // Request code 1 is the code AllPhotoFragment passes to startActionCrop. If no
                // grid was ever opened, there is no path to read.
                if (mAllPhotoFragment == null) return;
                String filePath = mAllPhotoFragment.getFilePath();
                if (filePath != null) {
                    try {
                        // The launching intent is reused as the result, with the cropped path
                        // added under "filePath" and result code 321, before finishing.
                        Intent intent = getIntent();
                        intent.putExtra("filePath", filePath);
                        this.setResult(321, intent);
                        Rlog.d("AlbumPhoto","AlbumActivity  finish");
                        finish();
                    } catch (Exception e) {
                        SystemPrintUtil.out(e.getMessage());
                    }
                }
                break;
            default:
                break;
        }
    }

}
