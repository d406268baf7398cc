/*
 * Declares what the pad grid host supplies to its items: pad list actions (refresh, remove,
 * update, load next page), navigation to play, purchase and web pages, dialog display, page state,
 * the shared PadAnimatorHelper, and timing values such as time stamps and intervals.
 * PadLoadingItem uses it only to call loadNextPager.
 */
package com.baidu.bcpoem.core.device.biz.padgrid;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.PadBean;

public interface PadGridCallback {
    DeviceBean getDevice();//获取设备bean对象

    void refreshData();//刷新Pad列表数据

    void clickManagePanel(BasePadItem basePadItem);//点击管理面板

    void setTimeStamp(long timeStamp);//设置最新的时间戳

    void realJump2Play(PadBean pad, long timeStamp);//跳转播放页

    void removePadItem(PadBean pad, int position);//从列表中移除一个item

    void updatePadItemInfo(PadBean padBean, int position);//更新item

    void jump2Purchase(PadBean pad, boolean isAtuh, boolean isOpen, String openFrom);//跳转购买页面

    void jump2Web(String url, String tittle, boolean needParam);

    void loadNextPager();

    void showDialog(DialogFragment dialogFragment, Bundle bundle, String tag);

    boolean isItemResume();//是否是活动状态

    PadAnimatorHelper getPadAnimatorHelper();

    long timeStamp();//获取最新的时间戳

    long remainingTime();

    long systemTime();//获取系统时间戳

    long remindInterval();

    int remindCount();

    long bindInterval();

    boolean isSurvival();//页面是否存活
}
