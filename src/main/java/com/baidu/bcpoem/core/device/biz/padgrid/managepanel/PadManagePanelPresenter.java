/*
 * Opens the bottom-sheet management dialog for one pad and serves as the PadManageListener for
 * that dialog. Through it the dialog can refresh the pad list, start screen sharing and reach the
 * host fragment. On resume it copies pending root statuses from the global
 * GlobalUtil.DEVICE_ROOT_STATUS map onto the matching pads of the host's list, then empties that
 * map.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.managepanel;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.baidu.bcpoem.base.uibase.BaseDialogFragment;
import com.baidu.bcpoem.base.uibase.fragment.BaseFragment;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.base.utils.GlobalUtil;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.device.biz.padgrid.BasePadItem;
import com.baidu.bcpoem.core.device.dialog.DevManageDialog;
import com.baidu.bcpoem.core.device.helper.PadManageListener;
import com.baidu.bcpoem.core.device.view.impl.PadGridListFragment;

import java.util.List;

public class PadManagePanelPresenter extends BaseFragBizPresenter<PadGridListFragment, BaseFragBizModel> implements PadManageListener{

    /**
     * Holds the pad item of the last click. It is null until clickShowFManagePanel runs and is
     * returned by getPanelPadItem.
     */
    public BasePadItem padItem;

    private void showManagePanel(PadBean padBean){
        Bundle bundle = new Bundle();
        // The dialog receives the pad as a serializable argument under this key.
        bundle.putSerializable("key_dev_manage_dialog_pad_bean_value", padBean);
        BaseDialogFragment devManageDialog = new BaseDialogFragment.Builder()
                .with(DevManageDialog.class)
                .layoutId(R.layout.device_dialog_pad_manage)
                .gravity(Gravity.BOTTOM)
                .width(ViewGroup.LayoutParams.MATCH_PARENT)
                .height(ViewGroup.LayoutParams.WRAP_CONTENT)
                .bundle(bundle)
                .cancellable(true)
                .build();
        // Gives the dialog this presenter as its callback object, which is how its actions reach
        // padRefresh and padScreenShare.
        devManageDialog.setObject(this);
        devManageDialog.show(mHostFragment.getChildFragmentManager(), "DevRenewDialog");
        StatisticsHelper.statisticsStatInfo("click_single_pad_setting",null);
    }

    /**
     * Stores the item before opening the dialog, so getPanelPadItem already returns it while the
     * dialog is shown.
     */
    public void clickShowFManagePanel(BasePadItem padItem){
        this.padItem = padItem;
        showManagePanel(this.padItem.getItemPad());
    }
    @Override
    public void padRefresh() {
        // Reloads the device list, with false passed to getDeviceData.
        mHostFragment.getDeviceData(false);
    }

    @Override
    public void padScreenShare(PadBean padBean) {
        mHostFragment.padScreenShare(padBean);
    }


    @Override
    public BaseFragment getFragment() {
        return mHostFragment;
    }


    public BasePadItem getPanelPadItem() {
        return padItem;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Root statuses are applied only for a logged-in user and only when the map has entries.
        if(!DataManager.instance().getSpFetcher().isUserNotLogin()
                && GlobalUtil.DEVICE_ROOT_STATUS.size() > 0){
            List<PadBean> devices = mHostFragment.getPadData();
            if(devices.size() > 0){
                for(PadBean padBean:devices) {
                    if(padBean == null){
                        continue;
                    }
                    // The map is keyed by user pad id. A pad with no entry, or with a null entry,
                    // keeps its current root status.
                    String userPadId = padBean.getUserPadId();
                    if(!GlobalUtil.DEVICE_ROOT_STATUS.containsKey(userPadId)){
                        continue;
                    }
                    Integer rootStatus = GlobalUtil.DEVICE_ROOT_STATUS.get(userPadId);
                    if (rootStatus == null){
                        continue;
                    }
                    padBean.setRootStatus(rootStatus);
                }
            }
        }
        // Clears the map even when nothing was applied or the user is logged out, so an entry is
        // never applied on a later resume.
        GlobalUtil.DEVICE_ROOT_STATUS.clear();
    }

}
