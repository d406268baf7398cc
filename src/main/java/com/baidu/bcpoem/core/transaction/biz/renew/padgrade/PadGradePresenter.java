/*
 * Tracks which pad grade is selected on the renewal screen and builds the horizontal grade tab
 * strip from the host activity's padGradeBeans list. updateTab builds a RenewTabAdapter whose item
 * clicks call selectVip, then selects the first tab. selectVip copies that bean's grade name into
 * both grade fields, asks the host to refresh its pad list and count, and highlights the tab.
 * onCreate reads padType from the launching intent and resets both grade fields to "VIP".
 */
package com.baidu.bcpoem.core.transaction.biz.renew.padgrade;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.core.transaction.activity.DevRenewActivity;
import com.baidu.bcpoem.core.transaction.adapter.RenewTabAdapter;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

public class PadGradePresenter extends BaseActBizPresenter<DevRenewActivity, BaseActBizModel> {

    /**
     * After any selectVip call this holds the same gradeName as padGradeName; "VIP" only lasts
     * until the first selection.
     */
    public String padGrade = "VIP";

    public String padGradeName = "VIP";

    public String padType = "ANDROID";

    public RenewTabAdapter tabAdapter;

    public String getPadGrade() {
        return padGrade;
    }

    public String getPadGradeName() {
        return padGradeName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Rlog.d("padType",padType);
        // getStringExtra returns null when the intent carries no "padType" extra.
        padType = mHostActivity.getIntent().getStringExtra("padType");
        padGrade = "VIP";
        padGradeName = "VIP";

    }

    /**
     * index must be a valid position in the host's padGradeBeans, or get throws. The host is
     * refreshed before the tab highlight, and when updateTab has not run yet (tabAdapter null)
     * only the host is refreshed.
     */
    public void selectVip(int index) {

        padGrade = mHostActivity.padGradeBeans.get(index).getGradeName();
        padGradeName = mHostActivity.padGradeBeans.get(index).getGradeName();
        mHostActivity.setPadListData();
        mHostActivity.setPadsCount();
        if(tabAdapter!=null){
            tabAdapter.setSelectGrade(padGradeName);
            tabAdapter.notifyDataSetChanged();
        }
    }

    public void updateTab(){
        // A fresh adapter is built on each call, so the previous tab adapter and its click
        // listener are dropped.
        tabAdapter = new RenewTabAdapter(mHostActivity);
        tabAdapter.setTabItemClickListener((position) -> {
            selectVip(position);
        });
        tabAdapter.setData(mHostActivity.padGradeBeans);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mHostActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mHostActivity.tabRecyclerView.setLayoutManager(linearLayoutManager);
        mHostActivity.tabRecyclerView.setHasFixedSize(true);
        mHostActivity.tabRecyclerView.setAdapter(tabAdapter);
        // Needs padGradeBeans to hold at least one entry, or get(0) throws.
        selectVip(0);
    }

}
