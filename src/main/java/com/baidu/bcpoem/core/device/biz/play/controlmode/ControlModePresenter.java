/*
 * Switches the play screen's controls between the default layout and the professional layout.
 * showProfessional turns off full-content mode and picks icons and buttons according to whether
 * the pad type is iOS. showDefault turns full-content mode back on. In both layouts the watcher
 * count appears in the active layout only when screen sharing is on and the mount state is null or
 * 2, and it is hidden in the other layout.
 */
package com.baidu.bcpoem.core.device.biz.play.controlmode;

import android.view.View;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;

/**
 * 控制模式，常规和专业
 */
public class ControlModePresenter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel>{

    /**
     * Holds MODE_DEFAULT or MODE_PROFESSIONAL; neither show method assigns it, so callers must
     * keep it in step with the layout they show.
     */
    public int mControlMode = MODE_DEFAULT;
    public static final int MODE_DEFAULT =0;//默认
    public static final int MODE_PROFESSIONAL =1;//专业

    public void showProfessional(){
        mHostFragment.mMaskPlay.setVisibility(View.GONE);
        mHostFragment.devicePlayLayout.setFullyContent(false);
        // iOS pads get the keyboard and reboot buttons, while all other pad types get more,
        // recent-task, back and volume controls with a divider line. Each branch sets the complete
        // opposite set of visibilities, so switching pad type leaves no stale buttons.
        if("IOS".equals(mHostFragment.dataHolder().mPadType)){
            mHostFragment.ivProfessionalHome.setImageResource(R.drawable.device_icon_ios_professional_home);
            mHostFragment.mLLKeyboardProfessional.setVisibility(View.VISIBLE);
            mHostFragment.mLLRebootProfessional.setVisibility(View.VISIBLE);
            mHostFragment.mLLMoreProfessional.setVisibility(View.GONE);
            mHostFragment.mLayoutRecentTask.setVisibility(View.GONE);
            mHostFragment.mProfessionalBack.setVisibility(View.GONE);
            mHostFragment.mIvAddVoice.setVisibility(View.GONE);
            mHostFragment.mIvDelVoive.setVisibility(View.GONE);
            mHostFragment.vLine.setVisibility(View.GONE);
            mHostFragment.mIvProfessionalExit.setImageResource(R.drawable.device_icon_ios_professional_exit);
        }else {
            mHostFragment.ivProfessionalHome.setImageResource(R.drawable.device_home_icon);
            mHostFragment.mLLKeyboardProfessional.setVisibility(View.GONE);
            mHostFragment.mLLRebootProfessional.setVisibility(View.GONE);
            mHostFragment.mLLMoreProfessional.setVisibility(View.VISIBLE);
            mHostFragment.mLayoutRecentTask.setVisibility(View.VISIBLE);
            mHostFragment.mProfessionalBack.setVisibility(View.VISIBLE);
            mHostFragment.mIvAddVoice.setVisibility(View.VISIBLE);
            mHostFragment.mIvDelVoive.setVisibility(View.VISIBLE);
            mHostFragment.vLine.setVisibility(View.VISIBLE);
            mHostFragment.mIvProfessionalExit.setImageResource(R.drawable.device_exit_icon);
        }

        // With sharing off the count is hidden; with sharing on it is shown only for a mount state
        // of null or 2, and any other state leaves its visibility unchanged.
        if (mHostFragment.dataHolder().isShareScreen == 0) {
            mHostFragment.mProfessionalWatchNum.setVisibility(View.GONE);
        } else {
            if (mHostFragment.getMountState() == null || mHostFragment.getMountState() == 2) {
                mHostFragment.mProfessionalWatchNum.setVisibility(View.VISIBLE);
            }
        }
        mHostFragment.mNormalWatchNum.setVisibility(View.GONE);
    }

    public void showDefault(){
        // Content uses the full area again here, but the mask and the professional buttons are not
        // reset by this method.
        mHostFragment.devicePlayLayout.setFullyContent(true);
        mHostFragment.mProfessionalWatchNum.setVisibility(View.GONE);
        if (mHostFragment.dataHolder().isShareScreen == 0) {
            mHostFragment.mNormalWatchNum.setVisibility(View.GONE);
        } else {
            if (mHostFragment.getMountState() == null || mHostFragment.getMountState() == 2) {
                mHostFragment.mNormalWatchNum.setVisibility(View.VISIBLE);
            }
        }
    }
}
