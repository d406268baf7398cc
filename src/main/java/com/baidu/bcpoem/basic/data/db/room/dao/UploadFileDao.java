package com.baidu.bcpoem.basic.data.db.room.dao;

import androidx.room.Dao;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;

import java.util.List;

/**
 * The queries of UploadFileDao_Impl.
 */
@Dao
public interface UploadFileDao {
    void insertUpLoadTask(UploadingFileEntity bean);

    void insertUpLoadTask(List<UploadingFileEntity> beans);

    void updateUpLoadTask(UploadingFileEntity bean);

    void deleteUpLoadFile(String padCode, String filePath);

    UploadingFileEntity getUpFileTask(int id);

    List<UploadingFileEntity> getPadCodeUpFileTask(String padCode);

    List<UploadingFileEntity> getUpFileTaskNotInFilepath(String padCode,
      String filepath, long userId);

    List<UploadingFileEntity> getUpFileTaskByFilepath(String filePath,
      long userId);

    List<UploadingFileEntity> getAllUpFileTask(long userId);

    List<UploadingFileEntity> getAllUpFileTaskGroupPadCode(long userId);

    List<UploadingFileEntity> getUpFileTasksByPadCode(long userId, String padCode);
}
