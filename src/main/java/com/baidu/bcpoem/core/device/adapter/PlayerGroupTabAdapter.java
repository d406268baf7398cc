/*
 * Shows tab labels from groupNumList with one highlighted at mSelectPosition. A tap stores the
 * tapped index, redraws all tabs and passes the bound position to TabSelectListener.
 * setSelectPosition only stores the index, so the caller must refresh the list to show it.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.core.R;

import java.util.List;

public class PlayerGroupTabAdapter extends RecyclerView.Adapter<PlayerGroupTabAdapter.ViewHolder> {
    public List<String> groupNumList;
    public Context mContext;
    public TabSelectListener mListener;
    /**
     * Starts at 0, so the first tab is highlighted before any click.
     */
    public int mSelectPosition = 0;

    public interface TabSelectListener {
        void onSelectPosition(int position);
    }

    public PlayerGroupTabAdapter(Context context, List<String> groupNumList) {
        this.mContext = context;
        this.groupNumList = groupNumList;
    }

    @Override
    public int getItemCount() {
        return this.groupNumList.size();
    }

    public int getSelectPosition() {
        return this.mSelectPosition;
    }

    public void setSelectPosition(int position) {
        // Stores without notifying, so the highlight moves only on the next bind.
        this.mSelectPosition = position;
    }

    public void setTabSelectListener(TabSelectListener tabSelectListener) {
        this.mListener = tabSelectListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        viewHolder.tvGroupTabName.setText(this.groupNumList.get(position));
        // The else branch clears the background and restores the default color, so a recycled
        // holder drops an old highlight.
        if (this.mSelectPosition == position) {
            viewHolder.tvGroupTabName.setBackgroundResource(R.drawable.device_stroke_rect_theme);
            viewHolder.tvGroupTabName.setTextColor(this.mContext.getResources().getColor(R.color.base_text_common_obvious_color));
        } else {
            viewHolder.tvGroupTabName.setTextColor(this.mContext.getResources().getColor(R.color.device_menu_default_txt));
            viewHolder.tvGroupTabName.setBackground(null);
        }
        viewHolder.llGroupTabItem.setTag(Integer.valueOf(position));
        viewHolder.llGroupTabItem.setOnClickListener(view -> {
            // The highlight comes from the tag, while the listener below gets the bound position.
            // Both hold the same value, set at bind time.
            this.mSelectPosition = ((Integer) view.getTag()).intValue();
            // Both the old and the new tab need redrawing, so the whole list is refreshed before
            // the listener is told.
            notifyDataSetChanged();
            if (this.mListener != null) {
                this.mListener.onSelectPosition(position);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.device_item_group_tab, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_tab_item)
        public LinearLayout llGroupTabItem;
        @BindView(R.id.tv_tab_name)
        public TextView tvGroupTabName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
