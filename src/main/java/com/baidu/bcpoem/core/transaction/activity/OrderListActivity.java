/*
 * Shows the user's purchase records as a paged pull-to-refresh list and lets them delete one
 * record or clear all records, each after a confirmation dialog. A refresh resets pageNo to 1 and
 * a load-more raises it before each request to the presenter. Results come back through
 * getOrderListSuccess or getOrderListErrorCode, and pageNo decides whether the list is replaced,
 * appended to or rolled back. A page of 15 or more rows means more pages may exist. A successful
 * delete, a matching order returned from the detail screen, or GlobalUtil.needRefreshOrderList
 * seen in onResume all lead to a reload from the first page.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.base.uibase.manager.WrapContentLinearLayoutManager;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.base.widget.CustomGifHeader;
import com.baidu.bcpoem.base.widget.DividerItemDecoration;
import com.baidu.bcpoem.basic.dialog.NewCommonDialog;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.transaction.adapter.OrderListAdapter;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;
import com.baidu.bcpoem.core.transaction.presenter.OrderListPresenter;
import com.baidu.bcpoem.core.transaction.presenter.impl.OrderListPresenterImp;
import com.baidu.bcpoem.core.transaction.view.OrderListView;
import com.baidu.bcpoem.core.transaction.widget.SwipeMenuContainerRcyView;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

/**
 * Implements OrderListView so the presenter can report list and delete results back to this
 * screen. Every result callback first hides the blocking overlay.
 */
public class OrderListActivity extends BaseMvpActivity<OrderListPresenter> implements OrderListView {

    @BindView(R.id.list)
    public SwipeMenuContainerRcyView mRecyclerView;
    @BindView(R.id.x_refresh_container)
    public XRefreshView mXRefreshView;
    @BindView(R.id.text_hint)
    public TextView mTextHintView;
    @BindView(R.id.iv_hint)
    public ImageView mIvHint;
    @BindView(R.id.load_layout)
    public RelativeLayout mLoadLayout;

    @BindView(R.id.btn_to_pay)
    public TextView mBtnToPay;

    @BindView(R.id.base_load_layout)
    public RelativeLayout baseLoadLayout;


    public OrderListAdapter mAdapter;
    /**
     * 1-based number of the most recently requested page. It is incremented before a load-more
     * request and decremented when that request fails, so the next load-more asks for the same
     * page again.
     */
    public int pageNo = 1;

    public static Intent getStartIntent(Context context){
        return new Intent(context, OrderListActivity.class);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.transaction_activity_order_list;
    }

