/*
 * Collects an activation code from the user and submits it through the presenter to add a pad.
 * Typing enables the apply button only while the field is non-empty. Clicking apply trims the
 * code, may ask for confirmation when the CPU check fails, shows the progress bar and calls
 * checkActivationCodeGetPad. The presenter answers through one of the view callbacks, which hide
 * the progress bar; on success the pad list is flagged for refresh and the main screen is
 * launched. The shared activationCode field carries the submitted code from the click into the
 * statistics that those callbacks send.
 */
package com.baidu.bcpoem.core.transaction.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.dialog.BasicDialog;
import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.base.utils.ui.TextViewUtil;
import com.baidu.bcpoem.base.widget.UIUtils;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.CpuUtil;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.transaction.presenter.AddActivationPadPresenter;
import com.baidu.bcpoem.core.transaction.presenter.impl.AddActivationPadPresenterImp;
import com.baidu.bcpoem.core.transaction.view.AddActivationPadView;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.sys.KeyBoardHelper;
import com.baidu.bcpoem.libcommon.uiutil.BaseTimeCountUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import com.alibaba.fastjson.JSONObject;

public class AddActivationPadFragment extends BaseMvpFragment<AddActivationPadPresenter> implements AddActivationPadView {

    @BindView(R.id.activation_code)
    public EditText mActivationCode;
    @BindView(R.id.apply)
    public Button mApply;
    @BindView(R.id.progress)
    public ProgressBar mProgress;
    @BindView(R.id.iv_up_down_show)
    public ImageView mIvUpDownShow;
    @BindView(R.id.rl_hint_content)
    public RelativeLayout mRlHintContent;
    @BindView(R.id.tv_add_activation_code)
    public TextView mTvAddActivationCode;
    /**
     * Holds the trimmed code from the last apply click. applyPad sends it and the result callbacks
     * read it for statistics, so it must be set before applyPad runs.
     */
    public String activationCode;

    /**
     * Cancelled in onDestroy only when non-null.
     */
    public BaseTimeCountUtil time;
    /**
     * Confirmation dialog shown when the CPU check fails; its OK button runs readyApplyPad, which
     * submits the code.
     */
    public BasicDialog mApplyDialog;


