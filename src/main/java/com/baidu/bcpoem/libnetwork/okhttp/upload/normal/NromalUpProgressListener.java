/*
 * Forwards request-body progress to an UploadProgressHandler, ignoring totalSize.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.normal;

import com.baidu.bcpoem.libnetwork.okhttp.upload.RequestBodyProgressListener;
import com.baidu.bcpoem.libnetwork.okhttp.upload.UploadFile;

public class NromalUpProgressListener implements RequestBodyProgressListener {

    public UploadProgressHandler progressHandler;
    public boolean isDone = false;

    public NromalUpProgressListener(UploadProgressHandler progressHandler) {
        this.progressHandler = progressHandler;
    }

    @Override
    public void update(UploadFile uploadFile, long currentSize, long totalSize, boolean canceled) {
        // The first update with canceled true is still forwarded, but every later update is
        // dropped.
        if (isDone) {
            return;
        }
        isDone = canceled;
        if (progressHandler != null) {
            progressHandler.update(uploadFile, currentSize, canceled);
        }
    }
}
