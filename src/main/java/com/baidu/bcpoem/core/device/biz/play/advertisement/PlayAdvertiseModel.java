package com.baidu.bcpoem.core.device.biz.play.advertisement;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;

/** The play ad's model; its presenter makes its requests itself. */
public class PlayAdvertiseModel extends BaseFragBizModel<PlayAdvertisePresenter> {
}
