/*
 * Shows a loading indicator that cannot be cancelled, in a transparent, content-sized window with
 * no background dimming. The indicator colour is set in inflateView, and the window settings are
 * applied again each time onStart runs.
 */
package com.baidu.bcpoem.basic.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;

import com.baidu.bcpoem.basic.R;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.widget.AVLoadingIndicatorView;

public class LoadingDialog extends BaseDialog {

    @BindView(R.id.load_gif_view)
    public AVLoadingIndicatorView loadGifView;

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_dialog_loading;
    }

    @Override
    public void inflateView(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        loadGifView.setIndicatorColor(getResources().getColor(R.color.base_app_common_color));
    }

    @Override
    public void initBefore() {
        // Back presses and outside taps do not close it, so only code that dismisses it can.
        setCancelable(false);
    }

    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        // Removes the window background so only the indicator layout is drawn.
        window.setBackgroundDrawable(null);

        WindowManager.LayoutParams params = window.getAttributes();
        //这里视情况去调整宽高，也可以在外面设置
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The dim flag stays on but with a zero amount, so the content behind stays undimmed.
        params.dimAmount = 0.0f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }
}
