package com.baidu.bcpoem.basic.data.db.room.dao;

import androidx.room.Dao;
import com.baidu.bcpoem.basic.data.db.room.entity.ApkDetailEntity;

import java.util.List;

/**
 * The queries of ApkDetailDao_Impl.
 */
@Dao
public interface ApkDetailDao {
    void saveApkDetail(ApkDetailEntity appDetailEntity);

    List<ApkDetailEntity> queryAll();
}
