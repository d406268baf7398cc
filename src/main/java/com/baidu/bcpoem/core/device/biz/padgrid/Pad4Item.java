/*
 * Renders one pad cell in a four-column grid and hands most of its behaviour to seven per-item
 * controllers, each built with this item as owner. The base class drives the lifecycle:
 * initItemViews keeps the root view, onSetViews sizes the card, and onUpdateViews clears the
 * screenshot and loading overlay before notifyChangeItem resets the cell and asks the info, expiry
 * and timed-refresh controllers to re-evaluate the bound pad. Status callbacks (normal, disabled,
 * maintaining, deep restart, offline, recycled, authority ended) then switch the cell between
 * screenshot, tip text, a small status badge and the invalid panel, and turn entering control on
 * or off. The canShowRenew flag is cleared by resetItem and set by some status setters, and it
 * gates whether showNoticeView may replace the screenshot with a renew badge.
 */
package com.baidu.bcpoem.core.device.biz.padgrid;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;

import com.baidu.bcpoem.base.utils.FileLogger;
import com.baidu.bcpoem.base.widget.CustomLoadingAnimView;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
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

import java.util.Arrays;
import java.util.List;

public class Pad4Item extends BasePadItem {
    @BindView(R.id.click_view)
    public View clickView;
    @BindView(R.id.iv_bg_frame)
    public ImageView ivBgFrame;
    @BindView(R.id.iv_mask)
    public ImageView ivMask;
    @BindView(R.id.iv_tips)
    public ImageView ivTips;
    @BindView(R.id.iv_rotate)
    public ImageView ivRotate;
    @BindView(R.id.fl_tips)
    public FrameLayout flTips;
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.tv_pad_name)
    public TextView tvPadName;
    @BindView(R.id.screen_shot_iv)
    public RoundImageView screenShotIv;
    @BindView(R.id.iv_screen_mask)
    public ImageView ivScreenMask;
    @BindView(R.id.tv_function)
    public TextView tvFunction;
    @BindView(R.id.iv_pad_status)
    public RoundImageView ivPadStatus;
    @BindView(R.id.rlt_pad)
    public CardView rltPad;

    @BindView(R.id.dial_drawer)
    public RelativeLayout dialDrawer;
    @BindView(R.id.rl_tips)
    public RelativeLayout rlTips;
    @BindView(R.id.pad_invalid)
    public RelativeLayout rlPadInvalid;
    @BindView(R.id.iv_icon_pad_state)
    public ImageView ivIconPadState;
    @BindView(R.id.tv_tip_title)
    public TextView tvTipTitle;
    @BindView(R.id.tv_pad_close)
    public TextView tvPadClose;
    // 覆盖层布局
    @BindView(R.id.fl_cv_loading)
    public FrameLayout flCvLoading;
    // 覆盖层动效
    @BindView(R.id.cv_loading)
    public CustomLoadingAnimView cvLoading;

    /**
     * Root view of the cell, set only in initItemViews; showPadStatus reads drawables through it,
     * so it is null until the views are bound.
     */
    public View mItemView;

    public CountDownTimer macRebootAnimDownTimer;

    /**
     * 是否显示续费按钮
     */
    public boolean canShowRenew;

    /**
     * The controllers are final and created once in the constructor, so the same instances serve
     * every pad this cell is rebound to.
     */
    public final ItemScreenshotController itemScreenshotController;
    public final ItemPadInfoController itemPadInfoController;
    public final ItemPadExpireController itemPadExpireController;
    public final ItemUpdatePadInfoController itemUpdatePadInfoController;
    public final ItemTimedRenovateController itemTimedRenovateController;
    public final ItemClickEnterController itemClickEnterController;
    public final ItemUpdateAppRemindController itemUpdateAppRemindController;

    public Pad4Item(PadGridCallback padGridCallback) {
        super(padGridCallback);
        itemScreenshotController = new ItemScreenshotController(this);
        itemPadInfoController = new ItemPadInfoController(this);
        itemPadExpireController = new ItemPadExpireController(this);
        itemUpdatePadInfoController = new ItemUpdatePadInfoController(this);
        itemTimedRenovateController = new ItemTimedRenovateController(this);
        itemClickEnterController = new ItemClickEnterController(this);
        itemUpdateAppRemindController = new ItemUpdateAppRemindController(this);
    }

    @Override
    public List<ItemPadController> getPadControllers() {
        // Arrays.asList returns a fixed-size list, so callers can iterate the controllers but
        // cannot add or remove any.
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

    @Override
    public int getLayoutResId() {
        return R.layout.device_item_4_pad;
    }

    @Override
    public void initItemViews(View view) {
        super.initItemViews(view);
        // Stored after the base class has bound the views, so later resource lookups in
        // showPadStatus have a context.
        mItemView = view;
    }

    @Override
    public void onSetViews() {
        // The outline shadow colour setters exist only from API 28; older devices keep the default
        // card shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.rltPad.setOutlineAmbientShadowColor(0xff697279);
            this.rltPad.setOutlineSpotShadowColor(0xff697279);
        }

        // Card width is the screen width minus 36dp of total horizontal spacing, split over four
        // columns, and height is that width times 1.78. Example: a 1080px screen at density 3
        // gives (1080 - 108) / 4 = 243, so height is (int)(243 * 1.78) = 432. Only the height is
        // written back to the layout params.
        double with = (DisplayUtil.getScreenWidth(SingletonHolder.application) - DpToPxUtil.dip2px(SingletonHolder.application, 36.0F))/4;
        int height = (int) (with * 1.78);
        ViewGroup.LayoutParams params = this.rltPad.getLayoutParams();
        params.height = height;
        this.rltPad.setLayoutParams(params);
    }

    @Override
    public void resetItem(PadBean padBean) {
        // Clears per-pad state before a bind: the new pad goes to the click controller, the tips
        // area is restored, the status badge, invalid panel and background frame are hidden, and
        // the screenshot, change and changing animations are stopped so a reused cell does not
        // keep the previous pad's animation.
        itemClickEnterController.setPadBean(padBean);
        rlTips.setVisibility(View.VISIBLE);
        canShowRenew = false;
        ivPadStatus.setVisibility(View.GONE);
        rlPadInvalid.setVisibility(View.GONE);
        ivBgFrame.setVisibility(View.GONE);
        if(padAnimatorHelper()!=null) {
            padAnimatorHelper().stopGetScreenShotAnimation(ivRotate, ivScreenMask, screenShotIv);
            padAnimatorHelper().stopChangeAnimation(ivMask, ivBgFrame);
            padAnimatorHelper().stopChangingAnimation(ivTips,ivRotate);
        }
        // Tapping the tip icon performs a click on clickView, so it runs whichever listener
        // clickView holds at that moment; renewalPadFail replaces this listener with the
        // replace-pad dialog.
        ivTips.setOnClickListener(view -> {
            clickView.performClick();
        });
        // Only the image is cleared, not the tag written by initTipViews, so setScreenShotGone can
        // still find an earlier drawable id in the tag.
        ivTips.setImageDrawable(null);
    }

    @Override
    public void setExpireLogic(){
        // Expiry needs the timestamp and remaining time from the callback, so nothing is evaluated
        // when no callback was supplied.
        if(padGridCallback != null){
            itemPadExpireController.setSimpleExpireLogic(padBean, padGridCallback.timeStamp(),padGridCallback.remainingTime());
        }
    }

    @Override
    public void resetRenovateInterval(){
        itemTimedRenovateController.resetRenovateInterval();
    }

    @Override
    public void setRenovatePadInterval(long interval){
        itemTimedRenovateController.setRenovatePadInterval(interval);
    }

    @Override
    public void stopRenovateTimer(){
        itemTimedRenovateController.stopTimer();
    }

    @Override
    public void checkTimedAbnormalRenovate(){
        if(padBean != null){
            itemTimedRenovateController.checkTimedAbnormalRenovate(padBean);
        }
    }

    @Override
    public void onPadClick(PadBean padBean, boolean isCheckControl) {
        if(itemClickEnterController != null){
            // Passes false as the third argument, whereas the clickView listener set in
            // notifyChangeItem passes true; both use the position current at call time.
            itemClickEnterController.onPadClick(padBean, position, false, isCheckControl);
        }
    }

    @Override
    public void notifyChangeItem(PadBean padBean) {
        // resetItem must run first, or it would wipe the click listener, name, authorization and
        // status set afterwards; the expiry and timed-refresh checks then run against the newly
        // bound pad. The listener captures the parameter padBean but reads position when tapped.
        resetItem(padBean);
        clickView.setOnClickListener(v -> {
            itemClickEnterController.onPadClick(padBean, position, true, true);
        });
        tvPadName.setText(DeviceBizUtil.getShortPadName(padBean));
        itemPadInfoController.initAuthorizationStatus(padBean);
        itemPadInfoController.initPadStatus(padBean);
        setExpireLogic();
        itemTimedRenovateController.checkTimedAbnormalRenovate(padBean);
    }

    @Override
    public void initNormalPad(PadBean padBean) {
        // Marks the cell as eligible for the renew badge. The loading tip and screenshot animation
        // start only while no screenshot is visible, so refreshing a pad that already shows an
        // image keeps it. An icon id of 0 leaves the current tip icon unchanged.
        canShowRenew = true;
        Rlog.d("PadBean", "inflate,other  ");
        if (screenShotIv.getVisibility() != View.VISIBLE) {
            setIvTipSize(22, 22);
            initTipViews(0, "正在获取云手机截图", "");
            startGetScreenShotAnimation();
        }

        itemClickEnterController.setControlEnabled(true);
    }

    @Override
    public void renewalPadFail(String padId) {
        // Failure events for other pads are ignored by matching the instance code against the
        // bound pad.
        if(padBean != null && TextUtils.equals(padBean.getInstanceCode(), padId)){
            padAnimatorHelper().stopChangingAnimation(ivTips,ivRotate);
            setIvTipSize(32, 22);
            initTipViews(R.drawable.device_icon_malfunction_pad, "检测到你的云手机出现异常，是\n否更换一台新的云手机", "");

            // The tip icon becomes the entry to the replace dialog. Inside the confirm callback
            // the bound pad is read again and compared with padId, because the cell may have been
            // rebound while the dialog was open; the replacement is requested only on a match.
            ivTips.setOnClickListener(view -> {
                ReplacePadDialog replacePadDialog = new ReplacePadDialog();
                replacePadDialog.setPadListener(buyPeriod -> {
                    GroupPadDetailBean currentBean = padBean;
                    if(currentBean != null && TextUtils.equals(currentBean.getInstanceCode(), padId)){
                        tvTips.setText("请稍后，更换云手机中");
                        tvFunction.setVisibility(View.GONE);
                        itemPadInfoController.renewalPad(padBean.getInstanceCode(), buyPeriod);
                    }
                });
                padGridCallback.showDialog(replacePadDialog, replacePadDialog.getArgumentsBundle(padBean.getPadType(), padBean.getGradeName()), "");
            });
            padAnimatorHelper().startChangeAnimation(ivBgFrame, ivMask);
        }
    }

    /**
     * Two outcomes. If the pad is null, under maintenance, has pad status 0 or is in deep restart,
     * any leftover WIFI-preview tip (found by its text and by the drawable id in the icon tag) is
     * cleared and the screenshot hidden. Otherwise the WIFI-preview tip is shown with an empty
     * screenshot image. Example: maintStatus 1 takes the first branch even when padStatus is 1.
     */
    private void setScreenShotGone(PadBean padBean){
        if (padBean == null || (padBean.getMaintStatus() == 1 || padBean.getPadStatus() == 0 || padBean.getDepthRestartStatus() == 1)) {
            if (TextUtils.equals("已设置WIFI下接受预览", tvTips.getText().toString())) {
                tvTips.setText("");
            }
            if (ivTips.getTag() != null) {
                // Within this class only initTipViews sets this tag, always to an int drawable id,
                // which makes the cast hold.
                if (R.drawable.device_icon_wifi_preview == (int)ivTips.getTag()) {
                    ivTips.setImageDrawable(null);
                }
            }
            tvTips.setVisibility(View.VISIBLE);
            screenShotIv.setVisibility(View.GONE);
            ivScreenMask.setVisibility(View.GONE);
        } else {
            initTipViews(R.drawable.device_icon_wifi_preview, "已设置WIFI下接受预览", "");
            // The image is emptied, but the screenshot view's visibility is left unchanged in this
            // branch.
            screenShotIv.setImageDrawable(null);
            ivScreenMask.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideScreenshot() {
        // Stops the screenshot loading animation, then hides or replaces the screenshot according
        // to the currently bound pad.
        padAnimatorHelper().stopGetScreenShotAnimation(ivRotate, ivScreenMask, screenShotIv);
        setScreenShotGone(padBean);
    }

    @Override
    public void showScreenshot(String padId, Bitmap bitmap) {
        // A null or recycled bitmap is ignored, leaving the current views and any running loading
        // animation as they are.
        if(bitmap != null && !bitmap.isRecycled()){
            padAnimatorHelper().stopGetScreenShotAnimation(ivRotate, ivScreenMask, screenShotIv);
            screenShotIv.setVisibility(View.VISIBLE);
            ivScreenMask.setVisibility(View.VISIBLE);
            screenShotIv.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onUpdateViews(PadBean padBean, int pos) {
        // After the base update, the previous pad's image is dropped and the loading overlay reset
        // to zero progress and hidden before notifyChangeItem rebuilds the cell.
        super.onUpdateViews(padBean, pos);
        screenShotIv.setImageBitmap(null);
        screenShotIv.setVisibility(View.GONE);
        ivScreenMask.setVisibility(View.GONE);

        // 覆盖层反画圈
        cvLoading.setProgress(0);
        cvLoading.stopLoadingAnim();
        flCvLoading.setVisibility(View.GONE);
        // An empty listener makes the overlay consume taps, so while it is shown they do not reach
        // the views beneath it.
        flCvLoading.setOnClickListener(view -> {
            // 禁用覆盖层点击
        });
        notifyChangeItem(padBean);
    }

    @Override
    public void setPadAuthorityTerminate(String padId) {
        // Replaces the cell with the invalid panel and a close action. The close listener drops
        // fast double taps, then removes the item with the position read at tap time. Entering
        // control is switched off.
        FileLogger.log2File("TO PLAY: set Pad Authority Terminate");
        setScreenShotGone(padBean);
        setNoticeViewGone();
        ivPadStatus.setVisibility(View.GONE);
        rlTips.setVisibility(View.GONE);
        rlPadInvalid.setVisibility(View.VISIBLE);
        ivIconPadState.setImageResource(R.drawable.device_icon_pad_terminate);
        tvTipTitle.setText("云手机授权关系中止");
        tvPadClose.setText("关闭");
        tvPadClose.setOnClickListener(view -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            removePadItem(padBean, padId, position);
        });

        itemClickEnterController.setControlEnabled(false);
    }

    @Override
    public void setPadRecycle(String padId) {
        // Same panel as setPadAuthorityTerminate with the recycle icon and text; unlike it,
        // setNoticeViewGone is not called here.
        FileLogger.log2File("TO PLAY: set pad recycle");
        setScreenShotGone(padBean);
        ivPadStatus.setVisibility(View.GONE);
        rlTips.setVisibility(View.GONE);
        rlPadInvalid.setVisibility(View.VISIBLE);
        ivIconPadState.setImageResource(R.drawable.device_icon_pad_recycle);
        tvTipTitle.setText("云手机已被回收");
        tvPadClose.setText("随风而去吧");
        tvPadClose.setOnClickListener(view -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            removePadItem(padBean, padId, position);
        });

        itemClickEnterController.setControlEnabled(false);
    }

    @Override
    public void setInvalidDevice(boolean isII) {

    }

    @Override
    public void showNoticeView(int padStatus, String padId) {
        // Returns unless canShowRenew was set by initNormalPad, initDepthRestart or initOfflinePad
        // since the last resetItem. Otherwise the screenshot is hidden, the renew badge shown, and
        // clickView rebound so a tap opens renewal instead of entering the pad.
        if(!canShowRenew){
            return;
        }

        hideScreenshot();
        showPadStatus(R.drawable.device_icon_mini_renew);
        clickView.setOnClickListener(view -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            itemPadExpireController.onClickRenewalWithoutSaveRemind();
        });
    }

    @Override
    public void setNoticeViewGone() {

    }

    @Override
    public void onUpdatePadInfoResult(long initiativeAction, boolean isSuccess, boolean hasChange) {
        itemClickEnterController.onUpdatePadInfoResult(initiativeAction, isSuccess, hasChange);
    }

    @Override
    public void onEnterControlCheckSuccess(int checkArg, boolean initiative) {
        itemClickEnterController.onEnterControlCheckSuccess(checkArg, initiative);
    }

    @Override
    public void setPadAuthState(String padCode, boolean isValid) {
    }

    private void startGetScreenShotAnimation() {
        // When the networkSetting preference is on, the screenshot animation starts only on WIFI;
        // the default is false, so with no stored value the animation starts on any network.
        boolean needCheckWifi = (boolean) CCSPUtil.get(SingletonHolder.application, "networkSetting", false);

        if (needCheckWifi) {
            if (!AbstractNetworkHelper.isWifi(SingletonHolder.application)) return;
        }

        padAnimatorHelper().startGetScreenShotAnimation(ivRotate, ivTips, screenShotIv);
    }

    @Override
    public void initDisabledPad(PadBean padBean) {
        // Events meant for other pads are ignored through isThisItem; the other status setters
        // below follow the same rule.
        if (!isThisItem(padBean)) {
            return;
        }
        hideScreenshot();
        // hideScreenshot can take the WIFI-preview branch, which leaves the screenshot view's
        // visibility unchanged, so it is hidden here explicitly.
        screenShotIv.setVisibility(View.GONE);
        showPadStatus(R.drawable.device_icon_mini_forbid);

        itemClickEnterController.setControlEnabled(false);
    }

    @Override
    public void initMaintainingPad(PadBean padBean) {
        if (!isThisItem(padBean)) {
            return;
        }
        hideScreenshot();
        screenShotIv.setVisibility(View.GONE);
        showPadStatus(R.drawable.device_icon_mini_repaired);

        itemClickEnterController.setControlEnabled(false);
    }

    @Override
    public void initDepthRestart(PadBean padBean) {
        if (!isThisItem(padBean)) {
            return;
        }
        hideScreenshot();
        // Deep restart and offline set canShowRenew so a later showNoticeView can still place the
        // renew badge; the disabled and maintaining setters leave the flag unchanged.
        canShowRenew = true;
        screenShotIv.setVisibility(View.GONE);
        // Sizes are in dp and converted to pixels by setIvTipSize.
        setIvTipSize(46, 27);
        initTipViews(R.drawable.device_icon_depth_restart_pad, "深度重启中，请稍候片刻~", "");
        itemClickEnterController.setControlEnabled(false);
    }

    @Override
    public void initOfflinePad(PadBean padBean) {
        if (!isThisItem(padBean)) {
            return;
        }
        hideScreenshot();
        canShowRenew = true;
        screenShotIv.setVisibility(View.GONE);
        String instanceCode = padBean.getInstanceCode();
        // A per-pad preference keyed by the instance code plus "_" picks the offline view.
        // Example: stored "0" (also the default) with the renewal-button flag "1" goes to
        // initReplacePad; a stored "1", or any flag other than "1", goes to initOtherOffLines.
        String needReplacePad = (String) CCSPUtil.get(SingletonHolder.application, instanceCode + "_", "0");
        if ("0".equals(needReplacePad) && "1".equals(padBean.getIsShowPadRenewalBtn())) {
            initReplacePad(padBean);
        } else {
            initOtherOffLines(padBean);
        }

        itemClickEnterController.setControlEnabled(false);
    }

    @Override
    public void renewalPadSuccess(String padId, String error) {
        // The changing animation stops for any padId, but device data is refreshed only when error
        // is "0".
        padAnimatorHelper().stopChangingAnimation(ivTips, ivRotate);
        if ("0".equals(error)) {
            refreshDeviceData(padBean, padId);
        }
    }

    @Override
    public void getPadInfoByUserPadId(String padId) {
        if (padBean == null) {
            return;
        }
        String padCode = padBean.getUserPadId();
        // Matched on the user pad id, whereas the renewal callbacks match on the instance code.
        if (TextUtils.equals(padCode, padId)) {
            itemUpdatePadInfoController.getPadInfoByUserPadId(padId);
        }
    }

    private void showPadStatus(int id) {
        ivPadStatus.setVisibility(View.VISIBLE);
        // Reads drawables through mItemView, so this must run only after initItemViews.
        ivPadStatus.setImageDrawable(mItemView.getResources().getDrawable(id));
    }

    @Override
    public void getScreenshotImage(String padId, String url) {
        itemScreenshotController.getScreenshotImage(padId, url);
    }

    private void initOtherOffLines(PadBean padBean) {
        showPadStatus(R.drawable.device_icon_mini_fault);
    }

    private void initReplacePad(PadBean padBean) {
        // Stops the screenshot animation, shows the fault badge and rebinds clickView to the
        // replace dialog. On confirm, the change animation stops, the changing animation starts
        // and the replacement is requested with the padBean passed to this method.
        padAnimatorHelper().stopGetScreenShotAnimation(ivRotate, ivScreenMask, screenShotIv);
        showPadStatus(R.drawable.device_icon_mini_fault);

        clickView.setOnClickListener(view -> {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }

            ReplacePadDialog replacePadDialog = new ReplacePadDialog();
            replacePadDialog.setPadListener(buyPeriod -> {
                tvTips.setText("请稍后，更换云手机中");
                padAnimatorHelper().stopChangeAnimation(ivMask,ivBgFrame);
                padAnimatorHelper().startChangingAnimation(ivTips,ivRotate);
                itemPadInfoController.renewalPad(padBean.getInstanceCode(), buyPeriod);
            });
            padGridCallback.showDialog(replacePadDialog, replacePadDialog.getArgumentsBundle(padBean.getPadType(), padBean.getGradeName()), "");
        });

        itemClickEnterController.setControlEnabled(false);
    }

    /**
     * An id of 0 keeps the current icon and tag. An empty tag hides tvFunction and any other tag
     * shows it with that text. Example: initTipViews(0, text, "") changes only the text and hides
     * tvFunction.
     */
    private void initTipViews(int id, String tips, String tag) {
        ivTips.setVisibility(View.VISIBLE);
        if (id != 0) {
            ivTips.setImageResource(id);
            ivTips.setTag(id);
        }
        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText(tips);
        boolean haveAuth = !"".equals(tag);
        if (tvFunction != null) {
            tvFunction.setVisibility(haveAuth ? View.VISIBLE : View.GONE);
            if (haveAuth) {
                tvFunction.setText(tag);
            }
        }
    }

    /**
     * Both arguments are dp values converted to pixels before they are applied. Example: 22dp at
     * density 3 becomes 66px.
     */
    private void setIvTipSize(int width, int height) {
        ViewGroup.LayoutParams lp = ivTips.getLayoutParams();
        lp.width = DpToPxUtil.dip2px(SingletonHolder.application, width);
        lp.height = DpToPxUtil.dip2px(SingletonHolder.application, height);
        ivTips.setLayoutParams(lp);
    }

    @Override
    public void needUpdateApp(String target, long lastVersion, boolean isCurrentTarget) {
        itemUpdateAppRemindController.needUpdateApp(target, lastVersion, isCurrentTarget);
    }

    @Override
    public void processPadUpdateInfo(PadBean padBean, boolean showUpdateStatusNotices, boolean showLoading) {
        itemUpdatePadInfoController.getPadUpdateInfo(padBean, showUpdateStatusNotices, showLoading);
    }
}
