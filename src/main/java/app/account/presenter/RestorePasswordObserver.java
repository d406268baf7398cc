/*
 * Handles the password reset response. Success tells the activity to finish with a result. An
 * error hides the SMS prompt and toasts the message. Neither callback does anything once the view
 * is gone.
 */
package app.account.presenter;

import android.view.View;

import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import app.data.bean.ResetResponse;

public class RestorePasswordObserver extends ObjectObserver {

    public final RestorePasswordPresenter presenter;


    public RestorePasswordObserver(RestorePasswordPresenter presenter, String tag, Class<?> responseClass) {
        super(tag, responseClass);
        this.presenter = presenter;
    }

    @Override
    public void onErrorCode(String errorMsg) {
        // The prompt is hidden so an earlier sent-to message does not stay on screen next to the
        // error.
        if (presenter.mView != null) {
            (presenter.mView).mSmsPrompt.setVisibility(View.INVISIBLE);
            ToastHelper.show(errorMsg);
        }
    }

    @Override
    public void onSuccess(Object response) {
        ResetResponse resetResponse = (ResetResponse) response;
        if (presenter.mView != null) {
            (presenter.mView).finishWithResult();
        }
    }

}
