/*
 * A cloud phone play screen that binds its views from a layout, keeps a shared PlayDataHolder for
 * the current pad, and hands almost every action to one of its feature presenters. On inflation,
 * the context and holder are set up first. initView then builds the UI for the current mount
 * state; the mounted path also initializes the player manager. Switching pads or network lines
 * follows a fixed order: stop the current play, reset state, call initPlayer, and call connect
 * only if the player reported a successful init. onPlayerConnected then closes the loading view.
 * The chosen control mode is saved under "PAD_USE_MODE" (1 means professional, anything else
 * default) and read back in initViews. Callbacks for network speed, FPS and idle disconnects are
 * posted through mHandler before they touch any presenter.
 */
package com.baidu.bcpoem.core.device.view.impl;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.fragment.BaseMvpFragment2;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.biz.play.ControlInfoUtil;
import com.baidu.bcpoem.core.device.biz.play.NetworkDelayHelper;
import com.baidu.bcpoem.core.device.biz.play.PlayDataHolder;
import com.baidu.bcpoem.core.device.biz.play.PlayUtil;
import com.baidu.bcpoem.core.device.biz.play.VirtualKeyAlignHelper;
import com.baidu.bcpoem.core.device.biz.play.advertisement.PlayAdvertisePresenter;
import com.baidu.bcpoem.core.device.biz.play.controlmode.ControlModePresenter;
import com.baidu.bcpoem.core.device.biz.play.devicelistswitch.DeviceListSwitchPresenter;
import com.baidu.bcpoem.core.device.biz.play.devicequickswitch.DeviceQuickSwitchPresenter;
import com.baidu.bcpoem.core.device.biz.play.disconnectbynoop.DisconnectNoticePresenter;
import com.baidu.bcpoem.core.device.biz.play.floatview.FloatViewPresenter;
import com.baidu.bcpoem.core.device.biz.play.funcdialogs.FuncDialogManagePresenter;
import com.baidu.bcpoem.core.device.biz.play.keyboard.KeyboardPresenter;
import com.baidu.bcpoem.core.device.biz.play.mountstatus.MountStatusPresenter;
import com.baidu.bcpoem.core.device.biz.play.networklineswitch.NetworkLineSwitchPresenter;
import com.baidu.bcpoem.core.device.biz.play.playdemo.PlayDemoPresenter;
import com.baidu.bcpoem.core.device.biz.play.playermanage.PlayerManagePresenter;
import com.baidu.bcpoem.core.device.biz.play.reboot.RebootPresenter;
import com.baidu.bcpoem.core.device.biz.play.rrassist.RRAssistPresenter;
import com.baidu.bcpoem.core.device.biz.play.screenscale.ScreenScalePresennter;
import com.baidu.bcpoem.core.device.biz.play.videoquality.VideoQualityPresenter;
import com.baidu.bcpoem.core.device.helper.OnPadStartupListener;
import com.baidu.bcpoem.core.device.presenter.PlayPresenter;
import com.baidu.bcpoem.core.device.presenter.impl.PlayPresenterImp;
import com.baidu.bcpoem.core.device.view.PlayView;
import com.baidu.bcpoem.core.device.widget.DevicePlayLayout;
import com.baidu.bcpoem.core.device.widget.MirrorLinearLayout;
import com.baidu.bcpoem.core.device.widget.ToastTextView;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;
import java.util.List;

/**
 * SW 播放连接页
 */
