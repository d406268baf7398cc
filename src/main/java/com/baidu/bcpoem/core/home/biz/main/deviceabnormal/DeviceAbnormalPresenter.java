/*
 * Shows a popup listing device counts for six status categories (all, expired, fault, new,
 * disabled, maintenance) and tracks which device IDs the user has already seen. onCreate builds
 * the popup and a self-reposting runnable; onStart schedules it, and it asks the model for
 * statistics every minute until onStop removes it. Results arrive through
 * findPadStatisticInfoSuccess, and setData then redraws counts and red dots by comparing each
 * server list with a per-user bean stored in preferences. Clicking a row sets the filter mode on
 * the host's pad list, merges that category's IDs into the stored bean so its dot clears, and
 * dismisses the popup, whose dismiss listener recomputes the host's status tip.
 */
package com.baidu.bcpoem.core.home.biz.main.deviceabnormal;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.PadStatisticInfoBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import androidx.core.content.ContextCompat;

import java.util.HashSet;
import java.util.List;

/**
 * Acts as its own click listener for the six rows; the host activity supplies the anchor view, the
 * status title and the tip dots that this presenter toggles.
 */
public class DeviceAbnormalPresenter extends BaseActBizPresenter<HomeActivity, DeviceAbnormalModel> implements View.OnClickListener {

    /**
     * Latest statistics from the server. It starts as an empty bean and is replaced by each bean
     * passed to findPadStatisticInfoSuccess. If that bean is null, setData does nothing and a
     * click only shows a toast.
     */
    public PadStatisticInfoBean padStatisticInfoBean = new PadStatisticInfoBean();
    /**
     * Clickable rows for the six categories, found in initView; setData enables a row only when
     * its count is above zero.
     */
    public RelativeLayout mRlDevAll;
    public RelativeLayout mRlDevExpire;
    public RelativeLayout mRlDevFault;
    public RelativeLayout mRlDevRenew;
    public RelativeLayout mRlDevDisable;
    public RelativeLayout mRlDevMaintain;

    /**
     * Row labels, written by setStatisticCount as a label followed by a count.
     */
    public TextView mTvDevAll;
    public TextView mTvDevExpire;
    public TextView mTvDevFault;
    public TextView mTvDevRenew;
    public TextView mTvDevDisable;
    public TextView mTvDevMaintain;
    /**
     * Red dots for every category except all devices; each is visible while the server list holds
     * an ID that the stored list for the current user lacks.
     */
    public ImageView mIvDevExpire;
    public ImageView mIvDevFault;
    public ImageView mIvDevRenew;
    public ImageView mIvDevDisable;
    public ImageView mIvDevMaintain;

    /**
     * The popup and its root view are built once in onCreate; showDevAbnormalList returns without
     * showing while either is still null.
     */
    public PopupWindow mDevAbnormalPop;
    public View mDevAbnormalView;

    /**
     * Polling interval in milliseconds: 60 * 1000 = 60000, so one refresh per minute while
     * started.
     */
    public long postTimer = 60 * 1000L;

    /**
     * Created without a Looper argument, so it runs mRunnable on the Looper of the thread that
     * constructs the presenter.
     */
    public Handler handler = new Handler();
    /**
     * Built in onCreate; it fetches and then reposts itself, forming a chain that onStop breaks by
     * removing it.
     */
    public Runnable mRunnable;

    /**
     * Current filter: 0 all, 1 expired, 2 fault, 3 disabled, 4 maintenance, 5 new. The same
     * numbers go to callSetDeviceProperty and getCountByStatusMode.
     */
    public int statusMode = 0;

    /**
     * Counts a list defensively: 0 when the bean or the list is null, otherwise the list size.
     * setData uses it for the disabled list.
     */
    private int getItemNum(PadStatisticInfoBean bean, List<String> resultList) {
        int num = 0;
        if (bean == null) {
            return num;
        }
        if (null != resultList) {
            num = resultList.size();
        }
        return num;
    }

