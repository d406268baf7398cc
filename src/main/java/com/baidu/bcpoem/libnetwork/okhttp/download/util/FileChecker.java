/*
 * Reconciles a download's stored record with the file on disk to decide whether an earlier
 * download can be reused. checkIfLocalFileSuccess runs the DAO query on the entity before reading
 * its fields, and returns true only when no progress is recorded and the existing file's MD5
 * equals the expected one.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.util;

import android.text.TextUtils;

import com.baidu.bcpoem.libnetwork.NetworkManager;
import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.download.db.dao.DownloadDao;
import com.baidu.bcpoem.libnetwork.okhttp.download.db.dao.DownloadDaoImpl;
import com.baidu.bcpoem.libnetwork.util.FileUtil;

import java.io.File;

public class FileChecker {
    
    public static boolean checkIfLocalFileSuccess(DownloadInfo entity) {
        DownloadDao downloadDao = DownloadDaoImpl.getInstance(NetworkManager.getInstance().getContext());
        downloadDao.query(entity);
        
        File file = new File(entity.getFileLocalPath());
        // Recorded progress with no file means the partial data is gone, so the length is reset to
        // 0 and saved, and the method returns false.
        if (entity.getAlreadyLength() > 0) {
            if (!file.exists()) {
                entity.setAlreadyLength(0L);
                downloadDao.updateOrInsert(entity);
            }
        } else {
            if (file.exists()) {
                String fileMD5 = FileUtil.getFileMD5(entity.getFileLocalPath());
                if (!TextUtils.isEmpty(fileMD5) && !TextUtils.isEmpty(entity.getMd5())) {
                    if (fileMD5.equals(entity.getMd5())) {
                        // Marks the entity complete in memory only; unlike the reset above, this
                        // is not written through the DAO.
                        entity.setAlreadyLength(entity.getTotalLength());
                        return true;
                    } else {
                        file.delete();
                    }
                } else {
                    // An empty computed or expected MD5 cannot be checked, so the file is removed
                    // as for a mismatch.
                    file.delete();
                }
            }
        }
        return false;
    }
    
    public static long getLocalFileSize(DownloadInfo entity) {
        // Gives the recorded length, not the size on disk.
        return entity.getAlreadyLength();
    }
    
    public static long getFileSizeByFile(DownloadInfo entity) {
        File file = new File(entity.getFileLocalPath());
        if (!file.exists()) {
            return 0;
        }
        return file.length();
    }
}
