/*
 * A number-picker dialog for choosing a purchase quantity between 1 and a maximum. Callers pass
 * the title, default count, maximum and button texts as arguments, and onActivityCreated fills the
 * views from them. The minus and plus buttons and a text watcher keep the input within range. OK
 * dismisses the dialog, then reports the entered number, or the default when the field is empty,
 * to OkClickedListener. The arguments bundle is also where the fields are written back when the
 * view is torn down, and a static flag records whether any instance is showing.
 */
package com.baidu.bcpoem.core.transaction.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

import java.util.Timer;
import java.util.TimerTask;

public class PurchaseNewNumDialog extends BaseDialog {
    public static final String TITLE_TAG = "title";
    /**
     * Static, so all instances share it. This class only clears it, in dismiss and onDismiss, and
     * callers set it through setDialogShow.
     */
    public static boolean dialogIsShow = false;
    //默认数量
    public int mDefaultNum;
    //最大数量
    public int maxNum;
    public static final String NUM_TAG = "num";
    public static final String MAX_NUM_TAG = "maxNum";
    public static final String OK_BUTTON = "OK_BUTTON";
    public static final String CANCEL_BUTTON = "CANCEL_BUTTON";
    public String mTitle;
    public boolean mCheckEnabled = true;

    public OnCancelClickedListener cancelClickedListener;
    public OkClickedListener listener;
    public OnDismissListener dismissListener;
    //确定按钮内容
    public String mOkButtonText;
    //取消按钮内容
    public String mCancelButtonText;
    public boolean isCenter = true;
    @BindView(R.id.title_content)
    public TextView titleContent;
    @BindView(R.id.et_input)
    public EditText etInput;
    @BindView(R.id.cancel)
    public TextView cancelView;
    @BindView(R.id.ok)
    public TextView okView;

    public static boolean isDialogIsShow() {
        return dialogIsShow;
    }

    public static void setDialogShow(boolean dialogIsShow) {
        PurchaseNewNumDialog.dialogIsShow = dialogIsShow;
    }

    @Override
    public void dismiss() {
        dialogIsShow = false;
        super.dismiss();
    }

