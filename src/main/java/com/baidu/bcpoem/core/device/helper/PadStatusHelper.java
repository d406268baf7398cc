package com.baidu.bcpoem.core.device.helper;

import com.baidu.bcpoem.basic.bean.PadBean;

/**
 * Status values of a cloud phone as its screens read them.
 */
public class PadStatusHelper {

    /**
     * The pad's maintenance status as the server sent it; -1 when it sent none.
     */
    public static int getPadMaintainStatus(PadBean padBean) {
        return padBean == null ? -1 : padBean.getMaintainStatus();
    }
}
