package com.baidu.bcpoem.basic.data.db.room.dao;

import androidx.room.Dao;
import com.baidu.bcpoem.basic.data.db.room.entity.RequestTimeEntity;

import java.util.List;

/**
 * The queries of RequestTimeDao_Impl.
 */
@Dao
public interface RequestTimeDao {
    void insertOrUpdate(RequestTimeEntity requestTimeEntity);

    RequestTimeEntity get();
}