@SuppressLint("ValidFragment") public class SwPlayFragment extends BaseMvpFragment2<PlayPresenter> implements PlayView {
    /**
     * Log tag used when shutDownLoading hides the loading view.
     */
    public static final String TAG = "SwPlayFragment";
    /**
     * ButterKnife fills these public view fields from the ids in the layout that
     * getContentLayoutId returns. Code here null-checks tvCurrentPadName and mLoadingView before
     * using them.
     */
    @BindView(R.id.dpl_layout)            public DevicePlayLayout devicePlayLayout;
    @BindView(R.id.video_content)            public RelativeLayout   displayLayout;
    @BindView(R.id.play_container)            public RelativeLayout   mPlayContainer;
    @BindView(R.id.mode_normal_llt)            public LinearLayout     mDodeNormal;
    @BindView(R.id.surface_camera)            public SurfaceView      mCameraSurfaceView;
    @BindView(R.id.fl_hide_keyboard)            public FrameLayout      flHideKeyboard;
    @BindView(R.id.top_bar)            public MirrorLinearLayout mTopPane;
    @BindView(R.id.rl_net_switch_tip)            public RelativeLayout   rlNetSwitchTip;
    @BindView(R.id.tv_line_info)            public TextView         tvLineInfo;
    @BindView(R.id.bottom_bar)            public LinearLayout     mBottomPane;
    @BindView(R.id.cs_queue)            public RelativeLayout   rlCsQueue;
    @BindView(R.id.btn_submit)            public TextView         btnSubmit;
    @BindView(R.id.et_input)            public EditText         etInput;
    @BindView(R.id.iv_clear)            public ImageView        ivClear;
    @BindView(R.id.fl_mount_loading)
    public FrameLayout      flMountLoading;    // 挂载状态 外面封装了一层FrameLayout
    @BindView(R.id.v_line)            public View             vLine;
    @BindView(R.id.sdv_load_gif_view)
    public SimpleDraweeView sdvLoadGifView;      // 挂载加载GIF动图
    @BindView(R.id.tv_loading_time)
    public TextView         tvLoadingTime;      // 挂载加载 时间
    @BindView(R.id.iv_professional_back)            public ImageView ivProfessionalBack;
    @BindView(R.id.iv_professional_home)            public ImageView ivProfessionalHome;
    @BindView(R.id.iv_professional_change)            public ImageView ivProfessionalChange;
    @BindView(R.id.loading)            public View      mLoadingView;
    @BindView(R.id.tv_current_pad_name)            public TextView  tvCurrentPadName;
    @BindView(R.id.drop_play)            public TextView  mDropPlayTip; // 掉线点击
    @BindView(R.id.mask_play)            public ImageView mMaskPlay;
    @BindView(R.id.continue_play)            public TextView  mContinuePlayTip;
    @BindView(R.id.professional_home)            public LinearLayout mProfessionalHome;
    @BindView(R.id.professional_back)            public LinearLayout mProfessionalBack;
    /**
     * Bound to the professional_change id, whose click onViewClicked routes to the player
     * manager's recent tasks action.
     */
    @BindView(R.id.professional_change)            public LinearLayout                 mLayoutRecentTask;
    @BindView(R.id.hsv_top_menu)            public HorizontalScrollView         mHsvTopMenu;
    @BindView(R.id.right_bar)            public LinearLayout                 mRightPanel;
    @BindView(R.id.sv_right_menu)            public ScrollView                   mSvRightMenu;
    @BindView(R.id.layout_video_quality)            public LinearLayout                 mLayoutVideoQuality;
    @BindView(R.id.tv_professional_definition)            public TextView                     mTvVideoQuality;
    /**
     * Despite the names, these are the volume up and volume down containers; their ids route to
     * onClickVolumeUp and onClickVolumeDown in onViewClicked.
     */
    @BindView(R.id.llt_voice_add)            public RelativeLayout               mIvAddVoice;
    @BindView(R.id.llt_voice_del)            public RelativeLayout               mIvDelVoive;
    @BindView(R.id.v_network_speed_bg)            public View                         mVNetworkSpeedBg;
    @BindView(R.id.tv_network_speed)            public TextView                     mTvNetworkSpeed;
    @BindView(R.id.drop_menu)            public RelativeLayout               mDropMenuTip;
    @BindView(R.id.iv_add_voice)            public ImageView                    ivAddVoice;
    @BindView(R.id.iv_del_voice)            public ImageView                    ivDelVoice;
    @BindView(R.id.ll_more_professional)            public LinearLayout                 mLLMoreProfessional;
    @BindView(R.id.rl_cursor)            public RelativeLayout               rlCursor;   // 光标
    @BindView(R.id.ll_keyboard_professional)            public LinearLayout                 mLLKeyboardProfessional;
    @BindView(R.id.ll_reboot_professional)            public LinearLayout                 mLLRebootProfessional;
    @BindView(R.id.tv_normal_watch_num)            public TextView                     mNormalWatchNum;
    @BindView(R.id.btn_rr_assist)            public ImageView                    btnRRAssist;     // 抠图
    @BindView(R.id.fl_rr_assist)            public FrameLayout                  flRRAssist;     // 抠图 上方有个提示
    @BindView(R.id.tv_rr_toast)            public ToastTextView                tvRRToastView;
    @BindView(R.id.tv_professional_watch_num)            public TextView                     mProfessionalWatchNum;
    @BindView(R.id.iv_professional_exit)            public ImageView                    mIvProfessionalExit;
    @BindView(R.id.cb_eye)            public CheckBox                     cbEye;
    @BindView(R.id.advertisement)            public View                         mAdvertisementView;
    @BindView(R.id.textView_advertise)            public TextView                     mTextViewAdvertise;
    // 一些属性
    public               boolean                      isControlModeDefault     = true;
    // 以下是标识
    public               boolean                      isSwitchToOtherPad       = false;      // 标识是切换到了其他pad
    /**
     * Starts true and is set to false by the first shutDownLoading call; nothing in this class
     * sets it back to true.
     */
    public               boolean                      isSendDataFirst          = true;
    /**
     * Last rotation given to setPopupViewDirection; showDefaultFunctionDialog passes it to the
     * dialog presenter.
     */
    public               int                          mDirection;
    /**
     * Used only in setNetworkSpeed, where it updates the speed text and its background for the
     * current line.
     */
    public               NetworkDelayHelper           mNetworkDelayHelper      = new NetworkDelayHelper();
    /**
     * May be null, because it comes straight from the constructor argument; read it through
     * dataHolder() rather than directly.
     */
    public               PlayDataHolder               playDataHolder;
    /**
     * 相关类的初始化
     */
    public               NetworkLineSwitchPresenter   mNetworkLineSwitchPresenter;
    /**
     * This field and mNetworkLineSwitchPresenter are created in the constructor; the other
     * presenters are created by their field initializers.
     */
    public               PlayAdvertisePresenter       mAdvertisePresenter;
    /**
     * Every presenter field from here down, except mDeviceQuickSwitchPresenter, is also returned
     * by getLifeCyclePresenters.
     */
    public               MountStatusPresenter         mMountStatusPresenter    = new MountStatusPresenter();
    public               ScreenScalePresennter        mScreenScalePresenter    = new ScreenScalePresennter();
    public               VideoQualityPresenter        mQualityPresenter        = new VideoQualityPresenter();
    public               PlayerManagePresenter        mPlayerManagePresenter   = new PlayerManagePresenter();
    public               FuncDialogManagePresenter    mFuncDialogManagePresenter = new FuncDialogManagePresenter();
    public               PlayDemoPresenter            mPlayDemoPresenter         = new PlayDemoPresenter();
    public               FloatViewPresenter           mFloatViewPresenter         = new FloatViewPresenter();
    public               ControlModePresenter         mControlModePresenter   = new ControlModePresenter();
    public               RebootPresenter              mRebootPresenter   = new RebootPresenter();
    public               DisconnectNoticePresenter    mDisconnectNotice        = new DisconnectNoticePresenter();
    public               DeviceListSwitchPresenter    mDeviceListSwitchPresenter = new DeviceListSwitchPresenter();
    /**
     * Not included in the list from getLifeCyclePresenters, unlike the other presenter fields.
     */
    public               DeviceQuickSwitchPresenter      mDeviceQuickSwitchPresenter = new DeviceQuickSwitchPresenter();
    public               KeyboardPresenter            mKeyboardPresenter       = new KeyboardPresenter();
    /**
     * Optional and null-checked before each use. padStartupBegin fires only for IOS VIP pads in
     * getCardBeanSuccess. padStartupComplete(true) fires on every onPlayerConnected call.
     */
    public               OnPadStartupListener         mStartupListener;
    public               RRAssistPresenter            rrAssistPresenter = new RRAssistPresenter();

