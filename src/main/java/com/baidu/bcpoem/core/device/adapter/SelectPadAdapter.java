/*
 * Drives a two-level expandable list in which each group row is a pad group and each child row is
 * one pad, so the user can tick single pads or whole groups. Pads load lazily: padList holds a
 * group's pads only after addPadsByGroup. A tick on an unloaded group is therefore stored in
 * needCheckGroups, the callback is asked for the pads, and needCheckList later applies the stored
 * state. Selections live in selectPadList keyed by group id, and countSelectedPads turns them into
 * selectedNum for the checkMaxSelected limit test. The four include flags decide which pads may be
 * chosen, and mHandler's delayed refresh undoes rejected child clicks.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.helper.PadTypeHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * 选择云机
 */
public class SelectPadAdapter extends BaseExpandableListAdapter implements BaseOuterHandler.IMsgCallback{

    /**
     * Posted 500 ms after a rejected child click; handleMessage answers it by rebinding every row,
     * which clears the checkbox that was briefly ticked.
     */
    public static final int MSG_REFRESH_ABNORMAL_TIMING = 10001;

    public final List<GroupBean> groupList;
    public final Context context;
    /**
     * Selected pads per group id. The child listener and removeSelected drop a key once its list
     * is empty, and group rows take their selected count from the size of the list here.
     */
    public final LongSparseArray<List<GroupPadDetailBean>> selectPadList = new LongSparseArray<>();
    /**
     * Loaded pads per group id. A missing key means the group's pads were never loaded, and
     * several methods treat that differently from an empty array.
     */
    public final LongSparseArray<GroupPadDetailBean[]> padList;
    /**
     * Group ticks waiting for their pads, stored as the strings "true" or "false". needCheckList
     * replaces an applied entry's value with null, and it clears the map on a pass that applies
     * nothing.
     */
    public final LongSparseArray<String> needCheckGroups = new LongSparseArray<>();
    public SelectPadAdapterCallback selectPadAdapterCallback;
    public String functionName;
    /**
     * Delivers MSG_REFRESH_ABNORMAL_TIMING back to handleMessage on this adapter.
     */
    public final BaseOuterHandler<SelectPadAdapter> mHandler = new BaseOuterHandler<>(this);

    //可选择设备最大数量
    public int maxSelectNum = -1;
    /**
     * Total of selected pads as last computed by countSelectedPads. It is compared with
     * maxSelectNum, where a negative limit means no limit and zero blocks every new selection.
     */
    public int selectedNum = 0;

    /**
     * Setting a flag to false excludes pads of that kind: child clicks refuse them, and group
     * ticks, addToMaxPads and the group's ticked-state count skip them.
     */
    public boolean includeAbnormal;//异常云机可勾选
    public boolean includeFake;//虚拟机可勾选
    public boolean includeMountFault;//挂载异常云机可勾选
    public boolean includePadGrant; // 被授权云手机可勾选

    /**
     * groupList is kept as given, not copied, so group counts follow later changes to the caller's
     * list.
     */
    public SelectPadAdapter(Context context, List<GroupBean> groupList) {
        this.context = context;
        this.groupList = groupList;
        padList = new LongSparseArray<>();
    }

