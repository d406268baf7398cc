package com.baidu.bcpoem.core.home.biz.main.checkversion;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.basic.bean.VersionBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.core.version.AppVersionManager;
import com.baidu.bcpoem.core.version.bean.UpdateInfo;

import java.text.DecimalFormat;

/**
 * Checks on entering the home screen whether a newer client exists, and offers it through
 * AppVersionManager; a current client or a failed check shows nothing.
 */
public class CheckVersionPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {

    public void startCheckVersion() {
        DataManager.instance().checkVersion()
                .subscribe(new ObjectObserver<VersionBean>("checkVersion", VersionBean.class) {
                    @Override
                    public void onErrorCode(String msg) {
                    }

                    @Override
                    public void onSuccess(VersionBean versionBean) {
                        if (!isHostSurvival() || versionBean.getIsNewClient() == 1) {
                            return;
                        }
                        UpdateInfo updateInfo = new UpdateInfo();
                        updateInfo.setUpdateLevel(versionBean.getUpdateMust());
                        updateInfo.setDownloadUrl(versionBean.getUpdateUrl());
                        updateInfo.setPackageSize(new DecimalFormat("0.00").format(Long.parseLong(versionBean.getFileSize()) / 1024D) + "MB");
                        updateInfo.setUpdateContent(versionBean.getVersionDesc());
                        updateInfo.setVersionName(versionBean.getVersionCode());
                        AppVersionManager.getInstance().checkAppVersion(mHostActivity, updateInfo);
                    }
                });
    }
}
