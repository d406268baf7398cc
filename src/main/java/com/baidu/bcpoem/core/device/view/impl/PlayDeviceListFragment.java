/*
 * Shows one page of a group's pads in a vertical list and reports the pad the user taps to a
 * PadSelectListener. The host sets the group, page number and selected pad code before the view is
 * inflated. inflateView then either reuses a non-empty mPageData from an earlier load or asks
 * PlayDeviceListPresenterImp for page mPageNum of up to eight pads. The presenter answers through
 * findAllDeviceListSuccess or findAllDeviceListError, which switch among loading, list, empty
 * layout and load-fault layout. cleanData drops the cached page and group, so the next inflate
 * needs a new group.
 */
package com.baidu.bcpoem.core.device.view.impl;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.adapter.PlayerDeviceListAdapter;
import com.baidu.bcpoem.core.device.presenter.PlayDeviceListPresenter;
import com.baidu.bcpoem.core.device.presenter.impl.PlayDeviceListPresenterImp;
import com.baidu.bcpoem.core.device.view.PlayDeviceListView;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;

public class PlayDeviceListFragment extends BaseMvpFragment<PlayDeviceListPresenter> implements PlayDeviceListView, PlayerDeviceListAdapter.DeviceSelectListener {

    /**
     * Page size sent with every request: each request asks for page mPageNum of at most 8 pads.
     */
    public static final int PLAY_DEVICE_LIST_PAGE_SIZE = 8;
    /**
     * Passed to the presenter unchanged; it stays 0 until setPageNum is called.
     */
    public int mPageNum;
    @BindView(R.id.rv_list)
    public RecyclerView mRvList;
    @BindView(R.id.ll_loading)
    public LinearLayout mLoadingLayout;
    @BindView(R.id.load_gif_view)
    public AVLoadingIndicatorView mLoadGifView;
    @BindView(R.id.text_hint)
    public TextView mTextHintView;
    @BindView(R.id.btn_refresh)
    public TextView mBtnRefresh;
    @BindView(R.id.load_layout)
    public FrameLayout mLoadLayout;
    @BindView(R.id.rl_pad_empty)
    public RelativeLayout mRlPadEmpty;
    public PadSelectListener mPadSelectListener;

    public PlayerDeviceListAdapter mAdapter;
    /**
     * Handed to each new adapter together with the pad list and the page timestamp.
     */
    public String mSelectPadCode;

    /**
     * initData stores only pages that hold at least one pad, so an empty or failed result leaves
     * the previous page here; onSelectPosition passes this page to the listener.
     */
    public DeviceBean mPageData = null;

    /**
     * Without a group, getPageData does nothing and the loading layout never appears.
     */
    public GroupBean mGroupBean = null;

    @Override
    public int getContentLayoutId() {
        return R.layout.device_player_rv_list;
    }

    @Override
    public void inflateView(View view) {
        // The refresh button reruns the request with the same group, page and page size.
        mBtnRefresh.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View view) {
                getPageData();
            }
        });
        // A cached page with pads is shown without a network call; a null or empty cache triggers
        // a request.
        if (mPageData != null && mPageData.getPadList() != null && mPageData.getPadList().size() != 0) {
            initData(mPageData);
        } else {
            getPageData();
        }
    }

    private void getPageData() {
        // Both a presenter and a group are needed; otherwise the fragment stays in its current
        // layout.
        if (mPresenter != null && mGroupBean != null) {
            startLoad();
            mPresenter.findAllDeviceList(mGroupBean, mPageNum, PLAY_DEVICE_LIST_PAGE_SIZE);
        }
    }

    @Override
    public void onSelectPosition(PadBean padBean, int position) {
        if (mPadSelectListener != null) {
            mPadSelectListener.onDialogClickSelectPad(padBean, mPageData);
        }
    }

    @Override
    public PlayDeviceListPresenter initPresenter() {
        return new PlayDeviceListPresenterImp();
    }


    @Override
    public void startLoad() {
        if (mLoadingLayout != null && mRvList != null && mRlPadEmpty != null) {
            mLoadingLayout.setVisibility(View.VISIBLE);
            mRvList.setVisibility(View.INVISIBLE);
            mRlPadEmpty.setVisibility(View.INVISIBLE);
            mLoadLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void endLoad() {
        if (mLoadingLayout != null && mRvList != null) {
            mLoadingLayout.setVisibility(View.GONE);
            mRvList.setVisibility(View.VISIBLE);
            mLoadLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void findAllDeviceListSuccess(DeviceBean pPageData, GroupBean pGroupBean) {
        // A result that arrives after the fragment is gone is dropped before any view is touched.
        if (!LifeCycleChecker.isFragmentSurvival(this))
            return;
        endLoad();
        initData(pPageData);
    }

    @Override
    public void findAllDeviceListError(String msg) {
        if (!LifeCycleChecker.isFragmentSurvival(this))
            return;
        showFinalLayout();
    }

    /**
     * null leads to the load-fault layout, and an empty pad list leads to the empty layout, and in
     * both cases mPageData and the adapter are kept. Only a page with pads replaces them.
     */
    private void initData(DeviceBean pPageData) {
        if (pPageData == null) {
            showFinalLayout();
            return;
        }
        if (pPageData.getPadList() == null || pPageData.getPadList().size() == 0) {
            showEmptyDataLayout();
            return;
        }
        mPageData = pPageData;
        // A new layout manager and adapter are built on every successful load, so earlier adapter
        // state is not carried over.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRvList.setLayoutManager(layoutManager);
        mAdapter = new PlayerDeviceListAdapter(mContext, pPageData.getPadList(), mSelectPadCode, pPageData.getTimeStamp());
        mAdapter.setDeviceSelectListener(this);
        mRvList.setAdapter(mAdapter);
    }

    private void showFinalLayout() {
        if (mLoadingLayout != null && mRvList != null && mLoadLayout != null && mRlPadEmpty != null) {
            mLoadingLayout.setVisibility(View.GONE);
            mRvList.setVisibility(View.INVISIBLE);
            mLoadLayout.setVisibility(View.VISIBLE);
            mRlPadEmpty.setVisibility(View.INVISIBLE);
        }
    }

    private void showEmptyDataLayout() {
        if (mRlPadEmpty != null && mLoadingLayout != null && mRvList != null && mRlPadEmpty != null) {
            mRlPadEmpty.setVisibility(View.VISIBLE);
            mLoadingLayout.setVisibility(View.GONE);
            mRvList.setVisibility(View.INVISIBLE);
            mLoadLayout.setVisibility(View.INVISIBLE);
        }
    }

    public void setGroupBean(GroupBean pGroupBean) {
        this.mGroupBean = pGroupBean;
    }
    public void setPadSelectListener(PadSelectListener pPadSelectListener) {
        this.mPadSelectListener = pPadSelectListener;
    }

    public void setPageNum(int pPageNum) {
        this.mPageNum = pPageNum;
    }

    public void setSelectPadCode(String pSelectPadCode) {
        this.mSelectPadCode = pSelectPadCode;
    }

    public interface PadSelectListener {
        void onDialogClickSelectPad(PadBean padBean, DeviceBean pPageData);
    }
    /**
     * After this, inflateView has no cache to reuse, and getPageData does nothing until
     * setGroupBean is called again.
     */
    public void cleanData(){
        mPageData = null;
        mGroupBean = null;
    }
}
