/*
 * Bottom-anchored dialog with a reboot button and a customer-service button that hands each click
 * to an OnFunctionClickedListener set by the caller. Its view fields are filled by
 * DevRebootDialog_ViewBinding; initBefore makes the window full-width, bottom-aligned and
 * transparent, inflateView wires the clicks, and onActivityCreated labels the reboot button from
 * the arguments built by getArgumentsBundle.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

public class DevRebootDialog extends BaseDialog {

    /**
     * Argument key for the reboot button's label, written by getArgumentsBundle and read in
     * onActivityCreated.
     */
    public static final String OK_BUTTON = "OK_BUTTON";

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.icon_close)
    public ImageView iconClose;
    @BindView(R.id.btn_re_boot)
    public TextView btnReboot;
    @BindView(R.id.btn_custom_service)
    public TextView btnCustomService;

    /**
     * While this is null, the reboot and service buttons do nothing and the dialog stays open;
     * only the close icon still dismisses it.
     */
    public OnFunctionClickedListener functionClickedListener;
    public String mOkButtonText;

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_dev_re_boot;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        iconClose.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                dismiss();
            }
        });
        btnReboot.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                // The callback runs before dismiss, and only when a listener is set.
                if (functionClickedListener != null) {
                    functionClickedListener.onRebootClicked();
                    dismiss();
                }
            }
        });
        btnCustomService.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                if (functionClickedListener != null) {
                    functionClickedListener.onCustomServiceClicked();
                    dismiss();
                }
            }
        });
    }

    @Override
    public void initBefore() {
        // With no dialog yet, the no-title feature and every window setting below are skipped.
        if (getDialog() != null) {
            //requestWindowFeature()方法必须在setContentView方法之前被调用，否则报错
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = getDialog().getWindow();
            if (window != null && getActivity() != null) {
                //底部显示
                WindowManager.LayoutParams lp = window.getAttributes();
                // Pinned to the bottom edge, spanning the full width, and only as tall as its
                // content.
                lp.gravity = Gravity.BOTTOM;
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);

                //背景透明
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                //在弹窗前设置窗口动画
                window.setWindowAnimations(R.style.base_ui_style_anim_dialog_bottom);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without arguments, or with an empty string, the default label is used; for example
        // getArgumentsBundle("恢复出厂") shows that text, while "" or null shows "重启云手机".
        Bundle bundle = getArguments();
        if (bundle != null) {
            mOkButtonText = bundle.getString(OK_BUTTON);
        }
        if (TextUtils.isEmpty(mOkButtonText)) {
            btnReboot.setText("重启云手机");
        } else {
            btnReboot.setText(mOkButtonText);
        }
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {}

    /**
     * 弹窗点击事件监听回调
     */
    public interface OnFunctionClickedListener {
        void onRebootClicked();
        void onCustomServiceClicked();
    }

    /**
     * Held only in a field, not in the arguments bundle, so it must be set on the same instance
     * before the user taps.
     */
    public void setOnFunctionClickedListener(OnFunctionClickedListener listener) {
        this.functionClickedListener = listener;
    }

    /**
     * Only builds the bundle; the caller still has to pass it to setArguments for
     * onActivityCreated to read it.
     */
    public Bundle getArgumentsBundle(String buttonText) {
        Bundle args = new Bundle();
        args.putString(OK_BUTTON, buttonText);
        return args;
    }
}
