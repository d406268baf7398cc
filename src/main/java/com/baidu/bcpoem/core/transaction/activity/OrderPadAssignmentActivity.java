/*
 * Shows the cloud phone instances of one order, passed in as a serialized OrderBean extra, and
 * lets the user copy their instance codes to the clipboard. The refund label reflects the order's
 * REFUND or REFUND_FINISH status. The presenter's refund callbacks update isSureClickRefund and
 * the label, and a successful refund sets GlobalUtil.needRefreshOrderList so the order list
 * reloads on its next resume. A refund error about a disabled pad shows a non-cancelable dialog
 * that returns to the main screen.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.base.uibase.adapter.BaseRvAdapter;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.dialog.NewCommonDialog;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.transaction.adapter.PadAssignmentItem;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;
import com.baidu.bcpoem.core.transaction.presenter.OrderPadAssignmentPresenter;
import com.baidu.bcpoem.core.transaction.presenter.impl.OrderPadAssignmentPresenterImp;
import com.baidu.bcpoem.core.transaction.view.OrderPadAssignmentView;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.bcpoem.libcommon.uiutil.ActivityStackMgr;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class OrderPadAssignmentActivity extends BaseMvpActivity<OrderPadAssignmentPresenter> implements OrderPadAssignmentView{


    /**
     * Extra key written by getOrderDetailsIntent and read back in initView.
     */
    public static final String ORDER_BEAN = "ORDER_BEAN";

    @BindView(R.id.rv_list)
    public RecyclerView mRvList;
    @BindView(R.id.tv_copy)
    public TextView mTvCopy;

    @BindView(R.id.order_refund_tv)
    public TextView mTvRefund;


    public static Intent getOrderDetailsIntent(Context context, OrderBean orderBean) {
        Intent intent = new Intent(context, OrderPadAssignmentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ORDER_BEAN, orderBean);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public int getMainViewLayoutId() {
        return R.layout.transaction_activity_order_pad_assignment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public OrderPadAssignmentPresenter initPresenter() {
        return new OrderPadAssignmentPresenterImp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "云手机");
        initView();
    }

    private void initView() {
        OrderBean orderBean = (OrderBean) super.getIntent().getSerializableExtra(ORDER_BEAN);
        // Without an order there is nothing to show, so the screen closes. The return is needed
        // because every later line dereferences orderBean.
        if (orderBean == null) {
            finish();
            return;
        }
        // The refund label starts hidden and is shown only for the two refund statuses, which also
        // turn isSureClickRefund off.
        mTvRefund.setVisibility(View.GONE);
        if(TextUtils.equals(orderBean.getOrderStatus(),"REFUND")) {
            isSureClickRefund = false;
            mTvRefund.setVisibility(View.VISIBLE);
            mTvRefund.setText("退款中");
        }else if(TextUtils.equals(orderBean.getOrderStatus(),"REFUND_FINISH")){
            isSureClickRefund = false;
            mTvRefund.setVisibility(View.VISIBLE);
            mTvRefund.setText("已退款");
        }

        mTvRefund.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                if(isSureClickRefund){
                    if(orderBean != null){
                        // 点击退款暂不做任何处理
                    }
                }
            }
        });

        mRvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<OrderBean.InstanceInfoBean> instanceInfoBeans = orderBean.getItemVoList();
        // A null instance list becomes an empty one, so the adapter and the join loop below need
        // no null checks.
        if (instanceInfoBeans == null) {
            instanceInfoBeans = new ArrayList<>();
        }
        BaseRvAdapter adapter = new BaseRvAdapter<OrderBean.InstanceInfoBean>(instanceInfoBeans) {
            @Override
            public AdapterItem onCreateItem(int viewType) {
                return new PadAssignmentItem();
            }
        };
        mRvList.setAdapter(adapter);
        // Joins the non-empty instance codes with commas and then drops the trailing comma. For
        // example, codes "A", "" and "B" build "A,B," and end as "A,B".
        StringBuilder rechargeCode = new StringBuilder();
        for (OrderBean.InstanceInfoBean instanceInfoBean : instanceInfoBeans) {
            if (TextUtils.isEmpty(instanceInfoBean.getInstanceCode())) {
                continue;
            }
            rechargeCode.append(instanceInfoBean.getInstanceCode()).append(",");
        }
        String string = null;
        // Any non-empty result ends in a comma and has at least two characters, so the trailing
        // comma is always removed. With no codes the result is "".
        if (rechargeCode.length() > 1) {
            string = rechargeCode.deleteCharAt(rechargeCode.length() - 1).toString();
        } else {
            string = rechargeCode.toString();
        }


        String finalString = string;
        // The copy button is hidden when there is nothing to copy; its listener also checks, and
        // shows a toast instead.
        mTvCopy.setVisibility(TextUtils.isEmpty(finalString) ? View.GONE : View.VISIBLE);
        mTvCopy.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                if (!TextUtils.isEmpty(finalString)) {
                    copyToClipBoard(finalString);
                    ToastHelper.show("已经将设备编号复制到剪贴板");
                } else {
                    ToastHelper.show("没有可复制的设备编号");
                }
            }
        });
    }

    private void copyToClipBoard(String text) {
        ClipData clipData = ClipData.newPlainText("text", text);
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * True until a refund is in progress or finished. It is set false by the refund statuses and
     * by a successful refund request, and set back to true when a request fails.
     */
    public boolean isSureClickRefund = true;
    @Override
    public void generateOrdRefundSuccess() {
        isSureClickRefund = false;
        // Makes the order list reload the next time it resumes.
        GlobalUtil.needRefreshOrderList = true;
        if(mTvRefund != null) {
            mTvRefund.setText("退款中");
        }
    }

    @Override
    public void generateOrdRefundFail(String errorMsg) {
        // The error toast is shown, and the flag reset, only while mContext is non-null.
        if(mContext != null){
            ToastHelper.show(errorMsg);
            isSureClickRefund = true;
        }
    }

    @Override
    public void onOrderRefundErrorPadDis() {
        // The dialog is opened only while this activity is still alive.
        if(!LifeCycleChecker.isActivitySurvival(this)){
            return;
        }
        NewCommonDialog dialog = new NewCommonDialog();
        dialog.isNeedTitle(false);
        dialog.isContentCenter(true);
        dialog.isNeedCancel(false);
        dialog.setCancelable(false);
        Bundle bundle = dialog.getArgumentsBundle("",
                getResources().getString(R.string.basic_pad_refund_fail_pad_dis)
                ,"确定","");
        // OK returns to the main screen, finishes OrderDetailsActivity by class name, and then
        // finishes this screen.
        dialog.setOkClickeListener(() -> {
            GlobalJumpUtil.launchMain(this);
            ActivityStackMgr.getInstance().finishActivityByName("OrderDetailsActivity");
            finish();
        });

        openDialog(dialog,bundle);
    }
}
