/*
 * Shows group names in a side RecyclerView and lets the user pick one by tapping its name. The
 * highlight does not come from mSelectPosition. Instead, each bind asks the GroupSelectListener
 * for its selected group and highlights the row whose group id matches. A tap stores the position,
 * passes the group and position to the listener, then redraws every row, so the highlight follows
 * whatever the listener now returns from getSelectedGroup.
 */
package com.baidu.bcpoem.basic.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.basic.R;
import com.baidu.bcpoem.basic.bean.GroupBean;

import java.util.List;

/**
 * 侧边的分组名称选择适配器
 * <p>
 * 展示item可以点击，切换选中item的状态
 */
public class SideGroupSelectAdapter extends RecyclerView.Adapter<SideGroupSelectAdapter.GroupSelectViewHolder> {

    public Context mContext;
    public GroupSelectListener mListener;
    public List<GroupBean> mGroupBeans;

    //默认选中的position
    public int mSelectPosition = 0;
    //选中的图标，-1表示不设置
    public int mSelectDrawable = -1;
    //文字颜色，-1表示不设置
    public int mSelectTextColorRedId = -1;
    //是否需要全部的item，默认不需要
    public boolean mIsNeedAll = false;

    public SideGroupSelectAdapter(Context context, List<GroupBean> list) {
        this.mContext = context;
        this.mGroupBeans = list;
    }

    @Override
    public int getItemCount() {
        // No extra row is added here whatever mIsNeedAll holds, and a null list throws.
        return mGroupBeans.size();
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public void setGroupSelectListener(GroupSelectListener groupSelectlistener) {
        this.mListener = groupSelectlistener;
    }

    /**
     * 是否需要全部的item
     *
     * @param isNeedAll 默认 false
     */
    public void setIsNeedAll(boolean isNeedAll) {
        this.mIsNeedAll = isNeedAll;
    }

    /**
     * 选中的drawable
     *
     * @param drawableId 选中图标的资源id
     */
    public void setSelectDrawable(int drawableId) {
        this.mSelectDrawable = drawableId;
    }

    /**
     * 设置文字颜色
     *
     * @param colorId 颜色资源id
     */
    public void setSelectTextColor(int colorId) {
        this.mSelectTextColorRedId = colorId;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(GroupSelectViewHolder groupSelectViewHolder, @SuppressLint("RecyclerView") final int position) {
        final GroupBean info = mGroupBeans.get(position);
        groupSelectViewHolder.tvGroupName.setText(info.getGroupName());
        // Only the name view takes the tap, not the whole row.
        groupSelectViewHolder.tvGroupName.setOnClickListener(view -> {
            mSelectPosition = position;
            if (null != mListener) {
                mListener.onSelectGroup(info, position);
            }
            // The redraw follows the callback, so a listener that updates its selected group
            // inside onSelectGroup sees the new highlight on every row.
            notifyDataSetChanged();
        });
        // With no listener or no selected group, every row is drawn unselected.
        if (null != mListener && mListener.getSelectedGroup() != null && info.getGroupId() == mListener.getSelectedGroup().getGroupId()) {
            groupSelectViewHolder.setItemSelect(mContext);
        } else {
            // Always setting one state or the other keeps a recycled holder from showing the
            // highlight of the row it last held.
            groupSelectViewHolder.setItemUnSelect(mContext);
        }
    }

    @Override
    public GroupSelectViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.basic_item_side_group_select, viewGroup, false);
        return new GroupSelectViewHolder(view);
    }

    public class GroupSelectViewHolder extends RecyclerView.ViewHolder {

        public TextView tvGroupName;

        public GroupSelectViewHolder(View view) {
            super(view);
            // tvGroupName is the only view the holder uses; both state methods change its text
            // color and background.
            this.tvGroupName = view.findViewById(R.id.tv_group_name);
        }

        /**
         * 选中状态的item状态
         */
        public void setItemSelect(Context context) {
            tvGroupName.setTextColor(ContextCompat.getColor(context, R.color.base_text_common_obvious_color));
            tvGroupName.setBackgroundResource(R.drawable.basic_bg_square_pink_side_red);
        }

        /**
         * 未选中的状态
         * <p>
         * 文字黑色，背景色白色
         */
        public void setItemUnSelect(Context context) {
            tvGroupName.setTextColor(ContextCompat.getColor(context, R.color.basic_text_common_black_color));
            tvGroupName.setBackgroundResource(R.drawable.base_bg_fillet_white);
        }
    }

    /**
     * getSelectedGroup is read once per row on each bind. onSelectGroup runs on each tap,
     * including a tap on the row that is already selected.
     */
    public interface GroupSelectListener {
        void onSelectGroup(GroupBean groupBean, int position);

        GroupBean getSelectedGroup();
    }
}