    /**
     * This is the only constructor, so every creation must supply the holder; the class has no
     * no-argument constructor, which the ValidFragment lint suppression on the class covers.
     */
    public SwPlayFragment(PlayDataHolder dataHolder) {
        playDataHolder = dataHolder;
        mNetworkLineSwitchPresenter = new NetworkLineSwitchPresenter();
        mAdvertisePresenter = new PlayAdvertisePresenter();
    }

    /**
     * Chooses the UI build path from the mount check. If not mounted, it calls initViews(false).
     * If mounted, it calls handleMountSuccess, which calls initViews(true) and then also
     * initializes the player manager.
     */
    private void initView() {
        if (!mMountStatusPresenter.checkMountStatus()) { // 没有挂载成功
            initViews(false);
        } else { // 挂载了镜像
            handleMountSuccess();
        }
        // Runs after either branch, so the top pane gets aligned whatever the mount state.
        VirtualKeyAlignHelper.setAlignment(getContext(), devicePlayLayout, mTopPane);
    }

    /**
     * 初始化视图
     */
    private void initViews(boolean isMountSuccess) {
        // 镜像挂载了才显示控制界面
        mMountStatusPresenter.initViewByMountStatus(isMountSuccess);
        // The quality UI gets the same mount flag as the mount status views, so both reflect one
        // state.
        mQualityPresenter.initQualityUi(isMountSuccess);
        setScreenShareStatus();
        // 判断是 否显示专业模式
        int padUseMode = (int) CCSPUtil.get(mContext, "PAD_USE_MODE", 0);
        if (padUseMode == 1) {
            isControlModeDefault = false;
            // In this branch the float view is made visible before the professional UI is shown.
            mFloatViewPresenter.setFloatViewVisible();
            showProfessionalControlModeUi();
        } else {
            isControlModeDefault = true;
            showDefaultControlModeUi();
        }
        // Only the default mode restarts the float view timer; professional mode leaves it alone.
        if(isControlModeDefault) {
            restartMenuTimer();
        }
        // dataHolder() never returns null, but padName may be null, so the label is set only when
        // both the view and the name exist.
        String curPadName = dataHolder().padName;
        if (tvCurrentPadName != null && curPadName != null) {
            tvCurrentPadName.setText(curPadName);
        }
    }

    /**
     * Saves 0 so the next initViews, for example after a pad switch, reopens in default mode. It
     * then shows the float view and restarts its timer before rebuilding the default UI.
     */
    private void onClickDefaultControlMode() {
        isControlModeDefault = true;
        CCSPUtil.put(mContext, "PAD_USE_MODE", 0);
        showFloatView();
        restartMenuTimer();
        showDefaultControlModeUi();
    }

