/*
 * Presents payment modes as a single-choice list in which the row whose name equals
 * selectedPayModeName shows the selected icon. A tap records that mode as selected, turns off
 * clickable and passes the PayMode once to every registered listener. It then empties the listener
 * list and redraws all rows. After that first tap, further taps do nothing unless clickable is set
 * back to true from outside, and listeners must be added again.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.bean.PayMode;
import com.baidu.bcpoem.core.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式选择
 */
public class PaySelectionAdapter extends RecyclerView.Adapter<PaySelectionAdapter.PaySelectionViewHolder> {
    public Context context;
    public List<PayMode> payModeList;
    /**
     * Selection is matched by name against each PayMode's name, so two modes with the same name
     * would both show as selected.
     */
    public String selectedPayModeName;
    public boolean isBaiduOnly;
    /**
     * Gate for taps: it is set false by the first accepted tap, and nothing in this class sets it
     * back to true.
     */
    public boolean clickable = true;
    /**
     * Listeners are notified in insertion order, and the list is emptied after one round of
     * notification.
     */
    public List<OnItemClickListener> mOnItemClickListeners = new ArrayList<>(2);

    public PaySelectionAdapter(Context context, String selectedPayModeName, List<PayMode> payModeList, OnItemClickListener onItemClickListener, boolean isBaiduOnly) {
        this.isBaiduOnly = isBaiduOnly;
        this.context = context;
        // A null listener is not stored, so the notify loop only meets listeners that were
        // actually given.
        if (onItemClickListener != null) {
            this.mOnItemClickListeners.add(onItemClickListener);
        }
        this.selectedPayModeName = selectedPayModeName;
        this.payModeList = payModeList;
    }

    /**
     * Adds to the list rather than replacing it; a null argument is ignored.
     */
    public void addOnItemClickListener(OnItemClickListener onItemClickListener) {
        if (onItemClickListener != null) {
            this.mOnItemClickListeners.add(onItemClickListener);
        }
    }

    @Override
    public int getItemCount() {
        // With no list given, the adapter shows zero rows.
        return payModeList == null ? 0 : payModeList.size();
    }

    /**
     * Drops every listener without changing clickable or the current selection.
     */
    public void removeListeners() {
        this.mOnItemClickListeners.clear();
    }

    @Override
    public void onBindViewHolder(PaySelectionViewHolder holder, int position) {
        if (payModeList == null || payModeList.size() <= position){
            return;
        }
        PayMode payMode = payModeList.get(position);
        if (payMode == null) {
            return;
        }
        // The description is always passed as empty, so tvPayDesc is cleared on every bind.
        holder.bindHolder(payMode.getPayModePicture(), //支付icon
                payMode.getPayModeName(), //支付名称
                "",
                selectedPayModeName.equals(payMode.getPayModeName()) ? //是否选择
                        R.drawable.transaction_icon_pay_selected : R.drawable.transaction_icon_pay_unselected
        );
        // position is captured when the row is bound. The handler checks it against the current
        // list size before reading, so a list that has since shrunk makes the tap a no-op.
        holder.itemView.setOnClickListener(v -> {
            if(clickable){
                if (payModeList == null || position >= payModeList.size()) {
                    return;
                }
                selectedPayModeName = payModeList.get(position).getPayModeName();
                // Disabled before the listeners run, so a later tap cannot change the selection
                // again.
                clickable = false;
                if (mOnItemClickListeners != null && mOnItemClickListeners.size() > 0) {
                    for (OnItemClickListener onItemClickListener : mOnItemClickListeners) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(payModeList.get(position));
                        }
                    }
                    // Cleared after the loop rather than inside it, because removing entries
                    // during the for-each would throw ConcurrentModificationException.
                    mOnItemClickListeners.clear();
                }
                // Redraws every row so the old choice shows unselected and the new one selected.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public PaySelectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaySelectionViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.transaction_item_pay_selection, parent, false), isBaiduOnly);
    }

  public static class PaySelectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_pay_way)
        public SimpleDraweeView imageIcon;   // 支付图标
        @BindView(R.id.tv_pay_way)
        public TextView tvPayWay;            // 支付方式
        @BindView(R.id.icon_select_state)
        public ImageView imgSelection;       // 是否选中
        @BindView(R.id.tv_pay_desc)
        public TextView tvPayDesc;      // 支付描述
        public boolean isBaiduOnly;

        public PaySelectionViewHolder(View itemView, boolean isBaiduOnly) {
            super(itemView);
            this.isBaiduOnly = isBaiduOnly;
            ButterKnife.bind(this, itemView);
        }
        /**
         * @param imageUrl      支付图标
         * @param payModeName   支付名称
         * @param paymentDesc   支付描述
         * @param iconSelection 选中 图标
         */
        public void bindHolder(String imageUrl, String payModeName, String paymentDesc, int iconSelection) {
            // An empty or null URL skips the image load, leaving whatever the view last showed.
            if (!TextUtils.isEmpty(imageUrl)) {
                imageIcon.setImageURI(Uri.parse(imageUrl));
            }
            tvPayWay.setText(payModeName);
            imgSelection.setImageResource(iconSelection);
            tvPayDesc.setText(paymentDesc);
            // Both text colours are set to the same fixed value on every bind.
            tvPayWay.setTextColor(Color.parseColor("#434343"));
            tvPayDesc.setTextColor(Color.parseColor("#434343"));
        }
    }

    public interface OnItemClickListener {
        void onItemClick(PayMode payMode);
    }
}