    /**
     * Adjusts the apply button's layout when the soft keyboard opens or closes.
     */
    public KeyBoardHelper.OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener = new KeyBoardHelper.OnKeyBoardStatusChangeListener() {
        @Override
        public void onKeyBoardClose(int currentKeyboardHeight) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mApply.getLayoutParams();
            // Restores the default bottom margin from the padding_double dimension, undoing the
            // keyboard-height margin set in onKeyBoardPop.
            marginLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.padding_double);
            mApply.setLayoutParams(marginLayoutParams);
        }

        @Override
        public void onKeyBoardPop(int currentKeyboardHeight) {
            // Heights below 250 are ignored and the current margin stays. For example, a reported
            // 200 returns early, while 800 sets bottomMargin to 800 and lifts the button above the
            // keyboard.
            if (currentKeyboardHeight < 250) {
                return;
            }
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mApply.getLayoutParams();
            marginLayoutParams.bottomMargin = currentKeyboardHeight;
            mApply.setLayoutParams(marginLayoutParams);
        }
    };
    public KeyBoardHelper boardHelper;

    @Override
    public int getContentLayoutId() {
        return R.layout.transaction_fragment_activation_pad_add;
    }

    @Override
    public void inflateView(View rootView) {

        // The helper is created and started here, and onDestroy later releases it through
        // onDestory.
        boardHelper = new KeyBoardHelper(getActivity());
        boardHelper.onCreate();
        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);
        // Builds the hint text by placing the app name between three string resources, then passes
        // it to textIndent with 15.
        TextViewUtil.textIndent(getContext(), mTvAddActivationCode, getResources()
                        .getString(R.string.transaction_service_activation_code_add_1) +
                        AppBuildConfig.appName + getResources()
                        .getString(R.string.transaction_service_activation_code_add_2) +
                        AppBuildConfig.appName + getResources()
                        .getString(R.string.transaction_service_activation_code_add_3)
                , 15);


        mActivationCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips updates once the fragment is detached or no longer alive, because
                // getResources needs an attached context.
                if (getContext() == null || !isAdded() || !LifeCycleChecker.isFragmentSurvival(AddActivationPadFragment.this)){
                    return;
                }

                // Empty text greys out and disables apply. Any non-empty text, even only spaces,
                // enables it, which is why the click handler trims and checks again.
                if (TextUtils.isEmpty(s.toString())) {
                    mApply.setBackground(getResources().getDrawable(R.drawable.base_bg_filley_gradual_gray_5dp));
                    mApply.setEnabled(false);
                } else {
                    mApply.setBackground(getResources().getDrawable(R.drawable.base_bg_primary));
                    mApply.setEnabled(true);
                }

            }
        });


    }

    @Override
    public AddActivationPadPresenter initPresenter() {
        return new AddActivationPadPresenterImp();
    }

    @OnClick({R.id.apply, R.id.rl_up_down_show})
    public void onViewClicked(View view) {
        // Rapid repeated taps are dropped before any branch runs.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        int id = view.getId();
        if (id == R.id.apply) {
            // The code is trimmed before the empty check, so an entry of only whitespace counts as
            // empty and just shows a toast.
            activationCode = mActivationCode.getText().toString().trim();
            if (activationCode.isEmpty()) {
                ToastHelper.show("请输入激活码");
            } else {
                // When the CPU check fails, the request waits for the dialog's OK; otherwise it is
                // sent at once.
                if (!CpuUtil.isCPUSupportPlay()) {
                    //如果cpu不支持，弹框提示
                    String webTip = getResources().getString(R.string.transaction_will_cpu_model_activation_pad);
                    mApplyDialog = new BasicDialog();
                    mApplyDialog.setOkClickListener(this::readyApplyPad);
                    // The dialog opens only while the fragment is alive and added; otherwise this
                    // click submits nothing.
                    if (LifeCycleChecker.isFragmentSurvival(this) && this.isAdded()) {
                        openDialog(this, mApplyDialog, mApplyDialog.getArgumentsBundle(11, webTip, null, null, null, "确定", "取消"));
                    }
                } else {
                    readyApplyPad();
                }

                // The click statistic is sent as soon as the code is non-empty, before the dialog
                // is confirmed and before any result arrives.
                JSONObject statParams2 = new JSONObject();
                statParams2.put("activationCode", activationCode);
                StatisticsHelper.statisticsStatInfo("click_activation_add_pad_measure", statParams2);

            }
        } else if (id == R.id.rl_up_down_show) {
            // Expands the hint by hiding the arrow and showing the hint content; nothing in this
            // fragment collapses it again.
            mIvUpDownShow.setVisibility(View.INVISIBLE);
            mRlHintContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the progress bar before submitting; the error, failure, success and logout callbacks
     * each hide it again.
     */
    private void readyApplyPad() {
        mProgress.setVisibility(View.VISIBLE);
        applyPad();
    }

    private void applyPad() {
        //申请
        if (mPresenter != null) {
            // Sends the code held in activationCode, so that field must contain the trimmed value
            // from the latest click.
            mPresenter.checkActivationCodeGetPad(activationCode, "", "", "", "", 0);
        }
    }

    @Override
    public void getDeviceListSuccess(DeviceBean deviceBean) {

    }

    @Override
    public void getDeviceListFail(String msg) {

    }

    /**
     * Error reported by the server: shows the server's own message, while checkActivationCodeFail
     * shows a fixed connection-failure string instead.
     */
    @Override
    public void checkActivationCodeErrorCode(String message, String code) {
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }

        mProgress.setVisibility(View.GONE);
        ToastHelper.show(message);

        JSONObject statParams = new JSONObject();
        statParams.put("activationCode", activationCode);
        StatisticsHelper.statisticsStatInfo("click_activation_add_pad_fail", statParams);
    }

    @Override
    public void checkActivationCodeFail(String message) {
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }

        mProgress.setVisibility(View.GONE);
        ToastHelper.show(getResources().getString(R.string.basic_connect_to_server_fail));

        JSONObject statParams = new JSONObject();
        statParams.put("activationCode", activationCode);
        StatisticsHelper.statisticsStatInfo("click_activation_add_pad_fail", statParams);
    }

    @Override
    public void checkActivationCodeSuccess(JSONObject statParams) {
        // The incoming statParams is replaced rather than used, so the success statistic carries
        // only the code.
        statParams = new JSONObject();
        statParams.put("activationCode", activationCode);
        StatisticsHelper.statisticsStatInfo("click_activation_add_pad_success", statParams);
        // Sets the global refresh flag so the pad list reloads, then hides the keyboard before
        // finishing this activity and launching the main screen.
        GlobalUtil.needRefreshPadList = true;
        ToastHelper.show("激活成功");
        mProgress.setVisibility(View.GONE);
        if (null != getActivity()) {
            UIUtils.hideActivitySoftInput(getActivity());
        }
        finishActivity();
        GlobalJumpUtil.launchMain(mContext);
    }

    @Override
    public void loginOut(String message) {
        if (!LifeCycleChecker.isFragmentSurvival(this)) {
            return;
        }

        // Session has ended: hides progress, shows the message and hands off to the global logout
        // flow.
        mProgress.setVisibility(View.GONE);
        ToastHelper.show(message);
        GlobalJumpUtil.loginOut(mContext);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // time is cancelled only when set; boardHelper is released through its onDestory.
        if(time != null){
            time.cancel();
        }
        boardHelper.onDestory();
    }
}
