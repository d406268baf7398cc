/*
 * Single-field result holder; an unset count reads as 0.
 */
package com.baidu.bcpoem.basic.bean;

/**
 * 发放视频广告奖励的结果
 */
public class VideoRewardBean {

    public int rbcCount; //获得的奖励数量

    public int getRbcCount() {
        return rbcCount;
    }

    public void setRbcCount(int rbcCount) {
        this.rbcCount = rbcCount;
    }
}
