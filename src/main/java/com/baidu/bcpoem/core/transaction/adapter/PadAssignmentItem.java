/*
 * Renders one row of an instance-assignment table for an OrderBean.InstanceInfoBean: the instance
 * code, or 无 when it is empty, and a status word whose colour also tints the code. Row backgrounds
 * alternate by position. The layout comes from getLayoutResId. The two annotated views must be
 * bound before onUpdateViews runs, since initItemViews does nothing.
 */
package com.baidu.bcpoem.core.transaction.adapter;

import com.baidu.bcpoem.core.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.base.uibase.adapter.AdapterItem;
import com.baidu.bcpoem.core.transaction.bean.OrderBean;

public class PadAssignmentItem implements AdapterItem<OrderBean.InstanceInfoBean> {

    @BindView(R.id.tv_pad_name)
    public TextView mTvPadName;
    @BindView(R.id.tv_status)
    public TextView mTvStatus;


    @Override
    public int getLayoutResId() {
        return com.baidu.bcpoem.core.R.layout.transaction_item_pad_assignment;
    }

    @Override
    public void initItemViews(View itemView) {
    }

    @Override
    public void onUpdateViews(OrderBean.InstanceInfoBean model, int position) {
        // 无 ("none") stands in for a null or empty instance code.
        mTvPadName.setText(TextUtils.isEmpty(model.getInstanceCode()) ? "无" : model.getInstanceCode());
        // Each known status sets the text and one colour on both views, so the name reads in the
        // status colour. For example, FAIL shows 失败 with the FAIL colour on both views.
        switch (model.getBizStatus()) {
            case "SUCCESS": // 成功
                mTvStatus.setText("成功");
                mTvStatus.setTextColor(0xff4A4A4A);
                mTvPadName.setTextColor(0xff4A4A4A);
                break;
            case "WAIT_EXECUTION": // 待处理
                mTvStatus.setText("待处理");
                mTvStatus.setTextColor(0xff979797);
                mTvPadName.setTextColor(0xff979797);
                break;
            case "FAIL": // 失败
                mTvStatus.setText("失败");
                mTvStatus.setTextColor(0xffF96D6F);
                mTvPadName.setTextColor(0xffF96D6F);
                break;
            // For any other status the text is cleared and the text colours are reset to the neutral
            // colour.
            default:
                mTvStatus.setText("");
                mTvStatus.setTextColor(0xff4A4A4A);
                mTvPadName.setTextColor(0xff4A4A4A);
        }
        // 偶数行使用浅色背景，奇数行为白色
        int backgroundColor = position % 2 == 0 ? 0xffeef7f9 : 0xffffffff;
        // Both backgrounds are set on every update, so a reused row view never keeps the colour of
        // its earlier position.
        mTvPadName.setBackgroundColor(backgroundColor);
        mTvStatus.setBackgroundColor(backgroundColor);
    }


    @Override
    public void onSetViews() {

    }
}