    /**
     * Builds the arguments under the same keys that onActivityCreated reads back through
     * getArguments.
     */
    public Bundle getArgumentsBundle(String title, int num, int maxNum, String ok, String cancel) {
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, title);
        bundle.putInt(NUM_TAG, num);
        bundle.putInt(MAX_NUM_TAG, maxNum);
        bundle.putString(OK_BUTTON, ok);
        bundle.putString(CANCEL_BUTTON, cancel);
        return bundle;
    }

    @Override
    public void initBefore() {
        // Window setup runs before the content is shown: no title bar, a transparent background
        // and a width that wraps the content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(lp);
        }

    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.transaction_dialog_purchase_new_num;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is allowed while typing, and the clamp only runs on a number.
                if (s.length() == 0) {
                    return;
                }
                int num = Integer.valueOf(s.toString());
                // Values above maxNum are replaced with maxNum and the cursor is moved to the end,
                // so with maxNum 50, typing 75 becomes 50. setText fires this watcher again, but
                // 50 is not above 50, so it stops there.
                if (num > maxNum) {
                    etInput.setText(String.valueOf(maxNum));
                    etInput.setSelection(etInput.getText().length());
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the fields keep their defaults: a null title and texts, and 0 for both
        // counts.
        if (arguments != null) {
            mTitle = arguments.getString(TITLE_TAG);
            mDefaultNum = arguments.getInt(NUM_TAG);
            maxNum = arguments.getInt(MAX_NUM_TAG);
            mOkButtonText = arguments.getString(OK_BUTTON);
            mCancelButtonText = arguments.getString(CANCEL_BUTTON);
        }
        titleContent.setText(mTitle);
        // Empty or null button texts fall back to the default labels.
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
        // A default below 1 shows 1, the smallest quantity the buttons allow. For example, a
        // default of 0 displays 1 while mDefaultNum itself stays 0.
        if (mDefaultNum < 1) {
            etInput.setText("1");
        } else {

            etInput.setText(mDefaultNum + "");
            etInput.setSelection(etInput.getText().length());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps the fragment instance across configuration changes, so the fields and listeners
        // survive and only the view is rebuilt.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // Only the title is read from saved state here, and the other values come from the
        // arguments in onActivityCreated.
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString(TITLE_TAG);
        }
    }

    @Override
    public void onDestroyView() {
        // Writes the fields back into the arguments before the view goes, so a rebuilt view shows
        // the same values. mDefaultNum is the original default, not the number currently typed.
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.putString(TITLE_TAG, mTitle);
            arguments.putInt(NUM_TAG, mDefaultNum);
            arguments.putInt(MAX_NUM_TAG, maxNum);
            arguments.putString(OK_BUTTON, mOkButtonText);
            arguments.putString(CANCEL_BUTTON, mCancelButtonText);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the static flag, then notifies the optional dismiss listener.
        super.onDismiss(dialog);
        dialogIsShow = false;
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString(TITLE_TAG, mTitle);
            outState.putInt(NUM_TAG, mDefaultNum);
            outState.putInt(MAX_NUM_TAG, maxNum);
            outState.putString(OK_BUTTON, mOkButtonText);
            outState.putString(CANCEL_BUTTON, mCancelButtonText);
        }
    }

    @OnClick({R.id.cancel, R.id.ok, R.id.iv_minus, R.id.iv_plus})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Both buttons ignore a fast repeat click and dismiss before notifying their listener.
        if (id == R.id.cancel) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (cancelClickedListener != null) {
                cancelClickedListener.onCancelClicked();
            }
        } else if (id == R.id.ok) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (listener != null && etInput != null) {
                int num = 0;
                // An empty field reports mDefaultNum instead of parsing, so a default of 0 with an
                // empty field reports 0.
                if (etInput.getText().toString().equals("")) {
                    listener.onOkClicked(mDefaultNum);
                } else {
                    num = Integer.valueOf(etInput.getText().toString());
                    listener.onOkClicked(num);
                }
            }
        } else if (id == R.id.iv_minus) {
            if (etInput == null) {
                return;
            }
            etInput.clearFocus();
            // Minus never goes below 1, and an empty field becomes 1. For example, 3 becomes 2 and
            // 1 stays 1.
            if (etInput.getText().toString().equals("")) {
                etInput.setText(1 + "");
            } else {
                int num = Integer.valueOf(etInput.getText().toString());
                num--;
                //当大于1时，自减
                if (num >= 1) {
                    etInput.setText(num + "");
                } else {
                    etInput.setText("1");
                }
            }
            etInput.setSelection(etInput.getText().length());
        } else if (id == R.id.iv_plus) {
            if (etInput == null) {
                return;
            }
            etInput.clearFocus();
            // Plus stops at maxNum, and an empty field becomes 1. With maxNum 5, 4 becomes 5 and 5
            // stays 5.
            if (etInput.getText().toString().equals("")) {
                etInput.setText(1 + "");
            } else {
                int num = Integer.valueOf(etInput.getText().toString());
                num++;
                //当小于最大时，自加
                if (num <= maxNum) {
                    etInput.setText(num + "");
                } else {
                    etInput.setText(maxNum + "");
                }
            }
            etInput.setSelection(etInput.getText().length());
        }
    }

    public void setOkClickedListener(OkClickedListener listener) {
        this.listener = listener;
    }

    public void setOnCancelClickedListener(OnCancelClickedListener cancelClickedListener) {
        this.cancelClickedListener = cancelClickedListener;
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Dismisses only while the dialog is attached to an activity.
     */
    @Override
    public void requestComplete() {
        if (getActivity() != null) {
            dismiss();
        }
    }

    /**
     * Focus is requested at once, but the keyboard is shown 1100 ms later from a Timer task on the
     * timer's own thread. The task cancels the timer so its thread ends after this single run, and
     * it checks etInput again before using it.
     */
    public void showSoftInput() {
        if (etInput == null) {
            return;
        }
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        etInput.requestFocus();
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                timer.cancel();
                if (etInput == null) {
                    return;
                }
                InputMethodManager inputManager = (InputMethodManager) etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(etInput, 0);
            }
        }, 1100);
    }

    public interface OnCancelClickedListener {
        void onCancelClicked();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OkClickedListener {
        /**
         * Receives the chosen quantity, or the default when the input was empty.
         */
        void onOkClicked(int packageValue);
    }
}
