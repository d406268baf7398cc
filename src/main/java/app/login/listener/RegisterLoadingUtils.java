/*
 * LoadingUtils for the register screen. Only loginButton, normalText, loadingView and loadingText
 * reach the base class, with null in the second slot, and onSuccess does nothing.
 */
package app.login.listener;

import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.libcommon.uiutil.LoadingUtils;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;
import com.baidu.client.fragment.RegisterFragment;

public class RegisterLoadingUtils extends LoadingUtils {
    public RegisterLoadingUtils(RegisterFragment fragment, View loginButton, View registerButton, TextView normalText, AVLoadingIndicatorView loadingView, String loadingText) {
        super(loginButton, null, normalText, loadingView, loadingText);
    }

    @Override
    public void onSuccess() {

    }
}
