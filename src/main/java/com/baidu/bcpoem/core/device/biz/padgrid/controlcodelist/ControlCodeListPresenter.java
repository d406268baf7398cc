package com.baidu.bcpoem.core.device.biz.padgrid.controlcodelist;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.core.device.global.DeviceGlobalDataHolder;

import java.util.List;

/**
 * Loads, when a cloud phone page opens, the control codes of the pads whose screen may be shared;
 * the manage panel and the play screen read them from DeviceGlobalDataHolder.
 */
public class ControlCodeListPresenter extends BaseFragBizPresenter<Fragment, BaseFragBizModel> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getControlCodeList();
    }

    public void getControlCodeList() {
        DataManager.instance().get39ControlCodeList()
                .subscribe(new ListObserver<String>("getControlCodeList", String.class) {
                    @Override
                    public void onSuccess(List<String> list) {
                        if (list != null) {
                            DeviceGlobalDataHolder.instance().setControlCodeList(list);
                        }
                    }

                    @Override
                    public void onErrorCode(String msg) {
                    }
                });
    }
}
