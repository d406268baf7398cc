/*
 * Serializable pair of a long taskId and a String padCode, set through setters; taskId defaults to
 * 0 and padCode to null.
 */
package com.baidu.bcpoem.basic.bean;

import java.io.Serializable;

public class TaskBeanDone implements Serializable {

    public long taskId;

    public String padCode;

    public String getPadCode() {
        return this.padCode;
    }

    public long getTaskId() {
        return this.taskId;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }
}
