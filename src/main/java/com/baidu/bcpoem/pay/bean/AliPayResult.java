/*
 * Holds the three values copied from a payment result map. The constructor scans the map's keys
 * and copies only the values under "resultStatus", "result" and "memo" into the matching fields,
 * ignoring any other key. A null map leaves all three fields null. The getters return the fields
 * as set, and toString joins them for logging.
 */
package com.baidu.bcpoem.pay.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

public class AliPayResult implements Serializable
{
    public String resultStatus;
    public String result;
    public String memo;

    public AliPayResult(Map<String, String> rawResult)
    {
        if (rawResult == null)
        {
            return;
        }

        for (String key : rawResult.keySet())
        {
            if (TextUtils.equals(key, "resultStatus"))
            {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result"))
            {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo"))
            {
                memo = rawResult.get(key);
            }
        }
    }

    public String getMemo()
    {
        return memo;
    }

    public String getResult()
    {
        return result;
    }

    public String getResultStatus()
    {
        return resultStatus;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // A field that is still null prints as the text null inside its braces, because
        // StringBuilder appends null strings that way.
        sb.append("resultStatus={").append(resultStatus).append("};memo=")
                .append("{").append(memo).append("};result=").append("{")
                .append(result).append("}");
        return sb.toString();
    }
}
