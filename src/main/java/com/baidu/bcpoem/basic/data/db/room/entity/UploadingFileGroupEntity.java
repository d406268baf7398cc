/*
 * Holds one file sent to several pads in the Room table uploading_file_group: its path, name,
 * icon, package name, number of target pads and user, plus an in-memory list of the per-pad
 * UploadingFileEntity records. As in the single-record entity, a File handle is built lazily from
 * filepath and used to measure the file's size. Most other members are plain field accessors.
 */
package com.baidu.bcpoem.basic.data.db.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.baidu.bcpoem.basic.bean.FileAccessI;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.List;

@Entity(tableName = "uploading_file_group")
public class UploadingFileGroupEntity implements Serializable {
    /**
     * md5 is always null after this constructor and only setMd5 fills it. upLoadFileState stays at
     * 7, id stays 0 until Room assigns one on insert, and the per-pad list stays null until
     * setUploadingFileEntities is called. Unlike the single-record constructors, no File is built
     * here, so a null filepath is accepted.
     */
    public UploadingFileGroupEntity(String filepath,
                                    String filename,
                                    String fileIcon,
                                    String packageName,
                                    int totalPadCount,
                                    long userId) {
        this.filepath = filepath;
        this.filename = filename;
        this.fileIcon = fileIcon;
        this.packageName = packageName;
        this.totalPadCount = totalPadCount;
        this.md5 = null;
        this.userId = userId;
    }

    @PrimaryKey(autoGenerate = true)

    @ColumnInfo(name = "_id")
    public int id;

    /**
     * Starts at 7, the same initial value the single-record entity uses.
     */
    @ColumnInfo(name = "upLoadFileState")
    public int upLoadFileState = 7;

    @ColumnInfo(name = "filepath")
    public String filepath;

    @ColumnInfo(name = "filename")
    public String filename;


    @ColumnInfo(name = "fileIcon")
    public String fileIcon;

    @ColumnInfo(name = "packageName")
    public String packageName;

    /**
     * Given by the caller and never compared with the size of the per-pad list.
     */
    @ColumnInfo(name = "totalPadCount")
    public int totalPadCount;

    @ColumnInfo(name = "md5")
    public String md5;

    @ColumnInfo(name = "userId")
    public long userId;

    /**
     * Has no setter, so getUpFile is its only writer. Once built it stays bound to the path
     * filepath held at that moment.
     */
    public File upFile;

    //单独批传文件
    public List<UploadingFileEntity> uploadingFileEntities;

    public String getFileIcon() {
        return fileIcon;
    }

    public String getFilename() {
        return filename;
    }

    public String getFilepath() {
        return filepath;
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

    public int getTotalPadCount() {
        return totalPadCount;
    }

    /**
     * Measures the file on disk through FileAccessI on every call. If an IOException occurs, it
     * prints the message and returns 0.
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

    /**
     * Returns null when filepath was never set, and getTotalSize then throws on getPath.
     */
    public File getUpFile() {
        if (upFile == null && filepath != null) {
            upFile = new File(filepath);

        }
        return upFile;
    }

    public int getUpLoadFileState() {
        return upLoadFileState;
    }

    /**
     * Returns the stored list itself, or null if nothing was set.
     */
    public List<UploadingFileEntity> getUploadingFileEntities() {
        return uploadingFileEntities;
    }

    public long getUserId() {
        return userId;
    }

    public void setFileIcon(String fileIcon) {
        this.fileIcon = fileIcon;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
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

    public void setTotalPadCount(int totalPadCount) {
        this.totalPadCount = totalPadCount;
    }

    public void setUpLoadFileState(int upLoadFileState) {
        this.upLoadFileState = upLoadFileState;
    }

    public void setUploadingFileEntities(List<UploadingFileEntity> uploadingFileEntities) {
        this.uploadingFileEntities = uploadingFileEntities;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

}
