/*
 * Shows a non-cancelable dialog with a message from a string resource, a progress bar that callers
 * drive through getProgressBar, and a cancel button. Callers build the arguments with
 * getArgumentsBundle. The dialog reads the resource id back in initOrRestoreState and writes its
 * text in inflateView. Pressing cancel closes the dialog and then notifies the optional listener.
 */
package com.baidu.client.dialog;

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

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.yishun.ysj.R;

public class DownloadDialog extends BaseDialog {
    public static final String MESSAGE_TAG = "message";

    @BindView(R.id.content)
    public TextView mContentView;
    @BindView(R.id.progress)
    public ProgressBar mPrgressBar;

    public int messageId;
    public OnCancelClickListener cancelClickListener;

    /**
     * The caller must set this bundle as the dialog's arguments, because initOrRestoreState reads
     * it without a null check.
     */
    public Bundle getArgumentsBundle(int messageId) {
        Bundle bundle = new Bundle();
        bundle.putInt(MESSAGE_TAG, messageId);
        return bundle;
    }

    public void setCancelClickeListener(OnCancelClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
    }

    public interface OnCancelClickListener {
        void onCancelClicked();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.dialog_client_download;
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
        messageId = getArguments().getInt(MESSAGE_TAG);
    }

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // With cancelable false, back presses and outside touches do not close the dialog; only
        // the cancel button does.
        setCancelable(false);
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContentView must already be bound and messageId set. getString throws
        // Resources.NotFoundException if messageId is not a string resource id, including the 0
        // that getInt returns when the key is absent.
        mContentView.setText(getResources().getString(messageId));
    }

    @OnClick(R.id.cancel)
    public void onViewClicked() {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (getDialog() != null) {
            getDialog().dismiss();
        }
        if (cancelClickListener != null) {
            cancelClickListener.onCancelClicked();
        }
    }

    public ProgressBar getProgressBar() {
        return mPrgressBar;
    }
}
