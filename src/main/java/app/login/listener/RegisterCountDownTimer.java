/*
 * Countdown for the register screen, built on BaseTimeCountUtil with the phone number, bind flag,
 * two text views, and the duration and tick interval. afFinish restores the fragment's countdown
 * view to the common app colour, shows and enables it, and sets its text to "重新发送".
 */
package app.login.listener;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.libcommon.uiutil.BaseTimeCountUtil;
import com.baidu.client.fragment.RegisterFragment;
import com.yishun.ysj.R;

public class RegisterCountDownTimer extends BaseTimeCountUtil {

    public final RegisterFragment fragment;

    public RegisterCountDownTimer(RegisterFragment fragment, String phoneNumber, String bindPhoneFlag, TextView tvCountDown, TextView tvSendSms, long countDownTime, long countDownInterval) {
        super(phoneNumber, bindPhoneFlag, tvCountDown, tvSendSms, countDownTime, countDownInterval);
        this.fragment = fragment;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void afFinish() {
        // These view updates are skipped when the fragment no longer holds a countdown view
        // reference.
        if (fragment.mTvCountDown != null) {
            fragment.mTvCountDown.setTextColor(fragment.getResources().getColor(R.color.base_app_common_color));
            fragment.mTvCountDown.setVisibility(View.VISIBLE);
            fragment.mTvCountDown.setEnabled(true);
            fragment.mTvCountDown.setText("重新发送");
        }
    }
}
