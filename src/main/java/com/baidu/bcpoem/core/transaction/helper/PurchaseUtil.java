package com.baidu.bcpoem.core.transaction.helper;

import android.text.TextUtils;

import com.baidu.bcpoem.basic.bean.PayMode;
import com.baidu.bcpoem.core.transaction.bean.GoodsResponseDto;
import com.baidu.bcpoem.core.transaction.bean.PurchasePadBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The shop's list rules: which grade and goods lists are usable, their order, the grade tab that
 * is picked first and the tabs' icons, and the pay mode by its code.
 */
public class PurchaseUtil {

    /** A grade list is usable when it has at least one grade that has goods. */
    public static boolean ensurePurchaseData(List<PurchasePadBean> list) {
        if (list == null || list.isEmpty()) {
            return false;
        }
        for (PurchasePadBean bean : list) {
            if (bean != null && ensureResponseDtoData(bean.getGoodsList())) {
                return true;
            }
        }
        return false;
    }

    public static boolean ensureResponseDtoData(List<GoodsResponseDto> list) {
        return list != null && !list.isEmpty();
    }

    /** Goods are listed by how long they last, shortest first (goods without a time last). */
    public static void sortResponseDtoData(List<GoodsResponseDto> list) {
        Collections.sort(list, (a, b) -> {
            long timeA = a.onlineTime == null ? Long.MAX_VALUE : a.onlineTime;
            long timeB = b.onlineTime == null ? Long.MAX_VALUE : b.onlineTime;
            return Long.compare(timeA, timeB);
        });
    }

    public static <T> List<T> cutList(List<T> list, int size) {
        return new ArrayList<>(list.subList(0, Math.min(size, list.size())));
    }

    /** The GVIP tab is picked first when there is one, else the first tab. */
    public static int findDefaultLevelIndexInSortedList(List<PurchasePadBean> sortedList) {
        int index = findGradeIndex(sortedList, PurchaseViewHelper.LEVEL_GVIP);
        return index < 0 ? 0 : index;
    }

    /** The tab of the grade picked before, else defaultIndex. */
    public static int findIconIndexInSortedList(List<PurchasePadBean> sortedList, String gradeName, int defaultIndex) {
        int index = findGradeIndex(sortedList, gradeName);
        return index < 0 ? defaultIndex : index;
    }

    private static int findGradeIndex(List<PurchasePadBean> list, String gradeName) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && TextUtils.equals(list.get(i).getGradeName(), gradeName)) {
                return i;
            }
        }
        return -1;
    }

    public static String findSingleLevelUrl(Map<String, String> icons) {
        return icons == null ? null : icons.get(PurchaseViewHelper.GOOD_TYPE_SINGLE_TAB_ICON);
    }

    public static String[] getTabIcons(List<PurchasePadBean> sortedList, boolean selected) {
        String key = selected ? PurchaseViewHelper.GOOD_TYPE_TAB_ICON_SELECT : PurchaseViewHelper.GOOD_TYPE_TAB_ICON_UNSELECT;
        String[] icons = new String[sortedList.size()];
        for (int i = 0; i < icons.length; i++) {
            Map<String, String> map = sortedList.get(i).getGoodsTypeIcons();
            icons[i] = map == null ? null : map.get(key);
        }
        return icons;
    }

    /** No grade carries a badge of its own, so no tab shows one. */
    public static String[] getTabBadges(List<PurchasePadBean> sortedList) {
        return null;
    }

    /** The pay mode with the code; an empty one with that code when the list has none. */
    public static PayMode findPayModeByCodeNotNull(List<PayMode> payModes, String code) {
        if (payModes != null) {
            for (PayMode payMode : payModes) {
                if (payMode != null && TextUtils.equals(payMode.payMode, code)) {
                    return payMode;
                }
            }
        }
        PayMode payMode = new PayMode();
        payMode.payMode = code;
        return payMode;
    }
}
