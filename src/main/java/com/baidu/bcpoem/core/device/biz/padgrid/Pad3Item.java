/*
 * Binds one card of the three-column cloud phone grid to a PadBean and switches it between normal,
 * offline, maintenance, disabled, deep-restart, recycled and authorization-ended looks. The
 * constructor builds seven controllers that each receive this item. Screenshot, pad info, expiry,
 * update info, timed refresh, click entry and app-update reminders are forwarded to them.
 * onUpdateViews clears screenshot and loading views, then notifyChangeItem resets the card and
 * refills it from the bean. The state methods set the tip area and then enable or disable entry
 * through itemClickEnterController. The bound padBean, position and padGridCallback come from
 * BasePadItem and are read throughout.
 */
package com.baidu.bcpoem.core.device.biz.padgrid;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.baidu.bcpoem.base.utils.FileLogger;
import com.baidu.bcpoem.base.widget.CustomLoadingAnimView;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.PadLevelHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.biz.DeviceBizUtil;
import com.baidu.bcpoem.core.device.biz.padgrid.clickentercontrol.ItemClickEnterController;
import com.baidu.bcpoem.core.device.biz.padgrid.padexpire.ItemPadExpireController;
import com.baidu.bcpoem.core.device.biz.padgrid.padinfo.ItemPadInfoController;
import com.baidu.bcpoem.core.device.biz.padgrid.screenshot.ItemScreenshotController;
import com.baidu.bcpoem.core.device.biz.padgrid.timerenovate.ItemTimedRenovateController;
import com.baidu.bcpoem.core.device.biz.padgrid.updateappremind.ItemUpdateAppRemindController;
import com.baidu.bcpoem.core.device.biz.padgrid.updatepadinfo.ItemUpdatePadInfoController;
import com.baidu.bcpoem.core.device.dialog.ReplacePadDialog;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.RoundImageView;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;
import java.util.List;

/**
 * 3pad/列表item
 *
 */
public class Pad3Item extends BasePadItem {

    /**
     * Views bound by ButterKnife from device_item_3_pad; they are public, and every controller is
     * handed this item in the constructor.
     */
    @BindView(R.id.ic_pad_state)
    public SimpleDraweeView iconPadState;
    @BindView(R.id.iv_bg_frame)
    public ImageView ivBgFrame;
    @BindView(R.id.iv_rotate)
    public ImageView ivRotate;
    @BindView(R.id.rlt_pad)
    public CardView rltPad;
    @BindView(R.id.temp)
    public LinearLayout temp;
    @BindView(R.id.tvPadName)
    public TextView tvPadName;
    @BindView(R.id.tvPadAuthState)
    public TextView tvPadAuthState;
    @BindView(R.id.l_pad_detail)
    public LinearLayout mPadDetailView;
    @BindView(R.id.tvRemind)
    public TextView tvRemind;
    @BindView(R.id.flTips)
    public FrameLayout flTips;
    @BindView(R.id.ivTips)
    public ImageView ivTips;
    @BindView(R.id.tvTips)
    public TextView tvTips;
    @BindView(R.id.btn_notice_switch)
    public TextView tvNoticeBtn;
    @BindView(R.id.bdpad_timehintview)
    public RelativeLayout padNoticeView;
    @BindView(R.id.screenShotIv)
    public RoundImageView screenShotIv;
    @BindView(R.id.ivTop)
    public ImageView ivTop;
    @BindView(R.id.fabSetting)
    public FloatingActionButton fabSetting;
    @BindView(R.id.ivMask)
    public ImageView ivMask;
    @BindView(R.id.rl_pad_invalid)
    public RelativeLayout rlPadInvalid;
    @BindView(R.id.tvPadRemainTime)
    public TextView tvPadRemainTime;
    @BindView(R.id.dialDrawer)
    public RelativeLayout dialDrawer;
    @BindView(R.id.ivIconPadState)
    public ImageView ivIconPadState;
    @BindView(R.id.tvPadClose)
    public TextView tvPadClose;
    @BindView(R.id.tvHintShareScreen)
    public TextView tvHintShareScreen;
    @BindView(R.id.ivScreenMask)
    public ImageView ivScreenMask;
    @BindView(R.id.clickView)
    public View clickView;
    @BindView(R.id.flCvLoading)
    public FrameLayout flCvLoading;
    @BindView(R.id.time)
    public TextView time;
    @BindView(R.id.cvLoading)
    public CustomLoadingAnimView cvLoading;
    @BindView(R.id.rlTips)
    public RelativeLayout rlTips;
    @BindView(R.id.tvFunction)
    public TextView tvFunction;
    @BindView(R.id.iv_close_expire_notice)
    public ImageView ivCloseExpireNotice;
    @BindView(R.id.tv_expire_notice)
    public TextView tvExpireNotice;
    @BindView(R.id.tvForbidReason)
    public TextView tvForbidReason;
    @BindView(R.id.tvTipTitle)
    public TextView tvTipTitle;
    @BindView(R.id.tvTipContent)
    public TextView tvTipContent;

