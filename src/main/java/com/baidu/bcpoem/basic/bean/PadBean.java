/*
 * Describes one pad instance on top of GroupPadDetailBean's fields: its primary and backup
 * streaming endpoints, its control-center endpoint, remaining-time and usage counters, grant and
 * recovery state, and assorted flags. It moves all of them across an Android Parcel. writeToParcel
 * lets the parent write first, then appends this class's fields in one fixed order. Reading goes
 * through either the PadBean(Parcel) constructor, which CREATOR uses for new objects, or
 * readFromParcel, which refills an existing object. The two readers and the writer must list the
 * same fields in the same order with the same types, or every later value is misread.
 */
package com.baidu.bcpoem.basic.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every parcel path below calls into GroupPadDetailBean first, so the parent's data always comes
 * before this class's data in the parcel.
 */
public class PadBean extends GroupPadDetailBean {
    public int adPlayTime; //首次刷机休眠时间MS
    public int addDay;
    /**
     * The bakVideo* fields mirror the videoContext, videoDomain, videoPort, videoProtocol and
     * videoUrl group one for one. Both groups are parcelled in the same relative order: context,
     * domain, port, protocol, url.
     */
    public String bakVideoContext; //实例备用串流地址，只返回状态为started的实例备用地址
    public String bakVideoDomain; //实例备用连接地址，只返回状态为started的实例备用地址
    public int bakVideoPort; //实例备用串流端口，只返回状态为started的实例备用地址
    public String bakVideoProtocol; //实例备用串流协议，只返回状态为started的实例备用地址
    public String bakVideoUrl; //实例备用串流码登录地址
    public String bindMobile;
    public String controlCode; //实例标签
    /**
     * Stored as an int, but getControlId hands it out as a boxed Object.
     */
    public int controlId;
    public String controlProtocol; //中控协议：wss
    public String idcDomainName; //中控域名
    public String isShowPadRenewalBtn;  //是否展示续费了
    public int leftControlTime; //剩余控制时间
    public int leftOnlineTime;
    public int leftRecoveryDays;
    public int leftShareTimes;
    public int leftTimeInHour; // 剩余使用时长
    public int leftTimeInMinute; // 剩余使用分钟
    public int offlineNotifyStatus;
    public String padClassify;
    public String padExpireReminded; //1：已提醒 0：未提醒
    public String padGrantMode; //授权方式 --  授权方式 1:永久 2:按时长 3:周期 4:按天 5:按小时 6:按设备;
    /**
     * This is one of only two long fields, together with bindTime. Both are parcelled with
     * writeLong/readLong. Reading either with readInt would take only half of its eight bytes and
     * misalign every value after it.
     */
    public long grantEndTime;
    public String padModel; // 设备型号
    public String padPool;
    public String padRecoveryStr;
    public String recoveryStatus;
    /**
     * The -2 default survives only in objects built with the no-arg constructor, because both
     * parcel readers overwrite it with whatever value was written.
     */
    public int refundStatus = -2;
    public String roomName;
    public int uploadLeftUseDay;
    public String useDay;
    public String useUpload;
    public String useWeixin;
    public String videoCode; //实例id
    public String videoContext; //实例串流地址
    public String videoDomain; //实例连接地址
    public int videoPort; //实例串流端口
    public String videoProtocol; //实例串流协议
    public String videoUrl; //实例串流码登录地址
    public int weixinLeftUseDay;
    public int isShareScreen;
    public String remark;
    public String idcCode;
    /**
     * Like refundStatus, the initial values of depthRestartStatus, pageNum and rootStatus (0, 0
     * and 2) matter only for no-arg construction, since both parcel readers reassign all three.
     */
    public int depthRestartStatus = 0;
    public String remindSwitch; //是否开启设备提醒开关：：1开启，0未开启
    public long bindTime;
    public String isControl; //isControl = 0  可以屏幕共享， 1 不能屏幕共享
    public int pageNum = 0;
    public int rootStatus = 2;
    /**
     * Each accessor that follows reads or assigns one public field, with no checks or conversion,
     * so accessors and direct field access are interchangeable. The only difference in type is
     * getControlId.
     */
    public int getAdPlayTime() {
        return adPlayTime;
    }

    public int getAddDay() {
        return addDay;
    }

