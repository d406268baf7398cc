/*
 * Renders one cloud-phone tile in a two-column pad grid, binds its views with ButterKnife, and
 * hands most behaviour to seven per-item controllers exposed through getPadControllers.
 * onUpdateViews clears the screenshot and loading views, then notifyChangeItem calls resetItem to
 * strip every state overlay before it reapplies name, icon, remaining time, expiry logic, click
 * handlers and the renew button for the new PadBean. Each state method (offline, maintaining,
 * depth restart, disabled, normal, recycled, authority terminated) reuses the shared tip area
 * through setIvTipSize and initTipViews, and switches whether a click enters the device.
 * Screenshot, renewal and update-info results arrive from outside and are routed to a controller
 * or applied to the views; the inherited padBean, position and padGridCallback are the state they
 * all share.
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
import com.baidu.bcpoem.basic.helper.SettingUtil;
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
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.RoundImageView;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Arrays;
import java.util.List;

public class Pad2Item extends BasePadItem {

    @BindView(R.id.fl_tips)
    public FrameLayout flTips;
    @BindView(R.id.rlt_pad)
    public CardView rltPad;

    @BindView(R.id.iv_bg_frame)
    public ImageView ivBgFrame;

    @BindView(R.id.dial_drawer)
    public RelativeLayout dialDrawer;

    @BindView(R.id.rl_tips)
    public RelativeLayout rlTips;

    @BindView(R.id.temp)
    public LinearLayout temp;

    @BindView(R.id.tv_function)
    public TextView tvFunction;

    @BindView(R.id.time)
    public TextView time;

    @BindView(R.id.click_view)
    public View clickView;

    @BindView(R.id.fab_setting)
    public FloatingActionButton fabSetting;

    @BindView(R.id.iv_top)
    public ImageView ivTop;

    @BindView(R.id.icon_pad_state)
    public SimpleDraweeView iconPadState;

    @BindView(R.id.tv_pad_name)
    public TextView tvPadName;

    @BindView(R.id.tv_pad_auth_state)
    public TextView tvPadAuthState;

    @BindView(R.id.iv_icon_pad_state)
    public ImageView ivIconPadState;

    @BindView(R.id.fl_renew)
    public FrameLayout flRenew;
    @BindView(R.id.tv_renew)
    public TextView tvRenew;

    /**
     * 加载动画布局
     */
    @BindView(R.id.fl_cv_loading)
    public FrameLayout flCvLoading;

    /**
     * 加载动画
     */
    @BindView(R.id.cv_loading)
    public CustomLoadingAnimView cvLoading;

    /**
     * 本地截图图片
     */
    @BindView(R.id.screen_shot_iv)
    public RoundImageView screenShotIv;

    @BindView(R.id.pad_detail_view)
    public LinearLayout mPadDetailView;

    @BindView(R.id.iv_rotate)
    public ImageView ivRotate;

    @BindView(R.id.tv_pad_remain_time)
    public TextView tvPadRemainTime;

    /**
     * 分享截图提示
     */
    @BindView(R.id.tv_hint_share_screen)
    public TextView tvHintShareScreen;

    /**
     * 设备奖励文案
     */
    @BindView(R.id.pad_notice_view)
    public RelativeLayout padNoticeView;

    /**
     * 设备奖励按钮
     */
    @BindView(R.id.tv_notice_btn)
    public TextView tvNoticeBtn;

    /**
     * 设备到期提示
     */
    @BindView(R.id.tv_expire_notice)
    public TextView tvExpireNotice;

    /**
     * 提示图片
     */
    @BindView(R.id.iv_tips)
    public ImageView ivTips;

    /**
     * 主要提示文案
     */
    @BindView(R.id.tv_tips)
    public TextView tvTips;

    /**
     * 到期提示关闭按钮
     */
    @BindView(R.id.iv_close_expire_notice)
    public ImageView ivCloseExpireNotice;

    @BindView(R.id.tv_forbid_reason)
    public TextView tvForbidReason;

    @BindView(R.id.pad_invalid)
    public RelativeLayout rlPadInvalid;

    @BindView(R.id.iv_screen_mask)
    public ImageView ivScreenMask;

    @BindView(R.id.iv_mask)
    public ImageView ivMask;

    @BindView(R.id.tv_remind)
    public TextView tvRemind;

    @BindView(R.id.tv_tip_title)
    public TextView tvTipTitle;

    @BindView(R.id.tv_tip_content)
    public TextView tvTipContent;

    @BindView(R.id.tv_pad_close)
    public TextView tvPadClose;

    public CountDownTimer macRebootAnimDownTimer;

    /**
     * Each controller is built with a reference to this item, and the fields are final, so
     * getPadControllers hands out the same instances for the whole life of the item.
     */
    public final ItemScreenshotController itemScreenshotController = new ItemScreenshotController(this);

    public final ItemPadInfoController itemPadInfoController = new ItemPadInfoController(this);

    public final ItemPadExpireController itemPadExpireController = new ItemPadExpireController(this);

    public final ItemUpdatePadInfoController itemUpdatePadInfoController = new ItemUpdatePadInfoController(this);

    public final ItemTimedRenovateController itemTimedRenovateController = new ItemTimedRenovateController(this);

    public final ItemClickEnterController itemClickEnterController = new ItemClickEnterController(this);

    public final ItemUpdateAppRemindController itemUpdateAppRemindController = new ItemUpdateAppRemindController(this);

    /**
     * Root view of the tile, stored by initItemViews; onSetViews and initLeftTimeTextColor
     * dereference it, so initItemViews must run before either of them.
     */
    public View mItemView;

    public Pad2Item(PadGridCallback padGridCallback) {
        super(padGridCallback);
    }

    @Override
    public void needUpdateApp(String instanceCode, long createTime, boolean needUpdateApp) {
        itemUpdateAppRemindController.needUpdateApp(instanceCode, createTime, needUpdateApp);
    }

    @Override
    public List<ItemPadController> getPadControllers() {
        // Arrays.asList returns a fixed-size list, so callers can read or iterate the controllers
        // but cannot add or remove any.
        return Arrays.asList(new ItemPadController[]{
                itemClickEnterController,
                itemPadExpireController,
                itemPadInfoController,
                itemScreenshotController,
                itemTimedRenovateController,
                itemUpdateAppRemindController,
                itemUpdatePadInfoController
        });
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_2_pad;
    }

    @Override
    public void onSetViews() {
        // Outline shadow colours exist only from API 28; on older devices the card keeps its
        // default shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            rltPad.setOutlineAmbientShadowColor(0xFF697279);
            rltPad.setOutlineSpotShadowColor(0xFF697279);
        }
        // Half the screen width after 24dp of total margin gives one of two columns. For example,
        // a 1080px screen at density 3 has 72px of margin, so width = (1080 - 72) / 2 = 504, card
        // height = (int)(504 * 1.78) = 897, and the item is 72 + 897 = 969px tall.
        int width = (DisplayUtil.getScreenWidth(SingletonHolder.application) - DpToPxUtil.dip2px(SingletonHolder.application, 24)) / 2;
        int height = (int) (width * 1.78);
        ViewGroup.LayoutParams params = mItemView.getLayoutParams();
        params.height = DpToPxUtil.dip2px(SingletonHolder.application, 24) + height;
        mItemView.setLayoutParams(params);
        ViewGroup.LayoutParams rltPadParam = rltPad.getLayoutParams();
        rltPadParam.height = height;
        rltPad.setLayoutParams(rltPadParam);
        ViewGroup.LayoutParams padNoticeViewParams = padNoticeView.getLayoutParams();
        // Integer division runs before the multiply, so the result is truncated: width 504 gives
        // 126 * 3 = 378, and width 505 also gives 378 rather than 378.75.
        padNoticeViewParams.height = width / 4 * 3;
        padNoticeView.setLayoutParams(padNoticeViewParams);
    }

    /**
     * 通过userPadId 查找 pad
     *
     * @param userPadId
     */
    @Override
    public void getPadInfoByUserPadId(String userPadId) {
        // Ignores ids that don't match the bound pad, and does nothing while no pad is bound.
        if (this.padBean != null && TextUtils.equals(this.padBean.getUserPadId(), userPadId)) {
            itemUpdatePadInfoController.getPadInfoByUserPadId(userPadId);
        }
    }

    @Override
    public void renewalPadFail(String instanceCode) {
        if (this.padBean != null && TextUtils.equals(this.padBean.getInstanceCode(), instanceCode)) {
            // Stops the replacing spinner that initReplacePad started, then shows the replace
            // prompt again with the 96x66 malfunction icon so the user can retry.
            padAnimatorHelper().stopChangingAnimation(ivTips, ivRotate);
            setIvTipSize(96, 66);
            initTipViews(R.drawable.device_icon_malfunction_pad, "检测到你的云手机出现异常，是\n否更换一台新的云手机", "更换");

            View.OnClickListener listener = v -> {
                final ReplacePadDialog replacePadDialog = new ReplacePadDialog();
                replacePadDialog.setPadListener(ispf -> {
                    // The item can be rebound to another pad through onUpdateViews while the
                    // dialog is open, so the instance code is checked again when the user
                    // confirms.
                    if (this.padBean != null && TextUtils.equals(this.padBean.getInstanceCode(), instanceCode)) {
                        tvTips.setText("请稍后，更换云手机中");
                        tvFunction.setVisibility(View.GONE);
                        itemPadInfoController.renewalPad(this.padBean.getInstanceCode(), ispf);
                    }
                });

                padGridCallback.showDialog(
                        replacePadDialog,
                        replacePadDialog.getArgumentsBundle(this.padBean.getPadType(), this.padBean.getGradeName()),
                        ""
                );

            };
            ivTips.setOnClickListener(listener);
            tvFunction.setOnClickListener(listener);
        }
    }

    @Override
    public void initItemViews(View itemView) {
        // The base class runs first; only then is the root view kept for the layout sizing in
        // onSetViews.
        super.initItemViews(itemView);
        mItemView = itemView;
    }

    @Override
    public void setExpireLogic() {
        // Does nothing without a callback; otherwise the callback supplies the timestamp,
        // remaining time and remind intervals and count that the expire controller evaluates
        // against padBean.
        if (padGridCallback != null) {
            itemPadExpireController.setExpireLogic(
                    padBean, padGridCallback.timeStamp(), padGridCallback.remainingTime(),
                    padGridCallback.bindInterval(), padGridCallback.remindInterval(), padGridCallback.remindCount()
            );
        }
    }

    @Override
    public void notifyChangeItem(PadBean item) {
        // resetItem runs first so that overlays, listeners and animations left by the previous pad
        // are cleared before the new pad's state is applied.
        resetItem(item);
        itemPadInfoController.initAuthorizationStatus(item);
        itemPadInfoController.initPadStatus(item);
        tvPadName.setText(DeviceBizUtil.getShortPadName(item));
        // Union type 1 uses a bundled drawable chosen from the bean; any other type loads the icon
        // URI through the Fresco SimpleDraweeView.
        if (item.getUnionType() == 1) {
            iconPadState.setImageResource(PadLevelHelper.getPadIcon(item));
        } else {
            iconPadState.setImageURI(PadLevelHelper.getPadIconUri(item.getIcons()));
        }
        initLeftTimeTextColor(item);
        initLeftTimeTextString(item);
        // 到期
        setExpireLogic();
        // 点击进入云手机
        clickView.setOnClickListener(v -> {
            Rlog.d("click_pad", "onClick_" + item.getInstanceCode());
            itemClickEnterController.onPadClick(item, position, true, true);
        });
        fabSetting.setOnClickListener(v -> {
            // Fast double clicks are dropped, and the panel opens only while a callback is
            // attached.
            if (!ClickUtil.isFastDoubleClick()) {
                if (padGridCallback != null) {
                    padGridCallback.clickManagePanel(Pad2Item.this);
                }
            }
        });
        // 定时处理异常云机
        itemTimedRenovateController.checkTimedAbnormalRenovate(item);
        // Runs after resetItem and the status setup, so its rlPadInvalid check sees the visibility
        // set during this same bind.
        showOrHideRenewal(item);
        setRenewBtnText(item);
        flRenew.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            // Uses the padBean field rather than the captured item, so it acts on whatever pad is
            // bound when the button is tapped.
            jump2Purchase(
                    padBean, false, true, "HomeClickItemRenew");
        });
    }

    private void initLeftTimeTextColor(PadBean item) {
        // Expire status 1 colours the remaining time with the yellow gradient colour; every other
        // status uses white.
        int color = item.getExpireStatus() == 1 ? R.color.basic_bg_gradual_yellow_r : R.color.basic_white;
        tvPadRemainTime.setTextColor(mItemView.getResources().getColor(color));
    }

    private void initLeftTimeTextString(PadBean padBean) {
        String leftTime = padBean.getLeftTime();
        tvPadRemainTime.setText(leftTime);
    }

    @Override
    public void initOfflinePad(PadBean padBean) {
        // Pads that don't belong to this item are ignored.
        if (!isThisItem(padBean)) {
            return;
        }
        hideScreenshot();
        screenShotIv.setVisibility(View.GONE);
        String instanceCode = padBean.getInstanceCode();
        // The per-instance flag is stored under the instance code plus "_" and defaults to "0".
        // The replace prompt appears only when that flag is "0" and the bean's renewal-button flag
        // is "1"; for example, flag "1" or a renewal flag of "0" falls through to the plain
        // offline tip.
        String cacheShowReplacePadFlag = (String) CCSPUtil.get(SingletonHolder.application, instanceCode + "_", "0");
        if ("0".equals(cacheShowReplacePadFlag) && "1".equals(padBean.getIsShowPadRenewalBtn())) {
            initReplacePad(padBean);
        } else {
            initOtherOffLines(padBean);
        }
        // An offline pad can't be entered, whichever prompt was chosen.
        itemClickEnterController.setControlEnabled(false);
    }

    /**
     * 设备掉线, 提示文案
     */
    private void initReplacePad(PadBean padBean) {
        // Any screenshot-loading animation is stopped before the malfunction icon takes over the
        // tip area.
        padAnimatorHelper().stopGetScreenShotAnimation(ivRotate, ivScreenMask, screenShotIv);
        setIvTipSize(96, 66);
        initTipViews(R.drawable.device_icon_malfunction_pad, "检测到你的云手机出现异常，是\n否更换一台新的云手机", "更换");
        View.OnClickListener listener = v -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            final ReplacePadDialog replacePadDialog = new ReplacePadDialog();
            // On confirm, the tip text changes, the action link is hidden, and the change
            // animation is swapped for the replacing spinner. renewalPadSuccess or renewalPadFail
            // stops that spinner later.
            replacePadDialog.setPadListener(isBackUp -> {
                tvTips.setText("请稍后，更换云手机中");
                tvFunction.setVisibility(View.GONE);
                padAnimatorHelper().stopChangeAnimation(ivMask, ivBgFrame);
                padAnimatorHelper().startChangingAnimation(ivTips, ivRotate);
                itemPadInfoController.renewalPad(padBean.getInstanceCode(), isBackUp);
            });
            padGridCallback.showDialog(
                    replacePadDialog,
                    replacePadDialog.getArgumentsBundle(padBean.getPadType(), padBean.getGradeName()),
                    ""
            );
        };
        ivTips.setOnClickListener(listener);
        tvFunction.setOnClickListener(listener);
        itemClickEnterController.setControlEnabled(false);
    }

    /**
     * 设备掉线,的提示文案
     */
    private void initOtherOffLines(PadBean padBean) {
        // The function text is empty, so initTipViews hides tvFunction. Its listener is still
        // installed; it requests the pad detail with a null second argument and skips fast double
        // clicks.
        setIvTipSize(96, 66);
        padAnimatorHelper().stopGetScreenShotAnimation(ivRotate, ivScreenMask, screenShotIv);
        initTipViews(R.drawable.device_icon_malfunction_pad, "检测到你的云手机出现异常", "");
        tvFunction.setOnClickListener((v) -> {
            if (ClickUtil.isFastDoubleClick()) return;
            itemPadInfoController.getPadDetail(padBean.getInstanceCode(), null);
        });
    }

    /**
     * 设备授权状态
     */
    @Override
    public void setPadAuthState(String authState, boolean isVisible) {
        // The text is always updated; the flag only decides whether it is shown or fully
        // collapsed.
        tvPadAuthState.setText(authState);
        tvPadAuthState.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设备回收，提示文案
     */
    @Override
    public void setPadRecycle(String instanceCode) {
        // Swaps the normal tip area and detail view for the invalid-pad panel, whose close button
        // removes this item using the given instance code and the current position.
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
            if (!ClickUtil.isFastDoubleClick()) {
                removePadItem(padBean, instanceCode, position);
            }
        });
        // INVISIBLE hides the renew button but keeps its layout space, so the card layout doesn't
        // shift.
        flRenew.setVisibility(View.INVISIBLE);
        // The settings button now shows a toast instead of the manage panel; the next
        // notifyChangeItem installs the normal handler again.
        fabSetting.setOnClickListener(v -> ToastHelper.show("该设备无法展示控制面板"));
        itemClickEnterController.setControlEnabled(false);
    }

    /**
     * 设备授权中止，提示文案
     */
    @Override
    public void setPadAuthorityTerminate(String instanceCode) {
        // Same panel switch as setPadRecycle, with the termination icon and texts; closing removes
        // the item the same way.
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
            if (!ClickUtil.isFastDoubleClick()) {
                removePadItem(padBean, instanceCode, position);
            }
        });
        flRenew.setVisibility(View.INVISIBLE);
        fabSetting.setOnClickListener(v -> ToastHelper.show("该设备无法展示控制面板"));
        itemClickEnterController.setControlEnabled(false);
    }

    @Override
    public void setInvalidDevice(boolean isInvalidDevice) {

    }

    /**
     * 设备维护中，提示文案
     */
    @Override
    public void initMaintainingPad(PadBean padBean) {
        if (!isThisItem(padBean)) {
            return;
        }
        // hideScreenshot stops the loading animation and runs setScreenShotGone, which hides the
        // screenshot itself only in an abnormal state; the next line hides it in every case.
        hideScreenshot();
        screenShotIv.setVisibility(View.GONE);
        setIvTipSize(96, 66);
        initTipViews(R.drawable.basic_icon_maintain_pad, "本台云手机正在维护中", "");
        String remindSwitch = padBean.getRemindSwitch();
        String remindMessage = "";
        // Without a callback the remind message stays empty.
        if (padGridCallback != null) {
            remindMessage = padGridCallback.getDevice().getRemindMessage();
        }
        // The remind line is shown only when the pad's remind switch is "1"; a null message is
        // shown as empty text. resetItem hides it again on the next bind.
        if (tvRemind != null && "1".equals(remindSwitch)) {
            tvRemind.setVisibility(View.VISIBLE);
            tvRemind.setText(remindMessage != null ? remindMessage : "");
        }
        itemClickEnterController.setControlEnabled(false);
    }

    /**
     * 设备重启，提示文案
     */
    @Override
    public void initDepthRestart(PadBean padBean) {
        // Ignores other pads, hides the screenshot and shows the depth-restart tip; entering stays
        // disabled until the pad is rebound in another state.
        if (!isThisItem(padBean)) {
            return;
        }
        hideScreenshot();
        screenShotIv.setVisibility(View.GONE);
        setIvTipSize(96, 66);
        initTipViews(R.drawable.device_icon_depth_restart_pad, "深度重启中，请稍候片刻~", "");
        itemClickEnterController.setControlEnabled(false);
    }

    /**
     * 设备禁用，提示文案
     */
    @Override
    public void initDisabledPad(PadBean padBean) {
        if (!isThisItem(padBean)) {
            return;
        }
        setScreenShotGone(padBean);
        screenShotIv.setVisibility(View.GONE);
        setIvTipSize(96, 66);
        initTipViews(R.drawable.device_icon_forbid_pad_2, "云手机已被禁用", "");
        // The forbid reason appears only when the remark is non-empty; resetItem hides it on every
        // rebind.
        if (!TextUtils.isEmpty(padBean.getRemark())) {
            tvForbidReason.setText(padBean.getRemark());
            tvForbidReason.setVisibility(View.VISIBLE);
        }
        itemClickEnterController.setControlEnabled(false);
    }

    /**
     * 隐藏 截屏
     */
    @Override
    public void hideScreenshot() {
        // Stops the loading animation first, then applies the state-dependent hide or WiFi-preview
        // logic of setScreenShotGone.
        padAnimatorHelper().stopGetScreenShotAnimation(ivRotate, ivScreenMask, screenShotIv);
        setScreenShotGone(padBean);
    }

    /**
     * 设备正常中，提示文案
     */
    @Override
    public void initNormalPad(PadBean padBean) {
        Rlog.d("PadBean", "inflate,other");
        // A screenshot that is already visible is kept as it is. Otherwise a 44x44 loading tip is
        // shown and the fetch animation may start.
        if (screenShotIv.getVisibility() != View.VISIBLE) {
            setIvTipSize(44, 44);
            // Resource id 0 makes initTipViews leave the current image untouched, which resetItem
            // has already cleared.
            initTipViews(0, "正在获取云手机截图", "");
            startGetScreenShotAnimation();
        }
        // Only the normal state re-enables entering the device.
        itemClickEnterController.setControlEnabled(true);
    }

    @Override
    public void showScreenshot(String imgPth, Bitmap bitmap) {
        // Null or recycled bitmaps are ignored; drawing a recycled bitmap in an ImageView throws
        // at draw time.
        if (bitmap != null && !bitmap.isRecycled()) {
            padAnimatorHelper().stopGetScreenShotAnimation(ivRotate, ivScreenMask, screenShotIv);
            screenShotIv.setVisibility(View.VISIBLE);
            ivScreenMask.setVisibility(View.VISIBLE);
            screenShotIv.setImageBitmap(bitmap);
        }
    }

    /**
     * 设置续费按钮文案
     */
    private void setRenewBtnText(PadBean item) {
        tvRenew.setText("续费");
    }

    @Override
    public void showNoticeView(int resId, String text) {
        ViewGroup.LayoutParams layoutParam = tvNoticeBtn.getLayoutParams();
        // The gift background gets a wider 87dp button with 20dp left padding; every other
        // background gets 78dp and no padding.
        if (resId == R.drawable.device_notice_btn_gift_bg) {
            layoutParam.width = DpToPxUtil.dip2px(SingletonHolder.application, 87);
            tvNoticeBtn.setPadding(DpToPxUtil.dip2px(SingletonHolder.application, 20), 0, 0, 0);
        } else {
            layoutParam.width = DpToPxUtil.dip2px(SingletonHolder.application, 78);
            tvNoticeBtn.setPadding(0, 0, 0, 0);
        }
        tvNoticeBtn.setLayoutParams(layoutParam);
        tvNoticeBtn.setBackgroundResource(resId);
        tvNoticeBtn.setText(text);
        tvNoticeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        // The remaining time comes from the bound padBean field, not from a parameter.
        tvExpireNotice.setText(String.format("时长不足：%s", padBean.getLeftTime()));
        tvNoticeBtn.setOnClickListener(v -> {
            if (ClickUtil.isFastDoubleClick()) return;
            itemPadExpireController.onClickRenewal();
        });
        ivCloseExpireNotice.setOnClickListener(v -> itemPadExpireController.onClickCloseNotice());
        padNoticeView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNoticeViewGone() {
        padNoticeView.setVisibility(View.GONE);
    }

    /**
     * 隐藏云手机截图
     */
    private void setScreenShotGone(PadBean padBean) {
        // A pad counts as abnormal when it is null, under maintenance, has pad status 0, is in
        // depth restart, or has an enable status other than "1". In that case only WiFi-preview
        // leftovers are cleared and the screenshot is hidden. A normal pad instead shows the
        // WiFi-preview tip and clears the screenshot image without hiding the view.
        if (null == padBean || padBean.getMaintStatus() == 1 || padBean.getPadStatus() == 0
                    || padBean.getDepthRestartStatus() == 1 || !TextUtils.equals(padBean.getEnableStatus(), "1")) {
            if (TextUtils.equals("已设置WIFI下接受预览", tvTips.getText().toString())) {
                tvTips.setText("");
            }
            // initTipViews stores the resource id as an Integer tag, so comparing it identifies
            // the WiFi-preview icon regardless of what else was drawn.
            if (ivTips.getTag() != null &&
                    R.drawable.device_icon_wifi_preview == (int) ivTips.getTag()) {
                ivTips.setImageDrawable(null);
            }
            tvTips.setVisibility(View.VISIBLE);
            screenShotIv.setVisibility(View.GONE);
        } else {
            initTipViews(R.drawable.device_icon_wifi_preview, "已设置WIFI下接受预览", "");
            screenShotIv.setImageDrawable(null);
        }
        // The dark mask over the screenshot is hidden in both branches.
        ivScreenMask.setVisibility(View.GONE);
    }

    @Override
    public int getReadScreenshotSampleSize() {
        return SettingUtil.getReadScreenshotSampleSize();
    }

    @Override
    public void getScreenshotImage(String type, String key) {
        itemScreenshotController.getScreenshotImage(type, key);
    }

    @Override
    public void processPadUpdateInfo(PadBean padBean, boolean deploying, boolean normal) {
        itemUpdatePadInfoController.getPadUpdateInfo(padBean, deploying, normal);
    }

    @Override
    public void onEnterControlCheckSuccess(int isPaused, boolean silence) {
        itemClickEnterController.onEnterControlCheckSuccess(isPaused, silence);
    }

    @Override
    public void stopRenovateTimer() {
        itemTimedRenovateController.stopTimer();
    }

    @Override
    public void setRenovatePadInterval(long time) {
        itemTimedRenovateController.setRenovatePadInterval(time);
    }

    @Override
    public void resetRenovateInterval() {
        itemTimedRenovateController.resetRenovateInterval();
    }

    @Override
    public void onUpdatePadInfoResult(long createTimeStamp, boolean isEnlarged, boolean showProgress) {
        itemClickEnterController.onUpdatePadInfoResult(createTimeStamp, isEnlarged, showProgress);
    }

    /**
     * Resource id 0 leaves the image and its tag unchanged; the tag records the last real icon for
     * setScreenShotGone. An empty function text hides tvFunction, and any other text shows it.
     */
    private void initTipViews(int tipsImgResId, String mainTipsText, String functionTipsText) {
        ivTips.setVisibility(View.VISIBLE);
        if (tipsImgResId != 0) {
            ivTips.setImageResource(tipsImgResId);
            ivTips.setTag(tipsImgResId);
        }
        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText(mainTipsText);
        boolean hasFunctionText = !"".equals(functionTipsText);
        if (tvFunction != null) {
            tvFunction.setVisibility(hasFunctionText ? View.VISIBLE : View.GONE);
            if (hasFunctionText) {
                tvFunction.setText(functionTipsText);
            }
        }
    }

    /**
     * Sizes are given in dp and converted to pixels: the state icons use 96x66 and the loading tip
     * uses 44x44.
     */
    private void setIvTipSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = ivTips.getLayoutParams();
        layoutParams.width = DpToPxUtil.dip2px(SingletonHolder.application, width);
        layoutParams.height = DpToPxUtil.dip2px(SingletonHolder.application, height);
        ivTips.setLayoutParams(layoutParams);
    }

    private void startGetScreenShotAnimation() {
        // When the "networkSetting" preference is true, the animation starts only on WiFi. When it
        // is false or unset, it always starts. For example, with the preference true and a mobile
        // connection, the method returns and the tip stays static.
        if ((boolean) CCSPUtil.get(SingletonHolder.application, "networkSetting", false)) {
            if (!AbstractNetworkHelper.isWifi(SingletonHolder.application)) {
                return;
            }
        }
        padAnimatorHelper().startGetScreenShotAnimation(ivRotate, ivTips, screenShotIv);
    }

    @Override
    public void onUpdateViews(PadBean item, int position) {
        // The item is returned to a blank state before notifyChangeItem reapplies everything: the
        // old bitmap is dropped, screenshot and mask are hidden, and the loading view is reset to
        // 0 progress and hidden.
        super.onUpdateViews(item, position);
        screenShotIv.setImageBitmap(null);
        screenShotIv.setVisibility(View.GONE);
        ivScreenMask.setVisibility(View.GONE);
        cvLoading.setProgress(0f);
        cvLoading.stopLoadingAnim();
        flCvLoading.setVisibility(View.GONE);
        // An empty listener makes the loading overlay clickable, so while it is shown it consumes
        // taps instead of passing them to the views beneath.
        flCvLoading.setOnClickListener(v -> {
        });
        notifyChangeItem(item);
    }

    @Override
    public void checkTimedAbnormalRenovate() {
        // Does nothing before a pad has been bound.
        if (this.padBean != null) {
            itemTimedRenovateController.checkTimedAbnormalRenovate(this.padBean);
        }
    }

    @Override
    public void renewalPadSuccess(String instanceCode, String errorCode) {
        // The replacing spinner stops for any result; the device data is refreshed only when the
        // error code is "0".
        padAnimatorHelper().stopChangingAnimation(ivTips, ivRotate);
        if ("0".equals(errorCode)) {
            refreshDeviceData(padBean, instanceCode);
        }
    }

    /**
     * 刷新界面的状态以及按钮区域
     */
    @Override
    public void resetItem(PadBean item) {
        // The enter controller gets the new bean first. Then the forbid reason, remind line,
        // invalid panel and background frame are hidden, and the detail and tip areas are shown
        // again.
        itemClickEnterController.setPadBean(item);
        tvForbidReason.setVisibility(View.GONE);
        tvRemind.setVisibility(View.GONE);
        rlPadInvalid.setVisibility(View.GONE);
        ivBgFrame.setVisibility(View.GONE);
        mPadDetailView.setVisibility(View.VISIBLE);
        rlTips.setVisibility(View.VISIBLE);
        // Tapping the tip icon behaves like tapping the card, until a state method replaces this
        // listener.
        ivTips.setOnClickListener(v -> clickView.performClick());
        // The animator helper may be null here, so all three animations are stopped only when it
        // exists.
        if (padAnimatorHelper() != null) {
            padAnimatorHelper().stopGetScreenShotAnimation(ivRotate, ivScreenMask, screenShotIv);
            padAnimatorHelper().stopChangeAnimation(ivMask, ivBgFrame);
            padAnimatorHelper().stopChangingAnimation(ivTips, ivRotate);
        }
        ivTips.setImageDrawable(null);
    }

    private void showOrHideRenewal(PadBean item) {
        if (item != null) {
            // When the invalid panel is on screen, the renew button is hidden and the manage panel
            // is blocked. Grant status "2" hides only the renew button, and any other pad shows
            // it. isShown also needs every ancestor visible and the view attached, so an item that
            // is detached at this point takes the later branches.
            if (null != rlPadInvalid && rlPadInvalid.isShown()) {
                flRenew.setVisibility(View.INVISIBLE);
                Rlog.d("pad2Item", "showOrHideRenewalBtn  10");
                fabSetting.setOnClickListener(v -> ToastHelper.show("该设备无法展示控制面板"));
            } else if ("2".equals(item.getPadGrantStatus())) {
                flRenew.setVisibility(View.INVISIBLE);
                Rlog.d("pad2Item", "showOrHideRenewalBtn  9");
                setInvalidDevice(false);
            } else {
                flRenew.setVisibility(View.VISIBLE);
                setInvalidDevice(false);
            }
        } else {
            // With no bean there is nothing to renew or manage, so the renew button is hidden and
            // the settings button only shows a toast.
            Rlog.d("pad2Item", "showOrHideRenewalBtn  1");
            flRenew.setVisibility(View.INVISIBLE);
            fabSetting.setOnClickListener(v -> ToastHelper.show("该设备无法展示控制面板"));
        }
    }
}
