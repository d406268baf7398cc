/*
 * Loads one page of cloud phones for a group and hands it to a presenter that also implements
 * DeviceListRequestCallback. getDeviceList picks a source by the group's union type: the old OEM
 * list, the 39-platform paged list, or the 39 list followed by an OEM fetch whose pads are
 * filtered by diskPlatform and appended. Both observers pass a server "times" value to the
 * presenter and report errors or log-out with the page index. Every presenter callback first
 * checks that the presenter exists and its host is still alive. getUserPadGradeCount separately
 * totals the user's pad grade counts into shared preferences.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.padlistrequest;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.bean.PadGradeCountBean;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PadDataListRequestModel<P extends BaseFragBizPresenter & DeviceListRequestCallback> extends BaseFragBizModel<P> {

    /**
     * 请求获取云机列表
     *
     * @param pageIndex 分页请求页面
     */
    public void getDeviceList(GroupBean groupBean, int diskPlatform, int pageIndex) {
        // With no context or no group, nothing is requested and the presenter gets no callback.
        if (mContext == null || groupBean == null) {
            return;
        }
        // Union type 0 uses the OEM list by group id, and 1 uses the 39 list by group id. Any
        // other value uses the 39 list by the group's sj id and allows the OEM merge.
        if ( groupBean.getUnionType() == 0) {//老OEM
            getOemDeviceList(groupBean.getGroupId(), diskPlatform, pageIndex, null);
        } else if (groupBean.getUnionType() == 1) {//39
            get39DeviceList(groupBean.getGroupId(), groupBean, diskPlatform, pageIndex, false);
        } else {//新OEM
            get39DeviceList(groupBean.getGroupSjId(), groupBean, diskPlatform, pageIndex, true);
        }
    }

    /**
     * 获取39平台的数据
     *
     * @param bHaveOem 是否有新OEM的数据
     */
    public void get39DeviceList(long groupSjId, GroupBean groupBean, int diskPlatform, int pageIndex, boolean bHaveOem) {
        if (mContext == null) {
            return;
        }

        // Page size is fixed at 40, and onSuccess compares against that number to decide whether
        // the page was full.
        addSubscribe(DataManager.instance().get39DeviceList(pageIndex, 40, groupSjId, diskPlatform)
                .subscribeWith(new ObjectObserver<DeviceBean>("getDeviceList", DeviceBean.class) {
                    @Override
                    public void onSuccessJson(JSONObject statParams, boolean b) {
                        super.onSuccessJson(statParams, b);
                        Rlog.d("padList", "onSuccessJson :" + statParams.toString());
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            // The server time reaches the presenter only when the "times" key is
                            // present.
                            if (statParams.containsKey("times")) {
                                mPresenter.setSystemTime(statParams.getLongValue("times"));
                            }
                        }
                    }

                    @Override
                    public void onSuccess(DeviceBean deviceBean) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            // Marks each 39-platform pad with union type 1; pads appended later
                            // from the OEM list are not marked here.
                            if (deviceBean != null && deviceBean.getPadList() != null && deviceBean.getPadList().size() > 0) {
                                for (PadBean padBean : deviceBean.getPadList()) {
                                    padBean.setUnionType(1);
                                }
                            }
                            //是否需要获取旧OEM数据
                            if (bHaveOem && (deviceBean == null || deviceBean.getPadList() == null || deviceBean.getPadList().size() == 0 || 40 != deviceBean.getPadList().size())) {
                                // The OEM request uses the group id, not the sj id used for the 39
                                // request.
                                getOemDeviceList(groupBean.getGroupId(), diskPlatform, pageIndex, deviceBean);
                            } else {
                                mPresenter.getDeviceListSuccess(pageIndex, deviceBean);
                            }
                        }
                    }

                    @Override
                    public void onErrorCode(String s) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            // Failures carry the page index, matching the request that failed.
                            mPresenter.getDeviceListFail(pageIndex, s);
                        }
                    }

                    @Override
                    public void onLoginOut(String s) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.getDeviceListLoginOut(pageIndex, s);
                        }
                    }
                }));
    }

    /**
     * 获取OEM平台的数据
     * @param deviceBean 兼容等于空的情况 非空就需要合并后返回
     */
    public void getOemDeviceList(long groupId, int diskPlatform, int pageIndex, DeviceBean deviceBean) {
        if (mContext == null) {
            return;
        }
        // Requests the group's pad list without paging arguments; pageIndex is only passed back to
        // the presenter.
        addSubscribe(DataManager.instance().getPadListByGroup(groupId, null, null, null)
                .subscribeWith(new ListObserver<PadBean>("getDeviceList", PadBean.class) {
                    @Override
                    public void onErrorCode(String s) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.getDeviceListFail(pageIndex, s);
                        }
                    }

                    @Override
                    public void onLoginOut(String s) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            mPresenter.getDeviceListLoginOut(pageIndex, s);
                        }
                    }

                    @Override
                    public void onSuccess(List<PadBean> list) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            // Appends into the 39-platform bean when one was passed in, otherwise
                            // starts from an empty DeviceBean.
                            DeviceBean deviceBean1 = deviceBean != null ? deviceBean : new DeviceBean();
                            List<PadBean> disposePadList = new ArrayList<>();
                            // diskPlatform picks the filter: 0 keeps every pad, 1 keeps expire
                            // status 1, 2 keeps valid status 0, 4 keeps maintain status 1 and 5
                            // keeps new status 1. Any other value keeps none, so only the
                            // passed-in pads are returned. The casts expect GroupPadDetailBean
                            // elements.
                            switch (diskPlatform) {
                                case 0:
                                    for (PadBean padBean : list) {
                                        disposePadList.add(padBean);
                                    }
                                    break;
                                case 1:
                                    for (PadBean padBean : list) {
                                        if (((GroupPadDetailBean) padBean).getExpireStatus() == 1) {
                                            disposePadList.add(padBean);
                                        }
                                    }
                                    break;
                                case 2:
                                    for (PadBean padBean : list) {
                                        if (((GroupPadDetailBean) padBean).getValidStatus() == 0) {
                                            disposePadList.add(padBean);
                                        }
                                    }
                                    break;
                                case 4:
                                    for (PadBean padBean : list) {
                                        if (((GroupPadDetailBean) padBean).getMaintainStatus() == 1) {
                                            disposePadList.add(padBean);
                                        }
                                    }
                                    break;
                                case 5:
                                    for (PadBean padBean : list) {
                                        if (((GroupPadDetailBean) padBean).getNewStatus() == 1) {
                                            disposePadList.add(padBean);
                                        }
                                    }
                                    break;
                            }
                            // A 39 page may arrive with a null list, so one is created before
                            // appending.
                            if (deviceBean1.getPadList() == null) {
                                deviceBean1.setPadList(new ArrayList<>());
                            }
                            deviceBean1.getPadList().addAll(disposePadList);
                            mPresenter.getDeviceListSuccess(pageIndex, deviceBean1);
                        }
                    }

                    @Override
                    public void onSuccessJson(JSONObject statParams, boolean b) {
                        super.onSuccessJson(statParams, b);
                        Rlog.d("padList", "onSuccessJson :" + statParams.toString());
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            if (statParams.containsKey("times")) {
                                mPresenter.setSystemTime(statParams.getLongValue("times"));
                            }
                        }
                    }
                }));
    }

    public void getUserPadGradeCount() {
        // Read before subscribing, with 0 when none is stored; it becomes part of the preference
        // key.
        long userId = (long) CCSPUtil.get(mContext, "userId", 0L);
        addSubscribe(DataManager.instance().getPadGradeCount()
                .subscribeWith(new ListObserver<PadGradeCountBean>("getPadGradeCount", PadGradeCountBean.class) {
                    @Override
                    public void onErrorCode(String s) {
                    }

                    // Errors are ignored and nothing is stored; log-out jumps to login even when
                    // the presenter host is gone.
                    @Override
                    public void onLoginOut(String msg) {
                        GlobalJumpUtil.loginOut(mContext);
                    }

                    @Override
                    public void onSuccess(List<PadGradeCountBean> list) {
                        if (mPresenter != null && mPresenter.isHostSurvival()) {
                            // A null or empty list leaves the stored total untouched.
                            if (list != null && list.size() > 0) {
                                int curGradeCount = 0;
                                for (PadGradeCountBean gradeCountBean : list) {
                                    if (gradeCountBean != null) {
                                        // Null entries are skipped; for example, counts 2 and 3
                                        // give a total of 5.
                                        curGradeCount += gradeCountBean.getCount();
                                    }
                                }
                                // For userId 123, the key is "123_user_all_vip_number".
                                CCSPUtil.put(mContext, userId + "_user_all_vip_number", curGradeCount);
                            }
                        }
                    }
                }));
    }
}
