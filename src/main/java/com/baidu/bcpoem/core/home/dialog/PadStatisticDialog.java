/*
 * Shows a dialog that summarizes device states from a PadStatisticInfoBean passed in its
 * arguments. Callers build those arguments with getArgumentsBundle. onActivityCreated reads the
 * bean back and, for each non-empty list among disabled, maintenance, expired and faulty devices,
 * fills the next of four slots with an icon and a count label, always in that order. showView maps
 * the running slot index to a slot method, and each slot method sets the visibility of the slots
 * after it, so slots must be filled in ascending order. The dialog dismisses itself when there is
 * no bean or every list is empty, and it copies the bean back into its arguments when its view is
 * destroyed.
 */
package com.baidu.bcpoem.core.home.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.basic.bean.PadStatisticInfoBean;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

public class PadStatisticDialog extends BaseDialog {

    @BindView(R.id.title_content)
    public TextView mTitleContent;

    /**
     * Slots 1 and 2 form the top row; the v_weight spacer sits between them and is hidden when
     * only slot 1 is used.
     */
    @BindView(R.id.rl_pad_stat_1)
    public RelativeLayout mRlPadStat1;
    @BindView(R.id.iv_pad_stat_1)
    public ImageView mIvPadStat1;
    @BindView(R.id.tv_pad_stat_1)
    public TextView mTvPadStatName1;

    @BindView(R.id.rl_pad_stat_2)
    public RelativeLayout mRlPadStat2;
    @BindView(R.id.iv_pad_stat_2)
    public ImageView mIvPadStat2;
    @BindView(R.id.tv_pad_stat_2)
    public TextView mTvPadStatName2;
    @BindView(R.id.v_weight)
    public View mViewWeight;

    /**
     * Bottom row holding slots 3 and 4, hidden unless a third state is shown.
     */
    @BindView(R.id.ll_bottom_content)
    public LinearLayout mLlBottomContent;
    @BindView(R.id.rl_pad_stat_3)
    public RelativeLayout mRlPadStat3;
    @BindView(R.id.iv_pad_stat_3)
    public ImageView mIvPadStat3;
    @BindView(R.id.tv_pad_stat_3)
    public TextView mTvPadStatName3;
    @BindView(R.id.rl_pad_stat_4)
    public RelativeLayout mRlPadStat4;
    @BindView(R.id.iv_pad_stat_4)
    public ImageView mIvPadStat4;
    @BindView(R.id.tv_pad_stat_4)
    public TextView mTvPadStatName4;

    public static final String PAD_STATISTIC_BEAN = "PAD_STATISTIC_BEAN";

    /**
     * Set from the arguments in onActivityCreated, and written back to the arguments in
     * onDestroyView and to the saved state in onSaveInstanceState.
     */
    public PadStatisticInfoBean mBean;

    /**
     * onActivityCreated looks up this same key in getArguments(), so the returned bundle must be
     * the one set as the dialog's arguments.
     */
    public Bundle getArgumentsBundle(PadStatisticInfoBean padStatisticInfoBean) {
        Bundle args = new Bundle();
        args.putSerializable(PAD_STATISTIC_BEAN, padStatisticInfoBean);
        return args;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_dialog_pad_statistic;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putSerializable(PAD_STATISTIC_BEAN, mBean);
        }
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    /**
     * Removes the title bar, makes the window background transparent and sizes the width to the
     * content. On Android, requestWindowFeature must run before any content is added.
     */
    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        // Only the arguments are read here; a missing or null bean closes the dialog at once.
        if (args != null) {
            mBean = (PadStatisticInfoBean) args.getSerializable(PAD_STATISTIC_BEAN);
        }
        if (mBean == null) {
            dismiss();
            return;
        }
        mTitleContent.setText("温馨提示");
        // index is the next free slot. For example, an empty disabled list, 2 maintenance devices
        // and 5 expired devices put "设备维护(2)" in slot 1 and "到期设备(5)" in slot 2, which leaves
        // index at 3.
        int index = 1;
        if (mBean.getDisablePadList() != null && mBean.getDisablePadList().size() > 0) {
            showView(index, R.drawable.app_icon_disabled_pad, String.format("禁用设备(%d)", mBean.getDisablePadList().size()));
            index++;
        }
        if (mBean.getMaintInstances() != null && mBean.getMaintInstances().size() > 0) {
            showView(index, R.drawable.app_icon_maintaining_pad, String.format("设备维护(%d)", mBean.getMaintInstances().size()));
            index++;
        }
        if (mBean.getExpireInstances() != null && mBean.getExpireInstances().size() > 0) {
            showView(index, R.drawable.app_icon_expire_pad, String.format("到期设备(%d)", mBean.getExpireInstances().size()));
            index++;
        }
        if (mBean.getFaultInstances() != null && mBean.getFaultInstances().size() > 0) {
            showView(index, R.drawable.app_icon_offline_pad, String.format("设备故障(%d)", mBean.getFaultInstances().size()));
            index++;
        }
        // If index is still 1, no list had entries, so there is nothing to show.
        if (index == 1) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // keep the bean in the arguments so it is still there when the dialog is recreated
        Bundle args = getArguments();
        if (args != null) {
            args.putSerializable(PAD_STATISTIC_BEAN, mBean);
        }
        super.onDestroyView();
    }

    @OnClick(R.id.ok)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ok) {
            // Repeated quick taps are ignored so the dialog is dismissed only once.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }

    /**
     * Slot 1 alone: hides the second top slot, the spacer and the whole bottom row.
     */
    private void showStatView1(int resourceId, String padStatisticName) {
        mIvPadStat1.setImageResource(resourceId);
        mTvPadStatName1.setText(padStatisticName);
        mLlBottomContent.setVisibility(View.GONE);
        mRlPadStat2.setVisibility(View.GONE);
        mViewWeight.setVisibility(View.GONE);
    }

    /**
     * Shows the second top slot and its spacer, and keeps the bottom row hidden.
     */
    private void showStatView2(int resourceId, String padStatisticName) {
        mIvPadStat2.setImageResource(resourceId);
        mTvPadStatName2.setText(padStatisticName);
        mLlBottomContent.setVisibility(View.GONE);
        mRlPadStat2.setVisibility(View.VISIBLE);
        mViewWeight.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the bottom row with slot 4 INVISIBLE rather than GONE, so slot 4 still takes up its
     * space and slot 3 keeps its position.
     */
    private void showStatView3(int resourceId, String padStatisticName) {
        mIvPadStat3.setImageResource(resourceId);
        mTvPadStatName3.setText(padStatisticName);
        mLlBottomContent.setVisibility(View.VISIBLE);
        mRlPadStat3.setVisibility(View.VISIBLE);
        mRlPadStat4.setVisibility(View.INVISIBLE);
    }

    /**
     * Only reveals slot 4; it relies on showStatView3 having already made the bottom row visible.
     */
    private void showStatView4(int resourceId, String padStatisticName) {
        mIvPadStat4.setImageResource(resourceId);
        mTvPadStatName4.setText(padStatisticName);
        mRlPadStat4.setVisibility(View.VISIBLE);
    }

    private void showView(int index, int resourceId, String padStatisticName) {
        switch (index) {
            case 1:
                showStatView1(resourceId, padStatisticName);
                break;
            case 2:
                showStatView2(resourceId, padStatisticName);
                break;
            case 3:
                showStatView3(resourceId, padStatisticName);
                break;
            case 4:
                showStatView4(resourceId, padStatisticName);
                break;
            // Only four lists are checked, so an index above 4 cannot reach this switch.
            default:
                break;
        }
    }
}
