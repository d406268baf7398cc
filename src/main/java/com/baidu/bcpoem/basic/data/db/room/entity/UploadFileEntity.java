package com.baidu.bcpoem.basic.data.db.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "upload_one_day_file")
public class UploadFileEntity implements Serializable {

    /**
     * Neither constructor sets this, so it stays 0 and Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public int id;

    @ColumnInfo(name = "filepath")
    public String filepath;

    @ColumnInfo(name = "fileName")
    public String fileName;

    /**
     * Starts at 0, so the size reads as zero until the full constructor or setFileSize supplies
     * it.
     */
    @ColumnInfo(name = "fileSize")
    public long fileSize = 0;

    public boolean checked;

    public boolean isFolder;

    public UploadFileEntity() {

    }

    /**
     * Takes every field except id. fileSize is stored as given and is not checked against the file
     * on disk.
     */
    public UploadFileEntity(boolean isFolder, boolean checked, String filepath, String fileName, long fileSize) {
        this.isFolder = isFolder;
        this.checked = checked;
        this.filepath = filepath;
        this.fileName = fileName;
        this.fileSize = fileSize;
    }

    public String getFileName() {
        return this.fileName;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public String getFilepath() {
        return this.filepath;
    }

    public int getId() {
        return this.id;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public boolean isFolder() {
        return this.isFolder;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setFolder(boolean folder) {
        this.isFolder = folder;
    }

    public void setId(int id) {
        this.id = id;
    }


}
