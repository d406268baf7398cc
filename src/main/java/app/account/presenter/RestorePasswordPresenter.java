/*
 * Presenter typed to RestorePasswordActivity; the reset observers reach the activity through its
 * mView.
 */
package app.account.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.client.activity.RestorePasswordActivity;

public class RestorePasswordPresenter extends AbsPresenter<RestorePasswordActivity> {

}
