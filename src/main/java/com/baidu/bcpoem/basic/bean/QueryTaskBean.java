package com.baidu.bcpoem.basic.bean;

/**
 * 上传任务状态查询结果
 */
public class QueryTaskBean {

    public long taskId;
    public int status;

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
