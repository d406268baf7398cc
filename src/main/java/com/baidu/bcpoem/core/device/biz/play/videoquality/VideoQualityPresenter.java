/*
 * Runs the play screen's video quality control. It uses quality codes 0 to 4, held in the host's
 * data holder, where 4 means auto. onCreateView wires the click that opens VideoQualityDialog,
 * with this presenter as its listener. A selection then updates the data holder, the host's active
 * quality, a per-user preference and the label. initQualityUi places, styles and labels the
 * control. toastQualityChanged reports quality changes but stays silent on its first call. onStop
 * sends the current quality and control mode to statistics.
 */
package com.baidu.bcpoem.core.device.biz.play.videoquality;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.dialog.VideoQualityDialog;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import com.alibaba.fastjson.JSONObject;

public class VideoQualityPresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> implements VideoQualityDialog.VideoQualityListener {

    /**
     * Set by initAutoQuality, onSelectQuality and setProfessionalQuality. Read only by
     * toastQualityChanged, which uses it to add the "自动-" prefix.
     */
    public boolean mIsAutoQuality = false;  //是否是自动画质
    /**
     * While true, the next toastQualityChanged call clears it and shows nothing.
     * setFirstShowQualityTips can turn it back on.
     */
    public boolean firstShowQualityTips = true;


    private void initAutoQuality() {
        // This only ever sets the flag to true. Any other stored code leaves the current value as
        // it is.
        if (mHostFragment.dataHolder().mPlayQuality == 4) {
            mIsAutoQuality = true;
        }
    }

    private void initEvent() {
        /**
         * 调节画质
         */
        mHostFragment.mLayoutVideoQuality.setOnClickListener(v -> {
            // Clicks are ignored while the line-switch dialog is open, so two dialogs never stack.
            if (mHostFragment.isSwitchLineDialogShowing()) {
                return;
            }
            showQualityDialog();

            // The function dialog is hidden after the quality dialog has been requested.
            mHostFragment.hideFunctionDialog();


        });
    }


