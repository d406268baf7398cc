/*
 * Describes a normal, non-block upload: the target URL, form input name, files, summed lengths,
 * and the progress listener with its main-thread handler. Instances come from Builder, which keeps
 * only existing file paths and requires a URL.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.normal;

import android.text.TextUtils;

import com.baidu.bcpoem.libnetwork.okhttp.upload.UploadFile;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadInfo {

    public String uploadUrl;
    public String inputName;
    public List<UploadFile> fileList = new ArrayList<>(1);
    public long alreadyLength;
    public long totalLength;
    public UpProgressListener progressListener;
    public UploadProgressHandler progressHandler;
    public Disposable disposable;

    private void setProgressHandler(UploadProgressHandler progressHandler){
        this.progressHandler = progressHandler;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof UploadInfo) {
            UploadInfo uploadInfo = (UploadInfo) obj;
            return (uploadInfo.getUploadUrl().equals(this.getUploadUrl()) &&
                    uploadInfo.getFileList().get(0).equals(this.getFileList().get(0)) &&
                    uploadInfo.getFileList().get(0).getMd5().equals(this.getFileList().get(0).getMd5())
            );
        }
        return false;
    }

    /**
     * 上传Url
     */
    public String getUploadUrl() {
        return uploadUrl;
    }

    private void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }


    public List<UploadFile> getFileList() {
        return fileList;
    }

    private void setFileList(List<UploadFile> fileList) {
        this.fileList = fileList;
    }

    public String getInputName() {
        return inputName;
    }

    public void setInputName(String inputName) {
        this.inputName = inputName;
    }

    public long getAlreadyLength() {
        return alreadyLength;
    }

    public void setAlreadyLength(long alreadyLength) {
        this.alreadyLength = alreadyLength;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public UpProgressListener getProgressListener() {
        return progressListener;
    }


    /**
     * Each call creates a new handler bound to this info, so a handler exists only after a
     * listener is set.
     */
    public void setProgressListener(UpProgressListener progressListener) {
        this.progressListener = progressListener;
        setProgressHandler(new UploadProgressHandler(this));
    }

    public UploadProgressHandler getProgressHandler() {
        return progressHandler;
    }

    @Override
    public int hashCode() {
        // Uses the same three values as equals, so equal infos hash equally; each hash is divided
        // by three before the sum.
        return uploadUrl.hashCode()/3 + fileList.get(0).hashCode()/3 + fileList.get(0).getMd5().hashCode()/3;
    }

    public static class Builder {

        public List<String> fileList = new ArrayList<>(1);
        public UpProgressListener progressListener;
        public String uploadUrl;
        public String inputName;

        public Builder() {

        }

        public Builder uploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
            return this;
        }

        public Builder inputName(String inputName){
            this.inputName = inputName;
            return this;
        }

        public Builder progressListener(UpProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public Builder fileList(List<String> fileList) {
            for (String filePath : fileList) {
                file(filePath);
            }
            return this;
        }

        /**
         * Paths that are empty or do not exist when this is called are skipped without error.
         */
        public Builder file(String filePath) {
            if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()){
                this.fileList.add(filePath);
            }
            return this;
        }

        public UploadInfo build() {
            //空判断
            if (TextUtils.isEmpty(uploadUrl)) {
                throw new IllegalArgumentException("uploadUrl must not be null");
            }
            UploadInfo uploadInfo = new UploadInfo();
            uploadInfo.setUploadUrl(uploadUrl);
            uploadInfo.setInputName(inputName);
            for (String filePath : fileList) {
                UploadFile uploadFile = new UploadFile(filePath);
                uploadInfo.getFileList().add(uploadFile);
            }
            //listener
            if (progressListener != null) {
                uploadInfo.setProgressListener(progressListener);
            }
            return uploadInfo;
        }
    }
}
