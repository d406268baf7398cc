/*
 * Starts a file download through NetworkManager and keeps the resulting RxJava Disposable so it
 * can be cancelled. Start, progress and completion events go to the single DownloadListener field.
 * startDownload first disposes any earlier subscription and stores the new listener. It then
 * downloads only when external storage reports MEDIA_MOUNTED; otherwise it logs an error and never
 * calls the listener, so a waiting caller gets no done event.
 */
package com.baidu.bcpoem.basic.helper;

import android.os.Environment;

import com.baidu.bcpoem.basic.listener.DownloadListener;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libnetwork.NetworkManager;
import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.download.listener.DownProgressListener;

import io.reactivex.disposables.Disposable;

public class FileDownloader {
    public static final String TAG = FileDownloader.class.getSimpleName();

    public DownloadListener downloadListener;
    public Disposable disposable;

    /**
     * 取消下载
     */
    public void cancelDownload() {
        // Disposing stops the subscription from delivering further success or error callbacks, so
        // the listener is not told about a cancelled download.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Returns false when no download has been started, because disposable is still null then.
     */
    public boolean isDownloadCancelled() {
        if (disposable != null && disposable.isDisposed()) {
            return true;
        } else {
            return false;
        }
    }


    private void okdownload(String downloadUrl, String savePath) {
        final DownloadInfo downloadInfo = new DownloadInfo.Builder()
                .fileUrl(downloadUrl)
                .fileLocalPath(savePath)
                .build();

        // The listener field is read when each event fires; an earlier download is cancelled
        // before a new one starts.
        disposable = NetworkManager.getInstance().download()
                .info(downloadInfo)
                .progressListener(new DownProgressListener() {
                    @Override
                    public void onProgress(DownloadInfo downloadInfo) {
                        // Reports bytes received so far and the total length as the library's
                        // DownloadInfo holds them at each progress event.
                        if (downloadListener != null) {
                            downloadListener.onDownloadProgress(downloadInfo.getAlreadyLength(), downloadInfo.getTotalLength());
                        }
                    }

                    @Override
                    public void onStart(DownloadInfo downloadInfo) {
                        // The superclass onStart runs before the listener is told the total
                        // length.
                        super.onStart(downloadInfo);
                        if (null != downloadListener) {
                            downloadListener.onDownloadStart(downloadInfo.getTotalLength());
                        }
                    }
                })
                .execute()
                .subscribe(downloadInfo1 -> {
                    // The success path passes a null throwable, which FileDownloadHelper turns
                    // into an empty error message.
                    if (null != downloadListener) {
                        downloadListener.onDownloadDone(true, null);
                    }
                }, throwable -> {
                    // Error details are logged under the "VerDownload" tag before the listener
                    // gets the throwable.
                    Rlog.d("VerDownload",throwable.getClass().getSimpleName() + "_" + throwable.getMessage());
                    if (null != downloadListener) {
                        downloadListener.onDownloadDone(false, throwable);
                    }
                });
    }

    /**
     * 开启下载
     */
    public void startDownload(final String downloadUrl, String savePath, DownloadListener downloadListener) {
        // Cancelling first ensures only the newest download keeps reporting to the listener field.
        cancelDownload();
        this.downloadListener = downloadListener;
        // The listener is replaced even when storage is not mounted, so an earlier listener stops
        // receiving events either way.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Rlog.e(TAG, "Unable to update app version for sdcard not mounted!");
        } else {
            okdownload(downloadUrl, savePath);
        }
    }
}
