package com.baidu.bcpoem.basic.data.db.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "clipboard")
public class ClipboardEntity {


    /**
     * With autoGenerate on an int key, Room treats 0 as unset on insert and assigns a new id, so
     * new objects should keep id at 0.
     */
    @PrimaryKey(autoGenerate = true)


    @ColumnInfo(name = "id")
    public int id;//id

    @ColumnInfo(name = "content")
    public String content;//内容

    /**
     * Set from the system clock, in milliseconds, when the object is constructed; assigning a
     * stored value afterwards overwrites it.
     */
    @ColumnInfo(name = "create_time")
    public long create_time = System.currentTimeMillis();//创建时间

    @ColumnInfo(name = "is_lock")
    public int isLock = 0;//是否锁住

    public ClipboardEntity() {
    }

    public ClipboardEntity(String content) {
        this.content = content;
    }

    public String getContent() {
        return this.content;
    }

    public long getCreate_time() {
        return this.create_time;
    }

    public int getId() {
        return this.id;
    }

    public int getIsLock() {
        return this.isLock;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }
}
