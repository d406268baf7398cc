package com.baidu.bcpoem.basic.data.db.room.dao;

import androidx.room.Dao;
import com.baidu.bcpoem.basic.data.db.room.entity.PhoneHistoryEntity;

import java.util.List;

/**
 * The queries of PhoneHistoryDao_Impl.
 */
@Dao
public interface PhoneHistoryDao {
    void insert(PhoneHistoryEntity phone);

    void deletePhoneHistoryFromDatabase(int id);

    List<PhoneHistoryEntity> get();
}
