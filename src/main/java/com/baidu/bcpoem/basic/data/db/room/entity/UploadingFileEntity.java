/*
 * Holds one upload record in the Room table uploading_file: the local source path, the display
 * name and icon, the target pad (code, name, numeric id), the install flag, package name,
 * checksum, upload URL, user, progress (finishedSize) and state. Both argument constructors copy
 * the name and icon into a persisted column and into a second field, build the File handle from
 * filepath, and stamp createTime with the current time. The File is otherwise built lazily from
 * filepath by getUpFile, and both getAutoInstall and getTotalSize read it. Most other members are
 * plain field accessors.
 */
package com.baidu.bcpoem.basic.data.db.room.entity;

import android.text.TextUtils;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.baidu.bcpoem.basic.bean.FileAccessI;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

@Entity(tableName = "uploading_file")
public class UploadingFileEntity implements Serializable {

    /**
     * Leaves every field at its initializer: upLoadFileState 7, sizes 0, padId 0, createTime set
     * to now, id 0 so that an insert gets a generated key, and all strings null.
     */
    public UploadingFileEntity() {
    }

    /**
     * Short form for a record with no pad name, upload URL or user. Those become "" or 0, padId is
     * 0 and unionType keeps its default of 0. filepath must not be null, because new File(null)
     * throws NullPointerException.
     */
    public UploadingFileEntity(String filepath,
                               String filename,
                               String fileIcon,
                               String padCode,
                               int autoInstall,
                               String packageName,
                               String md5,
                               String fileTrack){
        // The same name goes into both fields, so getFileName and getFilename agree until one of
        // them is changed through its setter.
        this.fileName = filename;
        this.filename = filename;

        this.upFileIcon = fileIcon;
        this.fileIcon = fileIcon;

        this.filepath = filepath;
        upFile = new File(filepath);

        this.padCode = padCode;
        this.padName = "";

        this.autoInstall = autoInstall;

        this.packageName = packageName;
        this.md5 = md5;
        this.fileTrack = fileTrack;

        this.uploadUrl = "";
        this.userId = 0;

        this.padId = 0;
        // This replaces the initializer's timestamp, so createTime records when the object was
        // built, not when it was inserted.
        this.createTime = System.currentTimeMillis();
    }

    /**
     * UploadingFileEntity构建函数
     * padId 为空或无法解析时取 0
     */
    public UploadingFileEntity(String filepath,
                               String filename,
                               String fileIcon,
                               String padCode,
                               String padName,
                               int autoInstall,
                               String packageName,
                               String md5,
                               String fileTrack,
                               String uploadUrl,
                               long userId,
                               String padId,
                               int unionType) {
        this.fileName = filename;
        this.filename = filename;

        this.upFileIcon = fileIcon;
        this.fileIcon = fileIcon;

        this.filepath = filepath;
        // As in the short constructor, a null filepath throws here, unlike getUpFile, which checks
        // for null first.
        upFile = new File(filepath);

        this.padCode = padCode;
        this.padName = padName;

        this.autoInstall = autoInstall;

        this.packageName = packageName;
        this.md5 = md5;
        this.fileTrack = fileTrack;

        this.uploadUrl = uploadUrl;
        this.userId = userId;
        // For example, "12" stores 12, while "abc", or "3000000000" (outside int range), makes
        // Integer.parseInt throw, lands in the catch and stores 0.
        if(TextUtils.isEmpty(padId)){
            this.padId = 0;
        }else{
            try {
                this.padId = Integer.parseInt(padId);
            }catch (Exception e){
                this.padId = 0;
            }
        }

        // Only this constructor takes unionType. The other constructors leave it at 0.
        this.unionType = unionType;

        this.createTime = System.currentTimeMillis();
    }

    /**
     * Built from filepath by the constructors or on demand by getUpFile. It is never rebuilt once
     * set, so a later setFilepath leaves an existing File still pointing at the old path.
     */
    public File upFile;

    /**
     * getFileName prefers this field and falls back to the filename column only when this is null.
     */
    public String fileName;

    public String errorResponse;


    public String upFileIcon;

    /**
     * Only setTotalSize writes this. getTotalSize ignores it and measures the file instead.
     */
    public long totalSize = 0;


    public long grossSize = 0;


    public String createTimeStr;

    public String uploadId;

    public boolean checkState = false;

    /**
     * Stays 0 until Room assigns a value on insert.
     */
    @PrimaryKey(autoGenerate = true)

    @ColumnInfo(name = "_id")
    public int id;

    /**
     * Every new record starts at state 7 unless setUpLoadFileState changes it.
     */
    @ColumnInfo(name = "upLoadFileState")
    public int upLoadFileState = 7;

    @ColumnInfo(name = "filepath")
    public String filepath;

    @ColumnInfo(name = "filename")
    public String filename;


    @ColumnInfo(name = "fileIcon")
    public String fileIcon;

    @ColumnInfo(name = "finishedSize")
    public long finishedSize = 0L;

    @ColumnInfo(name = "padCode")
    public String padCode;

    @ColumnInfo(name = "padName")
    public String padName;

    @ColumnInfo(name = "autoInstall")
    public int autoInstall;

    @ColumnInfo(name = "packageName")
    public String packageName;

    @ColumnInfo(name = "md5")
    public String md5;


