/*
 * Asks the user to confirm turning root on or off for the cloud phone. getArgumentBundle packs
 * rootStatus and initOrRestoreState reads it back. inflateView then chooses the title, message and
 * button text by whether rootStatus equals 1. OK calls OnFunctionClickedListener.onRootClick and
 * dismisses, while cancel only dismisses. initBefore docks the untitled window at the bottom at
 * full width, with a transparent background and a bottom animation style.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

/**
 * Root权限开启/关闭确认
 */
public class RootDialog extends BaseDialog {

    /**
     * Takes no argument, so the listener must track the current root state itself to know which
     * way to switch.
     */
    public interface OnFunctionClickedListener {

        void onRootClick();
    }

    @BindView(R.id.title_content)
    public TextView titleContent;
    @BindView(R.id.msg_content)
    public TextView msgContent;
    @BindView(R.id.cancel)
    public TextView cancelView;
    @BindView(R.id.ok)
    public TextView okView;

    public OnFunctionClickedListener onFunctionClickedListener;

    /**
     * 1 means root is on, so the dialog offers to switch it off. Any other value, including the
     * default 0, offers to switch it on.
     */
    public int rootStatus; // 1:Root已开启
    /**
     * The parameter is stored under "rootStatus", the key that initOrRestoreState reads.
     */
    public Bundle getArgumentBundle(int rootTyp) {
        Bundle args = new Bundle();
        args.putInt("rootStatus", rootTyp);
        return args;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_root;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cancelable, so a back press or an outside tap also closes the dialog.
        setCancelable(true);

        okView.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View view) {
                // With no listener set, OK does nothing and the dialog stays open.
                if (onFunctionClickedListener != null) {
                    onFunctionClickedListener.onRootClick();
                    RootDialog.this.dismiss();
                }
            }
        });
        cancelView.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View view) {
                RootDialog.this.dismiss();
            }
        });

        // For example, rootStatus 1 yields the switch-off wording for the title, message and
        // button, and 0 yields the switch-on wording.
        String operateName = (this.rootStatus == 1) ? "关闭" : "开启";
        titleContent.setText(String.format("%sRoot权限", operateName));
        msgContent.setText(String.format("%s云手机Root权限需要重启云手机才能生效，是否立刻重启修改", operateName));
        operateName = (this.rootStatus == 1) ? "关闭Root权限" : "开启Root权限";
        okView.setText(operateName);
    }

    @Override
    public void initBefore() {
        // Returns before changing anything when there is no dialog.
        if (getDialog() == null) {
            return;
        }
        //设置无标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 获取Dialog布局
        Window window = getDialog().getWindow();
        // If there is no window or activity, the layout, background and animation are all left
        // unchanged.
        if (window == null || getActivity() == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置Dialog布局的位置和宽高
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //去掉4周圆角黑色背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置 窗体进入、退出动画
        window.setWindowAnimations(R.style.base_ui_style_anim_dialog_bottom);
    }

    @Override
    public void initOrRestoreState(Bundle bundle) {
        // A null bundle keeps the current rootStatus, which is 0 unless it was set earlier.
        if (bundle != null) {
            this.rootStatus = bundle.getInt("rootStatus");
        }
    }

    public void setOnFunctionClickedListener(OnFunctionClickedListener l) {
        this.onFunctionClickedListener = l;
    }
}
