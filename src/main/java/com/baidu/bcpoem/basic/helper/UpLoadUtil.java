/*
 * Uploads one local file to a server and then hands it to a pad, keeping progress in a local
 * database so an upload can resume. starUpLoadFile marks the record with state 9 and saves it. On
 * a pool thread it then hashes the file with MD5 and asks the server for an instant upload. A
 * returned file track goes straight to uploadPad; otherwise okUpload sends 512,000-byte slices one
 * after another, each success callback starting the next. The listener, context and upload URL are
 * static, so every instance shares the last values set, and state 8 from delete or setStop stops
 * the slice chain.
 */
package com.baidu.bcpoem.basic.helper;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.R;
import com.baidu.bcpoem.basic.bean.NBlockPostFileRequest;
import com.baidu.bcpoem.basic.bean.TaskBeanDone;
import com.baidu.bcpoem.basic.bean.UploadFtpFileBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileDoneEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.EncoderHandler;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUploadInfo;

import java.util.ArrayList;
import java.util.List;

public class UpLoadUtil {
    public static final String TAG = "UpLoadUtil";
    /**
     * Database access used to save progress, delete finished records and insert done tasks; it is
     * assigned only when the constructor passes the host check.
     */
    public DbFetcher dbFetcher;
    /**
     * 服务器地址的头部地址
     */
    public String mUpLoadUrlHead = AppBuildConfig.hostAddress;
    /**
     * 每次传输512kb
     */
    public static final int BLOCK_SIZE = 512 * 1000;
    /**
     * 文件上传地址
     */
    public static String mResumeUploadUrl;
    /**
     * 上传的结果 和 进度回调
     */
    public static ResponseListener listener;

    /**
     * Application context from the latest constructor call, shared by all instances and used for
     * database calls and toast strings.
     */
    public static Context context;

    /**
     * Each call builds a new object; instances share only the static listener, context and upload
     * URL.
     */
    public static UpLoadUtil getInstance(Context mContext, String id) {
        return new UpLoadUtil(mContext, id);
    }


    public UpLoadUtil(Context mContext, String id) {
        // The application context is stored so the static field does not keep an activity alive.
        context = mContext.getApplicationContext();
        // When the configured host equals this marker value, a toast is shown and construction
        // stops before the URL and dbFetcher are assigned.
        if ("无".equals(mUpLoadUrlHead)) {
            ToastHelper.show("获取服务器地址失败");
            return;
        }
        // Slice requests go to this path under the host; being static, the URL is overwritten by
        // each new instance.
        mResumeUploadUrl = mUpLoadUrlHead + "/client-api/user/file/slice-upload";
        dbFetcher = DataManager.instance().dbFetcher();
    }

    /**
     * 列表中是否包含了该文件
     */
    public static boolean containsKey(String name, List<UploadingFileEntity> list) {
        Rlog.d("add_upFile", "需要加入的文件路径：" + name);
        // Compares each entry's file path with name by exact string equality, skipping null
        // entries, entries without a file and files without a path; an empty list gives false.
        for (UploadingFileEntity upFile : list) {
            if (upFile == null)
                continue;
            if (upFile.getUpFile() == null || upFile.getUpFile().getPath() == null)
                continue;
            Rlog.d("add_upFile", upFile.getFileName() + ":文件路径：" + upFile.getUpFile().getPath());
            if (upFile.getUpFile().getPath().equals(name)) {
                Rlog.d("add_upFile", ": return true;：" + upFile.getUpFile().getName());
                return true;
            }
        }
        Rlog.d("add_upFile", ": return false;：");
        return false;
    }

    /**
     * 上传接口回调
     */
    public interface ResponseListener {
        /**
         * 上传进度回调
         */
        void onProgress(UploadingFileEntity bean, long progress, long total);

        /**
         * 上传失败的回调
         */
        void onFailure(String msg, UploadingFileEntity b);

        /**
         * 上传成功的回调
         */
        void onSuccess(UploadingFileEntity b);

    }

    /**
     * 设置回调监听
     */
    public static void setHandlerListener(ResponseListener confirmListener) {
        // Replaces the single shared listener for all instances; null is allowed, and each
        // callback site checks for it.
        listener = confirmListener;
    }

    /**
     * The record being uploaded; each start or continue call replaces it, and its state, finished
     * size and file track are changed in place as slices complete.
     */
    public UploadingFileEntity mUpFileBean;
    /**
     * 开始上传
     */
    public void starUpLoadFile(UploadingFileEntity bean) {
        mUpLoadUrlHead = AppBuildConfig.hostAddress;
        mUpFileBean = bean;
        // State 9 is written and saved to the database before any hashing or network work starts.
        mUpFileBean.setUpLoadFileState(9);
        dbFetcher.updateUpLoadingTask(context, mUpFileBean);
        Rlog.d(TAG, "starUpLoadFile---" + mUpFileBean);
        // Returns at once; hashing and requests run on a pool thread.
        speedUpload();
    }

