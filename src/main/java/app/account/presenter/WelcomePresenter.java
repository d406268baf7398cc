/*
 * Presenter typed to WelcomeActivity, with no members of its own.
 */
package app.account.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.client.activity.WelcomeActivity;

public class WelcomePresenter extends AbsPresenter<WelcomeActivity> {
}
