/*
 * Loads the pad list of the selected group page by page for PadListFragment, keeps each page's
 * DeviceBean in the XRefreshLoadHelper cache and a flattened PadBean list in mPadData, and tells
 * the fragment when that list changes. A reload starts in requestPadDataList, and the helper's
 * onLoadPage callback sends each page request to the model. The model answers through
 * getDeviceListSuccess, getDeviceListFail or getDeviceListLoginOut, which report the page to the
 * helper by number. The page map that arrives in onRefreshData is merged on a pool thread into
 * mPadData and into a combined DeviceBean for DeviceGlobalDataHolder and the player's stored JSON.
 * The fragment is then told through mHandler and handleMessage. updatePadData and removePadData
 * keep the flat list and the page cache in step, using the page number stamped on each pad during
 * the merge.
 */
package com.baidu.bcpoem.core.device.biz.padlist.padlistdatarequest;

import com.baidu.bcpoem.core.device.biz.padgrid.padlistrequest.DeviceListRequestCallback;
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
import com.baidu.bcpoem.core.device.view.impl.PadListFragment;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class PadListDataRequestPresenter extends BaseFragBizPresenter<PadListFragment, PadListDataRequestModel>
        implements BaseOuterHandler.IMsgCallback, XRefreshLoadHelper.XRefreshLoadListener<DeviceBean>, DeviceListRequestCallback {
    public static final String TAG = "PadListDataRequestPresenter";

    /**
     * The only message handleMessage acts on; onPagerDataUpdated sends it after each merge, and
     * any other what value is ignored.
     */
    public static final int MSG_REQUEST_PAD_DATA_LIST_DONE = 4;

    /**
     * onDestroy clears its pending messages and sets it to null; onPagerDataUpdated checks for
     * null, so a merge that finishes on the pool thread after destruction posts nothing.
     */
    public BaseOuterHandler<PadListDataRequestPresenter> mHandler = new BaseOuterHandler<>(this);

    /**
     * Set by saveUserPadData on every successful response, so it holds only the most recently
     * loaded page; changeMenuItem filters its pad list.
     */
    public DeviceBean deviceBean;

    /**
     * 分页的结果缓存
     */
    public ArrayList<PadBean> mPadData = new ArrayList<>();

    /**
     * The same list object is handed to the helper as page 1's pad list, so the next
     * changeMenuItem call clears and refills that page in place.
     */
    public List<PadBean> mMenuPadData = new ArrayList<>();

    /**
     * mPadData的时间戳
     */
    public long timeStamp;

    /**
     * 当前分组
     */
    public GroupBean groupBean;

    /**
     * Sent unchanged, with the group and page number, in every device list request made by
     * onLoadPage.
     */
    public int padProperty;

    /**
     * Set true when requestPadDataList starts a reload and set false by any of the three model
     * result methods.
     */
    public boolean isLoading = false;

    /**
     * Created with 40 and this presenter as listener; its page cache is read by updatePadData,
     * removePadData and the merge.
     */
    public XRefreshLoadHelper<DeviceBean> mXRefreshLoadHelper = new XRefreshLoadHelper<>(40, this);

    /**
     * 包月套餐有效剩余时间
     */
    public long mRemainingTime = 0;

    public PadListDataRequestPresenter() {

    }

    @Override
    public boolean isHaveNextPage(DeviceBean resultBean, int loadCount) {
        // A page counts as full when its pad count equals loadCount, and only a full page allows
        // another; e.g. if loadCount is 40, a page of 40 pads keeps paging open, while 37 pads or
        // a null list ends it.
        return resultBean != null && resultBean.getPadList() != null && loadCount == resultBean.getPadList().size();
    }

    /**
     * 获取下一页数据
     */
    public void loadNextPage() {
        if (mXRefreshLoadHelper != null && mXRefreshLoadHelper.isHaveNextPage()) {
            mXRefreshLoadHelper.onLoadNextPage();
        }
    }

    //////////////getter//////////////

    public long getTimeStamp() {
        // Falls back to the device clock when read before any time stamp was stored; a value of 0
        // counts as unset, and onLoadSuccess and setTimeStamp overwrite it.
        if (timeStamp == 0) {
            timeStamp = System.currentTimeMillis();
        }
        return timeStamp;
    }

    public List<PadBean> getPadData() {
        return mPadData;
    }
//////////////Lifecycle//////////////

    @Override
    public void onCreateView(LayoutInflater inflater, View contentView, Bundle savedInstanceState) {
        super.onCreateView(inflater, contentView, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Pending messages are dropped before the handler is released, so no list-done message
        // reaches a fragment being torn down.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public PadListDataRequestModel getBizModel() {
        return new PadListDataRequestModel();
    }

    //////////////IMsgCallback//////////////

    @Override
    public void handleMessage(Message msg) {
        // The message arrives after the merge that sent it, so the fragment may be gone by then;
        // in that case it is dropped.
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        switch (msg.what) {
            case MSG_REQUEST_PAD_DATA_LIST_DONE://当request结束后,handler通知这个消息
                Rlog.d(TAG, "handleMessage MSG_REQUEST_PAD_DATA_LIST_DONE");
                mHostFragment.onRequestPadListDone();
                break;
            default:
                break;
        }
    }

//////////////public methods //////////////

    public void updatePadData(PadBean updatePad, int index) {
        // Accepted only for the same userPadId; the update inherits the original's page number so
        // later edits still find its page, and the cached page entry is matched by instanceCode.
        // E.g. index 45 holding a pad from page 2 replaces that pad inside page 2's cached list
        // too. A null update or an index at or past the list size changes nothing.
        if (updatePad != null && index < mPadData.size()) {
            PadBean originalPad = mPadData.get(index);//保存原始数据

            if (!TextUtils.equals(updatePad.getUserPadId(), originalPad.getUserPadId())) {//修改的实例和原来的不一致
                return;
            }
            updatePad.setPageNum(originalPad.getPageNum());//复制页码信息
            mPadData.set(index, updatePad);//更新缓存
            int pageNum = originalPad.getPageNum();//原始页码
            SparseArray<DeviceBean> cacheArray = mXRefreshLoadHelper.getAllPageData();//获取缓存数据
            DeviceBean oldDeviceBean;
            if (cacheArray != null && (oldDeviceBean = cacheArray.get(pageNum, null)) != null && oldDeviceBean.getPadList() != null) {
                int padIndex = -1;

                for (int i = 0; i < oldDeviceBean.getPadList().size(); i++) {

                    if (originalPad.getInstanceCode().equals(oldDeviceBean.getPadList().get(i).getInstanceCode())) {
                        padIndex = i;
                        break;
                    }

                }
                // If no cached entry matches the instanceCode, only mPadData changes.
                if (-1 != padIndex) {
                    oldDeviceBean.getPadList().set(padIndex, updatePad);
                    cacheArray.put(pageNum, oldDeviceBean);
                }


            }

        }
    }

    /**
     * 从缓存中删除一个pad的数据信息
     *
     * @param index 当前缓存数据结果中的位置
     */
    public void removePadData(int index) {
        // Removes from the flat list first, then uses the removed pad's stamped page number to
        // drop the entry with the same instanceCode from that page's cached DeviceBean, so the
        // cache no longer holds it either.
        if (index >= mPadData.size()) {
            return;
        }
        PadBean removePad = mPadData.remove(index);//从单页中删除
        if (removePad == null) {
            return;
        }
        int pageNum = removePad.getPageNum();//原始页码
        SparseArray<DeviceBean> cacheArray = mXRefreshLoadHelper.getAllPageData();//获取缓存数据
        DeviceBean oldDeviceBean;
        if (cacheArray != null && (oldDeviceBean = cacheArray.get(pageNum, null)) != null && oldDeviceBean.getPadList() != null) {
            int padIndex = -1;
            for (int i = 0; i < oldDeviceBean.getPadList().size(); i++) {
                if (removePad.getInstanceCode().equals(oldDeviceBean.getPadList().get(i).getInstanceCode())) {
                    padIndex = i;
                    break;
                }
            }
            if (-1 != padIndex) {
                oldDeviceBean.getPadList().remove(padIndex);
                cacheArray.put(pageNum, oldDeviceBean);
            }
        }
    }

    /**
     * 获取正常分页列表数据
     */
    public void requestPadDataList(boolean isIgnoreLoadingView) {
        // The adapter is cleared before the survival and login checks, so the shown list is
        // emptied even when no reload follows.
        mHostFragment.clearAdapterData();
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)
                || DataManager.instance().getSpFetcher().isUserNotLogin()) {
            return;
        }
        isLoading = true;
        if (!isIgnoreLoadingView) {
            mHostFragment.startLoad();
        }
        mHostFragment.switchPadListOrNoGroupPadLayout(true);
        mXRefreshLoadHelper.onReload();

        // The grade count request is issued with every reload, not only the first.
        getUserPadGradeCount();
    }

    /**
     * @return 获取分组信息
     */
    public GroupBean getGroupBean() {
        return groupBean;
    }

    /**
     * 设置分组信息
     *
     * @param groupBean 分组信息
     */
    public void setGroupBean(GroupBean groupBean) {
        // The group id is logged before the group is stored, so groupBean must not be null; the
        // new group is used from the next onLoadPage.
        Rlog.d("DeviceGroupPresenter", "PadDataListRequestPresenter setGroupBean:" + groupBean.getGroupId());
        this.groupBean = groupBean;
    }

    public void setPadProperty(int padProperty) {
        this.padProperty = padProperty;
    }

    public void setSystemTime(long time) {
        // Only the fragment gets this time; the presenter's own timeStamp is left as it is, unlike
        // setTimeStamp.
        mHostFragment.setTimeStamp(time);
    }

    /**
     * 设置当前系统时间戳,与getTimeStamp对应
     *
     * @param timeStamp 时间戳
     */
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    @Override
    public void onLoadFinal() {
    }

    @Override
    public void onLoadPage(int pageNum) {
        // Without a group no request is sent; otherwise the fragment's load-more status is set
        // before the model is asked for this page.
        if (groupBean != null) {
            mHostFragment.setLoadMoreStatus(1001);
            mModel.getDeviceList(groupBean, padProperty, pageNum);
        }
    }

    @Override
    public void onLoadNextSuccess(DeviceBean t) {
        // Later pages only refresh the remaining monthly time here.
        if (t == null) {
            return;
        }
        mRemainingTime = t.getRemainingTime();
    }

    @Override
    public void onLoadSuccess(DeviceBean resultBean) {
        if (!LifeCycleChecker.isFragmentSurvival(mHostFragment)) {
            return;
        }
        mHostFragment.endLoad();
        // A null result, null list or empty list shows the no-pads layout; only a non-empty result
        // updates remaining time, grid size from its pad count and the stored time stamp.
        if (resultBean == null || resultBean.getPadList() == null || resultBean.getPadList().size() == 0) {
            mHostFragment.switchPadListOrNoGroupPadLayout(false);
        } else {
            mHostFragment.switchPadListOrNoGroupPadLayout(true);
            mRemainingTime = resultBean.getRemainingTime();
            mHostFragment.checkAndSetPadGrid(resultBean.getPadList().size());
            timeStamp = resultBean.getTimeStamp();

        }
    }

    @Override
    public void onNotHaveNextPage() {
        mHostFragment.setLoadMoreStatus(1004);
    }

    @Override
    public void onLoadNextFinal() {
        mHostFragment.setLoadMoreStatus(1003);
    }

    public void getDeviceListLoginOut(int loadPageNum, String tips) {
        isLoading = false;
        // On page 1, the loading view is stopped, and the tip is toasted only while the fragment
        // has an activity; every page, first or later, is then reported to the helper as finished.
        if (loadPageNum == 1) {
            mHostFragment.endLoad();
            Rlog.e("RPullDownView", "getDeviceListLoginOut  setDeviceNotRefreshing(true);");
            if (mHostFragment.getActivity() != null) {
                ToastHelper.show(tips);
            }
        }
        if (mXRefreshLoadHelper != null) {
            mXRefreshLoadHelper.loadDataFinal(loadPageNum);
        }
    }

    public void getDeviceListFail(int loadPageNum, String tips) {
        isLoading = false;
        // Unlike the sign-out path, a failed page 1 also shows the fault view and toasts without
        // checking for an activity.
        if (loadPageNum == 1) {
            mHostFragment.endLoad();
            mHostFragment.showLoadFault(tips);
            ToastHelper.show(tips);
        }
        if (mXRefreshLoadHelper != null) {
            mXRefreshLoadHelper.loadDataFinal(loadPageNum);
        }
        Rlog.d("loadingUtils", "failureLoad1");
    }

    public void getDeviceListSuccess(int loadPageNum, DeviceBean deviceBean) {
        Rlog.d(TAG, "getDeviceListSuccess");
        isLoading = false;
        // The response must not be null, since saveUserPadData reads it before the helper receives
        // it under its page number.
        saveUserPadData(deviceBean);
        if (mXRefreshLoadHelper != null) {
            mXRefreshLoadHelper.putLoadData(loadPageNum, deviceBean);
        }
    }

    public void changeMenuItem(int tabId) {
        // Filters the last stored response by tab and gives the result to the helper as page 1.
        // Tab 0 keeps every pad, tabs 1, 5 and 4 keep pads whose expire, new or maintain status is
        // 1, and tab 2 keeps pads whose valid status is 0; any other tab id leaves page 1 empty.
        if (deviceBean == null || deviceBean.getPadList() == null) {
            return;
        }
        List<PadBean> padBeans = deviceBean.getPadList();
        if (mMenuPadData == null) {
            mMenuPadData = new ArrayList<>();
        } else {
            mMenuPadData.clear();
        }

        switch (tabId) {
            case 1://过期
                for (PadBean padBean : padBeans) {
                    if (padBean.getExpireStatus() == 1) {
                        mMenuPadData.add(padBean);
                    }
                }
                break;
            case 5://最新
                for (PadBean padBean : padBeans) {
                    if (padBean.getNewStatus() == 1) {
                        mMenuPadData.add(padBean);
                    }
                }
                break;
            case 4://维护
                for (PadBean padBean : padBeans) {
                    if (padBean.getMaintainStatus() == 1) {
                        mMenuPadData.add(padBean);
                    }
                }
                break;
            case 0://所有
                for (PadBean padBean : padBeans) {
                    mMenuPadData.add(padBean);
                }
                break;
            case 2://无效
                for (PadBean padBean : padBeans) {
                    if (padBean.getValidStatus() == 0) {
                        mMenuPadData.add(padBean);
                    }
                }
                break;
        }

        if (mXRefreshLoadHelper != null) {
            // This local shadows the field, so the stored response stays whole and can be filtered
            // again for another tab.
            DeviceBean deviceBean = new DeviceBean();
            deviceBean.setPadList(mMenuPadData);
            mXRefreshLoadHelper.putLoadData(1, deviceBean);
        }

    }

    /**
     * @return 是否在加载中
     */
    public boolean isLoading() {
        return isLoading;
    }

    /**
     * 获取用户申请云机数量
     */
    public void getUserPadGradeCount() {
        if (mModel != null) {
            mModel.getPadGradeCount();
        }
    }

    /**
     * 包月套餐有效剩余时间
     */
    public long getRemainingTime() {
        return mRemainingTime;
    }

    /**
     * 合并分页所有数据
     * @param sparseArray key：pageNum  value:pageData 无序
     */
    private synchronized void handlerAllPadData(SparseArray<DeviceBean> sparseArray) {
        // SparseArray.keyAt walks keys in ascending order, so pages join as 1, 2, 3 and mPadData
        // follows page order; e.g. two full pages of 40 put page 2's first pad at index 40. Each
        // pad is stamped with its page here, which updatePadData and removePadData rely on. The
        // method is synchronized, so merges started on pool threads cannot interleave.
        if (mPadData == null) {
            return;
        }
        ArrayList<PadBean> padData = new ArrayList<>();
        DeviceBean newDeviceBean = new DeviceBean();
        DeviceBean pageDeviceBean;
        PadBean itemPad;
        int pageNum;
        for (int i = 0; i < sparseArray.size(); i++) {
            pageNum = sparseArray.keyAt(i);
            pageDeviceBean = sparseArray.get(pageNum, null);
            if (pageDeviceBean != null && pageDeviceBean.getPadList() != null) {
                for (int j = 0; j < pageDeviceBean.getPadList().size(); j++) {
                    itemPad = pageDeviceBean.getPadList().get(j);
                    itemPad.setPageNum(pageNum);
                }

                padData.addAll(pageDeviceBean.getPadList());
                // Control and video lists build up across pages without duplicates; only these and
                // the pad list are set on the combined bean.
                newDeviceBean = updateDevice(newDeviceBean, pageDeviceBean);
            }
        }
        // The merged list replaces mPadData whole, so the list that the screen shows is never
        // changed from this thread. The global holder gets its own copy of the list, so later
        // edits to mPadData do not change it.
        mPadData = padData;
        ArrayList<PadBean> padList = new ArrayList<>();
        padList.addAll(mPadData);
        newDeviceBean.setPadList(padList);
        newPlayerUpdatePadList(newDeviceBean);
        DeviceGlobalDataHolder.instance().setDeviceBean(newDeviceBean);

    }

    /**
     * Stores the bean as text from SoJsonHelper.onRegroup under padList_for_SO through SPUtils;
     * nothing is stored without a context or with empty text, and any exception is printed and
     * swallowed so it does not stop the merge.
     */
    private void newPlayerUpdatePadList(DeviceBean newDeviceBean) {
        try {
            String padListJsonStr = String.valueOf(SoJsonHelper.onRegroup(newDeviceBean));
            if (mContext != null && !TextUtils.isEmpty(padListJsonStr)) {
                SPUtils.put(mContext, "padList_for_SO", padListJsonStr);

            }
            Rlog.d("padList", "onSuccessJson " + " to player :" + padListJsonStr);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }

    }

    /**
     * 保存云机申请信息（包月，按时，试用）
     */
    private void saveUserPadData(DeviceBean resultBean) {

        // Besides keeping the response in deviceBean, this stores is_apply and marks user grades
        // as updated. It also clears the current user's firstResume flag, whose key is the stored
        // userId followed by firstResume, e.g. 123firstResume, or 0firstResume when no id is
        // stored.
        int isApply = resultBean.getIsApplyTaste();
        CCSPUtil.put(mContext, "is_apply", isApply);
        Rlog.d(TAG, "isApplyTag:" + isApply
                + ", padExpireTime:" + resultBean.getPadExpireTime());
        PostAdListUtil.isUserGradesUpdated = true;

        this.deviceBean = resultBean;

        String firstEntryKey = CCSPUtil.get(mContext, "userId", 0L) + "firstResume";
        CCSPUtil.put(mContext, firstEntryKey, false);

    }

    /**
     * 合并分页的控制列表与视频列表，去除重复项
     */
    private DeviceBean updateDevice(DeviceBean newDeviceBean, DeviceBean pageDeviceBean) {
        // Appends the page's controls and videos, skipping codes already in the combined lists, so
        // the first page to list a code keeps its entry; e.g. combined A, B plus page B, C gives
        // A, B, C. A video already present takes the page's info list, so the latest page's info
        // wins. The page lists are copied first, so removing matches never alters the cached page.
        if (pageDeviceBean == null) {
            return newDeviceBean;
        }

        if (pageDeviceBean.getControlList() != null) {
            ArrayList<ControlBean> mControls = new ArrayList<>(pageDeviceBean.getControlList());
            List<ControlBean> newControls = newDeviceBean.getControlList();
            if (newControls == null) {
                newControls = new ArrayList<>();
            }
            for (ControlBean control : newControls) {
                ControlBean controlCache = null;
                for (ControlBean controlItem : mControls) {
                    if (TextUtils.equals(control.getControlCode(), controlItem.getControlCode())) {
                        controlCache = controlItem;
                        break;
                    }
                }
                if (controlCache != null) {
                    try {
                        mControls.remove(controlCache);
                    } catch (Exception e) {
                        SystemPrintUtil.out(e.getMessage());
                    }
                }

            }
            newControls.addAll(mControls);
            newDeviceBean.setControlList(newControls);
        }
        if (pageDeviceBean.getVideoList() != null) {

            ArrayList<VideoBean> mVideos = new ArrayList<>(pageDeviceBean.getVideoList());
            List<VideoBean> newVideos = newDeviceBean.getVideoList();
            if (newVideos == null) {
                newVideos = new ArrayList<>();
            }
            for (VideoBean video : newVideos) {
                VideoBean videoCache = null;
                for (VideoBean videoBean : mVideos) {
                    if (TextUtils.equals(video.getVideoCode(), videoBean.getVideoCode())) {
                        videoCache = videoBean;
                        video.setVideoInfoList(videoCache.getVideoInfoList());
                        break;
                    }
                }
                if (videoCache != null) {
                    try {
                        mVideos.remove(videoCache);
                    } catch (Exception e) {
                        SystemPrintUtil.out(e.getMessage());
                    }
                }

            }
            newVideos.addAll(mVideos);
            newDeviceBean.setVideoList(newVideos);
        }

        return newDeviceBean;
    }

    @Override
    public void onRefreshData(SparseArray<DeviceBean> sparseArray) {
        // The merge runs on a pool thread and the handler message follows it, so the fragment is
        // told only after mPadData has been replaced; a null map or a host that is no longer alive
        // skips both.
        RFThreadPool.runInPool(() -> {
            if (sparseArray == null) {
                return;
            }
            if (!isHostSurvival()) {
                return;
            }
            handlerAllPadData(sparseArray);
            onPagerDataUpdated();
        });
    }

    /**
     * 通知Fragment分页结果集合已经刷新
     */
    public void onPagerDataUpdated() {
        // May run on the pool thread; returns quietly once onDestroy has released the handler.
        if (mHandler == null) {
            return;
        }
        Message msg = mHandler.obtainMessage();
        msg.what = MSG_REQUEST_PAD_DATA_LIST_DONE;
        Rlog.d("main_tab", "onPagerDataUpdated");

        mHandler.sendMessage(msg);
    }

    /**
     * 滑到的位置所在页为当前最后一页时预加载下一页
     * @param postion 滑到的item的下标
     */
    public void beforeShowPadLastItem(int postion) {
        // The item's page is position divided by page size, rounded up: with size 40, position 45
        // gives 1 + 1 = 2, position 40 gives 1 and position 0 gives 0. When that equals the
        // helper's page number, e.g. 2, the next page is preloaded. The page size must be
        // non-zero.
        if (mXRefreshLoadHelper == null) {
            return;
        }
        if (!mXRefreshLoadHelper.isHaveNextPage()) {
            return;
        }

        int pageNumGet = mXRefreshLoadHelper.getPageNum();
        int loadPageSizeGet = mXRefreshLoadHelper.getLoadPageSize();

        int pageIndexGet = postion / loadPageSizeGet + (postion % loadPageSizeGet == 0 ? 0 : 1);

        if (pageIndexGet == pageNumGet) {
            mXRefreshLoadHelper.onPreLoadNextPage();
        }

    }
}
