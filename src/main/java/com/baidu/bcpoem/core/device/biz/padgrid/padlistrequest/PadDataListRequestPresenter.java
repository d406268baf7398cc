/*
 * Presenter for the pad grid fragment that loads the user's device list page by page and rebuilds
 * a flat pad list from all cached pages. requestPadDataList clears the state and reloads the
 * paging helper, which calls onLoadPage; the model fetches that page and answers through
 * getDeviceListSuccess, getDeviceListFail or getDeviceListLoginOut, which pass the result back to
 * the helper. onRefreshData runs on a pool thread: it merges every cached page into mPadData and a
 * combined DeviceBean, publishes that bean globally and in shared preferences, then posts
 * MSG_REQUEST_PAD_DATA_LIST_DONE so the fragment is told from the handler. mPadData is read and
 * written while holding this presenter's lock, because the rebuild runs off the handler thread.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.padlistrequest;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.bean.VideoBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.helper.XRefreshLoadHelper;
import com.baidu.bcpoem.core.device.global.DeviceGlobalDataHolder;
import com.baidu.bcpoem.core.device.helper.PostAdListUtil;
import com.baidu.bcpoem.core.device.helper.SoJsonHelper;
import com.baidu.bcpoem.core.device.view.impl.PadGridListFragment;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class PadDataListRequestPresenter extends BaseFragBizPresenter<PadGridListFragment, PadDataListRequestModel>
        implements BaseOuterHandler.IMsgCallback, XRefreshLoadHelper.XRefreshLoadListener<DeviceBean>, DeviceListRequestCallback {

    public static final String TAG = "PadDataListRequestPresenter";

    /**
     * Message code posted by onPagerDataUpdated and consumed in handleMessage.
     */
    public static final int MSG_REQUEST_PAD_DATA_LIST_DONE = 0x04;

    /**
     * Dispatches to handleMessage; onDestroy clears and nulls it, so onPagerDataUpdated reads it
     * into a local first.
     */
    public BaseOuterHandler<PadDataListRequestPresenter> mHandler = new BaseOuterHandler<>(this);

    /**
     * Passed unchanged to the model on every page request.
     */
    public int padProperty;
    /**
     * May be null; passed unchanged to the model with each page request.
     */
    public GroupBean groupBean;

    /**
     * Last bean from onLoadSuccess or onLoadNextSuccess; the interval and count getters read it
     * and fall back to 0 while it is null.
     */
    public DeviceBean mDeviceBean;

    /**
     * Last raw page stored by saveUserPadData on each successful request; changeMenuItem filters
     * its pad list.
     */
    public DeviceBean deviceBean;
    /**
     * Pads from all cached pages in page order, each stamped with its page number; rebuilt by
     * handlerAllPadData, cleared by requestPadDataList and patched by updatePadData.
     */
    public ArrayList<PadBean> mPadData = new ArrayList<>();
    /**
     * Holds the result of changeMenuItem; the same list is cleared and refilled on each call.
     */
    public List<PadBean> mMenuPadData = new ArrayList<>();

    public long timeStamp;//列表刷新时间戳

    public long sysTime;

    public long getSysTime() {
        return sysTime;
    }

    public void setSystemTime(long sysTime) {
        this.sysTime = sysTime;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Once filled with the current time, the value stays fixed until setTimeStamp or onLoadSuccess
     * overwrites it.
     */
    public long getTimeStamp() {
        // 尚未获取到时间戳时使用当前时间
        if (timeStamp == 0L) {
            timeStamp = System.currentTimeMillis();
        }
        return timeStamp;
    }

    /**
     * Set true when a reload starts and false when any of the three model result methods runs.
     */
    public boolean isLoading = false;
    /**
     * Paging helper that keeps each page's DeviceBean by page number and calls this presenter back
     * through the listener methods below.
     */
    public XRefreshLoadHelper<DeviceBean> mXRefreshLoadHelper = new XRefreshLoadHelper<>(40, this);

    @Override
    public void onCreateView(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
        super.onCreateView(inflater, rootView, savedInstanceState);
    }

    @Override
    public void handleMessage(Message msg) {
        // A message can arrive after the fragment is gone, so it is dropped instead of touching a
        // dead view.
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        switch (msg.what) {
            case MSG_REQUEST_PAD_DATA_LIST_DONE:
                Rlog.d("PadDataListRequestPresenter","handleMessage MSG_REQUEST_PAD_DATA_LIST_DONE");
                mHostFragment.onRequestPadListDone();
                break;
            default:
                break;
        }
    }

    @Override
    public PadDataListRequestModel getBizModel() {
        return new PadDataListRequestModel();
    }

    @Override
    public void onLoadSuccess(DeviceBean mDeviceBean) {
        mHostFragment.endLoad();
        this.mDeviceBean = mDeviceBean;
        if (mDeviceBean == null||mDeviceBean.getPadList()==null||mDeviceBean.getPadList().size()==0) {
            mHostFragment.switchPadListOrNoGroupPadLayout(false);
            return;
        }else {
            mHostFragment.switchPadListOrNoGroupPadLayout(true);
            mHostFragment.checkAndSetPadGrid(mDeviceBean.getPadList().size());
        }
        timeStamp = mDeviceBean.getTimeStamp();
        setAutoPlay(mDeviceBean);
    }

    @Override
    public void onLoadNextSuccess(DeviceBean bean) {
        if (bean == null) {
            return;
        }
        this.mDeviceBean = bean;
        mHostFragment.setLoadMoreStatus(1002);
    }

    @Override
    public void onLoadNextFinal() {
        mHostFragment.setLoadMoreStatus(1003);
    }

    @Override
    public void onLoadPage(int pageNum) {
        if (groupBean != null) {
            groupBean.getGroupId();
        }
        mHostFragment.setLoadMoreStatus(1001);
        mModel.getDeviceList(groupBean, padProperty, pageNum);
    }

    /**
     * pad列表自动播放处理
     *
     * @param deviceBean
     * @return:void
     */
    private void setAutoPlay(DeviceBean deviceBean) {
        List<PadBean> padList = deviceBean.getPadList();
        if (padList != null && padList.size() == 0) {
        }
    }

    @Override
    public void onLoadFinal() {
    }

    @Override
    public boolean isHaveNextPage(DeviceBean data, int rows) {
        return data != null && data.getPadList() != null && rows == data.getPadList().size();
    }

    /**
     * 展示指定index项之前一项，实际加载的时候需要加载多少，当加载下一页
     *
     * @param position
     * @return:void
     */
    public void beforeShowPadLastItem(int position) {
        if (mXRefreshLoadHelper == null) {
            return;
        }
        if (!mXRefreshLoadHelper.isHaveNextPage()) {
            return;
        }
        int pageNum = mXRefreshLoadHelper.getPageNum();
        int loadPageSize = mXRefreshLoadHelper.getLoadPageSize();
        Rlog.d(TAG, "pageNum " + pageNum + "  position" + position);
        if (position / loadPageSize + (position % loadPageSize == 0 ? 0 : 1) == pageNum) {
            mXRefreshLoadHelper.onPreLoadNextPage();
        }
    }

    @Override
    public void onNotHaveNextPage() {
        mHostFragment.setLoadMoreStatus(1004);
    }

    /**
     * Returns the live list itself, so callers share it with the pool-thread rebuild in
     * handlerAllPadData.
     */
    public List<PadBean> getPadData() {
        return mPadData;
    }

    /**
     * Builds a fresh DeviceBean that carries only pads plus the merged control and video lists, so
     * other fields such as the time stamp are not carried over. SparseArray keyAt walks keys in
     * ascending order, so pads end up sorted by page.
     */
    private synchronized void handlerAllPadData(SparseArray<DeviceBean> allData) {
        if (mPadData == null) {
            return;
        }
        mPadData.clear();
        DeviceBean mDeviceBean = new DeviceBean();
        for (int i = 0; i < allData.size(); i++) {
            int pageNum = allData.keyAt(i);
            DeviceBean data = allData.get(pageNum, null);
            if (data != null && data.getPadList() != null) {
                for (int j = 0; j < data.getPadList().size(); j++) {
                    //把页码保存到mPadData里面，以便后面更新操作单个pad对象时找到对应页码的列表更新
                    data.getPadList().get(j).setPageNum(pageNum);
                }

                mPadData.addAll(data.getPadList());
                // Merges this page's control and video lists into the accumulating bean.
                mDeviceBean = updateDevice(mDeviceBean, data);
            }
        }

        // The combined bean gets its own copy, so later edits to mPadData by updatePadData do not
        // change the published bean.
        ArrayList<PadBean> padListAll = new ArrayList<>();
        padListAll.addAll(mPadData);
        mDeviceBean.setPadList(padListAll);

        // The string for shared preferences is written before the bean is published to the global
        // holder.
        newPlayerUpdatePadList(mDeviceBean);
        DeviceGlobalDataHolder.instance().setDeviceBean(mDeviceBean);
    }

    /**
     * Converts the merged bean with SoJsonHelper and stores it under padList_for_SO when a context
     * exists; any exception is printed and swallowed so the refresh still completes.
     */
    private void newPlayerUpdatePadList(DeviceBean deviceBean) {
        try {
            String str = String.valueOf(SoJsonHelper.onRegroup(deviceBean));
            if (mContext != null && !TextUtils.isEmpty(str)) {
                SPUtils.put(mContext, "padList_for_SO", str);
            }
            Rlog.d("padList","onSuccessJson  to player :" + str);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * Merges next's control and video lists into prev in place and returns prev. Entries whose
     * code already exists in prev are dropped from next and the rest are appended: prev controls
     * [A,B] plus next [B,C] become [A,B,C], keeping prev's B. A null list in next leaves prev's
     * list untouched.
     */
    private DeviceBean updateDevice(DeviceBean prev, DeviceBean next) {
        if (next == null) {
            return prev;
        }
        DeviceBean newestPrev = prev;
        // 控制列表
        if (next.getControlList() != null) {
            // Copied so removing matched entries does not change next's own list.
            ArrayList<ControlBean> nextControlList = new ArrayList<>(next.getControlList());
            List<ControlBean> newestPrevControlList = newestPrev.getControlList();
            // With no prior list, the loop below finds nothing and all of next's entries are
            // appended.
            if (newestPrevControlList == null) {
                newestPrevControlList = new ArrayList<>();
            }
            for (ControlBean prevControlBean : newestPrevControlList) {
                ControlBean targetNextControlBean = null;
                for (ControlBean nextControlBean : nextControlList) {
                    if (TextUtils.equals(prevControlBean.getControlCode(), nextControlBean.getControlCode())) {
                        targetNextControlBean = nextControlBean;
                        break;
                    }
                }
                if (targetNextControlBean != null) {
                    try {
                        nextControlList.remove(targetNextControlBean);
                    } catch (Exception e) {
                        SystemPrintUtil.out(e.getMessage());
                    }
                }
            }
            newestPrevControlList.addAll(nextControlList);
            newestPrev.setControlList(newestPrevControlList);
        }
        // 视频列表
        if (next.getVideoList() != null) {
            ArrayList<VideoBean> nextVideoList = new ArrayList<>(next.getVideoList());
            List<VideoBean> newestPrevVideoList = newestPrev.getVideoList();
            if (newestPrevVideoList == null) {
                newestPrevVideoList = new ArrayList<>();
            }
            for (VideoBean prevVideoBean : newestPrevVideoList) {
                VideoBean targetNextVideoBean = null;
                for (VideoBean nextVideoBean : nextVideoList) {
                    if (TextUtils.equals(prevVideoBean.getVideoCode(), nextVideoBean.getVideoCode())) {
                        targetNextVideoBean = nextVideoBean;
                        // Only videos take data from the matching new entry; a matched control
                        // keeps the old object unchanged.
                        prevVideoBean.setVideoInfoList(nextVideoBean.getVideoInfoList());
                        break;
                    }
                }
                if (targetNextVideoBean != null) {
                    try {
                        nextVideoList.remove(targetNextVideoBean);
                    } catch (Exception e) {
                        SystemPrintUtil.out(e.getMessage());
                    }
                }
            }
            newestPrevVideoList.addAll(nextVideoList);
            newestPrev.setVideoList(newestPrevVideoList);
        }
        return newestPrev;
    }

    @Override
    public void onRefreshData(SparseArray<DeviceBean> allData) {
        RFThreadPool.runInPool(()->{
            if (allData == null) {
                return;
            }
            if (isHostSurvival()) {
                handlerAllPadData(allData);
                onPagerDataUpdated();
            }
        });
    }

    private void onPagerDataUpdated() {
        BaseOuterHandler<PadDataListRequestPresenter> handler = mHandler;
        if (handler == null) return;
        Message msg = handler.obtainMessage();
        msg.what = MSG_REQUEST_PAD_DATA_LIST_DONE;
        Rlog.d("main_tab","onPagerDataUpdated");
        handler.sendMessage(msg);
    }

    /**
     * 更新pad列表上单个pad的数据，参数是新数据和在列表中的position
     *
     * @param newDataBean
     * @param padListPosition
     * @return
     **/
    public synchronized void updatePadData(PadBean newDataBean, int padListPosition) {
        if (newDataBean == null || padListPosition >= mPadData.size()) {
            return;
        }
        PadBean oriDataBean = mPadData.get(padListPosition);
        //userPadId不相同直接返回
        if (!TextUtils.equals(newDataBean.getUserPadId(), oriDataBean.getUserPadId())) {
            return;
        }
        // The incoming bean has no page number, so the old one is carried over.
        newDataBean.setPageNum(oriDataBean.getPageNum());
        //更新mPadData
        mPadData.set(padListPosition, newDataBean);
        //更新缓存
        int pageNum = oriDataBean.getPageNum();
        SparseArray<DeviceBean> allData = mXRefreshLoadHelper.getAllPageData();
        if (allData == null) {
            return;
        }
        DeviceBean data = allData.get(pageNum, null);
        if (data == null || data.getPadList() == null) {
            return;
        }
        int indexInPage = -1;//该pad列表在缓存中的index
        for (int i = 0; i < data.getPadList().size(); i++) {
            if (oriDataBean.getInstanceCode().equals(data.getPadList().get(i).getInstanceCode())) {
                indexInPage = i;
                break;
            }
        }
        if (-1 != indexInPage) {//如果该pad列表在缓存中找到要更新的项则进行更新
            data.getPadList().set(indexInPage, newDataBean);
            allData.put(pageNum, data);
        }
    }

    public void setGroupBean(GroupBean groupBean) {
        Rlog.d("DeviceGroupPresenter","PadDataListRequestPresenter setGroupBean:"+groupBean.getGroupId());
        this.groupBean = groupBean;
    }

    public GroupBean getGroupBean() {
        return groupBean;
    }

    public void setPadProperty(int property) {
        this.padProperty = property;
    }

    /**
     * The flat list and the adapter are cleared before the survival and login checks, so even an
     * aborted request leaves the grid empty. The host's loader starts only when isShowLoading is
     * false.
     */
    public void requestPadDataList(boolean isShowLoading) {
        //清除PadData数据缓存
        synchronized (this) {
            mPadData.clear();
        }
        mHostFragment.clearAdapterData();
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        if (DataManager.instance().getSpFetcher().isUserNotLogin()){
            return;
        }
        isLoading = true;
        if (!isShowLoading) {
            mHostFragment.startLoad();
        }
        mHostFragment.switchPadListOrNoGroupPadLayout(true);
        mXRefreshLoadHelper.onReload();
        getUserPadGradeCount();
    }

    public void loadNextPage() {
        if (mXRefreshLoadHelper != null && mXRefreshLoadHelper.isHaveNextPage()) {
            mXRefreshLoadHelper.onLoadNextPage();
        }
    }

    /**
     * Stores user flags from the page, then hands the page to the helper under its page number.
     */
    public void getDeviceListSuccess(int pageNum, DeviceBean data) {
        Rlog.d(TAG,"getDeviceListSuccess");
        isLoading = false;
        saveUserPadData(data);
        if (mXRefreshLoadHelper != null) {
            mXRefreshLoadHelper.putLoadData(pageNum, data);
        }
    }

    public void getDeviceListFail(int pageNum, String message) {
        isLoading = false;
        // Page 1 means a full reload, so the error is shown on screen and as a toast; later pages
        // only end paging through loadDataFinal.
        if (1 == pageNum) { // 重载
            mHostFragment.endLoad();
            mHostFragment.showLoadFault(message);
            ToastHelper.show(message);
        }
        Rlog.d("loadingUtils", "failureLoad1");
        if (mXRefreshLoadHelper != null) {
            mXRefreshLoadHelper.loadDataFinal(pageNum);
        }
    }

    public void getDeviceListLoginOut(int pageNum, String message) {
        isLoading = false;
        // Only a failed first page shows the toast, sets the login flag and calls loginOut, and
        // only when the fragment still has an activity.
        if (1 == pageNum) { // 重载
            mHostFragment.endLoad();
            Rlog.d("loadingUtils", "failureLoad2");
            Rlog.e("RPullDownView", "getDeviceListLoginOut  setDeviceNotRefreshing(true);");
            if (mHostFragment.getActivity() != null) {
                ToastHelper.show(message);
                DeviceGlobalDataHolder.instance().setPadFragmentLogin(true);
                GlobalJumpUtil.loginOut(mHostFragment.getActivity());
            }
        }
        if (mXRefreshLoadHelper != null) {
            mXRefreshLoadHelper.loadDataFinal(pageNum);
        }
    }

    /**
     * Filters the last received page by menu position: 0 keeps all pads, 1 expireStatus 1, 2
     * validStatus 0, 4 maintainStatus 1, 5 newStatus 1. Any other position, such as 3, leaves the
     * list empty. The result is put into the helper as page 1, backed by mMenuPadData itself,
     * which the next call clears.
     */
    public void changeMenuItem(int position) {
        if (deviceBean == null || deviceBean.getPadList() == null) return;
        List<PadBean> padList = deviceBean.getPadList();
        if (mMenuPadData == null) {
            mMenuPadData = new ArrayList<>();
        } else {
            mMenuPadData.clear();
        }
        switch (position) {
            case 0: //全部
                for (PadBean pad : padList) {
                    mMenuPadData.add(pad);
                }
                break;
            case 1:
                for (PadBean pad : padList) {
                    if (pad.getExpireStatus() == 1) {
                        mMenuPadData.add(pad);
                    }
                }
                break;
            case 2:
                for (PadBean pad : padList) {
                    if (pad.getValidStatus() == 0) {
                        mMenuPadData.add(pad);
                    }
                }
                break;
            case 4:
                for (PadBean pad : padList) {
                    if (pad.getMaintainStatus() == 1) {
                        mMenuPadData.add(pad);
                    }
                }
                break;
            case 5:
                for (PadBean pad : padList) {
                    if (pad.getNewStatus() == 1) {
                        mMenuPadData.add(pad);
                    }
                }
                break;
        }
        if (mXRefreshLoadHelper != null) {
            DeviceBean newDeviceBean = new DeviceBean();
            newDeviceBean.setPadList(mMenuPadData);
            mXRefreshLoadHelper.putLoadData(1, newDeviceBean);
        }
    }

    public long getBindInterval() {
        if (mDeviceBean == null) return 0;
        return mDeviceBean.getBindInterval();
    }

    public long getRemindInterval() {
        if (mDeviceBean == null) return 0;
        return mDeviceBean.getRemindInterval();
    }

    public long getRemainingTime() {
        if (mDeviceBean == null) return 0;
        return mDeviceBean.getRemainingTime();
    }

    public int getRemindCount() {
        if (mDeviceBean == null) return 0;
        return mDeviceBean.getRemindCount();
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * data must be non-null because it is read directly. The firstResume key joins the stored
     * userId (default 0) with a fixed suffix and is reset to false on each successful page.
     */
    private void saveUserPadData(DeviceBean data) {
        int isApplyTag = data.getIsApplyTaste();
        CCSPUtil.put(mContext, "is_apply",isApplyTag);
        Rlog.d(TAG,"isApplyTag:" + isApplyTag + ", padExpireTime:" + data.getPadExpireTime());
        PostAdListUtil.isUserGradesUpdated = true;
        deviceBean = data;
        String userKey = CCSPUtil.get(mContext, "userId", 0L) + "firstResume";
        CCSPUtil.put(mContext, userKey, false);
    }

    public DeviceBean getmDeviceBean() {
        return mDeviceBean;
    }

    public void getUserPadGradeCount() {
        // 号码等级
        if (mModel!=null)
            mModel.getUserPadGradeCount();
    }

    @Override
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }
}
