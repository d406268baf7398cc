/*
 * Holds a primary host, a list of alternate servers and a retry count that defaults to 3.
 * intercept sends the request once down the chain and returns the response unchanged. switchServer
 * maps a URL between the primary host and the alternates by plain substring replacement.
 */
package com.baidu.bcpoem.libnetwork.okhttp.interceptor;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class RetryAndChangeIpInterceptor implements Interceptor {
    
    public static final String TAG = "ChangeIpInterceptor";
    public static final int DEFAULT_RETRY_COUNT = 3;
    public String firstip;
    public List<String> servers;
    public int retrycount;
    
    public RetryAndChangeIpInterceptor(String firstip, List<String> servers) {
        this.firstip = firstip;
        this.servers = servers;
        retrycount = DEFAULT_RETRY_COUNT;
    }
    
    public RetryAndChangeIpInterceptor(String firstip, List<String> servers, int retrycount) {
        this.firstip = firstip;
        this.servers = servers;
        this.retrycount = retrycount;
    }
    
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = ((RealInterceptorChain) chain).request();
        Response originalResponse = ((RealInterceptorChain) chain).proceed(request);
        return originalResponse;
    }
    
    // Replaces the primary host with the first other server, or a known server with the primary host.
    private String switchServer(String originurl) {
        if (servers == null || servers.size() == 0) {
            return originurl;
        }
        String oldServer;
        String newserver = originurl;
        // With primary A and servers [A, B], the URL A/x skips the entry equal to A and becomes
        // B/x; if every entry equals A, the loop ends and the URL comes back unchanged.
        if (originurl.contains(firstip)) {
            for (String server : servers) {
                if (firstip.equals(server)) {
                    continue;
                }
                oldServer = firstip;
                newserver = originurl.replace(oldServer, server);
                return newserver;
            }
        } else {
            // The first listed server found in the URL is replaced by the primary; String.replace
            // swaps every occurrence, so B/x/B becomes A/x/A.
            for (String server : servers) {
                if (originurl.contains(server)) {
                    oldServer = server;
                    newserver = originurl.replace(oldServer, firstip);
                    break;
                }
            }
        }
        return newserver;
    }
}
