/*
 * Shows a general confirm dialog with a title, a message, OK and cancel buttons and an optional
 * checkbox row. Callers set arguments from getArgumentsBundle and may call the isNeed and
 * isContent setters before or after showing. Each setter stores its flag and applies it at once if
 * the views are bound, and onActivityCreated reapplies the flags, so a setter called before the
 * view exists still takes effect. The instance is retained across configuration changes, and
 * title, content and mCheckEnabled also pass through saved state and the arguments. A static
 * DialogisShow flag is shared by all instances.
 */
package com.baidu.bcpoem.basic.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.basic.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

public class NewCommonDialog extends BaseDialog {

    public static final String TITLE_TAG = "title",
            CONTENT_TAG = "content",
            OK_BUTTON = "OK_BUTTON",
            CANCEL_BUTTON = "CANCEL_BUTTON",
            CHECK_BOX_TEXT = "CHECK_BOX_TEXT";

    /**
     * Static and shared by every NewCommonDialog. It is set only through setDialogisShow and
     * cleared by dismiss and onDismiss.
     */
    public static boolean DialogisShow;

    public String mTitle;
    public String mContent;
    public String mOkButtonText;
    public String mCancelButtonText;
    /**
     * Defaults to true and is saved and restored under the "isCancel" key.
     */
    public boolean mCheckEnabled = true;
    public OkClickeListener listener;
    public onCancelClickedListener cancelClickedListener;
    public onDismissListener dismisslistener;
    public CheckBoxListener checkBoxListener;
    public String mCheckBoxText;

    public static boolean isDialogisShow() {
        return DialogisShow;
    }

    public static void setDialogisShow(boolean isShow) {
        DialogisShow = isShow;
    }

    /**
     * Display flags read in onActivityCreated. The setter methods of the same names update them
     * and also change views that are already bound.
     */
    public boolean isContentCenter = false;

    public boolean isContentTextHorizontal = false;

    public boolean isNeedCancel = true;

    public boolean isNeedTitle = true;

    public boolean isNeedCheckBox = false;