    /**
     * 点击 play mask
     */
    private void onClickPlayMask() {
        // Function dialogs are hidden only in default mode, but the float view is hidden in both
        // modes.
        Rlog.d("menu", "hidePlayerButtonView");
        if (isControlModeDefault) {
            hideFunctionDialog();
        }
        mFloatViewPresenter.hideFloatView();
    }

    /**
     * 点击 switch line
     */
    private void onClickSwitchLine() {
        // The line presenter updates its selection first. The current play is stopped without
        // finishing the screen, and the player is rebuilt with -1, the same argument
        // getCardBeanSuccess uses. connect runs only if the rebuild succeeded.
        mNetworkLineSwitchPresenter.onClickSwitchLines();
        stopPlay(false);
        initPlayer(-1);
        if (isInitPlayerSuccess()) {
            connect();
        }
        // 标识主动切换线路了
        mNetworkLineSwitchPresenter.setNetSwitchNextTime(true);
    }


    /**
     * 隐藏所有功能弹窗
     */
    public void hideFunctionDialog() {
        mFuncDialogManagePresenter.hideDialogsAnimated();
    }

    /**
     * 显示默认的模式
     */
    private void showDefaultControlModeUi() {
        // After the mode UI changes, the screen is rescaled and the share status is refreshed, so
        // both match the new layout. The quick switch view is then repositioned.
        mControlModePresenter.showDefault();
        mScreenScalePresenter.scaleScreen();
        setScreenShareStatus();
        Rlog.d("DeviceListSwitchPresenter", "显示默认模式的界面");
        mDeviceQuickSwitchPresenter.updateViewLocation();
    }

    /**
     * 显示专业模式
     */
    private void showProfessionalControlModeUi() {
        // Sets the flag itself, so callers such as onDialogClickProfessionalMode and initViews end
        // up in the same state even if they set it first.
        isControlModeDefault = false;
        mControlModePresenter.showProfessional();
        mScreenScalePresenter.scaleScreen();
        setScreenShareStatus();
        // Only the professional path adjusts the video quality UI; the default path leaves it as
        // it is.
        mQualityPresenter.setProfessionalQuality();
        Rlog.d("DeviceListSwitchPresenter", "显示专业模式界面");
        mDeviceQuickSwitchPresenter.updateViewLocation();
    }

    /**
     * 加载loading 关闭掉
     */
    private void shutDownLoading() {
        // The pad name toast shows at most once per switch: getCardBeanSuccess sets the flag, and
        // it is cleared here before the check. "show_pad_tips" defaults to true when nothing is
        // stored.
        if (isSwitchToOtherPad) {
            isSwitchToOtherPad = false;
            boolean isToastPadAddress = (boolean) CCSPUtil.get(mContext, "show_pad_tips", true);
            if (isToastPadAddress) {
                ToastHelper.show("已切换至云手机：" + dataHolder().padName);
            }
        }
        if (mLoadingView != null) {
            // 关闭动画
            mLoadingView.post(new Runnable() {
                @Override public void run() {
                    if (mLoadingView != null && mLoadingView.getVisibility() != View.GONE) {
                        mLoadingView.setVisibility(View.GONE);
                        Rlog.d(TAG, "关闭加载动画:");
                    }
                }
            });
        }
        // Cleared on the first close of the loading view and stays false afterwards.
        if (isSendDataFirst) {
            isSendDataFirst = false;
        }
    }

    public void connect() {
        mPlayerManagePresenter.connect();
    }

    public void cutLastDevice() {
        mDeviceListSwitchPresenter.cutLastDevice();
    }

    public void cutNextDevice() {
        mDeviceListSwitchPresenter.cutNextDevice();
    }

    /**
     * Returns the constructor's holder. When that is null, each call builds a new PlayDataHolder,
     * so data written through one call, such as initData or updateData, is not seen by the next
     * call.
     */
    public PlayDataHolder dataHolder() {
        return playDataHolder == null ? new PlayDataHolder() : playDataHolder;
    }

    /**
     * The pad list dialog and the function dialogs are closed first. The player is then stopped
     * with isFinish true, the activity is finished, and the player manager is told last.
     */
    public void finish() {
        mDeviceListSwitchPresenter.finishPadListDialog();
        mFuncDialogManagePresenter.onHostFragmentFinish();
        stopPlay(true);
        finishActivity();
        mPlayerManagePresenter.callFinished();
    }

