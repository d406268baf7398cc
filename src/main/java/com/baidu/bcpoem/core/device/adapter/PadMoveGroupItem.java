/*
 * Binds one group row of the move-pad-to-group list, in one of two modes chosen by the page mode
 * string given at construction. In "MOVE" mode the row shows a more button, which reports
 * clickMoveGroup. In any other mode the row itself is clickable and reports clickGroupItem. It
 * also shows a checkbox, ticked for the group whose id equals mSelectGroupId.
 */
package com.baidu.bcpoem.core.device.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;

/**
 * 设备移动分组列表item
 */

public class PadMoveGroupItem implements AdapterItem<GroupBean> {

    @BindView(R.id.tv_group_name)
    public TextView mTvGroupName;
    @BindView(R.id.tv_group_pad_num)
    public TextView mTvGroupPadNum;
    @BindView(R.id.tv_more_group)
    public TextView mTvMoreGroup;
    @BindView(R.id.rl_group)
    public RelativeLayout mRlGroup;
    @BindView(R.id.cb_select)
    public CheckBox mCbSelect;

    public Callback mCallback;
    public String mPageMode;
    public int mSelectGroupId;

    public PadMoveGroupItem(Callback callback, String pageMode, int selectGroupId) {
        this.mCallback = callback;
        this.mPageMode = pageMode;
        this.mSelectGroupId = selectGroupId;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_layout_pad_move_group;
    }

    @Override
    public void initItemViews(View itemView) {

    }

    @Override
    public void onUpdateViews(GroupBean model, int position) {

        mTvGroupName.setText(model.getGroupName());
        // Example: a group with 7 pads shows "共7台".
        mTvGroupPadNum.setText(String.format("共%d台", model.getPadCount()));

        if ("MOVE".equals(mPageMode)) {
            // Each mode sets one listener and clears the other, because a reused row must not keep
            // a listener from the other mode.
            mTvMoreGroup.setOnClickListener(view -> {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (mCallback != null) {
                    mCallback.clickMoveGroup(model);
                }
            });
            mRlGroup.setOnClickListener(null);
            mTvMoreGroup.setVisibility(View.VISIBLE);
            mCbSelect.setVisibility(View.GONE);
        } else {


            mRlGroup.setOnClickListener(view -> {
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                // This ticks the tapped row at once. The ticks on other rows come only from
                // mSelectGroupId on their next onUpdateViews.
                mCbSelect.setChecked(true);
                if (mCallback != null) {
                    mCallback.clickGroupItem(model);
                }
            });
            mTvMoreGroup.setOnClickListener(null);

            // The checkbox is set in both directions, so a reused row never keeps a stale tick.
            if (mSelectGroupId == model.getGroupId()) {
                mCbSelect.setChecked(true);
            } else {
                mCbSelect.setChecked(false);
            }

            mTvMoreGroup.setVisibility(View.GONE);
            mCbSelect.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onSetViews() {

    }


    public interface Callback {
        void clickGroupItem(GroupBean newBean);

        void clickMoveGroup(GroupBean mBean);
    }
}