    /**
     * 倒计时类
     */
    public CountDownTimer macRebootAnimDownTimer;

    /**
     * Root view stored by initItemViews; onSetViews and initLeftTimeTextColor read it, so they
     * need initItemViews to have run first.
     */
    public View mItemView;

    /**
     * Each controller is created once per item in the constructor and is final, so
     * getPadControllers always returns the same seven instances.
     */
    public final ItemScreenshotController itemScreenshotController;//截图逻辑
    public final ItemPadInfoController itemPadInfoController;//pad信息逻辑(workId、绑定、onLine、recycle、maintain......)
    public final ItemPadExpireController itemPadExpireController;//pad到期逻辑(到期时间、倒计时、续费)
    public final ItemUpdatePadInfoController itemUpdatePadInfoController;//updatePadInfo的逻辑
    public final ItemTimedRenovateController itemTimedRenovateController;//定时更新pad异常状态逻辑
    public final ItemClickEnterController itemClickEnterController;//进入控制逻辑
    public final ItemUpdateAppRemindController itemUpdateAppRemindController;//app更新提醒逻辑

    /**
     * The controllers are built after super(callback), so the base state is set up before any
     * controller gets this item.
     */
    public Pad3Item(PadGridCallback callback) {
        super(callback);
        itemScreenshotController = new ItemScreenshotController(this);
        itemPadInfoController = new ItemPadInfoController(this);
        itemPadExpireController = new ItemPadExpireController(this);
        itemUpdatePadInfoController = new ItemUpdatePadInfoController(this);
        itemTimedRenovateController = new ItemTimedRenovateController(this);
        itemClickEnterController = new ItemClickEnterController(this);
        itemUpdateAppRemindController = new ItemUpdateAppRemindController(this);
    }

    /**
     * Picks the remaining-time colour: expireStatus 1 gives the yellow colour, and every other
     * value keeps white.
     */
    private void initLeftTimeTextColor(PadBean padBean) {
        int leftColor = R.color.basic_white;
        if (padBean.getExpireStatus() == 1) {
            leftColor = R.color.basic_bg_gradual_yellow_r;
        }
        tvPadRemainTime.setTextColor(mItemView.getResources().getColor(leftColor));
    }

    /**
     * The checks run in order. A recoveryStatus of "0" shows the expired text even for a granted
     * pad. Grant status "2" shows grantEndTime minus the callback's timestamp, so 1000 and 400
     * pass 600 to TimeUtil.getShowData. With no callback the timestamp is 0 and the whole
     * grantEndTime is passed. Any other pad shows getLeftTime as given.
     */
    private void initLeftTimeTextString(PadBean padBean) {
        String leftTime = padBean.getLeftTime();
        String recoveryStatus = padBean.getRecoveryStatus();
        if (!TextUtils.isEmpty(recoveryStatus) && "0".equals(recoveryStatus)) {
            tvPadRemainTime.setText("云手机已过期");
        } else if ("2".equals(padBean.getPadGrantStatus())) {//被转授
            long grantEndTime = padBean.getGrantEndTime();
            PadGridCallback padGridCallback = this.padGridCallback;
            long timeStamp = padGridCallback != null ? padGridCallback.timeStamp() : 0L;
            String showData = TimeUtil.getShowData(grantEndTime - timeStamp);
            tvPadRemainTime.setText(showData);
        } else {
            tvPadRemainTime.setText(leftTime);
        }
    }