    public void setSelectPadAdapterCallback(SelectPadAdapterCallback selectPadAdapterCallback) {
        this.selectPadAdapterCallback = selectPadAdapterCallback;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    /**
     * Replaces any earlier array for the group with the list's elements and leaves selections and
     * pending entries alone, so a pending group tick takes effect only once needCheckList runs.
     */
    public void addPadsByGroup(List<GroupPadDetailBean> padList, long groupId) {
        this.padList.put(groupId, padList.toArray(new GroupPadDetailBean[0]));
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An unloaded group reports no children, so expanding it shows nothing until its pads
        // arrive.
        GroupBean groupBean = groupList.get(groupPosition);
        GroupPadDetailBean[] list = padList.get(groupBean.getGroupId());
        if (list != null) {
            return list.length;
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        GroupBean groupBean = groupList.get(groupPosition);
        GroupPadDetailBean[] list = padList.get(groupBean.getGroupId());
        return list[childPosition];
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupBeanHolder holder;
        // A recycled row reuses the holder stored in its tag; a new row is inflated and bound only
        // when no view is passed in.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_item_group_select, parent, false);
            holder = new GroupBeanHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupBeanHolder) convertView.getTag();
        }
        final GroupBean groupBean = groupList.get(groupPosition);
        holder.tvGroupName.setText(groupBean.getGroupName());
        int selectedCount = 0;
        List<GroupPadDetailBean> list = selectPadList.get(groupBean.getGroupId());
        if (list != null && list.size() > 0) {
            selectedCount = list.size();
        }
        // For example, a group with 12 instances and 3 selected shows 共12台 (已选3台); with none
        // selected the bracket is left out.
        holder.tvCount.setText(String.format("共%s台 %s", groupBean.getConditionsInstanceCount(), selectedCount > 0 ? "(已选" + selectedCount + "台)" : ""));

        // The group box is ticked only when every selectable pad is selected. With 5 loaded pads,
        // one of them abnormal and includeAbnormal false, normalPad is 4, so 4 selections tick the
        // box. An unloaded group has normalPad 0 and never shows ticked.
        int normalPad = getPadGroupNormalDevNum(groupBean.getGroupId());
        // Detaching the old listener first stops setChecked on a recycled row from firing the
        // listener bound for another group.
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(list != null && normalPad != 0 && normalPad == selectedCount);
        holder.flSelect.setOnClickListener(v -> {
            final GroupPadDetailBean[] groupPadDetailBeans = padList.get(groupBean.getGroupId());
            // A group that reports instances but has no loaded pads can't be ticked yet. The
            // wanted state, the opposite of the current box, is recorded unless the limit is
            // already reached, and the pads are requested either way.
            if (groupBean.getConditionsInstanceCount() > 0 && groupPadDetailBeans == null) {
                if (!checkMaxSelected()) {
                    needCheckGroups.put(groupBean.getGroupId(), String.valueOf(!holder.cbSelect.isChecked()));
                }
                if (null != selectPadAdapterCallback) {
                    selectPadAdapterCallback.getPadListByGroup(groupBean);
                }
            } else {
                // With a limit set, ticking a loaded group may only partly fit. selectOverCount is
                // how far the total would pass the limit if the whole group were selected: limit
                // 10, 7 selected with 2 of them in this group, and 8 pads give 7 - 2 + 8 - 10 = 3.
                // Only the first 5 selectable pads are then chosen, and the box is not toggled.
                if (maxSelectNum >= 0 && !holder.cbSelect.isChecked() && groupPadDetailBeans != null) {
                    if (checkMaxSelected()) return;
                    List<GroupPadDetailBean> selectPads = selectPadList.get(groupBean.getGroupId());
                    int selectOverCount = selectedNum - (selectPads != null ? selectPads.size() : 0) + groupPadDetailBeans.length - maxSelectNum;
                    if (selectOverCount > 0 && selectOverCount < groupPadDetailBeans.length) {
                        addToMaxPads(groupBean.getGroupId(), groupPadDetailBeans.length - selectOverCount);
                        countSelectedPads();
                        return;
                    }
                }

                // Toggling the box fires the checked-change listener below, which does the actual
                // selection.
                holder.cbSelect.setChecked(!holder.cbSelect.isChecked());
            }

        });

        holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            GroupPadDetailBean[] groupPadDetailBeans = padList.get(groupBean.getGroupId());
            if (isChecked) {
                //有异常云手机添加不了
                if (!checkIncludeStatusInGroup(groupBean.getGroupId())) {
                    if (groupPadDetailBeans != null) {
                        addToMaxPads(groupBean.getGroupId(), groupPadDetailBeans.length);
                        countSelectedPads();
                        ToastHelper.show("此分组下有部分云手机异常未勾选，请展开查看");
                    }
                } else {
                    // Otherwise every loaded pad is selected through a fresh list, so later edits
                    // don't touch the padList array. An unloaded group gets an empty list.
                    List<GroupPadDetailBean> groupPadDetailBeanList = groupPadDetailBeans != null ? new ArrayList<>(Arrays.asList(groupPadDetailBeans)) : new ArrayList<>();
                    selectPadList.put(groupBean.getGroupId(), groupPadDetailBeanList);
                }
            } else {
                selectPadList.remove(groupBean.getGroupId());
            }

            notifyDataSetChanged();
            countSelectedPads();
        });
        // Expanded groups get the selected background and the top-arrow icon.
        holder.llGroup.setSelected(isExpanded);
        if (isExpanded) {
            holder.ivUpDownShow.setImageResource(R.drawable.basic_icon_top_arrow);
        } else {
            holder.ivUpDownShow.setImageResource(R.drawable.basic_icon_up_down);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PadHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.device_item_pad_select, parent, false);
            holder = new PadHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PadHolder) convertView.getTag();
        }
        final GroupBean groupBean = groupList.get(groupPosition);
        GroupPadDetailBean[] list = padList.get(groupBean.getGroupId());
        // The array is read only for positions below getChildrenCount, which is its length, so the
        // group is loaded here.
        final GroupPadDetailBean groupPadDetailBean = list[childPosition];
        holder.tvPadName.setText(groupPadDetailBean.getPadName());
        holder.tvTime.setText(String.format("剩余时间：%s", groupPadDetailBean.getLeftTime()));
        // unionType 1 takes a local icon from the grade name; any other value loads the icon from
        // a URI built from the pad's icon data.
        if (groupPadDetailBean.getUnionType() == 1) {
            holder.ivVip.setImageDrawable(context.getResources().getDrawable(PadLevelHelper.getPadSmallIcon(groupPadDetailBean.getGradeName())));
        } else {
            holder.ivVip.setImageURI(PadLevelHelper.getPadSmallIconUri(groupPadDetailBean.getIcons()));
        }

        // Whether this pad is ticked is decided by matching instance codes against the group's
        // selected list, not by object identity, so beans added through
        // setSelectedPadsAndGetGroupIds also show as ticked.
        boolean isCheck = false;
        List<GroupPadDetailBean> groupPadDetailBeans = selectPadList.get(groupBean.getGroupId());
        if (groupPadDetailBeans != null) {
            for (GroupPadDetailBean detailBean : groupPadDetailBeans) {
                if (TextUtils.equals(groupPadDetailBean.getInstanceCode(), detailBean.getInstanceCode())) {
                    isCheck = true;
                    break;
                }
            }
        }
        holder.cbSelect.setOnCheckedChangeListener(null);
        holder.cbSelect.setChecked(isCheck);

        // An abnormal pad that is in the selected list still shows unticked unless includeAbnormal
        // is set; the other excluded kinds are not checked again here.
        if (isCheck && !includeAbnormal && !PadTypeHelper.isPadStatusNormal(groupPadDetailBean)) {
            holder.cbSelect.setChecked(false);
        }

        convertView.setOnClickListener(v -> {
            // A click within 500 ms of the previous one is dropped.
            if (ClickUtil.isFastDoubleClick(500)) return;
            // Unticking is always allowed, but a new tick is refused once the limit is reached.
            if (!holder.cbSelect.isChecked() && checkMaxSelected()) return;
            // Rejections are tested in the order abnormal, mount fault, fake, granted, and the
            // first match wins. Each rejection ticks the box for a moment. The checked-change
            // listener ignores excluded pads, so the selection stays unchanged, and the delayed
            // message rebinds the row back to unticked.
            if (!holder.cbSelect.isChecked() && !includeAbnormal && !PadTypeHelper.isPadStatusNormal(groupPadDetailBean)) {
                holder.cbSelect.setChecked(true);
                mHandler.sendEmptyMessageDelayed(MSG_REFRESH_ABNORMAL_TIMING, 500);
                PadTypeHelper.showPadStatusToast(groupPadDetailBean);
                return;
            }else if (!holder.cbSelect.isChecked() && !includeMountFault && !checkPadMountStatus(groupPadDetailBean)) {
                if (null != selectPadAdapterCallback) {
                    holder.cbSelect.setChecked(true);
                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH_ABNORMAL_TIMING, 500);
                    selectPadAdapterCallback.showSelectFaultToast();
                }
                return;
            }else if (!holder.cbSelect.isChecked() && !includeFake && checkPadIsFake(groupPadDetailBean)){
                if (null != selectPadAdapterCallback) {
                    holder.cbSelect.setChecked(true);
                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH_ABNORMAL_TIMING, 500);
                    selectPadAdapterCallback.showSelectFaultToast();
                }
                return;
            } else if (!holder.cbSelect.isChecked() && !includePadGrant && checkPadGrant(groupPadDetailBean)){
                if (null != selectPadAdapterCallback) {
                    holder.cbSelect.setChecked(true);
                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH_ABNORMAL_TIMING, 500);
                    // The message embeds functionName, which stays null unless setFunctionName was
                    // called.
                    ToastHelper.show(String.format("被授权云手机不支持%s", functionName));
                }
                return;
            }
            holder.cbSelect.setChecked(!holder.cbSelect.isChecked());

        });
        holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Excluded pads never enter or leave the selection through the box, which keeps the
            // brief tick on rejection from changing anything.
            if((!includeAbnormal && !PadTypeHelper.isPadStatusNormal(groupPadDetailBean))
                    || (!includeMountFault && !checkPadMountStatus(groupPadDetailBean))
                    || (!includeFake && checkPadIsFake(groupPadDetailBean))
                    || (!includePadGrant && checkPadGrant(groupPadDetailBean))){
                return;
            }
            List<GroupPadDetailBean> groupPadDetailBeans1 = selectPadList.get(groupBean.getGroupId());
            if (groupPadDetailBeans1 == null) {
                groupPadDetailBeans1 = new ArrayList<>();
            }
            // Removal matches the bean by equals, while the ticked state above is decided by
            // instance code.
            if (isChecked) {
                groupPadDetailBeans1.add(groupPadDetailBean);
            } else {
                groupPadDetailBeans1.remove(groupPadDetailBean);
            }
            // An emptied group loses its key instead of keeping an empty list.
            if (groupPadDetailBeans1.size() > 0) {
                selectPadList.put(groupBean.getGroupId(), groupPadDetailBeans1);
            } else {
                selectPadList.remove(groupBean.getGroupId());
            }

            // Rebinding refreshes the group row's count and box, and recounting updates
            // selectedNum for the next limit check.
            notifyDataSetChanged();
            countSelectedPads();
        });
        // Only the first child shows the divider. The last child gets the white background rounded
        // at the bottom, and every other child gets plain white.
        holder.ivDivider.setVisibility(childPosition == 0 ? View.VISIBLE : View.GONE);
        //在云手机列表的最后一个ChildView设置圆角背景
        if (childPosition == list.length - 1) {
            convertView.setBackground(context.getResources().getDrawable(R.drawable.basic_bg_fillet_white_7_bottom));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }
        return convertView;
    }

    /**
     * 统计选中的云机数量
     */
    private void countSelectedPads() {
        // With no callback set, nothing is recounted, so selectedNum keeps its old value and later
        // limit checks use that.
        if (null == selectPadAdapterCallback) return;
        int selectedPadSize = 0;
        int size = selectPadList.size();
        for (int i = 0; i < size; i++) {
            List<GroupPadDetailBean> list = selectPadList.valueAt(i);
            if (list != null) {
                selectedPadSize += list.size();
            }
        }
        selectedNum = selectedPadSize;
        selectPadAdapterCallback.setSelectedPadSize(selectedPadSize);
    }

    /**
     * 获取分组下的正常云机数量
     *
     * @param groupId 云机所在的分组id
     */
    private int getPadGroupNormalDevNum(long groupId) {
        // Counts the pads that pass all four include tests and returns 0 for an unloaded group,
        // which keeps that group's box unticked in getGroupView.
        GroupPadDetailBean[] groupPadDetailBeans = padList.get(groupId);
        if (groupPadDetailBeans == null) {
            return 0;
        }
        int normalDevNum = 0;
        for (GroupPadDetailBean groupPadDetailBean : groupPadDetailBeans) {
            if ((includeAbnormal || PadTypeHelper.isPadStatusNormal(groupPadDetailBean))
                    && (includeMountFault || checkPadMountStatus(groupPadDetailBean))
                    && (includeFake || !checkPadIsFake(groupPadDetailBean))
                    && (includePadGrant || !checkPadGrant(groupPadDetailBean))) {
                normalDevNum++;
            }
        }
        return normalDevNum;
    }

    /**
     * 获取对应的云机数据
     *
     * @param groupId groupId
     */
    public GroupPadDetailBean[] getPadsByGroup(long groupId) {
        return padList.get(groupId);
    }

    public int getGroupPositionByGroupId(long groupId) {
        // Returns the index of the first group with this id, or -1 when none matches.
        int groupPosition = -1;
        for (int i = 0; i < groupList.size(); i++) {
            if (groupList.get(i).getGroupId() == groupId) {
                groupPosition = i;
                break;
            }
        }
        return groupPosition;
    }

    /**
     * 获取已选择的pad列表
     */
    public List<GroupPadDetailBean> getSelectedPads() {
        // Stamps each selected bean with the group id it is stored under, then flattens all groups
        // in the sparse array's key order, which is ascending group id.
        List<GroupPadDetailBean> result = new ArrayList<>();
        int size = selectPadList.size();
        for (int i = 0; i < size; i++) {
            List<GroupPadDetailBean> list = selectPadList.valueAt(i);
            if (list != null) {
                long groupId = selectPadList.keyAt(i);
                for (GroupPadDetailBean groupPadDetailBean : list) {
                    groupPadDetailBean.setGroupId(groupId);
                }
                result.addAll(list);
            }
        }
        return result;
    }

    /**
     * 设置已选的pad和分组
     */
    public List<Long> setSelectedPadsAndGetGroupIds(List<? extends GroupPadDetailBean> selectedPads) {
        //重复的组不再添加
        HashSet<Long> groupIds = new HashSet<>();

        // Appends each given pad to the list for its own group id, creating lists as needed.
        // Neither the views nor selectedNum are refreshed here, and the returned ids are distinct
        // but in no set order.
        for(GroupPadDetailBean groupPadDetailBean : selectedPads){
            List<GroupPadDetailBean> groupPadDetailBeans = selectPadList.get(groupPadDetailBean.getGroupId());
            if(groupPadDetailBeans == null) {
                groupPadDetailBeans = new ArrayList<>();
            }
            groupPadDetailBeans.add(groupPadDetailBean);
            selectPadList.put(groupPadDetailBean.getGroupId(), groupPadDetailBeans);
            groupIds.add(groupPadDetailBean.getGroupId());
        }
        List<Long> groupIdList = new ArrayList<>(groupIds);
        return groupIdList;
    }

    /**
     * 对全部数据进行选中或deselect
     */
    public void setAllSelected(boolean isSelected) {
        // Selects or clears every group regardless of the include flags and maxSelectNum. A group
        // that has pads but none loaded is recorded in needCheckGroups and its pads are requested,
        // so needCheckList can apply the state later.
        for (GroupBean groupBean : groupList) {
            final long groupId = groupBean.getGroupId();
            GroupPadDetailBean[] groupPadDetailBeans = padList.get(groupId);

            if (groupBean.getPadCount() > 0 && groupPadDetailBeans == null) {
                //分组数据未加载，先记录选中状态，加载后再检查
                needCheckGroups.put(groupId, String.valueOf(isSelected));

                if (null != selectPadAdapterCallback) {
                    selectPadAdapterCallback.getPadListByGroup(groupBean);
                }
            } else {
                // Selecting a loaded group takes a copy of all its pads; a group with no pads gets
                // an empty list.
                List<GroupPadDetailBean> list = groupPadDetailBeans != null ? new ArrayList<>(Arrays.asList(groupPadDetailBeans)) : new ArrayList<>();

                if (isSelected) {
                    selectPadList.put(groupId, list);
                } else {
                    selectPadList.remove(groupId);
                }
            }
        }

        notifyDataSetChanged();
        countSelectedPads();
    }

    /**
     * 对已加载数据的待检查分组应用记录的选中状态
     */
    public void needCheckList() {
        // needCheckAll stays true only when no entry is applied in this pass, and then the whole
        // map is cleared.
        boolean needCheckAll = true;
        final int size = needCheckGroups.size();
        for (int i = 0; i < size; i++) {
            final long groupId = needCheckGroups.keyAt(i);
            // Entries that were already applied hold null and are skipped.
            final String isSelectedStr = needCheckGroups.get(groupId);
            if (!TextUtils.isEmpty(isSelectedStr)) {
                final boolean isSelected = Boolean.parseBoolean(isSelectedStr);
                final GroupPadDetailBean[] groupPadDetailBeans = padList.get(groupId);

                if (groupPadDetailBeans != null) {
                    if (isSelected) {
                        //检测到某组达到上限
                        int selectedLastNum = maxSelectNum - selectedNum;
                        // selectedLastNum is what the limit still allows: limit 10 with 6 selected
                        // leaves 4, so a group of 8 gets its first 4 selectable pads. A remainder
                        // of 0 also takes this branch and selects nothing. selectedNum is
                        // recounted only after the loop, so every pending group in one pass is
                        // measured against the count from before the pass.
                        if (maxSelectNum >= 0 && selectedLastNum >= 0 && selectedLastNum < groupPadDetailBeans.length) {
                            addToMaxPads(groupId, selectedLastNum);
                        } else if (!checkIncludeStatusInGroup(groupId)) {
                            addToMaxPads(groupId, groupPadDetailBeans.length);
                            ToastHelper.show("此分组下有部分云手机异常未勾选，请展开查看");
                        } else {
                            selectPadList.put(groupId, new ArrayList<>(new ArrayList<>(Arrays.asList(groupPadDetailBeans))));
                        }
                    } else {
                        selectPadList.remove(groupId);
                    }
                    // Writing null to an existing key keeps the map's size and key order, so the
                    // index loop stays valid.
                    needCheckGroups.put(groupId, null);
                    needCheckAll = false;
                }
            }
        }

        if(needCheckAll) needCheckGroups.clear();
        countSelectedPads();
    }

    private void addToMaxPads(long groupId, int maxNum) {
        final GroupPadDetailBean[] groupPadDetailBeans = padList.get(groupId);
        // Replaces the group's selection with its first maxNum selectable pads in array order, or
        // fewer if not enough pass the include tests. The selection is unchanged for an unloaded
        // group, a cap of zero or less, or a cap above the group size, but the list is rebound in
        // every case.
        if (groupPadDetailBeans != null && maxNum > 0 && groupPadDetailBeans.length >= maxNum) {
            List<GroupPadDetailBean> list = new ArrayList<>();
            int num = 0;
            for (GroupPadDetailBean padDetailBean : groupPadDetailBeans) {
                if ((includeAbnormal || PadTypeHelper.isPadStatusNormal(padDetailBean))
                        && (includeMountFault || checkPadMountStatus(padDetailBean))
                        && (includeFake || !checkPadIsFake(padDetailBean))
                        && (includePadGrant || !checkPadGrant(padDetailBean))) {
                    list.add(padDetailBean);
                    num++;
                    if (maxNum == num) break;
                }
            }
            selectPadList.put(groupId, list);
        }
        notifyDataSetChanged();
    }

    private boolean checkMaxSelected() {
        // A negative limit means unlimited, 0 blocks every new selection, and any other limit
        // counts as reached once selectedNum equals or exceeds it.
        if (maxSelectNum < 0) {
            return false;
        } else if (maxSelectNum == 0) {
            return true;
        } else return selectedNum >= maxSelectNum;
    }

    /**
     * 移除选中
     */
    public void removeSelected(List<String> instanceCodeList) {
        // Within each group list, removes the first pad that matches each given instance code.
        int size = selectPadList.size();
        List<Long> emptyKeyList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            List<GroupPadDetailBean> list = selectPadList.valueAt(i);
            long key = selectPadList.keyAt(i);
            if (list != null) {
                for (String instanceCode : instanceCodeList) {
                    GroupPadDetailBean temp = null;
                    for (GroupPadDetailBean padDetailBean : list) {
                        if (TextUtils.equals(instanceCode, padDetailBean.getInstanceCode())) {
                            temp = padDetailBean;
                            break;
                        }
                    }
                    if (temp != null) {
                        try {
                            list.remove(temp);
                        } catch (Exception e) {
                            SystemPrintUtil.out(e.getMessage());
                        }
                    }
                }
                if (list.size() == 0) {
                    // Empty groups are collected here and removed after the loop, because removing
                    // keys while walking the sparse array by index would shift the later entries.
                    emptyKeyList.add(key);
                }
            }
        }
        for (Long key : emptyKeyList) {
            selectPadList.remove(key);
        }

        notifyDataSetChanged();
        countSelectedPads();
    }

    /**
     * True only when every group that reports pads has them loaded and has exactly as many
     * selected as loaded. Groups with no pads are ignored, so an empty group list gives true.
     * Excluded pads still count toward the loaded total.
     */
    public boolean isAllSelected() {
        boolean isAllSelected = true;
        for (GroupBean groupBean : groupList) {
            final GroupPadDetailBean[] groupPadDetailBeans = padList.get(groupBean.getGroupId());
            final List<GroupPadDetailBean> list = selectPadList.get(groupBean.getGroupId());

            if (groupBean.getPadCount() > 0 &&
                    (groupPadDetailBeans == null || list == null || list.size() == 0 || list.size() != groupPadDetailBeans.length)) {
                isAllSelected = false;
                break;
            }
        }
        return isAllSelected;
    }

    public void setIncludeAbnormal(boolean includeAbnormal) {
        this.includeAbnormal = includeAbnormal;
    }


    /**
     * 是否包含虚拟机
     */
    public void setIncludeFake(boolean includeFake){
        this.includeFake = includeFake;
    }

    public void setIncludeMountFault(boolean includeMountFault) {
        this.includeMountFault = includeMountFault;
    }

    /**
     * 设置是否包含被授权的云手机
     * @param includePadGrant 包含(true/false)
     */
    public void setIncludePadGrant(boolean includePadGrant) {
        this.includePadGrant = includePadGrant;
    }

    private boolean checkIncludeStatusInGroup(long groupId) {
        // Returns false at the first pad that any include test rejects. With all flags set, or for
        // an unloaded group, it returns true without looking at pads.
        if (includeAbnormal && includeMountFault && includeFake && includePadGrant) return true;
        final GroupPadDetailBean[] groupPadDetailBeans = padList.get(groupId);
        if (groupPadDetailBeans == null) return true;
        else {
            for (GroupPadDetailBean groupPadDetailBean : groupPadDetailBeans) {
                if (!includeAbnormal && !PadTypeHelper.isPadStatusNormal(groupPadDetailBean)) {
                    return false;
                } else if (!includeMountFault && !checkPadMountStatus(groupPadDetailBean)) {
                    return false;
                } else if (!includeFake && checkPadIsFake(groupPadDetailBean)) {
                    return false;
                } else if (!includePadGrant && checkPadGrant(groupPadDetailBean)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 检测云手机挂载状态
     * @param groupPadDetailBean 云手机
     */
    private boolean checkPadMountStatus(GroupPadDetailBean groupPadDetailBean) {
        // A pad passes the mount test when it has no mount status or its status equals 2.
        return groupPadDetailBean.getMountStatus() == null || groupPadDetailBean.getMountStatus() == 2;
    }

    /**
     * 虚拟机
     */
    private boolean checkPadIsFake(GroupPadDetailBean groupPadDetailBean){
        // A pad counts as fake when getIsFack returns 1.
        return groupPadDetailBean.getIsFack() == 1;
    }

    /**
     * 检测云手机是否有授权
     */
    private boolean checkPadGrant(GroupPadDetailBean padDetailBean) {
        return padDetailBean.isPadGrant();
    }

    //延时刷新，恢复被拒绝勾选的状态
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REFRESH_ABNORMAL_TIMING:
                // Removing the other queued copies turns several quick rejections into a single
                // rebind.
                mHandler.removeMessages(MSG_REFRESH_ABNORMAL_TIMING);
                notifyDataSetChanged();
                break;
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

    public static class GroupBeanHolder {
        @BindView(R.id.tv_group_name)
        public TextView tvGroupName;
        @BindView(R.id.tv_count)
        public TextView tvCount;
        @BindView(R.id.cb_select)
        public CheckBox cbSelect;
        @BindView(R.id.fl_select)
        public FrameLayout flSelect;
        @BindView(R.id.ll_group)
        public LinearLayout llGroup;
        @BindView(R.id.iv_up_down_show)
        public ImageView ivUpDownShow;

        public GroupBeanHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * getPadListByGroup is called for groups whose pads aren't loaded yet, setSelectedPadSize
     * receives every recount, and showSelectFaultToast is called for mount-fault and fake
     * rejections.
     */
    public interface SelectPadAdapterCallback {
        /**
         * 获取分组下的云机数据
         *
         * @param groupBean 分组
         */
        void getPadListByGroup(GroupBean groupBean);

        /**
         * 设置选中总数结果
         *
         * @param size 总数
         */
        void setSelectedPadSize(int size);

        /**
         * 显示无法选中toast
         */
        void showSelectFaultToast();
    }
}
