/*
 * Uploads a local file to BOS object storage in appended blocks of 512000 bytes, resuming from the
 * length of the object already stored, and then registers the stored object with the server.
 * starUpLoadFile persists state 9 and calls requestBosSpeedUp, which asks the server by MD5
 * whether the file is already stored. If it is, bosUploadPad registers that path straight away.
 * Otherwise getBosConfig fetches credentials and bosUpload runs the append loop on a pool thread.
 * uploadStop marks whether that loop is running, and state 8 (set by delete or setStop) ends it
 * before the next block. The context and listener are static, so every instance reports to the
 * last listener set.
 */
package com.baidu.bcpoem.basic.helper;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.R;
import com.baidu.bcpoem.basic.bean.BosConfigBean;
import com.baidu.bcpoem.basic.bean.CheckBosFileBean;
import com.baidu.bcpoem.basic.bean.TaskBeanDone;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileDoneEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidubce.BceServiceException;
import com.baidubce.services.bos.BosClient;
import com.baidubce.services.bos.BosClientConfiguration;

import com.baidubce.BceClientException;
import com.baidubce.auth.DefaultBceSessionCredentials;
import com.baidubce.internal.RestartableInputStream;
import com.baidubce.services.bos.model.AppendObjectRequest;
import com.baidubce.services.bos.model.AppendObjectResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class BosUpLoadUtil {
    public static final String TAG = "BosUpLoadUtil";
    /**
     * Block size in bytes (500 × 1024). Each loop pass reads and appends at most this much.
     */
    public static final int BLOCK_SIZE = 512000;
    public static Context context;
    /**
     * Static and shared by all instances: each setHandlerListener call replaces it, and every
     * instance reports progress, success and failure to it.
     */
    public static ResponseListener listener;
    /**
     * True while no upload loop runs. bosUpload returns early when it is false; the worker sets it
     * false when it starts and back to true in its finally block.
     */
    public AtomicBoolean uploadStop = new AtomicBoolean(true);
    public DbFetcher dbFetcher;
    public UploadingFileEntity mUpFileBean;
    public BosClient bosClient;
    public BosConfigBean bosConfig;

    public BosUpLoadUtil(Context context, String path) {
        // Keeps the application context rather than the caller's, so the static field does not
        // hold on to an Activity.
        BosUpLoadUtil.context = context.getApplicationContext();
        dbFetcher = DataManager.instance().dbFetcher();
    }

    /**
     * Builds a BosClient from bosConfig and appends the file block by block from the resume
     * offset, persisting finishedSize after each block. It calls bosUploadPad only when the end of
     * the file is reached.
     */
    private void bosUpload() {

        if (bosConfig == null) {
            Rlog.d(TAG, "bosConfig is null");
            uploadFail();
            return;
        }
        if(!uploadStop.get()) {
            return;
        }

        RFThreadPool.runInPool(() -> {
            try {
                uploadStop.set(false);
                BosClientConfiguration config = new BosClientConfiguration();
                config.setCredentials(new DefaultBceSessionCredentials(bosConfig.getAccessKey(), bosConfig.getSecretAccessKey(), bosConfig.getSessionToken()));
                config.setEndpoint(bosConfig.getEndpoint());
                bosClient = new BosClient(config);
                String targetKey;
                long startPosition;
                Rlog.d(TAG, "fileLength: " + mUpFileBean.getUpFile().length());
                // A fresh upload starts when nothing is finished or no track is stored. The
                // config's object path becomes the track and the offset is 0.
                if (mUpFileBean.getFinishedSize() == 0 || TextUtils.isEmpty(mUpFileBean.getFileTrack())) {
                    // 第一次上传
                    targetKey = bosConfig.getBosFilePath();
                    mUpFileBean.setFileTrack(targetKey);
                    startPosition = 0;
                } else {
                    // 续传
                    targetKey = mUpFileBean.getFileTrack();
                    try {
                        // The resume offset is the stored object's length on the server, not the
                        // saved finishedSize. For example, 1024000 stored bytes means the next
                        // block is read from byte 1024000.
                        startPosition = bosClient.getObjectMetadata(bosConfig.getBucketName(), targetKey).getContentLength();
                    } catch (BceServiceException e) {
                        Rlog.d(TAG, "getObjectMetadata ErrorCode: " + e.getErrorCode());
                        Rlog.d(TAG, "getObjectMetadata RequestId: " + e.getRequestId());
                        Rlog.d(TAG, "getObjectMetadata StatusCode: " + e.getStatusCode());
                        Rlog.d(TAG, "getObjectMetadata Message: " + e.getMessage());
                        Rlog.d(TAG, "getObjectMetadata ErrorType: " + e.getErrorType());
                        // If the object cannot be read, progress is cleared and persisted, then a
                        // new config is requested. With finishedSize now 0, getBosConfig takes the
                        // new-file branch and the upload restarts from offset 0.
                        mUpFileBean.setFinishedSize(0);
                        mUpFileBean.setFileTrack("");
                        dbFetcher.updateUpLoadingTask(context, mUpFileBean);
                        getBosConfig();
                        return;
                    }
                }
                if (listener != null) {
                    listener.onProgress(mUpFileBean, startPosition, mUpFileBean.getUpFile().length());
                }
                Rlog.d(TAG, "targetKey: " + targetKey);
                boolean hasMore = startPosition <= mUpFileBean.getUpFile().length();
                BlockFileReaderUtil mBlockFileReaderUtil = new BlockFileReaderUtil(mUpFileBean.getFilepath());
                try {
                // State 8, set by delete or setStop, ends the loop before the next block. A block
                // already being sent still completes.
                while (hasMore && mUpFileBean.getUpLoadFileState() != 8) {
                    byte[] readByte = mBlockFileReaderUtil.getBlock(startPosition, BLOCK_SIZE);
                    AppendObjectResponse appendObjectResponse;
                    Rlog.d(TAG, String.format("readByte = %d startPosition= %d", readByte.length, startPosition));
                    // The first block creates the object. Later blocks carry an explicit offset,
                    // so the append is placed at the position the loop expects.
                    if (startPosition == 0) {
                        appendObjectResponse = bosClient.appendObject(bosConfig.getBucketName(), targetKey, readByte);
                    } else {
                        AppendObjectRequest appendObjectRequest = new AppendObjectRequest(bosConfig.getBucketName(), targetKey, RestartableInputStream.wrap(readByte));
                        appendObjectRequest.setOffset(startPosition);
                        appendObjectResponse = bosClient.appendObject(appendObjectRequest);
                    }
                    if (appendObjectResponse == null) {
                        Rlog.d(TAG, "appendObjectResponse == null");
                        uploadFail();
                        break;
                    }
                    Rlog.d(TAG, String.format("appendObjectResponse offset = %d md5 = %s eTag= %s ", appendObjectResponse.getNextAppendOffset(),
                            appendObjectResponse.getContentMd5(), appendObjectResponse.getETag()));
                    // The server's next append offset becomes the new start. For a 1200000-byte
                    // file, the blocks are 512000, 512000 and 176000 bytes, and the loop ends when
                    // the offset reaches 1200000.
                    startPosition = appendObjectResponse.getNextAppendOffset();
                    mUpFileBean.setFinishedSize(startPosition);
                    dbFetcher.updateUpLoadingTask(context, mUpFileBean);
                    if (listener != null) {
                        listener.onProgress(mUpFileBean, startPosition, mUpFileBean.getUpFile().length());
                    }
                    hasMore = startPosition < mUpFileBean.getUpFile().length();
                }
                } finally {
                    // Closes the block reader even when an append throws.
                    mBlockFileReaderUtil.closeBlockFile();
                }
                // hasMore is false only when the offset reached the file length. Leaving through
                // state 8 or a null response keeps it true, so no registration happens.
                if (!hasMore) {
                    bosUploadPad();
                }
            } catch (BceServiceException e) {
                Rlog.d(TAG, "Error ErrorCode: " + e.getErrorCode());
                Rlog.d(TAG, "Error RequestId: " + e.getRequestId());
                Rlog.d(TAG, "Error StatusCode: " + e.getStatusCode());
                Rlog.d(TAG, "Error Message: " + e.getMessage());
                Rlog.d(TAG, "Error ErrorType: " + e.getErrorType());
                uploadFail();
            } catch (BceClientException e) {
                Rlog.d(TAG, "BceClientException Error Message: " + e.getMessage());
                uploadFail();
            } catch (IOException e) {
                Rlog.d(TAG, "IOException Error Message: " + e.getMessage());
                uploadFail();
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
                uploadFail();
            } finally {
                // Runs on every exit from the worker, including the early return after a metadata
                // failure, so a later bosUpload can start again.
                uploadStop.set(true);
            }
        });
    }

    /**
     * Registers the stored object with the server using its MD5, pad code, file name, track and
     * autoInstall flag. On success it saves the done records, reports success, and deletes the
     * uploading row; the row is deleted only when a listener is set.
     */
    private void bosUploadPad() {
        DataManager.instance().bosUpload(mUpFileBean.getMd5(), mUpFileBean.getPadCode(), mUpFileBean.getFileName(),
                mUpFileBean.getFileTrack(), mUpFileBean.getAutoInstall()).subscribe(new ListObserver<TaskBeanDone>("bosUpload", TaskBeanDone.class) {
            @Override
            public void onErrorCode(String msg) {
                if (listener != null) {
                    listener.onFailure(msg, mUpFileBean);
                }
            }

            @Override
            public void onSuccess(List<TaskBeanDone> bean) {
                insertDoneTask(bean);
                if (listener != null) {
                    listener.onSuccess(mUpFileBean);
                    dbFetcher.deleteUpLoadingFile(context, mUpFileBean.getPadCode(), mUpFileBean.getFilepath());
                }
            }
        });
    }

    /**
     * Linear scan that skips null entries, files and paths, and compares each path to filepath
     * with exact string equality.
     */
    public static boolean containsKey(String filepath, List<UploadingFileEntity> uploadFileList) {
        Rlog.d(TAG, "需要加入的文件路径：" + filepath);
        for (UploadingFileEntity file : uploadFileList) {
            if (file == null || file.getUpFile() == null || file.getUpFile().getPath() == null)
                continue;
            Rlog.d(TAG, file.getFileName() + ":文件路径：" + file.getUpFile().getPath());
            if (file.getUpFile().getPath().equals(filepath)) {
                Rlog.d(TAG, ": return true;：" + file.getUpFile().getName());
                return true;
            }
        }
        Rlog.d(TAG, ": return false;");
        return false;
    }

    private void getBosConfig() {
        // Uses the resume config for the stored track when there is progress and a track, and
        // otherwise a new config by file name. Both success paths store the config and start
        // bosUpload; both errors go to uploadFail.
        if (mUpFileBean.getFinishedSize() != 0 && !TextUtils.isEmpty(mUpFileBean.getFileTrack())) {
            DataManager.instance().getResumeBosConfig(mUpFileBean.getFileTrack()).subscribe(new ObjectObserver<BosConfigBean>("getResumeBosConfig", BosConfigBean.class) {
                @Override
                public void onErrorCode(String msg) {
                    uploadFail();
                }

                @Override
                public void onSuccess(BosConfigBean bean) {
                    bosConfig = bean;
                    bosUpload();
                }
            });
        } else {
            DataManager.instance().getBosConfig(mUpFileBean.getFileName()).subscribe(new ObjectObserver<BosConfigBean>("getBosConfig", BosConfigBean.class) {
                @Override
                public void onErrorCode(String msg) {
                    uploadFail();
                }

                @Override
                public void onSuccess(BosConfigBean bean) {
                    bosConfig = bean;
                    bosUpload();
                }
            });
        }
    }

    public static BosUpLoadUtil getInstance(Context mContext, String path) {
        // Returns a new instance on every call, so each upload has its own uploadStop and
        // mUpFileBean.
        return new BosUpLoadUtil(mContext, path);
    }

    private void insertDoneTask(List<TaskBeanDone> bean) {
        if (bean != null) {
            ArrayList<UploadFileDoneEntity> uploadFileDoneEntities = new ArrayList<>();
            // Builds one done entity per returned task and inserts them all in one call. A null
            // list writes nothing.
            for (int i = 0; i < bean.size(); i++) {
                UploadFileDoneEntity uploadFileDoneEntity = new UploadFileDoneEntity(bean.get(i), mUpFileBean);
                Rlog.d(TAG, "insertDoneTask---" + uploadFileDoneEntity.toString());
                uploadFileDoneEntities.add(uploadFileDoneEntity);
            }
            dbFetcher.insertUpLoadDoneTask(context, uploadFileDoneEntities);
        }
    }

    private void requestBosSpeedUp() {
        // Instant-upload check by MD5. Error code -1 reports a failure; any other code falls back
        // to a normal upload through bosPostFile.
        DataManager.instance().checkBosUpload(mUpFileBean.getMd5()).subscribe(new ObjectObserver<CheckBosFileBean>("checkBosUpload", CheckBosFileBean.class) {
            @Override
            public void onErrorCode(int resultCode, String msg) {
                if (resultCode == -1) {
                    Rlog.d(TAG, "秒传失败");
                    if (listener != null) {
                        listener.onFailure(msg, mUpFileBean);
                    }
                } else {
                    Rlog.d(TAG, mUpFileBean.getFileName() + "开始正常上传");
                    bosPostFile();
                }
            }

            // This message-only error callback takes no action.
            @Override
            public void onErrorCode(String msg) {

            }

            @Override
            public void onSuccess(CheckBosFileBean bean) {
                // With no stored path, the file is uploaded normally. With a path, it becomes the
                // track and is registered with no bytes sent.
                if (bean == null || TextUtils.isEmpty(bean.getBosFilePath())) {
                    try {
                        getBosConfig();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Rlog.d(TAG, "requestSpeedUp---" + bean.getBosFilePath());
                    mUpFileBean.setFileTrack(bean.getBosFilePath());
                    bosUploadPad();
                    ToastHelper.show("秒传成功");
                }
            }
        });
    }

    public static void setHandlerListener(ResponseListener resultListener) {
        listener = resultListener;
    }

    /**
     * Drops the client so the next bosUpload builds a new one from the current config, then
     * reports a fixed network-error message.
     */
    private void uploadFail() {
        if (bosClient != null) {
            bosClient = null;
        }
        if (listener != null) {
            listener.onFailure("网络异常，上传失败", mUpFileBean);
        }
    }

    /**
     * 文件上传流程
     */
    public void bosPostFile() {
        // A missing or zero-length file is reported as a success, its uploading row is deleted and
        // a toast is shown; nothing is uploaded.
        if (mUpFileBean.getUpFile().exists() && mUpFileBean.getUpFile().length() > 0) {
            getBosConfig();
        } else {
            if (listener != null) {
                listener.onSuccess(mUpFileBean);
            }
            dbFetcher.deleteUpLoadingFile(context, mUpFileBean.getPadCode(), mUpFileBean.getFilepath());
            ToastHelper.show(context.getResources().getString(R.string.basic_file_is_null));
        }
    }

    /**
     * 删除操作：将任务状态置为 8，使上传循环停止
     */
    public void delete() {
        if (mUpFileBean != null) {
            mUpFileBean.setUpLoadFileState(8);
        }
    }

    /**
     * Resumes with the given entity, starting only when no upload loop is running. An exception
     * thrown while starting goes to the listener's onFailure.
     */
    public void setContinue(UploadingFileEntity entity) {
        mUpFileBean = entity;
        try {
            Rlog.d(TAG, mUpFileBean.getFileName() + "   setContinue");
            if (uploadStop.get()) {
                bosPostFile();
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(e.getMessage(), mUpFileBean);
            }
            SystemPrintUtil.out(e.getMessage());
        }
    }

    public void setStop() {
        if (mUpFileBean != null) {
            mUpFileBean.setUpLoadFileState(8);
        }
    }

    public void starUpLoadFile(UploadingFileEntity entity) {
        mUpFileBean = entity;
        // State 9 is persisted before the instant-upload check, so the task row reflects the start
        // even if the check fails.
        mUpFileBean.setUpLoadFileState(9);
        dbFetcher.updateUpLoadingTask(context, mUpFileBean);
        Rlog.d(TAG, "starUpLoadFile---" + mUpFileBean);
        requestBosSpeedUp();
    }

    /**
     * onProgress is called from the pool thread that runs the append loop, once before the first
     * block and once after each block.
     */
    public interface ResponseListener {

        void onProgress(UploadingFileEntity mUpFileBean, long currentSize, long totalSize);

        void onSuccess(UploadingFileEntity mUpFileBean);

        void onFailure(String msg, UploadingFileEntity mUpFileBean);
    }
}