    /**
     * Converts dp to px with the application context. State icons use 63x38, and the loading icon
     * in initNormalPad uses 29x29.
     */
    private void setIvTipSize(int widthDp, int heightDp) {
        ViewGroup.LayoutParams layoutParams = ivTips.getLayoutParams();
        layoutParams.width = DpToPxUtil.dip2px(SingletonHolder.application, widthDp);
        layoutParams.height = DpToPxUtil.dip2px(SingletonHolder.application, heightDp);
        ivTips.setLayoutParams(layoutParams);
    }

    /**
     * Ignores beans that belong to another item. It hides the screenshot, shows the deep-restart
     * tip with no button and disables entering the pad.
     */
    @Override
    public void initDepthRestart(PadBean padBean) {
        if (!isThisItem(padBean)) {
            return;
        }
        hideScreenshot();
        screenShotIv.setVisibility(View.GONE);
        setIvTipSize(63, 38);
        initTipViews(R.drawable.device_icon_depth_restart_pad, "深度重启中，请稍候片刻~", "");
        itemClickEnterController.setControlEnabled(false);
    }

    /**
     * Used by initOfflinePad when replacement is not offered. The tip has no button text, so
     * initTipViews hides tvFunction. Its listener ignores fast double clicks and asks for the pad
     * detail by instance code, passing null as the second argument.
     */
    private void initOtherOffLines(PadBean padBean) {
        padAnimatorHelper().stopGetScreenShotAnimation(ivRotate, ivScreenMask, screenShotIv);
        setIvTipSize(63, 38);
        initTipViews(R.drawable.device_icon_malfunction_pad, "检测到你的云手机出现异常", "");
        tvFunction.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick())
                return;
            itemPadInfoController.getPadDetail(padBean.getInstanceCode(), null);
        });
    }

    /**
     * 显示被禁提示以及禁用原因
     *
     * @param padBean 云手机数据
     */
    @Override
    public void initDisabledPad(PadBean padBean) {
        // The remark line appears only when getRemark is non-empty. resetItem hides
        // tvForbidReason, so a reason shown for a previous bean does not carry over.
        if (!isThisItem(padBean)) {
            return;
        }
        setScreenShotGone(padBean);
        screenShotIv.setVisibility(View.GONE);
        setIvTipSize(63, 38);
        initTipViews(R.drawable.device_icon_forbid_pad_2, "云手机已被禁用", "");
        if (!TextUtils.isEmpty(padBean.getRemark())) {
            tvForbidReason.setText(padBean.getRemark());
            tvForbidReason.setVisibility(View.VISIBLE);
        }
        itemClickEnterController.setControlEnabled(false);
    }

    /**
     * pad更换，稍后更换，更换平台
     *
     * @param padBean
     */
    private void initReplacePad(PadBean padBean) {
        padAnimatorHelper().stopGetScreenShotAnimation(ivRotate, ivScreenMask, screenShotIv);
        setIvTipSize(63, 38);
        initTipViews(R.drawable.device_icon_malfunction_pad, "检测到你的云手机出现异常，是\n否更换一台新的云手机", "更换");
        View.OnClickListener onClickListener = v -> {
            if (ClickUtil.isFastDoubleClick())
                return;
            ReplacePadDialog replaceDialog = new ReplacePadDialog();
            replaceDialog.setPadListener(isSupport -> {
                tvTips.setText("请稍后，更换云手机中");
                tvFunction.setVisibility(View.GONE);
                padAnimatorHelper().stopChangeAnimation(ivMask, ivBgFrame);
                padAnimatorHelper().startChangingAnimation(ivTips, ivRotate);
                itemPadInfoController.renewalPad(padBean.getInstanceCode(), isSupport);
            });
            padGridCallback.showDialog(replaceDialog, replaceDialog.getArgumentsBundle(padBean.getPadType(), padBean.getGradeName()), "");
        };
        ivTips.setOnClickListener(onClickListener);
        tvFunction.setOnClickListener(onClickListener);
        itemClickEnterController.setControlEnabled(false);
    }


    /**
     * 云手机维护中
     */
    @Override
    public void initMaintainingPad(PadBean padBean) {
        // The remark line shows only when the pad's remindSwitch is "1". The message comes from
        // the callback's device and falls back to an empty string when it is null. Without a
        // callback the message stays empty.
        if (!isThisItem(padBean)) {
            return;
        }
        hideScreenshot();
        screenShotIv.setVisibility(View.GONE);
        setIvTipSize(63, 38);
        initTipViews(R.drawable.basic_icon_maintain_pad, "本台云手机正在维护中", "");
        String remindSwitch = padBean.getRemindSwitch();//获取用户备注信息是否显示
        String remindMessage = "";
        if (padGridCallback != null)
            remindMessage = padGridCallback.getDevice().getRemindMessage();//备注消息
        if (tvRemind != null)
            if ("1".equals(remindSwitch)) {
                tvRemind.setVisibility(View.VISIBLE);
                tvRemind.setText(remindMessage != null ? remindMessage : "");
            }
        itemClickEnterController.setControlEnabled(false);
    }

    /**
     * A tipIv of 0 keeps the current image and tag. The tag keeps the drawable id so
     * setScreenShotGone can tell whether the WiFi-preview icon is showing. An empty tvText hides
     * tvFunction; for example "更换" shows it with that label.
     */
    private void initTipViews(int tipIv, String tipText, String tvText) {
        ivTips.setVisibility(View.VISIBLE);
        if (tipIv != 0) {
            ivTips.setImageResource(tipIv);
            ivTips.setTag(tipIv);
        }
        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText(tipText);
        boolean noButton = "".equals(tvText);
        if (tvFunction != null) {
            tvFunction.setVisibility(noButton ? View.GONE : View.VISIBLE);
            if (noButton == false)
                tvFunction.setText(tvText);
        }
    }

    /**
     * Unlike the other state methods, this one does not check isThisItem. The loading tip and
     * animation start only while no screenshot is visible, so a screenshot already shown stays in
     * place. Entry is enabled in both cases.
     */
    @Override
    public void initNormalPad(PadBean padBean) {
        Rlog.d("PadBean", "inflate,other");
        if (screenShotIv.getVisibility() != View.VISIBLE) {
            setIvTipSize(29, 29);
            initTipViews(0, "正在获取云手机截图", "");
            startGetScreenShotAnimation();
        }
        itemClickEnterController.setControlEnabled(true);
    }

    /**
     * Does nothing until a bean has been bound.
     */
    @Override
    public void checkTimedAbnormalRenovate() {
        if (padBean != null)
            itemTimedRenovateController.checkTimedAbnormalRenovate(padBean);
    }

    /**
     * 返回布局资源id
     */
    @Override
    public int getLayoutResId() {
        return R.layout.device_item_3_pad;
    }

    /**
     * Arrays.asList returns a fixed-size list backed by a new array on each call.
     */
    @Override
    public List<ItemPadController> getPadControllers() {
        return Arrays.asList(
                itemClickEnterController,
                itemPadExpireController,
                itemPadInfoController,
                itemScreenshotController,
                itemTimedRenovateController,
                itemUpdateAppRemindController,
                itemUpdatePadInfoController
        );
    }

    /**
     * Forwards only when the id matches the bound pad; TextUtils.equals treats two nulls as equal
     * and one null as different.
     */
    @Override
    public void getPadInfoByUserPadId(String userPadId) {
        if (padBean != null && TextUtils.equals(padBean.getUserPadId(), userPadId))
            itemUpdatePadInfoController.getPadInfoByUserPadId(userPadId);
    }

    @Override
    public void getScreenshotImage(String podId, String resultUrl) {
        itemScreenshotController.getScreenshotImage(podId, resultUrl);
    }

    /**
     * Stops the screenshot animation first, then setScreenShotGone picks between the state tip and
     * the WiFi-preview tip from the bound bean.
     */
    @Override
    public void hideScreenshot() {
        padAnimatorHelper().stopGetScreenShotAnimation(ivRotate, ivScreenMask, screenShotIv);
        setScreenShotGone(padBean);
    }

    @Override
    public void initItemViews(View itemView) {
        super.initItemViews(itemView);
        mItemView = itemView;
    }

    /**
     * 离线云手机：可更换时显示更换入口，否则显示异常提示
     */
    @Override
    public void initOfflinePad(PadBean padBean) {
        if (!isThisItem(padBean)) return;
        hideScreenshot();
        screenShotIv.setVisibility(View.GONE);
        String instanceCode = padBean.getInstanceCode();
        String userId = (String) CCSPUtil.get(SingletonHolder.application, instanceCode + "_", "0");
        boolean supportReplace = "0".equals(userId) && "1".equals(padBean.getIsShowPadRenewalBtn());
        if (supportReplace) {//更换平台异常
            initReplacePad(padBean);
        } else {
            initOtherOffLines(padBean);
        }
        itemClickEnterController.setControlEnabled(false);
    }

    /**
     * 检测app是否需要更新提示
     */
    @Override
    public void needUpdateApp(String instanceCode, long appVersionCode, boolean isPadOnline) {
        itemUpdateAppRemindController.needUpdateApp(instanceCode, appVersionCode, isPadOnline);
    }

    /**
     * resetItem runs first so views and animations left by the previously bound bean are cleared
     * before the new state is drawn. The icon comes from a local resource when unionType is 1,
     * otherwise from a URI built from getIcons.
     */
    @Override
    public void notifyChangeItem(PadBean padBean) {
        resetItem(padBean);
        itemPadInfoController.initAuthorizationStatus(padBean);//授权状态
        itemPadInfoController.initPadStatus(padBean);//云手机状态（上机状态）
        tvPadName.setText(DeviceBizUtil.getShortPadName(padBean));
        if (padBean.getUnionType() == 1)
            iconPadState.setImageResource(PadLevelHelper.getPadIcon(padBean));//云手机（状态）头像
        else
            iconPadState.setImageURI(PadLevelHelper.getPadIconUri(padBean.getIcons()));//云手机（状态）头像
        initLeftTimeTextColor(padBean);//设置到期时间的颜色
        initLeftTimeTextString(padBean);//到期时间显示
        setExpireLogic();//到期逻辑
        clickView.setOnClickListener(v ->
                itemClickEnterController.onPadClick(padBean, position, true, true)
        );
        // This listener can be replaced by showOrHideRenewal at the end of the method, so that
        // call has to stay last.
        fabSetting.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            if (padGridCallback != null)
                padGridCallback.clickManagePanel(this);//进入控制按钮回调
        });
        //定时检查卡的异常状态
        itemTimedRenovateController.checkTimedAbnormalRenovate(padBean);

        // Runs after the settings listener above so its toast-only listener wins when the invalid
        // panel is showing.
        showOrHideRenewal(padBean);
    }

    /**
     * The invalid panel was hidden by resetItem, so isShown is only true if something after that
     * made it visible again, such as setPadRecycle or setPadAuthorityTerminate. isShown also needs
     * the view attached with all ancestors visible. Both branches for a visible bean call
     * setInvalidDevice(false), which has an empty body here. A null bean gets the toast-only
     * listener.
     */
    private void showOrHideRenewal(PadBean padBean) {
        if (padBean != null) {
            if (rlPadInvalid != null && rlPadInvalid.isShown()) {
                Rlog.d("pad3Item", "showOrHideRenewalBtn  10");
                fabSetting.setOnClickListener(view -> ToastHelper.show("该设备无法展示控制面板"));
            } else {
                if ("2".equals(padBean.getPadGrantStatus())) {
                    Rlog.d("pad3Item", "showOrHideRenewalBtn  9");
                    setInvalidDevice(false);
                } else {
                    setInvalidDevice(false);
                }
            }
        } else {
            Rlog.d("pad3Item", "showOrHideRenewalBtn  1");
            fabSetting.setOnClickListener(view -> ToastHelper.show("该设备无法展示控制面板"));
        }
    }

    @Override
    public void onEnterControlCheckSuccess(int type, boolean isCurPad) {
        itemClickEnterController.onEnterControlCheckSuccess(type, isCurPad);
    }

    /**
     * 初始化视图时，通过代码设置，以及代码对视图赋值（如配置文件，资源文件），本身可动态更改的样式（固定的可直接布局文件中设置）
     */
    @Override
    public void onSetViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//android 9
            rltPad.setOutlineAmbientShadowColor(0xFF697279);
            rltPad.setOutlineSpotShadowColor(0xFF697279);
        }
        // Worked example: a 1080px screen at density 3 has 990px left after the 30dp margins. That
        // gives item3Width 330 and a preview height of 587 (330 × 1.78 = 587.4, truncated). The
        // item height becomes 635 with the extra 16dp. The notice height is 330 / 4 = 82 (integer
        // division) times 3 = 246.
        int screenWidth = DisplayUtil.getScreenWidth(SingletonHolder.application)
                - DpToPxUtil.dip2px(SingletonHolder.application, 30.0F);//屏幕宽度减去间距
        int item3Width = screenWidth / 3;//3pad/item宽度
        int item3ShowHeight = (int) (item3Width * 1.78);//3pad/item在手机屏幕显示图片的高度（留的是手机屏幕的比例）
        ViewGroup.LayoutParams params = mItemView.getLayoutParams();
        params.height = item3ShowHeight + DpToPxUtil.dip2px(SingletonHolder.application, 16.0F);
        mItemView.setLayoutParams(params);
        ViewGroup.LayoutParams params1 = rltPad.getLayoutParams();
        params1.height = item3ShowHeight;
        rltPad.setLayoutParams(params1);
        ViewGroup.LayoutParams params2 = padNoticeView.getLayoutParams();
        params2.height = item3Width / 4 * 3;//3,4对应尺寸不要乱搞
        padNoticeView.setLayoutParams(params2);
    }

    /**
     * Passes the update-info result and its request id to the click-entry controller.
     */
    @Override
    public void onUpdatePadInfoResult(long requestId, boolean isAppInstalled, boolean isPadOnline) {
        itemClickEnterController.onUpdatePadInfoResult(requestId, isAppInstalled, isPadOnline);
    }

    @Override
    public void processPadUpdateInfo(PadBean padBean, boolean isAppInstalled, boolean isPadOnline) {
        itemUpdatePadInfoController.getPadUpdateInfo(padBean, isAppInstalled, isPadOnline);
    }

    /**
     * 更换云手机失败，重新显示更换入口
     */
    @Override
    public void renewalPadFail(String instanceCode) {
        if (padBean != null && TextUtils.equals(padBean.getInstanceCode(), instanceCode)) {
            padAnimatorHelper().stopChangingAnimation(ivTips, ivRotate);
            setIvTipSize(63, 38);
            initTipViews(R.drawable.device_icon_malfunction_pad, "检测到你的云手机出现异常，是\n否更换一台新的云手机", "更换");
            View.OnClickListener onClickListener = v -> {
                ReplacePadDialog replaceDialog = new ReplacePadDialog();
                replaceDialog.setPadListener(isSupport -> {
                    if (padBean != null && TextUtils.equals(padBean.getInstanceCode(), instanceCode)) {
                        tvTips.setText("请稍后，更换云手机中");
                        tvFunction.setVisibility(View.GONE);
                        itemPadInfoController.renewalPad(padBean.getInstanceCode(), isSupport);
                    }
                });
                padGridCallback.showDialog(replaceDialog, replaceDialog.getArgumentsBundle(padBean.getPadType(), padBean.getGradeName()), "");
            };
            ivTips.setOnClickListener(onClickListener);
            tvFunction.setOnClickListener(onClickListener);
        }
    }

    /**
     * 更换平台后的回调
     *
     * @param instanceCode
     * @param oldInstanceCode 为"0"时刷新设备数据
     */
    @Override
    public void renewalPadSuccess(String instanceCode, String oldInstanceCode) {
        padAnimatorHelper().stopChangingAnimation(ivTips, ivRotate);
        if ("0".equals(oldInstanceCode))
            refreshDeviceData(padBean, instanceCode);
    }

    //重置item状态
    @Override
    public void resetItem(PadBean padBean) {
        itemClickEnterController.setPadBean(padBean);
        tvRemind.setVisibility(View.GONE);//备注信息
        tvForbidReason.setVisibility(View.GONE);//禁用原因信息
        rlPadInvalid.setVisibility(View.GONE);
        mPadDetailView.setVisibility(View.VISIBLE);
        rlTips.setVisibility(View.VISIBLE);
        ivTips.setOnClickListener(v -> clickView.performClick());
        ivBgFrame.setVisibility(View.GONE);
        if (padAnimatorHelper() != null) {
            padAnimatorHelper().stopGetScreenShotAnimation(ivRotate, ivScreenMask, screenShotIv);//取消获取截图动画
            padAnimatorHelper().stopChangeAnimation(ivMask, ivBgFrame);//取消预加载动画
            padAnimatorHelper().stopChangingAnimation(ivTips, ivRotate);//取消更换平台动画
        }
        ivTips.setImageDrawable(null);//加载图片后，可能会存在替换时候没有清理干净，这里再用null清理下
    }

    @Override
    public void resetRenovateInterval() {
        itemTimedRenovateController.resetRenovateInterval();
    }

    /**
     * Reads the callback into a local first and does nothing without one. Otherwise the bound bean
     * and the callback's server time and settings go to the expiry controller.
     */
    @Override
    public void setExpireLogic() {
        PadGridCallback padGridCallback = this.padGridCallback;
        if (padGridCallback != null)
            itemPadExpireController.setExpireLogic(
                    padBean,
                    padGridCallback.timeStamp(),//当前服务器时间
                    padGridCallback.remainingTime(),//剩余时间
                    padGridCallback.bindInterval(),//开机设置：绑定间隔
                    padGridCallback.remindInterval(),//开机设置：提醒间隔
                    padGridCallback.remindCount()//开机设置：提醒数量
            );
    }

    /**
     * 顶部提示赠时、赠次、定时等
     */
    @Override
    public void showNoticeView(int drawableRes, String text) {
        //【优惠滚动提示】重置尺寸
        ViewGroup.LayoutParams params = tvNoticeBtn.getLayoutParams();
        // The gift background gets a 58dp button with 13dp left padding; any other background gets
        // 52dp with no padding.
        if (drawableRes == R.drawable.device_notice_btn_gift_bg) {
            params.width = DpToPxUtil.dip2px(SingletonHolder.application, 58.0F);
            tvNoticeBtn.setPadding(DpToPxUtil.dip2px(SingletonHolder.application, 13.0F), 0, 0, 0);
        } else {
            params.width = DpToPxUtil.dip2px(SingletonHolder.application, 52.0F);
            tvNoticeBtn.setPadding(0, 0, 0, 0);
        }
        tvNoticeBtn.setLayoutParams(params);
        tvNoticeBtn.setBackgroundResource(drawableRes);
        tvNoticeBtn.setText(text);
        tvNoticeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 6);
        // The expire notice repeats the bound bean's getLeftTime inside the "时长不足" format.
        tvExpireNotice.setText(String.format("时长不足：%s", padBean.getLeftTime()));
        // Renewal taps ignore fast double clicks; the close icon has no such guard.
        tvNoticeBtn.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            itemPadExpireController.onClickRenewal();
        });
        ivCloseExpireNotice.setOnClickListener(v -> itemPadExpireController.onClickCloseNotice());
        padNoticeView.setVisibility(View.VISIBLE);
    }

    /**
     * A null or recycled bitmap leaves the card as it is, including any running loading animation.
     */
    @Override
    public void showScreenshot(String resultUrl, Bitmap screenBit) {
        if (screenBit != null && !screenBit.isRecycled()) {
            padAnimatorHelper().stopGetScreenShotAnimation(ivRotate, ivScreenMask, screenShotIv);
            screenShotIv.setVisibility(View.VISIBLE);
            ivScreenMask.setVisibility(View.VISIBLE);
            screenShotIv.setImageBitmap(screenBit);
        }
    }

    @Override
    public void stopRenovateTimer() {
        itemTimedRenovateController.stopTimer();
    }

    // 初始化控件不可见
    @Override
    public void onUpdateViews(PadBean padBean, int position) {
        super.onUpdateViews(padBean, position);
        screenShotIv.setImageBitmap(null);
        screenShotIv.setVisibility(View.GONE);
        ivScreenMask.setVisibility(View.GONE);
        cvLoading.setProgress(0F);
        cvLoading.stopLoadingAnim();
        flCvLoading.setVisibility(View.GONE);
        flCvLoading.setOnClickListener(v -> {
        });
        notifyChangeItem(padBean);
    }

    @Override
    public void setInvalidDevice(boolean isThirdPad) {

    }

    @Override
    public void setNoticeViewGone() {
        padNoticeView.setVisibility(View.GONE);
    }

    @Override
    public void setPadAuthState(String instanceCode, boolean isEnter) {

    }

    /**
     * 更换预览图
     */
    private void setScreenShotGone(PadBean padBean) {
        if (padBean == null ||
                padBean.getMaintStatus() == 1 ||
                padBean.getPadStatus() == 0 ||
                padBean.getDepthRestartStatus() == 1 ||
                !TextUtils.equals(padBean.getEnableStatus(), "1")) {
            if (TextUtils.equals("已设置WIFI下接受预览", tvTips.getText().toString())) {
                tvTips.setText("");
            }
            // The tag is only set by initTipViews here, where it holds a drawable id, so the cast
            // to int reads that id.
            if (ivTips.getTag() != null && R.drawable.device_icon_wifi_preview == ((int) ivTips.getTag())) {
                ivTips.setImageDrawable(null);
            }
            tvTips.setVisibility(View.VISIBLE);
            screenShotIv.setVisibility(View.GONE);
        } else {
            initTipViews(R.drawable.device_icon_wifi_preview, "已设置WIFI下接受预览", "");
            screenShotIv.setImageDrawable(null);
        }
        ivScreenMask.setVisibility(View.GONE);
    }

    /**
     * Replaces the detail and tip areas with the invalid panel. The close button ignores fast
     * double clicks and removes this item using the bound bean and position. The settings button
     * only shows a toast, and entry is disabled.
     */
    @Override
    public void setPadAuthorityTerminate(String instanceCode) {
        FileLogger.log2File("TO PLAY: set Pad Authority Terminate");
        setScreenShotGone(padBean);
        setNoticeViewGone();
        tvHintShareScreen.setVisibility(View.GONE);
        rlTips.setVisibility(View.GONE);
        mPadDetailView.setVisibility(View.GONE);
        rlPadInvalid.setVisibility(View.VISIBLE);
        ivIconPadState.setImageResource(R.drawable.device_icon_pad_terminate);
        tvTipTitle.setText("云手机授权关系中止");
        tvTipContent.setText("因授权关系中止，你无法再控制该云手机。");
        tvPadClose.setText("关闭");
        tvPadClose.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick())
                return;
            removePadItem(padBean, instanceCode, position);
        });
        fabSetting.setOnClickListener(view -> ToastHelper.show("该设备无法展示控制面板"));
        itemClickEnterController.setControlEnabled(false);
    }

    /**
     * Same panel switch as setPadAuthorityTerminate, with the recycle icon and texts; closing also
     * removes the item.
     */
    @Override
    public void setPadRecycle(String instanceCode) {
        FileLogger.log2File("TO PLAY: set pad recycle");
        setScreenShotGone(padBean);
        setNoticeViewGone();
        tvHintShareScreen.setVisibility(View.GONE);
        mPadDetailView.setVisibility(View.GONE);
        rlTips.setVisibility(View.GONE);
        rlPadInvalid.setVisibility(View.VISIBLE);
        ivIconPadState.setImageResource(R.drawable.device_icon_pad_recycle);
        tvTipTitle.setText("云手机已被回收");
        tvTipContent.setText("因剩余时间不足，云手机已被回收，为保障你的数据安全，所有数据将被清空。");
        tvPadClose.setText("随风而去吧");
        tvPadClose.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick())
                return;
            removePadItem(padBean, instanceCode, position);
        });
        fabSetting.setOnClickListener(view -> ToastHelper.show("该设备无法展示控制面板"));
        itemClickEnterController.setControlEnabled(false);
    }

    @Override
    public void setRenovatePadInterval(long interval) {
        itemTimedRenovateController.setRenovatePadInterval(interval);
    }

    /**
     * When the "networkSetting" preference is true and the device is not on WiFi, no loading
     * animation starts. For example, with the setting on and mobile data, the card keeps the
     * loading tip without the animation.
     */
    private void startGetScreenShotAnimation() {
        if ((boolean) CCSPUtil.get(SingletonHolder.application, "networkSetting", false)) {
            if (!AbstractNetworkHelper.isWifi(SingletonHolder.application)) {
                return;
            }
        }
        padAnimatorHelper().startGetScreenShotAnimation(ivRotate, ivTips, screenShotIv);
    }
}
