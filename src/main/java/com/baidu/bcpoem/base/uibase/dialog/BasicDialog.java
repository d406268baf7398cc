/*
 * Dialog fragment that shows one of three layouts, chosen by an int type stored in its argument
 * bundle along with the title, second title, content, tag and button texts. Callers build the
 * bundle with getArgumentsBundle and set listeners and display flags before showing.
 * onActivityCreated reads the arguments, configures the views for the type and wires the click
 * handlers. Each button dismisses the dialog first, then calls the listener, then the overridable
 * hook. Title, content, tag and the cancel flag are copied into both the arguments and the saved
 * state so they survive view recreation.
 */
package com.baidu.bcpoem.base.uibase.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

public class BasicDialog extends BaseDialog {
    /**
     * Layout with an ok button, an optional cancel button and a second title.
     */
    public static final int REQUEST_TYPE = 11;
    /**
     * Like REQUEST_TYPE, but tapping the second title copies its text to the clipboard.
     */
    public static final int REQUEST_WITH_COPY_TYPE = 12;
    /**
     * Static, so every instance shares it: only setDialogShow sets it, and dismiss and onDismiss
     * reset it to false.
     */
    public static boolean dialogShow;
    /**
     * Bundle keys shared by getArgumentsBundle, onActivityCreated, onCreate, onSaveInstanceState
     * and onDestroyView.
     */
    public final String titleTag = "title";
    public final String contentTag = "content";
    public final String tag = "tag";
    public final String okButton = "OK_BUTTON";
    public final String cancelButton = "CANCEL_BUTTON";
    public final String secondTitle = "SECOND_TITLE";
    public final String isCancelable = "IS_CANCELABLE";
    public final String type = "type";
    /**
     * Type value for the layout with a single jump button and a tappable content bar.
     */
    public final int padPlayType = 10;
    @BindView(R.id.dialog_title)
    public TextView mTitleContent;
    @BindView(R.id.second_title)
    public TextView mSecondTitleContent;
    @BindView(R.id.content)
    public TextView mCheckShowText;
    @BindView(R.id.check_show_bar)
    public LinearLayout mCheckShowBar;
    @BindView(R.id.button_layout)
    public LinearLayout mButtonLayout;
    @BindView(R.id.ok)
    public TextView mOkView;
    @BindView(R.id.cancel_layout)
    public RelativeLayout mCancelLayout;
    @BindView(R.id.cancel)
    public TextView mCancelView;
    @BindView(R.id.divider1)
    public ImageView mDivider1;
    @BindView(R.id.divider2)
    public ImageView mDivider2;
    @BindView(R.id.jump_layout)
    public RelativeLayout mJumpLayout;
    @BindView(R.id.jump)
    public TextView mJumpTextView;
    public DismissListener dismisslistener;
    /**
     * Saved and restored under the key "isCancel".
     */
    public boolean mCheckEnabled = true;
    /**
     * When false, the second title gets left gravity; in the REQUEST_TYPE layout it also becomes
     * scrollable.
     */
    public boolean isCenter = true;
    public OkClickListener listener;
    public CancelClickedListener cancelClickedListener;
    public String mTitle;
    public String mContent;
    public String mTag;
    public String mOkButtonText;
    public String mCancelButtonText;
    public int mType;
    public String mSecondTitle;
    public ClipData myClip;
    public android.content.ClipboardManager myClipboard;
    public boolean isTitleBold = false;

    public static void setDialogShow(boolean dialogShow) {
        BasicDialog.dialogShow = dialogShow;
    }


    public Bundle getArgumentsBundle(int type, String title, String secondTitle,
                                     String content, String tag, String okButton, String cancelButton) {

        // Packs every display value under the key fields, for the caller to set as this dialog's
        // arguments. A null string is stored as null and later hides the matching view in some
        // layouts.
        Bundle bundle = new Bundle();

        bundle.putString(titleTag, title);
        bundle.putInt(this.type, type);
        bundle.putString(contentTag, content);
        bundle.putString(this.tag, tag);
        bundle.putString(this.okButton, okButton);
        bundle.putString(this.cancelButton, cancelButton);
        bundle.putString(this.secondTitle, secondTitle);
        return bundle;
    }

    @Override
    public void dismiss() {
        // Clears the shared flag before the base dismissal. The click handlers call
        // getDialog().dismiss(), which bypasses this method, so onDismiss clears the flag too.
        dialogShow = false;
        super.dismiss();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.base_dialog;
    }

