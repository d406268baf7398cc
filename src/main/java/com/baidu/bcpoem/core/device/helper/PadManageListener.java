package com.baidu.bcpoem.core.device.helper;

import com.baidu.bcpoem.base.uibase.fragment.BaseFragment;
import com.baidu.bcpoem.basic.bean.PadBean;

/**
 * The screen a pad's manage panel works for: the panel's functions ask it to refresh the pads or
 * share a pad's screen.
 */
public interface PadManageListener {
    BaseFragment getFragment();

    boolean isHostSurvival();

    void padRefresh();

    void padScreenShare(PadBean padBean);
}
