/*
 * Splash-screen ad that passes the activity, handler, ad container and countdown text view
 * straight to ThirdPartyAd; the AdsPresenter argument is not forwarded.
 */
package app.account.presenter;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.client.presenter.AdsPresenter;
import com.baidu.client.splash.ThirdPartyAd;

public class SplashThirdPartyAd extends ThirdPartyAd {
    public SplashThirdPartyAd(AdsPresenter p, Activity act, BaseOuterHandler splashHandler, FrameLayout adsContainer, TextView tvCountDown) {
        super(act, splashHandler, adsContainer, tvCountDown);
    }

}
