package com.baidu.bcpoem.libnetwork.okhttp.download.filewriter;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;

import io.reactivex.functions.Function;

import java.io.File;

import l.s;

/**
 * Writes the body passed to apply into the file at fileLocalPath and returns the updated info.
 * Subclasses decide how the bytes are written.
 */
public abstract class AbstractFileWritter implements Function<s, DownloadInfo> {

    public DownloadInfo downloadInfo;
    public File fileSaving;

    public AbstractFileWritter(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        // The target path is fixed here, so later changes to fileLocalPath do not move the target.
        fileSaving = new File(downloadInfo.getFileLocalPath());
    }

    @Override
    public DownloadInfo apply(s responseBody) throws Exception {
        DownloadInfo downloadInfo = writeToFile(responseBody, fileSaving, this.downloadInfo);
        return downloadInfo;
    }

    public abstract DownloadInfo writeToFile(s responseBody, File file, DownloadInfo downloadInfo) throws Exception;
}
