/*
 * Reacts to the registration SMS request. Success hides the keyboard, shows the sent-to prompt
 * with the username, greys and disables the countdown view, and starts a 60 second countdown with
 * one-second ticks. A first send (empty sendTag) also reveals the verification layout and hides
 * the login link, while a resend shows a toast instead. Errors hide the prompt and toast the
 * message, and on a first send they also end loading and show the login link again.
 */
package app.account.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.base.widget.UIUtils;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.libcommon.uiutil.BaseTimeCountUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.client.fragment.RegisterFragment;
import com.yishun.ysj.R;

import app.login.listener.RegisterCountDownTimer;

public class RegisterSmsObserver extends ObjectObserver {

    public final RegisterPresenter presenter;
    /**
     * Empty or null means a first send; anything else means a resend.
     */
    public final String sendTag;

    public RegisterSmsObserver(RegisterPresenter presenter, String tag, String sendTag) {
        super(tag);
        this.presenter = presenter;
        this.sendTag = sendTag;
    }

    /**
     * Does nothing; the code-and-message overload below does the UI work.
     */
    @Override
    public void onErrorCode(String errorCode) {

    }

    @Override
    public void onErrorCode(int errorCode, String errorMsg) {
        if (presenter.mView == null) {
            return;
        }
        RegisterFragment registerFragment = presenter.mView;
        // Code -1 and any other code give the same visible result: hidden prompt, a toast, and on
        // a first send the loading state ended and the login link shown.
        if (errorCode == -1) {
            if (TextUtils.isEmpty(sendTag)) {
                registerFragment.loadingUtils.successLoad();
                registerFragment.mTvLogin.setVisibility(View.VISIBLE);
            }
            ToastHelper.show(errorMsg);
            registerFragment.mSmsPrompt.setVisibility(View.INVISIBLE);
        } else {
            registerFragment.mSmsPrompt.setVisibility(View.INVISIBLE);
            if (TextUtils.isEmpty(sendTag)) {
                registerFragment.loadingUtils.successLoad();
                registerFragment.mTvLogin.setVisibility(View.VISIBLE);
            }
            ToastHelper.show(errorMsg);
        }
    }

    @Override
    public void onSuccess(Object response) {
        String stringBean = (String) response;
        if (presenter.mView == null) {
            return;
        }
        RegisterFragment registerFragment = presenter.mView;
        UIUtils.hideActivitySoftInput(registerFragment.getActivity());
        // 首次发送时切换到验证码输入界面，重新发送时仅提示
        if (TextUtils.isEmpty(sendTag)) {
            registerFragment.loadingUtils.successLoad();
            registerFragment.mLayoutVerification.setVisibility(View.VISIBLE);
            registerFragment.mTvLogin.setVisibility(View.GONE);
        } else {
            ToastHelper.show("\u77ed\u4fe1\u53d1\u9001\u6210\u529f");
        }
        registerFragment.mSmsPrompt.setVisibility(View.VISIBLE);
        registerFragment.mSmsPrompt.setText(new StringBuilder("\u9a8c\u8bc1\u7801\u5df2\u7ecf\u53d1\u9001\u81f3")
                .append(registerFragment.username).toString());
        // The countdown view is greyed and disabled so it cannot be tapped while counting.
        registerFragment.mTvCountDown.setTextColor(registerFragment.getResources().getColor(R.color.basic_text_copy));
        registerFragment.mTvCountDown.setEnabled(false);
        TextView countDownView = registerFragment.mTvCountDown;
        // 60000 ms in 1000 ms steps gives 60 ticks. The same TextView is passed for both view
        // arguments, and the escaped suffix text follows the number.
        registerFragment.countTimer = new RegisterCountDownTimer(registerFragment, BaseTimeCountUtil.SECOND,
                "\u79d2\u540e\u53ef\u91cd\u65b0\u83b7\u53d6", countDownView, countDownView, 60000L, 1000L);
        registerFragment.showVerificationView(true);
        // The timer is stored on the fragment before it starts, so the fragment holds the running
        // instance.
        registerFragment.countTimer.start();
    }

}
