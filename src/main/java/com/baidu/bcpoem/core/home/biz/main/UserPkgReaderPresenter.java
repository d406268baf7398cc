package com.baidu.bcpoem.core.home.biz.main;

import android.content.Intent;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.core.home.service.UserPkgReaderService;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

/**
 * Once storage may be read, the apps installed on this phone are read for the upload screen.
 */
public class UserPkgReaderPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {

    public void reportApps() {
        try {
            mHostActivity.startService(new Intent(mHostActivity, UserPkgReaderService.class));
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }
}
