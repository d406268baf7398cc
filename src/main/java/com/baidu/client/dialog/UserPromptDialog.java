/*
 * Shows a general prompt with a title, a message and two buttons whose labels fall back to fixed
 * defaults when none are given. Callers pass the texts as arguments through getArgumentsBundle and
 * register ok, cancel and dismiss listeners. onActivityCreated copies the arguments into the
 * views. Title and message are also saved to the instance state and written back to the arguments
 * when the view is destroyed, so a recreated view shows the same text. The static dialogisShow
 * flag is shared by all instances and is cleared when one is dismissed.
 */
package com.baidu.client.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.yishun.ysj.R;

public class UserPromptDialog extends BaseDialog {

    public static final String CONTENT_TAG = "content";
    public static final String TITLE_TAG = "title";
    public static final String OK_BUTTON = "OK_BUTTON";
    public static final String CANCEL_BUTTON = "CANCEL_BUTTON";

    @BindView(R.id.title_content)
    public TextView titleContent;

    @BindView(R.id.msg_content)
    public TextView msgContent;

    @BindView(R.id.cancel)
    public TextView cancelView;

    @BindView(R.id.ok)
    public TextView okView;
    public String title;
    public String content;
    /**
     * Saved and restored under the key "isCancel" along with title and content.
     */
    public boolean cancelable = true;

    public static boolean isDialogisShow() {
        return dialogisShow;
    }

    public static void setDialogisShow(boolean dialogisShow) {
        UserPromptDialog.dialogisShow = dialogisShow;
    }

    /**
     * This is static, so one value covers every instance. setDialogisShow sets it, and dismiss and
     * onDismiss reset it to false.
     */
    public static boolean dialogisShow;

    public OnOkClickListener okClickListener;
    public OnCancelClickedListener cancelClickedListener;
    public OnDismissListener dismissListener;

    public String okButtonText;
    public String cancelButtonText;

    public interface OnCancelClickedListener {

        void onCancelClicked();
    }

    /**
     * Clears the flag before the base dismissal. onDismiss clears it again, which also covers
     * dialogs closed by calling getDialog().dismiss() directly.
     */
    @Override
    public void dismiss() {
        dialogisShow = false;
        super.dismiss();
    }

    /**
     * Any of the four strings may be null; onActivityCreated gives missing button texts default
     * labels.
     */
    public Bundle getArgumentsBundle(String title, String content, String btnText, String cancelBtnText) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, title);
        bundle.putString(CONTENT_TAG, content);
        bundle.putString(OK_BUTTON, btnText);
        bundle.putString(CANCEL_BUTTON, cancelBtnText);
        return bundle;
    }

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(layoutParams);
        }
    }

    public void setOkClickeListener(OnOkClickListener okClickListener) {
        this.okClickListener = okClickListener;
    }

    public void setonCancelClickedListener(OnCancelClickedListener cancelClickedListener) {
        this.cancelClickedListener = cancelClickedListener;
    }

    public void setonDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnOkClickListener {
        void onOkClicked();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_dialog_user_prompt;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments take precedence over the values restored in onCreate; with no arguments, the
        // restored title and content are shown.
        Bundle argumentBundle = getArguments();
        if(argumentBundle != null) {
            title = argumentBundle.getString(TITLE_TAG);
            content = argumentBundle.getString(CONTENT_TAG);
            okButtonText = argumentBundle.getString(OK_BUTTON);
            cancelButtonText = argumentBundle.getString(CANCEL_BUTTON);
        }
        titleContent.setText(title);
        msgContent.setText(content);
        // A null or empty label falls back to the default ok text; the cancel label below works
        // the same way.
        if (TextUtils.isEmpty(okButtonText)) {
            okView.setText("确定");
        } else {
            okView.setText(okButtonText);
        }

        if (TextUtils.isEmpty(cancelButtonText)) {
            cancelView.setText("取消");
        } else {
            cancelView.setText(cancelButtonText);
        }
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    /**
     * A fast repeat click returns without closing. Otherwise the dialog is dismissed first, and
     * then the matching listener runs.
     */
    @OnClick({R.id.cancel, R.id.ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                if (cancelClickedListener != null) {
                    cancelClickedListener.onCancelClicked();
                }
                break;
            case R.id.ok:
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                if (okClickListener != null) {
                    okClickListener.onOkClicked();
                }
                break;
        }
    }

    @Override
    public void requestComplete() {
        // Dismisses only while attached to an activity.
        if (getActivity() != null) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance is retained across configuration changes; the saved bundle restores these
        // fields for a recreated instance.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            cancelable = savedInstanceState.getBoolean("isCancel", true);
            content = savedInstanceState.getString(CONTENT_TAG);
            title = savedInstanceState.getString(TITLE_TAG);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // DialogFragment calls this when its dialog closes by any route, so the flag and
        // dismissListener are handled here rather than only in the click handlers.
        super.onDismiss(dialog);
        dialogisShow = false;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("isCancel", cancelable);
            outState.putString(TITLE_TAG, title);
            outState.putString(CONTENT_TAG, content);
        }
    }

    @Override
    public void onDestroyView() {
        // Writing the fields back into the arguments lets a later onActivityCreated on this
        // retained instance read the same title and content.
        Bundle itemBundle = getArguments();
        if (itemBundle != null) {
            itemBundle.putBoolean("isCancel", cancelable);
            itemBundle.putString(TITLE_TAG, title);
            itemBundle.putString(CONTENT_TAG, content);
        }
        super.onDestroyView();
    }
}