    @ColumnInfo(name = "fileTrack")
    public String fileTrack;


    @ColumnInfo(name = "uploadUrl")
    public String uploadUrl;

    @ColumnInfo(name = "userId")
    public long userId;

    /**
     * The initializer gives an object made with the no-arg constructor a timestamp as well.
     */
    @ColumnInfo(name = "createTime")
    public long createTime = System.currentTimeMillis();

    /**
     * Numeric pad id. It is 0 when it was never given or could not be parsed.
     */
    @ColumnInfo(name = "padId")
    public int padId = 0;

    /**
     * 联动类型
     */
    @ColumnInfo(name = "unionType")
    public int unionType;

    /**
     * Keeps the stored flag only when the path contains ".apk" anywhere. "/sdcard/game.apk"
     * returns autoInstall, while "/sdcard/photo.png" returns 0 whatever was stored. Because it
     * goes through getUpFile, upFile or filepath must be set.
     */
    public int getAutoInstall() {
        if (getUpFile().getPath().contains(".apk")){
            return autoInstall;
        }else{
            return 0;
        }
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getErrorResponse() {
        return errorResponse;
    }

    public String getFileIcon() {
        return fileIcon;
    }

    /**
     * A record that only has the filename column filled still shows a name.
     */
    public String getFileName() {
        if(fileName == null){
            return filename;
        }else{
            return fileName;
        }

    }

    public String getFileTrack() {
        return fileTrack;
    }

    public String getFilename() {
        return filename;
    }

    public String getFilepath() {
        return filepath;
    }

    public long getFinishedSize() {
        return finishedSize;
    }

    public int getId() {
        return id;
    }

    public String getMd5() {
        return md5;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPadCode() {
        return padCode;
    }

    public int getPadId() {
        return padId;
    }

    public String getPadName() {
        return padName;
    }

    /**
     * Reads the current length of the file at getUpFile's path through FileAccessI, starting at
     * offset 0, on every call. If that throws IOException, the message is printed and 0 is
     * returned, so a missing file reports size 0.
     */
    public long getTotalSize() {
        long length = 0;
        try {
            length = new FileAccessI(getUpFile().getPath(), 0L).getFileLength();
        } catch (IOException e) {
            SystemPrintUtil.out(e.getMessage());
        }
        return length;
    }

    public int getUnionType() {
        return unionType;
    }

    /**
     * Creates the File at most once and then returns the cached object. Returns null when both
     * upFile and filepath are null, and callers such as getAutoInstall and getTotalSize then fail
     * on getPath.
     */
    public File getUpFile() {
        if (upFile == null && filepath != null) {
            upFile = new File(filepath);

        }
        return upFile;
    }

    /**
     * Returns the fileIcon column, not the upFileIcon field, so setUpFileIcon has no effect on
     * what this returns.
     */
    public String getUpFileIcon() {
        return fileIcon;
    }

    public int getUpLoadFileState() {
        return upLoadFileState;
    }

    public String getUploadId() {
        return uploadId;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isCheckState() {
        return checkState;
    }

    public void setAutoInstall(int autoInstall) {
        this.autoInstall = autoInstall;
    }

    public void setCheckState(boolean checkState) {
        this.checkState = checkState;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setErrorResponse(String errorResponse) {
        this.errorResponse = errorResponse;
    }

    public void setFileIcon(String fileIcon) {
        this.fileIcon = fileIcon;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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

    public void setGrossSize(long grossSize) {
        this.grossSize = grossSize;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setPadId(int padId) {
        this.padId = padId;
    }

    public void setPadName(String padName) {
        this.padName = padName;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUnionType(int unionType) {
        this.unionType = unionType;
    }

    public void setUpFile(File upFile) {
        this.upFile = upFile;
    }

    public void setUpFileIcon(String upFileIcon) {
        this.upFileIcon = upFileIcon;
    }

    public void setUpLoadFileState(int upLoadFileState) {
        this.upLoadFileState = upLoadFileState;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Also prints the fields that only setters fill, such as errorResponse and uploadId. id is
     * labelled with its column name, _id.
     */
    @Override
    public String toString() {
        return "UploadingFileEntity{" +
                "upFile=" + upFile +
                ", fileName='" + fileName + '\'' +
                ", errorResponse='" + errorResponse + '\'' +
                ", upFileIcon='" + upFileIcon + '\'' +
                ", totalSize=" + totalSize +
                ", grossSize=" + grossSize +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", uploadId='" + uploadId + '\'' +
                ", checkState=" + checkState +
                ", _id=" + id +
                ", upLoadFileState=" + upLoadFileState +
                ", filepath='" + filepath + '\'' +
                ", filename='" + filename + '\'' +
                ", fileIcon='" + fileIcon + '\'' +
                ", finishedSize=" + finishedSize +
                ", padCode='" + padCode + '\'' +
                ", padName='" + padName + '\'' +
                ", autoInstall=" + autoInstall +
                ", packageName='" + packageName + '\'' +
                ", md5='" + md5 + '\'' +
                ", fileTrack='" + fileTrack + '\'' +
                ", uploadUrl='" + uploadUrl + '\'' +
                ", userId=" + userId +
                ", createTime=" + createTime +
                ", padId=" + padId +
                '}';
    }
}
