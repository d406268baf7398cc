/*
 * Carries one call's outcome: the record of what was sent, the response as raw text or a parsed
 * bean of type T, and the throwable when the call failed.
 */
package com.baidu.bcpoem.libnetwork.response;

public class HttpResult<T> {

    /**
     * The requet record.
     */
    public RequestRecord requestRecord;

    public Throwable throwable;

    /**
     * The response.
     */
    public T response;

    public RequestRecord getRequestRecord() {
        return requestRecord;
    }

    public T getResponse() {
        return response;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setRequestRecord(RequestRecord requestRecord) {
        this.requestRecord = requestRecord;
    }

    public void setResponse(T response) {
        this.response = response;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
