/*
 * Toggles the renew screen between a flat pad list and a grouped expandable list, keeping the mode
 * in one boolean that the host reads through isGroupSelectMethod. setView is the single place that
 * turns the mode into visibility and layout changes. onCreate applies setView once, so the screen
 * starts in list mode with the loading, error and empty views hidden.
 */
package com.baidu.bcpoem.core.transaction.biz.renew.switchselectmethod;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.transaction.activity.DevRenewActivity;

/**
 * 切换选择方式 presenter
 */
public class SwitchSelectMethodPresenter extends BaseActBizPresenter<DevRenewActivity, BaseActBizModel> {

    public boolean isGroupMethod = false;

    public boolean isGroupSelectMethod() {
        return isGroupMethod;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setView();
    }

    public void switchSelectMethod() {
        // The host's list data and count are refreshed after the views switch, so they are rebuilt
        // for the newly visible mode. A statistic is sent only when entering group mode.
        isGroupMethod = !isGroupMethod;
        if (isGroupMethod) {
            StatisticsHelper.statisticsStatInfo("click_select_group_renew", null);
        }
        setView();
        mHostActivity.setPadListData();
        mHostActivity.setPadsCount();
    }

    private void setView() {
        mHostActivity.llLoading.setVisibility(View.GONE);
        mHostActivity.loadLayout.setVisibility(View.GONE);
        mHostActivity.ctlContent.setVisibility(View.VISIBLE);
        mHostActivity.rlPadEmpty.setVisibility(View.GONE);
        mHostActivity.elvList.setVisibility(isGroupMethod ? View.VISIBLE : View.GONE);
        mHostActivity.rcvPadList.setVisibility(isGroupMethod ? View.GONE : View.VISIBLE);
        // INVISIBLE hides the select-all controls in group mode while still reserving their space
        // in the layout.
        mHostActivity.ivAllSelect.setVisibility(isGroupMethod ? View.INVISIBLE : View.VISIBLE);
        mHostActivity.tvAllSelect.setVisibility(isGroupMethod ? View.INVISIBLE : View.VISIBLE);
        mHostActivity.tvGroup.setText(isGroupMethod ? "切换列表" : "切换分组");
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mHostActivity.tvSelectNum.getLayoutParams();
        // The values -1 and 0 are ConstraintLayout's UNSET and PARENT_ID, so in group mode the
        // count text is pinned to the parent's left edge and in list mode to its right edge. The
        // params are set back below so the change takes effect.
        layoutParams.rightToRight = isGroupMethod ? -1 : 0;
        layoutParams.leftToLeft = isGroupMethod ? 0 : -1;
        mHostActivity.tvSelectNum.setLayoutParams(layoutParams);

    }
}
