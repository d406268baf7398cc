package com.baidu.bcpoem.core.home.biz.main.maintab;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;

/**
 * Model bound to MainTabPresenter, which makes no requests of its own.
 */
public class MainTabModel extends BaseActBizModel<MainTabPresenter> {
}
