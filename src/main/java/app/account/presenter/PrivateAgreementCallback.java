/*
 * Privacy agreement listener that SplashPresenter2 sets on the view, holding a reference back to
 * that presenter.
 */
package app.account.presenter;

import app.account.ui.view.PrivateAgreementView;

/**
 * 隐私协议回调
 */
public class PrivateAgreementCallback implements PrivateAgreementView.PrivateAgreementListener {

    public final SplashPresenter2 presenter;

    public PrivateAgreementCallback(SplashPresenter2 presenter) {
        this.presenter = presenter;
    }
}