    public String getBakVideoContext() {
        return bakVideoContext;
    }

    public String getBakVideoDomain() {
        return bakVideoDomain;
    }

    public int getBakVideoPort() {
        return bakVideoPort;
    }

    public String getBakVideoProtocol() {
        return bakVideoProtocol;
    }

    public String getBakVideoUrl() {
        return bakVideoUrl;
    }

    public String getBindMobile() {
        return bindMobile;
    }

    public long getBindTime() {
        return bindTime;
    }

    public String getControlCode() {
        return controlCode;
    }

    /**
     * Returns the int field autoboxed to an Integer, so callers receive an Object and must cast it
     * or compare with equals.
     */
    public Object getControlId() {
        return controlId;
    }

    public String getControlProtocol() {
        return controlProtocol;
    }

    public int getDepthRestartStatus() {
        return depthRestartStatus;
    }

    public long getGrantEndTime() {
        return grantEndTime;
    }

    public String getIdcCode() {
        return idcCode;
    }

    public String getIdcDomainName() {
        return idcDomainName;
    }

    public String getIsControl() {
        return isControl;
    }

    public int getIsShareScreen() {
        return isShareScreen;
    }

    public String getIsShowPadRenewalBtn() {
        return isShowPadRenewalBtn;
    }

    public int getLeftControlTime() {
        return leftControlTime;
    }

    public int getLeftOnlineTime() {
        return leftOnlineTime;
    }

    public int getLeftRecoveryDays() {
        return leftRecoveryDays;
    }

    public int getLeftShareTimes() {
        return leftShareTimes;
    }

    public int getLeftTimeInHour() {
        return leftTimeInHour;
    }

    public int getLeftTimeInMinute() {
        return leftTimeInMinute;
    }

    public int getOfflineNotifyStatus() {
        return offlineNotifyStatus;
    }

    public String getPadClassify() {
        return padClassify;
    }

    public String getPadExpireReminded() {
        return padExpireReminded;
    }

    public String getPadGrantMode() {
        return padGrantMode;
    }

    public String getPadModel() {
        return padModel;
    }

    public String getPadPool() {
        return padPool;
    }

    public String getPadRecoveryStr() {
        return padRecoveryStr;
    }

    public int getPageNum() {
        return pageNum;
    }

