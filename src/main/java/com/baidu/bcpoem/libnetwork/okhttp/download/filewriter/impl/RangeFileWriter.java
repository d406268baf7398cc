/*
 * Writes a response body into the local file starting at the offset the DownloadInfo records as
 * already saved, so a download can continue where an earlier one stopped. It writes through
 * BufferedRandomAccessFile in chunks of up to 4096 bytes. It returns the same DownloadInfo without
 * changing its lengths.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.filewriter.impl;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.download.filewriter.AbstractFileWritter;
import com.baidu.bcpoem.libnetwork.okhttp.download.util.BufferedRandomAccessFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public class RangeFileWriter extends AbstractFileWritter {
    /**
     * 默认 >= 40M 走大文件下载
     */
    public static final int BIG_FILE_THRESHOLD = 30 * 1024 * 1024 + 10 * 1024 * 1024;

    public RangeFileWriter(DownloadInfo downloadInfo) {
        super(downloadInfo);
    }

    @Override
    public DownloadInfo writeToFile(ResponseBody responseBody, File fileSave, DownloadInfo downloadInfo) throws Exception {
        InputStream is = null;
        BufferedRandomAccessFile file = null;
        try {
            if (fileSave.getParentFile() != null && !fileSave.getParentFile().exists()) {
                fileSave.getParentFile().mkdirs();
            }
            is = responseBody.byteStream();
            if (responseBody.contentLength() >= BIG_FILE_THRESHOLD) {
                file = new BufferedRandomAccessFile(fileSave, "rw");
            } else {
                file = new BufferedRandomAccessFile(fileSave, "rw");
            }
            // 定位文件指针到当前存储的长度位置
            file.seek(this.downloadInfo.getAlreadyLength());
            byte[] bytes = new byte[4096];
            int len = 0;
            while ((len = is.read(bytes)) != -1) {
                // Each chunk follows the one before it; with an alreadyLength of 1,048,576 and a
                // 500-byte body, bytes 1,048,576 through 1,049,075 are written.
                file.write(bytes, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (file != null) {
                        // The file is closed inside nested finally blocks after the input stream,
                        // so a failure closing one stream does not skip closing the other.
                        file.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return downloadInfo;
    }
}
