/*
 * Decides whether a device grid item shows a red "renew now" notice and handles the clicks on that
 * notice. The decision uses the pad's status, its remaining time, how long ago it was bound, and a
 * per-instance reminder count and last-reminder timestamp kept in CCSPUtil storage.
 * `setExpireLogic` (or the simpler `setSimpleExpireLogic`) stores the pad and either hides the
 * notice or hands off to `findPadExpireInviteTaskFail`, which shows it. The renew and close
 * handlers record the reminder through `saveRemind` and add the instance code to the shared
 * `DeviceDataHolder` list, which later stops `findPadExpireInviteTaskFail` from showing the notice
 * again.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.padexpire;

import android.text.TextUtils;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.dialog.NewCommonDialog;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.DeviceDataHolder;
import com.baidu.bcpoem.core.device.biz.padgrid.ItemPadController;
import com.baidu.bcpoem.core.device.biz.padgrid.PadItemView;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * define: 设备item展示到期的逻辑
 */
public class ItemPadExpireController extends ItemPadController {

    /**
     * Disposed and cleared in onDestroy, and disposed again before each new notice decision.
     */
    public Disposable disposable;

    /**
     * Pad from the last expire-logic call; findPadExpireInviteTaskFail compares its instance code
     * with the view's current item so a recycled view does not show another pad's notice.
     */
    public PadBean padBean;


    public ItemPadExpireController(PadItemView padItemView) {
        super(padItemView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != disposable) {
            disposable.dispose();
            disposable = null;
        }
    }


    /**
     * 设置设备即将到期逻辑
     *
     * @param padBean
     * @param serviceTime
     * @param renewalTimeLess
     * @param bindInterval
     * @param remindInterval
     * @param renindCountPerDay
     */
    public void setExpireLogic(final PadBean padBean, long serviceTime, long renewalTimeLess, long bindInterval, long remindInterval, int renindCountPerDay) {
        this.padBean = padBean;
        Rlog.d("ExpireCoupon", "设置设备到期逻辑");
        boolean isDisabled = false;
        if (padBean.getEnableStatus() != null) { //不加此判断,则认为disabled为false
            if (!"1".equals(padBean.getEnableStatus())) { //enableState = 1时为可用,非1不可用
                isDisabled = true;
            }
        }
        // A grant status of "2" suppresses the notice the same way a disabled pad does.
        boolean needGrant = "2".equals(padBean.getPadGrantStatus());

        long remainTimeInt;
        final String instanceCode = padBean.getInstanceCode();
        // Leaves before any stored counters are read or reset, so disabled or ungranted pads never
        // touch the reminder records.
        if (isDisabled || needGrant) {
            padItemView.setNoticeViewGone();
            return;
        }

        // 已显示多少次续期提醒
        int showCount = (int) CCSPUtil.get(SingletonHolder.application, "SHOW_REMIND_COUNT" + instanceCode, 0);
        // 上次提醒续期的时间戳
        long renewTimeStamp = (long) CCSPUtil.get(SingletonHolder.application, "SHOW_RENEW_TIME_STAMP" + instanceCode, 0L);
        // 系统时间戳
        long systemTimeStamp = System.currentTimeMillis();
        // 设备剩余可用时间
        remainTimeInt = (padBean.getExpireTimeLong() - serviceTime) / 60000;

        // 当前时间与上次续期提醒时间间隔
        long intervalInt = (systemTimeStamp - (renewTimeStamp)) / 60000;
        // 距离绑定时间已经多久
        long bindTimeInt = (serviceTime - padBean.getBindTime()) / 60000;

        // 如果0 == 上次提醒时间,说明未提醒过,为了方便理解飞此处做判断
        if (0 != renewTimeStamp) {
            // When renewTimeStamp is 0, intervalInt is the whole epoch time in minutes, so the
            // interval check below always passes for a pad that has never been reminded.
            Date curDate = new Date(systemTimeStamp);// 当前时间
            Date fmRenewDate = new Date(renewTimeStamp);// 上次存储的提醒时间
            // Dates are formatted in the default time zone (the locale only affects text), so the
            // count resets at local midnight. Both the stored count and the local copy are cleared
            // so this call sees 0.
            SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            //只有日期相等的时候才做比较进行,日期不相等说明过了一天,需要清除记录
            if (!dfs.format(curDate).equals(dfs.format(fmRenewDate))) {//上次存储续期提醒时间和本次是否是同一天
                CCSPUtil.put(SingletonHolder.application, "SHOW_REMIND_COUNT" + instanceCode, 0);
                showCount = 0;
            }
        }

        // 以下条件全部满足时才展示提醒:
        // 绑定时间超过后台配置值
        // 今日提醒次数小于后台配置值
        // 距上次提醒间隔超过后台的间隔配置值
        // 剩余使用时间小于后台配置值
        if (bindTimeInt <= bindInterval ||//绑定时间未超过后台配置值
                showCount >= renindCountPerDay ||//提醒次数达到后台配置值
                intervalInt <= remindInterval ||//距上次提醒间隔未超过后台间隔配置值
                renewalTimeLess <= remainTimeInt) {//剩余使用时间不小于后台配置值

            // Worked case: expire time 5,400,000 ms after serviceTime gives remainTimeInt 90; with
            // renewalTimeLess 120 the last check is false (120 > 90). The notice appears only if
            // the other three checks also pass.
            padItemView.setNoticeViewGone();
            Rlog.d("ExpireCoupon", "绑定时间间隔   :" + bindTimeInt);
            Rlog.d("ExpireCoupon", "后台设置的绑定时间间隔   :" + bindInterval);
            Rlog.d("ExpireCoupon", "设备今天提醒次数   :" + showCount);
            Rlog.d("ExpireCoupon", "后台设置的每天提醒次数   :" + renindCountPerDay);
            Rlog.d("ExpireCoupon", "距上次提醒时间间隔   :" + intervalInt);
            Rlog.d("ExpireCoupon", "后台设置的提醒时间间隔   :" + remindInterval);
            Rlog.d("ExpireCoupon", "后台设置的剩余时间   :" + renewalTimeLess);
            Rlog.d("ExpireCoupon", "当前设备剩余时间   :" + remainTimeInt);
            Rlog.d("ExpireCoupon", "setNoticeViewGone   4");
            return;
        }

        Rlog.d("ExpireCoupon", "请求   findPadExpireInviteTask");
        // Any earlier disposable is cancelled before the notice is shown again.
        if (null != disposable) {
            disposable.dispose();
        }
        findPadExpireInviteTaskFail("", true);
    }

