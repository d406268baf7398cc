package com.baidu.bcpoem.core.user.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.core.user.view.LoginDeviceManagerView;

/**
 * The requests of its screen; LoginDeviceManagerPresenterImp makes them.
 */
public abstract class LoginDeviceManagerPresenter extends AbsPresenter<LoginDeviceManagerView> {
    public abstract void getLoginMachineList(int pageNo);

    public abstract void delLoginMachine(String loginDeviceRecordId);
}
