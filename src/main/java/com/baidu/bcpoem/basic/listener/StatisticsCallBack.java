package com.baidu.bcpoem.basic.listener;

/**
 * Given with a statistics report by callers that want to hear of it.
 */
public interface StatisticsCallBack {
}
