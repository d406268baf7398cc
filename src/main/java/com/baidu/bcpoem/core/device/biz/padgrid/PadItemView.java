/*
 * Declares the operations one pad cell exposes so its logic can drive it: set up the cell for each
 * pad state, react to renewal, authorization, recycle and expiry results, run and reset the
 * periodic pad refresh, fetch and show screenshots, and report its own position, pad and page
 * state. Navigation and dialog methods repeat PadGridCallback's signatures, such as realJump2Play,
 * jump2Web, showDialog and jump2Purchase, so calls can be passed on to the grid host.
 */
package com.baidu.bcpoem.core.device.biz.padgrid;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.baidu.bcpoem.basic.bean.PadBean;

public interface PadItemView {
    void onPadClick(PadBean pad, boolean isManagePadPermission);//点击pad图标事件

    void realJump2Play(PadBean pad, long stamp);//跳转播放页

    void initNormalPad(PadBean pad);

    void initMaintainingPad(PadBean pad);//维护中

    void initDepthRestart(PadBean pad);//深度重启

    void initDisabledPad(PadBean pad);

    void initOfflinePad(PadBean pad);

    void setNoticeViewGone();//隐藏提示

    void setExpireLogic();//已到期

    void renewalPadSuccess(String userPadId, String padDesc);//续租成功

    void renewalPadFail(String padName);//续租失败

    void setRenovatePadInterval(long stamp);//设置刷新Pad（心跳）的间隔时间

    void stopRenovateTimer();//取消刷新Pad（心跳）的Timer

    void onUpdatePadInfoResult(long stamp, boolean isInvalid, boolean initIsMaintained);//刷新Pad信息的回调

    void processPadUpdateInfo(PadBean padBean, boolean isInvalid, boolean initIsInvalid);//处理Pad的其他状态或者更新PadBean的其他属性

    void setInvalidDevice(boolean isInvalidDevice);//设置无效设备

    void getScreenshotImage(String userPadId, String accessKey);

    void setPadAuthorityTerminate(String padDesc);//授权终止

    void setPadAuthState(String userPadId, boolean isRecover);

    void setPadRecycle(String padName);//回收

    void onEnterControlCheckSuccess(int size, boolean loadMoreData);

    void showScreenshot(String userPadId,Bitmap icon);//展示截图

    int getReadScreenshotSampleSize();

    void jump2Web(String url, String tittle, boolean needParam);

    void showDialog(DialogFragment dialogFragment, Bundle bundle, String tag);

    boolean isItemResume();

    /**
     * Together with getItemPad, returns the values that updatePadItemInfo(PadBean, int) takes.
     */
    int getItemPosition();//当前item在列表中的位置

    PadBean getItemPad();

    boolean isSurvival();//所处页面是否存活

    void needUpdateApp(String path,long size,boolean isForce);

    void jump2Purchase(PadBean pad,boolean isAtuh,boolean isOpen,String openFrom);//跳转购买页面

    void setTimeStamp(long timeStamp);//设置时间戳
    /**
     * 重置轮询间隔
     */
    void resetRenovateInterval();

    void checkTimedAbnormalRenovate();//定时检查被异常挂起的renovate

    void getPadInfoByUserPadId(String userPadId);//根据userPadId查询pad

    void hideScreenshot();

    void showNoticeView(int index,String noticeText);

    void updatePadItemInfo(PadBean padBean, int position);//更新item
}
