package com.baidu.bcpoem.core.device.helper;

/**
 * Told when the play screen starts connecting to the cloud phone and when the phone is shown (and whether full screen).
 */
public interface OnPadStartupListener {
    void padStartupBegin();

    void padStartupComplete(boolean isFullScreen);
}
