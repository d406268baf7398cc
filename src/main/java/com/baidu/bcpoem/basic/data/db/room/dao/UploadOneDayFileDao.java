package com.baidu.bcpoem.basic.data.db.room.dao;

import androidx.room.Dao;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileEntity;

import java.util.List;

/**
 * The queries of UploadOneDayFileDao_Impl.
 */
@Dao
public interface UploadOneDayFileDao {
    void insertADayFileTask(UploadFileEntity bean);

    void insertADayFileListTask(List<UploadFileEntity> bean);

    void updateADayFileTask(String filePath, String fileName, long fileSize);

    void deleteADayFileTask(String filePath);

    void deleteADayFileTable();

    List<UploadFileEntity> getUpFileOneDayTask();
}