    /**
     * 取消 正在上传或者准备上传的文件
     * 实质：将文件的状态置位 8
     */
    public void delete() {
        // Only the state flag changes: a slice request already sent still completes, and okUpload
        // sees state 8 before building the next slice.
        if (mUpFileBean != null) {
            mUpFileBean.setUpLoadFileState(8);
        }
    }

    /**
     * 设置当前的上传状态
     */
    public void setStop() {
        // Same effect as delete: state 8 stops the chain at the next slice boundary.
        if (mUpFileBean != null) {
            mUpFileBean.setUpLoadFileState(8);
        }
    }

    /**
     * 开始正常上传流程
     */
    public void postFile() {
        // An existing, nonempty file goes to slice upload; a missing or empty file is reported to
        // the listener as success, its uploading record is removed, and a toast is shown.
        if (mUpFileBean.getUpFile().exists() && mUpFileBean.getUpFile().length() > 0) {
            okUpload();
        } else {
            if (listener != null) {
                listener.onSuccess(mUpFileBean);
            }
            //数据库中删除
            dbFetcher.deleteUpLoadingFile(context, mUpFileBean.getPadCode(), mUpFileBean.getFilepath());
            //提示
            ToastHelper.show(context.getResources().getString(R.string.basic_file_is_null));
        }
    }

    /**
     * 网络异常  点击恢复继续上传
     */
    public void setContinue(UploadingFileEntity bean) {
        // Resuming skips the instant-upload check and runs on the caller's thread; postFile
        // continues from the saved finished size, and state 9 is not saved here.
        mUpFileBean = bean;
        mUpFileBean.setUpLoadFileState(9);
        // Catches exceptions thrown synchronously by postFile and reports them to the listener
        // with the exception message.
        try {
            Rlog.d("uploadLogic", mUpFileBean.getFileName() + "   setContinue");
            postFile();
        } catch (Exception ex) {
            if (listener != null) {
                listener.onFailure(ex.getMessage(), mUpFileBean);
            }
            SystemPrintUtil.out(ex.getMessage());
        }
    }

    public void speedUpload() {
        try {
            // The lock is the path String object, so runs that hold the same String instance wait
            // for each other.
            RFThreadPool.runInPool(() -> {
                synchronized (mUpFileBean.getUpFile().getPath()) {
                    requestSpeedUp();
                }
            });
        } catch (Exception ex) {
            ToastHelper.show("解析文件异常");
            SystemPrintUtil.out(ex.getMessage());
        }
    }

    /**
     * 申请秒传
     */
    private void requestSpeedUp() {
        // The whole file is read to compute this hash before the request is sent.
        String fileMd5 = EncoderHandler.digestForFile(mUpFileBean.getUpFile(), "MD5");
        //发起秒传请求
        DataManager.instance().checkSpeed(fileMd5, mUpFileBean.getFileName()).subscribe(new ObjectObserver<UploadFtpFileBean>(
                "speedUpload", UploadFtpFileBean.class) {
            @Override
            public void onSuccess(UploadFtpFileBean ftpFileBean) {
                // No track in the reply means no instant upload, so slice upload starts from the
                // saved finished size.
                if (ftpFileBean == null || TextUtils.isEmpty(ftpFileBean.getFileTrack())) {
                    try {
                        okUpload();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        if (listener != null) {
                            listener.onFailure(ex.getMessage(), mUpFileBean);
                        }
                    }
                } else {
                    Rlog.d(TAG, "requestSpeedUp---" + ftpFileBean.getFileTrack());
                    //秒传成功  这时候有 文件 记录编码
                    mUpFileBean.setFileTrack(ftpFileBean.getFileTrack());
                    uploadPad();
                }
            }

            // The single-argument error callback does nothing here; errors are handled in the
            // two-argument version.
            @Override
            public void onErrorCode(String errMsg) {
            }

            @Override
            public void onErrorCode(int code, String errMsg) {
                super.onErrorCode(code, errMsg);
                // Code -1 reports failure; any other error code falls back to postFile, which
                // checks the file and then uploads slices.
                if (code == -1) {
                    Rlog.d("uploadLogic", "秒传失败");
                    if (listener != null) {
                        listener.onFailure(errMsg, mUpFileBean);
                    }
                } else {
                    Rlog.d("uploadLogic", mUpFileBean.getFileName() + "开始正常上传");
                    postFile();
                }
            }

        });
    }

