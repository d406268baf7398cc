/*
 * Delivers one progress update on the main thread for a normal upload, calling onStart first and
 * then onProgress on the info's listener.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.normal;

public class MainUpProgressRunnable implements Runnable {

    public UploadInfo uploadInfo;
    public long bytesWritten;
    public long readThisUpload;
    public boolean isRunning = false;

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void run() {
        // isRunning is true only while run executes, and setInfo resets it.
        isRunning = true;
        if (uploadInfo == null || uploadInfo.getProgressListener() == null) {
            isRunning = false;
            return;
        }
        //start
        if (readThisUpload == 0) {
            readThisUpload = bytesWritten;
            uploadInfo.getProgressListener().onStart(uploadInfo);
        }
        uploadInfo.getProgressListener().onProgress(uploadInfo);
        isRunning = false;
    }


    public void setInfo(UploadInfo uploadInfo, long bytesWritten) {
        this.uploadInfo = uploadInfo;
        this.bytesWritten = bytesWritten;
        this.isRunning = false;
    }
}