    /**
     * 保存提醒信息统计次数
     */
    private void saveRemind(){
        // Uses the view's current item, not the padBean field, so the count goes to whichever pad
        // the item shows when clicked.
        final String instanceCode = padItemView.getItemPad().getInstanceCode();
        // 已显示多少次续期提醒
        int  showCount = (int) CCSPUtil.get(SingletonHolder.application, "SHOW_REMIND_COUNT" + instanceCode, 0);
        // 系统时间戳
        long systemTimeStamp = System.currentTimeMillis();
        // Raises today's count by one and resets the interval clock, which setExpireLogic reads on
        // its next pass.
        CCSPUtil.put(SingletonHolder.application,  "SHOW_REMIND_COUNT" + instanceCode, showCount + 1);
        CCSPUtil.put(SingletonHolder.application,  "SHOW_RENEW_TIME_STAMP" + instanceCode, systemTimeStamp);
    }

    /**
     * Despite its name, this is the path that shows the notice. It does nothing when the view is
     * gone or no pad was set.
     */
    public void findPadExpireInviteTaskFail(String msg,boolean isShowDialog) {
        Rlog.e("ExpireCoupon", "findPadExpireInviteTaskFail message:" + msg);
        if (null != padItemView && padItemView.isSurvival() && padBean != null) {
            GroupPadDetailBean groupPadDetailBean = padItemView.getItemPad();
            if (groupPadDetailBean != null && TextUtils.equals(groupPadDetailBean.getInstanceCode(), padBean.getInstanceCode())) {
                Rlog.e("ExpireCoupon", groupPadDetailBean.getPadName() + "  expireRemind");
                //判断今日是否已经点击过续费,如点击过,则不再展示
                List<String> hasRenewPadCodeList = DeviceDataHolder.instance().getHasRenewPadCodeList();
                // Only the isShowDialog=true path from setExpireLogic checks the list. It returns
                // without hiding the notice, so whatever is on screen stays. setSimpleExpireLogic
                // passes false and skips this check.
                if(isShowDialog && hasRenewPadCodeList.contains(groupPadDetailBean.getInstanceCode())){
                    return;
                }
                padItemView.showNoticeView(R.drawable.basic_bg_fillet_red_20, "立即续费");
            } else {
                // 当前item已不是该设备,隐藏提醒
                padItemView.setNoticeViewGone();
            }
        }
    }


