/*
 * Feeds an expandable list whose rows are groups and whose children are the cloud pads of each
 * group, and tracks which pads the user has selected. Pad arrays arrive per group id through
 * addPadsByGroup. Until a group's pads arrive, checking the group stores the wish in
 * needCheckGroups and asks the callback to load them; needCheckList applies those wishes later.
 * Selection lives in selectPadList, keyed by group id, and countSelectedPads recomputes
 * selectedNum from it and reports it. The four include flags decide which pads may be selected,
 * and maxSelectNum caps the total.
 */
package com.baidu.bcpoem.core.transaction.adapter;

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

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选择分组与云手机适配器
 */
public class SelectGroupPadAdapter extends BaseExpandableListAdapter implements BaseOuterHandler.IMsgCallback {

    /**
     * Posted with a 500 ms delay after a child click is refused, so the briefly checked box is
     * redrawn from the real selection.
     */
    public static final int MSG_REFRESH_ABNORMAL_TIMING = 10001;

    /**
     * Delivers messages back to this adapter's handleMessage.
     */
    public BaseOuterHandler<SelectGroupPadAdapter> mHandler = new BaseOuterHandler<>(this);

    /**
     * Inserted into the toast shown when a granted pad is refused.
     */
    public String functionName;
    public Context context;

    public List<GroupBean> groupList;
    /**
     * Pad arrays keyed by group id; a missing key means that group's pads have not been loaded
     * yet.
     */
    public LongSparseArray<GroupPadDetailBean[]> padList;

    public boolean includeAbnormal;//是否算上异常
    public boolean includePadGrant;//是否算上被授权
    public boolean includeMountFault;//是否算上挂载异常
    public boolean includeFake;//是否算上假设备

    /**
     * A value of 0 makes checkMaxSelected always report the limit as reached.
     */
    public int maxSelectNum = -1; // 小于0表示不限制选中数量

    /**
     * Total cached by the last countSelectedPads call and read by the limit checks.
     */
    public int selectedNum = 0;

    /**
     * Group id mapped to "true" or "false", the selection wanted for a group whose pads are not
     * loaded; the value is set to null once it has been applied.
     */
    public LongSparseArray<String> needCheckGroups = new LongSparseArray<>();

    /**
     * Selected pads per group id; the child listener removes a group's entry when its list becomes
     * empty.
     */
    public LongSparseArray<List<GroupPadDetailBean>> selectPadList = new LongSparseArray<>();

    public SelectGroupPadAdapter(Context context, List<GroupBean> groupList) {
        this.context = context;

        // A null list becomes empty so the count and get calls work; setGroupData has no such
        // guard.
        if (groupList == null) {
            groupList = new ArrayList<>();
        }
        this.groupList = groupList;
        this.padList = new LongSparseArray<>();
    }

    public void setSelectPadAdapterCallback(SelectPadAdapterCallback selectPadAdapterCallback) {
        this.selectPadAdapterCallback = selectPadAdapterCallback;
    }

    public SelectPadAdapterCallback selectPadAdapterCallback;

    public void addPadsByGroup(List<GroupPadDetailBean> padList, long groupId) {
        // Replaces any earlier array for the group; the group's current selection is left as it
        // is.
        this.padList.put(groupId, padList.toArray(new GroupPadDetailBean[0]));
    }

    public void setGroupData(List<GroupBean> groupList) {
        this.groupList = groupList;
        notifyDataSetChanged();
    }

