/*
 * Model for the update-reminder flow. UpdateAppRemindPresenter creates it in getBizModel and calls
 * it to look up apps needing an update and to request that update. Both methods return at once
 * when mContext is null.
 */
package com.baidu.bcpoem.core.device.biz.padlist.updateappremind;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;

/*
    需要升级的应用列表
 */
public class UpdateAppRemindModel extends BaseFragBizModel<UpdateAppRemindPresenter> {

    public void findUpdateAppRemind(String padCode, long mountTime) {
        if (mContext == null) {
            return;
        }
    }

    public void needUpdateApp(String padCode, String remark, long mountTime) {
        if (mContext == null) {
            return;
        }
    }
}
