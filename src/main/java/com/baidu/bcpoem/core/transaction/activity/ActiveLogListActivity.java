/*
 * Shows the activation-log screen. The activity supplies its layout and registers one
 * ActiveLogListPresenter as its lifecycle presenter, and that presenter works with the bound list,
 * refresh container, hint and loading views. On creation the activity sets the toolbar title,
 * labels the bottom button with the device-activation text and sends its clicks to the add-pad
 * authorization flow. It then records a page statistic.
 */
package com.baidu.bcpoem.core.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.andview.refreshview.XRefreshView;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseMvpActivity2;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.transaction.biz.loglist.ActiveLogListPresenter;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;

import java.util.Arrays;
import java.util.List;

/**
 * 激活记录界面
 */
public class ActiveLogListActivity extends BaseMvpActivity2 {

    /**
     * Views are filled in by ActiveLogListActivity_ViewBinding. They are null before binding and
     * again after unbind.
     */
    @BindView(R.id.list)
    public RecyclerView mRecyclerView;
    @BindView(R.id.x_refresh_container)
    public XRefreshView mXRefreshView;
    @BindView(R.id.text_hint)
    public TextView mTextHintView;
    @BindView(R.id.load_layout)
    public ConstraintLayout mLoadLayout;
    @BindView(R.id.btn_to_pay)
    public TextView mBtnToPay;

    /**
     * Created along with the activity, so getLifeCyclePresenters hands back this same instance on
     * every call.
     */
    public ActiveLogListPresenter activeLogListPresenter = new ActiveLogListPresenter();

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, ActiveLogListActivity.class);
        return intent;
    }

    @Override
    public AbsPresenter initPresenter() {
        // There is no single main presenter; this screen's logic sits in activeLogListPresenter,
        // which is returned by getLifeCyclePresenters.
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.transaction_activity_active_log_list;
    }

    @Override
    public List<? extends BaseActBizPresenter> getLifeCyclePresenters() {
        return Arrays.asList(activeLogListPresenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "激活记录");
        mBtnToPay.setText(R.string.transaction_device_active);
        // Clicks arrive through onNotDoubleClick of OnNotDoubleClickListener, which opens the
        // add-pad authorization flow with this activity as its context.
        mBtnToPay.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                GlobalJumpUtil.launchAuthorizationAddPad(ActiveLogListActivity.this);
            }
        });
        // The extra data is null, so only the page key is recorded.
        StatisticsHelper.statisticsStatInfo("page_activation_log_activity", null);
    }

}
