/*
 * Handles player SDK connection callbacks for the play fragment. On connect it sets the control
 * flag from the player's control mode, reports a play count and notifies the presenter. On
 * disconnect it reports the failure and handles the error code on the main thread. Each public
 * callback returns early if the host fragment is no longer alive, except the two-argument
 * onDisConnected. controlNodeIndex tracks which entry of the ControlBean's control list is in use
 * and advances on two codes, so the fragment reinitializes the player and reconnects until the
 * list runs out.
 */
package com.baidu.bcpoem.core.device.biz.play.playermanage.sdkmsghandler;

import com.baidu.bcpoem.base.utils.NetworkUtil;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.core.device.biz.play.PlayUtil;
import com.baidu.bcpoem.core.device.biz.play.playermanage.PlayerManagePresenter;
import com.baidu.bcpoem.core.device.biz.play.playermanage.PlayerMsgManager;
import com.baidu.bcpoem.core.device.helper.MediaHelper;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Description:连接时候的回调处理者，主要处理连接相关方法
 */
public class ConnectionMsgHandler extends BaseMsgHandler {
    public final static String TAG = "ConnectionMsgHandler";
    /**
     * Index into mControlBean's control list. It starts at 0, is only incremented while it is
     * below the list size minus 1, and can also be set through setControlNodeIndex.
     */
    public int controlNodeIndex = 0;
    public PlayerMsgManager callbackManager;
    public ConnectionMsgHandler(SwPlayFragment hostFragment, PlayerManagePresenter presenter, PlayerMsgManager callbackManager) {
        super(hostFragment,presenter);
        this.callbackManager = callbackManager;
    }
    public void getSessionId(){
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        mPresenter.getSessionId();
    }
    public void onConnected(boolean isControl) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        Rlog.d(TAG, "MESSAGE_WHAT.ACCORDING_EVENT  shutDownLoading");
        // Mode 2 forces isControl to false and shows a toast after 500 ms. Mode 1 stops any audio
        // and video recording and forces it to true. Any other mode keeps the caller's value.
        int currentControlMode = player.currentControlMode();
        Rlog.d(TAG, "控制模式：" + currentControlMode);
        if (currentControlMode == 2) {
            isControl = false;
            mHostFragment.displayLayout.postDelayed(
                ()->ToastHelper.show("连接成功，开始观看云手机",mHostFragment.getDirection()),500);
        } else if (currentControlMode == 1) {
            MediaHelper.stopAudioRecord();
            MediaHelper.stopVideoRecord();
            isControl = true;
        }
        callbackManager.setControl(isControl);
        PlayUtil.postPlayNum(
            mHostFragment.getActivity(),
            mHostFragment.dataHolder().mPadCode,
            "2",
            mHostFragment.dataHolder().mPadGrade,
                "",
                "");
        mPresenter.onPlayerConnected();
    }

    public void onDisConnected(int errorCode,String message){
        if(!LifeCycleChecker.isFragmentSurvival(mHostFragment)){
        }
    }

    public void onDisConnected(int errorCode){
        if(!LifeCycleChecker.isFragmentSurvival(mHostFragment)){
            return;
        }
        // The presenter call and the failure report run on the calling thread, and only
        // controlFailHandle is moved to the main thread. That method checks the fragment again
        // because it may have died in between.
        mPresenter.onPlayerConnectError(errorCode);
        PlayUtil.gatherControlFail(
            mHostFragment.getActivity(),
            mHostFragment.dataHolder().mPadCode,
            "3",
            mHostFragment.dataHolder().mPadGrade,
            errorCode,
            String.valueOf(errorCode));
        runOnMainThread((emitter) -> controlFailHandle(errorCode));
    }

    /**
     * Picks one outcome per call, tested in order. With no network it always toasts and finishes,
     * whatever the code. The listed fixed codes each toast and finish, while 196614 goes to
     * onDisconnectedByNoAction. 262254 or 65539 retry the next node while one remains. 196628,
     * 262259, 262293 and 65539 then go to handleControlFailed. Any other code gets the generic
     * toast and finishes.
     */
    private void controlFailHandle(int errorcode) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        final int dir = mHostFragment.getDirection();
        ControlBean controlBean = mHostFragment.dataHolder().mControlBean;
        if (!NetworkUtil.isNetworkAvailable(SingletonHolder.application)) {
            ToastHelper.show("网络异常，请检查网络后重试", dir);
            finishHost();
            return;
        }
        if (errorcode == 196614) {
            mHostFragment.onDisconnectedByNoAction();
        } else if (errorcode == 196613) {
            ToastHelper.show("云手机被其他客户端控制，若非本人操作，请及时修改密码", dir);
            finishHost();
        } else if (errorcode == 196616) {
            ToastHelper.show("云手机已被禁用。错误码:" + errorcode, dir);
            finishHost();
        } else if (errorcode == 196617) {
            ToastHelper.show("连接云手机失败，请刷新当前界面重试。错误码:" + errorcode, dir);
            finishHost();
        } else if (errorcode == 196618) {
            ToastHelper.show("无法控制不属于你的云手机。错误码:" + errorcode, dir);
            finishHost();
        } else if (errorcode == 196619) {
            ToastHelper.show("控制失败，云手机已过期，请刷新当前界面。错误码:" + errorcode, dir);
            finishHost();
        } else if (errorcode == 196620) {
            ToastHelper.show("云手机出现故障。错误码:" + errorcode, dir);
            finishHost();
        } else if (errorcode == 196621) {
            ToastHelper.show("会话超时，请重新登录", dir);
            finishHost();
        } else if (errorcode == 196622) {
            ToastHelper.show("云手机正在维护中，请关注维护通知。", dir);
            finishHost();
        } else if (errorcode == 196623) {
            ToastHelper.show("控制失败，云手机授权已结束。错误码:" + errorcode, dir);
            finishHost();
        } else if (errorcode == 196626) {
            ToastHelper.show("云手机的剩余控制时间不足", dir);
            finishHost();
        } else if (controlBean != null  && controlBean.getControlList() != null && controlNodeIndex < controlBean.getControlList().size() - 1
                && (errorcode == 262254 || errorcode == 65539)) {
            // try the next control node
            controlNodeIndex++;
            // Example with three nodes: at index 0 and 1 these codes advance to 1 and 2. At index
            // 2, a 65539 falls through to handleControlFailed and a 262254 gets the generic toast.
            mHostFragment.stopPlay(false);
            mHostFragment.initPlayer(-1);
            // connect runs only if the new player initialized; otherwise this path ends without
            // finishing the host.
            if (mPresenter.isPlayerInitSuccess()) {
                mHostFragment.connect();
            }
        } else if (errorcode == 196628
                || errorcode == 262259
                || errorcode == 262293
                || errorcode == 65539) {
            mHostFragment.handleControlFailed(errorcode);
        } else if (errorcode == 196653) {
            ToastHelper.show("服务器人数爆满，请稍后重试", dir);
            finishHost();
        } else {
            ToastHelper.show("连接云手机失败，请重连。错误码:" + errorcode, dir);
            finishHost();
        }
    }

    private void finishHost() {
        mHostFragment.finish();
    }

    /**
     * Subscribing on the Android main scheduler runs the given lambda on the main thread. The
     * emitter is never signalled.
     */
    private void runOnMainThread(ObservableOnSubscribe source) {
        Observable.create(source)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public int getControlNodeIndex() {
        return controlNodeIndex;
    }

    public void setControlNodeIndex(int controlNodeIndex) {
        this.controlNodeIndex = controlNodeIndex;
    }
}
