/*
 * Shows the user's cloud phone instances for one permission or sensor, picked by the "type" extra,
 * which this class calls keyPrefix. Each instance has its own switch, and one master switch covers
 * them all. onCreate runs initData, which reads keyPrefix and userId and asks the presenter for
 * the instances. It then runs initView, which sets the title, creates the adapter and reads the
 * master state. The presenter's success or final callback then builds rows and calls refreshData.
 * All switch state lives in CCSPUtil preferences. The master key is keyPrefix+userId and defaults
 * to 0. Each instance key adds the instance code and defaults to 1.
 */
package com.baidu.bcpoem.core.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.bcpoem.base.uibase.activity.BaseMvpActivity;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.common.adapter.DeviceSwitchAdapter;
import com.baidu.bcpoem.core.common.bean.DeviceSwitchStatusBean;
import com.baidu.bcpoem.core.common.presenter.PermissionManagePadListPresenter;
import com.baidu.bcpoem.core.common.presenter.impl.PermissionManagePadListPresenterImp;
import com.baidu.bcpoem.core.common.view.PermissionManagePadListView;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package : com.baidu.bcpoem.core.common.activity
 * @ClassName: PermissionManagePadListActivity.java
 * @Description: 设置页权限管理列表页
 */
public class PermissionManagePadListActivity extends BaseMvpActivity<PermissionManagePadListPresenter> implements PermissionManagePadListView, DeviceSwitchAdapter.SwitchChanged {

    @BindView(R.id.rlv_device_list)
    public RecyclerView deviceList;

    @BindView(R.id.iv_all_switch)
    public ImageView ivAllSwitch;

    @BindView(R.id.iv_diver)
    public ImageView ivDivider;

    @BindView(R.id.tv_allow_permission)
    public TextView tvAllowPermission;

    @BindView(R.id.rl_list_empty)
    public RelativeLayout rlListEmpty;

    /**
     * Backing list shared with the adapter by setData. It is final so that the adapter and the
     * click handlers always see the same instance.
     */
    public final List<DeviceSwitchStatusBean> padBeanList = new ArrayList<>();

    public DeviceSwitchAdapter adapter;
    public String keyPrefix;
    /**
     * Master switch, 1 for on and 0 for off. It is loaded in initView. While it is 0, per-row
     * toggles are ignored.
     */
    public int parentState;
    public long userId;

    @Override
    public void findAllPadSimplePadSuccess(List<GroupPadDetailBean> padBeanList) {
        if (padBeanList != null) {
            if (padBeanList.size() != 0) {
                for (GroupPadDetailBean padBean : padBeanList) {
                    DeviceSwitchStatusBean padSwitchBean = new DeviceSwitchStatusBean();
                    padSwitchBean.setPadName(padBean.getUserInstanceName());
                    padSwitchBean.setPadGrade(padBean.getGradeName());
                    padSwitchBean.setPadCode(padBean.getInstanceCode());
                    padSwitchBean.setPadType(padBean.getPadType());
                    // Each row copies the master state as a string. Rows therefore depend on
                    // parentState having been loaded by initView before this callback runs.
                    padSwitchBean.setParentSwitchStatus(String.valueOf(parentState));
                    padSwitchBean.setUnionType(padBean.getUnionType());
                    padSwitchBean.setIcons(padBean.getIcons());

                    // per-pad switch, on by default
                    int status = (int) CCSPUtil.get(mContext, keyPrefix + userId + padBean.getInstanceCode(), 1);

                    // Any stored value other than 1 shows as off, so a stored 0 gives "0".
                    if (status == 1) {
                        padSwitchBean.setSwitchStatus("1");
                    } else {
                        padSwitchBean.setSwitchStatus("0");
                    }
                    this.padBeanList.add(padSwitchBean);
                }
            }
        }
        refreshData();
    }

    @Override
    public void updatePadStatus(int current, int clickType, String switchStatus) {
        // While the master switch is off, row switches cannot change, and nothing is stored.
        if (parentState == 0) return;
        if (current < padBeanList.size()) {
            if ("0".equals(switchStatus)) {
                padBeanList.get(current).setSwitchStatus("1");
                CCSPUtil.put(mContext, keyPrefix + userId + padBeanList.get(current).getPadCode(), 1);
            } else if ("1".equals(switchStatus)) {
                padBeanList.get(current).setSwitchStatus("0");
                CCSPUtil.put(mContext, keyPrefix + userId + padBeanList.get(current).getPadCode(), 0);
            }
            if (null != adapter) {
                adapter.notifyItemChanged(current);
            }
        }
    }

