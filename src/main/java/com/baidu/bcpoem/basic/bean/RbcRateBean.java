/*
 * Serializable holder for one int rate, reachable as a public field or through a getter and
 * setter.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

public class RbcRateBean implements Serializable {
    //    rbcRate 充值汇率
    public int rbcRate;

    public int getRbcRate() {
        return rbcRate;
    }

    public void setRbcRate(int rbcRate) {
        this.rbcRate = rbcRate;
    }
}