    @BindView(R.id.title_content)
    public TextView titleContent;
    @BindView(R.id.msg_content)
    public TextView msgContent;
    @BindView(R.id.cancel)
    public TextView cancelView;
    @BindView(R.id.ok)
    public TextView okView;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;
    @BindView(R.id.check_box)
    public CheckBox checkBox;
    @BindView(R.id.check_show_bar)
    public LinearLayout checkShowBar;
    @BindView(R.id.tv_check_hint)
    public TextView tvCheckHint;


    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_new_common;
    }

    @Override
    public void initBefore() {
        // Drops the title bar, makes the background transparent and wraps the width to the
        // content. All window changes are skipped when the dialog has no window.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(layoutParams);
        }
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
        // Arguments overwrite the title and content restored in onCreate, and the button texts
        // come only from the arguments.
        Bundle args = getArguments();
        if (args != null) {
            mTitle = args.getString(TITLE_TAG);
            mContent = args.getString(CONTENT_TAG);
            mOkButtonText = args.getString(OK_BUTTON);
            mCancelButtonText = args.getString(CANCEL_BUTTON);

        }
        // titleContent and msgContent are used without null checks, so the view binding must
        // already have run.
        titleContent.setText(mTitle);

        // Hiding the title also replaces the content area's background drawable.
        if (!isNeedTitle) {
            if (titleContent != null) {
                titleContent.setVisibility(View.GONE);
            }
            if (llContent != null) {
                llContent.setBackground(mActivity.getResources().getDrawable(R.drawable.basic_bg_fillet_new_common_dialog_top));
            }
        }

        // The checkbox row is only ever made visible, here or in isNeedCheckBox; nothing in this
        // class hides it again.
        if (isNeedCheckBox) {
            if (checkShowBar != null) {
                checkShowBar.setVisibility(View.VISIBLE);
            }
            if (tvCheckHint != null) {
                tvCheckHint.setText(mCheckBoxText);
            }
        }

        msgContent.setText(mContent);
        // An empty or null button text falls back to a fixed default label. For example, a bundle
        // built with okButton "" shows the default OK label.
        if (TextUtils.isEmpty(mOkButtonText)) {
            okView.setText("确定");
        } else {
            okView.setText(mOkButtonText);
        }

        if (TextUtils.isEmpty(mCancelButtonText)) {
            cancelView.setText("取消");
        } else {
            cancelView.setText(mCancelButtonText);
        }

        if (isContentCenter) {
            msgContent.setGravity(Gravity.CENTER);
        }

        if (isContentTextHorizontal) {
            setContentTextHorizontal();
        }

        // With no cancel button, the OK view also gets a replacement background drawable.
        if (!isNeedCancel) {
            if (cancelView != null) {
                cancelView.setVisibility(View.GONE);
            }
            if (okView != null) {
                okView.setBackground(mActivity.getResources().getDrawable(R.drawable.basic_bg_fillet_new_common_dialog_bottom));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Keeps this instance, with its listeners and display flags, across configuration changes
        // of the host activity.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // When the dialog is rebuilt from saved state, only mCheckEnabled, content and title
            // come back from it, and the display flags start from their field defaults.
            mCheckEnabled = savedInstanceState.getBoolean("isCancel", true);
            mContent = savedInstanceState.getString(CONTENT_TAG);
            mTitle = savedInstanceState.getString(TITLE_TAG);
        }
    }

    @Override
    public void onDestroyView() {
        // Writes the same three values into the arguments, so a retained instance that rebuilds
        // its view reads them back in onActivityCreated.
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.putBoolean("isCancel", mCheckEnabled);
            bundle.putString(TITLE_TAG, mTitle);
            bundle.putString(CONTENT_TAG, mContent);
        }
        super.onDestroyView();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        DialogisShow = false;
        if (dismisslistener != null) {
            dismisslistener.onDismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putBoolean("isCancel", mCheckEnabled);
            outState.putString(TITLE_TAG, mTitle);
            outState.putString(CONTENT_TAG, mContent);
        }
    }


    @OnClick({R.id.tv_check_hint, R.id.cancel, R.id.ok})
    public void onViewClicked(View view) {
        // Each button runs the same steps in order: report the checkbox state to checkBoxListener,
        // dismiss, call the set listener, then call the overridable hook. The fast-click check
        // applies only to the two buttons, not to the hint text.
        int id = view.getId();
        if (id == R.id.cancel) {
            if (ClickUtil.isFastDoubleClick()) return;
            if (checkBoxListener != null && checkBox != null) {
                checkBoxListener.isChecked(checkBox.isChecked());
            }
            // This goes through the Dialog rather than this class's dismiss override.
            // DialogFragment still gets onDismiss, which clears DialogisShow and notifies
            // dismisslistener.
            if (getDialog() != null) getDialog().dismiss();
            if (cancelClickedListener != null) {
                cancelClickedListener.onCancelClicked();
            }
            onCancelClicked();
        } else if (id == R.id.ok) {
            if (ClickUtil.isFastDoubleClick()) return;
            if (checkBoxListener != null && checkBox != null) {
                checkBoxListener.isChecked(checkBox.isChecked());
            }
            if (getDialog() != null) getDialog().dismiss();
            if (listener != null) {
                listener.onOkClicked();
            }
            onOkClicked();
        } else if (id == R.id.tv_check_hint) {
            // Tapping the hint text toggles the checkbox, so the label works as part of the
            // control.
            if (checkBox != null) {
                checkBox.setChecked(!checkBox.isChecked());
            }
        }
    }

    /**
     * Dismisses only while the fragment is attached to an activity, so a completion that arrives
     * after detaching does nothing.
     */
    public void requestComplete() {
        if (getActivity() != null) {
            dismiss();
        }
    }

    public void onOkClicked() {

    }

    public void setOkClickeListener(OkClickeListener listener) {
        this.listener = listener;
    }


    public interface OkClickeListener {
        void onOkClicked();
    }


    public void setonCancelClickedListener(onCancelClickedListener cancelClickedListener) {
        this.cancelClickedListener = cancelClickedListener;
    }


    public void onCancelClicked() {
    }

    public interface onCancelClickedListener {
        void onCancelClicked();
    }


    public void setonDismissListener(onDismissListener dismisslistener) {
        this.dismisslistener = dismisslistener;

    }

    public interface onDismissListener {
        void onDismiss();
    }

    public void setCheckBoxListener(CheckBoxListener checkBoxListener) {
        this.checkBoxListener = checkBoxListener;
    }

    public interface CheckBoxListener {
        void isChecked(boolean isChecked);
    }


    @Override
    public void dismiss() {
        // Clears the shared flag before DialogFragment closes the dialog.
        DialogisShow = false;
        super.dismiss();
    }

    /**
     * Builds the arguments read in onActivityCreated. The checkbox text is not part of it and has
     * to be passed through isNeedCheckBox.
     */
    public Bundle getArgumentsBundle(String mTitle, String mContent, String okButton, String cancelButton) {

        Bundle args = new Bundle();
        args.putString(TITLE_TAG, mTitle);
        args.putString(CONTENT_TAG, mContent);
        args.putString(OK_BUTTON, okButton);
        args.putString(CANCEL_BUTTON, cancelButton);
        return args;
    }

    /**
     * Only true changes a bound view; false just stores the flag for the next onActivityCreated.
     */
    public void isContentCenter(boolean isCenter) {
        isContentCenter = isCenter;
        if (isContentCenter) {
            if (msgContent != null) {
                msgContent.setGravity(Gravity.CENTER);
            }

        }
    }

    public void isContentTextHorizontal(boolean isContentTextHorizontal) {
        this.isContentTextHorizontal = isContentTextHorizontal;
        if (isContentTextHorizontal) {
            setContentTextHorizontal();
        }
    }

    /**
     * Sets both side paddings to the smaller of the two. For example, left 40 and right 24 become
     * 24 and 24, and top and bottom stay as they are.
     */
    private void setContentTextHorizontal() {
        if (msgContent == null) {
            return;
        }
        int paddingSize = Math.min(msgContent.getPaddingLeft(), msgContent.getPaddingRight());
        msgContent.setPadding(paddingSize
                , msgContent.getPaddingTop(), paddingSize, msgContent.getPaddingBottom());

    }

    /**
     * As with the title setter, hiding cancel also swaps the OK view's background. Passing true
     * only stores the flag.
     */
    public void isNeedCancel(boolean isNeedCancel) {
        this.isNeedCancel = isNeedCancel;
        if (!isNeedCancel) {
            if (cancelView != null) {
                cancelView.setVisibility(View.GONE);
            }
            if (okView != null) {
                okView.setBackground(mActivity.getResources().getDrawable(R.drawable.basic_bg_fillet_new_common_dialog_bottom));
            }
        }
    }

    /**
     * Turns the checkbox row on, with a null text becoming empty. The text is stored so
     * onActivityCreated can apply it if the views are not bound yet.
     */
    public void isNeedCheckBox(String checkBoxText) {
        isNeedCheckBox = true;
        if (checkBoxText == null) {
            checkBoxText = "";
        }
        mCheckBoxText = checkBoxText;
        if (checkShowBar != null && tvCheckHint != null) {
            tvCheckHint.setText(checkBoxText);
            checkShowBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Passing false hides the title and replaces the content background on bound views. Passing
     * true only stores the flag and does not show a hidden title again.
     */
    public void isNeedTitle(boolean isNeedTitle) {
        this.isNeedTitle = isNeedTitle;
        if (!isNeedTitle) {
            if (titleContent != null) {
                titleContent.setVisibility(View.GONE);
            }
            if (llContent != null) {
                llContent.setBackground(mActivity.getResources().getDrawable(R.drawable.basic_bg_fillet_new_common_dialog_top));
            }
        }
    }
}
