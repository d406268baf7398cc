/*
 * Turns the request body's write progress for one block into an absolute uploaded-byte count on a
 * BlockUploadInfo, then notifies the upload callback on the main thread. Each update stores the
 * file's alreadyLength plus the bytes of the current block as realTimeUploadedBytes. On done it
 * commits that value to alreadyLength and ignores later updates until validProgressCallback is
 * called, so the caller must re-enable it before sending the next block. Callbacks go through one
 * reused runnable posted to a main-looper Handler.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.block;

import android.os.Handler;
import android.os.Looper;

import com.baidu.bcpoem.libnetwork.okhttp.upload.RequestBodyProgressListener;
import com.baidu.bcpoem.libnetwork.okhttp.upload.UploadFile;
import com.baidu.bcpoem.libnetwork.util.NLog;

public class BlockUpProgressListener implements RequestBodyProgressListener {

    public BlockUploadInfo blockUploadInfo;
    // 完成后忽略后续的进度回调，直到重新设置为有效
    public boolean isProgressValid = true;

    /**
     * Zero marks the first update of a block; it is reset to zero on done so the next block starts
     * fresh.
     */
    public long bytesThisUpload = 0;
    public Handler handler;
    public MainBlockUpProgressRunnable progressRunnable = new MainBlockUpProgressRunnable();

    public BlockUpProgressListener(BlockUploadInfo uploadInfo) {
        blockUploadInfo = uploadInfo;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void update(UploadFile file, long bytesWritten, long contentLength, boolean done) {
        NLog.e("update:", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>\n" + bytesWritten + ", this=" + toString());

        if (!isProgressValid) {
            return;
        }
        long bytesUploadedAbsolutely = 0;
        if (bytesThisUpload == 0) {
            // On a block's first update, the live count is reset to the committed offset before
            // this block's bytes are added.
            blockUploadInfo.setRealTimeUploadedBytes(blockUploadInfo.getFile().getAlreadyLength());
            bytesThisUpload = bytesWritten;
        }
        if (blockUploadInfo == null) {
            return;
        }
        // base64情况下单独拿出来处理, 按当前块大小换算已上传字节数
        if (blockUploadInfo.isEnableBase64()) {
            // 计算当前块
            long thisUploadBytes = (long) ((1.0f * blockUploadInfo.getCurrentBlockSize() * bytesWritten) / contentLength);

            NLog.e("Block Update", "\nbytesWritten:" + bytesWritten + "\n" +
                    ", contentLength:" + contentLength + "\n" +
                    ", currentBlockSize:" + blockUploadInfo.getCurrentBlockSize() + "\n" + ", convertedSize:" + thisUploadBytes);

            if (done) {
                // 完成时直接移动起始位置
                long total = blockUploadInfo.getFile().getAlreadyLength() + blockUploadInfo.getCurrentBlockSize();
                bytesUploadedAbsolutely = total;
            } else {
                bytesUploadedAbsolutely = thisUploadBytes + blockUploadInfo.getFile().getAlreadyLength();
            }
        } else {
            bytesUploadedAbsolutely = blockUploadInfo.getFile().getAlreadyLength() + bytesWritten;
        }

        // 设置实际上传字节数
        blockUploadInfo.setRealTimeUploadedBytes(bytesUploadedAbsolutely);

        if (done) {
            isProgressValid = false;
            NLog.e("BlockUpProgressListener", "done: realTimeUploaded=" + bytesUploadedAbsolutely);
            bytesThisUpload = 0;
            // 设置当前上传的总长度
            blockUploadInfo.getFile().setAlreadyLength(bytesUploadedAbsolutely);
        }
        BlockUploadCallback listener = blockUploadInfo.getUploadCallback();
        if (listener == null) return;
        // No post happens while the runnable is flagged running; the runnable reads the info when
        // it runs, so it still sees the newest count.
        if (!progressRunnable.isRunning()) {
            progressRunnable.setInfo(blockUploadInfo, bytesWritten);
            handler.post(progressRunnable);
        }
    }

    /**
     * 设置进度处理有效
     */
    public void validProgressCallback() {
        isProgressValid = true;
    }
}
