/*
 * Holds the state of one file upload: local path and name, target pad code and name, upload URL,
 * bytes finished, install options, checksum, track and result text, and a read flag. Most fields
 * have @ColumnInfo, but the class has no @Entity, so Room builds no table from it on its own.
 * getUpFile creates a File for the path on demand, and isRead turns the int read flag into a
 * boolean.
 */
package com.baidu.bcpoem.basic.data.db.room.entity;

import androidx.room.ColumnInfo;

import java.io.File;
import java.io.Serializable;

/**
 * 上传文件历史
 */
public class UploadFileHistoryEntity implements Serializable {

    /**
     * Starts at 1; the constructor does not set it, so every new object begins in state 1 until
     * setUpLoadFileState runs.
     */
    @ColumnInfo(name = "upLoadFileState")
    public int upLoadFileState = 1;

    @ColumnInfo(name = "uploadUrl")
    public String uploadUrl;

    /**
     * Has no column annotation and changes only through set_id; it stays 0 otherwise.
     */
    public int _id;

    @ColumnInfo(name = "finishedSize")
    public long finishedSize = 0;

    @ColumnInfo(name = "filepath")
    public String filepath;

    @ColumnInfo(name = "filename")
    public String filename;

    @ColumnInfo(name = "fileIcon")
    public String fileIcon;

    @ColumnInfo(name = "padCode")
    public String padCode;

    @ColumnInfo(name = "readStatus")
    public int readStatus = 0; // 0:未读 1:已读

    @ColumnInfo(name = "padName")
    public String padName;

    @ColumnInfo(name = "autoInstall")
    public String autoInstall;

    @ColumnInfo(name = "packageName")
    public String packageName;

    @ColumnInfo(name = "md5")
    public String md5;

    @ColumnInfo(name = "fileTrack")
    public String fileTrack;

    @ColumnInfo(name = "result")
    public String result;

    /**
     * Taken from the clock when the object is built, because the constructor has no time
     * parameter; setCreateTime replaces it.
     */
    @ColumnInfo(name = "createTime")
    public long createTime = System.currentTimeMillis();

    /**
     * Filled lazily by getUpFile and not updated when filepath changes afterwards.
     */
    public File upFile;

    /**
     * Copies its twelve values as given, with finishedSize holding whatever byte count is passed.
     * readStatus, upLoadFileState, createTime and upFile keep their defaults of 0, 1, the build
     * time and null.
     */
    public UploadFileHistoryEntity(String filepath, String filename, String fileIcon, long finishedSize, String padCode, String padName
            , String autoInstall, String packageName, String md5, String fileTrack, String uploadUrl,String result) {
        this.filepath = filepath;
        this.filename = filename;
        this.fileIcon = fileIcon;
        this.finishedSize = finishedSize;
        this.padCode = padCode;
        this.padName = padName;
        this.autoInstall = autoInstall;
        this.packageName = packageName;
        this.md5 = md5;
        this.fileTrack = fileTrack;
        this.uploadUrl = uploadUrl;
        this.result = result;
    }

    public String getAutoInstall() {
        return this.autoInstall;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getFileIcon() {
        return this.fileIcon;
    }

    public String getFileTrack() {
        return this.fileTrack;
    }

    public String getFilename() {
        return this.filename;
    }

    public String getFilepath() {
        return this.filepath;
    }

    public long getFinishedSize() {
        return this.finishedSize;
    }

    public String getMd5() {
        return this.md5;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPadCode() {
        return this.padCode;
    }

    public String getPadName() {
        return this.padName;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public String getResult() {
        return this.result;
    }

    /**
     * Creates the File only on the first call that finds a non-null path, then caches it, so a
     * later setFilepath does not change the File returned. With a null path it returns null.
     */
    public File getUpFile() {
        if (upFile == null && filepath != null) {
            upFile = new File(filepath);
        }
        return this.upFile;
    }

    public int getUpLoadFileState() {
        return this.upLoadFileState;
    }

    public String getUploadUrl() {
        return this.uploadUrl;
    }

    public int get_id() {
        return this._id;
    }

    public void setAutoInstall(String autoInstall) {
        this.autoInstall = autoInstall;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setFileIcon(String fileIcon) {
        this.fileIcon = fileIcon;
    }

    public void setFileTrack(String fileTrack) {
        this.fileTrack = fileTrack;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setFinishedSize(long finishedSize) {
        this.finishedSize = finishedSize;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setUpLoadFileState(int upLoadFileState) {
        this.upLoadFileState = upLoadFileState;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    /**
     * True only when readStatus is 1; 0 and any other number count as unread.
     */
    public boolean isRead(){
        return this.readStatus == 1;
    }
}