    /**
     * 初始化画质调节界面位置
     */
    private void initQualityLayoutPosition() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mHostFragment.mLayoutVideoQuality.getLayoutParams();
        // Applies the same padding_broad margin to the left and right, with no vertical margin.
        params.setMargins((int) mHostFragment.getResources().getDimension(R.dimen.padding_broad), 0, (int) mHostFragment.getResources().getDimension(R.dimen.padding_broad), 0);
        mHostFragment.mLayoutVideoQuality.setLayoutParams(params);
    }

    private void onSelectQuality(int quality, boolean isAutoQuality) {

        mHostFragment.dataHolder().mPlayQuality = quality;

        // Both branches amount to assigning isAutoQuality directly.
        if (isAutoQuality) {
            mIsAutoQuality = isAutoQuality;
        } else {
            mIsAutoQuality = false;
        }


        // The data holder is updated first, so the host already sees the new code when it applies
        // the quality.
        mHostFragment.setVideoQuality(quality);



    }


    /**
     * Changes the clickable state and the label's look together, so a disabled control also looks
     * disabled.
     */
    private void setEnableForQuality(boolean enable) {
        if (enable) {
            mHostFragment.mLayoutVideoQuality.setEnabled(true);
            mHostFragment.mTvVideoQuality.setBackgroundResource(R.drawable.device_stroke_rect_theme);
            mHostFragment.mTvVideoQuality.setTextColor(mHostFragment.getResources().getColor(R.color.base_text_common_obvious_color));
        } else {
            mHostFragment.mLayoutVideoQuality.setEnabled(false);
            mHostFragment.mTvVideoQuality.setBackgroundResource(R.drawable.basic_bg_fillet_transparency_side_67686e);
            mHostFragment.mTvVideoQuality.setTextColor(mHostFragment.getResources().getColor(R.color.basic_color_67686e));

        }
    }

    /**
     * 设置画质调节文字
     */
    private void setQuality(String quality) {
        mHostFragment.mTvVideoQuality.setText(quality);

    }

    /**
     * 显示初始画质
     */
    private void showInitialQualityText(boolean enabled) {

        // When disabled, the label keeps whatever text it already had.
        if (!enabled) {
            return;
        }
        String initialQuality = "";
        // A code outside 0 to 4 sets the label to the empty string.
        switch (mHostFragment.dataHolder().mPlayQuality) {
            case 0:
                initialQuality = "高清";
                break;
            case 1:
                initialQuality = "普通";
                break;
            case 2:
                initialQuality = "高速";
                break;
            case 3:
                initialQuality = "极速";
                break;
            case 4:
                initialQuality = "自动";
                break;
        }

        mHostFragment.mTvVideoQuality.setText(initialQuality);

    }

    /**
     * Runs positioning, then the enabled styling, then the label text. The label is only written
     * when enable is true.
     */
    public void initQualityUi(boolean enable) {
        initQualityLayoutPosition();
        setEnableForQuality(enable);
        showInitialQualityText(enable);


    }

    @Override
    public void onCreateView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.onCreateView(inflater, view, savedInstanceState);
        initEvent();
        // Runs after initEvent. It reads the quality code already present in the data holder when
        // the view is created.
        initAutoQuality();
    }

    @Override
    public void onStop() {
        super.onStop();
        String pictureQuality;
        pictureQuality = String.valueOf(this.mHostFragment.dataHolder().mPlayQuality);
        // Maps the stored mode to a statistics value: 0 becomes "2", 1 becomes "3", 2 becomes "1",
        // and any other value stays at the default "2".
        int mode = (int) CCSPUtil.get(mContext, "PAD_USE_MODE", 0);
        String controlMode = "2";
        if (mode == 0) {
            controlMode = "2";
        } else if (mode == 1) {
            controlMode = "3";
        } else if (mode == 2) {
            controlMode = "1";
        }
        JSONObject statParams = new JSONObject();
        String mPadCode = super.mHostFragment.dataHolder().mPadCode;
        statParams.put("padCode", mPadCode);
        statParams.put("pictureQuality", pictureQuality);
        statParams.put("controlMode", controlMode);
        StatisticsHelper.statisticsStatInfo("PicQualityAndControlMode", statParams);
    }

    public void showQualityDialog() {
        VideoQualityDialog dialog = new VideoQualityDialog();
        dialog.setListener(this);
        dialog.show(mHostFragment.getFragmentManager(), "VideoQualityDialog");
    }

    @Override
    public void onVideoQualitySelected(int index) {

        // The preference key is the stored user id (0L if missing) joined to "radioGroupChecked".
        // For example, user 123 gives "123radioGroupChecked".
        String key = CCSPUtil.get(mContext, "userId", 0L) + "radioGroupChecked";
        // An index outside 0 to 4 changes nothing: no quality, no saved value and no label.
        switch (index) {
            case 0:
                onSelectQuality(0, false);
                //save
                CCSPUtil.put(mContext, key, 0);
                mHostFragment.mTvVideoQuality.setText("高清");
                break;
            case 1:
                onSelectQuality(1, false);
                //save
                CCSPUtil.put(mContext, key, 1);
                mHostFragment.mTvVideoQuality.setText("普通");
                break;
            case 2:
                onSelectQuality(2, false);
                //save
                CCSPUtil.put(mContext, key, 2);
                mHostFragment.mTvVideoQuality.setText("高速");
                break;
            case 3:
                onSelectQuality(3, false);
                //save
                CCSPUtil.put(mContext, key, 3);
                mHostFragment.mTvVideoQuality.setText("极速");
                break;
            case 4:
                // Index 4 is the only selection that turns auto mode on. Every other index turns
                // it off through onSelectQuality.
                onSelectQuality(4, true);
                //save
                CCSPUtil.put(mContext, key, 4);
                mHostFragment.mTvVideoQuality.setText("自动");
                break;
        }
    }

    public void toastQualityChanged(int quality) {
        // Before the host reports it has started, the method returns early. No toast is shown and
        // firstShowQualityTips keeps its value.
        if (!mHostFragment.isStartFlag()) {
            return;
        }
        String qualityDesc = "自动";
        // Only values 1 to 4 get a specific label, with the "自动-" prefix while auto mode is on.
        // Any other value, including 0, shows "自动".
        switch (quality) {
            case 1:
                qualityDesc = mIsAutoQuality ? "自动-高清" : "高清";
                break;
            case 2:
                qualityDesc = mIsAutoQuality ? "自动-普通" : "普通";
                break;
            case 3:
                qualityDesc = mIsAutoQuality ? "自动-高速" : "高速";
                break;
            case 4:
                qualityDesc = mIsAutoQuality ? "自动-极速" : "极速";
                break;
        }
        String msg = "已将画质调整为 " + qualityDesc + "";
        // The first call that gets past the start check only consumes the flag. Later calls show
        // the toast in the host's current direction.
        if (!firstShowQualityTips) {
            ToastHelper.show(msg, mHostFragment.getDirection());
        }

        firstShowQualityTips = false;
    }

    //专业画质初始化
    public void setProfessionalQuality(){
        // Unlike showInitialQualityText, this always writes the label. For code 4 it also turns
        // auto mode on, but it never turns auto mode off.
        TextView textView = mHostFragment.mTvVideoQuality;
        switch (mHostFragment.dataHolder().mPlayQuality) {
            case 0:
                textView.setText("高清");
                break;
            case 1:
                textView.setText("普通");
                break;
            case 2:
                textView.setText("高速");
                break;
            case 3:
                textView.setText("极速");
                break;
            case 4:
                textView.setText("自动");
                mIsAutoQuality = true;
                break;
        }
    }

    /**
     * Setting this to true again means the next quality change toast is suppressed.
     */
    public void setFirstShowQualityTips(boolean firstShowTips) {
        this.firstShowQualityTips = firstShowTips;
    }
}
