package com.baidu.bcpoem.libnetwork.response;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Map;

public class ResponseUtil {

    public static Gson gson = new Gson();

    /**
     * Always returns a new result. The given maps are kept as they are, and null maps leave the
     * empty defaults. type must be non-null because it is read with toString().
     */
    public static <T> HttpResult<T> wrapResponse(String requestUrl, Map<String, String> queryMap, Map<String, String> headers,
                                                 Map<String, String> bodyMap, Throwable throwable, String resultBody,
                                                 Type type) {
        RequestRecord requestRecord = new RequestRecord();
        requestRecord.setUrl(requestUrl);

        if (queryMap != null) {
            requestRecord.setQeuryParams(queryMap);
        }
        if (headers != null) {
            requestRecord.setHeaders(headers);
        }
        if (bodyMap != null) {
            requestRecord.setBodyParams(bodyMap);
        }
        HttpResult<T> httpResult = new HttpResult<>();
        httpResult.setRequestRecord(requestRecord);

        if (throwable != null) {
           httpResult.setThrowable(throwable);
        }

        // The body stays raw text when the type is String or when a throwable
        // is present, so error bodies never reach gson. The cast to T is unchecked.
        if (type == String.class || throwable != null)  {
            httpResult.setResponse((T) resultBody);
        } else {
            // 从resultBody中解析得到Java对象实例
            T t = gson.fromJson(resultBody, type);
            httpResult.setResponse(t);
        }
        return httpResult;
    }

}
