package com.baidu.bcpoem.basic.listener;

/**
 * What the cloud phone pages report to the home screen.
 */
public interface PadFragmentCallBackValue {
    void sendUnreadMessage(int msgNum);
}
