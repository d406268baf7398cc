package com.baidu.bcpoem.basic.data.db.room.dao;

import androidx.room.Dao;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;

import java.util.List;

/**
 * The queries of UploadApkDao_Impl.
 */
@Dao
public interface UploadApkDao {
    void insertUpApk(UploadApkEntity uploadApkEntity);

    void insertUpApk(List<UploadApkEntity> upApkList);

    void deleteTable();

    void deleteUpLoadFile(String apkPackageName);

    void deleteUpLoadFile(String apkPackageName, int install);

    void deleteByFileName(String apkName, int install);

    List<UploadApkEntity> getAllUpApkList();
}
