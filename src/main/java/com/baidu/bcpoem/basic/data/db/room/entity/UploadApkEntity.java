package com.baidu.bcpoem.basic.data.db.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.File;
import java.io.Serializable;

@Entity(tableName = "upload_apk")
public class UploadApkEntity implements Serializable {

    /**
     * Room assigns this key on insert when it is 0, which is its value after the no-argument
     * constructor.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public int id;

    @ColumnInfo(name = "ApkName")
    public String apkName;

    @ColumnInfo(name = "ApkSize")
    public String apkSize;

    @ColumnInfo(name = "iconDrawable")
    public String iconDrawable;

    @ColumnInfo(name = "ApkPackageName")
    public String apkPackageName;

    /**
     * Holds a numeric length next to the apkSize text; the two are set separately, and nothing
     * here keeps them in step.
     */
    @ColumnInfo(name = "size")
    public long size;

    @ColumnInfo(name = "isInstall")
    public int isInstall;

    @ColumnInfo(name = "ApkPath")
    public String apkPath;

    /**
     * Has no column annotation; starts false and changes only through setChecked.
     */
    public boolean isChecked;

    public File file;


    public UploadApkEntity() {

    }

    public String getApkName() {
    	return apkName;
    }

    public String getApkPackageName() {
    	return apkPackageName;
    }

    public String getApkPath() {
    	return apkPath;
    }

    public String getApkSize() {
    	return apkSize;
    }

    public File getFile() {
        return file;
    }

    public String getIconDrawable() {
    	return iconDrawable;
    }

    public int getId() {
    	return id;
    }

    public int getIsInstall() {
    	return isInstall;
    }

    public long getSize() {
    	return size;
    }

    public boolean isChecked() {
        return this.isChecked;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setApkPackageName(String apkPackageName) {
        this.apkPackageName = apkPackageName;
    }

    public void setApkPath(String apkPath) {
        this.apkPath = apkPath;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setIconDrawable(String iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsInstall(int isInstall) {
        this.isInstall = isInstall;
    }

    public void setSize(long size) {
        this.size = size;
    }

    /**
     * 是否安装：APK标识
     */
    public static int getINSTALL() {
        // Always returns 0, while getUNINSTALL always returns 1, so the two codes stay distinct
        // when stored in the int isInstall column.
        return 0;
    }

    /**
     * 没有安装：数据标识
     */
    public static int getUNINSTALL() {
        return 1;
    }
}
