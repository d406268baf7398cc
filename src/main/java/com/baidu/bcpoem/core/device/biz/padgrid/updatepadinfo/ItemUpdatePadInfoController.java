/*
 * Refreshes one pad grid item from server data and signals the player when it should open.
 * getPadUpdateInfo requests control info through one of two endpoints, chosen by the pad's union
 * type, and sends the response to a success, error or logout handler that updates the item view.
 * updatePadInfo takes an already fetched DeviceUpdateBean and either applies it or marks the item
 * as terminated or recycled. Applying it changes the global DeviceBean from DeviceGlobalDataHolder
 * in place: remind settings, the control list, the video list and one slot of the pad list. Both
 * subscriptions are released in onDestroy.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.updatepadinfo;

import android.text.TextUtils;

import com.baidu.bcpoem.base.utils.FileLogger;
import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.bean.VideoBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.gson.GsonFactory;
import com.baidu.bcpoem.core.device.bean.DeviceUpdateBean;
import com.baidu.bcpoem.core.device.biz.padgrid.ItemPadController;
import com.baidu.bcpoem.core.device.biz.padgrid.PadItemView;
import com.baidu.bcpoem.core.device.global.DeviceGlobalDataHolder;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ItemUpdatePadInfoController extends ItemPadController {
    /**
     * Disposed and set to null in onDestroy along with disposable2.
     */
    public Disposable disposable;
    /**
     * Holds the request in flight from getPadUpdateInfo. Each new call disposes the previous one,
     * so only the latest response reaches the view.
     */
    public Disposable disposable2;

    public ItemUpdatePadInfoController(PadItemView padItemView) {
        super(padItemView);
    }

    /**
     * Copies the remind settings onto the shared DeviceBean even when currentPad is null.
     * setExpireLogic and the player callback also run in that case; only the item refresh needs a
     * pad. The player receives the mount time and the app update remind flag.
     */
    private void actionUpdatePadInfo(PadBean currentPad, int deviceIndex, DeviceUpdateBean moreBean, DeviceBean deviceBean, boolean toPlayer, boolean isUpdateTime) {

        deviceBean.setRemindSwitch(moreBean.getRemindSwitch());
        deviceBean.setRemindMessage(moreBean.getRemindMessage());
        if (currentPad != null) {
            onRealUpdatePadInfo(currentPad, deviceIndex, moreBean, deviceBean);
        }

        //设置更新期限
        padItemView.setExpireLogic();
        if (toPlayer) {
            padItemView.onUpdatePadInfoResult(moreBean.getMountTime(), moreBean.isAppUpdateRemind(), isUpdateTime);
        }
    }

    /**
     * Only shows a toast with the server message while the item is alive. Unlike the logout path,
     * it does not check which pad the item shows and sends no result to the player.
     */
    private void getPadUpdateInfoErrorCode(String userPadId, String msg, boolean toPlayer, boolean isUpdateTime) {
        //非正常(存活)状态
        if (!padItemView.isSurvival()) return;
        //刷新控件失败
        String tips = "获取控制信息失败(" + msg + ")";
        ToastHelper.show(tips);
    }

    /**
     * Reports failure (-1) and shows the message only if the item still shows the pad that was
     * requested. A logout reply for a pad the item has since changed is dropped.
     */
    private void getPadUpdateLoginOut(String userPadId, String msg, boolean isUpdateTime) {
        //非正常(存活)状态
        if (!padItemView.isSurvival()) return;

        //刷新当前pad
        GroupPadDetailBean refreshCurrentPad = padItemView.getItemPad();
        if (refreshCurrentPad != null && TextUtils.equals(userPadId, refreshCurrentPad.getUserPadId())) {
            //刷新控件失败
            padItemView.onUpdatePadInfoResult(-1, false, isUpdateTime);
            ToastHelper.show(msg);
        }
    }

    /**
     * 根据最新状态刷新Item控件
     *
     * @param deviceIndex   当前设备在设备列表中的索引
     * @param deviceBean    当前设备信息
     */
    private void onRealUpdatePadInfo(PadBean currentPad, int deviceIndex, DeviceUpdateBean moreBean, DeviceBean deviceBean) {
        PadBean padBean = moreBean.getPadInfo(); //接口返回的最新状态pad数据
        // A reply without a pad or without a userPadId changes nothing in the item or the lists.
        if (padBean == null || padBean.getUserPadId() == null) return;

        //刷新当前pad
        if (currentPad != null && isThisItem(currentPad)) {
            // The fresh pad bean carries the remind switch from the response, so the view and the
            // pad list see the same value.
            padBean.setRemindSwitch(moreBean.getRemindSwitch());
            updateLocalControlList(currentPad, moreBean, deviceBean);
            //更新控件
            padItemView.updatePadItemInfo(padBean, deviceIndex);
            //更新视频列表
            if (moreBean.getVideoList() != null && !moreBean.getVideoList().isEmpty()) {
                updateVideoList(moreBean.getVideoList());
            }

            //刷新设备列表
            List<PadBean> padBeanList = deviceBean.getPadList();
            // The slot is replaced only when the index exists. For example, with three pads an
            // index of 2 is replaced, while an index of 3 is skipped.
            if (padBeanList != null && padBeanList.size() > deviceIndex) {
                padBeanList.set(deviceIndex, padBean);
                deviceBean.setPadList(padBeanList);
            }
            Rlog.d("padList", "getPadUpdateInfoSuccess  to player :" + GsonFactory.getGson().toJson(deviceBean));
        }
    }


    /**
     * Replaces, in the global control list, the first entry whose controlCode equals that of each
     * incoming bean. Beans with no match are not added. Any exception, such as a missing global
     * bean, is caught and logged, and replacements already made stay in place.
     */
    private void updateControlList(List<ControlBean> channelList) {
        try {
            List<ControlBean> controlBeanList = DeviceGlobalDataHolder.instance().getDeviceBean().getControlList();
            ControlBean t;
            for (int i = 0; i < channelList.size(); i++) {
                t = channelList.get(i);
                for (int j = 0; j < controlBeanList.size(); j++) {
                    ControlBean sourceT = controlBeanList.get(j);
                    if (t != null &&
                            t.getControlCode() != null &&
                            sourceT != null &&
                            t.getControlCode().equals(sourceT.getControlCode())
                    ) {
                        controlBeanList.set(j, t);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * Wraps the response's OEM control bean in a list and returns if there is none. When the
     * device has a control list, the last entry matching currentPad's controlCode is replaced, or
     * the bean is appended if nothing matches. With no local list, it falls back to replacing
     * matches in the global device bean.
     */
    private void updateLocalControlList(PadBean currentPad, DeviceUpdateBean moreBean, DeviceBean deviceBean) {
        List<ControlBean> oemControlBeanList = new ArrayList<>();
        if (moreBean.getOemControlBean() != null) {
            oemControlBeanList.add(moreBean.getOemControlBean());
        }
        if (oemControlBeanList.isEmpty()) return;
        List<ControlBean> localControlBeanList = deviceBean.getControlList();
        if (localControlBeanList != null) {
            int index = -1;
            // The loop does not break, so with duplicate control codes the last match wins.
            for (int i = 0; i < localControlBeanList.size(); i++) {
                if (localControlBeanList.get(i) != null &&
                        localControlBeanList.get(i).getControlCode() != null &&
                        localControlBeanList.get(i).getControlCode().equals(currentPad.getControlCode())) {
                    index = i;
                }
            }
            if (index == -1) {
                deviceBean.getControlList().add(oemControlBeanList.get(0));
            } else {
                deviceBean.getControlList().set(index, oemControlBeanList.get(0));
            }

        } else {
            if (!oemControlBeanList.isEmpty()) {
                updateControlList(oemControlBeanList);
            }
        }
    }

    /**
     * Same replace-by-key pass as updateControlList, matched on videoCode against the global video
     * list. Unmatched videos are not added, and errors are caught and logged.
     */
    private void updateVideoList(List<VideoBean> channelList) {
        try {
            List<VideoBean> videoBeanList = DeviceGlobalDataHolder.instance().getDeviceBean().getVideoList();
            VideoBean t;
            for (int i = 0; i < channelList.size(); i++) {
                t = channelList.get(i);
                for (int j = 0; j < videoBeanList.size(); j++) {
                    VideoBean sourceT = videoBeanList.get(j);
                    if (t != null &&
                            t.getVideoCode() != null &&
                            sourceT != null &&
                            t.getVideoCode().equals(sourceT.getVideoCode())
                    ) {
                        videoBeanList.set(j, t);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }


    /**
     * 根据pad的【用户ID】刷新设备（按获取失败处理）
     *
     * @param userPadId 用户Pad的ID
     */
    public void getPadInfoByUserPadId(String userPadId) {
        // Uses the failure path with an empty message, so a request by id always schedules the
        // abnormal-state refresh.
        getPadInfoByUserPadIdFail(userPadId, "");
    }

    /**
     * Acts only while the item is alive and still shows this pad. It resets the refresh interval,
     * starts the timed refresh for an abnormal pad and hides the notice view.
     */
    public void getPadInfoByUserPadIdFail(String userPadId, String msg) {
        //非正常(存活)状态
        if (!padItemView.isSurvival()) return;

        //刷新当前pad
        GroupPadDetailBean refreshCurrentPad = padItemView.getItemPad();
        if (refreshCurrentPad != null && TextUtils.equals(userPadId, refreshCurrentPad.getUserPadId())) {
            padItemView.resetRenovateInterval();
            Rlog.e("ItemUpdateInfo", "获取当前(维护、故障)设备刷新数据错误 刷新时间定义为10分钟：" + msg);
            //定时刷新
            padItemView.checkTimedAbnormalRenovate();

            padItemView.setNoticeViewGone();
        }
    }

    /**
     * 获取pad的信息(oem_control)
     *
     * @param padBean          需要更新控件的pad对象
     * @param needPlay         是否需要进入播放器
     * @param isShowPlayDialog 是否显示播放弹窗
     */
    public void getPadUpdateInfo(PadBean padBean, boolean needPlay, boolean isShowPlayDialog) {
        // Cancels any earlier request so that an older reply cannot overwrite a newer one.
        if (disposable2 != null) {
            disposable2.dispose();
        }
        FileLogger.log2File("TO PLAY: request get pad update info ");
        if (padItemView == null || !padItemView.isSurvival() || padBean == null) {
            FileLogger.log2File("TO PLAY: error update info context null");
            return;
        }
        // Union type 0 uses getConnectInfo, which returns a ControlBean directly. Any other type
        // gets a DeviceUpdateBean, and only its OEM control bean is passed on.
        if (padBean.getUnionType() == 0) {
            disposable2 = DataManager.instance().getConnectInfo(padBean.getUserPadId())
                    .subscribeWith(new ObjectObserver<ControlBean>("getPadUpdateInfo", ControlBean.class) {
                        @Override
                        public void onSuccess(ControlBean result) {
                            Rlog.d("reconstruct_device_update", "response--" + result);
                            // needPlay becomes toPlayer and isShowPlayDialog becomes isUpdateTime
                            // in the handlers.
                            ItemUpdatePadInfoController.this.getPadUpdateInfoSuccess(result, needPlay, isShowPlayDialog);
                        }

                        @Override
                        public void onErrorCode(String msg) {
                            Rlog.d("reconstruct_device_update", "request pad info error:" + msg);
                            ItemUpdatePadInfoController.this.getPadUpdateInfoErrorCode(padBean.getUserPadId(), msg, needPlay, isShowPlayDialog);
                        }

                        @Override
                        public void onLoginOut(String msg) {
                            Rlog.d("reconstruct_device_update", "request pad info loginout");
                            ItemUpdatePadInfoController.this.getPadUpdateLoginOut(padBean.getUserPadId(), msg, isShowPlayDialog);
                        }
                    });
        } else {
            disposable2 = DataManager.instance().get39PadUpdateInfo(padBean.getUserPadId())
                    .subscribeWith(new ObjectObserver<DeviceUpdateBean>("getPadUpdateInfo", DeviceUpdateBean.class) {
                        @Override
                        public void onSuccess(DeviceUpdateBean result) {
                            // A null result is ignored: no view update and no player callback.
                            if (result == null) { return; }
                            ItemUpdatePadInfoController.this.getPadUpdateInfoSuccess(result.getOemControlBean(), needPlay, isShowPlayDialog);
                        }

                        @Override
                        public void onErrorCode(String msg) {
                            Rlog.d("reconstruct_device_update", "request pad info error:" + msg);
                            ItemUpdatePadInfoController.this.getPadUpdateInfoErrorCode(padBean.getUserPadId(), msg, needPlay, isShowPlayDialog);
                        }

                        @Override
                        public void onLoginOut(String msg) {
                            Rlog.d("reconstruct_device_update", "request pad info loginout");
                            ItemUpdatePadInfoController.this.getPadUpdateLoginOut(padBean.getUserPadId(), msg, isShowPlayDialog);
                        }
                    });
        }
    }

    /**
     * Clears the invalid flag and stores the control bean on the item's pad. getItemPad must not
     * be null here. When toPlayer is set, it reports code 0 to the player, unlike -1 on the
     * failure paths.
     */
    public void getPadUpdateInfoSuccess(ControlBean controlBean, boolean toPlayer, boolean isUpdateTime) {
        padItemView.setInvalidDevice(false);
        //更新相关数据
        padItemView.getItemPad().setControlBean(controlBean);
        // 直接进入播放画面
        if (toPlayer) {
            padItemView.onUpdatePadInfoResult(0, false, isUpdateTime);
        }
        padItemView.setNoticeViewGone();
    }

    @Override
    public void onDestroy() {
        // The base cleanup runs before the subscriptions are disposed.
        super.onDestroy();

        //释放rxjava资源
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        //释放rxjava资源
        if (disposable2 != null) {
            disposable2.dispose();
            disposable2 = null;
        }
    }

    /**
     * Picks one of three outcomes. It applies the data when the response has pad info and a global
     * DeviceBean exists. Otherwise it checks padGrantStatus: "2" marks the pad as authority
     * terminated; anything else, including a null currentPad, marks it as recycled. For example, a
     * null moreBean with status "2" reports -1 and shows the terminated state.
     */
    public void updatePadInfo(DeviceUpdateBean moreBean, PadBean currentPad, int deviceIndex, boolean toPlayer, boolean isUpdateTime) {
        DeviceBean deviceBean = DeviceGlobalDataHolder.instance().getDeviceBean();
        //存在云机数据
        boolean isExistControlInfo = moreBean != null && moreBean.getPadInfo() != null && deviceBean != null;
        //pad状态
        boolean isAuthorityTerminate = currentPad != null && !TextUtils.isEmpty(currentPad.getPadGrantStatus()) && "2".equals(currentPad.getPadGrantStatus());
        if (isExistControlInfo) {
            actionUpdatePadInfo(currentPad, deviceIndex, moreBean, deviceBean, toPlayer, isUpdateTime);
        } else if (isAuthorityTerminate) {
            // The failure result goes to the player before the item is marked invalid.
            padItemView.onUpdatePadInfoResult(-1, false, isUpdateTime);
            //刷新控件失败
            padItemView.setInvalidDevice(true);
            if (currentPad != null)
                padItemView.setPadAuthorityTerminate(currentPad.getInstanceCode());
        } else {
            padItemView.onUpdatePadInfoResult(-1, false, isUpdateTime);
            //刷新控件失败
            padItemView.setInvalidDevice(true);
            // An empty instance code is passed when there is no current pad.
            String instanceCode = currentPad != null ? currentPad.getInstanceCode() : "";
            padItemView.setPadRecycle(instanceCode);
        }
    }
}
