package com.baidu.bcpoem.basic.data.db;

import android.content.Context;

import com.baidu.bcpoem.basic.data.db.room.database.RFDatabase;
import com.baidu.bcpoem.basic.data.db.room.entity.ClipboardEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileDoneEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UserEntity;

import java.util.List;

/**
 * DbFetcher on the app's Room database (RFDatabase).
 */
public class DBFetcherImpl implements DbFetcher {

    private static RFDatabase db(Context context) {
        return RFDatabase.getDatabase(context);
    }

    @Override
    public void insertNewUserIntoDataBase(Context context, UserEntity userEntity) {
        db(context).userDao().insertNewUserIntoDataBase(userEntity);
    }

    @Override
    public List<UserEntity> queryUserInfoFromDatabase(Context context) {
        return db(context).userDao().getUserInfoFromDatabase();
    }

    @Override
    public UserEntity queryUserInfoFromDatabase(Context context, String userId) {
        return db(context).userDao().getUserInfoFromDatabase(userId);
    }

    @Override
    public void updateUseRloginTime(Context context, String userId, long time) {
        db(context).userDao().updateUseRloginTime(userId, time);
    }

    @Override
    public void updateUserPassword(Context context, String userId, String password) {
        db(context).userDao().updateUserPassword(userId, password);
    }

    @Override
    public void updateUserIconUrl(Context context, String userId, String iconUrl) {
        db(context).userDao().updateUserIconUrl(userId, iconUrl);
    }

    @Override
    public void updateUserNickName(Context context, String userId, String nickName) {
        db(context).userDao().updateUserNickName(userId, nickName);
    }

    @Override
    public void deleteUserInfoFromDatabase(Context context, String userId) {
        db(context).userDao().deleteUserInfoFromDatabase(userId);
    }

    @Override
    public List<UploadingFileEntity> getAllUpFileTask(Context context, long userId) {
        return db(context).uploadFileDao().getAllUpFileTask(userId);
    }

    @Override
    public UploadingFileEntity getUpFileTask(Context context, int id) {
        return db(context).uploadFileDao().getUpFileTask(id);
    }

    /** Inserts a new task or replaces the stored one with the same id. */
    @Override
    public void updateUpLoadingTask(Context context, UploadingFileEntity entity) {
        db(context).uploadFileDao().insertUpLoadTask(entity);
    }

    @Override
    public void deleteUpLoadingFile(Context context, String padCode, String filePath) {
        db(context).uploadFileDao().deleteUpLoadFile(padCode, filePath);
    }

    @Override
    public void insertUpLoadDoneTask(Context context, List<UploadFileDoneEntity> entities) {
        db(context).uploadFileDoneDao().insertUpLoadTask(entities);
    }

    @Override
    public void updateUpLoadDoneTask(Context context, UploadFileDoneEntity entity) {
        db(context).uploadFileDoneDao().updateUpLoadTask(entity);
    }

    @Override
    public List<UploadFileDoneEntity> getAllUpDoneFileTask(Context context, long userId) {
        return db(context).uploadFileDoneDao().getAllUpFileTask(userId);
    }

    @Override
    public List<UploadFileDoneEntity> getAllUpDoneCheckFileTask(Context context, long userId) {
        return db(context).uploadFileDoneDao().getAllUpDoneCheckFileTask(userId);
    }

    @Override
    public void deleteUpLoadDoneFile(Context context, List<UploadFileDoneEntity> entities) {
        db(context).uploadFileDoneDao().deleteUpLoadFile(entities);
    }

    @Override
    public List<UploadFileEntity> getRecentlyADayFileList(Context context) {
        return db(context).uploadOneDayFileDao().getUpFileOneDayTask();
    }

    @Override
    public void insertADayFileListTask(Context context, List<UploadFileEntity> entities) {
        db(context).uploadOneDayFileDao().insertADayFileListTask(entities);
    }

    @Override
    public void updateADayFileTask(Context context, UploadFileEntity entity) {
        db(context).uploadOneDayFileDao().updateADayFileTask(entity.getFilepath(), entity.getFileName(), entity.getFileSize());
    }

    @Override
    public void deleteADayFileTable(Context context) {
        db(context).uploadOneDayFileDao().deleteADayFileTable();
    }

    @Override
    public List<UploadApkEntity> getAllUpApkList(Context context) {
        return db(context).uploadApkDao().getAllUpApkList();
    }

    @Override
    public void insertClipboard(Context context, ClipboardEntity entity) {
        db(context).clipboard().insertClipoard(entity);
    }

    @Override
    public List<ClipboardEntity> queryClipboardAll(Context context) {
        return db(context).clipboard().queryClipoardAll();
    }

    @Override
    public ClipboardEntity getClipboardByContent(Context context, String content) {
        return db(context).clipboard().getClipboardByContent(content);
    }

    @Override
    public void updateClipboardContent(Context context, int id, String content) {
        db(context).clipboard().updateClipboardContent(id, content);
    }

    @Override
    public void updateClipboardLook(Context context, int id, int isLock) {
        db(context).clipboard().updateClipboardLookStatus(id, isLock);
    }

    @Override
    public void deleteClipboard(Context context, String content) {
        db(context).clipboard().deleteClipboardFromDatabase(content);
    }

    @Override
    public void deleteClipboardById(Context context, int id) {
        db(context).clipboard().deleteClipboardById(id);
    }

    @Override
    public void deleteClipboardTable(Context context) {
        db(context).clipboard().deleteClipoardTable();
    }
}
