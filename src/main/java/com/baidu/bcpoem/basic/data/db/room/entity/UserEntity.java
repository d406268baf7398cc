package com.baidu.bcpoem.basic.data.db.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An account saved on this phone after a log-in: one row per user id. The password is stored in
 * StringHelper.convertMD5 form.
 */
@Entity(tableName = "user_info_room")
public class UserEntity {
    @ColumnInfo(name = "username")
    public String username;

    @ColumnInfo(name = "password")
    public String password;

    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "userid")
    public String userid = "";

    @ColumnInfo(name = "iconurl")
    public String iconurl;

    @ColumnInfo(name = "nickname")
    public String nickname;

    /** When the account last logged in here; the saved accounts are listed newest first. */
    @ColumnInfo(name = "create_time")
    public long create_time = System.currentTimeMillis();

    public UserEntity() {
    }

    public UserEntity(String userid, String username, String password) {
        this.userid = userid;
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
