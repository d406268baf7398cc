/*
 * Maps a pad's type, grant status and grade to a list of management action tags, and its enable,
 * maintenance and online fields to a status icon, a normal/abnormal check or a toast. Every method
 * is static and keeps no state. The codes used are: grant status "2" authorized and "1" awaiting
 * authorization, enable status "1" enabled, maintenance status 1 under maintenance, and pad status
 * 0 offline.
 */
package com.baidu.bcpoem.core.device.helper;

import android.text.TextUtils;

import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.Arrays;
import java.util.List;

/**
 * pad各种状态的辅助类
 */
public class PadTypeHelper {
    /**
     * The lists returned below wrap these arrays with Arrays.asList, so they are fixed-size and
     * share their elements with the array.
     */
    public static final String[] TAG_ANDROID_EXPERIENCE = new String[]{"reboot", "recovery", "upload", "modify"};// Android体验仓
    public static final String[] TAG_ANDROID_VIP = new String[]{"reboot", "recovery", "upload", "modify"};// Android vip云手机仓
    public static final String[] TAG_ANDROID_GVIP = new String[]{"reboot", "recovery", "upload", "modify", "newPhone"};// Android g-vip云手机仓
    public static final String[] TAG_ANDROID_KVIP = new String[]{"reboot", "recovery", "upload", "modify", "newPhone"};// Android k-vip云手机仓
    public static final String[] TAG_ANDROID_AUTHORIZED = new String[]{"reboot", "recovery"};// 授权Android手机
    public static final String[] TAG_IOS_VIP_AUTHORIZED = new String[]{"reboot", "recovery"};// 授权IOS的vip手机
    public static final String[] TAG_IOS_VIP = new String[]{"reboot", "recovery", "modify"};// IOS vip仓
    public static final String[] TAG_IOS_GVIP = new String[]{"reboot", "recovery", "modify"};// IOS g-vip仓

    /**
     * Own Android pads get the g-vip set whatever their grade. Own iOS pads get the VIP set unless
     * the grade is exactly "GVIP". Any other pad type, including null, yields null, so callers
     * must check. padBean itself must not be null.
     */
    public static List<String> getPadManageFunctions(PadBean padBean) {
        if ("ANDROID".equals(padBean.getPadType())) {
            if ("2".equals(padBean.getPadGrantStatus())) {// 授权安卓手机
                return Arrays.asList(TAG_ANDROID_AUTHORIZED);
            } else { // 自己安卓手机
                return Arrays.asList(TAG_ANDROID_GVIP);
            }
        } else if ("IOS".equals(padBean.getPadType())) {
            if ("2".equals(padBean.getPadGrantStatus())) {// 授权IOS云手机
                return Arrays.asList(TAG_IOS_VIP_AUTHORIZED);
            } else { // 自己IOS云手机
                // 用户仓默认VIP;VIP和GVIP分别声明，这样易理解
                if ("VIP".equals(padBean.getGradeName())) {
                    return Arrays.asList(TAG_IOS_VIP);
                } else if ("GVIP".equals(padBean.getGradeName())) {
                    return Arrays.asList(TAG_IOS_GVIP);
                } else {
                    return Arrays.asList(TAG_IOS_VIP);
                }
            }
        }
        return null;
    }


    /**
     * 返回云手机状态的icon
     * @param padBean 云手机信息
     * @param isBoot 为true时显示正常状态icon
     * @return 状态icon资源id，无匹配状态时为0
     */
    public static int getPadStatusIcon(PadBean padBean,boolean isBoot) {
        // Checks run in priority order: disabled, maintenance, isBoot, offline, authorized,
        // awaiting. A disabled pad shows the disabled icon even when isBoot is true. An enabled,
        // online pad with grant status "0" and isBoot false returns 0.
        int iconRes = 0;
        // Any enable status other than "1", null included, counts as disabled.
        boolean disablePad = !TextUtils.equals(padBean.getEnableStatus(), "1");// 机器是否被禁用
        boolean maintainPad = padBean.getMaintStatus() == 1;// 机器是否维护
        boolean offLine = padBean.getPadStatus() == 0;// 机器是否离线
        boolean grant = "2".equals(padBean.getPadGrantStatus()); //是否授权
        boolean grantWaiting = "1".equals(padBean.getPadGrantStatus()); //是否待授权
        if (disablePad) {
            iconRes = R.drawable.device_icon_pad_disabled_status;
        } else if (maintainPad) {
            iconRes = R.drawable.device_icon_pad_maintaining_status;
        } else if (isBoot) {
            iconRes = R.drawable.device_icon_pad_normal_status;
        } else if (offLine) {
            iconRes = R.drawable.device_icon_pad_offline_status;
        } else if (grant) {
            iconRes = R.drawable.device_icon_pad_authorized_status;
        } else if (grantWaiting) {
            iconRes = R.drawable.device_icon_pad_authorization_status;
        }
        return iconRes;
    }

    /**
     * Same three checks as the first tiers of getPadStatusIcon; grant status plays no part.
     */
    public static boolean isPadStatusNormal(GroupPadDetailBean padBean) {
        boolean disablePad = !TextUtils.equals(padBean.getEnableStatus(), "1");// 机器是否被禁用
        boolean maintainPad = padBean.getMaintStatus() == 1;// 机器是否维护
        boolean offLine = padBean.getPadStatus() == 0;// 机器是否离线
        return !disablePad && !maintainPad && !offLine;
    }

    /**
     * 提示云手机状态
     * @param padBean 云手机信息
     */
    public static void showPadStatusToast(GroupPadDetailBean padBean) {
        // Shows at most one toast, in the same priority order; a pad that isPadStatusNormal
        // accepts shows none.
        boolean disablePad = !TextUtils.equals(padBean.getEnableStatus(), "1");// 机器是否被禁用
        boolean maintainPad = padBean.getMaintStatus() == 1;// 机器是否维护
        boolean offLine = padBean.getPadStatus() == 0;// 机器是否离线
        if (disablePad) { //设备被禁用
            ToastHelper.show("云手机已禁用");
        } else if (maintainPad) { //设备维护中
            ToastHelper.show("云手机维护中");
        } else if (offLine) { //设备故障（故障）
            ToastHelper.show("云手机故障");
        }
    }
}
