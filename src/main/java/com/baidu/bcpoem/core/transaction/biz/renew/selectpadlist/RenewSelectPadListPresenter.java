/*
 * Loads every pad of the launching padType once and groups them by grade name into padMaps. It
 * rebuilds the host's padGradeBeans from the distinct grades in first-seen order. The pads of the
 * host's selected grade are shown in a vertical list through PurchaseSelectPadAdapter, capped at
 * 200 selections. isLoadData records whether padMaps is filled, so setData either starts a fetch
 * or serves a tab switch from the cache. The load result and each selection change refresh the
 * host's counts.
 */
package com.baidu.bcpoem.core.transaction.biz.renew.selectpadlist;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.widget.LinearItemDecoration;
import com.baidu.bcpoem.basic.SimplePadPromptComparator;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.transaction.activity.DevRenewActivity;
import com.baidu.bcpoem.core.transaction.adapter.PurchaseSelectPadAdapter;
import com.baidu.bcpoem.core.transaction.bean.PadGradeBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RenewSelectPadListPresenter extends BaseActBizPresenter<DevRenewActivity, RenewSelectPadListModel> implements PurchaseSelectPadAdapter.OnChangeSelectListener {

    /**
     * Keyed by grade name; after a load each list is sorted with SimplePadPromptComparator.
     */
    public HashMap<String,List<GroupPadDetailBean>> padMaps = new HashMap<>();

    public PurchaseSelectPadAdapter mSelectPadAdapter;

    /**
     * Set false when a fetch starts and true only on success, so after a failure the next setData
     * fetches again.
     */
    public boolean isLoadData = false;

    public String padType = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        padType = mHostActivity.getIntent().getStringExtra("padType");
        mSelectPadAdapter = new PurchaseSelectPadAdapter(mHostActivity);


        mSelectPadAdapter.setItemBgResId(R.drawable.basic_bg_fillet_white_4);
        mSelectPadAdapter.setMaxSelectNumber(200);
        // Selection changes come back through selectPadChange.
        mSelectPadAdapter.setOnChangeSelectListener(this);
        mHostActivity.rcvPadList.setLayoutManager(new LinearLayoutManager(mHostActivity,LinearLayoutManager.VERTICAL,false));
        mHostActivity.rcvPadList.addItemDecoration(new LinearItemDecoration(1,(int) mHostActivity.getResources().
                getDimension(R.dimen.transaction_height_dev_list_divider), -1));
        mHostActivity.rcvPadList.setAdapter(mSelectPadAdapter);

    }

    //查询当前所有云手机进入页面
    public void findAllPadList() {

        isLoadData = false;
        mHostActivity.startLoad();
        // The response arrives at findAllPadSimplePadSuccess or findAllPadSimplePadFinal.
        mModel.findAllPadList(padType,"");
    }

    //查询当前所有云手机返回异常
    public void findAllPadSimplePadFinal(String msg) {
        if ( ! isHostSurvival( ) ) {
            return;
        }
        mHostActivity.endLoad();
        if (null != mHostActivity.llLoading) {
            if (null != mHostActivity.ctlContent) {
                mHostActivity.llLoading.setVisibility(View.GONE);
                mHostActivity.ctlContent.setVisibility(View.INVISIBLE);
                mHostActivity.loadLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    //查询当前所有云手机返回成功
    public void findAllPadSimplePadSuccess(List<GroupPadDetailBean> padList) {

        if ( ! isHostSurvival( ) ) {
            return;
        }
        // Must be set before the setData call below, or setData would start another fetch.
        isLoadData = true;

        mHostActivity.endLoad();

        if (padList == null) {
            padList = new ArrayList<>();
        }

        // Both collections are cleared so a reload does not duplicate grades or pads.
        padMaps.clear();
        mHostActivity.padGradeBeans.clear();

        if(padList.size() > 0) {
            for(GroupPadDetailBean item:padList) {
                // Selection flags are reset on every pad in the fresh list.
                item.setSelect(false);
                // The first pad of each grade creates its bean and list. Grades A, B, A yield
                // beans [A, B], with A mapped to two pads.
                if(padMaps.containsKey(item.getGradeName())) {
                    padMaps.get(item.getGradeName()).add(item);
                }else{
                    PadGradeBean newGradeBean = new PadGradeBean();
                    newGradeBean.setPadGrade(item.getPadGrade());
                    newGradeBean.setGradeName(item.getGradeName());
                    newGradeBean.setIcons(item.getIcons());
                    mHostActivity.padGradeBeans.add(newGradeBean);
                    List<GroupPadDetailBean> newPadList = new ArrayList<>();
                    newPadList.add(item);
                    padMaps.put(item.getGradeName(),newPadList);
                }
            }

            for(String key:padMaps.keySet()){
                List<GroupPadDetailBean> items = padMaps.get(key);
                Collections.sort(items, new SimplePadPromptComparator());
            }
        }

        // With isLoadData now true, setData renders the selected grade from padMaps; the host's
        // grade data is updated afterwards.
        setData();
        mHostActivity.setPadsCount();
        mHostActivity.updateGradeData();
    }

    @Override
    public void selectPadChange(int position) {
        mHostActivity.setPadsCount();
    }

    @Override
    public RenewSelectPadListModel getBizModel() {
        return new RenewSelectPadListModel();
    }


    public void setData() {
        //切换tab 需要从缓存读数据
        if(!isLoadData){
            findAllPadList();
        }

        String padGradeName = mHostActivity.getSelectedPadGradeName();

        //从tab获取机型
        String padGrade = mHostActivity.getSelectedPadGrade();
        // padMaps is keyed by grade name, so the lookup uses the name rather than the grade code.
        List<GroupPadDetailBean> padList = padMaps.get(padGradeName);
        if (padList == null) {
            padList = new ArrayList<>();
        }

        if (padList.size() == 0) {
            if(!isLoadData) {
                return;
            }
            // The empty panel appears only after a completed load finds no pads for this grade.
            mHostActivity.rlPadEmpty.setVisibility(View.VISIBLE);
            mHostActivity.ctlContent.setVisibility(View.INVISIBLE);
            mHostActivity.tvPadEmptyOpt.setText(String.format("您还没有%s云手机，快去购买吧！", padGradeName));
        } else {
            mHostActivity.rlPadEmpty.setVisibility(View.INVISIBLE);
            mHostActivity.ctlContent.setVisibility(View.VISIBLE);
        }

        mSelectPadAdapter.setPadSimpleData(padList);
        mSelectPadAdapter.notifyDataSetChanged();
    }

    public void selectAllPad() {
        if (mSelectPadAdapter != null) {
            mSelectPadAdapter.selectAllPad();
        }
    }

    public String getSelectPadCodes(){
        if(mSelectPadAdapter == null){
            return "";
        }
        return mSelectPadAdapter.getSelectPadCodes();
    }

    public String getSelectPadName(){
        if(mSelectPadAdapter == null){
            return "";
        }
        return mSelectPadAdapter.getSelectPadName();
    }

    public int getSelectedPadCount(){
        if(mSelectPadAdapter == null){
            return 0;
        }
        return mSelectPadAdapter.getSelectPadNum();
    }

    public int getTotalPadCount(){
        if(mSelectPadAdapter == null){
            return 0;
        }
        // The adapter's item count is the total shown for the current grade.
        return mSelectPadAdapter.getItemCount();
    }
}
