/*
 * Serializable pair of Strings, useDays and chargeStandard, used as the element type of the
 * standardDtos list in RefundInfoBean.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

public class StandardDto implements Serializable {

    public String chargeStandard;

    public String useDays;

    /**
     * The argument order is useDays, then chargeStandard. Both are Strings, so swapping them still
     * compiles. There is no no-argument constructor.
     */
    public StandardDto(String useDays, String chargeStandard) {
        this.useDays = useDays;
        this.chargeStandard = chargeStandard;
    }

    public String getChargeStandard() {
        return this.chargeStandard;
    }

    public String getUseDays() {
        return this.useDays;
    }

    public void setChargeStandard(String chargeStandard) {
        this.chargeStandard = chargeStandard;
    }

    public void setUseDays(String useDays) {
        this.useDays = useDays;
    }
}
