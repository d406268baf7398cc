/*
 * Shows a bottom-anchored download dialog with a progress bar, an optional network tip, a close
 * button and a continue button. State sits in mNetTip, mSizeTip and mCancelable: setters or
 * restored saved state fill them, inflateView copies them into the views and then fires the
 * lifecycle onCreate, and onSaveInstanceState writes them back. Taps go through onViewClicked to
 * the ActionClickListener, and onDestroyView fires the lifecycle onDestroy.
 */
package com.baidu.bcpoem.core.version.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

public class VersionDownloadDialog extends BaseDialog {

    public static final String CANCELABLE = "CANCELABLE";
    public static final String NET_TIP = "NET_TIP";
    public static final String APK_SIZE_TIP = "API_SIZE_TIP";

    /**
     * Returns false while the view is not bound, so before inflation it says nothing about the
     * later visibility.
     */
    public boolean btnContinueVisible() {
        if (btnContinue != null) {
            return btnContinue.getVisibility() == View.VISIBLE;
        }
        return false;
    }

    /**
     * Packs the values under the same keys initOrRestoreState reads from saved state; nothing in
     * this class reads getArguments(), and the bundle is only returned.
     */
    public Bundle getArgumentsBundle(String netTip, String tip, boolean cancelable) {
        Bundle bundle = new Bundle();
        bundle.putString(NET_TIP, netTip);
        bundle.putString(APK_SIZE_TIP, tip);
        bundle.putBoolean(CANCELABLE, cancelable);
        return bundle;
    }

    @BindView(R.id.btn_continue)
    public Button btnContinue;
    @BindView(R.id.progress)
    public ProgressBar mProgressBar;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.fl_close)
    public FrameLayout mFlClose;
    @BindView(R.id.tv_tip_1)
    public TextView mTvTip1;

    public String mNetTip;
    public String mSizeTip;
    /**
     * Decides only whether the close views show; back-dismissal is switched off separately in
     * initBefore.
     */
    public boolean mCancelable = true;

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_ver_downloading;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        if (mNetTip != null) {
            // "4G" is swapped for a different label before formatting; "WIFI" would appear as is
            // in the sentence, and a null tip hides the line.
            if ("4G".equals(mNetTip)) {
                mNetTip = "流量";
            }
            mTvTip1.setText(String.format("您现在处于%s网络模式下", mNetTip));
            mTvTip1.setVisibility(View.VISIBLE);
        } else {
            mTvTip1.setVisibility(View.GONE);
        }

        if (mIvClose != null) {
            mIvClose.setVisibility(mCancelable ? View.VISIBLE : View.GONE);
            mFlClose.setVisibility(mCancelable ? View.VISIBLE : View.GONE);
        }

        // Fires after the tip and close views are set, so the listener sees their final state.
        if (dialogLifeCycleListener != null) {
            dialogLifeCycleListener.onCreate();
        }
    }

    @Override
    public void initBefore() {
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            // Everything in this block, including setCancelable(false) at its end, runs only when
            // the dialog has a window.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = window.getAttributes();
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            wlp.gravity = Gravity.BOTTOM;
            wlp.width = width;
            window.setAttributes(wlp);
            window.setWindowAnimations(R.style.basic_version_style_anim_dialog_bottom);
            //禁止返回
            setCancelable(false);
        }
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
        // BaseDialog hands in the arguments, or the saved state when the dialog is made again.
        // Without either, the defaults (null tips, cancelable true) stay unless the setters change
        // them.
        if (savedInstanceState != null) {
            mNetTip = savedInstanceState.getString(NET_TIP);
            mSizeTip = savedInstanceState.getString(APK_SIZE_TIP);
            mCancelable = savedInstanceState.getBoolean(CANCELABLE, true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A tip that came in as "4G" is saved already substituted, so a restore shows the same
        // text.
        outState.putString(NET_TIP, mNetTip);
        outState.putString(APK_SIZE_TIP, mSizeTip);
        outState.putBoolean(CANCELABLE, mCancelable);
    }

    @OnClick({R.id.fl_close, R.id.btn_continue})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // Fast repeats are dropped for both buttons, on top of the per-view debouncing in the
        // binding.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        // Close dismisses, notifies the listener, then runs the onCancelClicked hook; continue
        // only notifies the listener and leaves the dialog open.
        if (viewId == R.id.fl_close) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (listener != null) {
                listener.onCancelClicked();
            }
            onCancelClicked();
        } else if (viewId == R.id.btn_continue) {
            if (listener != null) {
                listener.onContinueClicked();
            }
        }
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public void onCancelClicked() {
    }

    public void setActionClickListener(ActionClickListener listener) {
        this.listener = listener;
    }

    public void setDialogLifeCycleListener(DialogLifeCycleListener dialogLifeCycleListener) {
        this.dialogLifeCycleListener = dialogLifeCycleListener;
    }

    public ActionClickListener listener;
    public DialogLifeCycleListener dialogLifeCycleListener;

    @Override
    public void onDestroyView() {
        // Notified after super has run, pairing with the onCreate call at the end of inflateView.
        super.onDestroyView();
        if (dialogLifeCycleListener != null) {
            dialogLifeCycleListener.onDestroy();
        }
    }

    public interface ActionClickListener {

        void onCancelClicked();

        void onContinueClicked();
    }

    public interface DialogLifeCycleListener {

        void onCreate();

        void onDestroy();
    }

    /**
     * Has no effect before the view is bound; the requested visibility is not stored for later.
     */
    public void setBtnContinueVisible(boolean isVisible) {
        if (btnContinue != null) {
            btnContinue.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Works before or after binding: the tip is stored first and the view updates only if bound,
     * otherwise inflateView applies it later; setNetTip("4G") stores the substituted label and
     * setNetTip(null) hides the line.
     */
    public void setNetTip(String netTip) {
        this.mNetTip = netTip;
        if (mTvTip1 != null) {
            if (netTip != null) {
                if ("4G".equals(netTip)) {
                    mNetTip = "流量";
                }
                mTvTip1.setText(String.format("您现在处于%s网络模式下", mNetTip));
                mTvTip1.setVisibility(View.VISIBLE);
            } else {
                mTvTip1.setVisibility(View.GONE);
            }
        }
    }
}
