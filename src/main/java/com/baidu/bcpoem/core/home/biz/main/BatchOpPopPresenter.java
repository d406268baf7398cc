/*
 * Builds and shows the device home page's batch-operation popup, a full-width drop-down with four
 * rows that open batch screens for reboot, file upload, new-device info and factory recovery.
 * onCreate inflates the popup and wires its listeners, so showDevBatchOpPop must only run after
 * onCreate. Showing and dismissing are paired: showDevBatchOpPop turns the host title bar and
 * rlPadFiller white, shows popupHindView, hides the refresh and more icons and flips the group
 * arrow upward, and the dismiss listener undoes each of these.
 */
package com.baidu.bcpoem.core.home.biz.main;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.helper.PermissionMgr;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.home.activity.HomeActivity;

/**
 * 主页-设备首页-批量操作
 */
public class BatchOpPopPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {
    /**
     * Created once in initView and reused for every show; only its dismiss listener restores the
     * host views that showDevBatchOpPop changed.
     */
    public PopupWindow mDevBatchOpPop;
    public View superView;
    public LinearLayout layoutPadReboot;
    public LinearLayout layoutPadUpload;
    public LinearLayout layoutPadNewInfo;
    public LinearLayout layoutPadRecovery;

    /**
     * initView must run before initEvent, because initEvent attaches listeners to the layouts and
     * popup that initView creates.
     */
    @Override
    public void onCreate(Bundle onSaveInstanceState) {
        super.onCreate(onSaveInstanceState);
        initView();
        initEvent();
    }

    private void initView() {
        // Inflated without a parent; the PopupWindow below becomes its container, sized to full
        // width and content height.
        superView = LayoutInflater.from(mHostActivity).inflate(R.layout.app_popup_window_dev_batch_op, null, false);
        mDevBatchOpPop = new PopupWindow(superView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mDevBatchOpPop.setFocusable(true);//设置可以获取焦点
        mDevBatchOpPop.setOutsideTouchable(true);//设置点击其他区域可取消弹窗
        //设置显示弹窗背景。这里设为空,就消除了边框
        mDevBatchOpPop.setBackgroundDrawable(new ColorDrawable());
        //设置窗口切换动画
        mDevBatchOpPop.setAnimationStyle(R.style.basic_anim_popup_window);

        layoutPadReboot = superView.findViewById(R.id.layout_pad_reboot);
        layoutPadUpload = superView.findViewById(R.id.layout_pad_upload);
        layoutPadNewInfo = superView.findViewById(R.id.layout_pad_new_info);
        layoutPadRecovery = superView.findViewById(R.id.layout_pad_recovery);
    }

    private void initEvent() {
        layoutPadReboot.setOnClickListener(v -> {
            // Each row handler stops when isHostSurvival is false, then dismisses first so the
            // dismiss listener restores the host views before the batch screen opens.
            if (!isHostSurvival()) return;
            if (null != mDevBatchOpPop) mDevBatchOpPop.dismiss();
            StatisticsHelper.statisticsStatInfo("click_batch_reset", null);
            GlobalJumpUtil.launchBatchRebootActivity(mHostActivity);
        });

        layoutPadUpload.setOnClickListener(v -> {
            if (!isHostSurvival()) return;
            if (null != mDevBatchOpPop) mDevBatchOpPop.dismiss();
            // The upload screen opens only after the read/write storage permission is granted; on
            // refusal the callback does nothing, and the statistics event is logged only on the
            // granted path.
            PermissionMgr.getInstance(new PermissionMgr.PermissionCallback() {
                @Override
                public void permissionGranted(String permission) {
                    StatisticsHelper.statisticsStatInfo("click_batch_upload_file", null);
                    GlobalJumpUtil.launchBatchUploadFileActivity(mHostActivity);
                }

                @Override
                public void permissionRefuse(String permission) {

                }
            }).checkAndGetWRPermission(mHostActivity, "您没有开启文件读取权限，无法使用文件上传功能。请到系统设置-应用程序-权限下授权。");
        });

        layoutPadNewInfo.setOnClickListener(v -> {
            if (!isHostSurvival()) return;
            if (null != mDevBatchOpPop) mDevBatchOpPop.dismiss();
            StatisticsHelper.statisticsStatInfo("click_batch_new_pad", null);
            GlobalJumpUtil.launchBatchNewMachineActivity(mHostActivity);
        });

        layoutPadRecovery.setOnClickListener(v -> {
            if (!isHostSurvival()) return;
            if (null != mDevBatchOpPop) mDevBatchOpPop.dismiss();
            StatisticsHelper.statisticsStatInfo("click_batch_resume_factory", null);
            GlobalJumpUtil.launchBatchResumeFactoryActivity(mHostActivity);
        });

        // Runs however the popup closes, whether by a row click, an outside touch or a back press,
        // since the popup is focusable and outside-touchable, so the host header is restored in
        // every case.
        mDevBatchOpPop.setOnDismissListener(() -> {
            mHostActivity.rlMainTitleLayout.setBackgroundColor(mHostActivity.getResources().getColor(R.color.base_translucent));
            mHostActivity.rlPadFiller.setBackgroundColor(mHostActivity.getResources().getColor(R.color.base_translucent));
            mHostActivity.popupHindView.setVisibility(View.GONE);
            mHostActivity.ivPadRefresh.setVisibility(View.VISIBLE);
            mHostActivity.ivPadMore.setVisibility(View.VISIBLE);
            // Explicit bounds are needed because setCompoundDrawables, unlike the
            // WithIntrinsicBounds variant, uses the drawable's own bounds and draws nothing while
            // they are empty.
            Drawable drawable = mHostActivity.getResources().getDrawable(R.drawable.app_icon_group_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
            mHostActivity.tvPadGroupOp.setCompoundDrawables(null, null, drawable, null);// 在右边画
        });
    }

    /**
     * The host header changes are applied on every call, but the popup is shown only when it is
     * not already showing, so a second call leaves a single popup.
     */
    public void showDevBatchOpPop() {
        if (!isHostSurvival()) return;
        mHostActivity.rlMainTitleLayout.setBackgroundColor(mHostActivity.getResources().getColor(R.color.base_white));
        mHostActivity.rlPadFiller.setBackgroundColor(mHostActivity.getResources().getColor(R.color.base_white));
        mHostActivity.popupHindView.setVisibility(View.VISIBLE);
        mHostActivity.ivPadRefresh.setVisibility(View.GONE);
        mHostActivity.ivPadMore.setVisibility(View.GONE);
        Drawable drawable = mHostActivity.getResources().getDrawable(R.drawable.app_icon_group_upward);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
        mHostActivity.tvPadGroupOp.setCompoundDrawables(null, null, drawable, null);// 在右边画

        if (!mDevBatchOpPop.isShowing()) {
            // With homeTitleMode 1 the popup drops below rlMainTitleLayout; any other value
            // anchors it under rlPadFiller, the same two views recoloured above.
            if (AppBuildConfig.homeTitleMode == 1)
                mDevBatchOpPop.showAsDropDown(mHostActivity.rlMainTitleLayout, 0, 0, Gravity.TOP);
            else
                mDevBatchOpPop.showAsDropDown(mHostActivity.rlPadFiller, 0, 0, Gravity.TOP);
        }
    }
}
