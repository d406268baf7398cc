/*
 * Shows a bottom-anchored confirmation dialog with OK and Cancel and reports OK to one registered
 * listener. Window setup makes it full width, as tall as its content, with a transparent
 * background and a bottom slide animation. Both buttons pass a fast-double-click check and then
 * dismiss the dialog. OK also calls the listener after dismissing.
 */
package com.baidu.bcpoem.core.user.dialog;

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
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;

public class DelLoginMachineDialog extends BaseDialog {

    @BindView(R.id.tv_ok)
    public TextView tvOk;

    @BindView(R.id.tv_cancel)
    public TextView tvCancel;

    /**
     * Single listener slot: setting a new one replaces the old, and with null OK only dismisses.
     */
    public OnOkClickListener onOkClickListener;


    @Override
    public int getContentLayoutId() {
        return R.layout.user_dialog_del_login_machine;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    /**
     * Each stage is checked for null, so the method just returns when no dialog or window exists
     * yet.
     */
    @Override
    public void setWindow() {
        if (getDialog() == null)
            return;
        if (getDialog().getWindow() == null)
            return;
        Window window = getDialog().getWindow();
        if (window == null)
            return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setWindowAnimations(R.style.base_ui_style_anim_dialog_bottom);
        setCancelable(true);
    }

    @Override
    public void initBefore() {
        // Android accepts requestWindowFeature only before the dialog's content is added, and
        // throws if it comes later.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @OnClick({R.id.tv_ok, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // Each branch runs the double-click guard itself, so a rapid second tap returns before any
        // dismiss.
        if (view.getId() == R.id.tv_cancel) {
            if (ClickUtil.isFastDoubleClick()) return;
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        } else if (view.getId() == R.id.tv_ok) {
            if (ClickUtil.isFastDoubleClick()) return;
            // Dismissal is requested before the listener runs. The listener is still called when
            // getDialog() returns null.
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (onOkClickListener != null) {
                onOkClickListener.onOkClick();
            }
        }
    }


    public interface OnOkClickListener {
        void onOkClick();
    }

    public void setOnOkClickListener(OnOkClickListener onOkClickListener) {
        this.onOkClickListener = onOkClickListener;
    }
}
