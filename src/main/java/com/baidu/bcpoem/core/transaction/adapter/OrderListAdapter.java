/*
 * Lists purchase orders in a load-more RecyclerView adapter, one swipeable row per OrderBean.
 * onBindViewHolder fills the name, time, status, the price passed through AmountUtils.changeF2Y
 * and a new-or-renewal badge. It then colours the row by whether the order is finished and
 * reattaches the tap and delete handlers for that row's order. Both handlers report to the single
 * OrderItemCheckListener set through setOrderItemCheckListener; with none set, taps do nothing.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.base.uibase.adapter.BaseRecyclerLoadMoreAdapter;
import com.baidu.bcpoem.basic.helper.pay.AmountUtils;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;
import com.baidu.bcpoem.core.transaction.widget.NoSlidingRelativeLayout;
import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.base.widget.swipemenu.SwipeMenuLayout;

import java.util.List;

/**
 * 订单列表适配器
 */
public class OrderListAdapter extends BaseRecyclerLoadMoreAdapter<OrderBean> {

    /**
     * Single receiver for row taps and delete taps; while it is null both kinds of tap are
     * ignored.
     */
    public OrderItemCheckListener mListener;

    public OrderListAdapter(Context context, List<OrderBean> data) {
        super(context, data);
        getFooter().setLoadMoreReady("上拉获取更多购买记录");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        View view = LayoutInflater.from(context).inflate(R.layout.transaction_item_order_list_new_process, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, boolean isItem) {
        // Holders of any other type are skipped, so only order rows are filled.
        if(!(holder instanceof MyViewHolder)){
            return;
        }
        MyViewHolder myViewHolder = (MyViewHolder)holder;
        OrderBean orderBean = getData().get(position);
        if (orderBean == null) {
            return;
        }
        myViewHolder.tvOrderName.setText(orderBean.getGoodsName());
        myViewHolder.tvOrderTime.setText(TimeUtil.longToDateTime(orderBean.getCreateTime()));
        myViewHolder.tvOrderStatus.setText(orderBean.getOrderStatusStr());
        // Shown when the conversion throws; the exception message is printed and the rest of the
        // row still binds.
        String yuan = "0.00";
        Long orderPrice = Long.valueOf(orderBean.getOrderPrice());
        try {
            yuan = AmountUtils.changeF2Y(orderPrice);
        } catch (Exception exception) {
            SystemPrintUtil.out(exception.getMessage());
        }
        myViewHolder.tvOrderPrice.setText(yuan);
        // RENEWAL 为续费，其余为新增
        String orderType = orderBean.getOrderBizType();
        // A null business type is mapped to the empty string so the switch cannot throw. Any value
        // other than RENEWAL, including null, falls to the default and shows 新增 (new).
        switch (orderType == null ? "" : orderType) {
            case "RENEWAL":
                myViewHolder.tvOrderType.setText("续费");
                break;
            default:
                myViewHolder.tvOrderType.setText("新增");
                break;
        }
        // 已完成状态
        if (TextUtils.equals(orderBean.getOrderStatus(), "FINISH")) {
            // Only the status FINISH selects the blue set, and TextUtils.equals treats a null
            // status as unfinished. Both branches set all three of badge background, status colour
            // and row background, so a recycled row never keeps the previous order's look.
            myViewHolder.tvOrderType.setBackground(context.getResources().getDrawable(R.drawable.transaction_bg_oval_order_state_blue));
            myViewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(com.baidu.bcpoem.core.R.color.transaction_text_color_purchase_describe));
            myViewHolder.clCheckView.setBackground(context.getResources().getDrawable(R.drawable.transaction_bg_order_item_blue));
        } else {
            // 未完成状态
            myViewHolder.tvOrderType.setBackground(context.getResources().getDrawable(R.drawable.transaction_bg_oval_order_state_gray));
            myViewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(com.baidu.bcpoem.core.R.color.transaction_text_color_purchase_describe_red));
            myViewHolder.clCheckView.setBackground(context.getResources().getDrawable(R.drawable.transaction_bg_order_item_gray));
        }
        // item点击
        myViewHolder.clCheckView.setOnClickListener(new OnNotDoubleClickListener() {
            // Reassigned on every bind so the tap reports the order now shown in this recycled
            // row, which the lambda captures as orderBean.
            @Override
            public void onNotDoubleClick(View view) {
                if (mListener != null) {
                    mListener.onItemCheck(orderBean);
                }
            }
        });

        // A recycled row may still have its right menu open from the item it showed before, so the
        // menu is closed before reuse.
        if (myViewHolder.slParentView.isRightMenuOpen()) {
            myViewHolder.slParentView.smoothCloseMenu(1);
        }
        // 删除click
        myViewHolder.rlRightView.setOnLayoutClickLinear(view -> {
            // The menu is closed only when a listener received the delete; with no listener the
            // tap leaves it open.
            if (mListener != null) {
                mListener.onDeleteItem(orderBean);
                myViewHolder.slParentView.smoothCloseRightMenu();
            }
        });
    }

    /**
     * Replaces any previous listener; passing null turns both callbacks off.
     */
    public void setOrderItemCheckListener(OrderItemCheckListener listener) {
        this.mListener = listener;
    }

    /**
     * Both callbacks receive the OrderBean that was bound to the tapped row.
     */
    public interface OrderItemCheckListener {
        void onItemCheck(OrderBean orderBean);

        void onDeleteItem(OrderBean orderBean);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cl_check_view)
        public ConstraintLayout clCheckView;
        @BindView(R.id.tv_order_time)
        public TextView tvOrderTime;
        @BindView(R.id.tv_order_status)
        public TextView tvOrderStatus;
        @BindView(R.id.tv_order_type)
        public TextView tvOrderType;
        @BindView(R.id.tv_order_name)
        public TextView tvOrderName;
        @BindView(R.id.tv_order_money_num)
        public TextView tvOrderPrice;
        @BindView(R.id.rl_right_view)
        public NoSlidingRelativeLayout rlRightView;
        @BindView(R.id.sl_parent_view)
        public SwipeMenuLayout slParentView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills the eight annotated fields from this row's view once, when the holder is
            // created.
            ButterKnife.bind(this, itemView);
        }

    }
}
