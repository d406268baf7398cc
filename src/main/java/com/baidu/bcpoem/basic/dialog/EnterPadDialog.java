/*
 * A centred prompt dialog showing a title, an optional message, an OK label and a "don't show
 * again" checkbox tied to a caller-supplied tag. Arguments built by getArgumentsBundle are read
 * into fields in onActivityCreated and written back in onDestroyView and onSaveInstanceState, then
 * restored in onCreate. Pressing OK with the box checked stores a flag in shared preferences under
 * a key made from the tag, after the dialog is dismissed and the listener is called. A static flag
 * is cleared on dismissal.
 */
package com.baidu.bcpoem.basic.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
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
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

public class EnterPadDialog  extends BaseDialog {
    /**
     * Static and shared by every instance; onDismiss resets it to false.
     */
    public static boolean dialogShow = false;

    public static boolean isDialogShow() {
        return dialogShow;
    }

    public interface OkClickListener {
        void onOkClicked();
    }

    public OkClickListener listener;

    public interface CancelClickedListener {
        void onCancelClicked();
    }

    public CancelClickedListener cancelClickedListener;

    public interface DismissListener {
        void onDismiss();
    }

    public DismissListener dismisslistener;

    // argmuments
    public static final String TITLE_TAG = "title";
    public static final String CONTENT_TAG = "content";
    public static final String OK_TEXT = "ok_text";
    public static final String TAG = "tag";
    /**
     * Restored from the key "isCancel"; when false, inflateView hides the checkbox row.
     */
    public boolean mCheckEnabled = true;
    public String mTitle;
    public String mContent;
    public String mTag;
    public String mOkText;

    /**
     * The key argument becomes mTag, which later forms the preference key written when OK is
     * pressed with the box checked.
     */
    public Bundle getArgumentsBundle(String title, String content, String okText, String key) {
        Bundle args = new Bundle();
        args.putString(TITLE_TAG, title);
        args.putString(CONTENT_TAG, content);
        args.putString(OK_TEXT, okText);
        args.putString(TAG, key);
        return args;
    }

    @BindView(R.id.title_content)
    public TextView mTitleContent;
    @BindView(R.id.content)
    public TextView mContentView;
    @BindView(R.id.check_box)
    public CheckBox mCheckBox;
    @BindView(R.id.check_show_bar)
    public LinearLayout mCheckShowBar;
    @BindView(R.id.cancel)
    public TextView mCancelView;
    @BindView(R.id.ok)
    public TextView mOkView;

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_enter_pad;
    }

    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getDialog().getWindow();
        if (null != win) {
            win.setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }
        // Wrap-content width here is later replaced by the explicit width set in setWindow.
        android.view.WindowManager.LayoutParams layoutuParams = getDialog().getWindow().getAttributes();
        layoutuParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutuParams);
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (!mCheckEnabled) {
            mCheckShowBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            mTitle = args.getString(TITLE_TAG);
            mContent = args.getString(CONTENT_TAG);
            mOkText = args.getString(OK_TEXT);
            mTag = args.getString(TAG);
        }
        mTitleContent.setText(mTitle);
        mContentView.setText(mContent);
        // Only null hides the message; an empty string keeps the view visible but blank.
        if (mContent == null) {
            mContentView.setVisibility(View.GONE);
        } else {
            mContentView.setVisibility(View.VISIBLE);
            mContentView.setText(mContent);
        }
        mOkView.setText(mOkText);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The keys match those written in onSaveInstanceState, since the tag constants equal
            // "content", "ok_text", "title" and "tag".
            mCheckEnabled = savedInstanceState.getBoolean("isCancel", true);
            mContent = savedInstanceState.getString("content");
            mOkText = savedInstanceState.getString("ok_text");
            mTitle = savedInstanceState.getString("title");
            mTag = savedInstanceState.getString("tag");
        }
    }

    @Override
    public void onDestroyView() {
        // Writing the fields back into the arguments lets onActivityCreated restore the same texts
        // and tag when the view is rebuilt.
        Bundle args = getArguments();
        if (args != null) {
            args.putBoolean("isCancel", mCheckEnabled);
            args.putString(TITLE_TAG, mTitle);
            args.putString(CONTENT_TAG, mContent);
            args.putString(OK_TEXT, mOkText);
            args.putString(TAG, mTag);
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
            outState.putBoolean("isCancel", mCheckEnabled);
            outState.putString(TITLE_TAG, mTitle);
            outState.putString(CONTENT_TAG, mContent);
            outState.putString(OK_TEXT, mOkText);
            outState.putString(TAG, mTag);
        }
    }

    public void setCancelClickedListener(CancelClickedListener cancelClickedListener) {
        this.cancelClickedListener = cancelClickedListener;
    }

    public void setDismissListener(DismissListener dismisslistener) {
        this.dismisslistener = dismisslistener;
    }

    public void onCancelClicked() {

    }

    public void onOkClicked() {

    }

    @OnClick({R.id.check_show_bar, R.id.cancel, R.id.ok})
    public void onViewClicked(View view) {
        // The repeat-tap guard covers all three views, so a fast second tap on the checkbox row is
        // ignored too.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.check_show_bar) {
            // Tapping anywhere on the row flips the checkbox, not just the box itself.
            if (mCheckBox.isChecked()) {
                mCheckBox.setChecked(false);
            } else {
                mCheckBox.setChecked(true);
            }
        } else if (id == R.id.cancel) {
            // Both buttons dismiss before notifying, so listeners run after the dialog is already
            // closing.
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
            // Remember "don't show again" for this dialog tag
            if (mCheckBox.isChecked()) {
                // Example: tag "vip" writes TRUE under "dialogvip"; a null tag gives "dialognull"
                // by string concatenation.
                CCSPUtil.put(SingletonHolder.application, "dialog" + mTag, Boolean.TRUE);
            }
            onOkClicked();
        }
    }

    public void setOkClickListener(OkClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void setWindow() {
        super.setWindow();
        // When no activity is attached the metrics are left unfilled before being used for the
        // width.
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        Window win = getDialog().getWindow();
        if (null != win) {
            // Width is 70% of the screen, e.g. 1080 px wide gives 1080 − 324 = 756 px, while the
            // current height is kept.
            win.setLayout(dm.widthPixels - (int) (dm.widthPixels * 0.3f), getDialog().getWindow().getAttributes().height);
        }
    }
}
