/*
 * Lets the user pick cloud phones to renew. Five presenters each own one part of the screen: grade
 * tabs, the pad list, the group list, submission, and the switch between single and group
 * selection. The activity mostly routes calls between them. Whichever list presenter
 * mSwitchSelectMethodPresenter reports as active answers the list load, the totals, the selected
 * codes, the names and the counts. onCreate loads the list data and then the pad count, and a
 * refresh repeats the same pair.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseMvpActivity2;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.transaction.bean.PadGradeBean;
import com.baidu.bcpoem.core.transaction.biz.renew.padgrade.PadGradePresenter;
import com.baidu.bcpoem.core.transaction.biz.renew.selectgrouplist.SelectGroupListPresenter;
import com.baidu.bcpoem.core.transaction.biz.renew.selectpadlist.RenewSelectPadListPresenter;
import com.baidu.bcpoem.core.transaction.biz.renew.submitselectedpads.SubmitSelectedPresenter;
import com.baidu.bcpoem.core.transaction.biz.renew.switchselectmethod.SwitchSelectMethodPresenter;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 续费选择设备页
 */
public class DevRenewActivity extends BaseMvpActivity2 {

    @BindView(R.id.tv_group)
    public TextView tvGroup;
    @BindView(R.id.iv_all_select)
    public ImageView ivAllSelect;

    /**
     * Intent extra key under which getStartIntent stores the pad type.
     */
    public static final String START_PARAM_PAD_TYPE = "padType";
    public static final int DEV_RENEW_MAX_NUMBER = 200;

    @BindView(R.id.tv_select_num)
    public TextView tvSelectNum;

    @BindView(R.id.rcv_pad_list)
    public RecyclerView rcvPadList;

    @BindView(R.id.ctl_content)
    public ConstraintLayout ctlContent;

    @BindView(R.id.ll_loading)
    public LinearLayout llLoading;

    @BindView(R.id.load_layout)
    public FrameLayout loadLayout;

    @BindView(R.id.tv_pad_empty_opt)
    public TextView tvPadEmptyOpt;
    @BindView(R.id.rl_pad_empty)
    public RelativeLayout rlPadEmpty;

    @BindView(R.id.tv_submit)
    public TextView tvSubmit;
    @BindView(R.id.expandable_list_view)
    public ExpandableListView elvList;
    @BindView(R.id.tv_all_select)
    public TextView tvAllSelect;
    @BindView(R.id.rcv_tab_list)
    public RecyclerView tabRecyclerView;

    public List<PadGradeBean> padGradeBeans = new ArrayList<>();

    /**
     * All five presenters are created with the activity and returned by getLifeCyclePresenters.
     * The same instances therefore serve both lifecycle handling and the calls made in this class.
     */
    public PadGradePresenter mPadGradePresenter = new PadGradePresenter();
    public RenewSelectPadListPresenter mSelectPadListPresenter = new RenewSelectPadListPresenter();
    public SelectGroupListPresenter mSelectGroupListPresenter = new SelectGroupListPresenter();
    public SubmitSelectedPresenter mSubmitSelectedPresenter = new SubmitSelectedPresenter();
    public SwitchSelectMethodPresenter mSwitchSelectMethodPresenter = new SwitchSelectMethodPresenter();

