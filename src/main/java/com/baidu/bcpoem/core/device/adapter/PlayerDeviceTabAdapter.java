/*
 * Shows tab labels from groupNumList and tracks one selected index. Binding highlights the tab
 * whose position equals mSelectPosition. A click stores the tapped index, redraws every tab and
 * passes the index to TabSelectListener. setSelectPosition only stores the value, so the caller
 * must refresh the list for it to show.
 */
package com.baidu.bcpoem.core.device.adapter;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;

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

public class PlayerDeviceTabAdapter extends RecyclerView.Adapter<PlayerDeviceTabAdapter.DevTabViewHolder> {
    public List<String> groupNumList;
    public Context mContext;
    public TabSelectListener mListener;
    /**
     * -1 matches no position, so no tab is highlighted until setSelectPosition or a click.
     */
    public int mSelectPosition = -1;

    public interface TabSelectListener {
        void onSelectPosition(int position);
    }

    public PlayerDeviceTabAdapter(Context context, List<String> groupNumList) {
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
        Rlog.d("PadListDialog", "deviceTabAdapter:" + position);
        // No notify here, so the highlight changes only on the next bind.
        this.mSelectPosition = position;
    }

    public void setTabSelectListener(TabSelectListener tabSelectListener) {
        this.mListener = tabSelectListener;
    }

    @Override
    public void onBindViewHolder(DevTabViewHolder devTabViewHolder, final int position) {
        devTabViewHolder.tvDeviceTabName.setText(this.groupNumList.get(position));
        // The else branch resets both color and background so a recycled holder loses an earlier
        // highlight.
        if (this.mSelectPosition == position) {
            devTabViewHolder.tvDeviceTabName.setBackgroundResource(R.drawable.device_stroke_rect_theme);
            devTabViewHolder.tvDeviceTabName.setTextColor(this.mContext.getResources().getColor(R.color.base_text_common_obvious_color));
        } else {
            devTabViewHolder.tvDeviceTabName.setTextColor(this.mContext.getResources().getColor(R.color.device_menu_default_txt));
            devTabViewHolder.tvDeviceTabName.setBackground(null);
        }
        // The position is kept in the tag and read back on click, so the index comes from the
        // tapped view. Tapping the third tab stores 2, and after the redraw only that tab is
        // highlighted.
        devTabViewHolder.llDeviceTabItem.setTag(Integer.valueOf(position));
        devTabViewHolder.llDeviceTabItem.setOnClickListener(view -> {
            this.mSelectPosition = ((Integer) view.getTag()).intValue();
            // A full refresh is used because both the old and new tabs change look. The listener
            // is called after mSelectPosition already holds the new index.
            notifyDataSetChanged();
            if (this.mListener != null) {
                this.mListener.onSelectPosition(this.mSelectPosition);
            }
        });
    }

    @Override
    public DevTabViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new DevTabViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.device_item_deivce_tab, viewGroup, false));
    }

    public class DevTabViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_tab_item)
        public LinearLayout llDeviceTabItem;
        @BindView(R.id.tv_tab_name)
        public TextView tvDeviceTabName;

        public DevTabViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
