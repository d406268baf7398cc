/*
 * Watches the login username field. After each change it calls LoginFragment.refreshBg and, unless
 * the text is being filled from history, clears the password whenever the username is not exactly
 * 11 characters long.
 */
package app.login.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.client.fragment.LoginFragment;

public class LoginUsernameWatcher implements TextWatcher {
    public final LoginFragment loginFragment;


    public LoginUsernameWatcher(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        LoginFragment.refreshBg(loginFragment);
        // Example: typing the tenth character clears the password and typing the eleventh leaves
        // it; while fillingFromHistory is set, a username of any length keeps the password.
        if (!loginFragment.fillingFromHistory && loginFragment.mUsernameText.length() != 11) {
            if (loginFragment.mPasswordText != null) {
                loginFragment.mPasswordText.setText("");
                Rlog.d("LoginFragment", "user password cleared afterTextChanged");
            }
        }
    }
}
