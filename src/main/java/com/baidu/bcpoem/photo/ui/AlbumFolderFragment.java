/*
 * Shows the scanned album folders as a vertical list and reports the tapped folder to the host
 * activity. The list arrives as a Serializable in the arguments Bundle (newInstance, then
 * onCreate). The host is captured in onAttach when it implements AlbumViewListener. inflateView
 * sets up the RecyclerView and the loading indicator, then initAdapter fills the list and ends the
 * loading state. Tapping a row looks up the folder at that position and calls switchAlbumFolder.
 */
package com.baidu.bcpoem.photo.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.fragment.BaseFragment;
import com.baidu.bcpoem.base.widget.DividerItemDecoration;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.LoadingUtils;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.bcpoem.photo.R;
import com.baidu.bcpoem.photo.adapter.PhotoAlbumAdapter;
import com.baidu.bcpoem.photo.bean.AlbumFolderInfo;
import com.baidu.bcpoem.photo.presenter.AlbumViewListener;

import java.io.Serializable;
import java.util.List;

/**
 * 相册主页面
 */
public class AlbumFolderFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the folder list and onCreate reads it back.
     */
    public static final String ARG_PARAM1 = "param1";

    public List<AlbumFolderInfo> mAlbumFolderInfoList;
    /**
     * Set in onAttach and cleared in onDetach, so row taps after detaching are ignored.
     */
    public AlbumViewListener mAlbumView;
    @BindView(R.id.my_recycler_view)
    public RecyclerView mRecyclerView;//列表
    public PhotoAlbumAdapter mAdapter;

    @BindView(R.id.load_gif_view)
    public AVLoadingIndicatorView mLoadGifView;
    @BindView(R.id.text_hint)
    public TextView mLoadTv;
    @BindView(R.id.load_layout)
    public RelativeLayout mLoadLayout;
    public LoadingUtils loadingUtils;


    public AlbumFolderFragment() {
        // Required empty public constructor
    }

    /**
     * 初始化列表和Adapter
     */
    private void initAdapter() {

        // Needs mAlbumFolderInfoList to have been set from the arguments in onCreate, so the
        // fragment has to come from newInstance.
        Rlog.d("AlbumPhoto","initAdapter mAlbumFolderInfoList:"+mAlbumFolderInfoList.size());

        mAdapter = new PhotoAlbumAdapter(mContext, mAlbumFolderInfoList);
        //item点击回调
        mAdapter.setOnItemClickListener((view, position, imgPath) -> {
            if (mAlbumView != null) {
                // The position indexes the same list the adapter was built from, so the rows and
                // the folders stay aligned.
                AlbumFolderInfo albumFolderInfo = mAlbumFolderInfoList.get(position);
                mAlbumView.switchAlbumFolder(albumFolderInfo);
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Both branches end the loading indicator. An empty list also shows a toast saying the
        // album is empty.
        if (mAlbumFolderInfoList.size() > 0) {
            loadingUtils.successLoad();
        } else {
            loadingUtils.successLoad();
            ToastHelper.show("相册为空");
        }
    }

    /**
     * 实例化
     */
    public static AlbumFolderFragment newInstance(List<AlbumFolderInfo> albumFolderInfoList) {
        AlbumFolderFragment fragment = new AlbumFolderFragment();
        Bundle args = new Bundle();
        // The cast needs the list to be a Serializable implementation such as ArrayList, or it
        // throws ClassCastException.
        args.putSerializable(ARG_PARAM1, (Serializable) albumFolderInfoList);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast back to the list type. The list stays null if no arguments were set.
            mAlbumFolderInfoList = (List<AlbumFolderInfo>) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.photo_fragment_gallery_layout;
    }

    @Override
    public void inflateView(View view) {
        mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The helper is given the bound loading views. Its onSuccess hook does nothing here.
        loadingUtils = new LoadingUtils(mLoadLayout,null, mLoadTv, mLoadGifView, "") {
            @Override
            public void onSuccess() {}
        };
        // Loading starts and then initAdapter ends it at once, because the data is already present
        // from the arguments.
        loadingUtils.starLoad();
        initAdapter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement AlbumViewListener gets no folder-tap callbacks.
        if (context instanceof AlbumViewListener) {
            mAlbumView = (AlbumViewListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mAlbumView = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null guard covers a fragment destroyed before inflateView created the helper.
        // Nulling it afterwards prevents a second stopLoad.
        if(loadingUtils != null){
            loadingUtils.stopLoad();
            loadingUtils = null;
        }
    }
}
