/*
 * Drives the bottom submit bar of the renew screen. onCreate reads the launch extras once.
 * setPadsCount refreshes the count text, button label, button background and select-all icon from
 * the host's current selection. submit launches the purchase screen for the selected pads and
 * records a click statistic keyed by pad grade. The fields set in onCreate (padType, requestCode,
 * from) are read by both later methods, so onCreate has to run before setPadsCount or submit.
 */
package com.baidu.bcpoem.core.transaction.biz.renew.submitselectedpads;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.transaction.activity.DevRenewActivity;
import com.baidu.bcpoem.core.transaction.activity.PurchaseActivity;

import com.alibaba.fastjson.JSONObject;

/**
 * 底部提交续费 presenter
 */
public class SubmitSelectedPresenter extends BaseActBizPresenter<DevRenewActivity, BaseActBizModel> {

    /**
     * -1 means no result is expected, and submit then uses startActivity instead of
     * startActivityForResult.
     */
    public int requestCode = -1;

    public String from = "HomePager";

    public String padType = "";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        padType = mHostActivity.getIntent().getStringExtra("padType");
        requestCode = mHostActivity.getIntent().getIntExtra("request_code", -1);
        // The assignment overwrites the field default with whatever the intent holds, including
        // null when the "from" extra is absent.
        from = mHostActivity.getIntent().getStringExtra("from");
    }

    /**
     * set view data
     */
    public void setPadsCount() {
        // update num
        int selectedPadCount = mHostActivity.getSelectedPadCount();
        int totalPadCount = mHostActivity.getTotalPadCount();
        mHostActivity.tvSelectNum.setText(String.format("已选择%s/%s台", selectedPadCount, 200));

        // update padGradeName
        String selectedPadGradeName = mHostActivity.getSelectedPadGradeName();
        // Only an exact "IOS" padType gets the iPhone wording, and any other value, including
        // null, uses the generic label. For example, 3 selected pads of grade VIP in IOS mode read
        // "3台iPhone VIP云手机续费".
        if (TextUtils.equals(padType, "IOS")) {
            mHostActivity.tvSubmit.setText(String.format("%s台iPhone %s云手机续费", selectedPadCount, selectedPadGradeName));
        } else {
            mHostActivity.tvSubmit.setText(String.format("%s台%s云手机续费", selectedPadCount, selectedPadGradeName));
        }


        // update buttonBg
        if (selectedPadCount == 0) {
            mHostActivity.tvSubmit.setBackgroundColor(mHostActivity.getResources().getColor(R.color.basic_bg_gray));
        } else {
            mHostActivity.tvSubmit.setBackground(mHostActivity.getDrawable(R.drawable.basic_common_red_button_bg_2));
        }

        // update allSelectIcon
        boolean isAllSelected = totalPadCount != 0 && selectedPadCount == totalPadCount;
        if (isAllSelected) {
            mHostActivity.ivAllSelect.setImageResource(R.drawable.basic_icon_choose);
        } else {
            mHostActivity.ivAllSelect.setImageResource(R.drawable.basic_icon_un_choose);
        }
    }

    public void submit() {
        int selectedPadCount = mHostActivity.getSelectedPadCount();
        // Nothing is launched or recorded when no pad is selected.
        if (selectedPadCount < 1) {
            return;
        }
        Intent renewStartIntent = PurchaseActivity.getRenewStartIntent(mHostActivity,
                mHostActivity.getSelectPadCodes(),
                mHostActivity.getSelectPadName(),
                selectedPadCount, from, padType,
                mHostActivity.getSelectedPadGrade());
        if (requestCode != -1) {
            mHostActivity.startActivityForResult(renewStartIntent, requestCode);
        } else {
            mHostActivity.startActivity(renewStartIntent);
        }
        // The statistic is sent after the launch call. VIP, GVIP and KVIP map to fixed event
        // names, and any other grade string is sent as the event name itself.
        String selectedPadGrade = mHostActivity.getSelectedPadGrade();
        if (TextUtils.equals(selectedPadGrade, "VIP")) {
            JSONObject statParams = new JSONObject();
            statParams.put("selectNum", selectedPadCount);
            StatisticsHelper.statisticsStatInfo("click_xx_vip_pad_renew", statParams);
        } else if (TextUtils.equals(selectedPadGrade, "GVIP")) {
            JSONObject statParams = new JSONObject();
            statParams.put("selectNum", selectedPadCount);
            StatisticsHelper.statisticsStatInfo("click_xx_gvip_pad_renew", statParams);
        } else if (TextUtils.equals(selectedPadGrade, "KVIP")) {
            JSONObject statParams = new JSONObject();
            statParams.put("selectNum", selectedPadCount);
            StatisticsHelper.statisticsStatInfo("click_xx_kvip_pad_renew", statParams);
        } else {
            JSONObject statParams = new JSONObject();
            statParams.put("selectNum", selectedPadCount);
            StatisticsHelper.statisticsStatInfo(selectedPadGrade, statParams);
        }
    }
}
