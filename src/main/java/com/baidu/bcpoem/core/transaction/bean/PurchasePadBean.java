package com.baidu.bcpoem.core.transaction.bean;

import java.util.List;

/**
 * 可购买的云手机等级及其套餐
 */
public class PurchasePadBean {

    public String gradeName;
    public String privilegeDesc;
    public List<PrivilegeIcons> privilegeList;
    public List<GoodsResponseDto> goodsList;

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getPrivilegeDesc() {
        return privilegeDesc;
    }

    public void setPrivilegeDesc(String privilegeDesc) {
        this.privilegeDesc = privilegeDesc;
    }

    public List<PrivilegeIcons> getPrivilegeList() {
        return privilegeList;
    }

    public void setPrivilegeList(List<PrivilegeIcons> privilegeList) {
        this.privilegeList = privilegeList;
    }

    public List<GoodsResponseDto> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsResponseDto> goodsList) {
        this.goodsList = goodsList;
    }
}
