package com.baidu.bcpoem.core.device.biz.play.networklineswitch;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;

/** The line switch's model; its presenter makes its requests itself. */
public class NetworkLineSwitchModel extends BaseFragBizModel<NetworkLineSwitchPresenter> {
}
