/*
 * Tracks file upload tasks by UploadingFileEntity id and routes each by union type. Type 0 uses
 * BosUpLoadUtil entries in bosMap, and type 1 uses Up39LoadUtil entries in map. start creates,
 * restarts or resumes the uploader for an id, stop calls setStop on it, and delete removes the
 * entry and calls the uploader's delete. isLivingTask reports whether no uploader is registered.
 * One instance comes from getInstance. stop, delete and isLivingTask lock that instance, while
 * start does not.
 */
package com.baidu.bcpoem.core.device.helper;

import android.content.Context;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.basic.helper.BosUpLoadUtil;
import com.baidu.bcpoem.basic.helper.Up39LoadUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UpFileManager {
    /**
     * Created lazily by getInstance; the field is public, so other code can replace it.
     */
    public static UpFileManager sInstance;
    public Map<Integer, Up39LoadUtil> map = new ConcurrentHashMap<>();
    public Map<Integer, BosUpLoadUtil> bosMap = new ConcurrentHashMap<>();
    public final Context context;
    /**
     * The pad-code list last used to start a BOS upload; bosStart compares it by reference, not by
     * contents.
     */
    public static  List<String> mPadCodes;
    /**
     * Changed through setFileUploadMode; nothing in this class reads it.
     */
    public static int fileUploadMode = 1;


    /**
     * The context is taken from the application held by SingletonHolder when the instance is
     * built.
     */
    public UpFileManager() {
        this.context = SingletonHolder.application;
    }

    public static synchronized UpFileManager getInstance() {
        if (sInstance == null) {
            sInstance = new UpFileManager();
        }
        return sInstance;
    }

    /**
     * Returns true when the entity has no file or no BOS uploader is registered for its id, and
     * false only when one exists.
     */
    private boolean isLivingBosTask(UploadingFileEntity uploadingFile) {
        if (uploadingFile.getUpFile() == null) {
            return true;
        }
        BosUpLoadUtil bosUpLoadUtil = bosMap.get(uploadingFile.getId());
        return bosUpLoadUtil == null;
    }

    /**
     * Union type 0 goes to the BOS map; every other value is checked against the Up39 map.
     */
    public synchronized boolean isLivingTask(UploadingFileEntity uploadingFile) {
        if (uploadingFile.getUnionType() == 0) {
            return isLivingBosTask(uploadingFile);
        }
        if (uploadingFile.getUpFile() == null) {
            return true;
        }
        Up39LoadUtil upLoadUtil = map.get(uploadingFile.getId());
        return upLoadUtil == null;
    }

    public synchronized void stop(UploadingFileEntity uploadingFile) {
        if (uploadingFile.getUnionType() == 0) {
            bosStop(uploadingFile);
            return;
        }
        // If no uploader is registered, this does nothing. The entry is kept, so a later start can
        // resume it.
        Up39LoadUtil upLoadUtil = map.get(uploadingFile.getId());
        if (upLoadUtil != null) {
            upLoadUtil.setStop();
        }
    }

    public synchronized void delete(UploadingFileEntity uploadingFile) {
        if (uploadingFile.getUnionType() == 0) {
            bosDelete(uploadingFile);
            return;
        }
        Up39LoadUtil upLoadUtil = map.get(uploadingFile.getId());
        // The entry is removed before delete runs, so a later start builds a fresh uploader for
        // this id.
        map.remove(uploadingFile.getId());
        if (upLoadUtil != null) {
            upLoadUtil.delete();
        }
    }

    private void bosDelete(UploadingFileEntity uploadingFile) {
        BosUpLoadUtil bosUpLoadUtil = bosMap.get(uploadingFile.getId());
        bosMap.remove(uploadingFile.getId());
        if (bosUpLoadUtil != null) {
            bosUpLoadUtil.delete();
        }
    }

    private void bosStop(UploadingFileEntity uploadingFile) {
        BosUpLoadUtil bosUpLoadUtil = bosMap.get(uploadingFile.getId());
        if (bosUpLoadUtil != null) {
            bosUpLoadUtil.setStop();
        }
    }

    /**
     * With no entry for the id, a new uploader is created and registered. Otherwise isAgainUp
     * restarts the upload through starUpLoadFile, and false resumes it through
     * checkBlockAndContinue.
     */
    public void start39(UploadingFileEntity uploadingFileEntity, boolean isAgainUp) {
        if (uploadingFileEntity == null) {
            return;
        }
        String padCode = uploadingFileEntity.getPadCode();
        String tokenUrl = uploadingFileEntity.getUploadUrl();
        Up39LoadUtil upLoadUtil = map.get(uploadingFileEntity.getId());
        Rlog.d("uploadLogic", "添加上传队列:" + uploadingFileEntity.getFileName() + " MD5:"+uploadingFileEntity.getMd5());
        if (upLoadUtil == null) {
            Rlog.d("uploadLogic", uploadingFileEntity.getFileName() + "  upLoadUtil  == null ");
            upLoadUtil = Up39LoadUtil.getInstance(context);
            upLoadUtil.starUpLoadFile(padCode, uploadingFileEntity, tokenUrl);
            map.put(uploadingFileEntity.getId(), upLoadUtil);
        } else {
            Rlog.d("uploadLogic", uploadingFileEntity.getFileName() + "isAgainUp :" + isAgainUp);
            if (isAgainUp) {//重新上传
                upLoadUtil.starUpLoadFile(padCode, uploadingFileEntity, tokenUrl);
            } else {
                upLoadUtil.checkBlockAndContinue(uploadingFileEntity);
            }
        }
    }

    private void bosStart(UploadingFileEntity uploadingFileEntity, boolean isAgainUp, List<String> padCodes) {
        String tokenUrl = uploadingFileEntity.getUploadUrl();
        BosUpLoadUtil bosUpLoadUtil = bosMap.get(uploadingFileEntity.getId());
        Rlog.d("uploadLogic", "添加上传队列:" + uploadingFileEntity.toString());

        // A different list object, even one with equal contents, counts as new pad codes. Example:
        // two calls with the same list object and isAgainUp false reach setContinue.
        if (bosUpLoadUtil == null || padCodes != mPadCodes) {
            Rlog.d("uploadLogic", uploadingFileEntity.getFileName() + "  bosUpLoadUtil  == null ");
            // Clearing drops every other id's BOS uploader from the map without calling stop or
            // delete on them.
            bosMap.clear();
            mPadCodes = padCodes;
            bosUpLoadUtil = BosUpLoadUtil.getInstance(context, tokenUrl);
            bosUpLoadUtil.starUpLoadFile(uploadingFileEntity);
            bosMap.put(uploadingFileEntity.getId(), bosUpLoadUtil);

        } else {
            Rlog.d("uploadLogic", uploadingFileEntity.getFileName() + "isAgainUp :" + isAgainUp);
            if (isAgainUp) {
                // A restart replaces this id's uploader with a new one built from the current
                // token URL.
                bosMap.remove(uploadingFileEntity.getId());
                bosUpLoadUtil = BosUpLoadUtil.getInstance(context, tokenUrl);
                bosUpLoadUtil.starUpLoadFile(uploadingFileEntity);
                bosMap.put(uploadingFileEntity.getId(), bosUpLoadUtil);

            } else {
                bosUpLoadUtil.setContinue(uploadingFileEntity);
            }
        }

    }

    /**
     * The entity must be non-null. Type 0 needs a non-empty padCodes list, type 1 ignores
     * padCodes, and any other type does nothing.
     */
    public void start(UploadingFileEntity uploadingFileEntity, boolean isAgainUp, List<String> padCodes) {
        if (uploadingFileEntity.getUnionType() == 0 && padCodes != null && padCodes.size() > 0) {
            bosStart(uploadingFileEntity, isAgainUp, padCodes);
        }
        if (uploadingFileEntity.getUnionType() == 1) {
            start39(uploadingFileEntity, isAgainUp);
        }
    }

    public static void setFileUploadMode(int fileUploadMode) {
        UpFileManager.fileUploadMode = fileUploadMode;
    }
}
