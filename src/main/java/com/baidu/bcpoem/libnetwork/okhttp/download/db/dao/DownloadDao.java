package com.baidu.bcpoem.libnetwork.okhttp.download.db.dao;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;

import java.util.List;

/**
 * The unfinished downloads kept so that a download can resume.
 */
public interface DownloadDao {
    void closeDatabase();

    int delete(DownloadInfo downloadInfo);

    DownloadInfo query(DownloadInfo downloadInfo);

    List<DownloadInfo> queryAll(String userId);

    void updateOrInsert(DownloadInfo downloadInfo);
}
