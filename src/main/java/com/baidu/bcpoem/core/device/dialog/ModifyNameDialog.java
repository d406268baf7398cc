/*
 * A bottom-anchored dialog fragment for entering a new name, with the old name prefilled. The
 * caller builds the arguments with getArgumentsBundle and registers listeners. inflateView finds
 * the views and wires the OK, cancel and clear buttons plus a text watcher that caps input by a
 * weighted length. onActivityCreated, which relies on those views already being found, fills them
 * from the arguments. On OK the trimmed text must be non-empty and differ from the old name before
 * OkClickListener receives it; otherwise a tip line shows the reason. Title and old name are
 * carried across recreation through both saved state and the arguments bundle.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

public class ModifyNameDialog extends BaseDialog {

    /**
     * Static, so one flag is shared by every instance; this class only ever sets it to false, in
     * dismiss and onDismiss, and setting it true is left to callers through setDialogShow.
     */
    public static boolean isDialogShow;

    public DismissListener dismissListener;

    public static boolean isDialogShow() {
        return isDialogShow;
    }

    public static void setDialogShow(boolean dialogShow) {
        isDialogShow = dialogShow;
    }

    @Override
    public void dismiss() {
        // The flag is cleared here and again in onDismiss, so either way the dialog closes, it
        // ends up false.
        isDialogShow = false;
        super.dismiss();
    }

    public CancelClickedListener cancelClickedListener;
    public TextView titleContent ;
    public String mTitle;
    public String mOldName;//原名
    public TextView okView;
    public TextView cancelView;
    public TextView tips;
    public String mOkButtonText;
    public String mCancelButtonText;
    public String mEditHintText;
    public String mIsEmptyHintText;

    public EditText msgContent;

    public ImageView clear;

    /**
     * Measured in weighted units, not characters: characters counted as one unit take one, all
     * others take two, so the default 16 fits 16 letters or 8 Chinese characters.
     */
    public int maxLength = 16;

    public static final String TITLE_TAG = "title";

    public static final String CONTENT_TAG = "content";

    public static final String OK_BUTTON = "OK_BUTTON";

    public static final String CANCEL_BUTTON = "CANCEL_BUTTON";

    public static final String EDIT_HINT_TAG = "EDIT_HINT_TAG";

    public static final String IS_EMPTY_HINT = "IS_EMPTY_HINT";

    public OkClickListener listener;

    private void hideSoftInput() {
        Activity activity = getActivity();
        if (activity != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }
            // Uses the focused view's window token; when nothing has focus a throwaway View is
            // used so the call can still be made.
            View view = activity.getCurrentFocus();
            if (view == null) {
                view = new View(activity);
            }
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void setWindow() {
        // Each step may lack a dialog or window; returning early leaves the default window
        // settings in place.
        if (getDialog() == null) {
            return;
        }
        if (getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full-width window pinned to the bottom, height following the content, with the
        // bottom-slide animation style.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.base_ui_style_anim_dialog_bottom);
        // Lets the back key close the dialog.
        setCancelable(true);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_modify_name;
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        okView = (TextView) mRootView.findViewById(R.id.tv_ok);

        cancelView = (TextView) mRootView.findViewById(R.id.tv_cancel);

        titleContent = (TextView) mRootView.findViewById(R.id.title_content);

        msgContent = (EditText) mRootView.findViewById(R.id.msg_content);

        tips = (TextView) mRootView.findViewById(R.id.tips);


        clear = (ImageView) mRootView.findViewById(R.id.clear_content);
        // Emptying the text also fires the text watcher below, which hides any visible tip.
        clear.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                msgContent.setText(null);
            }
        });

        // Validation only runs when an OkClickListener is set, and a successful check does not
        // dismiss the dialog; the caller closes it, for example through requestComplete.
        okView.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View view) {
                if (listener != null) {
                    String msg = msgContent.getText().toString().trim();
                    if (!TextUtils.isEmpty(msg)) {
                        // Both sides are trimmed before comparing: old name "Pad 1 " and input "
                        // Pad 1" both become "Pad 1" and are rejected. With no old name, any
                        // non-empty text is accepted.
                        if (mOldName != null && msg.equals(mOldName.trim())) {
                            tips.setText("不能与原名称相同");
                            tips.setVisibility(View.VISIBLE);
                        } else {
                            listener.onOkClicked(msg);
                        }
                    } else {
                        // A caller-supplied empty-name message takes precedence over the built-in
                        // default.
                        if (TextUtils.isEmpty(mIsEmptyHintText)) {
                            tips.setText("名称不能为空");
                            tips.setVisibility(View.VISIBLE);
                        } else {
                            tips.setText(mIsEmptyHintText);
                            tips.setVisibility(View.VISIBLE);
                        }

                    }
                }
                // The overridable hook runs on every OK click, whether validation passed, failed,
                // or was skipped for lack of a listener.
                ModifyNameDialog.this.onOkClicked();
            }
        });
        cancelView.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View view) {
                // Order: close the dialog, notify the cancel listener, then run the overridable
                // hook.
                Dialog dialog = getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                if (cancelClickedListener != null) {
                    cancelClickedListener.onCancelClicked();
                }
                ModifyNameDialog.this.onCancelClicked();
            }
        });

        msgContent.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Any edit hides the tip; INVISIBLE keeps its space so the layout does not
                        // shift.
                        tips.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Recounts the whole text after each change and truncates at the first
                        // character that pushes the weighted length past maxLength.
                        String contentStr = editable.toString();
                        int len = 0;
                        for (int i = 0; i < contentStr.length(); i++) {
                            char c = contentStr.charAt(i);
                            // plain ASCII up to 'z' counts as one, everything else as two
                            if (((int) c) >= 0x20 && ((int) c) <= 0x7a && !StringHelper.punctuationFormat(String.valueOf(c))) {
                                // A character counts one only if it lies in 0x20..0x7a and
                                // StringHelper.punctuationFormat does not flag it; e.g. '{' (0x7b)
                                // counts two.
                                len++;
                            } else {
                                len += 2;
                            }
                            // Checked after each addition, so the cut excludes the character that
                            // overflowed: with maxLength 16, fifteen letters followed by a Chinese
                            // character reach 17 at i = 15 and are cut to the first 15. setText
                            // fires this watcher again, but the shorter text stays within the
                            // limit, so the loop finishes without another cut.
                            if (len > maxLength) {//name length
                                String newStr = editable.subSequence(0, i).toString();
                                msgContent.setText(newStr);
                                // setText moves the cursor to the start, so it is put back at the
                                // end.
                                msgContent.setSelection(newStr.length());
                                break;
                            }
                        }
                    }
                }

        );
    }

    /**
     * OK按钮点击事件
     */
    public void onOkClicked() {

    }

    /**
     * Cancel按钮点击事件
     */
    public void onCancelClicked() {

    }

    @Override
    public void initBefore() {
        // Removes the title bar and gives the dialog window a transparent background.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void requestComplete() {
        // Completing the request simply closes the dialog.
        dismiss();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When arguments exist, all six fields are replaced, even with null for missing keys,
        // overriding anything onCreate restored.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mTitle = arguments.getString(TITLE_TAG);
            mOldName = arguments.getString(CONTENT_TAG);
            mOkButtonText = arguments.getString(OK_BUTTON);
            mCancelButtonText = arguments.getString(CANCEL_BUTTON);
            mEditHintText = arguments.getString(EDIT_HINT_TAG);
            mIsEmptyHintText = arguments.getString(IS_EMPTY_HINT);
        }
        titleContent.setText(mTitle);
        if (mOldName != null) {
            // Prefills the trimmed old name and places the cursor after it.
            msgContent.setText(mOldName.trim());
            msgContent.setSelection(msgContent.getText().toString().trim().length());
        }
        // Built-in button labels are used when the caller passes null or empty text.
        if (TextUtils.isEmpty(mOkButtonText)) {
            okView.setText("确认");
        } else {
            okView.setText(mOkButtonText);
        }
        if (TextUtils.isEmpty(mCancelButtonText)) {
            cancelView.setText("取消");
        } else {
            cancelView.setText(mCancelButtonText);
        }
        if (!TextUtils.isEmpty(mEditHintText)) {
            msgContent.setHint(mEditHintText);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment instance is retained across configuration changes, so fields such as the
        // listeners survive while the view is rebuilt.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // Only four strings are restored; button texts are read solely from the arguments in
        // onActivityCreated.
        if (savedInstanceState != null) {
            String title = savedInstanceState.getString(TITLE_TAG);
            String content = savedInstanceState.getString(CONTENT_TAG);
            String hint = savedInstanceState.getString(EDIT_HINT_TAG);
            String isEmptyHint = savedInstanceState.getString(IS_EMPTY_HINT);
            mTitle = title;
            mOldName = content;
            mEditHintText = hint;
            mIsEmptyHintText = isEmptyHint;

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Button texts are not saved here; they come back only from the arguments.
            outState.putString(TITLE_TAG, mTitle);
            outState.putString(CONTENT_TAG, mOldName);
            outState.putString(EDIT_HINT_TAG, mEditHintText);
            outState.putString(IS_EMPTY_HINT, mIsEmptyHintText);
        }
    }

    @Override
    public void onDestroyView() {
        // Writes title and old name back into the arguments so the next onActivityCreated reads
        // the same values.
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putString(TITLE_TAG, mTitle);
            arguments.putString(CONTENT_TAG, mOldName);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A failure while hiding the keyboard is only logged, so it cannot stop the dismissal.
        try {
            hideSoftInput();
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        super.onDismiss(dialog);
        // The flag is cleared after the framework's dismiss handling, and the dismiss listener is
        // notified last.
        isDialogShow = false;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * 点击OK按钮监听
     */
    public interface OkClickListener {
        /**
         * Receives the trimmed name, already checked to be non-empty and different from the old
         * name.
         */
        void onOkClicked(String content);
    }

    /**
     * 点击取消按钮监听
     */
    public interface CancelClickedListener {
        void onCancelClicked();
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Sets both the EditText's width in ems and the weighted cap used by the text watcher; called
     * before the view exists, only the cap is stored.
     */
    public void setEtMaxLength(int maxlength) {
        if (null != msgContent) {
            msgContent.setMaxEms(maxlength);
        }
        maxLength = maxlength;
    }

    /**
     * Lets the caller show its own message in the tip line; ignored until the view has been found.
     */
    public void setFailText(String text) {
        if (tips != null) {
            tips.setVisibility(View.VISIBLE);
            tips.setText(text);
        }

    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setOkClickListener(OkClickListener listener) {
        this.listener = listener;
    }

    public void setCancelClickedListener(CancelClickedListener listener) {
        this.cancelClickedListener = listener;
    }

    /**
     * Builds the bundle read in onActivityCreated: content is the old name, hint the placeholder,
     * isEmptyHint the empty-name message, ok and cancel the button labels.
     */
    public Bundle getArgumentsBundle(String title, String content, String hint, String isEmptyHint, String ok, String cancel) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, title);
        bundle.putString(CONTENT_TAG, content);
        bundle.putString(EDIT_HINT_TAG, hint);
        bundle.putString(IS_EMPTY_HINT, isEmptyHint);
        bundle.putString(OK_BUTTON, ok);
        bundle.putString(CANCEL_BUTTON, cancel);
        return bundle;
    }
}
