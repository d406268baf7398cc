/*
 * Offers the same add and renew choices as the guide fragment but navigates directly. Add opens
 * the authorization add-pad screen; renew opens the renew screen with an empty string argument.
 * Each tap logs a statistics event whose page is "home" for add and "home_activation" for renew.
 */
package com.baidu.bcpoem.core.transaction.fragment;

import android.view.View;

import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment2;
import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;

import com.alibaba.fastjson.JSONObject;

public class SelectActivationPadFragment extends BaseMvpFragment2 {


    @Override
    public int getContentLayoutId() {
        return R.layout.transaction_fragment_select_activation_pad;
    }

    @Override
    public void inflateView(View rootView) {

    }

    @Override
    public AbsPresenter initPresenter() {
        // Returns null, so no presenter is created; the clicks only log and navigate.
        return null;
    }

    @OnClick({R.id.iv_activation_add_pad, R.id.iv_activation_renew_pad})
    public void onViewClicked(View view) {
        // Fast repeated taps are ignored before logging or navigating.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_activation_add_pad) {
            JSONObject statParams = new JSONObject();
            statParams.put("page", "home");
            StatisticsHelper.statisticsStatInfo("click_jump_activation_add_pad", statParams);
            GlobalJumpUtil.launchAuthorizationAddPad(getActivity());
        } else if (id == R.id.iv_activation_renew_pad) {
            JSONObject statParams = new JSONObject();
            statParams.put("page", "home_activation");
            StatisticsHelper.statisticsStatInfo("click_jump_activation_renew_pad", statParams);
            // The renew screen receives an empty string as its second argument.
            GlobalJumpUtil.launchAuthorizationRenewPad(getActivity(), "");
        }
    }
}
