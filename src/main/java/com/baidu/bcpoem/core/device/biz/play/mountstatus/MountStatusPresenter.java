/*
 * Tracks whether the cloud pad has finished mounting and drives the play screen's UI to match.
 * checkMountStatus either shows the display or shows a loading animation and starts
 * LoadingPollTimer. The timer counts down visibly and, every third tick, asks the model for the
 * mount status. getPadMountStatusSuccess turns the reported status into success, which stops the
 * timer, reveals the display and notifies the fragment, or into failure, which closes the host.
 * The timer running out also closes the host with an error toast. The class also sets the
 * navigation and volume buttons by mount result and relays pad info requests between fragment and
 * model.
 */
package com.baidu.bcpoem.core.device.biz.play.mountstatus;

import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;

import com.alibaba.fastjson.util.TypeUtils;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

public class MountStatusPresenter extends BaseFragBizPresenter<SwPlayFragment, MountStatusModel> {

    /**
     * Created in startMountTimer. It is cancelled on success, on failure and in onDestroy, but set
     * to null only in onDestroy.
     */
    public LoadingPollTimer loadingPollTimer;

    @Override
    public MountStatusModel getBizModel() {
        return new MountStatusModel();
    }

    @Override
    public void onDestroy() {
        // Cancelled before the base teardown so no tick or finish callback can run against a
        // destroyed host.
        if(loadingPollTimer != null) {
            loadingPollTimer.cancel();
            loadingPollTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 云手机连接成功
     */
    private void onMountSuccess() {
        Integer mountState = mHostFragment.dataHolder().mountState;
        // Acts only when leaving a non-null state other than 2. Once the state has been written as
        // 2, repeated success reports do nothing, so the success view and handleMountSuccess are
        // not re-run.
        if(mountState != null && mountState != 2) {
            mHostFragment.dataHolder().mountState = 2;
            if(loadingPollTimer != null) {
                loadingPollTimer.cancel();
            }
            showMountSuccessView();
            mHostFragment.handleMountSuccess();
        }
    }

    /**
     * 连接失败
     * @param showErrorCode
     * @param errorCode
     */
    private void padMountFail(boolean showErrorCode, String errorCode) {
        // Both branches stop the timer and finish the host. With showErrorCode true the toast
        // shows just the failure and code; with false it also asks the user to reconnect.
        if(loadingPollTimer != null) {
            loadingPollTimer.cancel();
        }
        if(showErrorCode) {
            ToastHelper.show("连接云手机失败，错误码:" + errorCode, mHostFragment.getDirection());
        } else {
            ToastHelper.show("连接云手机失败，请重连。错误码:" + errorCode, mHostFragment.getDirection());
        }
        mHostFragment.finish();
    }

    private void setBackButtonEnabled(boolean enable) {
        if(enable) {
            mHostFragment.mProfessionalBack.setEnabled(true);
            mHostFragment.ivProfessionalBack.setImageResource(R.drawable.device_back_icon);
        } else {
            mHostFragment.mProfessionalBack.setEnabled(false);
            mHostFragment.ivProfessionalBack.setImageResource(R.drawable.device_back_icon_gray);
        }
    }

    private void setHomeButtonEnabled(boolean enable) {
        if(enable) {
            mHostFragment.mProfessionalHome.setEnabled(true);
            mHostFragment.ivProfessionalHome.setImageResource(R.drawable.device_home_icon);
        } else {
            mHostFragment.mProfessionalHome.setEnabled(false);
            mHostFragment.ivProfessionalHome.setImageResource(R.drawable.device_home_icon_gray);
        }
    }

    private void setRecentTaskButtonEnabled(boolean enable) {
        if(enable) {
            mHostFragment.mLayoutRecentTask.setEnabled(true);
            mHostFragment.ivProfessionalChange.setImageResource(R.drawable.device_menu_icon);
        } else {
            mHostFragment.mLayoutRecentTask.setEnabled(false);
            mHostFragment.ivProfessionalChange.setImageResource(R.drawable.device_menu_icon_gray);
        }
    }

    private void setVolumeButtonEnabled(boolean enable) {
        if(enable) {
            mHostFragment.mIvAddVoice.setEnabled(true);
            mHostFragment.ivAddVoice.setImageResource(R.drawable.device_icon_voice_add_normal);
            mHostFragment.mIvDelVoive.setEnabled(true);
            mHostFragment.ivDelVoice.setImageResource(R.drawable.device_icon_voice_del_normal);
        } else {
            mHostFragment.mIvAddVoice.setEnabled(false);
            mHostFragment.ivAddVoice.setImageResource(R.drawable.device_icon_voice_add_gray);
            mHostFragment.mIvDelVoive.setEnabled(false);
            mHostFragment.ivDelVoice.setImageResource(R.drawable.device_icon_voice_del_gray);
        }
    }

    /**
     * Each helper sets the enabled state and swaps in the normal or gray icon together, so how a
     * control looks always matches whether it can be tapped. Volume covers two controls, add and
     * delete.
     */
    public void initViewByMountStatus(boolean mountSuccess) {
        setRecentTaskButtonEnabled(mountSuccess);
        setHomeButtonEnabled(mountSuccess);
        setBackButtonEnabled(mountSuccess);
        setVolumeButtonEnabled(mountSuccess);
    }

    /**
     * 显示挂载成功布局
     */
    private void showMountSuccessView() {
        mHostFragment.flMountLoading.setVisibility(View.GONE);
        mHostFragment.displayLayout.setVisibility(View.VISIBLE);
        mHostFragment.mMaskPlay.setVisibility(View.GONE);
    }

    /**
     * 显示挂载中布局
     */
    private void showMountingView() {
        mHostFragment.displayLayout.setVisibility(View.GONE);
        mHostFragment.mMaskPlay.setVisibility(View.GONE);
        mHostFragment.flMountLoading.setVisibility(View.VISIBLE);
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        builder.setAutoPlayAnimations(true);
        com.facebook.drawee.controller.AbstractDraweeController controller = builder
                .setUri(Uri.parse(new StringBuilder("res://").append(mContext.getPackageName()).append("/")
                        .append(R.drawable.device_pad_mount_loading).toString()))
                .build();
        mHostFragment.sdvLoadGifView.setController(controller);
    }

    /**
     * 启动挂载定时
     */
    private void startMountTimer() {

        // loadingTime is both the total countdown in milliseconds and the source of the first
        // label. The tick interval is fixed at 1000ms.
        long countDown = mHostFragment.dataHolder().loadingTime;

        // Example: a loadingTime of 30000 shows the connecting text, a newline, then "30s".
        String text = mContext.getResources().getString(R.string.device_connecting_cloud_pad) + "\n" + ((int) countDown) / 1000 + "s";
        mHostFragment.tvLoadingTime.setText(text);

        loadingPollTimer = new LoadingPollTimer(countDown, 1000);
        loadingPollTimer.start();
    }

    public class LoadingPollTimer extends CountDownTimer {

        /**
         * Starts at 0, so the status query runs on ticks 0, 3, 6 and so on. The first query goes
         * out on the very first tick.
         */
        public int tickCount = 0;

        public LoadingPollTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if(!isHostSurvival()) {
                return;
            }
            if(mHostFragment.tvLoadingTime != null) {
                // Seconds are truncated. For example, 29995ms left shows "29s".
                String text = mContext.getResources().getString(R.string.device_connecting_cloud_pad) + "\n" + ((int) millisUntilFinished) / 1000 + "s";
                mHostFragment.tvLoadingTime.setText(text);
            }
            // 每三次计时查询一次挂载状态
            if(tickCount % 3 == 0) {
                mModel.getPadMountStatus(mHostFragment.dataHolder().userPadId);
            }
            tickCount++;
        }

        @Override
        public void onFinish() {
            if(!isHostSurvival()) {
                return;
            }
            // getActivity is taken as non-null once isHostSurvival has passed.
            if(mHostFragment.getActivity().isDestroyed()) {
                return;
            }
            // On expiry a fixed error code is shown and the host is finished; no further status
            // query is made.
            ToastHelper.show("连接云手机失败，请重连。错误码:2106004", mHostFragment.getDirection());
            mHostFragment.finish();
        }
    }

    // 校验挂载状态，改变UI展示
    public boolean checkMountStatus() {
        // A null mountState counts as already mounted: the success view is shown with no timer,
        // and the method returns true. Any other value except 2 starts the timer before showing
        // the loading view and returns false.
        Integer mountState = mHostFragment.dataHolder().mountState;
        if(mountState != null && mountState != 2) {
            startMountTimer();
            showMountingView();
            return false;
        } else {
            showMountSuccessView();
            return true;
        }
    }

    /**
     * 获取手机信息成功
     * @param padBean
     */
    public void getCardBeanSuccess(PadBean padBean) {
        mHostFragment.getCardBeanSuccess(padBean);
    }

    /**
     * 请求手机更新信息
     * @param padBean
     */
    public void getPadUpdateInfoRequest(PadBean padBean) {
        mModel.getPadUpdateInfo(padBean);
    }

    /**
     * 请求挂载状态成功，按挂载状态处理
     * @param values
     */
    public void getPadMountStatusSuccess(com.alibaba.fastjson.JSONObject values) {
        // Responses are dropped once the activity is missing, finishing or destroyed.
        if(mHostFragment.getActivity() == null || mHostFragment.getActivity().isFinishing()) return;
        if(mHostFragment.getActivity().isDestroyed()) {
            return;
        }
        if(values == null) return;
        // Expected shape is {"resultInfo":{"mountStatus":n}}. castToInt also accepts numeric
        // strings, so "2" becomes 2 and leads to onMountSuccess. A value that cannot be converted
        // throws, and the catch below only prints the message.
        if(values.containsKey("resultInfo")) {
            com.alibaba.fastjson.JSONObject resultInfoValues = values.getJSONObject("resultInfo");
            if(resultInfoValues != null && resultInfoValues.containsKey("mountStatus")) {
                try {
                    Integer mountStatus = TypeUtils.castToInt(resultInfoValues.get("mountStatus"));
                    if(mountStatus == null) return;
                    // Only -10 and 2 act. Any other status is ignored, so the timer keeps polling
                    // until success, failure or expiry.
                    switch(mountStatus) {
                        case -10:
                            padMountFail(true, "2106005");
                            break;
                        case 2:
                            onMountSuccess();
                            break;
                    }
                } catch(Exception e) {
                    SystemPrintUtil.out(e.getMessage());
                }
            }
        }
    }

    /**
     * 请求挂载状态失败
     * @param errorCode
     */
    public void getPadMountStatusErrorCode(String errorCode) {
        // A failed status request ends the session only while the fragment still survives, and it
        // always uses the reconnect wording.
        if(!LifeCycleChecker.isFragmentSurvival(mHostFragment)) return;
        padMountFail(false, errorCode);
    }

    /**
     * 用户登录状态失效，显示提示信息
     * @param hint
     */
    public void getPadMountStatusLoginOut(String hint) {
        if(mHostFragment.getActivity() == null || mContext == null) return;
        ToastHelper.show(hint);
    }

    /**
     * 返回挂载标识
     */
    public boolean isMountScccess() {
        // Treats a null state as mounted, the same as checkMountStatus, but reads it through the
        // host's getMountState rather than dataHolder directly.
        Integer mountStatus = mHostFragment.getMountState();
        return (mountStatus == null || mountStatus == 2);
    }

    /**
     * 获取当前挂载状态
     */
    public Integer getMountState() {
        return mHostFragment.dataHolder().mountState;
    }


}
