/*
 * Hosts the home screen of the cloud phone hall and acts as a thin hub that forwards nearly every
 * public call to one of its biz presenters (view pager, tabs, device groups, grid/list layout,
 * abnormal devices, statistics, batch ops, version check and others). The presenters are created
 * with the activity and handed to the base activity through getLifeCyclePresenters, so outside
 * callers reach them only through these delegating methods. onCreate sets up the title mode, click
 * routing and two broadcast receivers, and onDestroy releases the shared DataManager and
 * unregisters those receivers. The SharedPreferences key "key_dev_list_model" picks whether the
 * list or the grid pad presenter is current.
 */
package com.baidu.bcpoem.core.home.activity;

import android.app.DownloadManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.baidu.bcpoem.base.receiver.HomeWatcherReceiver;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseMvpActivity2;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.dialog.NewCommonDialog;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.basic.listener.PadFragmentCallBackValue;
import com.baidu.bcpoem.basic.receiver.WebDownReceiver;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.home.biz.main.BatchOpPopPresenter;
import com.baidu.bcpoem.core.home.biz.main.DefaultPadPresenter;
import com.baidu.bcpoem.core.home.biz.main.DevGridManagePresenter;
import com.baidu.bcpoem.core.home.biz.main.DevListManagePresenter;
import com.baidu.bcpoem.core.home.biz.main.HomeViewPagerPresenter;
import com.baidu.bcpoem.core.home.biz.main.PermissionPresenter;
import com.baidu.bcpoem.core.home.biz.main.UserPkgReaderPresenter;
import com.baidu.bcpoem.core.home.biz.main.checkversion.CheckVersionPresenter;
import com.baidu.bcpoem.core.home.biz.main.deviceabnormal.DeviceAbnormalPresenter;
import com.baidu.bcpoem.core.home.biz.main.devicegroup.DeviceGroupPresenter;
import com.baidu.bcpoem.core.home.biz.main.maintab.MainTabPresenter;
import com.baidu.bcpoem.core.home.biz.main.padfragment.IPadFragmentPresenter;
import com.baidu.bcpoem.core.home.biz.main.padfragment.PadGridFragmentPresenter;
import com.baidu.bcpoem.core.home.biz.main.padfragment.PadListFragmentPresenter;
import com.baidu.bcpoem.core.home.biz.main.padstatistic.PadStatisticInfoPresenter;
import com.baidu.bcpoem.core.home.helper.main.HomeKeyDownUtil;
import com.baidu.bcpoem.core.home.helper.main.MainOnClicker;
import com.baidu.bcpoem.core.home.presenter.HomePresenter;
import com.baidu.bcpoem.core.home.presenter.impl.HomePresenterImp;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.NoTouchViewPager;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Arrays;
import java.util.List;

/**
 * Generic type HomePresenter is the main presenter built by initPresenter;
 * PadFragmentCallBackValue is why sendUnreadMessage is overridden here.
 */
public class HomeActivity extends BaseMvpActivity2<HomePresenter> implements PadFragmentCallBackValue {
    /**
     * Static, so it is shared by every instance and survives the activity being recreated in the
     * same process; completionReadCoupon clears it, so statistics are fetched at most once per
     * process.
     */
    public static boolean isOneRequest = true;
    @BindView(R.id.drawer_layout_main)
    public DrawerLayout drawerLayout;
    @BindView(R.id.rv_device_group)
    public RecyclerView rvDevGroup;
    @BindView(R.id.txl_main_tab)
    public XTabLayout mTlMainTab;
    @BindView(R.id.iv_pad_refresh)
    public ImageView ivPadRefresh;

    @BindView(R.id.view_pager)
    public NoTouchViewPager fragmentViewPager;
    @BindView(R.id.rl_title)
    public RelativeLayout rlMainTitleLayout;

