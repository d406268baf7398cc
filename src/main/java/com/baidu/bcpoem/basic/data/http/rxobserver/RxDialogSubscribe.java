/*
 * Ties a BaseDialog to a request and calls its requestComplete when the stream completes; onError
 * is not overridden, so an error does not notify the dialog.
 */
package com.baidu.bcpoem.basic.data.http.rxobserver;

import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

public abstract class RxDialogSubscribe extends BaseJSONObserver {

    public BaseDialog requestDialog;

    public RxDialogSubscribe(BaseDialog requestDialog) {
        this.requestDialog = requestDialog;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (requestDialog != null) {
            requestDialog.requestComplete();
        }
    }

}
