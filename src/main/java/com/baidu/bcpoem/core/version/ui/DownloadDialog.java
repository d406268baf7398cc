/*
 * Shows a dialog that cannot be dismissed with back, holding a message, a progress bar and a
 * cancel button. A caller builds arguments with getArgumentsBundle, initOrRestoreState reads the
 * message resource id into mMessage, and inflateView turns it into text; outside code drives the
 * bar through getProgressBar.
 */
package com.baidu.bcpoem.core.version.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

public class DownloadDialog extends BaseDialog {

    public static final String MESSAGE_TAG = "message";

    /**
     * The int is a string resource id, not text; the bundle is only returned, so the caller must
     * set it as the arguments.
     */
    public Bundle getArgumentsBundle(int message) {
        Bundle bundle = new Bundle();
        bundle.putInt(MESSAGE_TAG, message);
        return bundle;
    }

    @BindView(R.id.content)
    public TextView mContentView;
    @BindView(R.id.progress)
    public ProgressBar mProgressBar;
    @BindView(R.id.cancel)
    public TextView mCancelView;

    public int mMessage;

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_client_download;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // mMessage must already hold a valid string resource id; getString throws
        // Resources.NotFoundException otherwise, e.g. for the 0 a missing key gives.
        mContentView.setText(getResources().getString(mMessage));
    }

    @Override
    public void initBefore() {
        Dialog dialog = getDialog();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        //禁止返回
        setCancelable(false);
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
        // Arguments must be set before this runs or getArguments() is null; a bundle without the
        // key yields 0.
        mMessage = getArguments().getInt(MESSAGE_TAG);
    }

    @OnClick(R.id.cancel)
    public void onViewClicked() {
        // Taps that ClickUtil reports as a fast repeat are dropped, so the listener fires once.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Order on cancel: dismiss first, then the external listener, then the overridable hook
        // below.
        if (getDialog() != null) {
            getDialog().dismiss();
        }
        if (listener != null) {
            listener.onCancelClicked();
        }
        onCancelClicked();
    }

    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    /**
     * Empty hook run last on cancel, for subclasses to override.
     */
    public void onCancelClicked() {
    }

    public void setCancelClickListener(CancelClickListener listener) {
        this.listener = listener;
    }

    public CancelClickListener listener;

    public interface CancelClickListener {

        void onCancelClicked();
    }
}
