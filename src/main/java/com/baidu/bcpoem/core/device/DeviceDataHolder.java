/*
 * Keeps upload-related state for the device screens in one lazily created, process-wide instance
 * reached through instance(). Callers share several things: a map of files chosen for upload keyed
 * by file path, a list of files in progress, a list of pad codes, and counters for size, count,
 * current position and the auto-install flag. The list getters create empty collections on first
 * use. Add, clear and remove on the checked-file map do nothing until getCheckedUpFileList or
 * setCheckedUpFileList has created or supplied that map.
 */
package com.baidu.bcpoem.core.device;

import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceDataHolder {

    /**
     * Volatile so that the double-checked lock in instance() never hands another thread a partly
     * built object.
     */
    public static volatile DeviceDataHolder sInstance;

    public int currentPosition = 0;

    public long uploadSize = 0;

    public int uploadCount = 0;

    /**
     * Int flag starting at 1; isAutoInstall returns it as stored, not as a boolean.
     */
    public int autoInstall = 1;

    public List<UploadingFileEntity> uploadingFileList;

    /**
     * Keyed by getFilepath(), so adding a second entity with the same path replaces the first one.
     */
    public Map<String, UploadFileEntity> checkedUpFileList;

    public List<String> hasRenewPadCodeList;

    /**
     * The unlocked check skips the lock once the instance exists. The locked check stops two
     * threads that both saw null from each creating an instance.
     */
    public static DeviceDataHolder instance() {
        if (null == sInstance) {
            synchronized (DeviceDataHolder.class) {
                if (null == sInstance) {
                    sInstance = new DeviceDataHolder();
                }
            }
        }
        return sInstance;
    }

    public void addUploadFileEntity(UploadFileEntity uploadFileEntity) {
        if (checkedUpFileList != null) {
            checkedUpFileList.put(uploadFileEntity.getFilepath(), uploadFileEntity);
        }
    }

    public void clearUploadFileEntity() {
        if (checkedUpFileList != null) {
            checkedUpFileList.clear();
        }
    }

    public void removeUploadFileEntity(UploadFileEntity inUploadFileEntity) {
        if (checkedUpFileList == null) {
            return;
        }
        Rlog.d("add_upFile", "全局删除前  size： " + checkedUpFileList.size());
        // Only a path already in the map is removed; otherwise the call just logs and leaves the
        // map unchanged.
        if (checkedUpFileList.containsKey(inUploadFileEntity.getFilepath())) {
            checkedUpFileList.remove(inUploadFileEntity.getFilepath());
            Rlog.d("add_upFile", "全局删除后  size： " + checkedUpFileList.size());
            return;
        }
        Rlog.d("add_upFile", "无效删除");
    }

    public List<UploadingFileEntity> getUploadingFileList() {
        if (uploadingFileList == null) {
            uploadingFileList = new ArrayList<>();
        }
        return uploadingFileList;
    }

    public void setUploadingFileList(List<UploadingFileEntity> uploadingFileList) {
        this.uploadingFileList = uploadingFileList;
    }

    public Map<String, UploadFileEntity> getCheckedUpFileList() {
        if (checkedUpFileList == null) {
            checkedUpFileList = new ArrayMap<>();
        }
        return checkedUpFileList;
    }


    /**
     * A null argument is ignored, so this setter never sets the map back to null; use
     * clearUploadFileEntity to empty it.
     */
    public void setCheckedUpFileList(Map<String, UploadFileEntity> checkedUpFileList) {
        if (checkedUpFileList != null) {
            this.checkedUpFileList = checkedUpFileList;
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public long getUploadSize() {
        return uploadSize;
    }

    public void setUploadSize(long uploadSize) {
        this.uploadSize = uploadSize;
    }

    public int getUploadCount() {
        Rlog.d("add_upFile", "getUploadCount：" + uploadCount);
        return uploadCount;
    }

    public void setUploadCount(int uploadCount) {
        Rlog.d("add_upFile", " setUploadCount  :" + uploadCount);
        this.uploadCount = uploadCount;
    }

    public int isAutoInstall() {
        return autoInstall;
    }

    public void setAutoInstall(int autoInstall) {
        this.autoInstall = autoInstall;
    }
    
    public List<String> getHasRenewPadCodeList() {
        if (hasRenewPadCodeList == null) {
            hasRenewPadCodeList = new ArrayList<>();
        }
        return hasRenewPadCodeList;
    }

    public void setHasRenewPadCodeList(List<String> inRenewPadCodeList) {
        this.hasRenewPadCodeList = inRenewPadCodeList;
    }
}
