/*
 * Shows the devices that have logged into the account as a paged list, and lets the user delete
 * one after confirming in a dialog. The presenter fetches pages and deletes records, then reports
 * back through the LoginDeviceManagerView callbacks. Those callbacks fill a lazily created adapter
 * that always ends in a load-more footer row. The scroll listener, the callbacks and the retry
 * handler share pageNo: it goes up before a next-page request, goes back down if that request
 * fails, and returns to 1 on retry or after a delete. delPosition carries the clicked row from
 * onItemClick to delLoginMachineSuccess.
 */
package com.baidu.bcpoem.core.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.base.uibase.adapter.BaseRvAdapter;
import com.baidu.bcpoem.base.uibase.adapter.LoadMoreItem;
import com.baidu.bcpoem.base.widget.LinearItemDecoration;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.LoginMachineBean;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.user.adapter.LoginMachineItem;
import com.baidu.bcpoem.core.user.dialog.DelLoginMachineDialog;
import com.baidu.bcpoem.core.user.presenter.LoginDeviceManagerPresenter;
import com.baidu.bcpoem.core.user.presenter.impl.LoginDeviceManagerPresenterImp;
import com.baidu.bcpoem.core.user.view.LoginDeviceManagerView;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

public class LoginDeviceManagerActivity extends BaseMvpActivity<LoginDeviceManagerPresenter>
        implements LoginDeviceManagerView, LoginMachineItem.OnItemClickListener {
    /**
     * Filled in by LoginDeviceManagerActivity_ViewBinding from the content layout.
     */
    @BindView(R.id.rv_list)
    public RecyclerView rvList;
    @BindView(R.id.base_load_gif_view)
    public AVLoadingIndicatorView avLoading;
    @BindView(R.id.ll_no_data)
    public LinearLayout llNoData;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.tv_fail_tip)
    public TextView tvFailTip;
    /**
     * Stays null until the first successful load creates it, so the scroll listener and the delete
     * callback both check it first.
     */
    public BaseRvAdapter<LoginMachineBean> adapter;
    public LinearLayoutManager manager;
    /**
     * One-based number of the page most recently requested, kept in step with the replies as the
     * overview describes.
     */
    public int pageNo = 1;
    /**
     * Footer row shared by every adapter instance; a next-page request starts only while it is
     * shown and its load status is 0.
     */
    public LoadMoreItem loadMoreItem = new LoadMoreItem();
    public DelLoginMachineDialog delLoginMachineDialog;
    /**
     * Adapter index of the row whose delete dialog was opened last.
     */
    public int delPosition;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_login_device_manager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "管理登录设备");
        manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(manager);
        // Rows are spaced 10 dp apart, converted to pixels for the decoration.
        rvList.addItemDecoration(new LinearItemDecoration(RecyclerView.VERTICAL, DpToPxUtil.dip2px(SingletonHolder.application, 10), 0));
        avLoading.setVisibility(View.VISIBLE);
        // The spinner stays up until the first page succeeds or fails.
        mPresenter.getLoginMachineList(pageNo);
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Item count includes the footer, so with 20 devices the count is 21 and
                    // paging triggers only when position 20, the footer, is fully visible.
                    int lastItemPosition = manager.findLastCompletelyVisibleItemPosition();
                    if (null != adapter && lastItemPosition == adapter.getItemCount() - 1) {
                        // loading() moves the footer out of status 0, so more idle events cannot
                        // send a duplicate request before the reply arrives.
                        if (loadMoreItem.isShown() && loadMoreItem.getLoadStatus() == 0) {
                            pageNo++;
                            loadMoreItem.loading();
                            mPresenter.getLoginMachineList(pageNo);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadLoginMachineSuccess(List<LoginMachineBean> data) {
        avLoading.setVisibility(View.GONE);
        showError(false);
        if (adapter == null) {
            // The wrapped list holds only devices; the overrides add one extra footer row at the
            // end.
            adapter = new BaseRvAdapter<LoginMachineBean>(data) {
                @Override
                public AdapterItem<LoginMachineBean> onCreateItem(int Type) {
                    // Type -1 reuses the shared footer; every other row gets a new
                    // LoginMachineItem that reports clicks to this activity.
                    if (Type == -1)
                        return loadMoreItem;
                    return new LoginMachineItem(LoginDeviceManagerActivity.this);
                }

                @Override
                public int getItemViewType(int position) {
                    if (position == getItemCount() - 1)
                        return -1;
                    return super.getItemViewType(position);
                }

                @Override
                public int getItemCount() {
                    return super.getItemCount() + 1;
                }
            };
            rvList.setAdapter(adapter);
        } else {
            // An existing adapter is replaced on a page-1 reload (retry or after a delete) and
            // appended to on later pages.
            if (pageNo > 1)
                adapter.addAll(data);
            else
                adapter.setData(data);
        }
        // The footer's visibility is decided only on page 1: a full page of 20 or more shows it,
        // so 15 devices hide it and paging never starts.
        if (pageNo == 1) {
            showData(data.size() > 0);
            if (data.size() >= 20) {
                loadMoreItem.showLoadMore();
            } else {
                loadMoreItem.hideLoadMore();
            }
        }
        // An empty later page marks the footer with loadNothing; any other result sets it back
        // with loadReady.
        if (data.size() == 0) {
            loadMoreItem.loadNothing();
        } else {
            loadMoreItem.loadReady();
        }
    }

    @Override
    public LoginDeviceManagerPresenter initPresenter() {
        return new LoginDeviceManagerPresenterImp();
    }

    @Override
    public void loadLoginMachineFault(String msg) {
        avLoading.setVisibility(View.GONE);
        ToastHelper.show(msg);
        // Only a page-1 failure swaps in the retry screen. A failed later page rolls pageNo back,
        // so the next scroll asks for the same page again.
        if (pageNo == 1)
            showError(true);
        if (pageNo > 1)
            pageNo--;
        loadMoreItem.loadReady();
    }

    @Override
    public void onItemClick(int position, LoginMachineBean data) {
        delPosition = position;
        // One dialog is reused, but its OK listener is set again on every click so that it deletes
        // the device that was just tapped.
        if (null == delLoginMachineDialog)
            delLoginMachineDialog = new DelLoginMachineDialog();
        delLoginMachineDialog.setOnOkClickListener(() -> {
            avLoading.setVisibility(View.VISIBLE);
            mPresenter.delLoginMachine(data.getLoginDeviceRecordId());
        });
        openDialog(delLoginMachineDialog, null);
    }

    @Override
    public void delLoginMachineFault(String msg) {
        avLoading.setVisibility(View.GONE);
        ToastHelper.show(msg);
    }

    @Override
    public void delLoginMachineSuccess() {
        avLoading.setVisibility(View.GONE);
        if (null != adapter) {
            // The index is checked against the device list, which excludes the footer, so a stale
            // or footer position removes nothing.
            if (delPosition < adapter.getData().size()) {
                adapter.removeItem(delPosition);
                // If the last row was deleted, or more pages may follow, the list is reloaded from
                // page 1, because later pages may still hold devices and have shifted by one row.
                if (adapter.getData().size() == 0 || loadMoreItem.isShown()) {
                    pageNo = 1;
                    avLoading.setVisibility(View.VISIBLE);
                    mPresenter.getLoginMachineList(pageNo);
                }
            }
        }
    }

    @Override
    public void loginOut(String msg) {
        avLoading.setVisibility(View.GONE);
        ToastHelper.show(msg);
        // The session is reported as ended, so the user is sent to the login flow.
        GlobalJumpUtil.loginOut(mContext);
    }

    /**
     * Used only for page-1 results. The empty branch clears any retry click handler that showError
     * may have set on the shared tip text.
     */
    private void showData(boolean hasDate) {
        if (hasDate) {
            rvList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            tvFailTip.setText("没有登录设备");
            tvFailTip.setOnClickListener(null);
        }
    }

    /**
     * Every success first calls this with false, which restores the list; showData may then hide
     * it again if the page is empty.
     */
    private void showError(boolean isShow) {
        if (isShow) {
            rvList.setVisibility(View.GONE);
            llNoData.setVisibility(View.VISIBLE);
            tvTip.setVisibility(View.GONE);
            tvFailTip.setText("获取失败，请点击刷新重试");
            // Retry always restarts at page 1 with the spinner showing.
            tvFailTip.setOnClickListener(view -> {
                pageNo = 1;
                avLoading.setVisibility(View.VISIBLE);
                mPresenter.getLoginMachineList(pageNo);
            });
        } else {
            rvList.setVisibility(View.VISIBLE);
            llNoData.setVisibility(View.GONE);
            tvTip.setVisibility(View.VISIBLE);
        }
    }
}
