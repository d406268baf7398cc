/*
 * Shows two choices, adding a pad or renewing one, and reports the tap to a Handler supplied by
 * the host instead of navigating itself. Each tap logs a statistics event with page "activation".
 * It then sends a Message whose what is GO_PAD_ADD_MODE or GO_PAD_CONTINUE_MODE.
 */
package com.baidu.bcpoem.core.transaction.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.fragment.BaseFragment;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;

import com.alibaba.fastjson.JSONObject;

public class GuideActivationCodeFragment extends BaseFragment {

    /**
     * Message codes the host's handler receives: 0x100 (256) for add and 0x200 (512) for renew.
     */
    public static final int GO_PAD_ADD_MODE = 0x100;
    public static final int GO_PAD_CONTINUE_MODE = 0x200;
    /**
     * Set by setMessageHandler. While it is null, taps are still logged but no message is sent.
     */
    public Handler handler;

    @Override
    public int getContentLayoutId() {
        return R.layout.transaction_fragment_guide_activation;
    }

    @Override
    public void inflateView(View rootView) {

    }

    @OnClick({R.id.iv_activation_add_pad, R.id.iv_activation_renew_pad})
    public void onViewClicked(View view) {
        // Fast repeated taps are ignored before any statistic or message.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_activation_add_pad) {
            JSONObject statParams = new JSONObject();
            statParams.put("page", "activation");
            StatisticsHelper.statisticsStatInfo("click_jump_activation_add_pad", statParams);
            // A new Message is built per tap; only its what field identifies the choice.
            Message msg = new Message();
            msg.what = GO_PAD_ADD_MODE;
            if (handler != null){
                handler.sendMessage(msg);
            }
        } else if (id == R.id.iv_activation_renew_pad) {
            JSONObject statParams = new JSONObject();
            statParams.put("page", "activation");
            StatisticsHelper.statisticsStatInfo("click_jump_activation_renew_pad", statParams);
            Message msg = new Message();
            msg.what = GO_PAD_CONTINUE_MODE;
            if (handler != null){
                handler.sendMessage(msg);
            }
        }
    }

    public void setMessageHandler(Handler handler){
        this.handler = handler;
    }
}
