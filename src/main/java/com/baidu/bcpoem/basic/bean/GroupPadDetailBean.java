/*
 * Holds one cloud phone's details as Gson builds them from JSON. Each @SerializedName alternate
 * lets a field accept either of two key names. The object travels between Android components as a
 * Parcel, or through Java serialization. writeToParcel, the Parcel constructor and readFromParcel
 * must read and write the same fields in the same order with the same method per field, so a new
 * field goes into all three at the same position. Some getters compute a value on first use and
 * store it back: the numeric expire time, the server time used for remaining time, and the display
 * name. setUnionType(1) runs sj2oem, and for unionType other than 0 the two id getters return the
 * separate third-party ids instead of instanceCode.
 */
package com.baidu.bcpoem.basic.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.DateUtil;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 用户云机详情数据实体
 */

public class GroupPadDetailBean implements Parcelable, Serializable {
    /**
     * Fixed so that Java-serialized instances stay readable after compatible class changes;
     * changing it makes earlier serialized data fail with InvalidClassException.
     */
    public static final long serialVersionUID = 5799610315200145163L;
    /**
     * Written first in the parcel with writeParcelable and read back with ControlBean's class
     * loader; a null value is carried through as null.
     */
    public ControlBean controlBean;
    /**
     * Gson fills this from either userInstanceName or userPadName; getPadName falls back to it
     * when padName is empty.
     */
    @SerializedName(value = "userInstanceName", alternate = {"userPadName"})
    public String userInstanceName;//云机名字
    public int validStatus = -1; //有效状态 -1 未请求到详情
    /**
     * Also reachable through the alias pair getMaintStatus and setMaintStatus, which read and
     * write this same field.
     */
    @SerializedName(value = "maintainStatus", alternate = {"maintStatus"})
    public int maintainStatus = -1;//维护状态
    public int expireStatus = -1;//用户pad是否过期
    public int newStatus = -1;
    /**
     * Accepts instanceCode or padCode; when unionType is 0, getUserPadId and getPadId return this
     * value instead of their own fields.
     */
    @SerializedName(value = "instanceCode", alternate = {"padCode"})
    public String instanceCode;//云机id 唯一标识
    public String gradeName = "VIP";//云机等级名字
    /**
     * sj2oem rewrites gradeName from this value for grades 1, 5 and 6 only; other grades keep
     * whatever gradeName already holds.
     */
    public int padGrade = 1;//云机等级 1:VIP 5:GVIP 6:KVIP
    public String expireTime;//云机过期时间
    /**
     * Accepts expireTimeLong or padExpireTime; 0 or a negative value counts as unknown and makes
     * getExpireTimeLong parse expireTime.
     */
    @SerializedName(value = "expireTimeLong", alternate = {"padExpireTime"})
    public long expireTimeLong;//云机过期时间
    public String leftTime;//云机有效期 为空时按过期时间计算
    public String padName;//云机名字
    public String padType = "ANDROID";//云机类型
    public boolean padGrant = false;//默认不是授权云机
    public long padGrantEndTime;//授权结束时间
    public String enableStatus = "1";
    public int padStatus = 1;//Pad实例状态
    public String padGrantStatus = "";//授权状态
    public int isFree = 2;//是否免费盘
    /**
     * Boxed so it can be null; it goes into the parcel through writeValue and readValue, which
     * keep a null as null.
     */
    public Integer mountStatus = 2;//是否已经挂载
    public int isFack = 0;//是否是假数据 默认正常数据
    public String uploadServer;//云机上传服务地址
    public long groupId;//分组的id
    public List<PadGradeIconBean> icons; //账号等级icon
    /**
     * getLeftTime fills this once from DataManager while it is -1 and then reuses it, so later
     * calls measure against that first server time, not a fresh one.
     */
    public long  sysBeforeTime=-1;//服务器时间 -1 表示未获取
    public boolean isSelect =false;//默认没有选中
    /**
     * Gson assigns this field directly, which does not run sj2oem; only a call to setUnionType(1)
     * does.
     */
    public int    unionType;//0自研云机  1三方云机
    public String userPadId;  //三方云机id
    public String padId;   //三方云机id
    /**
     * Gson can build instances through this no-arg constructor, so the field initialisers above
     * stay in effect for keys missing from the JSON.
     */
    public GroupPadDetailBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; booleans come back from a byte,
     * where any non-zero value is true.
     */
    public GroupPadDetailBean(Parcel in) {
        controlBean = in.readParcelable(ControlBean.class.getClassLoader());
        userInstanceName = in.readString();
        validStatus = in.readInt();
        maintainStatus = in.readInt();
        expireStatus = in.readInt();
        newStatus = in.readInt();
        instanceCode = in.readString();
        gradeName = in.readString();
        padGrade = in.readInt();
        expireTime = in.readString();
        expireTimeLong = in.readLong();
        leftTime = in.readString();
        padName = in.readString();
        padType = in.readString();
        padGrant = in.readByte() != 0;
        padGrantEndTime = in.readLong();
        enableStatus = in.readString();
        padStatus = in.readInt();
        padGrantStatus = in.readString();
        isFree = in.readInt();
        mountStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        isFack = in.readInt();
        uploadServer = in.readString();
        groupId = in.readLong();
        sysBeforeTime = in.readLong();
        isSelect = in.readByte() != 0;
        unionType = in.readInt();
        userPadId = in.readString();
        padId = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild instances and arrays from a Parcel; it delegates to the
     * Parcel constructor.
     */
    public static final Creator<GroupPadDetailBean> CREATOR = new Creator<GroupPadDetailBean>() {
        @Override
        public GroupPadDetailBean createFromParcel(Parcel in) {
            return new GroupPadDetailBean(in);
        }

        @Override
        public GroupPadDetailBean[] newArray(int size) {
            return new GroupPadDetailBean[size];
        }
    };

    /**
     * Refills an existing instance from a Parcel in the same order as the constructor, so the two
     * must be changed together.
     */
    public void readFromParcel(Parcel in) {
        controlBean = in.readParcelable(ControlBean.class.getClassLoader());
        userInstanceName = in.readString();
        validStatus = in.readInt();
        maintainStatus = in.readInt();
        expireStatus = in.readInt();
        newStatus = in.readInt();
        instanceCode = in.readString();
        gradeName = in.readString();
        padGrade = in.readInt();
        expireTime = in.readString();
        expireTimeLong = in.readLong();
        leftTime = in.readString();
        padName = in.readString();
        padType = in.readString();
        padGrant = in.readByte() != 0;
        padGrantEndTime = in.readLong();
        enableStatus = in.readString();
        padStatus = in.readInt();
        padGrantStatus = in.readString();
        isFree = in.readInt();
        mountStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        isFack = in.readInt();
        uploadServer = in.readString();
        groupId = in.readLong();
        sysBeforeTime = in.readLong();
        isSelect = in.readByte() != 0;
        unionType = in.readInt();
        userPadId = in.readString();
        padId = in.readString();
    }

    public List<PadGradeIconBean> getIcons() {
        return icons;
    }

    public int getValidStatus() {
        return validStatus;
    }

    public int getMaintainStatus() {
        return maintainStatus;
    }

    public int getMaintStatus() {
        return maintainStatus;
    }

    public void setMaintainStatus(int maintainStatus) {
        this.maintainStatus = maintainStatus;
    }

    public int getExpireStatus() {
        return expireStatus;
    }

    public int getNewStatus() {
        return newStatus;
    }

    public String getInstanceCode() {
        return instanceCode;
    }

    public String getGradeName() {
        return gradeName;
    }

    public int getPadGrade() {
        return padGrade;
    }

    public String getExpireTime() {
        return expireTime;
    }

    /**
     * When the stored value is 0 or negative, parses expireTime with TimeUtil.dateTimeToLong and
     * stores the result, so later calls skip the parse; if the parse again gives 0 or less, the
     * next call tries it again.
     */
    public long getExpireTimeLong() {
        if (expireTimeLong<=0){
            expireTimeLong= TimeUtil.dateTimeToLong(expireTime);
        }
        return expireTimeLong;
    }

    /**
     * A non-empty leftTime from the server is returned as is; otherwise the remaining time is
     * computed from the expire time minus the server time, e.g. 1000000 and 400000 pass 600000 to
     * DateUtil.getIntervalTimes.
     */
    public String getLeftTime() {
        if (!TextUtils.isEmpty(leftTime)) {
            return leftTime;
        } else {
            // -1 means the server time has not been taken yet; any other value, including one set
            // through setSysBeforeTime, is used unchanged.
            if (-1 == sysBeforeTime) {
                sysBeforeTime = DataManager.instance().getServiceTime();
            }
        }
        return DateUtil.getIntervalTimes(getExpireTimeLong() - sysBeforeTime);
    }

    /**
     * Copies userInstanceName into padName when padName is empty, so the fallback sticks; if both
     * are empty the result is userInstanceName as it is, possibly null.
     */
    public String getPadName() {
        if (TextUtils.isEmpty(padName)){
            padName=userInstanceName;
        }
        return padName;
    }

    public int getUnionType() {
        return unionType;
    }

    public String getPadType() {
        return padType;
    }

    /**
     * unionType 0 returns instanceCode; any other value, not only 1, returns the userPadId field,
     * which may be null.
     */
    public String getUserPadId() {
        if(unionType == 0){
            return instanceCode;
        }
        return userPadId;
    }

    /**
     * Same split as getUserPadId: instanceCode for unionType 0, otherwise the padId field.
     */
    public String getPadId() {
        if(unionType == 0){
            return instanceCode;
        }
        return padId;
    }

    public boolean isPadGrant() {
        return padGrant;
    }

    public long getPadGrantEndTime() {
        return padGrantEndTime;
    }

    public String getEnableStatus() {
        return enableStatus;
    }

    public int getPadStatus() {
        return padStatus;
    }

    public String getPadGrantStatus() {
        return padGrantStatus;
    }

    public int getIsFree() {
        return isFree;
    }


    public Integer getMountStatus() {
        return mountStatus;
    }

    public int getIsFack() {
        return isFack;
    }

    public String getUploadServer() {
        return uploadServer;
    }

    public long getGroupId() {
        return groupId;
    }

    /**
     * 三方云机数据转换：按云机等级补全等级名，并从 expireTime 解析过期时间
     */
    public void sj2oem() {
        // Maps grades 1, 5 and 6 to their names; any other padGrade leaves gradeName unchanged.
        if(padGrade == 1) {
            gradeName ="VIP";
        } else if(padGrade == 5) {
            gradeName ="GVIP";
        } else if(padGrade == 6) {
            gradeName ="KVIP";
        }
        // Runs only when no numeric expire time arrived; Long.parseLong throws
        // NumberFormatException when expireTime is null or not a plain integer, such as a
        // formatted date-time text.
        if (expireTimeLong == 0) {
            expireTimeLong = Long.parseLong(expireTime);
        }
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setPadGrantEndTime(long padGrantEndTime) {
        this.padGrantEndTime = padGrantEndTime;
    }

    public void setPadGrade(int padGrade) {
        this.padGrade = padGrade;
    }

    public void setPadGrant(boolean padGrant) {
        this.padGrant = padGrant;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public void setInstanceCode(String instanceCode) {
        this.instanceCode = instanceCode;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public void setIcons(List<PadGradeIconBean> icons) {
        this.icons = icons;
    }

    public void setValidStatus(int validStatus) {
        this.validStatus = validStatus;
    }

    public void setExpireStatus(int expireStatus) {
        this.expireStatus = expireStatus;
    }

    public void setExpireTimeLong(long expireTimeLong) {
        this.expireTimeLong = expireTimeLong;
    }

    public void setPadType(String padType) {
        this.padType = padType;
    }

    public void setEnableStatus(String enableStatus) {
        this.enableStatus = enableStatus;
    }

    public void setPadStatus(int padStatus) {
        this.padStatus = padStatus;
    }

    public void setPadGrantStatus(String padGrantStatus) {
        this.padGrantStatus = padGrantStatus;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }

    /**
     * Alias of setMaintainStatus; both write maintainStatus.
     */
    public void setMaintStatus(int maintainStatus) {
        this.maintainStatus = maintainStatus;
    }

    public void setMountStatus(Integer mountStatus) {
        this.mountStatus = mountStatus;
    }

    public void setIsFack(int isFack) {
        this.isFack = isFack;
    }

    public void setUploadServer(String uploadServer) {
        this.uploadServer = uploadServer;
    }

    public void setNewStatus(int newStatus) {
        this.newStatus = newStatus;
    }

    public ControlBean getControlBean() {
        return controlBean;
    }

    public void setControlBean(ControlBean controlBean) {
        this.controlBean = controlBean;
    }

    public long getSysBeforeTime() {
        return sysBeforeTime;
    }

    public void setSysBeforeTime(long sysBeforeTime) {
        this.sysBeforeTime = sysBeforeTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getUserInstanceName() {
        return userInstanceName;
    }

    public void setUserInstanceName(String userInstanceName) {
        this.userInstanceName = userInstanceName;
    }

    /**
     * Only the value 1 triggers sj2oem, which reads padGrade, expireTime and expireTimeLong at
     * that moment, so set those before this call.
     */
    public void setUnionType(int unionType) {
        this.unionType = unionType;
        if (unionType==1){
            sj2oem();
        }
    }

    public void setUserPadId(String userPadId) {
        this.userPadId = userPadId;
    }

    public void setPadId(String padId) {
        this.padId = padId;
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(controlBean, flags);
        dest.writeString(userInstanceName);
        dest.writeInt(validStatus);
        dest.writeInt(maintainStatus);
        dest.writeInt(expireStatus);
        dest.writeInt(newStatus);
        dest.writeString(instanceCode);
        dest.writeString(gradeName);
        dest.writeInt(padGrade);
        dest.writeString(expireTime);
        dest.writeLong(expireTimeLong);
        dest.writeString(leftTime);
        dest.writeString(padName);
        dest.writeString(padType);
        // Booleans go into the parcel as a byte 1 or 0.
        dest.writeByte((byte) (padGrant ? 1 : 0));
        dest.writeLong(padGrantEndTime);
        dest.writeString(enableStatus);
        dest.writeInt(padStatus);
        dest.writeString(padGrantStatus);
        dest.writeInt(isFree);
        // writeValue is used instead of writeInt so that a null mountStatus survives the trip.
        dest.writeValue(mountStatus);
        dest.writeInt(isFack);
        dest.writeString(uploadServer);
        dest.writeLong(groupId);
        dest.writeLong(sysBeforeTime);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        dest.writeInt(unionType);
        dest.writeString(userPadId);
        dest.writeString(padId);
    }
}
