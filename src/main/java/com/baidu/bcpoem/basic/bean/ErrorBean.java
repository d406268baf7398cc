/*
 * Pairs an int result code with an error message string; both are plain fields with direct
 * accessors, so an unset code reads as 0 and an unset message as null.
 */
package com.baidu.bcpoem.basic.bean;

public class ErrorBean
{
    public int resultCode;
    public String errorMsg;

    public int getResultCode()
    {
        return resultCode;
    }

    public void setResultCode(int resultCode)
    {
        this.resultCode = resultCode;
    }

    public String getErrorMsg()
    {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg)
    {
        this.errorMsg = errorMsg;
    }
}
