package com.baidu.bcpoem.core.common.bean;

import com.baidu.bcpoem.basic.bean.PadGradeIconBean;
import java.util.List;

/**
 * 一台云手机某项权限的开关状态
 */
public class DeviceSwitchStatusBean {

    public String padName;
    public String padGrade;
    public String padCode;
    public String padType;
    public String parentSwitchStatus;
    public String switchStatus;
    public int unionType;
    public int userPadId;
    public List<PadGradeIconBean> icons;

    public String getPadName() {
        return padName;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public String getPadGrade() {
        return padGrade;
    }

    public void setPadGrade(String padGrade) {
        this.padGrade = padGrade;
    }

    public String getPadCode() {
        return padCode;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public String getPadType() {
        return padType;
    }

    public void setPadType(String padType) {
        this.padType = padType;
    }

    public String getParentSwitchStatus() {
        return parentSwitchStatus;
    }

    public void setParentSwitchStatus(String parentSwitchStatus) {
        this.parentSwitchStatus = parentSwitchStatus;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public int getUnionType() {
        return unionType;
    }

    public void setUnionType(int unionType) {
        this.unionType = unionType;
    }

    public List<PadGradeIconBean> getIcons() {
        return icons;
    }

    public void setIcons(List<PadGradeIconBean> icons) {
        this.icons = icons;
    }

    public int getUserPadId() {
        return userPadId;
    }
}
