package com.baidu.bcpoem.core.device.helper;

import android.os.Handler;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.core.device.DeviceDataHolder;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.db.room.dao.UploadFileDao;
import com.baidu.bcpoem.basic.data.db.room.database.RFDatabase;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadApkEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Turns the files picked for upload into upload tasks, one per pad and file (each installed after
 * the upload when the page's auto-install switch is on), stored for the
 * upload list to run. All that is waiting to upload may not pass 5 GB: past it nothing is added
 * and the page hears CALL_UPLOAD_OVER_PROOF (4); else it hears CALL_UPLOAD_ACTIVITY (1).
 */
public class UploadHelper {
    public static final long MAX_UPLOADING_SIZE = 5L * 1024L * 1024L * 1024L;
    public static final int CALL_UPLOAD_ACTIVITY = 1;
    public static final int CALL_UPLOAD_OVER_PROOF = 4;

    public static void getAllUpFileList(long userId, List<GroupPadDetailBean> pads, List<UploadApkEntity> apkList,
                                        List<UploadApkEntity> fileList, Handler handler) {
        List<UploadApkEntity> picked = new ArrayList<>();
        if (apkList != null) {
            picked.addAll(apkList);
        }
        if (fileList != null) {
            picked.addAll(fileList);
        }
        UploadFileDao dao = RFDatabase.getDatabase(SingletonHolder.application).uploadFileDao();
        List<UploadingFileEntity> waiting = dao.getAllUpFileTask(userId);
        long total = 0;
        Set<String> existing = new HashSet<>();
        for (UploadingFileEntity task : waiting) {
            total += task.getTotalSize();
            existing.add(task.getPadCode() + "\n" + task.getFilepath());
        }
        List<UploadingFileEntity> tasks = new ArrayList<>();
        if (pads != null) {
            for (GroupPadDetailBean pad : pads) {
                for (UploadApkEntity file : picked) {
                    // An installed APK names its path; a file picked from storage carries the file.
                    String path = file == null ? null : file.getFile() != null ? file.getFile().getPath() : file.getApkPath();
                    if (TextUtils.isEmpty(path) || existing.contains(pad.getInstanceCode() + "\n" + path)) {
                        continue;
                    }
                    String padName = TextUtils.isEmpty(pad.getUserInstanceName()) ? pad.getPadName() : pad.getUserInstanceName();
                    tasks.add(new UploadingFileEntity(path, file.getApkName(), file.getIconDrawable(),
                            pad.getInstanceCode(), padName, DeviceDataHolder.instance().isAutoInstall(), file.getApkPackageName(), null, null,
                            pad.getUploadServer(), userId, pad.getPadId(), pad.getUnionType()));
                    total += file.getFile() != null ? file.getFile().length() : file.getSize();
                }
            }
        }
        if (total > MAX_UPLOADING_SIZE) {
            if (handler != null) {
                handler.sendEmptyMessage(CALL_UPLOAD_OVER_PROOF);
            }
            return;
        }
        if (!tasks.isEmpty()) {
            dao.insertUpLoadTask(tasks);
        }
        if (handler != null) {
            handler.sendEmptyMessage(CALL_UPLOAD_ACTIVITY);
        }
    }
}
