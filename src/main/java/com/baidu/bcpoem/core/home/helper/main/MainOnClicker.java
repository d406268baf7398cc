/*
 * Dispatches clicks on home-screen controls to HomeActivity by view id, sending a statistics event
 * before some actions.
 */
package com.baidu.bcpoem.core.home.helper.main;

import android.view.Gravity;
import android.view.View;

import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;

public class MainOnClicker {
    public HomeActivity mainActivity;

    public MainOnClicker(HomeActivity activity) {
        this.mainActivity = activity;
    }

    public void onViewClicked(View view) {
        // Drops rapid repeated clicks before any id is checked.
        if (ClickUtil.isFastDoubleClick()) return;
        int id = view.getId();
        if (id == R.id.iv_pad_refresh) {
            mainActivity.refreshData();
        } else if (id == R.id.tv_pad_grid_mode) {
            mainActivity.showDevGridManage();
        } else if (id == R.id.tv_pad_status) {
            StatisticsHelper.statisticsStatInfo("click_main_all_device_btn", null);
            mainActivity.showAbnormalDev();
        } else if (id == R.id.iv_pad_more) {
            StatisticsHelper.statisticsStatInfo("click_main_right_button_more", null);
            mainActivity.showDevListManage();
        } else if (id == R.id.tv_pad_group_op || id == R.id.tv_oem_pad_group_op) {
            StatisticsHelper.statisticsStatInfo("click_batch_operation", null);
            mainActivity.showBatchOpPop();
        } else if (id == R.id.tv_pad_group) {
            StatisticsHelper.statisticsStatInfo("click_main_switch_group", null);
            // Uses the activity's public drawerLayout field directly, so that field must already
            // be set when the group button is clicked.
            mainActivity.drawerLayout.openDrawer(Gravity.START);
        }
    }
}
