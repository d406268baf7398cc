/*
 * Splits URL strings into a scheme-plus-host base and the remaining path using plain string
 * searches, and extracts the host through `java.net.URL` with a fixed fallback string.
 */
package com.baidu.bcpoem.libnetwork.util;


import java.net.MalformedURLException;
import java.net.URL;

public class URLUtil {
    public URLUtil() {
    }

    public static String getBaseUrl(String url) {
        int index = url.indexOf("://");
        if (index != -1) {
            String head = url.substring(0, index + 3);
            String s = url.substring(index + 3);
            String s2 = "";
            index = s.indexOf("/");
            if (index != -1) {
                s2 = s.substring(0, index + 1);
            } else {
                s2 = s + "/";
            }

            return head + s2;
        } else {
            return "";
        }
    }

    public static String getHostFromUrl(String url) {
        try {
            URL mURL = new URL(url);
            String host = mURL.getHost();
            // The same fallback string is returned for a null host and for input `java.net.URL`
            // cannot parse.
            return host != null ? host : "http://www.baidu.com";
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return "http://www.baidu.com";
        }
    }

    public static String getUrlWithoutBase(String url) {
        String baseUrl = getBaseUrl(url);
        return url.substring(baseUrl.length());
    }
}
