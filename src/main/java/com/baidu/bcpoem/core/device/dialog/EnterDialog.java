/*
 * Shows a confirmation dialog with a title, an optional body, OK and cancel buttons, and a
 * checkbox row for not showing the prompt again. Callers pass texts through getArgumentsBundle.
 * onActivityCreated copies them into fields and fills the bound views. onSaveInstanceState,
 * onCreate and onDestroyView keep those fields and the arguments in step, so the same texts return
 * after the view or fragment is rebuilt. Pressing OK with the box ticked stores a preference keyed
 * by the tag, while cancel only reports the box state to its listener. A static flag shared by all
 * instances is cleared on every dismiss.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

public class EnterDialog extends BaseDialog {
    public static final String TITLE_TAG = "title";
    public static final String CONTENT_TAG = "content";
    public static final String OK_TEXT = "ok_text";
    public static final String TAG = "tag";
    @BindView(R.id.title_content)
    public TextView titleContent;
    @BindView(R.id.check_box)
    public CheckBox checkBox;
    @BindView(R.id.tv_check_hint)
    public TextView tvCheckHint;
    @BindView(R.id.check_show_bar)
    public LinearLayout checkShowBar;
    @BindView(R.id.tv_cancel)
    public TextView cancelView;
    @BindView(R.id.tv_ok)
    public TextView okView;
    @BindView(R.id.content)
    public TextView tvContent;

    /**
     * Shared by every instance, so it does not count dialogs. setsDialogisShow is the only code
     * here that sets it, and onDismiss resets it to false, so it reflects the last instance shown
     * or dismissed.
     */
    public static boolean sDialogisShow = false;
    /**
     * When false, onActivityCreated hides the checkbox row. The flag travels through saved state
     * and the arguments under the "isCancel" key, and getArgumentsBundle never sets it.
     */
    public boolean mCheckEnabled = true;
    public String mContent;
    public String mOkText;
    public String mTitle;
    public OnCancelClickedListener cancelClickedListener;
    public OkClickeListener listener;
    public OnDismissListener dismisslistener;
    public String mTag;

    public static boolean issDialogisShow() {
        return sDialogisShow;
    }

    public static void setsDialogisShow(boolean sDialogisShow) {
        Rlog.d("enterDialog", "setDialogisShow():" + sDialogisShow);

        EnterDialog.sDialogisShow = sDialogisShow;
    }

    @Override
    public void initBefore() {
        Rlog.d("enterDialog", "inflateView");
        // requestWindowFeature only takes effect if it is called before the dialog's content view
        // is set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // A transparent window background means only the layout's own background shows, not
            // the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_enter_pad;
    }

    /**
     * The bundle is only read back if it is set as this fragment's arguments, because
     * onActivityCreated reads getArguments(). A null parameter later shows as empty text in its
     * view.
     */
    public Bundle getArgumentsBundle(String titleContent, String contentTitle, String okText, String tag) {
        Rlog.d("enterDialog", "getArgumentsBundle");
        Bundle bundle = new Bundle();
        bundle.putString(TITLE_TAG, titleContent);
        bundle.putString(CONTENT_TAG, contentTitle);
        bundle.putString(OK_TEXT, okText);
        bundle.putString(TAG, tag);
        Rlog.d("enterDialog", "getArgumentsBundle1");
        return bundle;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stay non-cancelable for a short moment after the dialog is shown
        if (isCancelable()) {
            setCancelable(false);
            titleContent.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setCancelable(true);
                }
            }, 300);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments override whatever onCreate restored from saved state. A key missing from a
        // present bundle yields null and clears the matching field.
        if (bundle != null) {
            mTitle = bundle.getString(TITLE_TAG);
            mContent = bundle.getString(CONTENT_TAG);
            mOkText = bundle.getString(OK_TEXT);
            mTag = bundle.getString(TAG);
        }
        titleContent.setText(mTitle);
        tvContent.setText(mContent);
        // Null or empty content hides the body view completely instead of leaving a blank gap.
        if (TextUtils.isEmpty(mContent)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(mContent);
        }
        // The NO_WIFI tag gets its own checkbox hint text. Every other tag shares the default
        // hint.
        if ("NO_WIFI".equals(mTag)) {
            tvCheckHint.setText("3天内，不再显示该提示");
            cancelView.setText("取消");
        } else {
            tvCheckHint.setText("不再显示该提示");
            cancelView.setText("取消");
        }
        // The row is only ever hidden here, never shown, so a true flag relies on the row's
        // visibility in the layout.
        if (!mCheckEnabled) {
            checkShowBar.setVisibility(View.GONE);
        }
        okView.setText(mOkText);
        Rlog.d("enterDialog", "onActivityCreated");
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        Rlog.d("enterDialog", "onAttachFragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Rlog.d("enterDialog", "onCreate");
        // Retaining the instance keeps the listener fields across configuration changes, since no
        // listener is written to any bundle.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
        // These restored values survive only when there are no arguments, because
        // onActivityCreated overwrites them from the arguments otherwise.
        if (savedInstanceState != null) {
            mCheckEnabled = savedInstanceState.getBoolean("isCancel", true);
            mContent = savedInstanceState.getString(CONTENT_TAG);
            mOkText = savedInstanceState.getString(OK_TEXT);
            mTitle = savedInstanceState.getString(TITLE_TAG);
            mTag = savedInstanceState.getString(TAG);

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (null != outState) {
            // "isCancel" holds mCheckEnabled, the checkbox-row flag, and says nothing about
            // whether the dialog can be cancelled.
            outState.putBoolean("isCancel", mCheckEnabled);
            outState.putString(TITLE_TAG, mTitle);
            outState.putString(CONTENT_TAG, mContent);
            outState.putString(OK_TEXT, mOkText);
            outState.putString(TAG, mTag);

        }

    }

    @Override
    public void onDestroyView() {

        // Writing the current fields back into the arguments means a view rebuilt on the retained
        // instance rereads these values in onActivityCreated, not the ones first passed in.
        final Bundle args = getArguments();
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
    public void setWindow() {
        super.setWindow();
        Rlog.d("enterDialog", "setWindow");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            Rlog.d("enterDialog", "setWindow1");
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            // Width is the screen width minus 64 dp. For example, on a 1080 px screen where 64 dp
            // converts to 192 px, the window is 888 px wide. Height keeps the window's current
            // value.
            window.setLayout(displayMetrics.widthPixels - DpToPxUtil.dip2px(SingletonHolder.application, 64), getDialog().getWindow().getAttributes().height);
            Rlog.d("enterDialog", "setWindow2");

        }
        Rlog.d("enterDialog", "setWindow3");


    }

    @OnClick({R.id.check_show_bar, R.id.tv_cancel, R.id.tv_ok})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // A tap anywhere on the row flips the box, so the user does not have to hit the small
        // checkbox itself.
        if (viewId == R.id.check_show_bar) {
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }
        } else if (viewId == R.id.tv_cancel) {
            // Rapid repeated taps, as judged by ClickUtil, are ignored before anything is
            // dismissed or reported.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            // The dialog is dismissed before the listener runs. Cancel never writes the
            // suppression preference; it only passes on the box state.
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (cancelClickedListener != null) {
                cancelClickedListener.onCancelClicked(checkBox.isChecked());
            }
        } else if (viewId == R.id.tv_ok) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            // The OK listener runs before the preference is written and before dismissal.
            if (listener != null) {
                listener.onOkClicked();
            }
            if (checkBox.isChecked()) {
                // The key is "dialog" plus the tag, so the tag NO_WIFI gives "dialogNO_WIFI". A
                // null tag gives "dialognull", because StringBuilder appends null as that text.
                CCSPUtil.put(SingletonHolder.application, new StringBuilder().append("dialog").append(mTag).toString(), true);
                if ("NO_WIFI".equals(mTag)) {
                    // For NO_WIFI it also stores a config value of 1 and the current epoch time in
                    // milliseconds under separate keys.
                    CCSPUtil.put(SingletonHolder.application, "no_wifi_net_tip_dialog_config", 1);
                    CCSPUtil.put(SingletonHolder.application, "no_wifi_net_tip_start_time", System.currentTimeMillis());
                }
            }
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }

    public void setOkClickeListener(OkClickeListener listener) {
        this.listener = listener;
    }

    public void setonCancelClickedListener(OnCancelClickedListener listener) {
        this.cancelClickedListener = listener;
    }

    public void setonDismissListener(OnDismissListener listener) {
        this.dismisslistener = listener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The reset runs on every dismissal, whether from OK, cancel or the system, and before the
        // dismiss listener is called.
        sDialogisShow = false;
        if (dismisslistener != null) {
            dismisslistener.onDismiss();
        }
    }

    public interface OkClickeListener {
        void onOkClicked();
    }

    public interface OnCancelClickedListener {
        /**
         * isChecked is the checkbox state at the moment cancel was tapped.
         */
        void onCancelClicked(boolean isChecked);
    }

    public interface OnDismissListener {
        void onDismiss();
    }

}
