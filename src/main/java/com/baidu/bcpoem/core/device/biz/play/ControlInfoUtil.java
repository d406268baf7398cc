/*
 * Static lookups that find the ControlBean for a cloud phone. They search either a DeviceBean's
 * pad list by instance code or a CloudGameBean's control list by its own control code, and return
 * null whenever an input is missing or nothing matches.
 */
package com.baidu.bcpoem.core.device.biz.play;

import android.text.TextUtils;

import com.baidu.bcpoem.basic.bean.CloudGameBean;
import com.baidu.bcpoem.basic.bean.ControlBean;
import com.baidu.bcpoem.basic.bean.DeviceBean;
import com.baidu.bcpoem.basic.bean.PadBean;

public class ControlInfoUtil {

    /**
     * Returns null if the bean, its control list, its pad list or instanceCode is missing;
     * otherwise returns the ControlBean of the first pad whose instance code equals instanceCode.
     */
    public static ControlBean getControlInfo(DeviceBean mDeviceBean, String instanceCode) {
        if (mDeviceBean == null) {
            return null;
        }
        if (mDeviceBean.getControlList() == null) {
            return null;
        }
        if (mDeviceBean.getPadList() == null) {
            return null;
        }
        if (TextUtils.isEmpty(instanceCode)) {
            return null;
        }
        for (PadBean padBean : mDeviceBean.getPadList()) {
            if (instanceCode.equals(padBean.getInstanceCode())) {
                return padBean.getControlBean();
            }
        }
        return null;
    }

    /**
     * Matches the bean's own control code against each entry of its control list; the first equal
     * entry wins.
     */
    public static ControlBean getCloudGameControlInfo(CloudGameBean mCloudGameBean) {
        if (mCloudGameBean == null) {
            return null;
        }
        if (TextUtils.isEmpty(mCloudGameBean.getControlCode())) {
            return null;
        }
        if (mCloudGameBean.getControlList() == null || mCloudGameBean.getControlList().size() == 0) {
            return null;
        }
        for (ControlBean controlBean : mCloudGameBean.getControlList()) {
            if (mCloudGameBean.getControlCode().equals(controlBean.getControlCode())) {
                return controlBean;
            }
        }
        return null;
    }

}
