package com.baidu.bcpoem.basic.data.db.room.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.baidu.bcpoem.basic.bean.TaskBeanDone;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 已完成的任务
 */
@Entity(tableName = "upload_done_file")
public class UploadFileDoneEntity implements Serializable {


    @ColumnInfo(name = "uploadStatusStr")
    public String uploadStatusStr;
    @ColumnInfo(name = "createTimeStr")
    public String createTimeStr;

    @ColumnInfo(name = "filepath")
    public String filepath;

    @ColumnInfo(name = "fileName")
    public String fileName;

    @ColumnInfo(name = "padCode")
    public String padCode;
    /**
     * taskID
     */
    @PrimaryKey
    public long taskId = 0;

    /**
     * Read from the clock by the field initializer, separately from createTimeStr, so the two
     * readings can differ slightly; the no-argument constructor sets only this one.
     */
    @ColumnInfo(name = "createTime")
    public long createTime = System.currentTimeMillis();

    @ColumnInfo(name = "userId")
    public long userId;

    @ColumnInfo(name = "fileIcon")
    public String fileIcon;

    /**
     * Defaults to 4, which getUploadStatusStr shows as uploading; the constructors that take an
     * UploadingFileEntity never set status, so it stays 4.
     */
    @ColumnInfo(name = "status")
    public int status = 4;

    @ColumnInfo(name = "unionType")
    public int unionType;

    @ColumnInfo(name = "uploadId")
    public String uploadId;

    public boolean checked;

    /**
     * Leaves createTimeStr and uploadStatusStr null and taskId at 0.
     */
    public UploadFileDoneEntity() {

    }


    /**
     * 构造
     */
    public UploadFileDoneEntity(String filepath, String fileName, String padCode, long taskId, long userId, String fileIcon, int status) {
        this.filepath = filepath;
        this.fileName = fileName;
        this.padCode = padCode;
        this.taskId = taskId;
        this.userId = userId;
        this.fileIcon = fileIcon;
        this.status = status;
        // Formats the current moment with the pattern yyyy-MM-dd HH:mm:ss under Locale.CHINA,
        // using a new SimpleDateFormat on each call so that no formatter is shared.
        this.createTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }


    /**
     * Copies the file fields from the UploadingFileEntity, which must not be null, and takes
     * padCode from the file's pad name. taskId comes from taskBeanDone only when that argument is
     * non-null; otherwise it stays 0, and every row left at 0 shares the same primary key.
     */
    public UploadFileDoneEntity(TaskBeanDone taskBeanDone, UploadingFileEntity file) {
        this.filepath = file.getFilepath();
        this.fileName = file.getFileName();
        this.padCode = file.getPadName();
        if (taskBeanDone != null) {
            this.taskId = taskBeanDone.getTaskId();
        }
        this.userId = file.getUserId();
        this.fileIcon = file.getFileIcon();
        this.unionType = file.getUnionType();
        this.uploadId = file.getUploadId();
        this.createTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }


    /**
     * Copies the same fields as the two-argument constructor but takes no task, so taskId stays 0
     * and status stays 4.
     */
    public UploadFileDoneEntity(UploadingFileEntity file) {
        this.filepath = file.getFilepath();
        this.fileName = file.getFileName();
        this.padCode = file.getPadName();
        this.userId = file.getUserId();
        this.fileIcon = file.getFileIcon();
        this.unionType = file.getUnionType();
        this.uploadId = file.getUploadId();
        this.createTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }


    public long getCreateTime() {
        return this.createTime;
    }

    public String getCreateTimeStr() {
        return this.createTimeStr;
    }

    public String getFileIcon() {
        return this.fileIcon;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFilepath() {
        return this.filepath;
    }

    public String getPadCode() {
        return this.padCode;
    }

    public int getStatus() {
        return this.status;
    }

    public long getTaskId() {
        return this.taskId;
    }

    public int getUnionType() {
        return this.unionType;
    }

    public String getUploadId() {
        return this.uploadId;
    }

    /**
     * Only when unionType is 0 is the text recomputed from status and written back: -1 system
     * error, 1 upload succeeded, 2 upload failed, 4 uploading, 5 install succeeded, 6 install
     * failed. Any other code, such as 3, gives an empty string. For any other unionType the stored
     * field is returned unchanged; it stays null unless setUploadStatusStr ran or a loaded row
     * filled it.
     */
    public String getUploadStatusStr() {
        if (this.unionType == 0) {
            switch (this.status) {
                case -1:
                    this.uploadStatusStr = "系统错误";
                    break;
                case 1:
                    this.uploadStatusStr = "上传成功";
                    break;
                case 2:
                    this.uploadStatusStr = "上传失败";
                    break;

                case 4:
                    this.uploadStatusStr = "上传中";
                    break;

                case 5:
                    this.uploadStatusStr = "安装成功";
                    break;

                case 6:
                    this.uploadStatusStr = "安装失败";
                    break;

                default:
                    this.uploadStatusStr = "";
                    break;
            }
        }
        return this.uploadStatusStr;
    }

    public long getUserId() {
        return this.userId;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setFileIcon(String fileIcon) {
        this.fileIcon = fileIcon;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public void setPadCode(String padCode) {
        this.padCode = padCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public void setUnionType(int unionType) {
        this.unionType = unionType;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public void setUploadStatusStr(String uploadStatusStr) {
        this.uploadStatusStr = uploadStatusStr;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Lists every field, including the non-column checked flag, with strings in single quotes.
        // It prints the cached uploadStatusStr and does not call getUploadStatusStr.
        final StringBuilder sb = new StringBuilder("UploadFileDoneEntity{");
        sb.append("checked=").append(checked);
        sb.append(", uploadStatusStr='").append(uploadStatusStr).append('\'');
        sb.append(", createTimeStr='").append(createTimeStr).append('\'');
        sb.append(", filepath='").append(filepath).append('\'');
        sb.append(", fileName='").append(fileName).append('\'');
        sb.append(", padCode='").append(padCode).append('\'');
        sb.append(", taskId=").append(taskId);
        sb.append(", createTime=").append(createTime);
        sb.append(", userId=").append(userId);
        sb.append(", fileIcon='").append(fileIcon).append('\'');
        sb.append(", status=").append(status);
        sb.append(", unionType=").append(unionType);
        sb.append(", uploadId='").append(uploadId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
