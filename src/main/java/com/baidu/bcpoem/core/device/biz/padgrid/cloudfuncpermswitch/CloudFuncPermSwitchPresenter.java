/*
 * Starts the permission fetch through its model and stores the result. Each switch is saved in
 * shared preferences under "permission_pad_" plus the bean's key, with the status written as a
 * string.
 */
package com.baidu.bcpoem.core.device.biz.padgrid.cloudfuncpermswitch;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.basic.bean.ManagePadPermissionBean;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.view.impl.PadGridListFragment;

import java.util.List;

public class CloudFuncPermSwitchPresenter extends BaseFragBizPresenter<PadGridListFragment, CloudFuncPermSwitchModel> {

    public void getCloudFuncPermSwitch() {
        mModel.cloudFuncPermSwitch();
    }

    @Override
    public CloudFuncPermSwitchModel getBizModel() {
        return new CloudFuncPermSwitchModel();
    }

    /**
     * A null list is ignored. Entries are written in list order, so the merged list from the model
     * is stored OEM entries first.
     */
    public void cloudFuncPermSwitchListSuccess(List<ManagePadPermissionBean> list) {
        if(list == null){
            return;
        }
        for(ManagePadPermissionBean info : list){
            CCSPUtil.put(mHostFragment.getContext(),"permission_pad_" + info.getKey(), info.getSwitchStatus()+"");
        }
    }
}
