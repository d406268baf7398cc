package com.baidu.bcpoem.core.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.basic.bean.ManagePadPermissionBean;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.common.presenter.ManagePadPermissionPresenter;
import com.baidu.bcpoem.core.common.presenter.impl.ManagePadPermissionPresenterImp;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.List;

/**
 * The device functions a cloud phone may ask this phone for (microphone, camera and the
 * sensors): a row each, which opens the list of pads allowed to use it. A function the server
 * switches off (switchStatus 0) has its row hidden.
 */
public class ManagePadPermissionActivity extends BaseMvpActivity<ManagePadPermissionPresenter> {
    public TextView tvMicrophone;
    public ImageView ivMicrophone;
    public TextView tvCamera;
    public ImageView ivCamera;
    public TextView tvFocusInduction;
    public ImageView ivFocusInduction;
    public TextView tvStepMap;
    public ImageView ivStepMap;
    public TextView tvGradienter;
    public ImageView ivGradienter;
    public TextView tvLight;
    public ImageView ivLight;
    public TextView tvPressure;
    public ImageView ivPressure;
    public TextView tvTemperature;
    public ImageView ivTemperature;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, ManagePadPermissionActivity.class);
    }

    @Override
    public int getMainViewLayoutId() {
        return R.layout.common_activity_manage_pad_permission;
    }

    @Override
    public ManagePadPermissionPresenter initPresenter() {
        return new ManagePadPermissionPresenterImp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpToolBar(R.id.title, "云手机权限管理");
        mPresenter.cloudFuncPermSwitch();
    }

    public void onViewClicked(View view) {
        String keyPrefix = keyPrefixOf(view.getId());
        if (keyPrefix != null) {
            launchActivity(PermissionManagePadListActivity.getStartIntent(mContext, keyPrefix));
        }
    }

    /**
     * The permission key (as PermissionManagePadListActivity knows it) of a row.
     */
    public static String keyPrefixOf(int rowId) {
        if (rowId == R.id.microphone_permission_item) return "microphone";
        if (rowId == R.id.camera_permission_item) return "camera";
        if (rowId == R.id.focus_induction_permission_item) return "gravity";
        if (rowId == R.id.step_map_permission_item) return "stepandmap";
        if (rowId == R.id.gradienter_permission_item) return "gradienter";
        if (rowId == R.id.light_permission_item) return "light";
        if (rowId == R.id.pressure_permission_item) return "pressure";
        if (rowId == R.id.temperature_permission_item) return "temperature";
        return null;
    }

    public void cloudFuncPermSwitchListSuccess(List<ManagePadPermissionBean> list) {
        int[] rows = {R.id.microphone_permission_item, R.id.camera_permission_item, R.id.focus_induction_permission_item,
                R.id.step_map_permission_item, R.id.gradienter_permission_item, R.id.light_permission_item,
                R.id.pressure_permission_item, R.id.temperature_permission_item};
        for (ManagePadPermissionBean bean : list) {
            for (int row : rows) {
                if (bean.getSwitchStatus() == 0 && keyPrefixOf(row).equals(bean.getKey())) {
                    findViewById(row).setVisibility(View.GONE);
                }
            }
        }
    }

    public void cloudFuncPermSwitchListFail(String msg) {
        ToastHelper.show(msg);
    }
}
