package com.baidu.bcpoem.basic.data.db;

import android.content.Context;

import com.baidu.bcpoem.basic.data.db.room.entity.ClipboardEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileDoneEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UserEntity;

import java.util.List;

/**
 * The app's local data: saved accounts, upload tasks and their history, the files of the last
 * day, the phone's APKs and the clipboard history.
 */
public interface DbFetcher {
    // 账号
    void insertNewUserIntoDataBase(Context context, UserEntity userEntity);

    List<UserEntity> queryUserInfoFromDatabase(Context context);

    UserEntity queryUserInfoFromDatabase(Context context, String userId);

    void updateUseRloginTime(Context context, String userId, long time);

    void updateUserPassword(Context context, String userId, String password);

    void updateUserIconUrl(Context context, String userId, String iconUrl);

    void updateUserNickName(Context context, String userId, String nickName);

    void deleteUserInfoFromDatabase(Context context, String userId);

    // 上传任务
    List<UploadingFileEntity> getAllUpFileTask(Context context, long userId);

    UploadingFileEntity getUpFileTask(Context context, int id);

    void updateUpLoadingTask(Context context, UploadingFileEntity entity);

    void deleteUpLoadingFile(Context context, String padCode, String filePath);

    // 上传记录
    void insertUpLoadDoneTask(Context context, List<UploadFileDoneEntity> entities);

    void updateUpLoadDoneTask(Context context, UploadFileDoneEntity entity);

    List<UploadFileDoneEntity> getAllUpDoneFileTask(Context context, long userId);

    List<UploadFileDoneEntity> getAllUpDoneCheckFileTask(Context context, long userId);

    void deleteUpLoadDoneFile(Context context, List<UploadFileDoneEntity> entities);

    // 最近一天的文件
    List<UploadFileEntity> getRecentlyADayFileList(Context context);

    void insertADayFileListTask(Context context, List<UploadFileEntity> entities);

    void updateADayFileTask(Context context, UploadFileEntity entity);

    void deleteADayFileTable(Context context);

    // 云手机里的APK
    List<UploadApkEntity> getAllUpApkList(Context context);

    // 剪贴板
    void insertClipboard(Context context, ClipboardEntity entity);

    List<ClipboardEntity> queryClipboardAll(Context context);

    ClipboardEntity getClipboardByContent(Context context, String content);

    void updateClipboardContent(Context context, int id, String content);

    void updateClipboardLook(Context context, int id, int isLock);

    void deleteClipboard(Context context, String content);

    void deleteClipboardById(Context context, int id);

    void deleteClipboardTable(Context context);
}
