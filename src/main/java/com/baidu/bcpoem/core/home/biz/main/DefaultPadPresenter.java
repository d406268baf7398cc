package com.baidu.bcpoem.core.home.biz.main;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.core.home.activity.HomeActivity;

/**
 * Holds the home screen's place for a default cloud phone; nothing in the app chooses one, so it
 * only follows the screen's lifecycle.
 */
public class DefaultPadPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {
}
