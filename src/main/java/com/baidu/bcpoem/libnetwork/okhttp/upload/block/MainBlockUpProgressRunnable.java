/*
 * Main-thread task that reports progress to a BlockUploadInfo's callback: onStart on its first
 * run, then onProgress on each run. isRunning is true only while run executes; setInfo clears it
 * and records the latest info and byte count.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.block;

public class MainBlockUpProgressRunnable implements Runnable {

    public long bytesWritten;
    public BlockUploadInfo uploadInfo;
    public long readThisUpload;
    public boolean isRunning = false;

    public boolean isRunning() {
        return isRunning;
    }

    @Override
    public void run() {
        isRunning = true;
        if(uploadInfo != null && uploadInfo.getUploadCallback() != null) {
            // readThisUpload is never reset, so onStart fires once per runnable, or again later
            // only while the recorded bytesWritten stays zero.
            if (0 == readThisUpload) {
                readThisUpload = bytesWritten;
                uploadInfo.getUploadCallback().onStart(uploadInfo);
            }
            uploadInfo.getUploadCallback().onProgress(uploadInfo);
            isRunning = false;
            return;
        }
        isRunning = false;
    }

    public void setInfo(BlockUploadInfo blockUploadInfo, long bytesWritten) {
        this.uploadInfo = blockUploadInfo;
        this.bytesWritten = bytesWritten;
        isRunning = false;
    }
}
