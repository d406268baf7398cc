/*
 * Watches the register username field. After each change it refreshes the next button's enabled
 * state and shows the name-delete control while any text exists.
 */
package app.login.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.client.fragment.RegisterFragment;

public class RegisterUsernameWatcher implements TextWatcher {

    public final RegisterFragment fragment;

    public RegisterUsernameWatcher(RegisterFragment fragment) {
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
        if (fragment.mAtUserName.getText().toString().length() > 0) {
            fragment.mDeleteName.setVisibility(View.VISIBLE);
        } else {
            fragment.mDeleteName.setVisibility(View.INVISIBLE);
            fragment.mDeletePsd.setVisibility(View.INVISIBLE);
            fragment.mPassword.setText("");
        }
    }
}
