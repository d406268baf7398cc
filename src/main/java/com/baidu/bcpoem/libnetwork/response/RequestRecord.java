/*
 * Snapshot of what a call sent, kept with its result: URL, query parameters, headers and body
 * parameters.
 */
package com.baidu.bcpoem.libnetwork.response;

import java.util.HashMap;
import java.util.Map;

public class RequestRecord {

    public String url;
    /**
     * Each map starts empty, so readers get an empty map rather than null unless a setter stores
     * null.
     */
    public Map<String, String> qeuryParams = new HashMap<String, String>(0);
    public Map<String, String> headers = new HashMap<String, String>(0);
    public Map<String, String> bodyParams = new HashMap<String, String>(0);

    public Map<String, String> getBodyParams() {
        return bodyParams;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Map<String, String> getQeuryParams() {
        return qeuryParams;
    }

    public String getUrl() {
        return url;
    }

    public void setBodyParams(Map<String, String> bodyParams) {
        this.bodyParams = bodyParams;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setQeuryParams(Map<String, String> qeuryParams) {
        this.qeuryParams = qeuryParams;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