    @Override
    public AbsPresenter initPresenter() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.transaction_activity_dev_renew;
    }

    @Override
    public List<? extends BaseActBizPresenter> getLifeCyclePresenters() {
        // Arrays.asList yields a fixed-size list backed by these five presenters, in this order.
        return Arrays.asList(
                mPadGradePresenter,
                mSelectPadListPresenter,
                mSelectGroupListPresenter,
                mSubmitSelectedPresenter,
                mSwitchSelectMethodPresenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "选择云手机");
        // 设置云手机列表数据
        setPadListData();
        // 设置云手机数量
        setPadsCount();
    }

    /**
     * 更新云手机等级数据
     */
    public void updateGradeData() {
        // Delegates to the grade presenter, which owns the tab refresh.
        mPadGradePresenter.updateTab();
    }

    /**
     * 设置云手机列表数据
     */
    public void setPadListData() {
        // The mode is checked at call time, so after switchSelectMethod the next load goes to the
        // other list presenter.
        if (mSwitchSelectMethodPresenter.isGroupSelectMethod()) {
            mSelectGroupListPresenter.setData();
        } else {
            mSelectPadListPresenter.setData();
        }
    }

    /**
     * 点击事件处理
     * 此方法在butterknife中被调用
     */
    @OnClick({R.id.iv_all_select, R.id.tv_submit, R.id.tv_group, R.id.tv_all_select, R.id.btn_refresh})
    public void onClick(View view) {
        final int id = view.getId();
        // The icon and its text label share one action on mSelectPadListPresenter.
        if (id == R.id.iv_all_select) {
            mSelectPadListPresenter.selectAllPad();
        } else if (id == R.id.tv_all_select) {
            mSelectPadListPresenter.selectAllPad();
        } else if (id == R.id.btn_refresh) {
            // Refresh and submit drop a click that ClickUtil reports as a fast repeat; select-all
            // and group switching have no such check here.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            // Same order as onCreate: list data first, then the count.
            setPadListData();
            setPadsCount();
        } else if (id == R.id.tv_submit) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            mSubmitSelectedPresenter.submit();
        } else if (id == R.id.tv_group) {
            mSwitchSelectMethodPresenter.switchSelectMethod();
        }
    }

    public static Intent getStartIntent(Context context, String padType) {
        Intent intent = new Intent(context, DevRenewActivity.class);
        // padType may be null and is stored as given.
        intent.putExtra(START_PARAM_PAD_TYPE, padType);
        return intent;
    }

    @Override
    public void startLoad() {
        super.startLoad();
        // The null checks let this run before views are bound or after unbind. INVISIBLE hides the
        // content but keeps its layout space while the spinner shows.
        if (llLoading != null && ctlContent != null && loadLayout != null) {
            llLoading.setVisibility(View.VISIBLE);
            ctlContent.setVisibility(View.INVISIBLE);
            loadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void endLoad() {
        super.endLoad();
        if (llLoading != null && ctlContent != null && loadLayout != null) {
            llLoading.setVisibility(View.GONE);
            ctlContent.setVisibility(View.VISIBLE);
            // loadLayout is GONE at both the start and the end of a load; only the spinner and the
            // content swap.
            loadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取当前列表总数
     */
    public int getTotalPadCount() {
        // Each getter from here through getSelectedPadCount asks the switch presenter first. Group
        // mode reads the group presenter; otherwise the pad-list presenter answers.
        if (mSwitchSelectMethodPresenter.isGroupSelectMethod()) {
            return mSelectGroupListPresenter.getTotalPadCount();
        }
        return mSelectPadListPresenter.getTotalPadCount();
    }


    /**
     * 获取选择云手机code
     */
    public String getSelectPadCodes() {
        if (mSwitchSelectMethodPresenter.isGroupSelectMethod()) {
            return mSelectGroupListPresenter.getSelectPadCodes();
        }
        return mSelectPadListPresenter.getSelectPadCodes();
    }

    /**
     * 获取用于展示的选中项
     */
    public String getSelectPadName() {
        if (mSwitchSelectMethodPresenter.isGroupSelectMethod()) {
            return mSelectGroupListPresenter.getSelectPadName();
        }
        return mSelectPadListPresenter.getSelectPadName();
    }

    /**
     * 获取选中云手机数量
     */
    public int getSelectedPadCount() {
        if (mSwitchSelectMethodPresenter.isGroupSelectMethod()) {
            return mSelectGroupListPresenter.getSelectedPadCount();
        }
        return mSelectPadListPresenter.getSelectedPadCount();
    }

    /**
     * 获取选中tab名称
     */
    public String getSelectedPadGradeName() {
        // The grade name and id come from the tab presenter whatever the selection mode.
        return mPadGradePresenter.getPadGradeName();
    }

    /**
     * 获取选中tab id
     */
    public String getSelectedPadGrade() {
        return mPadGradePresenter.getPadGrade();
    }

    public void setPadsCount() {
        // The submit presenter computes and shows the count.
        mSubmitSelectedPresenter.setPadsCount();
    }
}
