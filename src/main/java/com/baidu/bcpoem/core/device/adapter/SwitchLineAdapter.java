/*
 * Shows the lines to choose from in a RecyclerView, one row per SwitchLineBean. Each row shows the
 * line's text, colored by its time value, and a check icon that is set only on the row whose
 * position equals lastPosition. A tap passes the row's position and bean to the listener. The
 * adapter never changes the selection on its own, so the caller has to call setSelection and
 * refresh the list for the check mark to move.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.bean.SwitchLineBean;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.util.List;

public class SwitchLineAdapter extends RecyclerView.Adapter {

    public final List<SwitchLineBean> lists;

    public final Context mContext;

    public OnItemClickListener onItemClickListener;

    /**
     * -1 matches no row, because positions start at 0, so no row is checked until setSelection is
     * called.
     */
    public int lastPosition = -1;

    public SwitchLineAdapter(Context context, List<SwitchLineBean> lists) {
        this.mContext = context;
        this.lists = lists;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SwitchLineViewHolder(LayoutInflater.from(mContext).inflate(R.layout.device_item_switch_line,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Rows without a bean are left as they are. A recycled view then keeps the text and icon
        // from its earlier binding.
        if (lists == null || position >= lists.size() || lists.get(position) == null) {
            return;
        }
        SwitchLineViewHolder viewHolder = (SwitchLineViewHolder) holder;
        viewHolder.lineInfo.setText(lists.get(position).getLineInfo());
        // Time thresholds: 60 or less gives green, 61 to 130 gives yellow, and above that the
        // common color. For example, 130 is yellow and 131 takes the common color.
        if (lists.get(position).getTime() <= 60) {//绿线
            viewHolder.lineInfo.setTextColor(mContext.getResources().getColor(R.color.basic_color_02aa95));
        } else if (lists.get(position).getTime() <= 130) {//黄线
            viewHolder.lineInfo.setTextColor(mContext.getResources().getColor(R.color.basic_color_ffb300));
        } else {
            viewHolder.lineInfo.setTextColor(mContext.getResources().getColor(R.color.base_app_common_color));
        }
        if (lastPosition == position) {
            viewHolder.check.setImageResource(R.drawable.basic_icon_choose);
        } else {
            viewHolder.check.setImageResource(R.drawable.basic_icon_un_choose);
        }
        // The listener captures the position at bind time. The size check stops a stale position
        // from indexing past the end if the list has shrunk since then.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null && position < lists.size()) {
                    onItemClickListener.onItemClick(position, lists.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        Rlog.d("switchLine", "对话框显示的线路数："+lists.size());
        return lists.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are simply the positions, so an id does not follow a bean when the list
        // changes.
        return position;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, SwitchLineBean switchLineBean);
    }

    public class SwitchLineViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_line_info)
        public TextView lineInfo;
        @BindView(R.id.iv_check)
        public ImageView check;

        public SwitchLineViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Only stores the position. Nothing is notified, so rows already on screen keep their old
     * check icons until the caller refreshes them.
     */
    public void setSelection(int position) {
        lastPosition = position;
    }
}
