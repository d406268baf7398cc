/*
 * Shows a centred reminder dialog that has a single cancel button and reports cancelable() as
 * false. Tapping the button dismisses the dialog first and then calls the optional
 * OnDismissListener. The width is 300dp, capped at 85% of the screen width.
 */
package com.baidu.bcpoem.core.common.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.baidu.bcpoem.base.uibase.AbstractDialogFragment;
import com.baidu.bcpoem.base.utils.ClickChecker;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;

public class MaintenanceRemindDialog extends AbstractDialogFragment implements View.OnClickListener {

    public OnDismissListener dismissListener;

    @Override
    public int contentLayoutId() {
        return R.layout.common_dialog_maintenance_remind;
    }

    @Override
    public void initContentView(View contentView) {
        if (contentView == null) return;

        contentView.findViewById(R.id.btnCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Taps that ClickChecker judges too fast return here, so neither the dismissal nor the
        // listener runs.
        if (ClickChecker.instance().tooFast(view)) return;

        if (id == R.id.btnCancel) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    }

    /**
     * Stores the listener that is called after the cancel button dismisses the dialog; null means
     * nothing is notified.
     */
    public void setConfirmEnterListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void show(FragmentManager fragmentManager) {
        super.show(fragmentManager, "MaintenanceRemindDialog");
    }

    @Override
    public int width() {
        // Returns 0 while the fragment is not attached to an activity.
        if (getActivity() == null) return 0;

        int screenWidth = DisplayUtil.getScreenWidth(getActivity());
        int width = DisplayUtil.dip2px(getActivity(), 300);
        // Example: on a screen 600px wide at density 2, 300dp is 600px, the ratio is 1.0, which
        // exceeds 0.85, so the width becomes 510px.
        if ((width * 1f / screenWidth) > 0.85F) {
            return (int) (screenWidth * 0.85F);
        }
        return width;
    }

    @Override
    public int height() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int gravity() {
        return Gravity.CENTER;
    }

    @Override
    public boolean cancelable() {
        return false;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

}
