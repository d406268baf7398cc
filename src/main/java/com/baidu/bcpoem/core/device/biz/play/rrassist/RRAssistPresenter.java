/*
 * Drives the RR assist floating button and its toast overlay on the play screen from transparent
 * messages sent by the rr-script service. onTransparentMsgReq maps message ids to show, running or
 * hide states. It also decodes Base64 payloads, which hold a state number for id 16 or a JSON
 * toast description for id 18. Hiding is paired with clearing the toast view. Clicks on the button
 * are forwarded to the host fragment.
 */
package com.baidu.bcpoem.core.device.biz.play.rrassist;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.core.device.bean.RRToastBean;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class RRAssistPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {

    public static final String TAG = "RRFloat";

    @Override
    public void onCreateView(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
        super.onCreateView(inflater, rootView, savedInstanceState);
        initView();
    }

    private void initView() {
        Rlog.d(TAG, "queryRRAssistState");
        // If the button field is null, no click handler is set.
        if (mHostFragment.flRRAssist != null) {
            mHostFragment.flRRAssist.setOnClickListener(v -> {
                Rlog.d(TAG, "onRRAssistClicked");
                mHostFragment.onRRAssistClicked();
            });
        }
    }

    /**
     * Hides the button and clears any toast shown over the screen.
     */
    public void cancelRRView() {
        hideRRAssistButton();
        cleanToast();
    }

    private void resetRRAssistButton() {
    }

    private void showRRAssistButton() {
        if (mHostFragment.flRRAssist != null) {
            mHostFragment.flRRAssist.setVisibility(View.VISIBLE);
        }
    }

    private void showRRAssistRunningButton() {
        showRRAssistButton();
    }

    private void hideRRAssistButton() {
        resetRRAssistButton();
        if (mHostFragment.flRRAssist != null) {
            mHostFragment.flRRAssist.setVisibility(View.GONE);
        }
    }

    private void cleanToast() {
        if (mHostFragment.tvRRToastView != null) {
            // The clear is posted to the view's message queue so it runs on the UI thread. The
            // field is read again inside the task because it can become null before the posted
            // task runs.
            mHostFragment.tvRRToastView.post(() -> {
                if (mHostFragment.tvRRToastView != null) {
                    mHostFragment.tvRRToastView.cleanToast();
                }
            });
        }
    }


    public void onTransparentMsgReq(int msgId, String msgData, String serviceName) {
        Rlog.d(TAG, "onTransparentMsgReq type:" + msgId + " data:" + msgData + " ServiceName:" + serviceName);
        // Messages from any other service are ignored, whatever their id.
        if (!"rr-script".equals(serviceName)) {
            return;
        }
        // Ids 12 and 14 both end up making the button visible. Id 15 and any unknown id hide it
        // and clear the toast.
        switch (msgId) {
            case 12:
                showRRAssistButton();
                break;
            case 14:
                showRRAssistRunningButton();
                break;
            case 15:
                cleanToast();
                hideRRAssistButton();
                break;
            case 16:
                if (msgData != null) {
                    try {
                        // The payload is Base64 text that decodes to a decimal number. Decoded
                        // text 0 shows the idle button, 1 the running one, and any other number
                        // hides everything. Text that is not a number is logged and changes
                        // nothing, and other decode errors are swallowed.
                        int msg16 = Integer.valueOf(new String(Base64.decode(msgData.getBytes(), Base64.DEFAULT)));
                        switch (msg16) {
                            case 0:
                                cleanToast();
                                showRRAssistButton();
                                resetRRAssistButton();
                                break;
                            case 1:
                                showRRAssistRunningButton();
                                break;
                            default:
                                cleanToast();
                                hideRRAssistButton();
                                break;
                        }
                    } catch (NumberFormatException e) {
                        Rlog.d(TAG, e.getMessage());
                    } catch (RuntimeException e) {
                    }
                }
                break;
            case 18:
                if (msgData == null) {
                    return;
                }
                // If decoding fails the string stays null. Gson returns null for null input, so
                // the bean check below ends the call without a toast.
                String decodeStr = null;
                try {
                    decodeStr = new String(Base64.decode(msgData.getBytes(), Base64.DEFAULT));
                } catch (RuntimeException e) {
                }
                Rlog.d(TAG, "data:" + decodeStr);
                RRToastBean bean = null;
                try {
                    // Malformed JSON also leaves the bean null and leads to the same early return.
                    bean = new Gson().fromJson(decodeStr, RRToastBean.class);
                } catch (JsonSyntaxException e) {
                }
                // A toast with no text is dropped; otherwise the whole bean, including its x and y
                // position, goes to the toast view.
                if (bean == null || TextUtils.isEmpty(bean.getText())) {
                    return;
                }
                Rlog.d(TAG, "rrToastStr:" + bean.getText() + " x:" + bean.getX() + " y:" + bean.getY());
                mHostFragment.tvRRToastView.sendToastMessage(bean);
                break;
            default:
                cleanToast();
                hideRRAssistButton();
                break;
        }
    }

    /**
     * Asks the host to query the assist state only while LifeCycleChecker reports the fragment as
     * alive.
     */
    public void queryRRAssistState() {
        if (LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            mHostFragment.queryRRAssistState();
        }
    }
}
