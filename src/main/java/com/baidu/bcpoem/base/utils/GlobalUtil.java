package com.baidu.bcpoem.base.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Flags one screen sets for another: what to refresh or do when the other shows again.
 */
public class GlobalUtil {
    public static boolean isCustomerServiceToTop;
    public static boolean needBindHuiTuiAlias;
    public static boolean needFindPadStatistic;
    public static boolean needGetAgreementAdd;
    public static boolean needGetBadge;
    public static boolean needGetWenDaoTaskAward;
    public static boolean needPressHome;
    public static boolean needRefreshMessageList;
    public static boolean needRefreshOneRequest;
    public static boolean needRefreshOrderList;
    public static boolean needRefreshPad;
    public static boolean needRefreshPadGroupAndPad;
    public static boolean needRefreshPadList;
    public static boolean needRefreshPersonalInfo;
    public static boolean needRefreshReceiveFreePad;
    public static boolean needRefreshSignInInfo;
    public static boolean needRefreshTaskList;
    /** The pad grid asks for live screenshots while this is on. */
    public static boolean needScreenshots = true;
    public static boolean needSwitchAllGroup;
    public static boolean needSwitchDefaultGroup;
    public static boolean needSwitchRenewStatus;

    /** The root switch state a pad's manage panel last set, by user pad id. */
    public static Map<String, Integer> DEVICE_ROOT_STATUS = new HashMap<>();

    /** The milliseconds left on the pad list dialog's countdown. */
    public static long padListCountTimer;

    /** The pads just rebooted from the play screen, whose reboot state the list shows. */
    public static List<String> tempNeedShowMacRebootList = new ArrayList<>();
}
