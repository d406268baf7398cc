package com.baidu.bcpoem.core.device.presenter;

import com.baidu.bcpoem.base.uibase.mvp.AbsPresenter;
import com.baidu.bcpoem.basic.bean.GroupBean;
import com.baidu.bcpoem.core.device.view.SelectPadListView;

/**
 * The requests of its screen; SelectPadListPresenterImp makes them. padType is "ALL" or
 * "ANDROID", includeFree "true" or "false".
 */
public abstract class SelectPadListPresenter extends AbsPresenter<SelectPadListView> {
    public abstract void getGroupList(String padType, String padGrade, String includeFree);

    public abstract void getPadListByGroup(GroupBean groupBean, String padType, String padGrade, String includeFree);
}
