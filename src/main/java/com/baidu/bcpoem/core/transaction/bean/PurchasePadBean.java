package com.baidu.bcpoem.core.transaction.bean;

import com.baidu.bcpoem.core.transaction.helper.PurchaseViewHelper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 可购买的云手机等级及其套餐
 */
/**
 * One grade of cloud phone on sale, with its goods. Grades sort in the shop's level order (VIP,
 * GVIP, KVIP), unknown ones last.
 */
public class PurchasePadBean implements Comparable<PurchasePadBean> {

    public String gradeName;
    public String privilegeDesc;
    public List<PrivilegeIcons> privilegeList;
    public List<GoodsResponseDto> goodsList;
    /** The grade's tab icons by key (PurchaseViewHelper.GOOD_TYPE_*). */
    public Map<String, String> goodsTypeIcons;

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

    public Map<String, String> getGoodsTypeIcons() {
        return goodsTypeIcons;
    }

    public void setGoodsTypeIcons(Map<String, String> goodsTypeIcons) {
        this.goodsTypeIcons = goodsTypeIcons;
    }

    private static int levelOrder(String gradeName) {
        int index = Arrays.asList(PurchaseViewHelper.LEVEL_ORDERS).indexOf(gradeName);
        return index < 0 ? Integer.MAX_VALUE : index;
    }

    @Override
    public int compareTo(PurchasePadBean other) {
        return Integer.compare(levelOrder(gradeName), levelOrder(other.gradeName));
    }
}
