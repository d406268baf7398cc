/*
 * Starts or stops microphone recording for the cloud phone player when the SDK reports an
 * audio-input request, gated by three permission values read from shared preferences.
 * initPermission should run first; until it does, the two int gates are 0, so recording stays
 * blocked. A request that arrives while not in control is remembered in isNeedAudioWhenGetControl
 * and replayed once by handleGrantChange. The permission toast shows at most once until
 * resetPermissionToasted clears the flag.
 */
package com.baidu.bcpoem.core.device.biz.play.playermanage.sdkmsghandler;

import android.content.Context;

import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.biz.play.playermanage.PlayerManagePresenter;
import com.baidu.bcpoem.core.device.helper.MediaHelper;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

/**
 * Description:麦克风权限切换播放器处理
 */
public class AudioMsgHandler extends BaseMsgHandler {
    /**
     * Set by an input of 1 that arrives without control, and cleared by handleGrantChange or by
     * the next onAutioInput call.
     */
    public boolean isNeedAudioWhenGetControl = false;
    public int microphoneTotalPermission;
    public int padMicrophonePermission;
    public String mMicrophoneSwitch = "0";

    public AudioMsgHandler(SwPlayFragment hostFragment, PlayerManagePresenter presenter) {
        super(hostFragment, presenter);
    }

    /**
     * Clears the pending flag before acting, so a second grant change does nothing. Unlike
     * onAutioInput, its toast does not require the switch to be "1".
     */
    public void handleGrantChange() {
        if(!isNeedAudioWhenGetControl){
            return;
        }
        isNeedAudioWhenGetControl = false;
        // Recording needs all three gates on: both ints equal to 1 and the switch equal to "1".
        if(microphoneTotalPermission==1&&padMicrophonePermission==1&&"1".equals(mMicrophoneSwitch)){
            MediaHelper.checkPermissionThenRecord(mHostFragment.getActivity(), mHostFragment,player,mHostFragment.dataHolder().mPadCode);
        }else {
            if(!microphonePermissionToasted){
                ToastHelper.show("请在我的云手机-设置-管理云手机权限管理中打开权限");
                microphonePermissionToasted = true;
            }
        }
    }
    public void initPermission(Context context){
        // The switch defaults to "0" and the total permission to 0, so a missing key blocks
        // recording. The per-pad key, built from userId plus mPadCode, defaults to 1, so a missing
        // key there allows it.
        mMicrophoneSwitch = (String) CCSPUtil.get(context,"permission_pad_microphone","0");
        microphoneTotalPermission = (int) CCSPUtil.get(context,"microphone"+mHostFragment
                        .dataHolder().userId,0);
        padMicrophonePermission = (int) CCSPUtil.get(context,"microphone"+mHostFragment
                        .dataHolder().userId+mHostFragment
                        .dataHolder().mPadCode,1);
    }


    public void onAutioInput(int input,boolean isControl) {
        Rlog.d("AudioRecord","麦克风通知状态:"+input+" isControl:"+isControl);
        if(!isControl){
            Rlog.d("AudioRecord","but not controlling, then return");
            // Only an input of 1 marks a pending request; any other input, including 0, clears it.
            isNeedAudioWhenGetControl = input == 1;
            return;
        }
        isNeedAudioWhenGetControl = false;
        if (input == 1) {
            if(microphoneTotalPermission==1&&padMicrophonePermission==1&&"1".equals(mMicrophoneSwitch)){
                MediaHelper.checkPermissionThenRecord(mHostFragment.getActivity(), mHostFragment,player,mHostFragment.dataHolder().mPadCode);
            }else {
                // A denied request shows the toast only while the switch is "1"; with the switch
                // off it fails silently.
                if(!microphonePermissionToasted && "1".equals(mMicrophoneSwitch)){
                    ToastHelper.show("请在我的云手机-设置-管理云手机权限管理中打开权限");
                    microphonePermissionToasted = true;
                }
            }
        } else if (input == 0) {
            // Inputs other than 1 and 0 only clear the pending flag.
            MediaHelper.stopAudioRecord();
        }
    }

    public void resetPermissionToasted(){
        microphonePermissionToasted = false;
    }

    /**
     * Shared by both request paths, so only one toast appears across them until it is reset.
     */
    public boolean microphonePermissionToasted = false;
}
