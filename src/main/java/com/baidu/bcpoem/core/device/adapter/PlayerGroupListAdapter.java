/*
 * Lists groups as name-and-count rows and highlights the group whose id equals groupId. A click
 * hands the bean to GroupSelectListener without changing the highlight.
 * PlayerGroupViewPagerAdapter creates one of these per page and forwards that call. The setters
 * only store values and do not notify the RecyclerView.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.util.List;

public class PlayerGroupListAdapter extends RecyclerView.Adapter<PlayerGroupListAdapter.ViewHolder> {
    public List<GroupBean> groupBeanList;
    /**
     * Id of the selected group, compared by equality with GroupBean.getGroupId on every bind.
     */
    public long groupId;
    public Context mContext;
    public GroupSelectListener mListener = null;

    public interface GroupSelectListener {
        void onSelectPosition(GroupBean groupBean);
    }

    public PlayerGroupListAdapter(Context context, List<GroupBean> groupBeanList, long groupId) {
        this.mContext = context;
        this.groupBeanList = groupBeanList;
        this.groupId = groupId;
    }

    @Override
    public int getItemCount() {
        return this.groupBeanList.size();
    }

    public void setGroupBeanList(List<GroupBean> groupBeanList) {
        this.groupBeanList = groupBeanList;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setGroupSelectListener(GroupSelectListener groupSelectListener) {
        this.mListener = groupSelectListener;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // With a null or empty list the row stays as inflated.
        if (this.groupBeanList == null || this.groupBeanList.size() == 0) {
            return;
        }
        // A group named "A" with 3 pads shows as "A(3)".
        viewHolder.tvGroupName.setText(this.groupBeanList.get(position).getGroupName() + "(" + this.groupBeanList.get(position).getPadCount() + ")");
        Rlog.d("PadListDialog", "onBindViewHolder getGroupName:" + this.groupBeanList.get(position).getGroupName());
        viewHolder.tvGroupName.setSelected(false);
        // Both branches set the selected state and the color, so a recycled row cannot keep a
        // stale highlight.
        if (this.groupId == this.groupBeanList.get(position).getGroupId()) {
            viewHolder.tvGroupName.setSelected(true);
            viewHolder.tvGroupName.setTextColor(this.mContext.getResources().getColor(R.color.base_app_common_color));
        } else {
            viewHolder.tvGroupName.setSelected(false);
            viewHolder.tvGroupName.setTextColor(this.mContext.getResources().getColor(R.color.device_menu_default_txt));
        }
        viewHolder.tvGroupName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list is read at click time, so the bean comes from the current list at the
                // bound position. The highlight is not changed here; the listener decides
                // what happens.
                if (PlayerGroupListAdapter.this.mListener != null) {
                    PlayerGroupListAdapter.this.mListener.onSelectPosition(PlayerGroupListAdapter.this.groupBeanList.get(position));
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.device_item_group_list, viewGroup, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_group_name)
        public TextView tvGroupName;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