    /**
     * Inflates the popup with no parent, configures it, and looks up every row, label and dot. It
     * must run before initViewEvent, which registers clicks on the rows found here.
     */
    private void initView() {
        //弹出对应的列表
        mDevAbnormalView = LayoutInflater.from(mHostActivity).inflate(R.layout.app_popup_window_dev_abnormal, null, false);
        mDevAbnormalPop = new PopupWindow(mDevAbnormalView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        mDevAbnormalPop.setTouchable(true);
        mDevAbnormalPop.setOutsideTouchable(true);
        mDevAbnormalPop.setFocusable(true);
        // A background drawable is set so the outside-touch setting can dismiss the popup on older
        // platform versions.
        mDevAbnormalPop.setBackgroundDrawable(new ColorDrawable());
        mDevAbnormalPop.setAnimationStyle(R.style.basic_anim_popup_window);
        // On dismiss, the host's status tip is recomputed from the stored bean against the current
        // statistics, so a category just opened no longer lights it, because onClick has already
        // merged its IDs. Only the expired, fault, disabled and maintenance lists take part; the
        // new-device list does not. Example: stored fault [a] and server fault [a, b] make fault
        // true, so the tip shows.
        mDevAbnormalPop.setOnDismissListener(() -> {
            // The stored user ID, or 0 when none is stored, prefixes the preference key, so each
            // user has a separate stored bean.
            long userId = (long) CCSPUtil.get(SingletonHolder.application, "userId", 0L);
            /*本地存储的数据*/
            PadStatisticInfoBean dataStore = (PadStatisticInfoBean) SPUtils.getBeanFromPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean");
            // With nothing stored, an empty bean makes every non-empty server list count as
            // unseen.
            if (dataStore == null) {
                dataStore = new PadStatisticInfoBean();
            }
            //二者一致，
            boolean isTip = false;
            if (padStatisticInfoBean != null && dataStore != null) {
                boolean expire = false;
                expire = isContainsList(dataStore.getExpireInstances(), padStatisticInfoBean.getExpireInstances());
                boolean fault = false;
                fault = !isContainsList(dataStore.getFaultInstances(), padStatisticInfoBean.getFaultInstances());
                boolean diseable = false;
                diseable = !isContainsList(dataStore.getDisablePadList(), padStatisticInfoBean.getDisablePadList());
                boolean maint = false;
                maint = !isContainsList(dataStore.getMaintInstances(), padStatisticInfoBean.getMaintInstances());
                // expire is true when its IDs are all seen, so it is negated here, while the other
                // three flags were already negated when they were set.
                if (!expire || fault || diseable || maint) {
                    isTip = true;
                }
            }
            mHostActivity.ivStatusTip.setVisibility(isTip ? View.VISIBLE : View.GONE);
        });
        mRlDevAll = mDevAbnormalView.findViewById(R.id.rl_dev_all);
        mRlDevExpire = mDevAbnormalView.findViewById(R.id.rl_dev_expire);
        mRlDevFault = mDevAbnormalView.findViewById(R.id.rl_dev_fault);
        mRlDevRenew = mDevAbnormalView.findViewById(R.id.rl_dev_renew);
        mRlDevDisable = mDevAbnormalView.findViewById(R.id.rl_dev_disable);
        mRlDevMaintain = mDevAbnormalView.findViewById(R.id.rl_dev_maintain);
        mTvDevAll = mDevAbnormalView.findViewById(R.id.tv_dev_all);
        mTvDevExpire = mDevAbnormalView.findViewById(R.id.tv_dev_expire);
        mTvDevFault = mDevAbnormalView.findViewById(R.id.tv_dev_fault);
        mTvDevRenew = mDevAbnormalView.findViewById(R.id.tv_dev_renew);
        mTvDevDisable = mDevAbnormalView.findViewById(R.id.tv_dev_disable);
        mTvDevMaintain = mDevAbnormalView.findViewById(R.id.tv_dev_maintain);
        mIvDevExpire = mDevAbnormalView.findViewById(R.id.iv_dev_expire);
        mIvDevFault = mDevAbnormalView.findViewById(R.id.iv_dev_fault);
        mIvDevRenew = mDevAbnormalView.findViewById(R.id.iv_dev_renew);
        mIvDevDisable = mDevAbnormalView.findViewById(R.id.iv_dev_disable);
        mIvDevMaintain = mDevAbnormalView.findViewById(R.id.iv_dev_maintain);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Builds the views and wires the clicks, then creates the polling runnable. onStart
        // schedules it only when it is non-null, so onCreate must run first.
        super.onCreate(savedInstanceState);
        initView();
        initViewEvent();
        //定时器
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick asks the model for statistics of the currently selected group, then
                // schedules the next tick. If the handler or the model is null, the chain stops.
                if (handler != null && mModel != null) {
                    mModel.findPadStatisticInfo(getSelectGroupBean());
                    handler.postDelayed(this, postTimer);
                }
            }
        };
    }

    private void initViewEvent() {
        mRlDevAll.setOnClickListener(this);
        mRlDevExpire.setOnClickListener(this);
        mRlDevFault.setOnClickListener(this);
        mRlDevRenew.setOnClickListener(this);
        mRlDevDisable.setOnClickListener(this);
        mRlDevMaintain.setOnClickListener(this);
    }

    /**
     * A one-off immediate fetch for the selected group, outside the timer; the result arrives
     * through findPadStatisticInfoSuccess.
     */
    public void upDataStatistic() {
        mModel.findPadStatisticInfo(getSelectGroupBean());
    }

    @Override
    public void onStart() {
        super.onStart();
        //定时获取数据
        if (handler != null && mRunnable != null) {
            // The first scheduled fetch comes one full interval after starting, not at once;
            // upDataStatistic covers an immediate refresh.
            handler.postDelayed(mRunnable, postTimer);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null && mRunnable != null) {
            // Removing the runnable stops polling while the screen is stopped; the next onStart
            // begins a fresh chain.
            handler.removeCallbacks(mRunnable);
        }
    }

    /**
     * Picks the filter when the pad list is reset. The global flag is cleared here, so one reset
     * after it is set goes to new devices (mode 5) and later resets go to all devices (mode 0).
     * Unlike packetStatusMode, this passes false and does not resize the grid.
     */
    public void resetAllPadMode() {
        if (GlobalUtil.needSwitchRenewStatus) {
            GlobalUtil.needSwitchRenewStatus = false;
            statusMode = 5;
            mHostActivity.tvPadStatus.setText("新购设备");
        } else {
            statusMode = 0;
            mHostActivity.tvPadStatus.setText("全部设备");
        }
        //更新 Pad的状态
        mHostActivity.getPadFragmentPresenter().callSetDeviceProperty(statusMode, false);
    }

    /**
     * 统计数据查询成功后刷新弹窗内容
     */
    public void findPadStatisticInfoSuccess(PadStatisticInfoBean padStatisticInfoBean) {
        // The field is stored before setData because setData reads the field, not the argument.
        this.padStatisticInfoBean = padStatisticInfoBean;
        setData();
    }

    /**
     * Checks whether every ID the server reports is already stored. A null or empty server list
     * counts as seen (true); an empty stored list with server IDs counts as unseen (false);
     * otherwise containsAll decides. Example: stored [a, b] with server [a, c] gives false, so the
     * dot shows; server [b] gives true.
     */
    private boolean isContainsList(List<String> mainList, List<String> resultList) {
        if (resultList == null || resultList.size() == 0) {
            return true;
        }
        if (mainList == null || mainList.size() == 0) {
            return false;
        }
        return mainList.containsAll(resultList);
    }

    /**
     * 合并历史、服务器上查询到的内的内容，用以计算差集红点显示在哪
     */
    private void readDisableire(PadStatisticInfoBean bean) {
        // Marks the disabled IDs as seen: it loads the stored bean, appends the server list,
        // removes duplicates and saves the bean back. An empty list changes nothing. The stored
        // list only grows here.
        if (bean == null) {
            return;
        }
        if (bean.getDisablePadList() != null && bean.getDisablePadList().size() != 0) {
            long userId = (long) CCSPUtil.get(SingletonHolder.application, "userId", 0L);
            PadStatisticInfoBean storageBean = (PadStatisticInfoBean) SPUtils.getBeanFromPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean");
            if (storageBean == null) {
                storageBean = new PadStatisticInfoBean();
            }
            // Appending through the getter changes the stored bean in place before it is saved.
            // This needs the getter to return a non-null, modifiable list, both for a loaded bean
            // and for a fresh one.
            storageBean.getDisablePadList().addAll(bean.getDisablePadList());
            removeDuplicates(storageBean.getDisablePadList());
            //合并到本地
            SPUtils.saveBeanToPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean", storageBean);
        }
    }

    /**
     * The same merge as readDisableire, for expired IDs, run when the expired row is clicked.
     */
    private void readExpire(PadStatisticInfoBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getExpireInstances() != null && bean.getExpireInstances().size() != 0) {
            long userId = (long) CCSPUtil.get(SingletonHolder.application, "userId", 0L);
            PadStatisticInfoBean storageBean = (PadStatisticInfoBean) SPUtils.getBeanFromPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean");
            if (storageBean == null) {
                storageBean = new PadStatisticInfoBean();
            }
            storageBean.getExpireInstances().addAll(bean.getExpireInstances());
            removeDuplicates(storageBean.getExpireInstances());
            //合并到本地
            SPUtils.saveBeanToPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean", storageBean);
        }
    }

    /**
     * The same merge, for fault IDs, run when the fault row is clicked.
     */
    private void readFault(PadStatisticInfoBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getFaultInstances() != null && bean.getFaultInstances().size() != 0) {
            long userId = (long) CCSPUtil.get(SingletonHolder.application, "userId", 0L);
            PadStatisticInfoBean storageBean = (PadStatisticInfoBean) SPUtils.getBeanFromPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean");
            if (storageBean == null) {
                storageBean = new PadStatisticInfoBean();
            }
            storageBean.getFaultInstances().addAll(bean.getFaultInstances());
            removeDuplicates(storageBean.getFaultInstances());
            //合并到本地
            SPUtils.saveBeanToPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean", storageBean);
        }
    }

    /**
     * The same merge, for maintenance IDs, run when the maintenance row is clicked.
     */
    private void readMaint(PadStatisticInfoBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getMaintInstances() != null && bean.getMaintInstances().size() != 0) {
            long userId = (long) CCSPUtil.get(SingletonHolder.application, "userId", 0L);
            PadStatisticInfoBean storageBean = (PadStatisticInfoBean) SPUtils.getBeanFromPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean");
            if (storageBean == null) {
                storageBean = new PadStatisticInfoBean();
            }
            storageBean.getMaintInstances().addAll(bean.getMaintInstances());
            removeDuplicates(storageBean.getMaintInstances());
            //合并到本地
            SPUtils.saveBeanToPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean", storageBean);
        }
    }

    /**
     * The same merge, for new IDs; it is called from onClick and from setData while mode 5 is
     * active.
     */
    private void readRenew(PadStatisticInfoBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.getNewInstances() != null && bean.getNewInstances().size() != 0) {
            long userId = (long) CCSPUtil.get(SingletonHolder.application, "userId", 0L);
            PadStatisticInfoBean storageBean = (PadStatisticInfoBean) SPUtils.getBeanFromPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean");
            if (storageBean == null) {
                storageBean = new PadStatisticInfoBean();
            }
            storageBean.getNewInstances().addAll(bean.getNewInstances());
            removeDuplicates(storageBean.getNewInstances());
            //合并到本地
            SPUtils.saveBeanToPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean", storageBean);
        }
    }

    /**
     * Removes duplicates in place through a HashSet, so order is lost: [a, b, a] becomes a and b
     * in hash order. Working in place matters because the list belongs to the bean saved
     * afterwards.
     */
    private void removeDuplicates(List<String> list) {
        HashSet<String> h = new HashSet<>(list);
        list.clear();
        list.addAll(h);
    }

    //设置数据
    private void setData() {
        // Renders counts, colours, enabled states and dots from padStatisticInfoBean against the
        // stored bean. It then shows the host's status tip if any category has unseen IDs.
        if (padStatisticInfoBean == null) {
            return;
        }
        long userId = (long) CCSPUtil.get(SingletonHolder.application, "userId", 0L);
        // While the new-device filter is active, each refresh reapplies mode 5 with the new count
        // and marks the new IDs seen. readRenew runs before the stored bean is loaded below, so
        // the new-device dot computed later stays hidden.
        if (statusMode == 5) {
            int total = padStatisticInfoBean.getNewInstances() == null ? 0 : padStatisticInfoBean.getNewInstances().size();
            mIvDevRenew.setVisibility(View.GONE);
            mHostActivity.ivNewPadTip.setVisibility(View.GONE);
            packetStatusMode(5, total);
            mHostActivity.tvPadStatus.setText("新购设备");
            readRenew(padStatisticInfoBean);
        }
        /*本地存储的数据*/
        PadStatisticInfoBean dataStroage = (PadStatisticInfoBean) SPUtils.getBeanFromPrefences(SingletonHolder.application, userId + "_all_dev_status_count_bean");
        if (dataStroage == null) {
            dataStroage = new PadStatisticInfoBean();
        }
        //二者一致，不显示红点
        boolean isTip = false;
        //全部设备
        int all_device = padStatisticInfoBean.getTotalInstances().size();
        setStatisticCount(mTvDevAll, "全部设备", all_device, R.color.basic_text_common_black);
        mRlDevAll.setEnabled(all_device > 0);
        //到期设备
        int due_device = padStatisticInfoBean.getExpireInstances().size();
        setStatisticCount(mTvDevExpire, "到期设备", due_device, R.color.basic_home_expire_text_color);
        mRlDevExpire.setEnabled(due_device > 0);
        if (isContainsList(dataStroage.getExpireInstances(), padStatisticInfoBean.getExpireInstances())) {
            mIvDevExpire.setVisibility(View.GONE);
        } else {
            mIvDevExpire.setVisibility(View.VISIBLE);
            isTip = true;
        }
        //故障设备
        int fault_device = padStatisticInfoBean.getFaultInstances().size();
        setStatisticCount(mTvDevFault, "设备故障", fault_device, R.color.basic_home_fault_text_color);
        mRlDevFault.setEnabled(fault_device > 0);
        if (isContainsList(dataStroage.getFaultInstances(), padStatisticInfoBean.getFaultInstances())) {
            mIvDevFault.setVisibility(View.GONE);
        } else {
            mIvDevFault.setVisibility(View.VISIBLE);
            isTip = true;
        }
        //新购设备
        int newDevice = padStatisticInfoBean.getNewInstances().size();
        setStatisticCount(mTvDevRenew, "新增设备", newDevice, R.color.basic_text_common_green);
        mRlDevRenew.setEnabled(newDevice > 0);
        if (isContainsList(dataStroage.getNewInstances(), padStatisticInfoBean.getNewInstances())) {
            mIvDevRenew.setVisibility(View.GONE);
            mHostActivity.ivNewPadTip.setVisibility(View.GONE);
        } else {
            mIvDevRenew.setVisibility(View.VISIBLE);
            mHostActivity.ivNewPadTip.setVisibility(View.VISIBLE);
            isTip = true;
        }
        //禁用设备
        int disable_device = getItemNum(padStatisticInfoBean, padStatisticInfoBean.getDisablePadList());
        setStatisticCount(mTvDevDisable, "禁用设备", disable_device, R.color.basic_text_common_black);
        mRlDevDisable.setEnabled(disable_device > 0);
        if (isContainsList(dataStroage.getDisablePadList(), padStatisticInfoBean.getDisablePadList())) {
            mIvDevDisable.setVisibility(View.GONE);
        } else {
            mIvDevDisable.setVisibility(View.VISIBLE);
            isTip = true;
        }
        //设备维护
        int maint_device = padStatisticInfoBean.getMaintInstances().size();
        setStatisticCount(mTvDevMaintain, "设备维护", maint_device, R.color.basic_text_common_black);
        mRlDevMaintain.setEnabled(maint_device > 0);
        if (isContainsList(dataStroage.getMaintInstances(), padStatisticInfoBean.getMaintInstances())) {
            mIvDevMaintain.setVisibility(View.GONE);
        } else {
            mIvDevMaintain.setVisibility(View.VISIBLE);
            isTip = true;
        }
        // isTip is true if any of the five category checks above found unseen IDs.
        mHostActivity.ivStatusTip.setVisibility(isTip ? View.VISIBLE : View.GONE);
    }

    /**
     * Records the chosen mode, lets the host size the grid for total items, and forwards the mode
     * with true to the pad fragment presenter. onClick and setData use it; resetAllPadMode does
     * not.
     */
    private void packetStatusMode(int statusMode, int total) {
        this.statusMode = statusMode;
        mHostActivity.checkAndSetPadGridRow(total);
        mHostActivity.getPadFragmentPresenter().callSetDeviceProperty(statusMode, true);
    }

    /**
     * Both getters delegate to the host, so polling always follows the group selected at the time
     * of each tick.
     */
    public GroupBean getSelectGroupBean() {
        return mHostActivity.getSelectGroupBean();
    }

    public long getGroupId() {
        return mHostActivity.getCurrentGroupId();
    }

    public int getPadStatusMode() {
        return statusMode;
    }

    /**
     * 统计数据 i=0全部设备，i=1到期设备，i=2故障设备，i=3禁用设备，i=4维护设备i=5新购设备
     */
    public int getCountByStatusMode() {
        if (padStatisticInfoBean != null) {
            switch (statusMode) {
                case 0://全部设备
                    return padStatisticInfoBean.getTotalInstances() == null ? 0 : padStatisticInfoBean.getTotalInstances().size();
                case 1://到期设备
                    return padStatisticInfoBean.getExpireInstances() == null ? 0 : padStatisticInfoBean.getExpireInstances().size();
                case 2://故障设备
                    return padStatisticInfoBean.getFaultInstances() == null ? 0 : padStatisticInfoBean.getFaultInstances().size();
                case 3://禁用设备
                    return padStatisticInfoBean.getDisablePadList() == null ? 0 : padStatisticInfoBean.getDisablePadList().size();
                case 4://维护设备
                    return padStatisticInfoBean.getMaintInstances() == null ? 0 : padStatisticInfoBean.getMaintInstances().size();
                case 5://新购设备
                    return padStatisticInfoBean.getNewInstances() == null ? 0 : padStatisticInfoBean.getNewInstances().size();
            }
        }
        return 0;
    }

    /**
     * Writes the label and the count in full-width parentheses, for example "到期设备（3）". A count of
     * 0 or less uses the gray colour; otherwise the given colour is used.
     */
    private void setStatisticCount(TextView tvDev, String devStr, int total, int bright) {
        tvDev.setText(String.format("%s（%s）", devStr, total));
        tvDev.setTextColor(ContextCompat.getColor(mHostActivity, total <= 0 ? R.color.basic_text_common_gray : bright));
    }

    /**
     * Shows the popup below tvPadStatus, 8 pixels down and aligned to start. It returns early when
     * the views are not built, when ivPadMore is null, or when the popup is already showing, so
     * repeated calls do not stack.
     */
    public void showDevAbnormalList() {
        if (mDevAbnormalView == null || mDevAbnormalPop == null || mHostActivity == null) {
            return;
        }
        if (mHostActivity.ivPadMore == null || mDevAbnormalPop.isShowing()) {
            return;
        }
        mDevAbnormalPop.showAsDropDown(mHostActivity.tvPadStatus, 0, 8, Gravity.START);
    }

    @Override
    public DeviceAbnormalModel getBizModel() {
        return new DeviceAbnormalModel();
    }

    /**
     * Each row switches the filter, retitles the host, hides that row's dot and marks its IDs
     * seen. Dismissal comes last, so the dismiss listener recomputes the tip after storage is
     * updated.
     */
    @Override
    public void onClick(View v) {
        //防止快速点击
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // Without statistics, the popup shows a toast and closes without changing the filter.
        if (padStatisticInfoBean == null) {
            ToastHelper.show("数据异常，请稍后再试");
            mDevAbnormalPop.dismiss();
            return;
        }
        //全部
        if (v.getId() == R.id.rl_dev_all) {
            packetStatusMode(0, padStatisticInfoBean.getTotalInstances() == null ? 0 : padStatisticInfoBean.getTotalInstances().size());
            mHostActivity.tvPadStatus.setText("全部设备");
        } else if (v.getId() == R.id.rl_dev_expire) {//到期
            int total = padStatisticInfoBean.getExpireInstances() == null ? 0 : padStatisticInfoBean.getExpireInstances().size();
            mIvDevExpire.setVisibility(View.GONE);
            packetStatusMode(1, total);
            mHostActivity.tvPadStatus.setText("到期设备");
            readExpire(padStatisticInfoBean);
        } else if (v.getId() == R.id.rl_dev_fault) {//故障
            int total = padStatisticInfoBean.getFaultInstances() == null ? 0 : padStatisticInfoBean.getFaultInstances().size();
            mIvDevFault.setVisibility(View.GONE);
            packetStatusMode(2, total);
            mHostActivity.tvPadStatus.setText("设备故障");
            readFault(padStatisticInfoBean);
        } else if (v.getId() == R.id.rl_dev_renew) {//新购
            int total = padStatisticInfoBean.getNewInstances() == null ? 0 : padStatisticInfoBean.getNewInstances().size();
            mIvDevRenew.setVisibility(View.GONE);
            mHostActivity.ivNewPadTip.setVisibility(View.GONE);
            packetStatusMode(5, total);
            mHostActivity.tvPadStatus.setText("新购设备");
            readRenew(padStatisticInfoBean);
        } else if (v.getId() == R.id.rl_dev_disable) {//禁用
            int total = padStatisticInfoBean.getDisablePadList() == null ? 0 : padStatisticInfoBean.getDisablePadList().size();
            mIvDevDisable.setVisibility(View.GONE);
            packetStatusMode(3, total);
            mHostActivity.tvPadStatus.setText("禁用设备");
            readDisableire(padStatisticInfoBean);
        } else if (v.getId() == R.id.rl_dev_maintain) {//设备维护
            int total = padStatisticInfoBean.getMaintInstances() == null ? 0 : padStatisticInfoBean.getMaintInstances().size();
            mIvDevMaintain.setVisibility(View.GONE);
            packetStatusMode(4, total);
            mHostActivity.tvPadStatus.setText("设备维护");
            readMaint(padStatisticInfoBean);
        }
        // Dismissing fires the listener set in initView, which refreshes the host's status tip.
        mDevAbnormalPop.dismiss();
    }

}
