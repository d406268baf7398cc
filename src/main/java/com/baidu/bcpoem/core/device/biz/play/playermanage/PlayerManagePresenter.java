/*
 * Drives a cloud-phone video stream inside a host play fragment. It builds an SdkView, gathers
 * login and stream settings into an SWPlayInfo and a shared params map, then hands that map to a
 * PlayMCISdkManagerV2 to init and play. The expected order is init() (view, then the fragment's
 * player setup, then connect if setup succeeded), then connect() into startPlay(), and later
 * stopPlay() into releasePlayer(). The flags connectFlag, startFlag, isPlayerInitSuccess and
 * isFirstConnect gate these steps. Key, volume, text and quality commands go to PlayerMsgSender
 * together with whatever player is current.
 */
package com.baidu.bcpoem.core.device.biz.play.playermanage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.armvm.api.SdkView;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.base.utils.KeyboardUtils;
import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.ControlListBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.biz.play.PlayDataHolder;
import com.baidu.bcpoem.core.device.biz.play.PlayUtil;
import com.baidu.bcpoem.core.device.helper.MediaHelper;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.nortetec.base.SWPlayInfo;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

import java.util.HashMap;

public class PlayerManagePresenter extends BaseFragBizPresenter<SwPlayFragment //
        , PlayManagerModel> {

    public static final String TAG = "PlayerManagePresenter";

    /**
     * Built in onAttach from the host fragment and this presenter; it receives SDK callbacks
     * through swDataSourceListener and is told about each new or released player.
     */
    public PlayerMsgManager mPlayerMsgManager;

    public PlayerMsgSender mPlayerMsgSender;

    /**
     * Created in createPlayerDataSource and set back to null in releasePlayer, so every player
     * call after a release hits null, and the null checks in onResume and onPause skip it.
     */
    public PlayMCISdkManagerV2 player = null;
    /**
     * Filled by setLoginParams and setPlayParams, then stored in params under "playInfo" so the
     * SDK reads it during init.
     */
    public SWPlayInfo swPlayInfo = new SWPlayInfo();
    /**
     * Its reconnect flag tells a first connect apart from a reconnect in onPlayerConnected and
     * onPlayerConnectError.
     */
    public MySWDataSourceListener swDataSourceListener = new MySWDataSourceListener();
    /**
     * Key/value settings collected across initPlayerView, initPlayerParams, setupPlayer and
     * createPlayerDataSource, then passed whole to player.init in startPlay; startPlay refuses to
     * init while it is empty.
     */
    public HashMap<String, Object> params = new HashMap<>();
    public Activity activity;

    /**
     * Set true only at the end of a full initPlayer run; a full release or setInitPlayerResult can
     * clear it, and init() connects only when it is true.
     */
    public boolean isPlayerInitSuccess = false;
    /**
     * Set true when a connect succeeds and cleared by init() and stopPlay, so it marks a live
     * stream.
     */
    public boolean startFlag = false;
    // 表示连接状态
    public boolean connectFlag = false;

    // 默认首次进入播放界面后，调用连接；后续进入或离开后台时，不调用连接
    public boolean isFirstConnect = true;

    /**
     * Created fresh on each initPlayerView call and also put into params under "sdkView";
     * initPlayer aborts and closes the screen if it is still null.
     */
    public SdkView sdkView;

    // 清晰度映射SDK定义
    public static final int[] VIDEO_QUALITY_MAP_2_SDK = new int[]{1, 2, 3, 4, 0, 7};

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both helpers are created on attach, before onCreateView uses mPlayerMsgManager, so later
        // lifecycle methods may assume they exist.
        mPlayerMsgManager = new PlayerMsgManager(mHostFragment, this);
        mPlayerMsgSender = new PlayerMsgSender();
    }

    @Override
    public void onCreateView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.onCreateView(inflater, view, savedInstanceState);
        mPlayerMsgManager.initPadPermission(mHostFragment.getActivity());
    }

    /**
     * 初始化布局
     */
    public void init() {
        // The order matters: the view must be in params before the fragment sets up the player,
        // and connect only runs if that setup set isPlayerInitSuccess.
        startFlag = false;
        initPlayerView();
        mHostFragment.initPlayer(-1);
        if (isPlayerInitSuccess) {
            connect();
        }
    }

    /**
     * 创建播放控件并添加到布局中
     */
    private void initPlayerView() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The view fills the display layout with no offset; it is added to
        // mHostFragment.displayLayout, so that layout must already exist.
        layoutParams.leftMargin = 0;
        layoutParams.topMargin = 0;
        sdkView = new SdkView(mContext);
        mHostFragment.displayLayout.addView(sdkView, layoutParams);
        params.put("sdkView", sdkView);
    }

    public void connect() {
        Rlog.d(TAG, "connect");
        // connectFlag makes connect idempotent: a second call does nothing until stopPlay clears
        // the flag.
        if (connectFlag) {
            return;
        }
        connectFlag = true;
        mHostFragment.mLoadingView.setVisibility(View.VISIBLE);
        // startPlay may finish the fragment on failure, but the screen-share status and the
        // first-connect advert below still run in the same call.
        startPlay();
        Rlog.d(TAG, "isFirstConnect:" + isFirstConnect);
        Rlog.d(TAG, "mPadGrade:" + mHostFragment.dataHolder().mPadGrade);
        mHostFragment.setScreenShareStatus();
        // The advert only plays on the first entry; resetFirstConnectFlag turns it off for later
        // connects.
        if (isFirstConnect) {
            // 开始播放等待广告
            mHostFragment.startAdvertisement();
        }
    }

    private void initPlayerParams(int net, String decoder, int gpu, int lineIndex) {
        // lineIndex picks one control line, and the first control info of that line gives the
        // default ip and port, so the chosen line must have at least one entry.
        PlayDataHolder dataHolder = mHostFragment.dataHolder();
        ControlBean control = dataHolder.mControlBean;
        ControlListBean controlListBean = control.getControlList().get(lineIndex);
        String controlIp = controlListBean.getControlInfoList().get(0).getControlIp();
        int controlPort = controlListBean.getControlInfoList().get(0).getControlPort();
        // Net type 0 is a chosen line: initLine hands its ip and port on in place of the node's own.
        if (net == 0) {
            controlIp = decoder;
            controlPort = gpu;
        }
        // Session, pad code and user come from the same ControlBean; the last argument is passed
        // on unchanged as "onlineType" in params.
        setLoginParams(controlIp, controlPort, control.getSessionId(), control.getPadCode(), control.getUserId(), 65793);
        // The stored "pad_voice" preference is inverted: true mutes the stream, and the default
        // false leaves audio on.
        boolean audioEnable = !(boolean) CCSPUtil.get(mContext, "pad_voice", false);
        int unionType = control.getUnionType();
        // unionType 1 selects instance type 1 and business type 1; any other value maps to 0 for
        // both.
        if (unionType == 1) {
            params.put("instanceType", 1);
        } else {
            params.put("instanceType", 0);
        }
        // Only the decoder type, audio switch and business type vary; the size, frame rate,
        // bitrate, gop and SDK level are fixed here.
        setPlayParams("", //
                dataHolder.decoderType, //
                720, 1280, //
                20, 10, //
                4096, 60, //
                1, 0, //
                audioEnable, //
                2, 0, //
                unionType == 1 ? 1 : 0 //
        );
    }

    public boolean isPlayerInitSuccess() {
        return isPlayerInitSuccess;
    }

    public void resetFirstConnectFlag() {
        isFirstConnect = false;
    }

    /**
     * 设置登录参数
     *
     * @param controlIp   控制ip
     * @param controlPort 控制端口
     * @param sessionId   用于验证和获取控制权
     * @param padCode     播放终端标识（oem）
     * @param uid         用户id
     * @param onlineType  登录的动态库在线状态
     */
    private void setLoginParams(String controlIp, int controlPort, String sessionId, String padCode, String uid, int onlineType) {
        // uid must be numeric when not empty, or Integer.parseInt throws; an empty uid leaves the
        // previous user id in swPlayInfo.
        if (swPlayInfo != null) {
            swPlayInfo.setResultCode(0);
            swPlayInfo.setControlIp(controlIp);
            swPlayInfo.setControlPort(controlPort);
            swPlayInfo.setSessionId(sessionId);
            swPlayInfo.setPadCode(padCode);
            if (!TextUtils.isEmpty(uid)) {
                swPlayInfo.setUserId(Integer.parseInt((uid)));
            }
        }
        if (params != null) {
            params.put("onlineType", onlineType);
        }
        Rlog.d("playDemo", "ip:" + controlIp + ", port:" + controlPort);
        Rlog.d("playDemo", "sessionId:" + sessionId + ", padCode:" + padCode);
    }

    /**
     * 设置播放参数
     *
     * @param packageName     需要播放的包名
     * @param decoderType     解码类型 1： 软解，2：硬解
     * @param width           最大宽
     * @param height          最大高
     * @param maxFps          最大帧率
     * @param minFps          最小帧率
     * @param bitrate         最大码率
     * @param gop             关键帧间隔
     * @param resolutionLevel 分辨率等级
     * @param videoQuality    画质等级
     * @param audioEnable     是否需要声音
     * @param sdkApiLevel     设置sdk版本
     * @param useSSL          是否需要加密
     * @param businessType    业务类型
     */
    private void setPlayParams(String packageName, int decoderType, int width, int height, int maxFps, int minFps, //
                               int bitrate, int gop, int resolutionLevel, int videoQuality, boolean audioEnable, int sdkApiLevel, //
                               int useSSL, int businessType) {
        // 设置包名
        swPlayInfo.setPackageName(packageName);

        // 硬解、软解
        swPlayInfo.setEncodeType(decoderType);
        // 容器最大宽
        swPlayInfo.setWidth(width);
        // 容器最大高
        swPlayInfo.setHeight(height);

        // 最大帧率
        swPlayInfo.setMaxFPS(maxFps);
        // 最小帧率
        swPlayInfo.setMinFPS(minFps);

        // 最大码率
        swPlayInfo.setBitrate(bitrate);


        // 关键帧间隔
        swPlayInfo.setGop(gop);

        // 分辨率等级
        swPlayInfo.setResolutionLevel(resolutionLevel);

        // 画质等级
        swPlayInfo.setVideoQuality(videoQuality);

        // 是否开启声音
        swPlayInfo.setPlayAudio((audioEnable) ? 1 : 0);

        // 强制开启sdk原生Log
        Rlog.setLogSwitch(true);

        // Logging is forced on just before this line, so the trace is written whatever the earlier
        // switch setting was.
        Rlog.d("setPlayParams", "swPlayInfo--->:" + audioEnable);

        // Only maxFps is passed as "fps"; minFps, gop, resolution and quality reach the SDK
        // through swPlayInfo alone.
        if (params != null) {

            // 包名
            params.put("packageName", packageName);

            // 最大宽
            params.put("width", width);
            // 最大高
            params.put("height", height);
            // 设置初始码率
            params.put("bitrate", bitrate);

            // 设置帧率控制
            params.put("fps", maxFps);
            // 配置协议等级
            params.put("apiLevel", sdkApiLevel);
            // SSL加密
            params.put("useSSL", useSSL == 1);
            // 业务类型
            params.put("businessType", businessType);

            // 存放播放参数类对象
            params.put("playInfo", swPlayInfo);

            // 设置用户自定义字段
            params.put("uuid", "testUuid");

            // 是否使用软解
            params.put("useSWDecode",
                    (1 == decoderType) ? true : false);

        }
    }

    /**
     * 设置启动参数
     */
    private void setupPlayer() {
        // These go into params, so they only take effect if setupPlayer runs before player.init in
        // startPlay.
        if (params != null) {

            // 设置是否固定分辨率参数
            params.put("fixedResolution", true);
            params.put("orientation", 1);
        }
        setVideoQualityLevels();//设置画质
    }

    /**
     * 设置画质参数
     */
    private void setVideoQualityLevels() {
        // The four levels are equal except for the bitrate argument (4096, 2048, 1024, 512) and
        // the level argument after the single 1 (1 to 4).
        SWPlayInfo.VideoLevel[] videoLevels = new SWPlayInfo.VideoLevel[]{//
                new SWPlayInfo.VideoLevel(2, //
                        720, 1280, //
                        20, 15, //
                        4096, 60, //
                        1, //
                        1, 100, 50), //
                new SWPlayInfo.VideoLevel(2, //
                        720, 1280, //
                        20, 15, //
                        2048, 60, //
                        1, //
                        2, 100, 50), //
                new SWPlayInfo.VideoLevel(2, //
                        720, 1280, //
                        20, 15, //
                        1024, 60, //
                        1, //
                        3, 100, 50), //
                new SWPlayInfo.VideoLevel(2, //
                        720, 1280, //
                        20, 15, //
                        512, 60, //
                        1, //
                        4, 100, 50) //
        };
        if (params != null) {
            // 视频等级可以在初始化之前传入
            params.put("videoLevels", videoLevels);
            // In initPlayer the player already exists at this point, because
            // createPlayerDataSource runs before setupPlayer.
            if (player != null) {
                int playQuality = mHostFragment.dataHolder().mPlayQuality;
                // mPlayQuality indexes VIDEO_QUALITY_MAP_2_SDK and must be 0 to 5; for example
                // quality 0 maps to SDK level 1 and quality 4 maps to 0.
                player.setVideoLevel(VIDEO_QUALITY_MAP_2_SDK[playQuality]);
            }
        }
    }

    /*
        初始化SDK
     */
    private void createPlayerDataSource() {
        // 初始化播放器
        swDataSourceListener.setReconnect(false);
        // Reconnect is reset before each new player, so the first successful connect reports
        // isFirst as true in onPlayerConnected.
        swDataSourceListener.setPlayCallbackHandler(mPlayerMsgManager);
        // Built from the activity field, which releasePlayer sets to null.
        player = new PlayMCISdkManagerV2(activity);
        params.put("sdkCallback", swDataSourceListener);
        mPlayerMsgManager.setPlayer(player);
    }

    public void initPlayer(int dstType) {
        if (!isHostSurvival()) {
            return;
        }
        if (sdkView == null) {
            ToastHelper.show("播放控件为空，连接失败！");
            PlayUtil.postPlayNum(mHostFragment.getActivity(),//
                    mHostFragment.dataHolder().mPadCode, "3" //
                    , mHostFragment.dataHolder().mPadGrade //
                    , "" //
                    , "播放控件为空，连接失败！");
            mHostFragment.finish();
            return;
        }
        // createPlayerDataSource runs before the line check, so a player exists even when netType
        // 2 returns early. In that case isPlayerInitSuccess stays unchanged and init() connects
        // only if it was already true.
        int controlIndex = mPlayerMsgManager.getControlNodeIndex();
        createPlayerDataSource();
        String[] strings = mHostFragment.intLineSwitch(controlIndex, dstType);
        // The line switch returns three strings: the net type, then a value passed as the decoder
        // argument, then an optional integer passed as gpu. With net type 0 these are the chosen
        // ip and port.
        int netType = Integer.parseInt(strings[0]);
        if (netType == 2) {
            return;
        }
        String unionCode = strings[1];
        int gpuType = 0;
        // A null third entry leaves gpuType at 0; a non-numeric one throws NumberFormatException.
        if (strings[2] != null) {
            gpuType = Integer.parseInt(strings[2]);
        }
        initPlayerParams(netType, unionCode, gpuType, controlIndex);
        setupPlayer();
        isPlayerInitSuccess = true;
    }

    /*
        释放SDK
     */
    private void releasePlayer(boolean isFullRelease) {
        if (null != player) {
            // A partial release still stops and releases the player but keeps isPlayerInitSuccess
            // and skips the listener's onRelease.
            player.stop();
            Rlog.d(TAG, "---------------player.stop()----------------");
            if (isFullRelease) {
                if (null != swDataSourceListener) {
                    swDataSourceListener.onRelease();
                }
                isPlayerInitSuccess = false;
            }
            player.release();
            activity = null;
            Rlog.d(TAG, "---------------player.release()----------------");
            player = null;
            // Sensors are closed and the message manager drops its player reference, so no later
            // callback reaches the released instance.
            mPlayerMsgManager.closeAllSensor();
            mPlayerMsgManager.setPlayer(null);

        }
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestroy() {
        // Recording is stopped before the message manager and base class tear down.
        MediaHelper.stopAudioRecord();
        MediaHelper.stopVideoRecord();
        mPlayerMsgManager.onDestroy();
        super.onDestroy();
    }

    /**
     * 断开播放器，显示连接错误的界面
     */
    public void onPlayerConnectError(int errCode) {
        boolean isKicked = false;

        if (null != swDataSourceListener) {
            // If the listener is not in a reconnect state, the fault is treated as being kicked
            // off.
            isKicked = !swDataSourceListener.isReconnect();
        }
        mHostFragment.onPlayerConnectFault(isKicked, errCode);
    }

    /**
     * 播放成功或者重连成功
     */
    public void onPlayerConnected() {
        startFlag = true;
        boolean isFirst = false;

        if (null != swDataSourceListener) {
            // isFirst is computed before the reset below, so a reconnect reports false exactly
            // once.
            isFirst = !swDataSourceListener.isReconnect();//播放成功的时候swDataSourceListener.reconnect=false,isFirst为true；
        }
        mHostFragment.onPlayerConnected(isFirst);

        //重连成功，将reconnect重置为false;
        if (null != swDataSourceListener) {
            swDataSourceListener.setReconnect(false);
        }
    }

    private void startPlay() {
        // ret starts at -1, so a missing player or an empty params map also reports an error and
        // finishes the screen.
        int ret = -1;
        if (player != null && params != null && params.size() > 0) {
            ControlBean controlBean = mHostFragment.dataHolder().mControlBean;
            if (controlBean != null && controlBean.getUnionType() == 1) {
                // Union type 1 switches the protocol mode and forces encode type 2 before init
                // reads params.
                player.setProtrolMode(1);
                player.setForceUseEncodeType(2);
            }

            params.put("deviceInfo", "toC不需要");
            params.put("checkYuvCut", Boolean.FALSE);
            ret = player.init(params);

            //禁用旋转
            player.setNotScreenRotation(true);
            Rlog.d(TAG, "init result： " + ret);
            // play is attempted only when init returns 0, so ret holds whichever call failed
            // first.
            if (ret == 0) {
                ret = player.play();
            }
        }
        if (ret != 0) {
            ToastHelper.show("云手机播放出现错误，再试一次吧。错误码：" + ret);
            PlayUtil.postPlayNum(mHostFragment.getActivity(),//
                    mHostFragment.dataHolder().mPadCode, "3"//
                    , mHostFragment.dataHolder().mPadGrade//
                    , String.valueOf(ret)//
                    , "play错误");
            mHostFragment.finish();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mPlayerMsgManager.clearControlTimeHandler();
        // A media permission dialog also stops the fragment; finishing is skipped then so the
        // request can return to a live screen.
        if (!MediaHelper.isRequestingPermission(mHostFragment.getActivity())) {
            mHostFragment.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // resume sdk
        if (null != player) {
            player.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // pause sdk
        if (null != player) {
            player.pause();
        }
    }

    /**
     * 停止播放
     */
    public void stopPlay(boolean isFullRelease) {
        Rlog.d(TAG, "---------------stopPlay----------------");
        // The keyboard is hidden and recording is stopped even when nothing is connected; the rest
        // only runs while connectFlag is set.
        if (LifeCycleChecker.isFragmentSurvival(mHostFragment) //
                && mHostFragment.etInput != null) {
            KeyboardUtils.hideSoftInput(mContext, mHostFragment.etInput);
        }
        // 停止声音传回
        MediaHelper.stopAudioRecord();
        MediaHelper.stopVideoRecord();
        if (!connectFlag) {
            return;
        }
        connectFlag = false;
        startFlag = false;
        if (LifeCycleChecker.isFragmentSurvival(mHostFragment) //
                && isFirstConnect) {
            mHostFragment.onStopPlay();
        }
        releasePlayer(isFullRelease);
    }

    @Override
    public PlayManagerModel getBizModel() {
        return new PlayManagerModel();
    }

    /**
     * pad检查更新返回
     */
    public void getSessionIdSuccess(String updateInfo) {
        // An empty update is ignored; otherwise the new session id goes to the current player,
        // which then reconnects.
        if (!TextUtils.isEmpty(updateInfo)) {
            Rlog.d(TAG, "sessionId--->" + updateInfo);
            player.setSessionId(updateInfo);
            player.reConnect();
        }
    }

    /**
     * pad检查更新
     */
    public void getSessionId() {

        Rlog.d(TAG, "getSessionId--->");
        ControlBean controlBean = mHostFragment.dataHolder().mControlBean;
        if (controlBean != null//
                && controlBean.getUnionType() == 0 //
                && !TextUtils.isEmpty(controlBean.getSessionId())) {
            // Only union type 0 sessions with three or more dash-separated parts ask for pad
            // update info; "a-b-c" splits into 3 and goes on, while "a-b" splits into 2 and
            // returns.
            String[] split = controlBean.getSessionId().split("-");
            if (split.length <= 2) {
                return;
            }
            mModel.getPadUpdateInfo(controlBean.getPadCode());
        }

    }

    public int getControlNodeIndex() {
        return mPlayerMsgManager.getControlNodeIndex();
    }

    public void setControlNodeIndex(int index) {
        mPlayerMsgManager.setControlNodeIndex(index);
    }

    public boolean isStartFlag() {
        return startFlag;
    }

    public void resetMediaPermToast() {
        mPlayerMsgManager.resetMediaPermToast();
    }

    /**
     * 播放器是否尚未准备就绪
     */
    public boolean isPlayerNotReadyForScreenShare(int shareType) {
        // A null player counts as ready and returns false; otherwise any non-zero screenSharing
        // result means not ready.
        if (player != null && player.screenSharing(shareType) != 0) {
            return true;
        }
        return false;
    }

    public void setInitPlayerResult(boolean initPlayer) {
        // Lets the fragment overwrite the init result, which gates the connect in init().
        isPlayerInitSuccess = initPlayer;
    }

    /**
     * 发送键盘 文字
     */
    public void sendKeyboardStr() {
        String str = mHostFragment.etInput.getText().toString();

        Rlog.d("playerManager", "sendKeyboardStr");
        // 如果用户未输入，禁止点击
        if (TextUtils.isEmpty(str)) {
            return;
        }
        // Plain letters and digits get the prefix "0" ("abc1" becomes "0abc1"). Because matches()
        // tests the whole string, only a single CJK character gets "1"; any other text is sent
        // unchanged.
        if (str.matches("^[a-z0-9A-Z]+$")) {
            str = "0" + str;
        } else if (str.matches("[\\u4e00-\\u9fa5]")) {
            str = "1" + str;
        }
        mPlayerMsgSender.sendInputStr(str, player);
        mHostFragment.showSubmitInputStrDialog();
    }

    /**
     * 设置画质
     */
    public void setVideoQuality(int type) {
        // This and the forwarding methods below pass the current player to PlayerMsgSender; after
        // releasePlayer that player is null.
        mPlayerMsgSender.setVideoQuality(type, player);
    }

    /**
     * 光标后退
     */
    public void callBackCursor() {
        mPlayerMsgSender.callBackCursor(player);
    }

    /**
     * 光标前进
     */
    public void callForwardCursor() {
        mPlayerMsgSender.callForwardCursor(player);
    }

    /**
     * RR助手
     */
    public void onRRAssistClicked() {
        mPlayerMsgSender.onRRAssistClicked(player);
    }

    /**
     * 删除键
     */
    public void callDelKey() {
        mPlayerMsgSender.callDelKey(player);
    }

    /**
     * 回车键
     */
    public void callReturnKey() {
        mPlayerMsgSender.callReturnKey(player);
    }


    /**
     * 音量减
     */
    public void onVolumeDown() {
        mPlayerMsgSender.onVolumeDown(player);
    }

    /**
     * home键触发
     */
    public void onHomeClicked() {
        mPlayerMsgSender.onHomeClicked(player);
    }

    /**
     * back键触发
     */
    public void onBackClicked() {
        mPlayerMsgSender.onBackClicked(player);
    }

    /**
     * recentTasks键触发
     */
    public void onRecentTasksClicked() {
        mPlayerMsgSender.onRecentTasksClicked(player);
    }

    /**
     * 音量加
     */
    public void onVolumeUp() {
        mPlayerMsgSender.onVolumeUp(player);
    }

    /**
     * 查询RR助手安装状态
     */
    public void queryRRAssistState() {
        mPlayerMsgSender.queryRRAssistState(player);
    }

    /**
     * 复制剪切板到SDK
     *
     * @param copyStr 剪切板文字
     */
    public void sendClipboardText2Sdk(String copyStr) {
        mPlayerMsgSender.sendClipboardText2Sdk(copyStr, player);
    }

    public void callKeyboard() {
        // Only the "VIP" grade opens the keyboard on the remote device; every other grade shows
        // the local keyboard.
        if ("VIP".equals(mHostFragment.dataHolder().mPadGrade)) {
            mPlayerMsgSender.callKeyboard(player);
        } else {
            mHostFragment.showLocalKeyboard();
        }
    }

    public void callFinished() {
        mPlayerMsgManager.callFinished();
    }
}
