package com.baidu.bcpoem.basic.data.db.room.dao;

import androidx.room.Dao;
import com.baidu.bcpoem.basic.data.db.room.entity.UserEntity;

import java.util.List;

/**
 * The queries of UserDao_Impl.
 */
@Dao
public interface UserDao {
    void insertNewUserIntoDataBase(UserEntity userInfoEntity);

    void updateUseRloginTime(String userId, long time);

    void updateUserPassword(String userId, String password);

    void updateUserIconUrl(String userId, String iconUrl);

    void updateUserNickName(String userId, String nickName);

    void deleteUserInfoFromDatabase(String userId);

    List<UserEntity> getUserInfoFromDatabase();

    UserEntity getUserInfoFromDatabase(String userId);
}
