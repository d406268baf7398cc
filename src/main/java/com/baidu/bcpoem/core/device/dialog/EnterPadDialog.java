/*
 * Asks the user to confirm before entering a named device, in a centered, non-cancelable dialog of
 * bounded width. getArgumentBundle supplies the name, and initContentView appends it to a string
 * resource. initContentView also wires the check row, confirm and cancel views to onClick. Confirm
 * notifies the listener, stores the "dialogplay" preference when the box is ticked, and then drops
 * the listener. Cancel only dismisses.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.baidu.bcpoem.base.uibase.AbstractDialogFragment;
import com.baidu.bcpoem.base.utils.ClickChecker;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;

public class EnterPadDialog extends AbstractDialogFragment implements View.OnClickListener {

    public CheckBox mCheckBox;

    public OnConfirmEnterListener confirmEnterListener;

    public Bundle getArgumentBundle(String padName) {
        Bundle bundle = new Bundle();
        bundle.putString("padName", padName);
        return bundle;
    }

    @Override
    public int contentLayoutId() {
        return R.layout.device_dialog_enter_pad;
    }

    @Override
    public boolean cancelable() {
        return false;
    }

    @Override
    public int gravity() {
        return Gravity.CENTER;
    }

    @Override
    public int width() {
        // Without an attached activity there is no screen to measure, so the method returns a
        // width of 0.
        if (getActivity() == null) {
            return 0;
        }
        int screenWidth = DisplayUtil.getScreenWidth(getActivity());
        int normalWidth = DisplayUtil.dip2px(getActivity(), 300);
        // The width is capped at 85% of the screen. On a 720 px screen where 300 dp is 600 px, the
        // ratio is 0.83 and 600 stays. Where 300 dp is 720 px, the ratio is 1.0 and the width
        // becomes 612.
        float saleValue = (normalWidth * 1.0F) / screenWidth;
        if (saleValue > 0.85F) {
            normalWidth = (int) (screenWidth * 0.85F);
        }
        return normalWidth;
    }

    @Override
    public int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void initContentView(View contentView) {
        if (contentView == null) {
            return;
        }
        mCheckBox = contentView.findViewById(R.id.check_box);
        contentView.findViewById(R.id.check_show_bar).setOnClickListener(this);
        contentView.findViewById(R.id.btnConfirm).setOnClickListener(this);
        contentView.findViewById(R.id.btnCancel).setOnClickListener(this);
        Bundle bundle = getArguments();
        String padName = "";
        // Without the key the name stays empty. A key holding null makes String.format print
        // "null".
        if (bundle != null
                && bundle.containsKey("padName")) {
            padName = bundle.getString("padName");
        }
        TextView contentTitle = contentView.findViewById(R.id.tv_enter_pad_tips);
        contentTitle.setText(String.format("%s%s", getString(R.string.device_control_pad_now), padName));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Every click, including the row toggle, is first checked for rapid repeats.
        if (ClickChecker.instance()
                .tooFast(v)) {
            return;
        }
        if (viewId == R.id.check_show_bar) {
            if (mCheckBox == null) {
                return;
            }
            if (mCheckBox.isChecked()) {
                mCheckBox.setChecked(false);
            } else {
                mCheckBox.setChecked(true);
            }
        } else if (viewId == R.id.btnConfirm) {
            if (confirmEnterListener != null) {
                confirmEnterListener.onConfirmEnter();
            }
            // The preference is written after the listener runs, and only when the box exists and
            // is ticked.
            if (mCheckBox != null && mCheckBox.isChecked()) {
                CCSPUtil.put(SingletonHolder.application,
                        "dialogplay", true);
            }
            if (getDialog() != null) {
                getDialog().dismiss();
                // The listener is dropped only when there was a dialog to dismiss, so a later tap
                // on this instance cannot fire it again.
                confirmEnterListener = null;
            }
        } else if (viewId == R.id.btnCancel) {
            // Cancel neither calls the listener nor stores the checkbox state.
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }


    public void show(FragmentManager fragmentManager) {
        // The fixed tag "enterPad" lets callers find this dialog through the fragment manager.
        super.show(fragmentManager, "enterPad");
    }


    public void setConfirmEnterListener(OnConfirmEnterListener confirmEnterListener) {
        this.confirmEnterListener = confirmEnterListener;
    }

    public interface OnConfirmEnterListener {
        public void onConfirmEnter();
    }


}
