/*
 * Names one screenshot task by pad code and task id, counts its retries from 0, and gives a
 * toString for log output.
 */
package com.baidu.bcpoem.core.device.bean;

/**
 Description 截屏任务bean
 */
public class ScreenshotTaskBean {

    public String padCode;
    public String taskId;
    public int    retryNum   = 0;


    public String getPadCode() {
        return padCode;
    }

    public int getRetryNum() {
        return retryNum;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setPadCode( String padCode ) {
        this.padCode = padCode;
    }

    public void setRetryNum( int retryNum ) {
        this.retryNum = retryNum;
    }

    public void setTaskId( String taskId ) {
        this.taskId = taskId;
    }

    /**
     * The pad code is printed under the label instanceCode, so search logs for that name rather
     * than padCode.
     */
    @Override
    public String toString() {
        return "ScreenshotTaskBean{" +
                "instanceCode='" + padCode + '\'' +
                ", taskId='" + taskId + '\'' +
                ", retryNum=" + retryNum +
                '}';
    }


}
