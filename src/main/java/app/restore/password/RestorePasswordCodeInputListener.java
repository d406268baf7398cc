/*
 * Keeps RestorePasswordActivity's confirm button in step with the verification code view. A
 * finished code is stored in smsCode and enables the button, and any later input clears smsCode
 * and disables the button again.
 */
package app.restore.password;

import com.baidu.bcpoem.base.widget.VerificationCodeInputView;
import com.baidu.client.activity.RestorePasswordActivity;
import com.yishun.ysj.R;

public class RestorePasswordCodeInputListener implements VerificationCodeInputView.OnInputListener {
    public final RestorePasswordActivity activity;

    public RestorePasswordCodeInputListener(RestorePasswordActivity restorePasswordActivity) {
        this.activity = restorePasswordActivity;
    }

    @Override
    public void onComplete(String code) {
        // smsCode holds the full code only while the input is complete.
        this.activity.smsCode = code;
        this.activity.mBtnConfirm.setEnabled(true);
        this.activity.mBtnConfirm.setBackgroundResource(R.drawable.basic_common_red_button_bg);
    }

    @Override
    public void onInput() {
        this.activity.smsCode = "";
        this.activity.mBtnConfirm.setEnabled(false);
        this.activity.mBtnConfirm.setBackgroundResource(R.drawable.basic_bg_fillet_brown);
    }
}
