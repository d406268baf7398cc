/*
 * Runs one block-wise file upload as a chain of block requests, reporting the outcome to an RxJava
 * emitter supplied by UploadManager. execute stores the emitter and starts the first block. Each
 * response is handed to the upload callback, whose return code picks the next step: schedule
 * another block through the handler, or end the upload. Block requests run on the computation
 * scheduler and their results arrive on the main thread. Each ending path tells UploadManager so
 * its running slot is freed, and stopUpload cancels both the pending next block and the request in
 * flight.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.block.multitask;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUpProgressListener;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUploadCallback;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.baidu.bcpoem.libnetwork.request.BlockPostFileRequest;
import com.baidu.bcpoem.libnetwork.retrofit.service.ServiceProvider;
import com.baidu.bcpoem.libnetwork.util.NLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;

import java.lang.ref.SoftReference;

public class UploadExecutor {

    /**
     * Message code for "start the next block request"; stopUpload removes queued messages with
     * this code.
     */
    public static final int MSG_NEXT_BLOCK = 0x1001;

    public static final String TAG = "UploadExecutor";
    /**
     * Read once from the request in the constructor; UploadManager maps each emitted executor to
     * this value.
     */
    public BlockUploadInfo uploadInfo;

    /**
     * Subscription of the block request in flight, replaced by every doBlockRequest and disposed
     * by stopUpload.
     */
    public Disposable currentDisposable;

    public BlockPostFileRequest request;

    /**
     * Set by execute; it must be set before any block request ends, because both result paths and
     * handleBlockSuccess emit through it.
     */
    public ObservableEmitter<UploadExecutor> resultEmitter;

    /**
     * Created in a field initializer, so Handler's no-argument constructor binds it to the looper
     * of the thread that constructs the executor.
     */
    public ExecuteHandler executeHandler = new ExecuteHandler(this);

    public UploadExecutor(BlockPostFileRequest request) {
        this.request = request;
        this.uploadInfo = request.getUploadInfo();
    }

    /**
     * 开始对一个块进行网络请求
     */
    private void doBlockRequest() {
        // Block status 0 is sent before the request is built, so each block gets started, then
        // finished or interrupted.
        BlockUploadCallback blockUploadCallback = uploadInfo.getUploadCallback();
        if (null != blockUploadCallback) {
            // block status: started
            blockUploadCallback.onUploadBlockStatus(uploadInfo, 0);
        }
        // defer builds the service call and calls buildParts again at each subscription, so every
        // block sends freshly built parts, including after dropLastBlock.
        currentDisposable =
                Observable.defer(() -> ServiceProvider.instance().uploadService(request.getBaseUrl())
                        .postFile(request.getUrl(), request.buildParts()))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                new Consumer<String>() {
                                    @Override
                                    public void accept(String result)
                                            throws Exception {
                                        NLog.e(TAG, "accept");
                                        // Without upload info this returns before any block status
                                        // or finish notification is sent.
                                        if (null == uploadInfo) {
                                            return;
                                        }
                                        // The progress listener is updated before the callback
                                        // chooses the next action, and finished status 1 is sent
                                        // only after that choice is handled.
                                        validProgressCallback();
                                        handleBlockSuccess(result);
                                        endBlockUploadStatus();
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable)
                                            throws Exception {
                                        // A failed block ends the whole upload: the error goes to
                                        // the subscriber, the manager frees the slot and status 1
                                        // is still sent.
                                        validProgressCallback();
                                        resultEmitter.onError(throwable);
                                        UploadManager.getInstance().notifyUploadFinish(UploadExecutor.this);
                                        endBlockUploadStatus();
                                    }
                                });
    }

    private void endBlockUploadStatus() {
        BlockUploadCallback blockUploadCallback = uploadInfo.getUploadCallback();
        if (null != blockUploadCallback) {
            // block status: finished
            blockUploadCallback.onUploadBlockStatus(uploadInfo, 1);
        }
    }

    /**
     * Turns the callback's return code into either another block or the end of the upload; every
     * ending path also calls notifyUploadFinish so a queued task can start.
     */
    private void handleBlockSuccess(String result) {
        BlockUploadCallback blockUploadCallback = uploadInfo.getUploadCallback();
        // Without a callback there is no way to choose the next step, so the upload ends with an
        // error.
        if (null == blockUploadCallback) {
            resultEmitter.onError(new Exception("Upload interrupted for null BlockUploadCallback"));
            UploadManager.getInstance().notifyUploadFinish(this);
            return;
        }
        //let user choose next action
        int action = blockUploadCallback.onHandleNextBlock(result, request.getParamMap(), uploadInfo);
        switch (action) {
            case 0:
                //check file finish???
                if (uploadInfo.getFile().getAlreadyLength() == uploadInfo.getFile().getTotalLength()) {
                    NLog.e(TAG, "file upload finished???");
                    resultEmitter.onNext(this);
                    UploadManager.getInstance().notifyUploadFinish(this);
                    return;
                }
                NLog.e(TAG, "continue next block...");
                scheduleNextBlock();
                break;
            case 1:
                // Code 1 asks the request to drop its last block before another request is
                // scheduled.
                request.dropLastBlock();
                scheduleNextBlock();
                break;
            case 2:
                NLog.e(TAG, "file upload stopped???");
                resultEmitter.onNext(this);
                UploadManager.getInstance().notifyUploadFinish(this);
                break;
            case 3:
                NLog.e(TAG, "file upload stopped???");
                // Code 3 completes the stream without emitting this executor, unlike codes 2 and
                // default, which emit it via onNext.
                resultEmitter.onComplete();
                UploadManager.getInstance().notifyUploadFinish(this);
                break;
            default:
                NLog.e(TAG, "file upload default???");
                resultEmitter.onNext(this);
                UploadManager.getInstance().notifyUploadFinish(this);
        }
    }

    private void scheduleNextBlock() {
        if (null == executeHandler) {
            return;
        }
        // Posting rather than calling doBlockRequest directly starts the next request from the
        // handler's looper after this callback returns, and lets stopUpload cancel it by removing
        // the message.
        executeHandler.sendEmptyMessage(MSG_NEXT_BLOCK);
    }

    private void validProgressCallback() {
        //valid last showed message
        BlockUpProgressListener progressListener = uploadInfo.getBlockUpProgressListener();
        if (null != progressListener) {
            progressListener.validProgressCallback();
        }
    }

    /**
     * Called by UploadManager.scheduleNext with the emitter of the subscription that enqueued this
     * executor.
     */
    public void execute(ObservableEmitter<UploadExecutor> resultEmitter) {
        this.resultEmitter = resultEmitter;
        doBlockRequest();
    }

    public BlockUploadInfo getUploadInfo() {
        return uploadInfo;
    }

    /**
     * Pending next-block messages are removed first so no new request starts after stopping.
     */
    public void stopUpload() {
        if (null != executeHandler) {
            executeHandler.removeMessages(MSG_NEXT_BLOCK);
        }
        // Returns early when no request was started or the current one is already disposed, so
        // status 2 is sent only when a live request is cancelled.
        if (null == currentDisposable || currentDisposable.isDisposed()) {
            return;
        }
        currentDisposable.dispose();
        BlockUploadCallback blockUploadCallback = uploadInfo.getUploadCallback();
        if (null != blockUploadCallback) {
            // block status: interrupted
            blockUploadCallback.onUploadBlockStatus(uploadInfo, 2);
        }
    }

    /**
     * Runs doBlockRequest on its looper when MSG_NEXT_BLOCK arrives; it does nothing once the soft
     * reference has been cleared.
     */
    @SuppressLint("HandlerLeak")
    public class ExecuteHandler extends Handler {

        public SoftReference<UploadExecutor> softExecutor;

        public ExecuteHandler(UploadExecutor uploadExecutor) {
            softExecutor = new SoftReference<>(uploadExecutor);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UploadExecutor uploadExecutor = softExecutor.get();
            if (null == uploadExecutor) {
                return;
            }
            if (msg.what == MSG_NEXT_BLOCK) {
                UploadExecutor.this.doBlockRequest();
            }
        }
    }
}
