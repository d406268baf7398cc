/*
 * Carries the data needed to start one cloud-phone play session: pad identity, grants, mount and
 * root state, quality, decoder and account details. It is filled by one of two constructors, one
 * for a device pad and one for a cloud game. updateData then refreshes the pad fields from a newer
 * PadBean, and initData loads the user id and session id from stored preferences, so it must run
 * before either is read.
 */
package com.baidu.bcpoem.core.device.biz.play;

import android.content.Context;

import com.baidu.bcpoem.basic.bean.CloudGameBean;
import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.util.List;

/**
 * 类描述：启云手机的所需数据
 */
public class PlayDataHolder {


    public CloudGameBean mCloudGameBean;
    public GroupBean groupBean;
    public DeviceBean deviceBean;
    public List<String> controlCodeList;
    public List<GroupBean> groupBeans;
    public PadBean mPadBean;

    public Integer mountState;
    public ControlBean mControlBean;

    public String mPadGrade;
    public String mPadCode;
    public String mPadType;
    public String uploadUrl;
    public String padName;
    public String idcCode;
    public String userPadId;
    public String padGrant;
    public String padId;

    public int mPlayQuality;
    public int decoderType;
    public int mAdPlayTime;
    public int padIsFree = 0;
    public int isShareScreen;
    /**
     * Starts at 2 but is overwritten by the pad constructor's root argument and by updateData.
     */
    public int rootStatus = 2;

    public long loadingTime;

    public long userId;

    public String sessionId;

    public PlayDataHolder() {
    }

    public PlayDataHolder(DeviceBean deviceBean, List<GroupBean> groupBeans, String uploadUrl,
                          String mPadCode, int padIsFree, GroupBean groupBean, int mAdPlayTime, int mPlayQuality,
                          String padType, String padGrant, int isShareScreen, String userPadId, Integer mountState,
                          long loadingTime, String padName, int decoderType, String padGrade, List<String> controlCodeList, String idcCode, int root, PadBean padBean) {
        this.deviceBean = deviceBean;
        this.groupBeans = groupBeans;
        this.uploadUrl = uploadUrl;
        this.mPadCode = mPadCode;
        // groupBean must be non-null: getGroupId is called on it here before anything is assigned.
        Rlog.d("DeviceGroupPresenter", "PlayDataHolder groupBean:" + groupBean.getGroupId());
        this.groupBean = groupBean;
        this.mAdPlayTime = mAdPlayTime;
        this.mPlayQuality = mPlayQuality;
        this.mPadType = padType;
        this.padGrant = padGrant;
        this.padIsFree = padIsFree;
        // Screen sharing is forced off when padGrant is "2" or the pad is free. For example,
        // padIsFree = 1 with isShareScreen = 1 stores 0. updateData applies the same rule.
        if ("2".equals(this.padGrant) || padIsFree == 1) {
            this.isShareScreen = 0;
        } else {
            this.isShareScreen = isShareScreen;
        }
        this.userPadId = userPadId;
        this.mountState = mountState;
        this.loadingTime = loadingTime;
        this.padName = padName;
        this.decoderType = decoderType;
        this.mPadGrade = padGrade;
        this.controlCodeList = controlCodeList;
        this.idcCode = idcCode;
        rootStatus = root;
        this.mPadBean = padBean;
    }

    /**
     * Sets only the game bean, decoder, grade, pad code and quality; every other field keeps its
     * default, such as rootStatus 2 and a null mountState.
     */
    public PlayDataHolder(CloudGameBean cloudGameBean, int decoderType) {
        this.mCloudGameBean = cloudGameBean;
        this.decoderType = decoderType;
        this.mPadGrade = cloudGameBean.getPadGrade();
        this.mPadCode = cloudGameBean.getPadCode();
        this.mPlayQuality = cloudGameBean.getPlayQuality();
        Rlog.d("playDemo", "SwPlayFragment  control time:" + cloudGameBean.getControlTime());
    }

    public void initData(Context context){
        // The defaults 0L and "" are stored when no user id or session id has been saved.
        this.userId = (long) CCSPUtil.get(context, "userId", 0L);
        this.sessionId = (String) CCSPUtil.get(context, "session_id", "");
    }

    /**
     * 是否挂载成功，挂载成功即云机可用
     */
    public boolean isMountSuccess() {
        // A null mountState counts as mounted, so holders built from a cloud game report true.
        // Otherwise only state 2 succeeds; for example, 1 returns false.
        return mountState == null || mountState.intValue() == 2;
    }

    /**
     * Overwrites the pad-derived fields from padBean. The fields this does not set, such as
     * groupBean, deviceBean, quality and decoderType, keep their values.
     */
    public void updateData(PadBean padBean) {
        this.padName = padBean.getPadName();
        this.mountState = padBean.getMountStatus();
        this.userPadId = padBean.getUserPadId();
        this.mPadGrade = padBean.getGradeName();
        this.mPadCode = padBean.getInstanceCode();
        this.padIsFree = padBean.getIsFree();
        this.mAdPlayTime = padBean.getAdPlayTime();
        this.uploadUrl = padBean.getUploadServer();
        this.padGrant = padBean.getPadGrantStatus();
        this.idcCode = padBean.getIdcCode();
        this.mPadType = padBean.getPadType();
        this.mPadBean = padBean;
        this.padId = padBean.getPadId();
        if ("2".equals(this.padGrant) || padIsFree == 1) {
            this.isShareScreen = 0;
        } else {
            this.isShareScreen = padBean.getIsShareScreen();
        }
        rootStatus = padBean.getRootStatus();
    }

    public void updateDeviceBean(DeviceBean bean) {
        this.deviceBean = bean;
    }

}
