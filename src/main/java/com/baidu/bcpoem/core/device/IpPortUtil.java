package com.baidu.bcpoem.core.device;

import android.text.TextUtils;

/**
 * Splits a line address of the form "host:port".
 */
public class IpPortUtil {

    /**
     * True for a non-empty host followed by a port from 1 to 65535.
     */
    public static boolean checkIpAndPort(String address) {
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        int colon = address.lastIndexOf(':');
        if (colon <= 0) {
            return false;
        }
        int port = getPort(address);
        return port > 0 && port <= 65535;
    }

    public static String getIp(String address) {
        int colon = address == null ? -1 : address.lastIndexOf(':');
        return colon < 0 ? address : address.substring(0, colon);
    }

    /**
     * The port, or -1 when there is none or it is not a number.
     */
    public static int getPort(String address) {
        int colon = address == null ? -1 : address.lastIndexOf(':');
        if (colon < 0) {
            return -1;
        }
        try {
            return Integer.parseInt(address.substring(colon + 1).trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
