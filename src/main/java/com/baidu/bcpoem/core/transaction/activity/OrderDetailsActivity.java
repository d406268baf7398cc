/*
 * Shows one purchase order taken from the ORDER_BEAN intent extra, fills the detail views from
 * that OrderBean and wires the screen's actions. Deleting goes through a confirm dialog to
 * OrderDetailPresenter. Copying puts the order number on the clipboard. The refund link opens
 * OrderPadAssignmentActivity, and the repay row calls OrderPaySubmitProcessPresenter.submitPay.
 * The OrderDetailView callbacks stop loading, show toasts and update shared state. Order-query
 * results go on to the pay-submit presenter, a finished delete returns the bean to the caller and
 * finishes, and refund results toggle isSureClickRefund, which gates the refund link.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseMvpActivity2;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.bean.OrderConfirm;
import com.baidu.bcpoem.basic.dialog.NewCommonDialog;
import com.baidu.bcpoem.basic.helper.pay.AmountUtils;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;
import com.baidu.bcpoem.core.transaction.biz.orderlist.OrderPaySubmitProcessPresenter;
import com.baidu.bcpoem.core.transaction.presenter.OrderDetailPresenter;
import com.baidu.bcpoem.core.transaction.presenter.impl.OrderDetailPresenterImp;
import com.baidu.bcpoem.core.transaction.view.OrderDetailView;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.Arrays;
import java.util.List;

/**
 * @description 订单详情页
 */
public class OrderDetailsActivity extends BaseMvpActivity2<OrderDetailPresenter> implements OrderDetailView {

    /**
     * The binding class fills these fields. Only mTvPurchaseResult is looked up as required; the
     * others stay null when the layout lacks them, which is why each use below is null-checked.
     */
    @BindView(R.id.tv_purchase_result)
    public TextView mTvPurchaseResult;
    @BindView(R.id.tvOrderNo)
    public TextView mTvOrderNo;
    @BindView(R.id.iv_copy_order_no)
    public ImageView mIvCopyOrderNo;
    @BindView(R.id.tvDevTime)
    public TextView mTvDevTime;
    @BindView(R.id.tvPurchaseType)
    public TextView mTvPurchaseType;
    @BindView(R.id.tvSetMenu)
    public TextView mTvSetMenu;
    @BindView(R.id.tvActualPaid)
    public TextView mTvActualPaid;
    @BindView(R.id.tv_count)
    public TextView mTvCount;
    @BindView(R.id.tv_names)
    public TextView mTvName;
    @BindView(R.id.tv_look)
    public TextView mTvLook;
    @BindView(R.id.tvPayWay)
    public TextView mTvPayWay;
    @BindView(R.id.tv_function)
    public TextView tvFunction;
    @BindView(R.id.ll_repay)
    public LinearLayout llRepay;
    @BindView(R.id.iv_status_img)
    public ImageView ivStatusImg;
    @BindView(R.id.ll_cloud_phone)
    public LinearLayout llCloudPhone;

    /**
     * 支付提交流程类
     */
    public OrderPaySubmitProcessPresenter orderPaySubmitProcessPresenter = new OrderPaySubmitProcessPresenter();

    /**
     * 确认退款
     */
    public boolean isSureOrdRefund = false;
    /**
     * When false, clicks on mTvLook are ignored. onCreate clears it for orders already in REFUND
     * or REFUND_FINISH, and generateOrdRefundSuccess clears it too. Only generateOrdRefundFail
     * sets it back to true, and only while mContext is non-null.
     */
    public boolean isSureClickRefund = true;

    /**
     * Read from the intent in onCreate before super.onCreate runs. initView overwrites its pad
     * code, and delOrderSuccess sends it back as the orderData result extra.
     */
    public OrderBean mOrderBean;

    /**
     * The same key is written by getOrderDetailsIntent and read in onCreate, so both must keep
     * using this constant.
     */
    public static final String ORDER_BEAN = "ORDER_BEAN";


