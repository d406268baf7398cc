/*
 * Shows one folder's images in a three-column grid, and starts a crop on the tapped image while
 * recording the cropped file's path for the host to read through getFilePath. The image list comes
 * through the arguments Bundle from newInstance and is read in inflateView, which then calls
 * initAdapter. While a fling is settling, Fresco's image pipeline is paused if heap use has
 * reached half the app's memory class. Any other scroll state resumes it, and onDestroy resumes it
 * so a pause does not outlive the fragment.
 */
package com.baidu.bcpoem.photo.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.fragment.BaseFragment;
import com.baidu.bcpoem.base.widget.DividerItemDecoration;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.photo.R;
import com.baidu.bcpoem.photo.adapter.PhotoAlbumGridAdapter;
import com.baidu.bcpoem.photo.bean.ImageInfo;
import com.baidu.bcpoem.photo.utils.CircleImageUtil;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * 单个相册目录二级目录
 */
public class AllPhotoFragment extends BaseFragment {

    public static final String ARG_PARAM1 = "param1";
    /**
     * Bytes per megabyte, used to turn Runtime's byte counts into the megabyte unit of
     * getMemoryClass.
     */
    public static final int MB_BYTE_COUNT = 1024 * 1024;
    /**
     * Ratio of heap in use to memory class at or above which loading pauses.
     */
    public static final float PAUSE_LOADING_THRESHOLD = 0.5F; // 当APP MEMORY使用率达到50%时,暂停图片加载
    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;//列表
    public List<ImageInfo> mImageInfoList;
    /**
     * Set when a crop is started and read by AlbumActivity on a successful result. It keeps the
     * last value if a later crop returns no uri.
     */
    public String absolutePicPath;
    /**
     * Zero means the memory class is unknown, and pauseImageLoading then never pauses.
     */
    public int memoryClassInMegabytes = 0;
    public String mFolder;

    public AllPhotoFragment() {
        // Required empty public constructor
    }

    /**
     * 初始化列表和Adapter
     */
    private void initAdapter() {
        PhotoAlbumGridAdapter adapter = new PhotoAlbumGridAdapter(mImageInfoList);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        // Three columns per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter.setOnItemClickLitener((view, position, imgPath) -> {
                File filePath = new File(imgPath);
                Uri cropUri = null;
                try {
                    // On API 24 (N) and above, a content uri comes from FileProvider under
                    // AppBuildConfig.authority; earlier versions use a plain file uri. Any failure
                    // leaves cropUri null, and the tap then does nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cropUri = FileProvider.getUriForFile(mContext, AppBuildConfig.authority, filePath);
                    } else {
                        cropUri = Uri.fromFile(filePath);
                    }
                }catch (Exception e){
                    SystemPrintUtil.out(e.getMessage());
                }
                Rlog.d("actionCrop","onItemClick:"+filePath.length());
                if (cropUri == null) return;
                // Request code 1 is the case AlbumActivity.onActivityResult handles. The host
                // activity, not this fragment, receives the result.
                Uri uri = CircleImageUtil.startActionCrop(cropUri, getActivity(), 1);
                if (uri != null) {
                    absolutePicPath = uri.getPath();
                }
        });
        mRecyclerView.setAdapter(adapter);

        // 图片加载相关优化
        ActivityManager activityManager = (ActivityManager) mContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            // getMemoryClass is the per-app heap limit in megabytes, which matches the unit used
            // in pauseImageLoading.
            memoryClassInMegabytes = activityManager.getMemoryClass();
        }
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only SETTLING pauses. DRAGGING and IDLE both resume, so images load again as
                // soon as a fling ends or a finger touches down.
                if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
                    resumeImageLoading();
                } else {
                    pauseImageLoading();
                }
            }
        });
    }

    /**
     * 实例化
     */
    public static AllPhotoFragment newInstance(List<ImageInfo> mImageInfoList) {
        AllPhotoFragment fragment = new AllPhotoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, (Serializable) mImageInfoList);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 内存优化 如果app内存占比超过对应APP.MEMORY的50%时,暂停图片加载
     */
    private void pauseImageLoading() {
        // totalMemory is the heap currently allocated, not the maximum. Integer division
        // truncates: 100,000,000 bytes / 1,048,576 gives 95 MB.
        long currentUsedAppMemory = Runtime.getRuntime().totalMemory() / MB_BYTE_COUNT;
        if (memoryClassInMegabytes != 0) {
                // Worked example with a 192 MB class: 95 / 192 is about 0.49, so there is no
                // pause; 96 / 192 is exactly 0.5, so the pipeline pauses.
                float appMemoryRatio = (float) currentUsedAppMemory / memoryClassInMegabytes;
                //当APP MEMORY使用率达到50%时,暂停图片加载
            if ((appMemoryRatio >= PAUSE_LOADING_THRESHOLD) && !Fresco.getImagePipeline().isPaused()) {
                Fresco.getImagePipeline().pause();
            }
        }
    }

    /**
     * resume image loading
     */
    private void resumeImageLoading() {
        // Resumes only when paused, so the frequent non-settling scroll states cost just one check
        // each.
        if (Fresco.getImagePipeline().isPaused()) {
            Fresco.getImagePipeline().resume();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.photo_fragment_all_layout;
    }

    public String getFilePath() {
        return absolutePicPath;
    }

    @Override
    public void inflateView(View view) {
        if (getArguments() != null) {
            // Unchecked cast of the list stored by newInstance. The list stays null when no
            // arguments were set.
            mImageInfoList = (List<ImageInfo>) getArguments().getSerializable(ARG_PARAM1);
            if(mImageInfoList != null){
                Rlog.d("AlbumPhoto","二级目录  inflateView mAlbumFolderInfoList:"+mImageInfoList.size());
            }
        }
        initAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
            // The Fresco pipeline is shared beyond this fragment, so a pause left by a last fling
            // is undone here. Errors are only printed, so destroying still completes.
            try {
                if(Fresco.getImagePipeline().isPaused())
                    Fresco.getImagePipeline().resume();
            } catch (Exception e){
                SystemPrintUtil.out(e.getMessage());
            }
    }
}
