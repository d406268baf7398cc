/*
 * Saves a whole response body to the local file from the start, replacing any earlier content. It
 * records on the DownloadInfo the length the body reports and the number of bytes actually copied.
 * Failures while closing streams are only printed; an IOException from reading or writing is
 * rethrown after every stream has been closed.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.filewriter.impl;

import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.download.filewriter.AbstractFileWritter;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class NormalFileWriter extends AbstractFileWritter {


    public NormalFileWriter(DownloadInfo downloadInfo) {
        super(downloadInfo);
    }

    /**
     * 将数据写入文件
     */
    @Override
    public DownloadInfo writeToFile(ResponseBody responseBody, File fileSave, DownloadInfo downloadInfo) throws Exception {
        InputStream bis = null;
        OutputStream bos = null;
        BufferedOutputStream out = null;
        try {
            // Missing parent directories are created first so that opening the output stream on a
            // new path does not fail.
            if (fileSave.getParentFile() != null && !fileSave.getParentFile().exists()) {
                fileSave.getParentFile().mkdirs();
            }
            bis = responseBody.byteStream();
            bos = new FileOutputStream(fileSave);
            out = new BufferedOutputStream(bos);
            // The total comes from the response, which reports -1 when the length is unknown; the
            // byte count taken below is the exact amount copied.
            downloadInfo.setTotalLength(responseBody.contentLength());
            long currentLength = 0;
            byte[] buffer = new byte[4096];
            int len = 0;
            while ((len = bis.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                currentLength += len;
            }
            // Set only after the copy loop ends; for example, reads of 4096, 4096 and 1808 bytes
            // give an alreadyLength of 10000.
            downloadInfo.setAlreadyLength(currentLength);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // 先关闭缓冲流，确保缓冲区数据写入文件
                try {
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (bos != null) {
                            bos.flush();
                            bos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return downloadInfo;
    }
}