    @Override
    public void initBefore() {
        // requestWindowFeature only takes effect before the dialog's content is added. Color 0
        // makes the window background transparent, and the width is set to wrap content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
    }
    @Override
    public void inflateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    }

    public boolean isDialogShow() {
        return dialogShow;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read here, after onCreate, so whenever arguments exist they override the
        // values onCreate restored; onDestroyView keeps the arguments current for this reason.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(titleTag);
            mContent = bundle.getString(contentTag);
            mTag = bundle.getString(tag);
            mOkButtonText = bundle.getString(okButton);
            mCancelButtonText = bundle.getString(cancelButton);
            // A missing type reads as 0, which falls to the default branch: only the title text is
            // set, and the views keep their layout visibility.
            mType = bundle.getInt(type);
            mSecondTitle = bundle.getString(secondTitle);
        }

        switch (mType) {
            // Shows the content in the check bar, replaces the normal buttons with the jump button
            // and hides the second title.
            case padPlayType:
                mCheckShowText.setText(mContent);
                mCheckShowBar.setVisibility(View.VISIBLE);
                mButtonLayout.setVisibility(View.GONE);
                mJumpLayout.setVisibility(View.VISIBLE);
                mJumpTextView.setText(mOkButtonText);
                mDivider1.setVisibility(View.VISIBLE);
                if (!isCenter) {
                    mSecondTitleContent.setGravity(Gravity.LEFT);
                }
                mSecondTitleContent.setVisibility(View.GONE);
                mDivider2.setVisibility(View.VISIBLE);
                mJumpLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guards against double taps, then dismisses, notifies the listener and
                        // finally calls the subclass hook.
                        if (ClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        if (getDialog() != null) {
                            getDialog().dismiss();
                        }
                        if (listener != null) {
                            listener.onOkClicked();
                        }
                        onOkClicked();
                    }
                });
                mCheckShowBar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ClickUtil.isFastDoubleClick()) {
                            return;
                        }
                        // Stores true under "dialog" plus the tag: tag "a" gives the key
                        // "dialoga", and a null tag gives "dialognull".
                        SPUtils.put(getActivity(), "dialog"
                                + mTag, true);
                        if (getDialog() != null) {
                            getDialog().dismiss();
                        }
                    }
                });
                break;
            case REQUEST_TYPE:
                mCheckShowBar.setVisibility(View.GONE);
                mButtonLayout.setVisibility(View.VISIBLE);
                mJumpLayout.setVisibility(View.GONE);
                mOkView.setText(mOkButtonText);
                // A null cancel text hides the cancel button and leaves only ok.
                if (mCancelButtonText == null) {
                    mCancelLayout.setVisibility(View.GONE);
                } else {
                    mCancelLayout.setVisibility(View.VISIBLE);
                    mCancelView.setText(mCancelButtonText);
                }
                mDivider1.setVisibility(View.GONE);
                if (mSecondTitle != null) {
                    if (!isCenter) {
                        mSecondTitleContent.setGravity(Gravity.LEFT);
                        // Lets long left-aligned text scroll inside the second-title view.
                        mSecondTitleContent.setMovementMethod(ScrollingMovementMethod.getInstance());
                    }
                    mSecondTitleContent.setText(mSecondTitle);
                    mSecondTitleContent.setVisibility(View.VISIBLE);
                } else {
                    mSecondTitleContent.setVisibility(View.GONE);
                }
                mDivider2.setVisibility(View.GONE);
                break;
            case REQUEST_WITH_COPY_TYPE:
                mButtonLayout.setVisibility(View.VISIBLE);
                mJumpLayout.setVisibility(View.GONE);
                mDivider1.setVisibility(View.GONE);
                mDivider2.setVisibility(View.GONE);
                if (!isCenter) {
                    mSecondTitleContent.setGravity(Gravity.LEFT);
                }
                mOkView.setText(mOkButtonText);
                mCancelView.setText(mCancelButtonText);
                // A null second title hides the view, so there is nothing to copy; otherwise a tap
                // copies the text currently shown.
                if (mSecondTitle != null) {
                    mSecondTitleContent.setText(mSecondTitle);
                    mSecondTitleContent.setVisibility(View.VISIBLE);
                    mSecondTitleContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (ClickUtil.isFastDoubleClick()) {
                                return;
                            }
                            // Copies the shown text under the label "text"; the toast appears even
                            // when no clipboard service is returned.
                            myClip = ClipData.newPlainText("text", mSecondTitleContent.getText());
                            myClipboard = (android.content.ClipboardManager) mActivity.getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            if (myClipboard != null) {
                                myClipboard.setPrimaryClip(myClip);
                            }
                            ToastHelper.show("已复制到剪贴板");
                        }
                    });
                } else {
                    mSecondTitleContent.setVisibility(View.GONE);
                }
                // Only this type shows or hides content and title by null; the other types leave
                // the title at its layout visibility.
                if (mContent != null) {
                    mCheckShowText.setText(mContent);
                    mCheckShowBar.setVisibility(View.VISIBLE);
                } else {
                    mCheckShowBar.setVisibility(View.GONE);
                }
                if (mTitle != null) {
                    mTitleContent.setVisibility(View.VISIBLE);
                } else {
                    mTitleContent.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // Applied after the switch for every type, including the default.
        mTitleContent.setText(mTitle);
        //控制title粗体显示与否
        if (isTitleBold) {
            mTitleContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance is retained across configuration changes, so fields such as listeners stay
        // with it; this is set before super.onCreate.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // Restores values written by onSaveInstanceState; "isCancel" defaults to true when absent.
        if (savedInstanceState != null) {
            mCheckEnabled = savedInstanceState.getBoolean("isCancel", true);
            mContent = savedInstanceState.getString(contentTag);
            mTitle = savedInstanceState.getString(titleTag);
            mTag = savedInstanceState.getString(tag);
        }
    }

    @Override
    public void onDestroyView() {
        // Writes the current values back into the arguments, because onActivityCreated reads the
        // arguments when the view is rebuilt.
        Bundle arg = getArguments();
        if (arg != null) {
            arg.putBoolean("isCancel", mCheckEnabled);
            arg.putString(titleTag, mTitle);
            arg.putString(contentTag, mContent);
            arg.putString(tag, mTag);
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The base DialogFragment calls this on every close, including getDialog().dismiss() from
        // the click handlers, so the shared flag is cleared and the dismiss listener runs however
        // the dialog closes.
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
            outState.putBoolean("isCancel", mCheckEnabled);
            outState.putString(titleTag, mTitle);
            outState.putString(contentTag, mContent);
            outState.putString(tag, mTag);
        }
    }

    /**
     * Handles ok and cancel for the REQUEST_TYPE and REQUEST_WITH_COPY_TYPE layouts. Each path
     * dismisses first, then calls the listener if one is set, then the overridable hook.
     */
    @OnClick({R.id.cancel, R.id.ok})
    public void onViewClicked(View view) {
        if (ClickUtil.isFastDoubleClick()) return;
        int id = view.getId();
        if (id == R.id.cancel) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (cancelClickedListener != null) {
                cancelClickedListener.onCancelClicked();
            }
            onCancelClicked();
        } else if (id == R.id.ok) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (listener != null) {
                listener.onOkClicked();
            }
            onOkClicked();
        }
    }

    @Override
    public void requestComplete() {
        // Closes through dismiss so the shared flag is cleared.
        dismiss();
    }

    public void setCancelClickedListener(CancelClickedListener cancelClickedListener) {
        this.cancelClickedListener = cancelClickedListener;
    }

    public void setCancelEnabled(boolean enabled) {
        mCheckEnabled = enabled;
    }

    public void setDismissListener(DismissListener dismisslistener) {
        this.dismisslistener = dismisslistener;
    }

    public void setOkClickListener(OkClickListener listener) {
        this.listener = listener;
    }

    /**
     * Must be set before onActivityCreated, the only place isCenter is read.
     */
    public void setSecondTitleGravityCenterOrNot(boolean set) {
        isCenter = set;
    }

    /**
     * 控制title粗体显示与否
     *
     * @param isBold true, title is bold
     */
    public void setTitleBold(boolean isBold) {
        // Must be set before onActivityCreated, the only place this flag is read.
        isTitleBold = isBold;
    }

    /**
     * Overridable hooks run after the matching listener; empty here.
     */
    public void onCancelClicked() {
    }

    public void onOkClicked() {
    }

    public interface CancelClickedListener {
        void onCancelClicked();
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface OkClickListener {
        void onOkClicked();
    }

}
