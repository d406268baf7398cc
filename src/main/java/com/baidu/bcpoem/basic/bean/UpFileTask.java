/*
 * Tracks one file upload. Its identity fields (name, path, icon) are fixed at construction. Its
 * progress fields (speed, percent, finishedSize, totalSize) are updated through setters, and its
 * state comes from UpLoadFileState. Equality and hashing use only fileName and filePath, so two
 * tasks for the same name and path match even when their progress differs. As a result, a
 * List.contains or HashSet lookup with a fresh task finds one already being tracked.
 */
package com.baidu.bcpoem.basic.bean;

import android.text.TextUtils;

public class UpFileTask {

    public int speed;

    public int percent;

    public String fileName;

    public String fileIcon;

    public String filePath;

    public long finishedSize = 0;

    public long totalSize = 0;

    /**
     * volatile makes a new state written on one thread visible to readers on another thread.
     */
    public volatile UpLoadFileState upLoadFileState;

    /**
     * When fileName is null or empty, TextUtils.isEmpty is true and none of the three fields is
     * set. In that case, even a given filePath and fileIcon are dropped, and the task has all
     * three fields null.
     */
    public UpFileTask(String filePath, String fileName, String fileIcon) {
        if (!TextUtils.isEmpty(fileName)) {
            this.fileName = fileName;
            this.fileIcon = fileIcon;
            this.filePath = filePath;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Compares exact classes, so a subclass instance is never equal to an UpFileTask.
        if (UpFileTask.class != obj.getClass()) {
            return false;
        }
        UpFileTask upFileTask = (UpFileTask) obj;
        String fileName = this.fileName;
        if (fileName == null) {
            if (upFileTask.fileName != null) {
                return false;
            }
        } else if (!fileName.equals(upFileTask.fileName)) {
            return false;
        }
        String filePath = this.filePath;
        if (filePath == null) {
            if (upFileTask.filePath != null) {
                return false;
            }
        } else if (!filePath.equals(upFileTask.filePath)) {
            return false;
        }
        return true;
    }

    public String getFileIcon() {
        return this.fileIcon;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public long getFinishedSize() {
        return this.finishedSize;
    }

    public int getPercent() {
        return this.percent;
    }

    public int getSpeed() {
        return this.speed;
    }

    public long getTotalSize() {
        return this.totalSize;
    }

    public UpLoadFileState getUpLoadFileState() {
        return this.upLoadFileState;
    }

    @Override
    public int hashCode() {
        String fileName = this.fileName;
        // Combines the same two fields that equals uses, treating null as 0. With both fields
        // null, the result is (0 + 31) * 31 + 0 = 961.
        int hashCode = ((fileName == null ? 0 : fileName.hashCode()) + 31) * 31;
        String filePath = this.filePath;
        return hashCode + (filePath != null ? filePath.hashCode() : 0);
    }

    public void setFileIcon(String fileIcon) {
        this.fileIcon = fileIcon;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFinishedSize(long finishedSize) {
        this.finishedSize = finishedSize;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public void setUpLoadFileState(UpLoadFileState upLoadFileState) {
        this.upLoadFileState = upLoadFileState;
    }

    @Override
    public String toString() {
        // Produces a single line listing finishedSize, totalSize, percent, state and fileName. A
        // fresh task prints DownloadTask [finishedSize=0, totalSize=0, dlPercent=0,
        // upLoadFileState=null, fileName=...].
        StringBuilder builder = new StringBuilder("DownloadTask [finishedSize=");
        builder.append(this.finishedSize);
        builder.append(", totalSize=");
        builder.append(this.totalSize);
        builder.append(", dlPercent=");
        builder.append(this.percent);
        builder.append(", upLoadFileState=");
        builder.append(this.upLoadFileState);
        builder.append(", fileName=");
        builder.append(this.fileName);
        builder.append("]");
        return builder.toString();
    }
}