    public GroupPadDetailBean[] getPadsByGroup(long groupId) {
        // Returns null while the group's pads are not loaded.
        return padList.get(groupId);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, which hasStableIds reports as stable.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        GroupBeanHolder groupBeanHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.transaction_item_group_select,
                    parent, false);
            groupBeanHolder = new GroupBeanHolder(convertView);
            convertView.setTag(groupBeanHolder);
        } else {
            groupBeanHolder = (GroupBeanHolder) convertView.getTag();
        }

        GroupBean groupBean = groupList.get(groupPosition);
        groupBeanHolder.tvGroupName.setText(groupBean.getGroupName());
        // Local list shadows the field of the same name; it is null when the group has no
        // selection.
        List<GroupPadDetailBean> selectPadList = this.selectPadList.get(groupBean.getGroupId());
        int selectSize = selectPadList != null ? selectPadList.size() : 0;
        int padGroupNormalDevNum = getPadGroupNormalDevNum(groupBean.getGroupId());
        // The listener is detached first so that the setChecked during binding does not change the
        // selection.
        groupBeanHolder.cbSelect.setOnCheckedChangeListener(null);
        // Checked only when the group has eligible pads and all of them are selected; for example,
        // with 5 pads, 1 of them abnormal and includeAbnormal false, 4 are eligible and selecting
        // 4 checks the box.
        groupBeanHolder.cbSelect.setChecked(selectPadList != null
                && padGroupNormalDevNum != 0
                && padGroupNormalDevNum == selectSize);
        SelectGroupPadAdapter.GroupBeanHolder finalGroupBeanHolder1 = groupBeanHolder;
        groupBeanHolder.flSelect.setOnClickListener(v -> {
            GroupPadDetailBean[] padList = this.padList.get(groupBean.getGroupId());

            // Pads not loaded: below the limit, the opposite of the current check state is
            // recorded for needCheckList. At the limit with the box unchecked, a toast is shown
            // and nothing is recorded. In both cases the pads are then requested, unless the
            // callback is missing.
            if (groupBean.getPadCount() > 0 && padList == null) {
                if (!checkMaxSelected()) {
                    needCheckGroups.put(groupBean.getGroupId(), String.valueOf(!finalGroupBeanHolder1.cbSelect.isChecked()));
                } else if (!finalGroupBeanHolder1.cbSelect.isChecked()) {
                    if (selectPadAdapterCallback == null) {
                        return;
                    }
                    selectPadAdapterCallback.showOverMaxSelectToast();
                }
                if (selectPadAdapterCallback != null) {
                    selectPadAdapterCallback.getPadListByGroup(groupBean);
                }
                return;
            }

            // The limit is checked only when checking a group, never when unchecking one.
            if (maxSelectNum >= 0 && !finalGroupBeanHolder1.cbSelect.isChecked()) {
                if (padList != null) {
                    if (checkMaxSelected()) {
                        if (selectPadAdapterCallback == null) {
                            return;
                        }
                        selectPadAdapterCallback.showOverMaxSelectToast();
                        return;
                    } else {
                        List<GroupPadDetailBean> originalGroupPadList = this.selectPadList.get(groupBean.getGroupId());
                        int originalNum = originalGroupPadList != null ? originalGroupPadList.size():0;
                        // This is how far the total would exceed the limit if the whole group were
                        // selected, after removing the group's current picks. For example, with
                        // max 10, selectedNum 8 (2 of them from this group) and 6 pads:
                        // 8-2+6-10=2, so 6-2=4 pads are taken. If the result is 0 or less, the
                        // whole group fits and the code falls through to toggle.
                        int exceedFlag = (selectedNum - originalNum + padList.length) - maxSelectNum;
                        if (exceedFlag > 0 && exceedFlag < padList.length) {
                            // addToMaxPads skips ineligible pads, so it may pick fewer than this
                            // count.
                            addToMaxPads(groupBean.getGroupId(), padList.length - exceedFlag);
                            countSelectedPads();
                            if (selectPadAdapterCallback != null) {
                                selectPadAdapterCallback.showOverMaxSelectToast();
                            }
                            return;
                        }
                    }
                }
            }

            // Toggling fires the checked listener below, which updates the selection.
            finalGroupBeanHolder1.cbSelect.setChecked(!finalGroupBeanHolder1.cbSelect.isChecked());
        });
        groupBeanHolder.cbSelect.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            GroupPadDetailBean[] padList = this.padList.get(groupBean.getGroupId());
            if (isCheck) {
                // When every pad is eligible, or the pads are not loaded, the whole array is
                // selected. Otherwise only the eligible pads are selected, through addToMaxPads
                // with the full length, and a toast explains this.
                boolean allStatusNormal = checkIncludeStatusInGroup(groupBean.getGroupId());
                if (allStatusNormal) {
                    // The array is wrapped in an ArrayList because the child listener later adds
                    // to and removes from this list, which a fixed-size Arrays.asList view would
                    // reject.
                    List<GroupPadDetailBean> padBeans = padList != null ? new ArrayList(Arrays.asList(padList))
                            : new ArrayList();
                    this.selectPadList.put(groupBean.getGroupId(), padBeans);
                } else if (padList != null) {
                    addToMaxPads(groupBean.getGroupId(), padList.length);
                    countSelectedPads();
                    ToastHelper.show("此分组下有部分云手机异常未勾选，请展开查看");
                }
            } else {
                // Unchecking drops the group's whole selection.
                this.selectPadList.remove(groupBean.getGroupId());
            }
            notifyDataSetChanged();
            countSelectedPads();
        });

        ViewGroup.LayoutParams layoutParams = groupBeanHolder.llGroup.getLayoutParams();
        ((FrameLayout.LayoutParams) layoutParams).topMargin = groupPosition != 0
                ? DpToPxUtil.dip2px(SingletonHolder.application, 16f) : 0;
        groupBeanHolder.llGroup.setLayoutParams(layoutParams);

        // The expanded state drives both the row's selected state and the arrow icon.
        groupBeanHolder.llGroup.setSelected(isExpanded);
        if (isExpanded) {
            groupBeanHolder.ivUpDownShow.setImageResource(R.drawable.basic_icon_top_arrow);
        } else {
            groupBeanHolder.ivUpDownShow.setImageResource(R.drawable.basic_icon_up_down);
        }

        return convertView;
    }

    /**
     * 获取该分组正常设备数量
     */
    private int getPadGroupNormalDevNum(long groupId) {
        GroupPadDetailBean[] padList = this.padList.get(groupId);
        if (padList == null) {
            return 0;
        }

        int padNum = 0;
        for (GroupPadDetailBean padDetailBean : padList) {
            boolean padStatusNormal = isPadStatusNormal(padDetailBean);
            boolean padMountStatus = checkPadMountStatus(padDetailBean);
            boolean padFake = checkPadIsFake(padDetailBean);
            boolean isPadGrant = checkPadGrant(padDetailBean);
            if ((includeAbnormal || padStatusNormal)
                    && (includeMountFault || padMountStatus)
                    && (includeFake || !padFake)
                    && (includePadGrant || !isPadGrant)) {
                padNum += 1;
            }
        }

        return padNum;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        PadHolder padHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.transaction_item_pad_select,
                    parent, false);
            padHolder = new PadHolder(convertView);
            convertView.setTag(padHolder);
        } else {
            padHolder = (PadHolder) convertView.getTag();
        }

        GroupBean groupBean = groupList.get(groupPosition);
        // Not null here, because getChildrenCount reports 0 children until the group's array is
        // stored.
        GroupPadDetailBean[] childPadList = padList.get(groupBean.getGroupId());

        GroupPadDetailBean padBean = childPadList[childPosition];
        padHolder.tvPadName.setText(padBean.getPadName());
        padHolder.tvTime.setText(String.format("剩余时间：%s", padBean.getLeftTime()));
        // A unionType of 1 uses a local drawable chosen by grade name; any other value loads an
        // icon URI.
        if (padBean.getUnionType() == 1) {
            padHolder.ivVip.setImageDrawable(context.getResources()
                    .getDrawable(PadLevelHelper.getPadSmallIcon(padBean.getGradeName())));
        } else {
            padHolder.ivVip.setImageURI(PadLevelHelper.getPadSmallIconUri(padBean.getIcons()));
        }

        List<GroupPadDetailBean> selectPadList = this.selectPadList.get(groupBean.getGroupId());
        boolean isChecked = false;
        if (selectPadList != null) {
            for (GroupPadDetailBean padDetailBean : selectPadList) {
                // Matching is done by instance code, so a pad counts as selected even when the
                // selection holds a different object for it.
                if (TextUtils.equals(padBean.getInstanceCode(), padDetailBean.getInstanceCode())) {
                    isChecked = true;
                    break;
                }
            }
        }

        SelectGroupPadAdapter.PadHolder finalPadHolder2 = padHolder;
        // Detaching the listener keeps the setChecked calls below from editing the selection.
        padHolder.cbSelect.setOnCheckedChangeListener(null);
        padHolder.cbSelect.setChecked(isChecked);

        // 排除异常刷新时绕过添加
        if(padHolder.cbSelect.isChecked() && !includeAbnormal && !isPadStatusNormal(padBean)) {
            padHolder.cbSelect.setChecked(false);
        }

        convertView.setOnClickListener(v -> {
            // Clicks that come within 500 ms of the previous one are ignored.
            if (ClickUtil.isFastDoubleClick(500)){
                return;
            }

            boolean checkMaxSelected = checkMaxSelected();
            // The limit blocks only checking; a checked pad can always be unchecked.
            if (!finalPadHolder2.cbSelect.isChecked() && checkMaxSelected) {
                if (selectPadAdapterCallback == null) {
                    return;
                }
                selectPadAdapterCallback.showOverMaxSelectToast();
                return;
            } else if (!finalPadHolder2.cbSelect.isChecked() && !includeAbnormal && !isPadStatusNormal(padBean)) {
                finalPadHolder2.cbSelect.setChecked(true);
                mHandler.sendEmptyMessageDelayed(MSG_REFRESH_ABNORMAL_TIMING, 500);
                showPadStatusToast(padBean);
                return;
            } else if (!finalPadHolder2.cbSelect.isChecked() && !includeMountFault && !checkPadMountStatus(padBean)) {
                // Without a callback, this branch and the two after it only swallow the click.
                if (selectPadAdapterCallback != null) {
                    finalPadHolder2.cbSelect.setChecked(true);
                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH_ABNORMAL_TIMING, 500);
                    selectPadAdapterCallback.showSelectFaultToast();
                }
                return;
            } else if (!finalPadHolder2.cbSelect.isChecked() && !includeFake && checkPadIsFake(padBean)) {
                if (selectPadAdapterCallback != null) {
                    finalPadHolder2.cbSelect.setChecked(true);
                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH_ABNORMAL_TIMING, 500);
                    selectPadAdapterCallback.showSelectFaultToast();
                }
                return;
            } else if (!finalPadHolder2.cbSelect.isChecked() && !includePadGrant && checkPadGrant(padBean)) {
                if (selectPadAdapterCallback != null) {
                    finalPadHolder2.cbSelect.setChecked(true);
                    mHandler.sendEmptyMessageDelayed(MSG_REFRESH_ABNORMAL_TIMING, 500);
                    ToastHelper.show(String.format("被授权云手机不支持%s", functionName));
                }
                return;
            }
            // Toggling fires the checked listener, which records the change.
            finalPadHolder2.cbSelect.setChecked(!finalPadHolder2.cbSelect.isChecked());
        });
        padHolder.cbSelect.setOnCheckedChangeListener((compoundButton, isCheck) -> {
            // Returning early for ineligible pads is what keeps the temporary checks above out of
            // selectPadList.
            if (!includeAbnormal && !isPadStatusNormal(padBean)) {
                return;
            } else if (!includeMountFault && !checkPadMountStatus(padBean)) {
                return;
            } else if (!includeFake && checkPadIsFake(padBean)) {
                return;
            } else if (!includePadGrant && checkPadGrant(padBean)) {
                return;
            }

            List<GroupPadDetailBean> checkPadDetailBeanList = this.selectPadList.get(groupBean.getGroupId());
            if (checkPadDetailBeanList == null) {
                checkPadDetailBeanList = new ArrayList<>();
            }
            if (isCheck) {
                checkPadDetailBeanList.add(padBean);
            } else {
                // Removes the first element that equals padBean.
                checkPadDetailBeanList.remove(padBean);
            }

            // Storing only non-empty lists keeps an empty group out of the map, so getSelectedPads
            // and the group check state stay consistent.
            if (checkPadDetailBeanList.size() > 0) {
                this.selectPadList.put(groupBean.getGroupId(), checkPadDetailBeanList);
            } else {
                this.selectPadList.remove(groupBean.getGroupId());
            }
            notifyDataSetChanged();
            countSelectedPads();
        });

        // The divider is shown above the first child only, and the last child gets the rounded
        // bottom background.
        padHolder.ivDivider.setVisibility(childPosition == 0 ? View.VISIBLE : View.GONE);
        if (childPosition == childPadList.length - 1) {
            convertView.setBackground(context.getResources().getDrawable(R.drawable.basic_bg_fillet_white_7_bottom));
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        GroupBean groupBean = groupList.get(groupPosition);
        GroupPadDetailBean[] childPadList = padList.get(groupBean.getGroupId());

        // A group whose pads are not loaded expands to nothing.
        return childPadList != null ? childPadList.length : 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        GroupBean groupBean = groupList.get(groupPosition);
        GroupPadDetailBean[] childPadList = padList.get(groupBean.getGroupId());

        return childPadList[childPosition];
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is built from both positions.
        return getCombinedChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // List selection is turned off; selection is handled by the row's click listener.
        return false;
    }

    /**
     * Flattens the selection in the map's ascending group-id order. It stamps each pad bean with
     * the group id it is stored under, which changes the beans themselves.
     */
    public List<GroupPadDetailBean> getSelectedPads() {
        List<GroupPadDetailBean> selectedPadList = new ArrayList<>();
        int size = selectPadList.size();
        for (int i = 0; i < size; i++) {
            List<GroupPadDetailBean> selectPadList = this.selectPadList.valueAt(i);
            if (selectPadList != null) {
                long groupId = this.selectPadList.keyAt(i);

                for (GroupPadDetailBean detailBean : selectPadList) {
                    detailBean.setGroupId(groupId);
                }

                selectedPadList.addAll(selectPadList);
            }
        }

        return selectedPadList;
    }

    /**
     * Recomputes the total only when a callback is set; otherwise selectedNum keeps its old value.
     */
    private void countSelectedPads() {
        if (selectPadAdapterCallback != null) {
            int selectNum = 0;
            int size = selectPadList.size();
            for (int i = 0; i < size; i++) {
                List<GroupPadDetailBean> selectPadList = this.selectPadList.valueAt(i);
                if (selectPadList != null) {
                    selectNum += selectPadList.size();
                }
            }
            this.selectedNum = selectNum;
            selectPadAdapterCallback.setSelectedPadSize(selectNum);
        }
    }

    /**
     * For example, with maxSelectNum 3 and selectedNum 3 the limit is reached, while with
     * maxSelectNum -1 it never is.
     */
    private boolean checkMaxSelected() {
        if (maxSelectNum < 0) {
            return false;
        } else if (maxSelectNum == 0) {
            return true;
        } else {
            return selectedNum >= maxSelectNum;
        }
    }

    /**
     * Walks the array in order and collects eligible pads until maxSelectedNum have been taken,
     * then replaces the group's selection with them. For example, with [ok, abnormal, ok, ok], a
     * limit of 2 and includeAbnormal false, the first and third pads are taken. If fewer pads are
     * eligible, all of them are taken. The selection is untouched when the pads are not loaded,
     * the limit is 0 or less, or the limit is larger than the array, but the list is notified in
     * every case.
     */
    private void addToMaxPads(long groupId, int maxSelectedNum) {
        GroupPadDetailBean[] padList = this.padList.get(groupId);
        if (padList != null
                && maxSelectedNum > 0
                && padList.length >= maxSelectedNum) {
            ArrayList<GroupPadDetailBean> padDetailBeans = new ArrayList<>();
            boolean isExceedLimit = false;
            int selectedNum = 0;
            for (GroupPadDetailBean checkGroupPadDetailBean : padList) {
                boolean padStatusNormal = isPadStatusNormal(checkGroupPadDetailBean);
                boolean padMountNormal = checkPadMountStatus(checkGroupPadDetailBean);
                boolean padFake = checkPadIsFake(checkGroupPadDetailBean);
                boolean isPadGrant = checkPadGrant(checkGroupPadDetailBean);
                if ((includeAbnormal || padStatusNormal)
                        && (includeMountFault || padMountNormal)
                        && (includeFake || !padFake)
                        && (includePadGrant || !isPadGrant)) {
                    padDetailBeans.add(checkGroupPadDetailBean);
                    // Becomes true once the count reaches the limit, which stops the walk.
                    isExceedLimit = maxSelectedNum == (++selectedNum);
                    if (isExceedLimit) {
                        break;
                    }
                }
            }
            selectPadList.put(groupId, padDetailBeans);
        }
        notifyDataSetChanged();
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public void setIncludeAbnormal(boolean includeAbnormal) {
        this.includeAbnormal = includeAbnormal;
    }

    public void setIncludePadGrant(boolean includePadGrant) {
        this.includePadGrant = includePadGrant;
    }

    public void setIncludeMountFault(boolean includeMountFault) {
        this.includeMountFault = includeMountFault;
    }

    public void setIncludeFake(boolean includeFake) {
        this.includeFake = includeFake;
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    private boolean checkPadIsFake(GroupPadDetailBean padBean) {
        // A value of 1 marks the pad as fake.
        return padBean.getIsFack() == 1;
    }

    private boolean checkPadMountStatus(GroupPadDetailBean padBean) {
        // A missing mount status counts as normal, as does the value 2.
        return padBean.getMountStatus() == null
                || padBean.getMountStatus() == 2;
    }

    private boolean checkPadGrant(GroupPadDetailBean padBean) {
        return padBean.isPadGrant();
    }

    /**
     * True when all flags are on, the pads are not loaded, or every pad passes each filter whose
     * flag is off; the first failing pad returns false.
     */
    private boolean checkIncludeStatusInGroup(long groupId) {
        if (includeAbnormal && includeMountFault && includeFake && includePadGrant) {
            return true;
        }

        GroupPadDetailBean[] padDetailBeans = padList.get(groupId);
        if (padDetailBeans == null) {
            return true;
        }

        for (GroupPadDetailBean groupPadDetailBean : padDetailBeans) {
            boolean padStatusNormal = isPadStatusNormal(groupPadDetailBean);
            boolean padMountNormal = checkPadMountStatus(groupPadDetailBean);
            boolean padFake = checkPadIsFake(groupPadDetailBean);
            boolean isPadGrant = checkPadGrant(groupPadDetailBean);
            if (!includeAbnormal && !padStatusNormal) {
                return false;
            } else if (!includeMountFault && !padMountNormal) {
                return false;
            } else if (!includeFake && padFake) {
                return false;
            } else if (!includePadGrant && isPadGrant) {
                return false;
            }
        }

        return true;
    }

    /**
     * Applies the wishes recorded in needCheckGroups for groups whose pads have now arrived.
     * Entries already applied (null) and groups still unloaded are skipped. Ends by recounting the
     * selection.
     */
    public void needCheckList() {
        boolean noGroupNeedCheck = true;
        int size = needCheckGroups.size();
        for (int i = 0; i < size; i++) {
            long groupId = needCheckGroups.keyAt(i);
            String selectValue = needCheckGroups.get(groupId);
            if (TextUtils.isEmpty(selectValue)) {
                continue;
            }

            boolean isSelect = Boolean.parseBoolean(selectValue);

            GroupPadDetailBean[] padList = this.padList.get(groupId);
            if (padList == null) {
                continue;
            }

            if (isSelect) {
                // For example, with max 10, selectedNum 7 and 5 pads, 3 remain, which is fewer
                // than 5, so only 3 pads are taken and a toast is shown. With no limit, or room
                // for the whole group, the whole group is taken when it is eligible, and otherwise
                // only its eligible pads.
                int remainsNum = maxSelectNum - selectedNum;
                if (maxSelectNum >= 0 && remainsNum >= 0 && remainsNum < padList.length) {
                    addToMaxPads(groupId, remainsNum);
                    if (selectPadAdapterCallback != null) {
                        selectPadAdapterCallback.showOverMaxSelectToast();
                    }
                } else {
                    boolean allStatusNormal = checkIncludeStatusInGroup(groupId);
                    if (allStatusNormal) {
                        this.selectPadList.put(groupId, new ArrayList(Arrays.asList(padList)));
                    } else {
                        addToMaxPads(groupId, padList.length);
                        ToastHelper.show("此分组下有部分云手机异常未勾选，请展开查看");
                    }
                }
            } else {
                this.selectPadList.remove(groupId);
            }
            // The entry is nulled rather than removed so that the keyAt indices stay valid during
            // the loop.
            needCheckGroups.put(groupId, null);
            noGroupNeedCheck = false;
        }

        // The map is emptied only on a pass that applied nothing; that also discards entries whose
        // pads are still not loaded.
        if (noGroupNeedCheck) {
            this.needCheckGroups.clear();
        }

        countSelectedPads();
    }

    public static boolean isPadStatusNormal(GroupPadDetailBean padBean) {
        // Normal only when enableStatus equals "1", maintStatus is not 1 and padStatus is not 0.
        boolean isPadStopped = !TextUtils.equals(padBean.getEnableStatus(), "1");
        boolean isPadInMaintance = padBean.getMaintStatus() == 1;
        boolean hasFault = padBean.getPadStatus() == 0;
        return !isPadStopped && !isPadInMaintance && !hasFault;
    }

    public static void showPadStatusToast(GroupPadDetailBean padBean) {
        boolean isPadStopped = !TextUtils.equals(padBean.getEnableStatus(), "1");
        boolean isPadInMaintance = padBean.getMaintStatus() == 1;
        boolean hasFault = padBean.getPadStatus() == 0;
        // Reports only the first reason in the order disabled, maintenance, fault; a normal pad
        // gets no toast.
        if (isPadStopped) {
            ToastHelper.show("云手机已禁用");
        } else if (isPadInMaintance) {
            ToastHelper.show("云手机维护中");
        } else if (hasFault) {
            ToastHelper.show("云手机故障");
        }
    }

    /**
     * Loaded groups get a full copy of their array, ignoring the include flags, or lose their
     * selection. Unloaded groups that have pads have the wish recorded and their pads requested. A
     * group with no pads and no array gets an empty list when selecting.
     */
    public void setAllSelected(boolean isAllSelected) {
        for (GroupBean groupBean : groupList) {
            long groupId = groupBean.getGroupId();
            GroupPadDetailBean[] padDetails = padList.get(groupId);
            if (groupBean.getPadCount() > 0 && padDetails == null) {
                needCheckGroups.put(groupId, String.valueOf(isAllSelected));
                if (selectPadAdapterCallback != null) {
                    selectPadAdapterCallback.getPadListByGroup(groupBean);
                }
                continue;
            }

            List<GroupPadDetailBean> padDetailBeans = padDetails != null ? new ArrayList(Arrays.asList(padDetails))
                    : new ArrayList();

            if (isAllSelected) {
                this.selectPadList.put(groupId, padDetailBeans);
            } else {
                this.selectPadList.remove(groupId);
            }
        }

        notifyDataSetChanged();
        countSelectedPads();
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_REFRESH_ABNORMAL_TIMING) {
            // Removing queued copies collapses several quick refusals into a single redraw.
            mHandler.removeMessages(MSG_REFRESH_ABNORMAL_TIMING);
            notifyDataSetChanged();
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
            // ButterKnife fills the annotated fields through the matching _ViewBinding class.
            ButterKnife.bind(this, view);
        }

    }

    public static class GroupBeanHolder {

        @BindView(R.id.tv_group_name)
        public TextView tvGroupName;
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
     * Receives load requests and selection updates from the adapter; wishes recorded for unloaded
     * groups take effect only when needCheckList runs after addPadsByGroup has stored the pads.
     */
    public interface SelectPadAdapterCallback {
        void getPadListByGroup(GroupBean groupBean);

        void setSelectedPadSize(int padSize);

        void showOverMaxSelectToast();

        void showSelectFaultToast();
    }
}
