package com.baidu.bcpoem.core.device.biz.play.playermanage.sdkmsghandler;

import android.content.Context;
import android.view.View;

import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.biz.play.playermanage.PlayerManagePresenter;
import com.baidu.bcpoem.core.device.helper.MediaHelper;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

/**
 * The cloud phone asks for the camera (1 start, 0 stop; the back camera or the front one, at the
 * size it wants). Like the microphone, the camera is used only while controlling and while the
 * total, per-pad and pad-switch permissions are all on; a request made while watching is kept
 * until control is granted.
 */
public class VideoMsgHandler extends BaseMsgHandler {
    public static final int CAMERA_BACK = 0;
    public static final int CAMERA_FRONT = 1;

    public boolean isNeedVideoWhenGetControl = false;
    public int pendingFacing = CAMERA_BACK;
    public int pendingWidth = 640;
    public int pendingHeight = 480;
    public int cameraTotalPermission;
    public int padCameraPermission;
    public String mCameraSwitch = "0";
    public boolean cameraPermissionToasted = false;

    public VideoMsgHandler(SwPlayFragment hostFragment, PlayerManagePresenter presenter) {
        super(hostFragment, presenter);
    }

    public void initPermission(Context context) {
        mCameraSwitch = (String) CCSPUtil.get(context, "permission_pad_camera", "0");
        cameraTotalPermission = (int) CCSPUtil.get(context, "camera" + mHostFragment.dataHolder().userId, 0);
        padCameraPermission = (int) CCSPUtil.get(context, "camera" + mHostFragment.dataHolder().userId
                + mHostFragment.dataHolder().mPadCode, 1);
    }

    private boolean isAllowed() {
        return cameraTotalPermission == 1 && padCameraPermission == 1 && "1".equals(mCameraSwitch);
    }

    public void onVideoInput(int state, int width, int height, boolean isControl) {
        onCameraInput(CAMERA_BACK, state, width, height, isControl);
    }

    public void onFrontCameraInput(int state, int width, int height, boolean isControl) {
        onCameraInput(CAMERA_FRONT, state, width, height, isControl);
    }

    private void onCameraInput(int facing, int state, int width, int height, boolean isControl) {
        Rlog.d("mediacode_log", "camera request facing:" + facing + " state:" + state + " isControl:" + isControl);
        if (!isControl) {
            isNeedVideoWhenGetControl = state == 1;
            pendingFacing = facing;
            pendingWidth = width;
            pendingHeight = height;
            return;
        }
        isNeedVideoWhenGetControl = false;
        if (state == 1) {
            startCamera(facing, width, height);
        } else if (state == 0) {
            MediaHelper.stopVideoRecord();
            mHostFragment.mCameraSurfaceView.setVisibility(View.GONE);
        }
    }

    private boolean startCamera(int facing, int width, int height) {
        if (isAllowed()) {
            MediaHelper.checkPermissionAndTakePhoto(mHostFragment.getActivity(), mHostFragment, player,
                    mHostFragment.mCameraSurfaceView, mHostFragment.dataHolder().mPadCode, facing, width, height);
            return true;
        }
        if (!cameraPermissionToasted && "1".equals(mCameraSwitch)) {
            ToastHelper.show("请在我的云手机-设置-管理云手机权限管理中打开权限");
            cameraPermissionToasted = true;
        }
        return false;
    }

    /** Control was granted: a camera request kept while watching starts now. Says whether it did. */
    public boolean handleGrantChange() {
        if (!isNeedVideoWhenGetControl) {
            return false;
        }
        isNeedVideoWhenGetControl = false;
        return startCamera(pendingFacing, pendingWidth, pendingHeight);
    }

    public void resetPermissionToasted() {
        cameraPermissionToasted = false;
    }

    @Override
    public void onDestroy() {
        MediaHelper.stopVideoRecord();
    }
}
