/*
 * Click listener for the popup option of mode 1. It calls LoginFragment.setHostMode(1) and then
 * dismisses the PopupWindow it was built with. The sibling listeners differ only in the mode
 * number they pass.
 */
package app.login.listener;

import android.view.View;
import android.widget.PopupWindow;

import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.client.fragment.LoginFragment;

public class LoginModeOption1Listener extends OnNotDoubleClickListener {
    public final LoginFragment fragment;
    public final PopupWindow popupWindow;

    public LoginModeOption1Listener(LoginFragment fragment, PopupWindow popupWindow) {
        this.fragment = fragment;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onNotDoubleClick(View v) {
        // The mode is set before the dismiss, so the fragment already holds mode 1 when the popup
        // closes.
        fragment.setHostMode(1);
        popupWindow.dismiss();
    }
}
