/*
 * Reacts to the reset-password SMS request. Success shows a toast and the sent-to prompt with the
 * phone number, disables and greys the resend view, starts a 60 second countdown on it and shows
 * the verification panel. Error code -1 disables the next button when it exists, while other codes
 * hide the prompt; both toast the message. Nothing runs once the view is gone.
 */
package app.account.presenter;

import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.libcommon.uiutil.BaseTimeCountUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.client.activity.RestorePasswordActivity;
import com.yishun.ysj.R;

import app.restore.password.RestorePasswordCountdown;

public class RestoreSmsObserver extends ObjectObserver {

    public final RestorePasswordPresenter presenter;

    public RestoreSmsObserver(RestorePasswordPresenter presenter, String tag) {
        super(tag);
        this.presenter = presenter;
    }

    /**
     * Does nothing; the code-and-message overload below handles errors.
     */
    @Override
    public void onErrorCode(String errorCode) {

    }

    @Override
    public void onErrorCode(int errorCode, String errorMsg) {
        if (presenter.mView == null) {
            return;
        }
        // Code -1 leaves the prompt as it is and disables the next button, which is null-checked
        // first.
        if (errorCode == -1) {
            if ((presenter.mView).mNxtButton != null) {
                (presenter.mView).mNxtButton.setEnabled(false);
            }
            ToastHelper.show(errorMsg);
        } else {
            (presenter.mView).mSmsPrompt.setVisibility(View.INVISIBLE);
            ToastHelper.show(errorMsg);
        }
    }

    @Override
    public void onSuccess(Object response) {
        String result = (String) response;
        if (presenter.mView == null) {
            return;
        }
        RestorePasswordActivity activity = presenter.mView;
        ToastHelper.show("\u77ed\u4fe1\u53d1\u9001\u6210\u529f");
        activity.mSmsPrompt.setVisibility(View.VISIBLE);
        activity.mSmsPrompt.setText(new StringBuilder("\u9a8c\u8bc1\u7801\u5df2\u7ecf\u53d1\u9001\u81f3")
                .append(activity.phoneNumber).toString());
        // Disabled before the countdown starts so a second request cannot be triggered from it.
        activity.mAdTime.setEnabled(false);
        activity.mAdTime.setTextColor(activity.getResources().getColor(R.color.basic_text_copy));
        // 开始60秒重发倒计时
        TextView adTimeView = activity.mAdTime;
        // 60000 ms in 1000 ms steps gives 60 ticks. The same TextView fills both view arguments,
        // and the timer is kept on the activity.
        activity.countDownTimer = new RestorePasswordCountdown(activity, BaseTimeCountUtil.SECOND,
                "\u79d2\u540e\u91cd\u65b0\u53d1\u9001", adTimeView, adTimeView, 60000L, 1000L);
        activity.countDownTimer.start();
        activity.showVerificationPanel(true);
    }

}
