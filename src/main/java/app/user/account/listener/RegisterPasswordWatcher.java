package app.user.account.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.client.fragment.RegisterFragment;

/**
 * Register screen's password field: the next button follows the input, and the clear and eye
 * buttons show while the field holds text.
 */
public class RegisterPasswordWatcher implements TextWatcher {
    public final RegisterFragment fragment;

    public RegisterPasswordWatcher(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.updateNextButtonEnabled();
        int visibility = fragment.mPassword.getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE;
        fragment.mDeletePsd.setVisibility(visibility);
        fragment.mPasswordIsVisible.setVisibility(visibility);
    }
}
