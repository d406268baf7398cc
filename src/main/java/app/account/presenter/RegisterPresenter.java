/*
 * Presenter for the registration fragment. sendSms requests a registration SMS for a phone under
 * the build's merchant ID and hands the result to RegisterSmsObserver.
 */
package app.account.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.client.fragment.RegisterFragment;

public class RegisterPresenter extends AbsPresenter<RegisterFragment> {

    public RegisterPresenter(boolean flag) {
    }

    /**
     * An empty sendTag marks a first send, which switches the view to code entry. Any other value
     * is treated as a resend and only shows a toast.
     */
    public void sendSms(final String phone, final String sendTag) {
        addSubscribe(DataManager.instance().registerSendSMS(AppBuildConfig.merchantId,
                phone).subscribeWith(new RegisterSmsObserver(this, "sendSMS", sendTag)));
    }

}