    @Override
    public void findAllPadSimplePadFinal(String msg) {
        refreshData();
    }


    /**
     * keyPrefix is passed as the "type" extra, which initData reads back. The same string becomes
     * the prefix of every preference key this screen uses.
     */
    public static Intent getStartIntent(Context context, String keyPrefix) {
        Intent intent = new Intent(context, PermissionManagePadListActivity.class);
        intent.putExtra("type", keyPrefix);
        return intent;
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.common_activity_permission_manage_pad_list;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
    }


    private void initData() {
        keyPrefix = getIntent().getStringExtra("type");
        // The cast relies on userId being stored as a long. With nothing stored it is 0, so keys
        // then look like "camera0".
        userId = (long) CCSPUtil.get(mContext, "userId", 0L);
        // This runs before initView. The callbacks need the adapter and parentState that initView
        // sets, so results are expected to arrive after onCreate returns.
        if (null != mPresenter)
            mPresenter.findAllPadList();
    }

    private void initView() {
        // Each known key sets its own toolbar title and permission text. An unknown or missing key
        // leaves both unchanged, but the list is still set up.
        if (TextUtils.equals(keyPrefix, "camera")) {
            setUpToolBar(R.id.title, "摄像头权限");
            tvAllowPermission.setText("允许云手机请求使用我的摄像头");
        } else if (TextUtils.equals(keyPrefix, "microphone")) {
            setUpToolBar(R.id.title, "麦克风权限");
            tvAllowPermission.setText("允许云手机请求使用我的麦克风");
        } else if (TextUtils.equals(keyPrefix, "gravity")) {
            setUpToolBar(R.id.title, "重力感应");
            tvAllowPermission.setText("允许云手机请求使用我的重力感应");
        } else if (TextUtils.equals(keyPrefix, "stepandmap")) {
            setUpToolBar(R.id.title, "步数、地图感应");
            tvAllowPermission.setText("允许云手机请求使用我的步数、地图感应");
        } else if (TextUtils.equals(keyPrefix, "gradienter")) {
            setUpToolBar(R.id.title, "水平仪感应");
            tvAllowPermission.setText("允许云手机请求使用我的陀螺仪感应");
        } else if (TextUtils.equals(keyPrefix, "light")) {
            setUpToolBar(R.id.title, "光线感应");
            tvAllowPermission.setText("允许云手机请求使用我的光线感应");
        } else if (TextUtils.equals(keyPrefix, "pressure")) {
            setUpToolBar(R.id.title, "压力感应");
            tvAllowPermission.setText("允许云手机请求使用我的压力感应");
        } else if (TextUtils.equals(keyPrefix, "temperature")) {
            setUpToolBar(R.id.title, "温度感应");
            tvAllowPermission.setText("允许云手机请求使用我的温度感应");
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        deviceList.setLayoutManager(manager);
        adapter = new DeviceSwitchAdapter(mContext);
        adapter.setChangedListenner(this);
        deviceList.setAdapter(adapter);
        // The master switch is read last and defaults to 0 (off) when nothing has been stored for
        // this key and user.
        parentState = (int) CCSPUtil.get(mContext, keyPrefix + userId, 0);
    }


    private void refreshData() {
        // If there are no rows, the list and divider are hidden and the empty layout is shown. If
        // there are rows, they go to the adapter and the master icon is set to match parentState.
        if (padBeanList.size() != 0) {
            if (null != adapter) {
                adapter.setData(padBeanList);
                adapter.notifyDataSetChanged();
            }

            if (parentState == 1) {
                ivAllSwitch.setImageResource(R.drawable.common_icon_switch_on);
            } else {
                ivAllSwitch.setImageResource(R.drawable.common_icon_switch_off);
            }
        } else {
            deviceList.setVisibility(View.GONE);
            ivDivider.setVisibility(View.GONE);
            rlListEmpty.setVisibility(View.VISIBLE);
        }
    }


    private void switchAllSelected() {
        // With no rows, the master switch cannot be toggled at all, and nothing is stored or
        // reported.
        if (padBeanList.size() == 0) {
            return;
        }
        String padStatus;
        // padStatus is the new state, worked out from the old parentState. For example,
        // parentState 1 gives "0". It is pushed to every row before parentState itself flips.
        if (parentState == 1) {
            padStatus = "0";
        } else {
            padStatus = "1";
        }
        for (DeviceSwitchStatusBean padBean : padBeanList) {
            padBean.setParentSwitchStatus(padStatus);
        }
        if (null != adapter) adapter.notifyDataSetChanged();
        // The icon, the stored master value, the field and the statistics event are all updated
        // together, so that they stay in step.
        if (parentState == 0) {
            ivAllSwitch.setImageResource(R.drawable.common_icon_switch_on);
            CCSPUtil.put(mContext, keyPrefix + userId, 1);
            parentState = 1;
            upload(true);
        } else {
            ivAllSwitch.setImageResource(R.drawable.common_icon_switch_off);
            CCSPUtil.put(mContext, keyPrefix + userId, 0);
            parentState = 0;
            upload(false);
        }
        // Only six of the keys show a toast for the new state. Camera and microphone change
        // silently.
        if (TextUtils.equals(keyPrefix, "gravity")) {
            if (parentState == 0) {
                ToastHelper.show("云手机无法使用摇一摇和旋转画面了");
            } else {
                ToastHelper.show("可在云手机中实现摇一摇和旋转画面了");
            }
        } else if (TextUtils.equals(keyPrefix, "stepandmap")) {
            if (parentState == 0) {
                ToastHelper.show("云手机无法使用计步、指南针等功能了");
            } else {
                ToastHelper.show("可在云手机中实现计步、指南针等功能了");
            }
        } else if (TextUtils.equals(keyPrefix, "gradienter")) {
            if (parentState == 0) {
                ToastHelper.show("云手机无法使用相机防抖、游戏防抖等功能了");
            } else {
                ToastHelper.show("可在云手机实现相机防抖、游戏防抖等功能了");
            }
        } else if (TextUtils.equals(keyPrefix, "light")) {
            if (parentState == 0) {
                ToastHelper.show("云手机无法使用亮度调节、人脸识别等功能了");
            } else {
                ToastHelper.show("可在云手机实现亮度调节、人脸识别等功能了");
            }
        } else if (TextUtils.equals(keyPrefix, "pressure")) {
            if (parentState == 0) {
                ToastHelper.show("云手机无法使用按压反馈等功能了");
            } else {
                ToastHelper.show("可在云手机实现按压反馈等功能了");
            }
        } else if (TextUtils.equals(keyPrefix, "temperature")) {
            if (parentState == 0) {
                ToastHelper.show("云手机无法使用温度收集等功能了");
            } else {
                ToastHelper.show("可在云手机实现温度收集等功能了");
            }
        }
    }

    private void upload(boolean isChecked) {

        // Needed because a switch on a null String throws NullPointerException.
        if (null == keyPrefix) {
            return;
        }

        // Only camera, microphone and gravity send a statistics event, with an on or off name
        // chosen by isChecked. Other keys send nothing.
        switch (keyPrefix) {
            case "camera":
                StatisticsHelper.statisticsStatInfo(isChecked ? "click_setting_camera_switch_on" : "click_setting_camera_switch_off", null);
                break;
            case "microphone":
                StatisticsHelper.statisticsStatInfo(isChecked ? "click_setting_audio_switch_on" : "click_setting_audio_switch_off", null);
                break;
            case "gravity":
                StatisticsHelper.statisticsStatInfo(isChecked ? "click_setting_gravity_switch_on" : "click_setting_gravity_switch_off", null);
                break;
        }
    }

    @OnClick({R.id.back, R.id.iv_all_switch})
    public void onViewClicked(View view) {
        // Ignores taps that ClickUtil counts as a fast double click. This comes on top of the
        // debouncing that the binding class already adds.
        if (ClickUtil.isFastDoubleClick()) return;
        int id = view.getId();
        if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.iv_all_switch) {
            switchAllSelected();
        }
    }

    @Override
    public PermissionManagePadListPresenter initPresenter() {
        return new PermissionManagePadListPresenterImp();
    }

    @Override
    public int getMainViewLayoutId() {
        return 0;
    }

    @Override
    public boolean useCustomLayout() {
        return true;
    }

}
