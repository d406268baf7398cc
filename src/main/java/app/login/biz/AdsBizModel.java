/*
 * Empty business model that binds BaseActBizModel to the AdsPresenter type.
 */
package app.login.biz;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.client.presenter.AdsPresenter;

public class AdsBizModel extends BaseActBizModel<AdsPresenter> {
}
