/*
 * Uploads one local file to a remote pad, and tries an instant upload before falling back to a
 * resumable block upload. starUpLoadFile marks the entity state 9, saves it and asks the server
 * for a count. Below 30 it runs speedUpload, which hashes the file on a pool thread and posts
 * MD5/SHA. A resultCode of -1 then leads through postFile to okUpload, which sends base64 blocks
 * of BLOCK_SIZE. handleBlockResult checks each block reply, saves progress and sets the next
 * block's parameters. State 8 set by setStop or delete halts the upload at the next check, and the
 * static listener receives every callback.
 */
package com.baidu.bcpoem.basic.helper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.R;
import com.baidu.bcpoem.basic.bean.ErrorBean;
import com.baidu.bcpoem.basic.bean.Md5AndSha1Bean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadFileDoneEntity;
import com.baidu.bcpoem.basic.data.db.room.entity.UploadingFileEntity;
import com.baidu.bcpoem.basic.data.http.rxobserver.BaseJSONObserver;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.commonutil.EncoderHandler;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.bcpoem.libnetwork.NetworkManager;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUploadCallback;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUploadInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The type Up 39 load util.
 *
 */
public class Up39LoadUtil {
    /**
     * Set only by the Context constructor, which stores the application context so the caller's
     * Activity is not kept. The no-argument constructor leaves this and dbFetcher null.
     */
    public Context context;
    
    public DbFetcher dbFetcher;
    /**
     * Static, so the last setHandlerListener call serves every instance. Each callback site checks
     * it for null, so with no listener, results are only logged and saved.
     */
    public static ResponseListener listener;
    public String mPadCode;
    /**
     * Raw resultInfo string from the count request, parsed with Integer.parseInt in
     * uploadScriptCount.
     */
    public String mUploadedCount;
    /**
     * Base URL. The selectCount, speedUpload and resumeUpload paths are appended to it.
     */
    public String mUpLoadUrlHead;

    /**
     * The m up file bean.
     */
    public UploadingFileEntity mUpFileBean;

    
    /**
     * 512 * 1000 = 512,000 bytes, not 524,288. okUpload uses it for the first finish flag and
     * handleBlockResult uses it for the last-block test.
     */
    public static final int BLOCK_SIZE = 512 * 1000; // 每次上传数据块的大小

    /**
     * Last code passed to onUploadBlockStatus. It starts at -1, and checkBlockAndContinue keeps
     * waiting only while it is exactly 0.
     */
    public final AtomicInteger nextBlockComplete = new AtomicInteger(-1);

    /**
     * Subscription of the checkBlockAndContinue poll. Null means no poll is running, and
     * stopCheckBlock resets it to null.
     */
    public Disposable disposable = null;

    /**
     * Start up load file.
     *
     * @param padCode   the pad code
     * @param upFile    the up file
     * @param uploadUrl the upload url
     */
    public void starUpLoadFile(String padCode, UploadingFileEntity upFile, String uploadUrl) {
        // The placeholder URL value stops the upload with a toast before any field or database row
        // changes.
        if ("无".equals(uploadUrl)) {
            ToastHelper.show("获取服务器地址失败");
            return;
        }
        mPadCode = padCode;
        mUpLoadUrlHead = uploadUrl;
        String selectMouthUrl = mUpLoadUrlHead + "/upload/selectCount.html";
        mUpFileBean = upFile;
        // 9 is the in-progress state. Saving it before the count request means the database shows
        // the task as uploading while the network calls run.
        mUpFileBean.setUpLoadFileState(9);
        Rlog.d("uploadLogic", mUpFileBean + "updateUpLoadingTask UPLOADING ");
        dbFetcher.updateUpLoadingTask(context, mUpFileBean);
        uploadScriptCount(selectMouthUrl, mPadCode);
    }


    public Up39LoadUtil() {
    }

    public Up39LoadUtil(Context context) {
        // Throws NullPointerException for a null context. dbFetcher comes from the shared
        // DataManager.
        this.context = context.getApplicationContext();
        dbFetcher = DataManager.instance().dbFetcher();
    }