    /**
     * Switches to padBean. It stops the current play without finishing and marks the switch so
     * shutDownLoading will show the pad name toast. It then loads the new pad's data into the
     * holder and resets the media permission toast and the line selection.
     */
    public void getCardBeanSuccess(PadBean padBean) {
        stopPlay(false);
        isSwitchToOtherPad = true;
        dataHolder().updateData(padBean);
        mPlayerManagePresenter.resetMediaPermToast();
        mNetworkLineSwitchPresenter.onPadItemSelected();
        // ios会员的时候才通知启动开始
        if ("IOS".equals(padBean.getPadType()) && "VIP".equals(padBean.getGradeName())) {
            if (mStartupListener != null) {
                mStartupListener.padStartupBegin();
            }
        }

        // The new pad always starts from control node 0 before the views are rebuilt and the
        // player is initialized.
        mPlayerManagePresenter.setControlNodeIndex(0);
        initViews(mMountStatusPresenter.isMountScccess());
        initPlayer(-1);
        if (isInitPlayerSuccess()) {
            connect();
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.device_fragment_play_sw;
    }

    /**
     * true means default control mode and false means professional, matching PAD_USE_MODE 0 and 1.
     */
    public boolean getControlMode() {
        return isControlModeDefault;
    }

    public int getControlNodeIndex() {
        return mPlayerManagePresenter.getControlNodeIndex();
    }

    public String getCurrLineName() {
        return mNetworkLineSwitchPresenter.getCurrLineName();
    }

    public int getDirection() {
        return mDirection;
    }

    public float[] getFloatViewPosition() {
        return mFloatViewPresenter.getFloatViewPosition();
    }

    /**
     * Fixed order of the 15 presenters that the base fragment receives for lifecycle handling.
     */
    @Override public List<? extends BaseFragBizPresenter> getLifeCyclePresenters() {
        return Arrays.asList(mNetworkLineSwitchPresenter, mAdvertisePresenter, mMountStatusPresenter
            , mScreenScalePresenter, mQualityPresenter, mPlayerManagePresenter
            , mFuncDialogManagePresenter, mPlayDemoPresenter, mFloatViewPresenter
            , mControlModePresenter, mRebootPresenter, mDisconnectNotice
            , mDeviceListSwitchPresenter, mKeyboardPresenter, rrAssistPresenter);
    }

    /**
     * 获取镜像挂载状态
     */
    public Integer getMountState() {
        return mMountStatusPresenter.getMountState();
    }

    /**
     * Failure codes go straight to the line switch presenter, which decides what happens next.
     */
    public void handleControlFailed(int msgCode) {
        // 播放状态跳转处理
        mNetworkLineSwitchPresenter.handleControlFailed(msgCode);
    }

    /**
     * 镜像挂载成功时
     */
    public void handleMountSuccess() {
        // The views are rebuilt as mounted before the player manager is initialized.
        initViews(true);
        mPlayerManagePresenter.init();
    }

    public void hideOtherDialogsByCancelShare() {
        mFuncDialogManagePresenter.hideMoreDialogsByCancelShare();
    }

    /**
     * mContext must be set before initView, because initViews reads the saved mode with it. The
     * holder must be initialized first too, because initViews reads padName from it.
     */
    @Override public void inflateView(View view) {
        mContext = getActivity();
        dataHolder().initData(getActivity());
        initView();
    }

    /**
     * Turns on the quality tip for the next display, then looks up the control info for the
     * current device and pad code. The result, even null, is stored in the holder, where
     * intLineSwitch reads it later.
     */
    public void initPlayer(int initNodeNumber) {
        mQualityPresenter.setFirstShowQualityTips(true);
        ControlBean controlInfoBean = ControlInfoUtil.getControlInfo(dataHolder().deviceBean, dataHolder().mPadCode);
        dataHolder().mControlBean = controlInfoBean;

        // A null bean, a null list or an empty list all count as no control info. Any of them
        // shows a toast, posts a play record with status "3", and closes the screen without
        // reaching the player manager.
        if (controlInfoBean == null || controlInfoBean.getControlList() == null || controlInfoBean.getControlList().size() == 0) {
            ToastHelper.show("控制信息为空，连接失败！");
            PlayUtil.postPlayNum(getActivity(), dataHolder().mPadCode, "3", dataHolder().mPadGrade, "", "控制信息为空，连接失败！");
            finish();
        } else {
            mPlayerManagePresenter.initPlayer(initNodeNumber);
        }
    }

    /**
     * 线路 数据的 处理
     */
    public String[] intLineSwitch(int lineType, int httpDNSFlag) {
        // Reads mControlBean as initPlayer stored it, so lines reflect the control info from the
        // latest initPlayer call.
        return mNetworkLineSwitchPresenter.initLine(dataHolder().mControlBean, lineType, httpDNSFlag);
    }

    public boolean isInitPlayerSuccess() {
        return mPlayerManagePresenter.isPlayerInitSuccess();
    }

    public boolean isPlayerNotReadyForScreenShare(int screenShareStatus) {
        return mPlayerManagePresenter.isPlayerNotReadyForScreenShare(screenShareStatus);
    }

    public boolean isStartFlag() {
        return mPlayerManagePresenter.isStartFlag();
    }

    public boolean isSwitchLineDialogShowing() {
        return mNetworkLineSwitchPresenter.isSwitchLineDialogShowing();
    }

    /**
     * 退出控制
     */
    public void onClickExitControl() {
        PlayUtil.exitControl(this, mContext, dataHolder().mPadGrade);
    }

    public void onClickProfessionalMore() {
        // While the line switch dialog is showing, this click and onClickSwitchPad are ignored, so
        // two dialogs never open on top of each other.
        if (isSwitchLineDialogShowing()) {
            return;
        }
        mFuncDialogManagePresenter.showProfessionalMoreDialog(mMountStatusPresenter.getMountState());
    }

    public void onClickShowPadLine() {
        // Passes the current control node index, so the line dialog can show which node is in use.
        mNetworkLineSwitchPresenter.onClickShowPadLine(mPlayerManagePresenter.getControlNodeIndex());
    }

    /**
     * 点击 切换pad
     */
    public void onClickSwitchPad() {
        if (isSwitchLineDialogShowing()) {
            return;
        }
        // The pad list needs deviceBean. Until the holder has it, the user only sees a "try later"
        // toast.
        if (dataHolder().deviceBean != null) {
            mDeviceListSwitchPresenter.openPadListDialog();
        } else {
            ToastHelper.show("稍后再试");
        }
    }

    /**
     * 点击音量减
     */
    public void onClickVolumeDown() {
        mPlayerManagePresenter.onVolumeDown ();
    }

    /**
     * 点击音量加
     */
    public void onClickVolumeUp() {
        mPlayerManagePresenter.onVolumeUp();
    }

    /**
     * 续时控制
     */
    public void onContinueControl() {
        // Continuing control goes through the player manager's getSessionId call; its return
        // value, if any, is not used here.
        mPlayerManagePresenter.getSessionId();
    }

    @Override public void onDestroy() {
        // No cleanup of its own; stopping play is done in finish and stopPlay.
        super.onDestroy();
    }

    /**
     * 返回按钮
     */
    public void onDialogClickBack() {
        // The back key goes to the player, then the float view timer restarts so the menu stays up
        // after the tap.
        mPlayerManagePresenter.onBackClicked();
        restartMenuTimer();
    }

    /**
     * Home按钮
     */
    public void onDialogClickHome() {
        // 按钮触发view隐藏动画
        hideFunctionDialog();
        // Dialogs are hidden before the home key is sent, then the float view timer restarts.
        mPlayerManagePresenter.onHomeClicked ();
        restartMenuTimer();
    }

    /**     * 点击 keyboard     */
    public void onDialogClickKeyboard() {
        // Same action as the ll_keyboard_professional click in onViewClicked.
        mPlayerManagePresenter.callKeyboard();
    }

    /**     * 专业模式点击 处理     */
    public void onDialogClickProfessionalMode() {
        // Saves 1 so initViews reopens in professional mode. The float view is hidden here, the
        // opposite of onClickDefaultControlMode, which shows it.
        isControlModeDefault = false;
        CCSPUtil.put(mContext, "PAD_USE_MODE", 1);
        mFloatViewPresenter.setFloatViewGone();
        showProfessionalControlModeUi();
    }

    public void onDialogClickQuality() {
        mQualityPresenter.showQualityDialog();
    }

    /**
     * 点击 root
     */
    public void onDialogClickRoot() {
    }

    /**
     * 手机重启
     */
    public void onDialogClickReboot() {
        // Reboot handling, including any confirmation, lives in RebootPresenter.
        mRebootPresenter.rebootDevice();
    }

    /**
     * 最新一个任务  任务栏
     */
    public void onDialogClickRecentTasks() {
        // Unlike the professional_change click in onViewClicked, this path also restarts the float
        // view timer.
        mPlayerManagePresenter.onRecentTasksClicked();
        restartMenuTimer();
    }

    /**
     * 点击 屏幕共享
     */
    public void onDialogClickScreenShare() {
    }

    /**
     * 切换设备
     */
    public void onDialogClickSelectPad(PadBean padBean) {
        // Picking the pad already in use does nothing. TextUtils.equals also returns true when
        // both codes are null, so that case returns early as well.
        if (TextUtils.equals(padBean.getInstanceCode(), dataHolder().mPadCode)) {
            return;
        }
        // 切换 pad 列表点击
        mMountStatusPresenter.getPadUpdateInfoRequest(padBean);
    }

    /**
     * 无操作被断开连接
     */
    public void onDisconnectedByNoAction() {
        // The notice is posted to mHandler, so it runs on that handler's looper and not on the
        // calling thread.
        mHandler.post(new Runnable() {
            @Override public void run() {
                mDisconnectNotice.handleDisconnected();
            }
        });
    }

    public void onFunctionDialogsDismiss() {
        mFloatViewPresenter.onFunctionDialogsDismiss();
    }

    /**
     * Marks player init as failed, posts a play record with status "3" and the failure message,
     * then closes the screen through finish.
     */
    public void onInitLinesFailed(String message) {
        setPlayerInitResult(false);
        PlayUtil.postPlayNum(getActivity(), dataHolder().mPadCode, "3", dataHolder().mPadGrade, "", message);
        finish();
    }

    /** 开始 播放广告了啊   */
    public void startAdvertisement() {
    }

    public void onInitPlayDemoTimer() {
        mPlayDemoPresenter.onInitPlayDemoTimer();
    }

    /**
     * 错误的时候 切换线路
     */
    public void onPlayerConnectFault(boolean isPlayerConnected, int initNodeNumber) {
        // The error only goes to the line switch presenter when isPlayerConnected is true;
        // otherwise the call does nothing.
        if (isPlayerConnected) {
            mNetworkLineSwitchPresenter.onLineSwitchError(initNodeNumber);
        }
    }

    public void onPlayerConnected(boolean isConnectSuccess) {
        // 关闭启动动画
        shutDownLoading();
        if (isConnectSuccess) {
            // Only a successful connect counts as a completed line switch; the startup listener
            // below still receives true either way.
            mNetworkLineSwitchPresenter.onLineSwitched();
        }
        if (mStartupListener != null) {
            mStartupListener.padStartupComplete(true);
        }
        // rrAssistPresenter is created by its field initializer, so this check only matters if the
        // field is replaced with null.
        if(rrAssistPresenter != null) {
            rrAssistPresenter.queryRRAssistState();
        }
    }

    public void onRRAssistClicked () {
        mPlayerManagePresenter.onRRAssistClicked();
    }

    public void onStopPlay() {
        mFloatViewPresenter.onStopPlay();
    }

    public void onTransparentMsgReq(int opCmd, String reqId, String payload) {
        // The command, request id and payload are passed through unchanged.
        rrAssistPresenter.onTransparentMsgReq(opCmd,reqId,payload);
    }

    /**
     * 点击事件监听
     */
    @OnClick({R.id.professional_change, R.id.professional_home, R.id.professional_back, R.id.llt_voice_add, R.id.llt_voice_del, R.id.mode_normal_llt, R.id.mask_play, R.id.ll_keyboard_professional, R.id.ll_more_professional, R.id.iv_clear, R.id.btn_submit, R.id.ll_exit_control, R.id.iv_close_net_tip, R.id.tv_switch_line, R.id.llt_padName, R.id.fl_pad_line, R.id.iv_left_move_cursor, R.id.iv_right_move_cursor, R.id.iv_keyboard_del, R.id.iv_keyboard_enter})
    public void onViewClicked(final View view) {
        // professional_home is handled before the fast click guard, so repeated home taps are
        // never dropped.
        int viewId = view.getId();
        if (viewId == R.id.professional_home) {
            mPlayerManagePresenter.onHomeClicked();
            return;
        }
        // 防止快速点击事件
        if (ClickUtil.isFastDoubleClick(100)) {
            return;
        }

        if (viewId == R.id.mask_play) {
            onClickPlayMask();
        } else if (viewId == R.id.professional_back) {
            mPlayerManagePresenter.onBackClicked();
        } else if (viewId == R.id.mode_normal_llt) {
            // Switches to default mode and saves it; professional mode is entered only through
            // onDialogClickProfessionalMode.
            onClickDefaultControlMode();
            // 音量调节
        } else if (viewId == R.id.llt_voice_add) {
            onClickVolumeUp();
        } else if (viewId == R.id.llt_voice_del) {
            onClickVolumeDown();
        } else if (viewId == R.id.ll_exit_control) {
            onClickExitControl();
        } else if (viewId == R.id.professional_change) {
            // Unlike onDialogClickRecentTasks, this professional button does not restart the float
            // view timer.
            mPlayerManagePresenter.onRecentTasksClicked();
        } else if (viewId == R.id.llt_padName) {
            onClickSwitchPad();
        } else if (viewId == R.id.ll_keyboard_professional) {
            mPlayerManagePresenter.callKeyboard();
        } else if (viewId == R.id.ll_more_professional) {
            onClickProfessionalMore();
        } else if (viewId == R.id.tv_switch_line) {
            // Stops and reconnects the player on a new line, as described in onClickSwitchLine.
            onClickSwitchLine();
        } else if (viewId == R.id.iv_close_net_tip) {
            mNetworkLineSwitchPresenter.onClickCloseSwitchTip();
        } else if (viewId == R.id.fl_pad_line) {
            onClickShowPadLine();
            // 键盘相关
        } else if (viewId == R.id.iv_left_move_cursor) {
            mPlayerManagePresenter.callBackCursor();
        } else if (viewId == R.id.iv_right_move_cursor) {
            mPlayerManagePresenter.callForwardCursor();
        } else if (viewId == R.id.btn_submit) {
            mPlayerManagePresenter.sendKeyboardStr();
        } else if (viewId == R.id.iv_keyboard_del) {
            mPlayerManagePresenter.callDelKey();
        } else if (viewId == R.id.iv_keyboard_enter) {
            mPlayerManagePresenter.callReturnKey();
        } else if (viewId == R.id.iv_clear) {
            // Clears only the local input field; nothing is sent to the device.
            etInput.setText("");
        }
    }

    public void queryRRAssistState() {
        // Only pads whose holder type is exactly "IOS" are asked for assist state; a null type
        // skips the query.
        if ("IOS".equals(dataHolder().mPadType)) {
            mPlayerManagePresenter.queryRRAssistState();
        }
    }

    /**
     * 快速 切换Pad
     */
    public void quickCutSwitch(boolean isRight) {
        mDeviceQuickSwitchPresenter.quickCutSwitch(isRight);
    }

    public void restartMenuTimer() {
        // The menu timer is the float view timer; each call restarts it.
        mFloatViewPresenter.restartFloatViewTimer();
    }

    public void sendClipboardText2Sdk(String strClip) {
        mPlayerManagePresenter.sendClipboardText2Sdk(strClip);
    }

    public void setDialogFps(final long num) {
        // The value is captured as final and posted, so the dialog presenter is updated on
        // mHandler's looper.
        mHandler.post(new Runnable() {
            @Override public void run() {
                mFuncDialogManagePresenter.setFps(num);
            }
        });
    }

    public void setNetworkSpeed(final int delayTime) {
        // A single delay value updates four consumers in order: the float view, the speed label
        // with the current line name, the dialogs, and the line presenter's delay check.
        mHandler.post(new Runnable() {
            @Override public void run() {
                mFloatViewPresenter.setNetworkSpeed(delayTime);
                mNetworkDelayHelper.setNetworkInfo(SwPlayFragment.this, delayTime, mTvNetworkSpeed, mVNetworkSpeedBg, getCurrLineName());
                mFuncDialogManagePresenter.setNetworkSpeed(delayTime);
                mNetworkLineSwitchPresenter.check2TestNetworkDelay(delayTime);
            }
        });
    }

    public void setOnPadStartupListener(OnPadStartupListener listener) {
        this.mStartupListener = listener;
    }

    public void setPlayerInitResult(boolean initResult) {
        mPlayerManagePresenter.setInitPlayerResult(initResult);
    }

    public void setPopupViewDirection(int direction) {
        // Stored first, so showDefaultFunctionDialog later opens dialogs with the same rotation.
        // The float view, quick switch view and dialogs are then rotated, with the dialogs also
        // given the pad grade.
        mDirection = direction;
        mFloatViewPresenter.updateRotation(direction);
        mDeviceQuickSwitchPresenter.updateRotation(direction);
        mFuncDialogManagePresenter.setDialogRotation(direction, dataHolder().mPadGrade);
    }

    public void setScreenShareStatus() {
        mFuncDialogManagePresenter.setScreenShareStatus();
    }

    public void setShareScreenState(int count) {
        mFuncDialogManagePresenter.setShareScreenState(count);
    }

    public void setVideoQuality(int quality) {
        mPlayerManagePresenter.setVideoQuality(quality);
    }

    public void showDefaultFunctionDialog() {
        // The dialog is built from the current rotation, mount state, control mode and line name,
        // all read at the moment of the call.
        mFuncDialogManagePresenter.showDefaultFunctionDialogs(getActivity(), mDirection, mMountStatusPresenter.getMountState(), isControlModeDefault, mNetworkLineSwitchPresenter.getCurrLineName());
    }

    public void showFloatView() {
        mFloatViewPresenter.showPlayerFloatView();
    }

    public void showLocalKeyboard() {
        mKeyboardPresenter.showLocalKeyboard();
    }

    public void showSubmitInputStrDialog() {
        mKeyboardPresenter.showSubmitInputStrDialog();
    }

    public void stopPlay(boolean isFinish) {
        // The assist view is cancelled before the player stops. isFinish passes through unchanged:
        // true from finish, false when switching pads or lines. The ad timer stops last.
        if(rrAssistPresenter != null) {
            rrAssistPresenter.cancelRRView();
        }
        mPlayerManagePresenter.stopPlay(isFinish);
        mAdvertisePresenter.stopAdvertiseTimer();
    }

    public void toastQualityChanged(int qalityIndex) {
        mQualityPresenter.toastQualityChanged(qalityIndex);
    }

    public void updateOtherDialogShareStatus() {
        mFuncDialogManagePresenter.updateOtherDialogShareStatus();
    }

    public void updateScreenSize(int width, int height) {
        // The float view and quick switch presenters get the same width and height, so their
        // position math agrees.
        mFloatViewPresenter.updateScreenSizeData(width,height);
        mDeviceQuickSwitchPresenter.updateScreenSizeData(width,height);
    }

    @Override public PlayPresenter initPresenter() {
        // The MVP presenter that the base fragment asks for when it sets up this view.
        return new PlayPresenterImp();
    }

    /**
     * Made with the no-argument Handler constructor, so it runs on the looper of the thread that
     * builds the fragment. Runnables given to post run directly, and handleMessage adds nothing
     * beyond the superclass.
     */
    public Handler mHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    public void updateShareNumber(int shareNum) {
    }

}
