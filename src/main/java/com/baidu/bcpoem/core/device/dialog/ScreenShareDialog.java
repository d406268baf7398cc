/*
 * Bottom sheet that offers to start screen sharing, plus a stop button that is shown only when
 * sharing is already on. setArguments parses the isShareScreen flag right away through
 * initOrRestoreState, so the value is set before any view exists. inflateView then uses it to show
 * or hide the stop button. Clicks go from the ButterKnife binding to onViewClicked, which
 * dismisses on the close icon and passes the two share actions to ScreenShareClickListener without
 * dismissing. mContext is captured in onAttach, and both inflateView and initBefore rely on it.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.content.Context;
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
import butterknife.OnClick;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

/**
 * 分享
 */
public class ScreenShareDialog extends BaseDialog {

    /**
     * Set in onAttach. inflateView skips all view setup while it is null.
     */
    public Context mContext;

    /**
     * 0 means not sharing, and any other value counts as sharing.
     */
    public int isShareScreen; // 0未分享

    public ScreenShareClickListener screenShareClickListener;

    @BindView(R.id.tv_close_screen_share)
    public TextView tvCloseScreenShare;

    public Bundle getArgumentsBundle(int isShareScreen) {
        Bundle args = new Bundle();
        args.putInt("isShareScreen", isShareScreen);
        return args;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_dialog_screen_share;
    }

    @Override
    public void setArguments(Bundle args) {
        // Fragment.setArguments throws once the fragment's state is saved. Here that exception is
        // only printed, and the bundle is still parsed below, so isShareScreen updates even then.
        try {
            super.setArguments(args);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
        if (args != null) {
            initOrRestoreState(args);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContext == null) {
            return;
        }
        // For example, isShareScreen 0 hides the stop button and 1 shows it.
        if (isShareScreen == 0) { // 未分享
            tvCloseScreenShare.setVisibility(View.GONE);
        } else { // 已分享
            tvCloseScreenShare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initBefore() {
        //设置无标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Reads the device_dialog_bg colour through mContext, so this needs onAttach to have
            // run first.
            window.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.device_dialog_bg)));
        }
    }

    @Override
    public void initOrRestoreState(Bundle bundle) {
        isShareScreen = bundle.getInt("isShareScreen");
    }

    @Override
    public void onStart() {
        super.onStart();
        initView();
    }

    private void initView() {

    }

    @Override
    public void setWindow() {
        // Returns without touching the layout when either the dialog or its window is missing.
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
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置Dialog布局的位置和宽高
        params.gravity = Gravity.BOTTOM;
        // Full width and content height, anchored to the bottom edge.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        //去掉4周圆角黑色背景
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //设置 窗体进入、退出动画
        window.setWindowAnimations(R.style.base_ui_style_anim_dialog_bottom);
        // Cancelable, so a back press or an outside tap closes the sheet.
        setCancelable(true);
    }

    @OnClick({R.id.tv_close_screen_share, R.id.icon_close, R.id.tv_screen_share})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.icon_close) {
            // Only the close icon dismisses. The share actions leave the dialog open and let the
            // listener decide.
            ScreenShareDialog.this.dismiss();
        } else if (id == R.id.tv_screen_share) {
            // Both share actions do nothing when no listener is set.
            if (screenShareClickListener != null) {
                screenShareClickListener.onClickScreenShare();
            }
        } else if (id == R.id.tv_close_screen_share) {
            if (screenShareClickListener != null) {
                screenShareClickListener.onCloseScreenShare();
            }
        }
    }

    public void setScreenShareClickListener(ScreenShareClickListener screenShareClickListener) {
        this.screenShareClickListener = screenShareClickListener;
    }

    public interface ScreenShareClickListener {
        void onClickScreenShare(); // 分享
        void onCloseScreenShare(); // 关闭分享
    }
}