    /**
     * Creates a new instance.
     *
     * @param context the context
     * @return the instance
     */
    public static Up39LoadUtil getInstance(Context context) {
        // Returns a new object on every call, not a singleton. Only the listener is shared between
        // instances.
        return new Up39LoadUtil(context);
    }

    /**
     * Sets handler listener.
     *
     * @param listener the listener
     */
    public static void setHandlerListener(ResponseListener listener) {
        // Replaces the listener for all instances, including uploads already running.
        Up39LoadUtil.listener = listener;
    }


    /**
     * Sets stop.
     */
    public void setStop() {
        // Only changes the state in memory. okUpload then returns without sending, and
        // handleBlockResult saves the row and returns 2 at the next block reply.
        if (mUpFileBean != null) {
            mUpFileBean.setUpLoadFileState(8);
        }
    }

    /**
     * Sets continue.
     *
     * @param upFile the up file
     */
    public void setContinue(UploadingFileEntity upFile) {
        // Replaces the current entity and forces state 9, so okUpload does not bail out when the
        // entity was stopped earlier. Any exception from postFile is passed to onFailure.
        mUpFileBean = upFile;
        mUpFileBean.setUpLoadFileState(9);
        try {
            Rlog.d("uploadLogic", mUpFileBean.getFileName() + "   setContinue");
            postFile();
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(e.getMessage(), mUpFileBean);
            }
            SystemPrintUtil.out(e.getMessage());
        }
    }

    /**
     * The mPadCode parameter shadows the field, but starUpLoadFile passes the field value, so both
     * are the same.
     */
    private void uploadScriptCount(String upLoadUrl, String mPadCode) {
        Rlog.d("uploadLogic", mUpFileBean.getFileName() + "检测已经上传脚本的个数");
        DataManager.instance().upload39ScriptCount(upLoadUrl, mPadCode)
                .subscribe(new BaseJSONObserver("uploadScriptCount") {
                    @Override
                    public void onSuccess(final JSONObject json) {
                        mUploadedCount = json.getString("resultInfo");
                        // For example, "29" goes on to speedUpload, while "30" or more reports the
                        // monthly limit to the listener and sends nothing more.
                        if (Integer.parseInt(mUploadedCount) < 30) {
                            Rlog.d("uploadLogic", mUpFileBean.getFileName() + "开始秒传");
                            speedUpload();
                        } else {
                            if (listener != null) {
                                listener.onFailure("每月最多上传30个文件", mUpFileBean);
                            }
                        }
                    }

                    @Override
                    public void onErrorCode(final JSONObject json) {
                        Rlog.d("uploadLogic", "检测数量失败");
                        if (listener != null) {
                            listener.onFailure(json.getString("resultInfo"), mUpFileBean);
                        }
                    }

                    @Override
                    public void onFail(final ErrorBean errorBean) {
                        Rlog.d("uploadLogic", "检测数量失败");
                        if (listener != null) {
                            listener.onFailure(errorBean.getErrorMsg(), mUpFileBean);
                        }
                    }
                });

    }

    /**
     * Delete.
     */
    public void delete() {
        // Same effect as setStop: state 8 in memory only. No database row is removed here.
        if (mUpFileBean != null) {
            mUpFileBean.setUpLoadFileState(8);
        }
    }

    /**
     * File is exists boolean.
     *
     * @param filePath the file path
     * @return the boolean
     */
    public boolean fileIsExists(String filePath) {
        // Returns false when the file is missing or when building the File throws, for example a
        // NullPointerException for a null path.
        try {
            File f = new File(filePath);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * 秒传
     */
    private void speedUpload() {
        //计算文件的MD5、SHA1后请求秒传
        try {
            // Hashing and the request run on a pool thread. This catch only covers submitting the
            // task; exceptions thrown inside the lambda are not caught here.
            RFThreadPool.runInPool(() -> {
                //按文件路径加锁
                synchronized (mUpFileBean.getUpFile().getPath()) {
                    // The lock object is the path String returned by getUpFile().getPath(), held
                    // while both digests are computed and the request is sent.
                    requestSpeedUp();
                }
            });
        } catch (Exception e) {
            ToastHelper.show("解析文件异常");
            SystemPrintUtil.out(e.getMessage());
        }
    }

    private void requestSpeedUp() {
        // Each digest call reads the whole file, so the file is read twice before the request is
        // sent.
        String md5 = EncoderHandler.digestForFile(mUpFileBean.getUpFile(), "MD5");
        String sha1 = EncoderHandler.digestForFile(mUpFileBean.getUpFile(), "SHA");

        //md5 sha1 对象传递
        Md5AndSha1Bean md5AndSha1Bean = new Md5AndSha1Bean(md5, sha1);
        String upLoadUrl = mUpLoadUrlHead + "/upload/speedUpload.html";
        // autoInstall is an int and is sent as its decimal string.
        DataManager.instance().speed39Upload(upLoadUrl, mPadCode, mUpFileBean.getFileName(), md5AndSha1Bean.getMD5(), md5AndSha1Bean.getSHA1(), mUpFileBean.getAutoInstall() + "", mUpFileBean.getPackageName())
                .subscribe(new BaseJSONObserver("speedUpload") {
                    @Override
                    public void onSuccess(final JSONObject json) {
                        Rlog.d("uploadLogic", mUpFileBean.getFileName() + " 秒传成功 json:" + json.toString());
                        // On an instant upload, the pending row is removed and a done row is
                        // inserted. Progress is reported as total/total so listeners reach full
                        // progress before onSuccess.
                        dbFetcher.deleteUpLoadingFile(context, mUpFileBean.getPadCode(), mUpFileBean.getFilepath());
                        // uploadId is copied only when the key is present. Otherwise the entity
                        // keeps its previous uploadId.
                        if (json.getInnerMap().containsKey("uploadId")) {
                            String uploadId = json.getString("uploadId");
                            mUpFileBean.setUploadId(uploadId);
                        }
                        insertDoneTask();
                        if (listener != null) {
                            listener.onProgress(mUpFileBean, mUpFileBean.getTotalSize(), mUpFileBean.getTotalSize());
                            listener.onSuccess(mUpFileBean);
                        }
                        ToastHelper.show(json.getString("resultInfo"));
                    }

                    @Override
                    public void onErrorCode(final JSONObject json) {
                        Rlog.d("uploadLogic", mUpFileBean.getFileName() + "  json:" + json.toString());
                        try {
                            // -1 is the only code that falls through to a real block upload. Any
                            // other code reports resultInfo, and any exception here, including one
                            // from postFile, goes to onFailure.
                            if (TypeUtils.castToInt(json.getInnerMap().get("resultCode")) == -1) {
                                Rlog.d("uploadLogic", mUpFileBean.getFileName() + "开始正常上传");
                                postFile();
                            } else {
                                Rlog.d("uploadLogic", "秒传失败");
                                if (listener != null) {
                                    listener.onFailure(json.getString("resultInfo"), mUpFileBean);
                                }
                            }
                        } catch (Exception e) {
                            if (listener != null) {
                                listener.onFailure(e.getMessage(), mUpFileBean);
                            }
                            SystemPrintUtil.out(e.getMessage());
                        }
                    }

                    @Override
                    public void onFail(final ErrorBean errorBean) {
                        if (listener != null) {
                            listener.onFailure(errorBean.getErrorMsg(), mUpFileBean);
                        }
                    }
                });

    }


    private void postFile() throws Exception {
        // A missing or zero-length file counts as success: the listener's onSuccess runs and the
        // pending row is deleted, but no done row is inserted.
        if(!mUpFileBean.getUpFile().exists() || mUpFileBean.getUpFile().length()<=0){
            if (null != listener) {
                listener.onSuccess(mUpFileBean);
            }
            dbFetcher.deleteUpLoadingFile(context, mUpFileBean.getPadCode(), mUpFileBean.getFilepath());
            ToastHelper.show(context.getResources().getString(R.string.basic_file_is_null));
        }else{
            okUpload();
        }
    }

    private void okUpload() {
        // Resumes from the saved finishedSize, which handleBlockResult updates after each accepted
        // block.
        long startPosition = mUpFileBean.getFinishedSize();
        // A stopped entity returns here with no listener callback.
        if (mUpFileBean.getUpLoadFileState() == 8) {
            return;
        }

        String fileName = mUpFileBean.getFileName();
        int autoInstall = mUpFileBean.getAutoInstall();
        String packageName = mUpFileBean.getPackageName();

        Rlog.d("uploadLogic", fileName + "正常上传:okUpload");

        // This check uses the string filepath, while postFile checked getUpFile(), so both must
        // point to a file.
        if (!fileIsExists(mUpFileBean.getFilepath())) {
            if (listener != null) {
                listener.onFailure("该文件不存在，可删除任务重新上传", mUpFileBean);
            }
            return;
        }

        // The same URL goes into the BlockUploadInfo and into the request builder.
        String postUrl = mUpLoadUrlHead + "/upload/resumeUpload.html";

        BlockUploadInfo uploadInfo = new BlockUploadInfo.Builder()
                .uploadUrl(postUrl)
                .inputName("fileData")
                .file(mUpFileBean.getFilepath())
                .startPosition(startPosition)
                .blockSize(BLOCK_SIZE)
                .enableBase64()
                .build();

        // The first request sends finish=0 when more than one block remains from startPosition.
        // For example, start 0 on a 1,200,000-byte file gives 512,000 < 1,200,000, so
        // finish is 0.
        boolean hasMultiBlocks = (startPosition + BLOCK_SIZE < mUpFileBean.getUpFile().length());
        Rlog.d("uploadLogic", mUpFileBean.getFileName() + "  hasMultiBlocks = " + hasMultiBlocks);
        Rlog.d("uploadLogic", "md5 = " + mUpFileBean.getMd5() + "  fileTrack = " + mUpFileBean.getFileTrack());
        // Read once when the upload starts. onUploadBlockStatus uses this value rather than
        // reading the user id again.
        String userId = DataManager.instance().getUserId();

        // start and finish set here apply only to the first block. handleBlockResult rewrites both
        // in the params map before each later block.
        NetworkManager.getInstance().postFileBlock()
                .url(postUrl)
                .uploadInfo(uploadInfo)
                .baseUrl(AppBuildConfig.sjHost)
                .param("sessionId", DataManager.instance().getSessionId())
                .param("userId", DataManager.instance().getUserId())
                .param("padCode", mPadCode)
                .param("fileName", fileName)
                .param("autoInstall", autoInstall + "")
                .param("packageName", packageName)
                .param("start", String.valueOf(startPosition))
                .param("finish", hasMultiBlocks ? "0" : "1")
                .param("md5", mUpFileBean.getMd5())
                .param("fileTrack", mUpFileBean.getFileTrack())

                .callback(new BlockUploadCallback() {

                    @Override
                    public int onHandleNextBlock(String result, Map<String, String> params, BlockUploadInfo uploadInfo) {
                        // The reply is parsed with fastjson. handleBlockResult returns 0 after
                        // setting up the next block, 3 when the server reports the file complete,
                        // and 2 on stop or error, and that value is returned to the block upload
                        // library.
                        JSONObject upretuan = JSON.parseObject(result);
                        Rlog.d("upFile", "onHandleNextBlock");
                        return Up39LoadUtil.this.handleBlockResult(upretuan, params, uploadInfo);
                    }

                    @Override
                    public void onProgress(BlockUploadInfo uploadInfo) {
                        Rlog.d("upFile", "onProgress：" + uploadInfo.getBlockSize());
                    }

                    @Override
                    public void onUploadBlockStatus(BlockUploadInfo uploadInfo, int code) {
                        // A status of 0 while no user id was captured flags the entity stopped, so
                        // the next handleBlockResult call returns 2.
                        if(code == 0) {
                            if (TextUtils.isEmpty(userId)) {
                                Up39LoadUtil.this.setStop();
                            }
                        }
                        Rlog.d("upFile", "onUploadBlockStatus:" + code);
                        // Saved last, so checkBlockAndContinue sees the newest status.
                        nextBlockComplete.set(code);
                    }
                })
                .execute()
                .subscribe(result -> {
                }, e -> {
                    // Stream error: the listener gets a generic network failure, and the pending
                    // row stays in the database with its saved finishedSize.
                    if (listener != null) {
                        Rlog.d("uploadLogic", mUpFileBean.getFileName() + "分段上传失败");
                        listener.onFailure("网络异常，上传失败", mUpFileBean);
                    }
                }, () -> {
                    // On completion, the pending row is deleted and a done row is inserted even
                    // when no listener is set.
                    if (listener != null) {
                        Rlog.d("uploadLogic", mUpFileBean.getFileName() + "   正常上传成功");
                        listener.onSuccess(mUpFileBean);
                    }
                    dbFetcher.deleteUpLoadingFile(context, mUpFileBean.getPadCode(), mUpFileBean.getFilepath());
                    insertDoneTask();
                });
    }


    /**
     * Polls every 500 ms on the main thread, with the first tick at once. The map adds 500 to the
     * tick index (0 gives 500, 1 gives 501) and is used only in logs. Because nextBlockComplete
     * starts at -1, the first tick resumes at once if no block status has arrived. The parameter
     * shadows the field and is the entity passed to setContinue.
     */
    public void checkBlockAndContinue(UploadingFileEntity mUpFileBean) {
        // A call made while a poll is already running does nothing, even when it passes a
        // different entity.
        if (disposable == null) {
            disposable = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
                    .map(count -> count + 500)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(count -> {
                        Rlog.d("uploadLogic", "checkBlockAndContinue:count=" + String.valueOf(count));
                        if (nextBlockComplete.get() != 0) {
                            Rlog.d("uploadLogic", "checkBlockAndContinue:count=" + String.valueOf(count) + " 完毕");
                            setContinue(mUpFileBean);
                            stopCheckBlock();
                        }
                    }, throwable -> {
                        Rlog.d("uploadLogic", "checkBlockAndContinue:throwable=" + throwable.getMessage());
                        // An error in the poll also resumes the upload and ends the poll.
                        setContinue(mUpFileBean);
                        stopCheckBlock();
                    });
        }
    }

    /**
     * Resets the field to null so a later checkBlockAndContinue can start a new poll.
     */
    private void stopCheckBlock() {
        Rlog.d("uploadLogic", "stopCheckBlock");
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    private int handleBlockResult(JSONObject upretuan, Map<String, String> params, BlockUploadInfo uploadInfo) {
        // Both lengths come from the library's view of the file.
        long startPosition = uploadInfo.getFile().getAlreadyLength();
        long fileLength = uploadInfo.getFile().getTotalLength();
        String resultCode = upretuan.getString("resultCode");

        Rlog.d("uploadLogic", "handleBlockResult:" + resultCode + "--->  " + upretuan.toJSONString());
        Rlog.d("uploadLogic", "mUpFileBean:" + mUpFileBean.toString());

        // finishedSize is updated only for accepted replies. This runs before the stop check, so a
        // stopped task still saves how far it got.
        if (TextUtils.equals(resultCode, "2") ||
                TextUtils.equals(resultCode, "0")) {
            mUpFileBean.setFinishedSize(startPosition);
        }

        // When stopped, the row is saved with the new offset and 2 is returned without notifying
        // the listener.
        if (mUpFileBean.getUpLoadFileState() == 8) {
            dbFetcher.updateUpLoadingTask(context, mUpFileBean);
            Rlog.d("uploadLogic", "stop:");
            return 2;
        }

        int res = 0;
        // resultCode comes from getString, so a reply without it reaches this switch as null and
        // throws NullPointerException.
        switch (resultCode) {
            case "2": {
                if (listener != null) {
                    listener.onProgress(mUpFileBean, startPosition, fileLength);
                }
                Rlog.d("uploadLogic", "    listener.onProgress");
                params.put("start", String.valueOf(uploadInfo.getFile().getAlreadyLength()));
                // For example, total 1,200,000 with 1,024,000 sent leaves 176,000 ≤ 512,000, so
                // finish is 1. With 512,000 sent, 688,000 remains, so finish is 0.
                if (uploadInfo.getFile().getTotalLength() - uploadInfo.getFile().getAlreadyLength() <= Up39LoadUtil.BLOCK_SIZE) {
                    Rlog.d("uploadLogic", mUpFileBean.getFileName() + "   下一块是否为最后一块：是");
                    params.put("finish", String.valueOf(1));
                } else {
                    Rlog.d("uploadLogic", mUpFileBean.getFileName() + "   下一块是否为最后一块：否");
                    params.put("finish", String.valueOf(0));
                }
                res = 0;
                break;
            }
            case "0": {
                String uploadId = upretuan.getString("uploadId");
                Rlog.d("uploadLogic", mUpFileBean.getFileName() + "   一个文件上传完");
                mUpFileBean.setUploadId(uploadId);
                // State 0 marks the upload as done. It is saved by the update after the switch.
                mUpFileBean.setUpLoadFileState(0);
                if (listener != null) {
                    listener.onProgress(mUpFileBean, fileLength, fileLength);
                }
                res = 3;
                break;
            }
            // Any other code is a failure: resultInfo goes to the listener and 2 is returned.
            default:
                if (listener != null) {
                    listener.onFailure(upretuan.getString("resultInfo"), mUpFileBean);
                }
                Rlog.d("uploadLogic", mUpFileBean.getFileName() + "分段上传失败");
                res = 2;
                break;
        }
        // Runs for codes "2" and "0" and for failures, so the saved row always matches the last
        // reply.
        dbFetcher.updateUpLoadingTask(context, mUpFileBean);
        return res;
    }

    /**
     * Builds a one-element list from the current entity. Both instant-upload success and
     * block-upload completion call it after deleting the pending row.
     */
    private void insertDoneTask() {
        ArrayList<UploadFileDoneEntity> fileBeans = new ArrayList<>();
        UploadFileDoneEntity upload = new UploadFileDoneEntity(mUpFileBean);
        fileBeans.add(upload);
        dbFetcher.insertUpLoadDoneTask(context, fileBeans);
        Rlog.d("insertDoneTask", "entity---" + upload.toString());
        Rlog.d("insertDoneTask", "setHistoryCheck---" + mUpFileBean.toString());
    }

    /**
     * The type Response listener.
     */
    public interface ResponseListener {

        /**
         * On success.
         *
         * @param mUpFileBean the m up file bean
         */
        void onSuccess(UploadingFileEntity mUpFileBean);

        /**
         * On progress.
         *
         * @param mUpFileBean   the m up file bean
         * @param progress      the progress
         * @param maxProgreess  the max progreess
         */
        void onProgress(UploadingFileEntity mUpFileBean, long progress, long maxProgreess);

        /**
         * On failure.
         *
         * @param msg         the msg
         * @param mUpFileBean the m up file bean
         */
        void onFailure(String msg, UploadingFileEntity mUpFileBean);
    }

    /**
     * Contains key boolean.
     *
     * @param path      the path
     * @param allUpList the all up list
     * @return the boolean
     */
    public static boolean containsKey(String path, List<UploadingFileEntity> allUpList) {
        // Compares full path strings exactly. Entities with a null file or path are skipped, an
        // empty list returns false, and a null list throws NullPointerException.
        Rlog.d("add_upFile", "需要加入的文件路径：" + path);
        for (UploadingFileEntity bean : allUpList) {
            if(null != bean && null != bean.getUpFile() && null != bean.getUpFile().getPath()) {
                Rlog.d("add_upFile", bean.getFileName() + ":文件路径：" + bean.getUpFile().getPath());
                if (bean.getUpFile().getPath().equals(path)) {
                    Rlog.d("add_upFile", ": return true;：" + bean.getUpFile().getName());
                    return true;
                }
            }
        }
        Rlog.d("add_upFile", ": return false;：");
        return false;
    }
}
