package com.baidu.bcpoem.basic.data.db.room.dao;

import androidx.room.Dao;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileGroupEntity;

import java.util.List;

/**
 * The queries of UploadFileGroupDao_Impl.
 */
@Dao
public interface UploadFileGroupDao {
    void insertUploadFileGroup(UploadingFileGroupEntity group);

    void insertUploadFileGroup(List<UploadingFileGroupEntity> groups);

    void deleteUploadFileGroup(UploadingFileGroupEntity group);

    void deleteUploadFileGroups(List<UploadingFileGroupEntity> groups);

    void updateUploadFileGroup(UploadingFileGroupEntity group);

    void updateUploadFileGroup(List<UploadingFileGroupEntity> groupEntities);

    void updateUploadFileTotalPadCount(long userId, int totalPadCount,
      String filepath);

    void updateUploadFileTotalPadCount(int id, int totalPadCount);

    void updateUploadFileStatus(int id, int status);

    void deleteAllUploadFileGroup();

    UploadingFileGroupEntity getUploadFileGroup(int id);

    UploadingFileGroupEntity getUploadFileGroup(long userId, String filepath);

    List<UploadingFileGroupEntity> getAllUploadFileGroups(long userId);
}
