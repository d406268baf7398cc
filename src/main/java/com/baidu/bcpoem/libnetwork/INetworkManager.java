/*
 * Declares the library's entry point: calls that stop all downloads or uploads, start the next
 * queued download or close the download database; accessors for the context, the logging flag and
 * a copy of the default OkHttp client; and factory methods that each return a builder for one kind
 * of GET, POST, upload or download request.
 */
package com.baidu.bcpoem.libnetwork;

import android.content.Context;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.request.BlockPostFileRequest;
import com.baidu.bcpoem.libnetwork.request.DownloadRequest;
import com.baidu.bcpoem.libnetwork.request.GetRequest;
import com.baidu.bcpoem.libnetwork.request.NormalPostFileRequest;
import com.baidu.bcpoem.libnetwork.request.PostKeyValueRequest;
import com.baidu.bcpoem.libnetwork.request.PostStringRequest;
import com.baidu.bcpoem.libnetwork.request.ResponseBodyGetRequest;

import java.util.List;

import okhttp3.OkHttpClient;

/**
 * getContext declares IllegalAccessException, so callers going through this interface must handle
 * it. NetworkManager's override drops that clause and reports a missing context with a
 * RuntimeException instead.
 */
public interface INetworkManager {

    /**
     * 停止下载
     */
    void stopAllDownloads();

    /**
     * 停止上传
     */
    void stopAllUploads();

    /**
     * 通知开始下一个下载
     */
    void notifyNextDownload();

    /**
     * 停止使用网络——关闭下载数据库
     */
    void stopUsingNetwork();

    /**
     * context
     */
    Context getContext() throws IllegalAccessException;

    /**
     * 获取日志开关状态
     */
    boolean isLogging();

    /**
     * 获取未完成下载列表
     */
    List<DownloadInfo> getUnfinishedDownloads(String dbName);

    /**
     * 设置最高下载并发量
     */
    void setMaxDownloadConcurrentCount(int maxConcurrentCount);

    /**
     * 复制一份默认的 okhttp 客户端
     */
    OkHttpClient cloneDefaultClient();

    /**
     * 改变baseurl
     */
    void setDefaultBaseUrl(String url);

    /**
     * GET 请求
     */
    GetRequest.Builder get();
    /**
     * 返回 ResponseBody 的 GET 请求
     */
    ResponseBodyGetRequest.Builder getResponseBody();
    /**
     * 下载请求
     */
    DownloadRequest.Builder download();
    /**
     * 普通文件上传
     */
    NormalPostFileRequest.Builder postFile();
    /**
     * 分块文件上传
     */
    BlockPostFileRequest.Builder postFileBlock();
    /**
     * 键值对 POST 请求
     */
    PostKeyValueRequest.Builder postKeyValue();
    /**
     * 字符串 POST 请求
     */
    PostStringRequest.Builder postString();
}