    @BindView(R.id.view_popup_hind)
    public View popupHindView;
    @BindView(R.id.sdv_ad_small_img)
    public SimpleDraweeView mSdvAdImg;
    @BindView(R.id.tv_pad_group_op)
    public TextView tvPadGroupOp;
    @BindView(R.id.iv_pad_more)
    public ImageView ivPadMore;
    @BindView(R.id.rl_pad_title)
    public RelativeLayout rlPadTitle;
    @BindView(R.id.tv_pad_group)
    public TextView tvPadGroup;
    @BindView(R.id.tv_pad_status)
    public TextView tvPadStatus;
    @BindView(R.id.tv_pad_grid_mode)
    public TextView tvPadGridMode;
    @BindView(R.id.rl_pad_filler)
    public RelativeLayout rlPadFiller;
    @BindView(R.id.tab_layout)
    public LinearLayout tabLayout;
    @BindView(R.id.iv_new_pad_tip)
    public ImageView ivNewPadTip;
    @BindView(R.id.iv_status_tip)
    public ImageView ivStatusTip;
    //返回
    @BindView(R.id.back)
    public ImageView backIv;
    @BindView(R.id.tv_oem_pad_group_op)
    public TextView tvOemPadGroupOP;
    //标题
    @BindView(R.id.title)
    public TextView title;
    /**
     * Set and registered in registerReceivers for DownloadManager completion broadcasts; stays
     * null until onCreate runs.
     */
    public WebDownReceiver mWebDownReceiver;
    /**
     * 该Receiver接受home键广播
     */
    public HomeWatcherReceiver sHomeKeyReceiver = null;
    /**
     * Presenters are built at field initialisation, so they exist before onCreate and the same
     * instances are both listed in getLifeCyclePresenters and used by the delegating methods
     * below.
     */
    public HomeViewPagerPresenter homeViewPagerPresenter = new HomeViewPagerPresenter();
    public MainTabPresenter mainTabPresenter = new MainTabPresenter();
    public DevGridManagePresenter mDevGridManagePresenter = new DevGridManagePresenter();
    public DeviceGroupPresenter mDeviceGroupPresenter = new DeviceGroupPresenter();
    public DevListManagePresenter mDevListManagePresenter = new DevListManagePresenter();
    public DeviceAbnormalPresenter mDeviceAbnormalPresenter = new DeviceAbnormalPresenter();
    public PadStatisticInfoPresenter mPadStatisticInfoPresenter = new PadStatisticInfoPresenter();
    public BatchOpPopPresenter mBatchOpPopPresenter = new BatchOpPopPresenter();
    public PadGridFragmentPresenter padGridFragmentPresenter = new PadGridFragmentPresenter();
    public PadListFragmentPresenter padListFragmentPresenter = new PadListFragmentPresenter();
    public UserPkgReaderPresenter userPkgReaderPresenter = new UserPkgReaderPresenter();
    public PermissionPresenter permissionPresenter = new PermissionPresenter();
    public CheckVersionPresenter checkVersionPresenter = new CheckVersionPresenter();
    /**
     * Null until onCreate creates it; onViewClicked checks for null, so clicks that arrive earlier
     * are dropped.
     */
    public MainOnClicker mainOnClicker;