    public String getRecoveryStatus() {
        return recoveryStatus;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getRemark() {
        return remark;
    }

    public String getRemindSwitch() {
        return remindSwitch;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRootStatus() {
        return rootStatus;
    }

    public int getUploadLeftUseDay() {
        return uploadLeftUseDay;
    }

    public String getUseDay() {
        return useDay;
    }

    public String getUseUpload() {
        return useUpload;
    }

    public String getUseWeixin() {
        return useWeixin;
    }

    public String getVideoCode() {
        return videoCode;
    }

    public String getVideoContext() {
        return videoContext;
    }

    public String getVideoDomain() {
        return videoDomain;
    }

    public int getVideoPort() {
        return videoPort;
    }

    public String getVideoProtocol() {
        return videoProtocol;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public int getWeixinLeftUseDay() {
        return weixinLeftUseDay;
    }

    public void setAdPlayTime(int adPlayTime) {
        this.adPlayTime = adPlayTime;
    }

    public void setAddDay(int addDay) {
        this.addDay = addDay;
    }

    public void setBakVideoContext(String bakVideoContext) {
        this.bakVideoContext = bakVideoContext;
    }

    public void setBakVideoDomain(String bakVideoDomain) {
        this.bakVideoDomain = bakVideoDomain;
    }

    public void setBakVideoPort(int bakVideoPort) {
        this.bakVideoPort = bakVideoPort;
    }

    public void setBakVideoProtocol(String bakVideoProtocol) {
        this.bakVideoProtocol = bakVideoProtocol;
    }

    public void setBakVideoUrl(String bakVideoUrl) {
        this.bakVideoUrl = bakVideoUrl;
    }

    public void setBindMobile(String bindMobile) {
        this.bindMobile = bindMobile;
    }

    public void setBindTime(long bindTime) {
        this.bindTime = bindTime;
    }

    public void setControlCode(String controlCode) {
        this.controlCode = controlCode;
    }

    public void setControlId(int controlId) {
        this.controlId = controlId;
    }

    public void setControlProtocol(String controlProtocol) {
        this.controlProtocol = controlProtocol;
    }

    public void setDepthRestartStatus(int depthRestartStatus) {
        this.depthRestartStatus = depthRestartStatus;
    }

    public void setGrantEndTime(long grantEndTime) {
        this.grantEndTime = grantEndTime;
    }

    public void setIdcCode(String idcCode) {
        this.idcCode = idcCode;
    }

    public void setIdcDomainName(String idcDomainName) {
        this.idcDomainName = idcDomainName;
    }

    public void setIsControl(String isControl) {
        this.isControl = isControl;
    }

    public void setIsShareScreen(int isShareScreen) {
        this.isShareScreen = isShareScreen;
    }

    public void setIsShowPadRenewalBtn(String isShowPadRenewalBtn) {
        this.isShowPadRenewalBtn = isShowPadRenewalBtn;
    }

    public void setLeftControlTime(int leftControlTime) {
        this.leftControlTime = leftControlTime;
    }

    public void setLeftOnlineTime(int leftOnlineTime) {
        this.leftOnlineTime = leftOnlineTime;
    }

    public void setLeftRecoveryDays(int leftRecoveryDays) {
        this.leftRecoveryDays = leftRecoveryDays;
    }

    public void setLeftShareTimes(int leftShareTimes) {
        this.leftShareTimes = leftShareTimes;
    }

    public void setLeftTimeInHour(int leftTimeInHour) {
        this.leftTimeInHour = leftTimeInHour;
    }

    public void setLeftTimeInMinute(int leftTimeInMinute) {
        this.leftTimeInMinute = leftTimeInMinute;
    }

    public void setOfflineNotifyStatus(int offlineNotifyStatus) {
        this.offlineNotifyStatus = offlineNotifyStatus;
    }

    public void setPadClassify(String padClassify) {
        this.padClassify = padClassify;
    }

    public void setPadExpireReminded(String padExpireReminded) {
        this.padExpireReminded = padExpireReminded;
    }

    public void setPadGrantMode(String padGrantMode) {
        this.padGrantMode = padGrantMode;
    }

    public void setPadModel(String padModel) {
        this.padModel = padModel;
    }

    public void setPadPool(String padPool) {
        this.padPool = padPool;
    }

    public void setPadRecoveryStr(String padRecoveryStr) {
        this.padRecoveryStr = padRecoveryStr;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setRecoveryStatus(String recoveryStatus) {
        this.recoveryStatus = recoveryStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRemindSwitch(String remindSwitch) {
        this.remindSwitch = remindSwitch;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setRootStatus(int rootStatus) {
        this.rootStatus = rootStatus;
    }

    public void setUploadLeftUseDay(int uploadLeftUseDay) {
        this.uploadLeftUseDay = uploadLeftUseDay;
    }

    public void setUseDay(String useDay) {
        this.useDay = useDay;
    }

    public void setUseUpload(String useUpload) {
        this.useUpload = useUpload;
    }

    public void setUseWeixin(String useWeixin) {
        this.useWeixin = useWeixin;
    }

    public void setVideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    public void setVideoContext(String videoContext) {
        this.videoContext = videoContext;
    }

    public void setVideoDomain(String videoDomain) {
        this.videoDomain = videoDomain;
    }

    public void setVideoPort(int videoPort) {
        this.videoPort = videoPort;
    }

    public void setVideoProtocol(String videoProtocol) {
        this.videoProtocol = videoProtocol;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWeixinLeftUseDay(int weixinLeftUseDay) {
        this.weixinLeftUseDay = weixinLeftUseDay;
    }

    /**
     * Declared explicitly because the Parcel constructor below would otherwise remove Java's
     * implicit default one. Objects built this way keep the field defaults, such as refundStatus
     * -2 and rootStatus 2.
     */
    public PadBean() {
    }

    @Override
    public int describeContents() {
        // Reports no special contents, meaning the CONTENTS_FILE_DESCRIPTOR bit of the mask is
        // clear. This class itself writes only ints, longs and strings.
        return 0;
    }

    /**
     * Refills this existing object from a parcel positioned where a PadBean was written. The
     * parent consumes its part first, then each field is read in exactly the order writeToParcel
     * wrote it. This method repeats the PadBean(Parcel) constructor line for line, so a field
     * added to one must be added to the other, and to writeToParcel, at the same position.
     */
    @Override
    public void readFromParcel(Parcel parcel) {
        // This call must stay first because super.writeToParcel writes the parent's fields before
        // this class's. Reading them later would hand the parent's bytes to adPlayTime and
        // everything after it.
        super.readFromParcel(parcel);
        this.adPlayTime = parcel.readInt();
        this.addDay = parcel.readInt();
        this.bakVideoContext = parcel.readString();
        this.bakVideoDomain = parcel.readString();
        this.bakVideoPort = parcel.readInt();
        this.bakVideoProtocol = parcel.readString();
        this.bakVideoUrl = parcel.readString();
        this.bindMobile = parcel.readString();
        this.controlCode = parcel.readString();
        this.controlId = parcel.readInt();
        this.controlProtocol = parcel.readString();
        this.idcDomainName = parcel.readString();
        this.isShowPadRenewalBtn = parcel.readString();
        this.leftControlTime = parcel.readInt();
        this.leftOnlineTime = parcel.readInt();
        this.leftRecoveryDays = parcel.readInt();
        this.leftShareTimes = parcel.readInt();
        this.leftTimeInHour = parcel.readInt();
        this.leftTimeInMinute = parcel.readInt();
        this.offlineNotifyStatus = parcel.readInt();
        this.padClassify = parcel.readString();
        this.padExpireReminded = parcel.readString();
        this.padGrantMode = parcel.readString();
        this.grantEndTime = parcel.readLong();
        this.padModel = parcel.readString();
        this.padPool = parcel.readString();
        this.padRecoveryStr = parcel.readString();
        this.recoveryStatus = parcel.readString();
        this.refundStatus = parcel.readInt();
        this.roomName = parcel.readString();
        this.uploadLeftUseDay = parcel.readInt();
        this.useDay = parcel.readString();
        this.useUpload = parcel.readString();
        this.useWeixin = parcel.readString();
        this.videoCode = parcel.readString();
        this.videoContext = parcel.readString();
        this.videoDomain = parcel.readString();
        this.videoPort = parcel.readInt();
        this.videoProtocol = parcel.readString();
        this.videoUrl = parcel.readString();
        this.weixinLeftUseDay = parcel.readInt();
        this.isShareScreen = parcel.readInt();
        this.remark = parcel.readString();
        this.idcCode = parcel.readString();
        this.depthRestartStatus = parcel.readInt();
        this.remindSwitch = parcel.readString();
        this.bindTime = parcel.readLong();
        this.isControl = parcel.readString();
        this.pageNum = parcel.readInt();
        // rootStatus is the final value read. A value the writer appended after it would be left
        // unread here, and an extra read here would run past this object's data into whatever
        // follows in the parcel.
        this.rootStatus = parcel.readInt();
    }

    /**
     * Flattens the parent first, then this class's fields in a fixed order that both readers
     * replay; flags is only passed on to the parent. writeString accepts null and readString
     * returns it as null, so string fields need no guards, while primitive fields always carry a
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The sequence here starts after the parent's data: adPlayTime and addDay as two ints,
        // then the backup context and domain strings, then bakVideoPort as an int. Swapping
        // adPlayTime and addDay here without swapping them in both readers would put addDay's
        // value into adPlayTime.
        dest.writeInt(this.adPlayTime);
        dest.writeInt(this.addDay);
        dest.writeString(this.bakVideoContext);
        dest.writeString(this.bakVideoDomain);
        dest.writeInt(this.bakVideoPort);
        dest.writeString(this.bakVideoProtocol);
        dest.writeString(this.bakVideoUrl);
        dest.writeString(this.bindMobile);
        dest.writeString(this.controlCode);
        dest.writeInt(this.controlId);
        dest.writeString(this.controlProtocol);
        dest.writeString(this.idcDomainName);
        dest.writeString(this.isShowPadRenewalBtn);
        dest.writeInt(this.leftControlTime);
        dest.writeInt(this.leftOnlineTime);
        dest.writeInt(this.leftRecoveryDays);
        dest.writeInt(this.leftShareTimes);
        dest.writeInt(this.leftTimeInHour);
        dest.writeInt(this.leftTimeInMinute);
        dest.writeInt(this.offlineNotifyStatus);
        dest.writeString(this.padClassify);
        dest.writeString(this.padExpireReminded);
        dest.writeString(this.padGrantMode);
        // Written as a long, and both readers use readLong at this same position.
        dest.writeLong(this.grantEndTime);
        dest.writeString(this.padModel);
        dest.writeString(this.padPool);
        dest.writeString(this.padRecoveryStr);
        dest.writeString(this.recoveryStatus);
        dest.writeInt(this.refundStatus);
        dest.writeString(this.roomName);
        dest.writeInt(this.uploadLeftUseDay);
        dest.writeString(this.useDay);
        dest.writeString(this.useUpload);
        dest.writeString(this.useWeixin);
        dest.writeString(this.videoCode);
        dest.writeString(this.videoContext);
        dest.writeString(this.videoDomain);
        dest.writeInt(this.videoPort);
        dest.writeString(this.videoProtocol);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.weixinLeftUseDay);
        dest.writeInt(this.isShareScreen);
        dest.writeString(this.remark);
        dest.writeString(this.idcCode);
        dest.writeInt(this.depthRestartStatus);
        dest.writeString(this.remindSwitch);
        dest.writeLong(this.bindTime);
        dest.writeString(this.isControl);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.rootStatus);
    }

    /**
     * Builds a new object straight from a parcel for CREATOR. Java runs super(in) first, then
     * field initializers such as refundStatus = -2, then the reads below. Every field therefore
     * ends with the parcelled value, not its default.
     */
    public PadBean(Parcel in) {
        super(in);
        this.adPlayTime = in.readInt();
        this.addDay = in.readInt();
        this.bakVideoContext = in.readString();
        this.bakVideoDomain = in.readString();
        this.bakVideoPort = in.readInt();
        this.bakVideoProtocol = in.readString();
        this.bakVideoUrl = in.readString();
        this.bindMobile = in.readString();
        this.controlCode = in.readString();
        this.controlId = in.readInt();
        this.controlProtocol = in.readString();
        this.idcDomainName = in.readString();
        this.isShowPadRenewalBtn = in.readString();
        this.leftControlTime = in.readInt();
        this.leftOnlineTime = in.readInt();
        this.leftRecoveryDays = in.readInt();
        this.leftShareTimes = in.readInt();
        this.leftTimeInHour = in.readInt();
        this.leftTimeInMinute = in.readInt();
        this.offlineNotifyStatus = in.readInt();
        this.padClassify = in.readString();
        this.padExpireReminded = in.readString();
        this.padGrantMode = in.readString();
        this.grantEndTime = in.readLong();
        this.padModel = in.readString();
        this.padPool = in.readString();
        this.padRecoveryStr = in.readString();
        this.recoveryStatus = in.readString();
        this.refundStatus = in.readInt();
        this.roomName = in.readString();
        this.uploadLeftUseDay = in.readInt();
        this.useDay = in.readString();
        this.useUpload = in.readString();
        this.useWeixin = in.readString();
        this.videoCode = in.readString();
        this.videoContext = in.readString();
        this.videoDomain = in.readString();
        this.videoPort = in.readInt();
        this.videoProtocol = in.readString();
        this.videoUrl = in.readString();
        this.weixinLeftUseDay = in.readInt();
        this.isShareScreen = in.readInt();
        this.remark = in.readString();
        this.idcCode = in.readString();
        this.depthRestartStatus = in.readInt();
        this.remindSwitch = in.readString();
        this.bindTime = in.readLong();
        this.isControl = in.readString();
        this.pageNum = in.readInt();
        this.rootStatus = in.readInt();
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild PadBean
     * objects and arrays from parcels. createFromParcel always yields a fresh object through
     * PadBean(Parcel) and never reuses one through readFromParcel.
     */
    public static final Parcelable.Creator<PadBean> CREATOR = new Parcelable.Creator<PadBean>() {
        @Override
        public PadBean createFromParcel(Parcel source) {
            return new PadBean(source);
        }

        @Override
        public PadBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, left for the caller to
            // fill.
            return new PadBean[size];
        }
    };
}