    /**
     * Replaces whatever is currently on the system clipboard with a plain-text clip labelled
     * "text".
     */
    private void copyToClipBoard(String text) {
        // 将文本内容放到系统剪贴板里。
        ClipData clip = ClipData.newPlainText("text", text);
        ClipboardManager clipboardManager = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE));
        clipboardManager.setPrimaryClip(clip);
    }

    /**
     * Packs the bean as a Serializable extra under ORDER_BEAN. onCreate casts it back to
     * OrderBean, and finishes the activity if it is absent.
     */
    public static Intent getOrderDetailsIntent(Context context, OrderBean bean) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(ORDER_BEAN, bean);
        intent.putExtras(bundle);
        return intent;
    }


    /**
     * Copies each OrderBean field into its view and skips views that are absent. The status block
     * at the end overwrites the mTvPurchaseResult text set first. Joining the instance codes also
     * writes the result into the bean with setPadCode, so later uses of mOrderBean see it.
     */
    private void initView() {
        if (mTvPurchaseResult != null) {
            mTvPurchaseResult.setText(mOrderBean.getOrderStatusStr());
        }

        if (mTvOrderNo != null) {
            mTvOrderNo.setText(mOrderBean.getOrderId());
        }

        if (mTvPayWay != null) {
            String payWayName = "";
            // Only ALIPAY and WECHAT_PAY have labels. Any other mode leaves payWayName empty, so
            // the pay-way text is cleared.
            switch (mOrderBean.getPayMode()) {
                case "ALIPAY": {
                    payWayName = "支付宝";
                    break;
                }

                case "WECHAT_PAY": {
                    payWayName = "微信";
                    break;
                }
            }
            mTvPayWay.setText(payWayName);
        }

        if (mTvActualPaid != null) {
            // If changeF2Y throws, the text falls back to "0.00". Either way the suffix 元 is
            // appended, for example "0.00元".
            Long orderPrice = Long.valueOf(mOrderBean.getOrderPrice());
            String actualPaid = "";
            try {
                actualPaid = AmountUtils.changeF2Y(orderPrice);
            } catch (Exception e) {
                e.printStackTrace();
                actualPaid = "0.00";
            }
            mTvActualPaid.setText(actualPaid+ "元");
        }

        if (mTvPurchaseType != null) {
            String purchaseTypeStr = "";
            // Only RENEWAL gets the renewal label. Every other biz type, BUY included, falls to
            // the default 新增.
            switch (mOrderBean.getOrderBizType()) {
                case "RENEWAL":
                    purchaseTypeStr = "续费";
                    break;

                default:
                    purchaseTypeStr = "新增";
                    break;
            }
            mTvPurchaseType.setText(purchaseTypeStr);
        }

        if (mTvSetMenu != null) {
            mTvSetMenu.setText(mOrderBean.getGoodsName());
        }

        if (mTvDevTime != null) {
            mTvDevTime.setText(TimeUtil.longToDateTime(mOrderBean.getCreateTime()));
        }

        if (mTvCount != null) {
            mTvCount.setText(String.valueOf(mOrderBean.getItemCount()));
        }

        // Joins the non-empty instance codes with commas and drops the trailing comma. For codes
        // "A", "", "B" the builder holds "A,B,", which becomes "A,B". If the list is null or
        // empty, the pad code is left untouched and nameStr stays empty.
        List<OrderBean.InstanceInfoBean> orderList = mOrderBean.getItemVoList();
        StringBuilder names = new StringBuilder();
        String nameStr = "";
        if (orderList != null && orderList.size() > 0) {
            for (OrderBean.InstanceInfoBean orderName : orderList) {
                if (!TextUtils.isEmpty(orderName.getInstanceCode())) {
                    names.append(orderName.getInstanceCode());
                    names.append(",");
                }
            }

            // Each append adds a code plus a comma, so a non-empty builder always has at least two
            // characters. The else branch therefore only ever handles an empty builder, where it
            // yields "".
            if (names.length() > 1) {
                nameStr = names.deleteCharAt(names.length() - 1).toString();
            } else {
                nameStr = names.toString();
            }

            mOrderBean.setPadCode(nameStr);
        }
        if (mTvName != null) {
            // When no usable instance code was found, the failure text 失败 is shown instead of an
            // empty name.
            mTvName.setText(TextUtils.isEmpty(nameStr) ? "失败" : nameStr);
        }
        //FINISH  完成
        //NON_PAYMENT  未支付
        if (TextUtils.equals(mOrderBean.getOrderStatus(), "FINISH")) {
            if (ivStatusImg != null) {
                ivStatusImg.setImageResource(R.drawable.transaction_img_assemble_success);
            }
            if (mTvPurchaseResult != null) {
                mTvPurchaseResult.setText(R.string.transaction_purchase_distribute_success);
            }
        } else if (TextUtils.equals(mOrderBean.getOrderStatus(), "NON_PAYMENT")) {
            if (ivStatusImg != null) {
                ivStatusImg.setImageResource(R.drawable.transaction_img_assemble_wait_pay);
            }
            if (mTvPurchaseResult != null) {
                mTvPurchaseResult.setText(R.string.transaction_purchase_distribute_wait_pay);
            }
            if (llRepay != null) {
                llRepay.setVisibility(View.VISIBLE);
            }
            if (llCloudPhone != null) {
                if (TextUtils.equals(mOrderBean.getOrderBizType(), "BUY")) {
                    //新购
                    llCloudPhone.setVisibility(View.GONE);
                }
            }
        } else {
            if (ivStatusImg != null) {
                ivStatusImg.setImageResource(R.drawable.transaction_img_assemble_failed);
            }
            if (mTvPurchaseResult != null) {
                mTvPurchaseResult.setText(R.string.transaction_purchase_distribute_error);
            }
            if (llCloudPhone != null) {
                if (TextUtils.equals(mOrderBean.getOrderStatus(), "EXPIRED") || TextUtils.equals(mOrderBean.getOrderStatus(), "FAIL")) {
                    llCloudPhone.setVisibility(View.GONE);
                }
            }
        }
    }


    @Override
    public void delOrderFail(String errorMsg) {
        // Dismisses the loading that the delete dialog's listener started before calling delOrder.
        stopLoading();

        ToastHelper.show(errorMsg);
    }

    @Override
    public void delOrderSuccess(OrderBean bean) {
        stopLoading();
        ToastHelper.show("删除成功");
        Intent intent = new Intent();
        intent.putExtra("orderData", mOrderBean);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void generateOrdRefundFail(String errorMsg) {
        if (mContext != null) {
            ToastHelper.show(errorMsg);
            isSureClickRefund = true;
        }
    }


    @Override
    public void generateOrdRefundSuccess() {
        isSureClickRefund = false;
        GlobalUtil.needRefreshOrderList = true;
        if (mTvLook != null) {
            mTvLook.setText("退款中");
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }


    @Override
    public List<? extends BaseActBizPresenter> getLifeCyclePresenters() {
        return Arrays.asList(orderPaySubmitProcessPresenter);
    }

    @Override
    public int getMainViewLayoutId() {
        if (mOrderBean == null) {
            finish();
            return 0;
        }
        return R.layout.transaction_layout_purchase_record_success;
    }


    /**
     * Does nothing if no presenter exists. The answer arrives through getOrderQuerySuccess or
     * getOrderQueryFail.
     */
    public void getOrderQuery(String orderId) {
        if (mPresenter != null) {
            mPresenter.getOrderQuery(orderId);
        }

    }

    @Override
    public void getOrderQueryFail(String errorMsg) {
        stopLoading();
        if(!TextUtils.isEmpty(errorMsg)){
            ToastHelper.show(errorMsg);
        }

        if (orderPaySubmitProcessPresenter != null) {
            orderPaySubmitProcessPresenter.onOrderDetailFail();
        }

    }

    @Override
    public void getOrderQuerySuccess(OrderConfirm orderPaySubmitData) {
        stopLoading();

        if (orderPaySubmitProcessPresenter != null) {
            orderPaySubmitProcessPresenter.onOrderDetailSuccess(orderPaySubmitData);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mOrderBean = (OrderBean) getIntent().getSerializableExtra(ORDER_BEAN);
        if (mOrderBean == null) {
            finish();
        }
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "购买记录");
        tvFunction.setVisibility(View.VISIBLE);
        tvFunction.setText("删除订单");
        tvFunction.setOnClickListener(v -> {
            // Drops rapid repeat taps, so only one confirm dialog opens per burst.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            String title = "";
            String content = "是否确认删除？";
            String okBtnText = "确定";
            String cancelBtnText = "取消";
            NewCommonDialog chargePlanDialog = new NewCommonDialog();
            chargePlanDialog.isContentCenter(true);
            chargePlanDialog.isNeedTitle(false);
            // Deletion runs from the listener set with setonCancelClickedListener. It starts
            // loading, and delOrderSuccess or delOrderFail stops it.
            chargePlanDialog.setonCancelClickedListener(() -> {
                if (mPresenter != null) {
                    showLoading("");
                    mPresenter.delOrder(mOrderBean);
                }
            });
            Bundle argumentsBundle = chargePlanDialog.getArgumentsBundle(title, content, cancelBtnText, okBtnText);
            openDialog(chargePlanDialog, argumentsBundle);
        });
        initView();

        if (mIvCopyOrderNo != null) {
            mIvCopyOrderNo.setOnClickListener(new OnNotDoubleClickListener() {
                @Override
                public void onNotDoubleClick(View v) {
                    if (mOrderBean != null) {
                        copyToClipBoard(mOrderBean.getOrderId());
                        ToastHelper.show("已经将订单号复制到剪贴板");
                    }
                }
            });
        }
        if (mTvLook != null) {
            if (mOrderBean != null) {
                // Orders already being refunded or already refunded get a fixed label and a
                // disabled link. For any other status the layout's own text is kept.
                if (TextUtils.equals(mOrderBean.getOrderStatus(), "REFUND")) {
                    isSureClickRefund = false;
                    mTvLook.setText("退款中");
                } else if (TextUtils.equals(mOrderBean.getOrderStatus(), "REFUND_FINISH")) {
                    isSureClickRefund = false;
                    mTvLook.setText("已退款");
                }
            }
            mTvLook.setOnClickListener(new OnNotDoubleClickListener() {
                @Override
                public void onNotDoubleClick(View v) {
                    // Checked on every click, so a refund that succeeds later disables the link
                    // without rebinding.
                    if (!isSureClickRefund) {
                        return;
                    }
                    if (mOrderBean != null) {
                        Intent intent = OrderPadAssignmentActivity.getOrderDetailsIntent(OrderDetailsActivity.this, mOrderBean);
                        startActivity(intent);
                    }
                }
            });
        }

        if (llRepay != null) {
            llRepay.setOnClickListener(new OnNotDoubleClickListener() {
                @Override
                public void onNotDoubleClick(View v) {
                    // submitPay is the entry point of the pay flow. Order-query results reach that
                    // presenter through getOrderQuerySuccess and getOrderQueryFail.
                    if (mOrderBean != null && orderPaySubmitProcessPresenter != null) {
                        orderPaySubmitProcessPresenter.submitPay();
                    }
                }
            });
        }
    }


    @Override
    public void onOrderRefundErrorPadDis() {
        if (!LifeCycleChecker.isActivitySurvival(this)) {
            return;
        }

        NewCommonDialog dialog = new NewCommonDialog();
        dialog.isNeedTitle(false);
        dialog.isContentCenter(true);
        dialog.isNeedCancel(false);
        dialog.setCancelable(false);
        dialog.setOkClickeListener(() -> {
            //单回首页
            GlobalJumpUtil.launchMain(OrderDetailsActivity.this);
            finish();
        });
        Bundle bundle = dialog.getArgumentsBundle("", getResources().getString(R.string.basic_pad_refund_fail_pad_dis), "确定", "");
        openDialog(dialog, bundle);
    }

    @Override
    public OrderDetailPresenter initPresenter() {
        return new OrderDetailPresenterImp();
    }

    @Override
    public boolean isNeedLoadingLayout() {
        return true;
    }
}