    /**
     * Needs the ButterKnife fields already bound, since it touches title, tvPadGroupOp, backIv and
     * tvOemPadGroupOP directly.
     */
    private void initView() {
        // With mode 1 the group control title, its op button and back arrow are hidden and the OEM
        // op button is shown instead; any other value keeps the layout defaults.
        if (AppBuildConfig.homeTitleMode == 1) {
            //隐藏群控标题
            title.setVisibility(View.GONE);
            tvPadGroupOp.setVisibility(View.GONE);
            backIv.setVisibility(View.GONE);
            tvOemPadGroupOP.setVisibility(View.VISIBLE);
        }
        //返回
        backIv.setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                // The back arrow asks for confirmation first; only the OK button leaves the home
                // screen.
                NewCommonDialog dialog = new NewCommonDialog();
                dialog.isContentCenter(true);
                dialog.isContentTextHorizontal(true);
                dialog.setOkClickeListener(() -> {
                    // Skips finishing when the main presenter has already been released.
                    if (null != mPresenter) {
                        HomeKeyDownUtil.finishHome(HomeActivity.this);
                    }
                });
                openDialog(dialog, dialog.getArgumentsBundle("退出提示", "请确认是否退出云手机大厅", "确定", "取消"));
            }
        });
    }

    /**
     * 是否首次进入新版本
     */
    private void isFirstNewPad() {
        // Stores the current version name under "versionName" when the stored one differs; on a
        // first run the default "" never matches, so the version is written.
        String currentVersion = AppBuildConfig.versionName;
        Object saveVersion = CCSPUtil.get(mContext, "versionName", "");
        if (!currentVersion.equals(saveVersion)) {
            CCSPUtil.put(mContext, "versionName", currentVersion);
        }
    }


    /**
     * 注册广播
     */
    private void registerReceivers() {
        // Receivers are kept in fields so unregisterReceivers can release exactly these instances.
        mWebDownReceiver = new WebDownReceiver();
        IntentFilter downFilter = new IntentFilter();
        downFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(mWebDownReceiver, downFilter);
        sHomeKeyReceiver = new HomeWatcherReceiver();
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when the user presses Home or Recents, which is
        // how the home key is observed.
        final IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(sHomeKeyReceiver, homeFilter);
    }

    /**
     * Each unregister is wrapped on its own, so a failure on one (for example
     * IllegalArgumentException if it was never registered) is logged and does not stop the other.
     */
    private void unregisterReceivers() {
        if (null != sHomeKeyReceiver) {
            try {
                unregisterReceiver(sHomeKeyReceiver);
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }
        if (null != mWebDownReceiver) {
            try {
                unregisterReceiver(mWebDownReceiver);
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }
    }

    /**
     * 切换页面
     */
    public void switchPager2PurchaseCenter() {
        homeViewPagerPresenter.jumpPurchaseCenter();
    }

    /**
     * 切换页面
     */
    public void switchPager2ActivationCenter() {
        homeViewPagerPresenter.jumpActivationCenter();
    }

    /**
     * 切换页面
     */
    public void switchPager2ServiceCenter() {
        homeViewPagerPresenter.jumpServiceCenter();
    }

    public void switchTab2ServiceCenter() {
        mainTabPresenter.selectServiceTab();
    }

    /**
     * 切换页面
     */
    public void switchPager2Pad() {
        homeViewPagerPresenter.jumpPad();
    }

    public void setPagerPosition(int position) {
        homeViewPagerPresenter.setPagerPosition(position);
    }

    public void onTabSelected(int position, String currentName) {
        homeViewPagerPresenter.onTabSelected(position, currentName);
    }

    /**
     * Intentionally empty; callers can invoke it without any effect.
     */
    public void showVideoRewardTip(int type) {
    }

    /**
     * 修改云机列表展示模式
     */
    public void checkDevViewModel() {
        homeViewPagerPresenter.padListModelChange();
    }

    public void resetAllPadMode() {
        mDeviceAbnormalPresenter.resetAllPadMode();
    }

    public void resetTabIcons() {
        mainTabPresenter.resetTabLayout();
    }

    /**
     * 显示云机宫格布局管理
     */
    public void showDevGridManage() {
        mDevGridManagePresenter.showDevGridManage();
    }

    /**
     * 检测选择云机布局
     */
    public boolean checkAndSetPadGridRow(long number) {
        return mDevGridManagePresenter.checkAndSetPadGridRow(number);
    }

    /**
     * 直接点击切换宫格模式
     */
    public void changeGridType(int type) {
        padGridFragmentPresenter.changeGridType(type);
    }

    /**
     * 切换云机列表模式
     */
    public void showDevListManage() {
        mDevListManagePresenter.showDevListManage();
    }

    public void setGameRedDotClick() {
        mainTabPresenter.setGameRedDotClick();
    }


    /**
     * 显示异常云机空闲在用
     */
    public void showAbnormalDev() {
        mDeviceAbnormalPresenter.showDevAbnormalList();
    }

    /**
     * 确认分组选择
     */
    public void clickGroupSelectConfirm() {
        // Follow-up work runs only when the group selection is confirmed: statistics first, then
        // pad modes reset, then the list is asked to reload for the new group.
        if (mDeviceGroupPresenter.confirmSelectGroup()) {
            //更新统计数据
            mDeviceAbnormalPresenter.upDataStatistic();
            //重置所有的Pad状态
            mDeviceAbnormalPresenter.resetAllPadMode();
            //通知 列表布局刷新列表数据
            mDeviceGroupPresenter.notifyDeviceRequest();
        }
        // Runs whether or not the selection changed, so the drawer always closes after confirm.
        closeDrawer();
    }

    /**
     * 请求分组数据
     */
    public void refreshData() {
        mDeviceGroupPresenter.requestGroupData();
    }

    /**
     * 关闭 设备分组
     */
    public void closeDrawer() {
        // Avoids touching the drawer while the activity is finishing or destroyed, or before the
        // view is bound.
        if (!isFinishing() && null != drawerLayout && !isDestroyed()) {
            if (drawerLayout.isDrawerOpen(Gravity.START)) {
                // Second argument false closes the drawer at once, without the slide animation.
                drawerLayout.closeDrawer(Gravity.START, false);
            }
        }
    }

    /**
     * 刷新设备请求
     */
    public void notifyDeviceRequest() {
        mDeviceGroupPresenter.notifyDeviceRequest();
    }

    /**
     * 是否当前列表模式为 评论模式
     */
    public boolean isPadListShowReviewModel() {
        // Default 0 means an unset preference counts as review mode; stored 1 returns false.
        int showModel = (int) CCSPUtil.get(SingletonHolder.application, "key_dev_list_model", 0);
        return showModel == 0;
    }

    public PadGridFragmentPresenter getPadGridFragmentPresenter() {
        return padGridFragmentPresenter;
    }

    /**
     * 更新设备状态布局的显示异常
     */
    public void upDataStatistic() {
        mDeviceAbnormalPresenter.upDataStatistic();
    }

    /**
     * 获取分组选择数
     *
     * @return groudId
     */
    public long getCurrentGroupId() {
        // Value comes from the group presenter's current selection, which clickGroupSelectConfirm
        // updates.
        return mDeviceGroupPresenter.getSelectGroupId();
    }

    /**
     * 获取选中的分组
     */
    public GroupBean getSelectGroupBean() {
        return mDeviceGroupPresenter.getSelectGroupBean();
    }

    /**
     * 显示批量操作布局
     */
    public void showBatchOpPop() {
        mBatchOpPopPresenter.showDevBatchOpPop();
    }

    /**
     * 获取底部状态统计数值
     */
    public void findPadStatisticInfo() {
        mPadStatisticInfoPresenter.findPadStatisticInfo();
    }

    /**
     * 设置自定义标签图标
     *
     * @param normalIconInfos   普通状态图标
     * @param selectedIconInfos 选中状态图标
     */
    public void setCustomIcon(List<Bitmap> normalIconInfos, List<Bitmap> selectedIconInfos) {
        mainTabPresenter.setCustomIcon(normalIconInfos, selectedIconInfos);
    }

    /**
     * 上报应用列表
     */
    public void reportApps() {
        userPkgReaderPresenter.reportApps();
    }

    /**
     * 获取状态模式
     */
    public int getPadStatusMode() {
        return mDeviceAbnormalPresenter.getPadStatusMode();
    }

    /**
     * 获取当前状态模式下的数量
     */
    public int getCountByStatusMode() {
        return mDeviceAbnormalPresenter.getCountByStatusMode();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.app_main_activity;
    }

    @Override
    public List<BaseActBizPresenter> getLifeCyclePresenters() {
        // Every presenter that takes part in the activity lifecycle is returned here; a fresh
        // DefaultPadPresenter is created on each call and is not kept anywhere else in this class.
        return Arrays.asList(homeViewPagerPresenter,
                mainTabPresenter,
                userPkgReaderPresenter,
                checkVersionPresenter,
                new DefaultPadPresenter(),
                mDevGridManagePresenter,
                mPadStatisticInfoPresenter,
                mDeviceGroupPresenter,
                mDevListManagePresenter,
                mDeviceAbnormalPresenter,
                mBatchOpPopPresenter,
                padGridFragmentPresenter,
                padListFragmentPresenter,
                permissionPresenter
        );
    }

    @Override
    public HomePresenter initPresenter() {
        return new HomePresenterImp();
    }

    /**
     * These nine ids all go to MainOnClicker, which decides per view what to do.
     */
    @OnClick({R.id.iv_pad_refresh, R.id.view_popup_hind, R.id.sdv_ad_small_img, R.id.tv_pad_group_op, R.id.iv_pad_more, R.id.tv_pad_group, R.id.tv_pad_status, R.id.tv_pad_grid_mode, R.id.tv_oem_pad_group_op})
    public void onViewClicked(View view) {
        if (null != mainOnClicker) {
            mainOnClicker.onViewClicked(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs right after super.onCreate, relying on the view being bound there, and
        // before MainOnClicker is built with this activity.
        initView();
        mainOnClicker = new MainOnClicker(this);
        registerReceivers();
        StatisticsHelper.statisticsStatInfo("oem_phone_show", null);
        // Version check starts only when the build supports the about screen.
        if (AppBuildConfig.supportAbout) {
            if (checkVersionPresenter != null) {
                checkVersionPresenter.startCheckVersion();
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // RESULT_OK is set on every start, so whichever activity launched this one for a result
        // sees success once it returns.
        setResult(RESULT_OK);
        isFirstNewPad();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The DataManager singleton is torn down with the home screen, after super.onDestroy has
        // run.
        DataManager.instance().destroyInstance();
        unregisterReceivers();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // All key handling, including Back, is delegated; its return value decides whether the
        // event is consumed.
        return HomeKeyDownUtil.onKeyDown(this, keyCode, event);

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest launch data rather
        // than the first one.
        setIntent(intent);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The flag is consumed once: the right-side transition plays on this resume and the flag
        // is cleared so later resumes use the default animation.
        if (GlobalUtil.isCustomerServiceToTop) {
            this.overridePendingTransition(R.anim.basic_transition_right_in,
                    R.anim.basic_transition_right_out);
            GlobalUtil.isCustomerServiceToTop = false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any screen returning a result leaves the soft keyboard hidden here.
        InputMethodUtil.hideActivitySoftInput(this);
    }

    /**
     * Unread message counts from the callback interface are ignored.
     */
    @Override
    public void sendUnreadMessage(int msgNum) {

    }

    public void padListRefresh() {
        refreshData();
    }

    //优惠券读取完成后，仅首次获取统计信息
    public void completionReadCoupon() {
        // Only the first call in the process fetches statistics; later calls do nothing until
        // isOneRequest is set true again.
        if (isOneRequest) {
            findPadStatisticInfo();
            isOneRequest = false;
        }
    }

    public IPadFragmentPresenter getPadFragmentPresenter() {
        // Value 1 picks the list presenter; 0 (the default) or any other value picks the grid
        // presenter, e.g. a stored 2 still returns padGridFragmentPresenter.
        int devListModel = (int) CCSPUtil.get(SingletonHolder.application, "key_dev_list_model", 0);
        if (devListModel == 1) {
            return padListFragmentPresenter;
        } else {
            return padGridFragmentPresenter;
        }
    }


    public PadListFragmentPresenter getPadListFragmentPresenter() {
        return padListFragmentPresenter;
    }

}
