package com.baidu.bcpoem.basic.data.db.room.dao;

import androidx.room.Dao;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileDoneEntity;

import java.util.List;

/**
 * The queries of UploadFileDoneDao_Impl.
 */
@Dao
public interface UploadFileDoneDao {
    void insertUpLoadTask(UploadFileDoneEntity task);

    int deleteUpLoadFile(List<UploadFileDoneEntity> taskList);

    void updateUpLoadTask(UploadFileDoneEntity task);

    void deleteUpLoadFile(long id);

    void insertUpLoadTask(List<UploadFileDoneEntity> uploadFileList);

    void updateUpLoadTask(List<UploadFileDoneEntity> uploadFileList);

    List<UploadFileDoneEntity> getAllUpDoneCheckFileTask(long userId);

    List<UploadFileDoneEntity> getAllUpFileTask(long userId);
}
