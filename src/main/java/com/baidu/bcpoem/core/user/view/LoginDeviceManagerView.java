package com.baidu.bcpoem.core.user.view;

import com.baidu.bcpoem.base.uibase.mvp.IBaseView;
import com.baidu.bcpoem.basic.bean.LoginMachineBean;
import com.baidu.bcpoem.core.user.presenter.LoginDeviceManagerPresenter;

import java.util.List;

/**
 * What LoginDeviceManagerPresenter tells its screen.
 */
public interface LoginDeviceManagerView extends IBaseView<LoginDeviceManagerPresenter> {
    void loadLoginMachineSuccess(List<LoginMachineBean> data);

    void loadLoginMachineFault(String msg);

    void delLoginMachineSuccess();

    void delLoginMachineFault(String msg);

    void loginOut(String msg);
}
