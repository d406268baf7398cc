/*
 * Handles the grid-size popup on the device home page, where the user picks mode 2, 3 or 4 (a 4, 9
 * or 16 tile grid) and the choice is kept per user in shared preferences under key_dev_grid_model_
 * plus the user id. onCreate builds the popup and registers this class as click listener for the
 * three rows. onClick checks the device count, stores the mode, updates the highlighted row and
 * host label through selected, and asks the host to change the grid. checkAndSetPadGridRow steps a
 * stored mode down when there are too few devices, so both paths read and write the same key.
 */
package com.baidu.bcpoem.core.home.biz.main;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.DpToPxUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

/**
 * 主页-设备首页-网格管理
 */
public class DevGridManagePresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel>
        implements View.OnClickListener {
    /**
     * Inflated once in initView; showDevGridManage returns without showing while it is still null.
     */
    public View mPadGridManageView;
    public PopupWindow mDevGridManagePop;
    public LinearLayout mLlDevGrid2;
    public LinearLayout mLlDevGrid3;
    public LinearLayout mLlDevGrid4;
    public TextView mTvDevGrid2;
    public TextView mTvDevGrid3;
    public TextView mTvDevGrid4;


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
        mPadGridManageView = LayoutInflater.from(mHostActivity).inflate(R.layout.app_popup_window_dev_grid_manage, null, false);
        mDevGridManagePop = new PopupWindow(mPadGridManageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mDevGridManagePop.setTouchable(true);//设置PopupWindow可触摸
        mDevGridManagePop.setOutsideTouchable(true);//设置非PopupWindow区域可触摸
        mDevGridManagePop.setFocusable(true);//设置可以获取焦点
        mDevGridManagePop.setBackgroundDrawable(new ColorDrawable());//设置显示弹窗背景。这里设为空,就消除了边框
        mDevGridManagePop.setAnimationStyle(R.style.basic_anim_popup_window);//设置窗口切换动画

        mLlDevGrid2 = mPadGridManageView.findViewById(R.id.ll_dev_grid_2);
        mLlDevGrid3 = mPadGridManageView.findViewById(R.id.ll_dev_grid_3);
        mLlDevGrid4 = mPadGridManageView.findViewById(R.id.ll_dev_grid_4);

        mTvDevGrid2 = mPadGridManageView.findViewById(R.id.tv_dev_grid_2);
        mTvDevGrid3 = mPadGridManageView.findViewById(R.id.tv_dev_grid_3);
        mTvDevGrid4 = mPadGridManageView.findViewById(R.id.tv_dev_grid_4);

    }

    private void initViewEvent() {
        mLlDevGrid2.setOnClickListener(this);
        mLlDevGrid3.setOnClickListener(this);
        mLlDevGrid4.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped before any preference write or dismiss.
        if (ClickUtil.isFastDoubleClick())
            return;
        int padGridMode = 0;// 2--4宫格, 3--9宫格, 4--16宫格
        if (v.getId() == R.id.ll_dev_grid_2) {
            padGridMode = 2;
        } else if (v.getId() == R.id.ll_dev_grid_3) {
            StatisticsHelper.statisticsStatInfo("click_switch_pad_grid_9", null);
            // The 9-tile grid needs at least 5 devices and the 16-tile grid at least 10, counted
            // by getCountByStatusMode; for example, with 4 devices a tap on the 9-tile row shows a
            // toast and returns without saving or dismissing, so the popup stays open.
            if (mHostActivity.getCountByStatusMode() > 4) {
                padGridMode = 3;
            } else {
                ToastHelper.show("您的云手机不足5台，无法切换9宫格展示方式");
                return;
            }
        } else if (v.getId() == R.id.ll_dev_grid_4) {
            StatisticsHelper.statisticsStatInfo("click_switch_pad_grid_16", null);
            if (mHostActivity.getCountByStatusMode() > 9) {
                padGridMode = 4;
            } else {
                ToastHelper.show("您的云手机不足10台，无法切换16宫格展示方式");
                return;
            }
        }
        // The key is scoped by user id so each account keeps its own grid mode; a missing id reads
        // as 0L, and all such cases share key_dev_grid_model_0.
        long uid = (long) CCSPUtil.get(SingletonHolder.application, "userId", 0L);
        CCSPUtil.put(SingletonHolder.application, "key_dev_grid_model_" + uid, padGridMode);
        // selected updates the popup rows and host label before the host rebuilds the grid, then
        // the popup closes.
        selected(padGridMode);
        mHostActivity.changeGridType(padGridMode);
        mDevGridManagePop.dismiss();
    }

    /**
     * Greys all three row texts first, then highlights only the row matching the mode and sets the
     * host's grid label; any other value leaves every row grey and the label unchanged.
     */
    private void selected(int padGridMode) {
        mTvDevGrid2.setTextColor(0xff67686e);
        mTvDevGrid3.setTextColor(0xff67686e);
        mTvDevGrid4.setTextColor(0xff67686e);
        if (padGridMode == 2) {
            mTvDevGrid2.setTextColor(mHostActivity.getResources().getColor(R.color.base_text_common_obvious_color));
            mHostActivity.tvPadGridMode.setText(R.string.device_show_grid_4);
        } else if (padGridMode == 3) {
            mTvDevGrid3.setTextColor(mHostActivity.getResources().getColor(R.color.base_text_common_obvious_color));
            mHostActivity.tvPadGridMode.setText(R.string.device_show_grid_9);
        } else if (padGridMode == 4) {
            mTvDevGrid4.setTextColor(mHostActivity.getResources().getColor(R.color.base_text_common_obvious_color));
            mHostActivity.tvPadGridMode.setText(R.string.device_show_grid_16);
        }
    }

    /**
     * 根据云手机数量校验宫格模式，数量不足时切换到更小的宫格
     *
     * @param padCount 云手机数量
     * @return 宫格模式是否发生切换
     */
    public boolean checkAndSetPadGridRow(long padCount) {
        long uid = (long) CCSPUtil.get(SingletonHolder.application, "userId", 0L);
        // Defaults to mode 2 when nothing is stored, so a user without a saved choice starts on
        // the 4-tile grid.
        int oldModel = (int) CCSPUtil.get(SingletonHolder.application, "key_dev_grid_model_" + uid, 2);
        int newModel = oldModel;
        boolean isChange = false;
        // Only modes 4 and 3 can step down, using the same thresholds as onClick: stored mode 4
        // with 7 devices becomes 3, and with 3 devices becomes 2; mode 3 with 4 or fewer becomes
        // 2. Mode 2, and mode 4 with 10 or more devices, stay as they are.
        if (oldModel == 4) {//16宫格
            if (padCount <= 9 && padCount > 4) {//切换成9宫格
                newModel = 3;
                isChange = true;
            } else if (padCount <= 4) {//切换成4宫格
                newModel = 2;
                isChange = true;
            }
            if (isChange)
                CCSPUtil.put(SingletonHolder.application, "key_dev_grid_model_" + uid, newModel);
        } else if (oldModel == 3 && padCount <= 4) {//切换成4宫格
            newModel = 2;
            isChange = true;
            CCSPUtil.put(SingletonHolder.application, "key_dev_grid_model_" + uid, 2);
        }
        // selected runs even without a change so the popup rows and host label reflect the stored
        // mode, while changeGridType is called only when the mode moved.
        selected(newModel);
        if (isChange)
            mHostActivity.changeGridType(newModel);
        return isChange;
    }

    /**
     * Returns quietly while the popup or its anchor label is not built, for example before
     * onCreate; otherwise it drops the popup below tvPadGridMode, shifted 28dp left and 8px down,
     * unless it already shows.
     */
    public void showDevGridManage() {
        if (mPadGridManageView == null)
            return;
        if (mDevGridManagePop == null)
            return;
        if (mHostActivity == null)
            return;
        if (mHostActivity.tvPadGridMode == null)
            return;
        if (!mDevGridManagePop.isShowing())
            mDevGridManagePop.showAsDropDown(mHostActivity.tvPadGridMode, -DpToPxUtil.dip2px(SingletonHolder.application, 28.0F), 8, Gravity.START);
    }

    /**
     * Reports false before the popup exists instead of dereferencing null.
     */
    public boolean isShowDevGridManage() {
        if (null != mDevGridManagePop)
            return mDevGridManagePop.isShowing();
        return false;
    }
}