    /**
     * 通用一片一片流程
     */
    private void okUpload() {
        // The byte offset where this slice begins, read from the record on each call so a resumed
        // upload skips bytes already sent.
        long startPosition = mUpFileBean.getFinishedSize();//FinishedSize已经传输完成的进度
        //开始上传

        if (mUpFileBean.getUpLoadFileState() == 8) {
            // Cancellation is checked once per slice, before the slice is read.
            return;
        }
        // Reads BLOCK_SIZE bytes from startPosition of the file at getFilepath, Base64-encoded,
        // under the form field fileData.
        BlockUploadInfo blockUploadInfo = new BlockUploadInfo.Builder().uploadUrl(mResumeUploadUrl)
                .inputName("fileData")
                .file(mUpFileBean.getFilepath())
                .startPosition(startPosition)
                .blockSize(BLOCK_SIZE)
                .enableBase64()
                .build();

        Rlog.d(TAG, "okUpload---" + mUpFileBean);
        // A slice is the last one when it would reach or pass the end of the file. For 1,200,000
        // bytes, slices start at 0, 512,000 and 1,024,000, and only the third is last.
        boolean isLastPart = !(startPosition + BLOCK_SIZE < mUpFileBean.getUpFile().length());//是否是最后一片
        NBlockPostFileRequest request = new NBlockPostFileRequest();
        request.setUploadInfo(blockUploadInfo);
        // Sends the slice data with the record's stored md5 value, its current track, 1 for the
        // last slice or 0 otherwise, and the file name.
        DataManager.instance()
                .sliceUpload(request.getFileData(), mUpFileBean.getMd5(), mUpFileBean.getFileTrack(), isLastPart ? 1 : 0, mUpFileBean.getFileName())
                .subscribe(new ObjectObserver<UploadFtpFileBean>("sliceUpload", UploadFtpFileBean.class) {
                    @Override
                    public void onSuccess(UploadFtpFileBean ftpFileBean) {
                        if (ftpFileBean != null) {
                            String track = ftpFileBean.getFileTrack();
                            // A reply without a track is treated as failure and ends the chain;
                            // finished size is not advanced, so a later continue resends the same
                            // slice.
                            if (TextUtils.isEmpty(track)) {
                                if (listener != null) {
                                    listener.onFailure("网络异常，上传失败", mUpFileBean);
                                }
                            } else {
                                mUpFileBean.setFileTrack(track);
                                // Finished size moves by a full block even on the last slice, so
                                // it can pass the file length: for 1,200,000 bytes the last slice
                                // starts at 1,024,000 and leaves 1,536,000.
                                mUpFileBean.setFinishedSize(startPosition + BLOCK_SIZE);
                                dbFetcher.updateUpLoadingTask(context, mUpFileBean);
                                // The next slice or the pad step runs only while a listener is
                                // set; with none, the chain stops after progress is saved.
                                if (listener != null) {
                                    if (isLastPart) {
                                        uploadPad();
                                    } else {
                                        // Progress reports the end offset of this slice against
                                        // the file length, then okUpload runs again from the new
                                        // finished size.
                                        listener.onProgress(mUpFileBean, startPosition + BLOCK_SIZE, mUpFileBean.getUpFile().length());
                                        okUpload();
                                    }
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onFailure("网络异常，上传失败", mUpFileBean);
                            }
                        }
                    }

                    @Override
                    public void onErrorCode(String errMsg) {
                        if (listener != null) {
                            listener.onFailure(errMsg, mUpFileBean);
                        }
                    }

                });
    }

    /**
     * 上传PAD
     */
    private void uploadPad() {
        // Sends pad code, file name, track and auto-install flag; on success, the returned tasks
        // are stored as done records before the listener hears success.
        DataManager.instance().uploadPad(mUpFileBean.getPadCode(), mUpFileBean.getFileName(), mUpFileBean.getFileTrack(), mUpFileBean.getAutoInstall())
                .subscribe(new ListObserver<TaskBeanDone>("selectByConfigCodes", TaskBeanDone.class) {
                    @Override
                    public void onSuccess(List<TaskBeanDone> doneEntityList) {
                        insertDoneTask(doneEntityList);
                        if (listener != null) {
                            listener.onSuccess(mUpFileBean);
                            //数据库中删除
                            dbFetcher.deleteUpLoadingFile(context, mUpFileBean.getPadCode(), mUpFileBean.getFilepath());
                        }

                    }

                    @Override
                    public void onErrorCode(String errMsg) {
                        if (listener != null) {
                            listener.onFailure(errMsg, mUpFileBean);
                        }
                    }
                });
    }

    /**
     * Builds one done entity per returned task, each pairing the task with the current upload
     * record, and inserts them in a single call; a null list inserts nothing.
     */
    private void insertDoneTask(List<TaskBeanDone> doneEntityList) {
        if (doneEntityList != null) {
            ArrayList<UploadFileDoneEntity> entityArrayList = new ArrayList<>();
            for (int i = 0; i < doneEntityList.size(); i++) {
                UploadFileDoneEntity done = new UploadFileDoneEntity(doneEntityList.get(i), mUpFileBean);
                Rlog.d(TAG, "insertDoneTask---" + done.toString());
                entityArrayList.add(done);
            }
            dbFetcher.insertUpLoadDoneTask(context, entityArrayList);
        }
    }

}