    /**
     * 弹出续费提示,今日已勾选不再提示时直接进入设备
     */
    public void onClickRenewalWithoutSaveRemind() {
        // The suppression key is per user id, read with a default of 0.
        int currentUid = (int) CCSPUtil.get(SingletonHolder.application, "userId", 0);
        long notShowHintTime = (long) CCSPUtil.get(SingletonHolder.application, "key_not_show_expire_hint_time_" + currentUid, 0L);
        long rightNowTimeStamp = System.currentTimeMillis();
        // Compares the TimeUtil.LongToDate results for the stored and current timestamps, so a
        // checked box suppresses the dialog only for the day it was checked. When suppressed, the
        // pad opens directly with true, unlike the cancel path below, which passes false.
        if (TimeUtil.LongToDate(notShowHintTime).equals(TimeUtil.LongToDate(rightNowTimeStamp))) {
            //不展示
            padItemView.onPadClick(padItemView.getItemPad(), true);
        } else {
            NewCommonDialog widgetDialog = new NewCommonDialog();
            widgetDialog.isNeedTitle(false);
            widgetDialog.isContentCenter(true);
            widgetDialog.isNeedCheckBox("今日不再提示续费");
            widgetDialog.setOkClickeListener(() -> {
                onLaunchRenewal();
            });
            widgetDialog.setonCancelClickedListener(() -> {
                padItemView.onPadClick(padItemView.getItemPad(), false);
            });
            widgetDialog.setCheckBoxListener(isCheck -> {
                if (isCheck) {
                    // Stores the time captured when the dialog was built, not when the box was
                    // ticked.
                    CCSPUtil.put(SingletonHolder.application, "key_not_show_expire_hint_time_" + currentUid, rightNowTimeStamp);
                }
            });
            // The button texts mean "renew now" (OK, launches renewal) and "start control"
            // (cancel, opens the pad).
            padItemView.showDialog(widgetDialog, widgetDialog.getArgumentsBundle("", "您的设备即将到期，请及时续费", "立即续费", "开始控制"), "");
        }
    }

    /**
     * 设备item续费按钮，
     */
    public void onClickRenewal() {
        List<String> hasClickPadCodeList = DeviceDataHolder.instance().getHasRenewPadCodeList();

        // The count is saved before the null check on the item, so a repeated click still counts
        // as a reminder.
        saveRemind();//本次连续点击也要保存添加次数

        Rlog.d("ExpireCoupon", "onViewClicked:tv_notice_btn");
        PadBean bean = padItemView.getItemPad();
        if (null != bean) {
            // 点击续期,跳转支付页面
            hasClickPadCodeList.add(bean.getInstanceCode());//添加到今日已提醒队列列
            padItemView.jump2Purchase(bean, false, false, "HomeDevTimeLessThanBuyClick");
        }
        padItemView.setNoticeViewGone();
    }

    /**
     * 设备item关闭按钮
     */
    public void onClickCloseNotice() {
        // Closing counts as a reminder too, so the count and interval rules delay the next notice.
        padItemView.setNoticeViewGone();

        //不再提示,提醒总次数加1
        saveRemind();

        List<String> hasClickPadCodeList = DeviceDataHolder.instance().getHasRenewPadCodeList();
        PadBean bean = padItemView.getItemPad();
        if (null != bean) {
            hasClickPadCodeList.add(bean.getInstanceCode());//添加到今日已提醒队列列
        }
    }

    /**
     * Reached from the dialog's OK button. Unlike onClickRenewal it neither calls saveRemind nor
     * adds to the renewed list.
     */
    private void onLaunchRenewal() {
        Rlog.d("ExpireCoupon", "onViewClicked:tv_notice_btn");
        PadBean bean = padItemView.getItemPad();
        if (null != bean) {
            //续费
            padItemView.jump2Purchase(bean, false, false, "HomeDevTimeLessThanBuyClick");
        }
        padItemView.setNoticeViewGone();
    }
    /**
     * 设置设备即将到期逻辑
     *
     * @param padBean
     * @param serviceTime
     * @param renewalTimeLess
     */
    public void setSimpleExpireLogic(final PadBean padBean, long serviceTime, long renewalTimeLess) {
        this.padBean = padBean;
        Rlog.d("ExpireCoupon", "设置设备到期逻辑");
        boolean isDisabled = false;
        if (padBean.getEnableStatus() != null) { //不加此判断,则认为disabled为false
            if (!"1".equals(padBean.getEnableStatus())) { //enableState = 1时为可用,非1不可用
                isDisabled = true;
            }
        }
        boolean needGrant = "2".equals(padBean.getPadGrantStatus());

        if (isDisabled || needGrant) {
            padItemView.setNoticeViewGone();
            return;
        }

        // Compares the expiry only with DataManager's service time. The notice shows for any pad
        // that has not yet expired, with no bind, interval or daily-count limits.
        if(padBean.getExpireTimeLong() <= DataManager.instance().getServiceTime()){
            padItemView.setNoticeViewGone();
        }else{
            Rlog.d("ExpireCoupon", "请求   findPadExpireInviteTask");
            if (null != disposable) {
                disposable.dispose();
            }

            // Passing false makes findPadExpireInviteTaskFail ignore the renewed list, so the
            // notice shows even for a pad already clicked today.
            findPadExpireInviteTaskFail("", false);
        }
    }
}
