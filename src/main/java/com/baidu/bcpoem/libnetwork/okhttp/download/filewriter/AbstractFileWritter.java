/*
 * Adapts a download's write step to an RxJava Function, so a stream of OkHttp ResponseBody values
 * can be mapped to the DownloadInfo describing the saved file. The target File is built once, in
 * the constructor, from the info's local path. apply passes the body, that file and the stored
 * info to the subclass's writeToFile.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.filewriter;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;

import io.reactivex.functions.Function;

import java.io.File;

import okhttp3.ResponseBody;

public abstract class AbstractFileWritter implements Function<ResponseBody, DownloadInfo> {

    public DownloadInfo downloadInfo;
    public File fileSaving;

    public AbstractFileWritter(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
        fileSaving = new File(downloadInfo.getFileLocalPath());
    }

    @Override
    public DownloadInfo apply(ResponseBody responseBody) throws Exception {
        DownloadInfo downloadInfo = writeToFile(responseBody, fileSaving, this.downloadInfo);
        return downloadInfo;
    }

    public abstract DownloadInfo writeToFile(ResponseBody responseBody, File file, DownloadInfo downloadInfo) throws Exception;
}
