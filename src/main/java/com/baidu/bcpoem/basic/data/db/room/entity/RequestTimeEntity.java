package com.baidu.bcpoem.basic.data.db.room.entity;

/**
 * 请求时间实体
 */
public class RequestTimeEntity {


    /**
     * Stays 0 after the no-argument constructor until the setter stores a time.
     */
    public long lastRequestTime;

    public RequestTimeEntity() {
    }

    public RequestTimeEntity(long lastRequestTime) {
        this.lastRequestTime = lastRequestTime;
    }

    public long getLastRequestTime() {
        return this.lastRequestTime;
    }

    public void setLastRequestTime(long lastRequestTime) {
        this.lastRequestTime = lastRequestTime;
    }
}
