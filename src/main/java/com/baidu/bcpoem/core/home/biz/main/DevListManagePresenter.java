/*
 * Drives the more-options popup on the device home page, which toggles between list and preview
 * display and opens device group management. The display choice is one app-wide integer in shared
 * preferences under key_dev_list_model, 0 or 1, read when the popup is built and flipped on each
 * tap of the mode row. selected keeps the row label, icon and the visibility of the host's
 * grid-mode label in step with that value. After a toggle, the host re-checks its view model and
 * reloads the device list. onCreate must run before showDevListManage, which otherwise returns
 * without showing anything.
 */
package com.baidu.bcpoem.core.home.biz.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.ImageColorUtils;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;

/**
 * 主页-设备首页-列表/预览模式管理
 */
public class DevListManagePresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel>
        implements View.OnClickListener {
    public View mPadGListManageView;
    public PopupWindow mDevListManagePop;
    public LinearLayout mLlDevListMode;
    public LinearLayout mLlDevGroupManage;
    public ImageView mIvDevListMode;
    public TextView mTvDevListMode;
    public TextView mTvDevGroupManage;


    /**
     * initView must run before initViewEvent, which sets listeners on the rows initView looks up.
     */
    @Override
    public void onCreate(Bundle onSaveInstanceState) {
        super.onCreate(onSaveInstanceState);
        initView();
        initViewEvent();
    }

    private void initView() {
        mPadGListManageView = LayoutInflater.from(mHostActivity).inflate(R.layout.app_popup_window_dev_list_manage, null, false);
        mDevListManagePop = new PopupWindow(mPadGListManageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mDevListManagePop.setTouchable(true);//设置PopupWindow可触摸
        mDevListManagePop.setOutsideTouchable(true);//设置非PopupWindow区域可触摸
        mDevListManagePop.setFocusable(true);//设置可以获取焦点
        mDevListManagePop.setBackgroundDrawable(new ColorDrawable());//设置显示弹窗背景。这里设为空,就消除了边框
        mDevListManagePop.setAnimationStyle(R.style.basic_anim_popup_window);//设置窗口切换动画

        mLlDevListMode = mPadGListManageView.findViewById(R.id.ll_dev_list_mode);
        mLlDevGroupManage = mPadGListManageView.findViewById(R.id.ll_dev_group_manage);
        mIvDevListMode = mPadGListManageView.findViewById(R.id.iv_dev_list_mode);
        mTvDevListMode = mPadGListManageView.findViewById(R.id.tv_dev_list_mode);
        mTvDevGroupManage = mPadGListManageView.findViewById(R.id.tv_dev_group_manage);

        // Reading the stored value here makes the row and tvPadGridMode match the saved mode
        // before the first show, so the host's tvPadGridMode must already be set when onCreate
        // runs.
        int homeListModel = (int) CCSPUtil.get(SingletonHolder.application, "key_dev_list_model", 0);
        selected(homeListModel);

    }

    private void initViewEvent() {
        mLlDevListMode.setOnClickListener(this);
        mLlDevGroupManage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are ignored entirely, so the popup stays open for them.
        if (ClickUtil.isFastDoubleClick())
            return;
        if (v.getId() == R.id.ll_dev_list_mode) {
            int homeListModel = (int) CCSPUtil.get(SingletonHolder.application, "key_dev_list_model", 0);
            // Any stored value other than 0 is treated as 1 and flips back to 0.
            if (homeListModel == 0) {
                CCSPUtil.put(SingletonHolder.application, "key_dev_list_model", 1);
                selected(1);
            } else {
                CCSPUtil.put(SingletonHolder.application, "key_dev_list_model", 0);
                selected(0);
            }
            mHostActivity.checkDevViewModel();
            refreshPadFragment();//刷新云手机列表
        } else if (v.getId() == R.id.ll_dev_group_manage) {
            StatisticsHelper.statisticsStatInfo("click_group_manage", null);
            GlobalJumpUtil.launchDeviceGroupManageActivity(mHostActivity);
        }
        // Dismisses after either row, including after launching group management.
        mDevListManagePop.dismiss();
    }

    private void selected(int homeListModel) {
        // Value 1 shows the preview label and icon and hides the host's grid-mode label; any other
        // value shows the list label and icon and shows it again. A statistics event is logged on
        // every call, including the one from initView.
        if (1 == homeListModel) {
            mTvDevListMode.setText("预览模式");
            ImageColorUtils.setImageThemeColor(mIvDevListMode, R.drawable.app_icon_preview_mode);
            mHostActivity.tvPadGridMode.setVisibility(View.GONE);
            StatisticsHelper.statisticsStatInfo("click_main_pad_list_mode", null);
        } else {
            mTvDevListMode.setText("列表模式");
            ImageColorUtils.setImageThemeColor(mIvDevListMode, R.drawable.app_icon_list_mode);
            mHostActivity.tvPadGridMode.setVisibility(View.VISIBLE);
            StatisticsHelper.statisticsStatInfo("click_main_pad_grid_mode", null);
        }
    }

    /**
     * Re-applies device properties for the current status mode, then asks the host for a fresh
     * device request so the list redraws in the new mode.
     */
    private void refreshPadFragment() {
        mHostActivity.getPadFragmentPresenter().callSetDeviceProperty(mHostActivity.getPadStatusMode(), false);
        mHostActivity.notifyDeviceRequest();
    }

    /**
     * Drops the popup 8px below the ivPadMore icon, start-aligned, unless it is already showing.
     */
    public void showDevListManage() {
        if (mPadGListManageView == null)
            return;
        if (mDevListManagePop == null)
            return;
        if (mHostActivity == null)
            return;
        if (mHostActivity.ivPadMore == null)
            return;
        if (!mDevListManagePop.isShowing())
            mDevListManagePop.showAsDropDown(mHostActivity.ivPadMore, 0, 8, Gravity.START);
    }
}