    @Override
    public OrderListPresenter initPresenter() {
        return new OrderListPresenterImp();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "购买记录");
        setUpToolBarRightText(R.id.tv_function,"清空");
        // The clear request is sent from the callback registered with setonCancelClickedListener,
        // not from an ok listener. Keep that callback in step with the button labels passed to
        // getArgumentsBundle if either changes.
        findViewById(R.id.tv_function).setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View view) {
                if(isFinishing()){
                    return;
                }
                //是否打开弹框
                NewCommonDialog dialog = new NewCommonDialog();
                dialog.isContentCenter(true);
                dialog.isNeedTitle(false);
                dialog.setonCancelClickedListener(new NewCommonDialog.onCancelClickedListener() {
                    @Override
                    public void onCancelClicked() {
                        if(mPresenter != null){
                            // The overlay blocks touches until delAllOrderSuccess or
                            // delAllOrderFail calls stopLoading.
                            showLoading("");
                            mPresenter.delAllOrders();
                        }
                    }
                });
                Bundle bundle = dialog.getArgumentsBundle("","购买记录清空后无法恢复，是否确认？","我再想想","确认清空");

                openDialog(dialog,bundle);
            }
        });
        // setParent hands the refresh container to the swipe-menu list. Both views come from view
        // binding done before this point.
        if( mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setParent(mXRefreshView);
        }

        // initAdapter dereferences mRecyclerView without a null check, so it must run after
        // binding. It starts with no data; rows arrive through initData.
        initAdapter(null);
        CustomGifHeader header = new CustomGifHeader(mContext);
        mXRefreshView.setCustomHeaderView(header);
        // With auto refresh on, the first load is expected to arrive through onRefresh below;
        // onCreate itself sends no request.
        mXRefreshView.setAutoRefresh(true);
        mXRefreshView.setMoveForHorizontal(true);
        mXRefreshView.setPullLoadEnable(true);
        // Load-more happens only on an explicit pull. The footer stays visible after loading
        // completes so the end of the list remains marked.
        mXRefreshView.setAutoLoadMore(false);
        mXRefreshView.setHideFooterWhenComplete(false);

        // Passing false adds no divider decoration; only true adds one.
        initWidgets(false);
        mXRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener(){

            @Override
            public void onRefresh(boolean isPullDown) {
                // Each reload path first closes any right-hand swipe menus that are open, then
                // sends the request.
                if( mRecyclerView != null) {
                    mRecyclerView.cloneAllRightMenu();
                }
                onDataRefresh();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                if( mRecyclerView != null) {
                    mRecyclerView.cloneAllRightMenu();
                }
                onDataLoadMore();
            }
        });

        mBtnToPay.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                // Records a statistics event before opening the purchase flow.
                StatisticsHelper.statisticsStatInfo("OrderListToNewPayProcess",null);
                GlobalJumpUtil.launchPurchase(OrderListActivity.this,"OrderListNoDataToBuyVip");
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The pad-assignment screen sets this flag after a refund request succeeds. It is cleared
        // right after the reload so the reload happens once per set.
        if(GlobalUtil.needRefreshOrderList){
            if( mRecyclerView != null) {
                mRecyclerView.cloneAllRightMenu();
            }
            onDataRefresh();
            GlobalUtil.needRefreshOrderList = false;
        }
    }

    /**
     * Creates a fresh adapter, attaches it, and wires the row tap and row delete callbacks. Any
     * earlier adapter and its data are replaced.
     */
    private void initAdapter(List<OrderBean> list) {
        mAdapter = new OrderListAdapter(mContext,list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOrderItemCheckListener(new OrderListAdapter.OrderItemCheckListener() {
            @Override
            public void onItemCheck(OrderBean orderBean) {
                // 关闭拉出的选项
                if( mRecyclerView != null) {
                    // A true result makes the tap only close open menus; the detail screen opens
                    // on a later tap.
                    if (mRecyclerView.cloneAllRightMenu()){
                        return;
                    }
                }
                // 进入订单详情
                StatisticsHelper.statisticsStatInfo("click_order_List_item",null);
                Intent intent = OrderDetailsActivity.getOrderDetailsIntent(OrderListActivity.this, orderBean);
                // Request code 1 is the one onActivityResult checks for a returned order.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onDeleteItem(OrderBean orderBean) {
                // 关闭拉出的选项
                if( mRecyclerView != null) {
                    mRecyclerView.cloneAllRightMenu();
                }
                //是否打开弹框
                NewCommonDialog dialog = new NewCommonDialog();
                dialog.isContentCenter(true);
                dialog.isNeedTitle(false);
                dialog.setonCancelClickedListener(new NewCommonDialog.onCancelClickedListener() {
                    @Override
                    public void onCancelClicked() {
                        //用户确认删除后请求服务端数据删除订单
                        if(mPresenter != null){
                            showLoading("");
                            // After a successful delete the whole list is reloaded rather than the
                            // row being removed locally.
                            mPresenter.delOrder(orderBean);
                        }

                    }
                });
                Bundle bundle = dialog.getArgumentsBundle("","是否确认删除？","取消","确定");

                openDialog(dialog,bundle);

            }
        });
    }


    /**
     * Adds a divider only when passed true; the only call in this activity passes false.
     */
    private void initWidgets(Boolean isNetworkSuccess) {
        if (isNetworkSuccess) {
            mRecyclerView.addItemDecoration(new DividerItemDecoration(mContext, 1));
        }
    }

    /**
     * 加载失败
     *
     * @param msg
     */
    public void setLoadFailure(String msg) {
        // On the first page, a failure or an empty result hides the list and shows the hint
        // layout, whose always-true touch listener swallows touches. On later pages only pageNo is
        // rolled back: a failed request for page 3 sets pageNo back to 2, so the next load-more
        // asks for page 3 again.
        if(pageNo == 1) {
            if (mRecyclerView != null) {
                mRecyclerView.setVisibility(View.GONE);
            }

            if (mLoadLayout != null) {
                mLoadLayout.setVisibility(View.VISIBLE);
                mLoadLayout.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }

            if (mTextHintView != null) {
                mTextHintView.setText(msg);
            }
            // Ends the pull-down indicator. The later-page branch leaves the refresh view to the
            // adapter's load-more fault display.
            mXRefreshView.stopRefresh();
        }else{
            pageNo = pageNo - 1;
            if( mAdapter != null) {
                mAdapter.showLoadMoreFault();
            }

        }
    }

    /**
     * 加载更多
     *
     * @param list
     */
    private void loadMoreComplete(List<OrderBean> list){
        if(mXRefreshView != null){
            // A full page means more may follow. For example, 15 rows stop the load-more indicator
            // normally, while 7 rows or a null list mark loading as complete so no further page is
            // requested.
            if(list != null && list.size() >= 15){
                mXRefreshView.stopLoadMore();
            }else{
                mXRefreshView.setLoadComplete(true);
            }
        }
    }

    /**
     * Reverses the first-page failure state: it hides the hint layout, lets touches pass through
     * it again, and shows the list.
     */
    public void setGoneProgress() {
        if (mLoadLayout != null) {
            mLoadLayout.setVisibility(View.GONE);
            mLoadLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
        if (mRecyclerView != null) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void initData(List<OrderBean> list) {
        if (pageNo == 1) {
            if (mXRefreshView != null) {
                boolean canNotLoad = false;
                // On the first page, fewer than 15 rows (or null) means there is nothing more to
                // load. The flag is copied into a final local for the delayed runnable, which
                // applies it after 1000 ms.
                if (list == null || list.size() < 15) {
                    canNotLoad = true;
                }
                final boolean finalCanNotLoad = canNotLoad;
                mXRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mXRefreshView.setLoadComplete(finalCanNotLoad);
                    }
                }, 1000);
            }
            // 如果为空，显示加载失败
            if (list == null || list.size() == 0){
                // pageNo is 1 here, so setLoadFailure takes its first-page branch and shows the
                // empty-list hint.
                setLoadFailure(getResources().getString(R.string.transaction_order_list_empty_hint));
                return;
            }
            setGoneProgress();
            if (mRecyclerView != null) {
                // Unfreezes the list's layout, replaces all rows with the first page, and scrolls
                // back to the top.
                mRecyclerView.setLayoutFrozen(false);
                if( mAdapter != null ){
                    mAdapter.setData(list);
                    mAdapter.notifyDataSetChanged();
                }
                mRecyclerView.scrollToPosition(0);
            }

        } else {
            // Later pages append only non-empty results. loadMoreComplete still runs for null or
            // empty lists and marks loading complete in that case.
            if( mAdapter != null ) {
                if(list != null && list.size()>0) {
                    mAdapter.addData(list);
                    mAdapter.notifyDataSetChanged();
                }
            }
            loadMoreComplete(list);
        }
    }


    /**
     * 注意：刷新的时候会重置pageNo，加载更多需要让pageNo进行赋值，否则会一直卡在第一页数据
     */
    private void onDataRefresh() {
        if(mPresenter != null) {
            pageNo = 1;
            mPresenter.getOrderList(mXRefreshView, pageNo);
        }
    }

    private void onDataLoadMore() {
        if(mPresenter != null) {
            // The pre-increment makes pageNo name the page being requested, so 1 becomes 2 before
            // the call.
            mPresenter.getOrderList(mXRefreshView, ++pageNo);
        }
    }


    @Override
    public void showLoading(String msg) {
        // msg is not shown. The overlay becomes visible and consumes every touch until stopLoading
        // swaps in a listener that returns false.
        if(baseLoadLayout != null ){
            baseLoadLayout.setVisibility(View.VISIBLE);
            baseLoadLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    @Override
    public void stopLoading() {
        if(baseLoadLayout != null ) {
            baseLoadLayout.setVisibility(View.GONE);
            baseLoadLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        }
    }

    @Override
    public void getOrderListSuccess(List<OrderBean> list) {
        stopLoading();
        initData(list);
    }

    @Override
    public void getOrderListErrorCode(String errorMsg) {
        stopLoading();
        setLoadFailure(errorMsg);
        ToastHelper.show(errorMsg);
    }

    @Override
    public void delOrderSuccess(OrderBean orderBean) {
        stopLoading();
        // startRefresh reloads through the refresh view, which ends in onDataRefresh from page 1.
        if(mXRefreshView != null ) {
            mXRefreshView.startRefresh();
        }
    }

    @Override
    public void delOrderFail(String errorMsg) {
        stopLoading();
        ToastHelper.show(errorMsg);
    }

    @Override
    public void delAllOrderSuccess() {
        stopLoading();
        // Resetting pageNo to 1 makes setLoadFailure hide the list and show the empty hint.
        // Adapter data is left as it was.
        pageNo = 1;
        setLoadFailure(getResources().getString(R.string.transaction_order_list_empty_hint));
    }

    @Override
    public void delAllOrderFail(String errorMsg) {
        stopLoading();
        ToastHelper.show(errorMsg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen reports a removed order by returning RESULT_OK with an "orderData"
        // extra. If its id matches a listed order, the list is reloaded; only the first match
        // counts.
        if (resultCode==RESULT_OK) {
            if (requestCode==1) {
                if(data == null){
                    return;
                }
                OrderBean orderBean = (OrderBean) data.getSerializableExtra("orderData");
                if(mAdapter != null){
                    List<OrderBean> orderBeanList = mAdapter.getData();
                    OrderBean tmpOrderBean;
                    for(int i = 0;i<orderBeanList.size();i++){
                        tmpOrderBean = orderBeanList.get(i);
                        if(TextUtils.equals(tmpOrderBean.getOrderId(),orderBean.getOrderId())){
                            delOrderSuccess(tmpOrderBean);
                            break;
                        }
                    }
                }

            }
        }
    }
}
