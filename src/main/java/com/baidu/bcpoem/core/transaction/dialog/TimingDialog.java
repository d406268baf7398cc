/*
 * Dialog that takes a typed code, offers an obtain button, and reports cancel, ok and obtain
 * clicks to optional listeners. getArgumentsBundle packs a hint text and a countdown length under
 * CONTENT_TAG and COUNTDOWN_TAG, and initOrRestoreState reads them back into hintContent and
 * spaceSecond. When inflateView finds a nonzero spaceSecond, it hides the obtain button behind a
 * countdown label driven by time, which onDestroy cancels. Otherwise the button shows at once.
 * onViewClicked drops fast repeats, then dispatches by view id.
 */
package com.baidu.bcpoem.core.transaction.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.BaseTimeCountUtil;

/**
 * 获取验证码弹窗
 */
public class TimingDialog extends BaseDialog {

    /**
     * Bundle key shared by getArgumentsBundle and initOrRestoreState; renaming one side alone
     * loses the value.
     */
    public static final String CONTENT_TAG = "hint_content";

    public static final String COUNTDOWN_TAG = "countdown";
    @BindView(R.id.et_code)
    public EditText mEtCode;
    @BindView(R.id.obtain_button)
    public Button mObtainButton;
    @BindView(R.id.progress)
    public ProgressBar mProgress;
    @BindView(R.id.ad_time)
    public TextView mAdTime;
    @BindView(R.id.cancel)
    public TextView mCancelView;
    @BindView(R.id.ok)
    public TextView mOkView;

    /**
     * Text of mEtCode as it was when ok was last clicked; null until then.
     */
    public String code;

    /**
     * 计时工具类
     */
    public BaseTimeCountUtil time;
    public String hintContent;//提示信息
    public long spaceSecond;//验证码间隔倒计时时间（秒）

    /**
     * @param second  倒计时 秒
     */
    public Bundle getArgumentsBundle(String content, long second) {
        Bundle arguments = new Bundle();
        arguments.putString(CONTENT_TAG, content);
        arguments.putLong(COUNTDOWN_TAG, second);
        return arguments;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.transaction_dialog_timing;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Zero, which Bundle.getLong also returns when COUNTDOWN_TAG is absent, skips the
        // countdown. Otherwise the seconds are scaled by 1000, so 60 becomes 60000. afFinish later
        // swaps the label back for the button.
        if (spaceSecond != 0) {
            mAdTime.setVisibility(View.VISIBLE);
            mObtainButton.setVisibility(View.GONE);
            time = new BaseTimeCountUtil(BaseTimeCountUtil.SECOND, "秒后可重新获取", null, mAdTime, spaceSecond * 1000, 1000) {
                @Override
                public void afFinish() {
                    mAdTime.setVisibility(View.GONE);
                    mObtainButton.setVisibility(View.VISIBLE);
                }
            };
            time.start();
        } else {
            mAdTime.setVisibility(View.GONE);
            mObtainButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * requestWindowFeature has effect only before the window's content is added, so this runs
     * ahead of the layout. getWindow can return null, hence the check.
     */
    @Override
    public void initBefore() {
        //去除系统自带的WindowTitle
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置window背景
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
        // A missing countdown key leaves spaceSecond at 0, which later shows the obtain button
        // without a countdown.
        hintContent = savedInstanceState.getString(CONTENT_TAG);
        spaceSecond = savedInstanceState.getLong(COUNTDOWN_TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // time stays null when no countdown was started; otherwise the running countdown is
        // stopped with the dialog.
        if (time != null) {
            time.cancel();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The soft keyboard opened for mEtCode is hidden before the dismiss listener runs.
        InputMethodUtil.hideActivitySoftInput(getActivity());
        if (null != dismisslistener) {
            dismisslistener.onDismiss();
        }
    }

    @OnClick({R.id.obtain_button, R.id.cancel, R.id.ok})
    public void onViewClicked(View view) {
        // A second guard on top of the binding's debounce; a rejected click does nothing at all.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.obtain_button:
                //点击获取验证码按钮后
                if (functionClickeListener != null) {
                    // The listener gets the button, progress bar and label so it can drive their
                    // states itself. With no listener, the click does nothing.
                    functionClickeListener.onFunctionClickeListener(mObtainButton, mProgress, mAdTime);
                }
                break;
            case R.id.cancel:
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
                // Dismisses when a dialog exists, then calls the onCancelClicked hook either way.
                onCancelClicked();
                break;
            case R.id.ok:
                code = mEtCode.getText().toString();
                if (okClickeListener != null) {
                    // The listener receives the captured code before the onOkClicked hook runs;
                    // neither step dismisses the dialog here.
                    okClickeListener.onOkClicked(code, mOkView);
                }
                onOkClicked(mOkView);
                break;
        }
    }

    /**
     * Empty hooks run after the cancel and ok handling; a subclass can override them.
     */
    public void onOkClicked(View v) {
    }

    public void onCancelClicked() {
    }

    public OkClickeListener okClickeListener;

    public void setOkClickeListener(OkClickeListener okClickeListener) {
        this.okClickeListener = okClickeListener;
    }

    public interface OkClickeListener {
        void onOkClicked(String verCode, View mOkView);
    }

    public FunctionClickeListener functionClickeListener;

    /**
     * 获取验证码按钮监听器
     */
    public void setonFunctionClickeListener(FunctionClickeListener functionClickeListener) {
        this.functionClickeListener = functionClickeListener;
    }

    /**
     * 获取验证码按钮监听器
     */
    public interface FunctionClickeListener {
        void onFunctionClickeListener(Button mObtainButton, ProgressBar mProgress, TextView mAdTime);
    }

    public OnDismissListener dismisslistener;

    public void setonDismissListener(OnDismissListener dismisslistener) {
        this.dismisslistener = dismisslistener;
    }

    /**
     * 消失监听器
     */
    public interface OnDismissListener {
        void onDismiss();
    }

}
