/*
 * Backs an expandable list whose groups are GroupBean headers and whose children are the pads of
 * each group, and it tracks which pads the user has ticked. addPadsByGroup stores pads per group
 * id in padList, and the selection is kept per group id in selectPadList; both are found through
 * the group at a position in groupList. Ticking a child row updates selectPadList, recounts the
 * total, reports it through GroupManageAdapterCallback and redraws. That count also decides
 * whether further ticks are allowed under maxSelectNum. The change and delete buttons on a header
 * pass its GroupBean to the same callback.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.bcpoem.core.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class GroupManageAdapter extends BaseExpandableListAdapter {

    /**
     * Pads per group id, stored as arrays. A group with no entry shows no children.
     */
    public LongSparseArray<GroupPadDetailBean[]> padList;
    public List<GroupBean> groupList;
    /**
     * Selected pads per group id. A group whose last pad is unticked is stored with a null value,
     * which every reader skips.
     */
    public LongSparseArray<List<GroupPadDetailBean>> selectPadList;
    public Context context;
    /**
     * True while any pad is selected. Headers then hide their change and delete buttons.
     */
    public boolean isSelectStatus;
/**
 * A negative value means no limit, zero blocks any new tick, and a positive value caps the total
 * number of ticked pads.
 */
public int maxSelectNum=-1;
/**
 * The total of ticked pads across all groups, recomputed by selectedPads.
 */
