/*
 * Shows a full-screen, tinted dialog with five video quality options and highlights the one saved
 * for the current user in SPUtils. A tap on any option, or on the background, closes the dialog
 * and reports an option to VideoQualityListener only if it differs from the saved value. The
 * Context is captured in onAttach and is needed by initBefore, inflateView and onViewClicked.
 * Writing a new value to SPUtils is left to the listener.
 */
package com.baidu.bcpoem.core.device.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libcommon.uiutil.BaseDialog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

public class VideoQualityDialog extends BaseDialog {
    @BindView(R.id.quality_bg_view)
    public View qualityBgView;
    @BindView(R.id.tv_professional_hd)
    public TextView tvProfessionalHd;
    @BindView(R.id.tv_professional_nor)
    public TextView tvProfessionalNor;
    @BindView(R.id.tv_professional_fast)
    public TextView tvProfessionalFast;
    @BindView(R.id.tv_professional_ex_fast)
    public TextView tvProfessionalExFast;
    @BindView(R.id.tv_professional_auto)
    public TextView tvProfessionalAuto;

    /**
     * Set through setListener. If it is null, taps still close the dialog but report nothing.
     */
    public VideoQualityListener listener;
    /**
     * Set in onAttach. inflateView skips highlighting while it is null.
     */
    public Context mContext;
    @Override
    public void initOrRestoreState(Bundle savedInstanceState) {

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_layout_popup_window;
    }

    @Override
    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mContext == null){
            return;
        }
        // The key is the stored userId followed by "radioGroupChecked". For example, user 42 gives
        // "42radioGroupChecked", and a missing userId gives "0radioGroupChecked".
        String videoQuality = SPUtils.get(mContext, "userId", 0L) + "radioGroupChecked";
        // When no value is saved, the default of 2 highlights the fast option. Values outside 0 to
        // 4 highlight nothing.
        switch ((int) SPUtils.get(mContext, videoQuality, 2)) {
            case 0:// 高清
                tvProfessionalHd.setBackgroundResource(R.drawable.device_stroke_rect_theme);
                tvProfessionalHd.setTextColor(mContext.getResources().getColor(R.color.base_text_common_obvious_color));
                break;
            case 1:// 流畅
                tvProfessionalNor.setBackgroundResource(R.drawable.device_stroke_rect_theme);
                tvProfessionalNor.setTextColor(mContext.getResources().getColor(R.color.base_text_common_obvious_color));
                break;
            case 2:// 极速
                tvProfessionalFast.setBackgroundResource(R.drawable.device_stroke_rect_theme);
                tvProfessionalFast.setTextColor(mContext.getResources().getColor(R.color.base_text_common_obvious_color));
                break;
            case 3:// 极锐
                tvProfessionalExFast.setBackgroundResource(R.drawable.device_stroke_rect_theme);
                tvProfessionalExFast.setTextColor(mContext.getResources().getColor(R.color.base_text_common_obvious_color));
                break;
            case 4:// 自动
                tvProfessionalAuto.setBackgroundResource(R.drawable.device_stroke_rect_theme);
                tvProfessionalAuto.setTextColor(mContext.getResources().getColor(R.color.base_text_common_obvious_color));
            default:
                break;
        }
    }

    /**
     * Unlike inflateView, this method does not check mContext. It relies on onAttach having run
     * before it reads the background color.
     */
    @Override
    public void initBefore() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.device_dialog_bg)));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * The window fills the whole screen, so the tinted background view covers everything around
     * the options.
     */
    @Override
    public void setWindow() {
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * Handles the background view as well as the five options, so tapping outside the options
     * closes the dialog.
     */
    @OnClick({R.id.quality_bg_view, R.id.tv_professional_hd, R.id.tv_professional_nor, R.id.tv_professional_fast,
            R.id.tv_professional_ex_fast, R.id.tv_professional_auto})
    public void onViewClicked(View view) {
        // When ClickUtil reports a rapid repeat, a toast is shown, the dialog stays open and no
        // callback is made.
        if (!ClickUtil.isFastDoubleClick()) {
            // The dialog closes before the listener check, so it closes even when no listener is
            // set.
            dismiss();
            if (listener == null){
                return;
            }
            String videoQuality = SPUtils.get(mContext, "userId", 0L) + "radioGroupChecked";
            // The saved value is read again with the same key and default as in inflateView, so
            // "unchanged" means the option currently highlighted.
            int videoQualityType = (int) SPUtils.get(mContext, videoQuality, 2);
            if (view.getId() == R.id.tv_professional_hd) {
                // For example, with a saved 0, tapping HD reports nothing, while tapping fast
                // calls onVideoQualitySelected(2). A tap on the background view matches no branch
                // and only closes the dialog.
                if (videoQualityType != 0) {
                    listener.onVideoQualitySelected(0);
                }
            } else if (view.getId() == R.id.tv_professional_nor) {
                if (videoQualityType != 1) {
                    listener.onVideoQualitySelected(1);
                }
            } else if (view.getId() == R.id.tv_professional_fast) {
                if (videoQualityType != 2) {
                    listener.onVideoQualitySelected(2);
                }
            } else if (view.getId() == R.id.tv_professional_ex_fast) {
                if (videoQualityType != 3) {
                    listener.onVideoQualitySelected(3);
                }
            } else if (view.getId() == R.id.tv_professional_auto) {
                if (videoQualityType != 4) {
                    listener.onVideoQualitySelected(4);
                }
            }
        } else {
            ToastHelper.show("画质切换太频繁，休息下再换");
        }

    }

    public void setListener(VideoQualityListener listener) {
        this.listener = listener;
    }

    public interface VideoQualityListener {
        void onVideoQualitySelected(int id);
    }
}
