package com.baidu.bcpoem.basic.helper.anr;

/**
 * The app's services and receivers, named for the block monitor's service and receiver timeouts.
 */
public class OemComponentInfo {
    public static final String[] SERVICES = {
            "com.baidu.client.service.OemSdkCallbackService",
            "com.baidu.bcpoem.core.home.service.UserPkgReaderService",
            "com.baidu.bcpoem.core.device.service.ClipboardService"
    };
    public static final String[] RECEIVERS = {
            "com.baidu.bcpoem.core.home.receiver.ScanUnInstallApkStatReceiver"
    };
}
