/*
 * Records progress per file, sums it over every file of the upload and posts a main-thread
 * callback through one reusable runnable. For example, files at 100 and 250 bytes set the total to
 * 350.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.normal;

import android.os.Handler;
import android.os.Looper;

import com.baidu.bcpoem.libnetwork.okhttp.upload.UploadFile;

public class UploadProgressHandler {

    public UploadInfo uploadInfo;
    public MainUpProgressRunnable progressRunnable = new MainUpProgressRunnable();
    public Handler handler;

    public UploadProgressHandler(UploadInfo uploadInfo) {
        this.uploadInfo = uploadInfo;
        handler = new Handler(Looper.getMainLooper());
    }

    public synchronized void update(UploadFile uploadFile, long readByteCount, boolean done) {
        // The file's length is recorded even when no info is attached.
        uploadFile.setAlreadyLength(readByteCount);
        if (uploadInfo == null) {
            return;
        }
        long alreadyLength = 0L;
        for (UploadFile file : uploadInfo.getFileList()) {
            alreadyLength += file.getAlreadyLength();
        }
        uploadInfo.setAlreadyLength(alreadyLength);

        if (uploadInfo.getProgressListener() == null) {
            return;
        }
        // The check is skipped only while the runnable is executing on the main thread, not while
        // it waits in the queue.
        if (!progressRunnable.isRunning()) {
            progressRunnable.setInfo(uploadInfo, readByteCount);
            handler.post(progressRunnable);
        }
    }
}