public int selectedNum=0;
    public GroupManageAdapter(Context context, List<GroupBean> groupList) {
        selectPadList = new LongSparseArray<>();
        isSelectStatus = false;
        this.context = context;
        this.groupList = groupList;
        this.padList = new LongSparseArray<>();
    }

    public void addPadsByGroup(List<GroupPadDetailBean> list, long groupId) {
        // Copies the list into an array and replaces any pads stored earlier for the same group
        // id.
        padList.put(groupId, list.toArray(new GroupPadDetailBean[0]));
    }

    public GroupPadDetailBean[] getPadsByGroup(long groupId) {
        return padList.get(groupId);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        GroupBean group = groupList.get(groupPosition);
        GroupPadDetailBean[] pads = padList.get(group.getGroupId());
        // A group whose pads were never added counts as having zero children.
        return (pads == null) ? 0 : pads.length;
    }

    @Override
    public Object getGroup(int groupPosition) {
        if (groupPosition >= groupList.size()) {
            return null;
        }
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        GroupBean group = groupList.get(groupPosition);
        GroupPadDetailBean[] pads = padList.get(group.getGroupId());
        return pads[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupBeanHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_layout_pad_move_group, parent, false);
            holder = new GroupBeanHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupBeanHolder) convertView.getTag();
        }

        GroupBean model = groupList.get(groupPosition);

        holder.tvGroupName.setText(model.getGroupName());
        // The number shown comes from the bean's own pad count rather than from padList, so it
        // appears before a group's pads are loaded.
        holder.tvCount.setText(String.format("共%s台", model.getPadCount()));
        holder.tvMoreGroup.setVisibility(View.GONE);
        // Selection mode hides the change and delete area on every header, whatever the group.
        if (isSelectStatus) {
            holder.rlOptGroup.setVisibility(View.GONE);
        } else {
            if (model.getGroupId() == 0 || groupPosition == 0) {
                //分组ID为0或第一个分组时隐藏
                holder.rlOptGroup.setVisibility(View.GONE);
            } else {
                holder.ivDeleteGroup.setVisibility(View.VISIBLE);
                holder.rlOptGroup.setVisibility(View.VISIBLE);
            }
        }
        //修改分组
        holder.ivChangeGroup.setOnClickListener(view -> {
            // Both listeners are replaced on each bind, so a recycled header acts on the group it
            // currently shows.
            if (mGroupManageAdapterCallback != null) {
                mGroupManageAdapterCallback.changeGroup(model);
            }
        });
        //删除分组
        holder.ivDeleteGroup.setOnClickListener(view -> {
            if (mGroupManageAdapterCallback != null) {
                mGroupManageAdapterCallback.deleteGroup(model);
            }
        });
        //展开
        holder.mRlGroup.setSelected(isExpanded);

        Drawable drawable;
        if (isExpanded) {
            drawable = context.getDrawable(R.drawable.basic_icon_top_arrow);
        } else {
            drawable = context.getDrawable(R.drawable.basic_icon_up_down);
        }
        // The drawable needs explicit bounds before setCompoundDrawables; a drawable with empty
        // bounds is not drawn there.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.tvGroupName.setCompoundDrawables(null, null, drawable, null);


        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PadHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_item_pad_select, parent, false);
            holder = new PadHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PadHolder) convertView.getTag();
        }


        GroupBean group = groupList.get(groupPosition);
        GroupPadDetailBean[] pads = padList.get(group.getGroupId());
        GroupPadDetailBean pad = pads[childPosition];
        holder.tvPadName.setText(pad.getUserInstanceName());
        holder.tvTime.setText(String.format("剩余时间：%s", pad.getLeftTime()));
        // Union type 1 takes a local icon chosen by grade name. Other pads load their icon from a
        // URI built from the pad's icons.
        if (pad.getUnionType() == 1) {
            holder.ivVip.setImageDrawable(context.getResources().getDrawable(PadLevelHelper.getPadSmallIcon(pad.getGradeName())));
        } else {
            holder.ivVip.setImageURI(PadLevelHelper.getPadSmallIconUri(pad.getIcons()));
        }

        // A pad counts as ticked when its group's selected list holds a bean with the same
        // instance code, so the match does not depend on object identity.
        boolean isSelected = false;
        List<GroupPadDetailBean> selectedList = selectPadList.get(group.getGroupId());
        if (selectedList != null) {
            for (GroupPadDetailBean bean : selectedList) {
                if (TextUtils.equals(pad.getInstanceCode(), bean.getInstanceCode())) {
                    isSelected = true;
                    break;
                }
            }
        }

        // 设置选中状态
        holder.cbSelect.setOnCheckedChangeListener(null);
        // The old listener was removed just above, so restoring the state of a recycled row does
        // not fire it and add or remove a pad.
        holder.cbSelect.setChecked(isSelected);
        convertView.setOnClickListener(view -> {
            // Only new ticks are checked against the limit; unticking always works. With
            // maxSelectNum 3 and selectedNum 3, checkMaxSelected is true, so a tap on an unticked
            // row is ignored while a tap on a ticked row still clears it.
            if (holder.cbSelect.isChecked() || !checkMaxSelected()){
                holder.cbSelect.setChecked(!holder.cbSelect.isChecked());
            }
        });
        // Uses the group and pad captured at this bind. It adds or removes the pad, and an emptied
        // group is stored with a null value.
        holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            List<GroupPadDetailBean> list = selectPadList.get(group.getGroupId());
            if (list == null) {
                list = new ArrayList<>();
            }

            // 选中状态，添加至选中列表
            // 未选中，移除选中列表
            if (isChecked) {
                list.add(pad);
            } else {
                list.remove(pad);
            }

            selectPadList.put(group.getGroupId(), list.size() <= 0 ? null : list);
            // Recounts before redrawing, so headers are drawn with the new isSelectStatus.
            selectedPads();
            notifyDataSetChanged();
        });

        holder.cbSelect.setVisibility(View.VISIBLE);


        // Only the first pad of a group shows the divider, and only the last pad gets the rounded
        // bottom background. The others get plain white, so a recycled row does not keep the
        // rounded one.
        holder.ivDivider.setVisibility(childPosition == 0 ? View.VISIBLE : View.GONE);

        if (childPosition == pads.length - 1) {
            convertView.setBackground(context.getResources().getDrawable(R.drawable.basic_bg_fillet_white_7_bottom));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }

        return convertView;
    }

    /**
     * Adds up the sizes of all non-null selected lists into selectedNum and derives isSelectStatus
     * from the total. For example, groups with 2 and 1 ticked pads give 3, and the callback
     * receives 3. Nothing is recomputed while no callback is registered.
     */
    private void selectedPads() {
        //临时变量统计，区分变量
        int tmpNum =0;

        if (mGroupManageAdapterCallback != null) {
            for (int i = 0, length = selectPadList.size(); i < length; i++) {
                List<GroupPadDetailBean> list = selectPadList.valueAt(i);
                if (list != null) {
                    tmpNum += list.size();
                }
            }

            selectedNum =tmpNum;

            isSelectStatus = selectedNum != 0;
            mGroupManageAdapterCallback.setSelectedPadSize(selectedNum);
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false leaves child taps to the click listener set on each row view in
        // getChildView.
        return false;
    }
    public void setGroupList(List<GroupBean> list){
        // Replaces the list reference and redraws. Pads and selections stored by group id are
        // kept.
        groupList = list;
        notifyDataSetChanged();
    }
    /**
     * Flattens the selection into a new list. First it writes into each selected bean the group id
     * of the entry it is stored under, so callers can see which group each pad was picked from.
     */
    public ArrayList<GroupPadDetailBean> getSelectedPads() {
        ArrayList<GroupPadDetailBean> list = new ArrayList<>();
        for (int i = 0, length = selectPadList.size(); i < length; i++) {
            List<GroupPadDetailBean> inList = selectPadList.valueAt(i);
            if (inList != null) {
                long groupId = selectPadList.keyAt(i);
                for (GroupPadDetailBean bean : inList) {
                    bean.setGroupId(groupId);
                }
                list.addAll(inList);
            }
        }
        return list;
    }

    public void refresh() {
        // Clears the selection, the pads and the group list, then redraws and recounts, which
        // sends 0 to the callback. Clearing groupList also empties the list object the caller
        // passed in.
        isSelectStatus = false;
        selectPadList.clear();
        padList.clear();
        groupList.clear();
        notifyDataSetChanged();
        selectedPads();
    }

    private boolean checkMaxSelected() {
        if (maxSelectNum < 0) {
            return false;
        } else if(maxSelectNum == 0){
            return true;
        } else{
            return  selectedNum >= maxSelectNum;
        }
    }

    public static class GroupBeanHolder {
        @BindView(R.id.rl_group)
        public RelativeLayout mRlGroup;
        @BindView(R.id.tv_group_name)
        public TextView tvGroupName;
        @BindView(R.id.tv_group_pad_num)
        public TextView tvCount;
        @BindView(R.id.tv_more_group)
        public TextView tvMoreGroup;
        @BindView(R.id.rl_opt_group)
        public RelativeLayout rlOptGroup;
        @BindView(R.id.iv_delete_group)
        public ImageView ivDeleteGroup;
        @BindView(R.id.iv_change_group)
        public ImageView ivChangeGroup;

        public GroupBeanHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public static class PadHolder {
        @BindView(R.id.tv_pad_name)
        public TextView tvPadName;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.cb_select)
        public CheckBox cbSelect;
        @BindView(R.id.iv_vip)
        public SimpleDraweeView ivVip;
        @BindView(R.id.fl_select)
        public FrameLayout flSelect;
        @BindView(R.id.iv_divider)
        public ImageView ivDivider;

        public PadHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 改变分组、删除类
     */
    public GroupManageAdapterCallback mGroupManageAdapterCallback;

    public void setGroupManageAdapterCallback(GroupManageAdapterCallback groupManageAdapterCallback) {
        mGroupManageAdapterCallback = groupManageAdapterCallback;
    }

    /**
     * Receives the group of a header whose change or delete button was tapped, and the new
     * selected total after each tick change and on refresh.
     */
    public interface GroupManageAdapterCallback {
        void changeGroup(GroupBean model);

        void deleteGroup(GroupBean model);

        void setSelectedPadSize(int size);

    }
}
