/*
 * Presenter typed to LoginFragment; the login observers reach the fragment through its mView.
 */
package app.account.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.client.fragment.LoginFragment;

public class LoginPresenter extends AbsPresenter<LoginFragment> {

    public LoginPresenter(boolean flag) {
    }
}
