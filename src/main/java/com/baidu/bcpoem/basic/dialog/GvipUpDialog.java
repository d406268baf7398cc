/*
 * Shows a wrap-width dialog with an optional title, an optional money-lack message, an image
 * loaded from a URL and two text buttons. Callers build its arguments with getArgumentsBundle and
 * set listeners, and onActivityCreated reads those arguments into the string fields and fills the
 * views bound by GvipUpDialog_ViewBinding. The strings also pass through onSaveInstanceState,
 * onCreate and onDestroyView so they survive view recreation. A static dialogShow flag is shared
 * by every instance: setDialogShow sets it, and both dismiss and onDismiss clear it. A button
 * click dismisses the dialog and then calls the matching listener.
 */
package com.baidu.bcpoem.basic.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.basic.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.facebook.drawee.view.SimpleDraweeView;

public class GvipUpDialog extends BaseDialog {

    /**
     * Bundle keys shared by getArgumentsBundle, the restore in onCreate and the writes in
     * onSaveInstanceState and onDestroyView. Changing a value means a bundle written with the old
     * key no longer reads back.
     */
    public static final String TITLE_TAG = "title",
            MONEY_LACY_TAG = "mMoneyLackView",
            CANCEL_CONTENT = "cancelContent",
            OK_CONTENT = "okContent",
            URL_TAG = "url";

    /**
     * Static, so it reflects the last show or dismiss of any GvipUpDialog instance, not of one
     * dialog.
     */
    public static boolean dialogShow;

    public String mTitle;
    public String mMoneyLack;
    public OkClickListener listener;
    public CancelClickedListener cancelClickedListener;
    public DismissListener dismisslistener;
    public String mCancelContent;
    public String mOkContent;
    public String mUrl;

    public static boolean isDialogShow() {
        return dialogShow;
    }

    public static void setDialogShow(boolean dialogShow) {
        GvipUpDialog.dialogShow = dialogShow;
    }

    @BindView(R.id.title_content)
    public TextView mTitleContent;
    @BindView(R.id.dialog_center_image)
    public SimpleDraweeView mDialogIv;
    @BindView(R.id.money_lack)
    public TextView mMoneyLackView;
    @BindView(R.id.cancel)
    public TextView mCancelView;
    @BindView(R.id.ok)
    public TextView mOkView;

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_gvipup;
    }

    @Override
    public void initBefore() {
        // Drops the platform title bar and sets a transparent background so only the layout's own
        // shape is drawn. The window width then wraps the content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        ViewGroup.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) layoutParams);

    }

    @Override
    public void inflateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments replace the values restored in onCreate whenever a bundle is attached.
        // Bundle.getString yields null for an absent key, and a null value hides the matching view
        // below.
        Bundle args = getArguments();
        if (args != null) {
            mTitle = args.getString(TITLE_TAG);
            mMoneyLack = args.getString(MONEY_LACY_TAG);
            mCancelContent = args.getString(CANCEL_CONTENT);
            mOkContent = args.getString(OK_CONTENT);
            mUrl = args.getString(URL_TAG);
        }


        // Example: arguments built with a null title leave mTitle null, so the title TextView is
        // set GONE and takes no space. Any non-null string is shown, even an empty one.
        if (mTitle == null) {
            mTitleContent.setVisibility(View.GONE);
        } else {
            mTitleContent.setText(mTitle);
        }
        if (mMoneyLack == null) {
            mMoneyLackView.setVisibility(View.GONE);
        } else {
            mMoneyLackView.setText(mMoneyLack);
        }
        // The URL and both button texts are set without checks, so a null button text leaves that
        // TextView empty.
        mDialogIv.setImageURI(mUrl);
        mOkView.setText(mOkContent);
        mCancelView.setText(mCancelContent);
    }


    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the strings after recreation. onActivityCreated runs later and overwrites them
        // from the arguments when those are present.
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString(TITLE_TAG);
            mMoneyLack = savedInstanceState.getString(MONEY_LACY_TAG);
            mCancelContent = savedInstanceState.getString(CANCEL_CONTENT);
            mOkContent = savedInstanceState.getString(OK_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        // Copies the current strings back into the arguments, so a later onActivityCreated on the
        // same instance reads the latest values.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putString(TITLE_TAG, mTitle);
            bundle.putString(MONEY_LACY_TAG, mMoneyLack);
            bundle.putString(OK_CONTENT, mOkContent);
            bundle.putString(CANCEL_CONTENT, mCancelContent);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dialogShow = false;
        if (dismisslistener != null) {
            dismisslistener.onDismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString(TITLE_TAG, mTitle);
            outState.putString(MONEY_LACY_TAG, mMoneyLack);
            outState.putString(OK_CONTENT, mOkContent);
            outState.putString(CANCEL_CONTENT, mCancelContent);
        }
    }

    @Override
    public boolean isAddContainer() {
        return true;
    }

    @Override
    public void dismiss() {
        // Clears the shared flag before dismissing. dismissAllowingStateLoss skips the state-loss
        // check that plain dismiss applies after the host has saved its state, and any exception
        // is only printed.
        dialogShow = false;
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    @OnClick({R.id.cancel, R.id.ok})
    public void onViewClicked(View view) {
        // Returns early when ClickUtil reports a too-fast repeat. This sits on top of the
        // debouncing listener in the binding, so the callback runs once per burst of taps.
        if (ClickUtil.isFastDoubleClick()) return;
        int id = view.getId();
        if (id == R.id.cancel) {
            // Dismisses first and notifies after, so the listener runs while the dialog is already
            // closing. When getDialog is null only the listener runs.
            if (getDialog() != null) dismiss();
            if (cancelClickedListener != null) {
                cancelClickedListener.onCancelClicked();
            }
        } else if (id == R.id.ok) {
            if (getDialog() != null) dismiss();
            if (listener != null) {
                listener.onOkClicked();
            }
        }
    }

    public void setDismissListener(DismissListener dismisslistener) {
        this.dismisslistener = dismisslistener;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public void onOkClicked() {
    }

    public void onCancelClicked() {
    }


    public void setOkClickListener(OkClickListener listener) {
        this.listener = listener;
    }

    public interface OkClickListener {
        void onOkClicked();
    }


    public void setCancelClickedListener(CancelClickedListener cancelClickedListener) {
        this.cancelClickedListener = cancelClickedListener;
    }

    public interface CancelClickedListener {
        void onCancelClicked();
    }

    /**
     * Builds the arguments read in onActivityCreated, and the caller still has to pass the bundle
     * to setArguments. Any value may be null: that hides the title or money-lack view, or leaves
     * the image or a button text empty.
     */
    public Bundle getArgumentsBundle(String mTitle, String mMoneyLack, String okContent, String cancelContent, String url) {

        Bundle args = new Bundle();
        args.putString(TITLE_TAG, mTitle);
        args.putString(MONEY_LACY_TAG, mMoneyLack);
        args.putString(OK_CONTENT, okContent);
        args.putString(CANCEL_CONTENT, cancelContent);
        args.putString(URL_TAG, url);
        return args;
    }


}
