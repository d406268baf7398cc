package com.baidu.bcpoem.core.device.biz.padlist.padupdateinfo;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.PadBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.device.view.impl.PadListFragment;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;

import io.reactivex.disposables.Disposable;

/**
 * List mode's counterpart of the grid item's update-info controller: fetches a pad's connection
 * info before it is entered and reports the result to the list (0 ready, -1 failed).
 */
public class PadListUpdateInfoPresenter extends BaseFragBizPresenter<PadListFragment, BaseFragBizModel> {
    public Disposable disposable;

    public void getPadUpdateInfo(int padItemPosition, PadBean padBean, boolean isOnce) {
        if (disposable != null) {
            disposable.dispose();
        }
        if (!isHostSurvival() || padBean == null) {
            return;
        }
        disposable = DataManager.instance().getConnectInfo(padBean.getUserPadId())
                .subscribeWith(new ObjectObserver<ControlBean>("getPadUpdateInfo", ControlBean.class) {
                    @Override
                    public void onSuccess(ControlBean controlBean) {
                        if (!isHostSurvival()) {
                            return;
                        }
                        padBean.setControlBean(controlBean);
                        mHostFragment.onUpdatePadInfoResult(0, padItemPosition, !isOnce);
                    }

                    @Override
                    public void onErrorCode(String msg) {
                        if (!isHostSurvival()) {
                            return;
                        }
                        ToastHelper.show(msg);
                        mHostFragment.onUpdatePadInfoResult(-1, padItemPosition, false);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
