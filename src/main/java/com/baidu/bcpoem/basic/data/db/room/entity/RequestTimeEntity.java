/*
 * Keeps timestamps in the Room table request_time_entity, using the timestamp itself as the
 * primary key, so each distinct time is a separate row and equal times collide.
 */
package com.baidu.bcpoem.basic.data.db.room.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 请求时间实体
 */
@Entity(tableName = "request_time_entity")
public class RequestTimeEntity {


    @PrimaryKey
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
