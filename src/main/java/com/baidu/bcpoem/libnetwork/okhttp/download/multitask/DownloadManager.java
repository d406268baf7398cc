/*
 * Runs downloads through a single shared queue. enqueue hands back an Observable, and each
 * subscription adds a DownTask to a pending queue of at most 128 entries; from there at most
 * sConcurrentCount tasks move into the running list. Each running task resumes its file with a
 * Range request on the io scheduler, writes the body through RangeFileWriter and reports the
 * result to its emitter. Completion, failure or disposal saves or removes the stored record and
 * frees a slot for the next pending task. The pending queue and the running list are changed only
 * inside synchronized methods of the single instance.
 */
package com.baidu.bcpoem.libnetwork.okhttp.download.multitask;

import android.text.TextUtils;

import com.baidu.bcpoem.libnetwork.NetworkManager;
import com.baidu.bcpoem.libnetwork.okhttp.download.DownloadInfo;
import com.baidu.bcpoem.libnetwork.okhttp.download.db.dao.DownloadDao;
import com.baidu.bcpoem.libnetwork.okhttp.download.db.dao.DownloadDaoImpl;
import com.baidu.bcpoem.libnetwork.okhttp.download.filewriter.impl.RangeFileWriter;
import com.baidu.bcpoem.libnetwork.okhttp.download.util.FileChecker;
import com.baidu.bcpoem.libnetwork.retrofit.service.ServiceProvider;
import com.baidu.bcpoem.libnetwork.util.NLog;
import com.baidu.bcpoem.libnetwork.util.URLUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 下载任务管理类（单例）
 */
public class DownloadManager {

    /**
     * Set once under the class lock in getInstance; volatile so other threads see a fully built
     * instance.
     */
    public static volatile DownloadManager sInstance;
    public static final String TAG = "DownloadManager";
    public List<DownTask> runningTasks;
    public BlockingQueue<DownTask> taskQueue;

    public final static int MAX_TASK_COUNT = 128;
    /**
     * Read on each scheduleNext call, so a change affects only later scheduling.
     */
    public static int sConcurrentCount = 2;//并发下载线程数

    public DownloadManager() {
        taskQueue = new LinkedBlockingQueue<>(MAX_TASK_COUNT);
        runningTasks = new ArrayList<>(sConcurrentCount);
    }


    /**
     * 是否在下载队列
     */
    private synchronized DownTask checkIfTaskExist(DownloadInfo downloadInfo) {
        // Running tasks are checked before pending ones, so a running task is returned even if an
        // equal info is also queued.
        DownTask task = findRunningTaskByInfo(downloadInfo);
        return task == null ? findPendingTaskByInfo(downloadInfo) : task;
    }

    private Disposable download(final DownloadInfo downloadInfo, final ObservableEmitter<DownloadInfo> emitter) {

        final String fileLocalPath = downloadInfo.getFileLocalPath();
        // This exception reaches scheduleNext, which removes the task and passes the error to its
        // emitter.
        if (TextUtils.isEmpty(downloadInfo.getFileUrl()) || TextUtils.isEmpty(fileLocalPath)) {
            throw new IllegalArgumentException("url and fileLocalPath must not be null");
        }
        // The DAO query runs first so that the local-file check and the Range offset below use
        // whatever it sets on downloadInfo.
        DownloadDaoImpl.getInstance(NetworkManager.getInstance().getContext()).query(downloadInfo);


         /*
           如果本地文件数据校验一致,则直接回调下载成功
           否则通过Range请求继续下载
         */
        if (FileChecker.checkIfLocalFileSuccess(downloadInfo)) {
            // Subscribed at once on the calling thread, so the emitter gets the info and the slot
            // is released before download returns, while scheduleNext still holds the reentrant
            // lock.
            return Observable.create(new ObservableOnSubscribe<Void>() {
                @Override
                public void subscribe(ObservableEmitter<Void> e) throws Exception {
                    emitter.onNext(downloadInfo);
                    DownloadManager.getInstance().notifyDownloadFinish(downloadInfo);
                }
            }).subscribe();
        }

        //通过添加请求头 Range 实现断点续传
        String downloadedRange = "bytes=" + downloadInfo.getAlreadyLength() + "-";//设置下载的起始位置
        // The request starts from the bytes already stored, e.g. alreadyLength 500 gives
        // bytes=500-. Network and file writing both run on the io scheduler; on success the
        // written info is emitted, on failure the error, and either way the slot is released.
        return ServiceProvider.instance().downloadService(downloadInfo)
                .download(downloadedRange, URLUtil.getUrlWithoutBase(downloadInfo.getFileUrl()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new RangeFileWriter(downloadInfo))
                .subscribe(new Consumer<DownloadInfo>() {
                    @Override
                    public void accept(DownloadInfo downloadInfo1) throws Exception {
                        emitter.onNext(downloadInfo1);
                        DownloadManager.getInstance().notifyDownloadFinish(downloadInfo1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        emitter.onError(throwable);
                        DownloadManager.getInstance().notifyDownloadFinish(downloadInfo);
                    }
                });
    }

    /**
     * 队列中是否存在同样DownloadInfo
     */
    private DownTask findPendingTaskByInfo(DownloadInfo info) {
        // Matches by DownloadInfo.equals, not identity, so a second info equal to a queued one
        // finds that task.
        for (DownTask task : taskQueue) {
            if (task.getDownloadInfo().equals(info)) {
                return task;
            }
        }
        return null;
    }

    /**
     * 是否在下载
     */
    private DownTask findRunningTaskByInfo(DownloadInfo info) {
        for (DownTask task : runningTasks) {
            if (task.getDownloadInfo().equals(info)) {
                return task;
            }
        }
        return null;
    }


    public static DownloadManager getInstance() {

        // Double-checked locking: the unlocked read skips the lock once the instance exists, and
        // the second read stops two threads from each building one.
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new DownloadManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * 下载任务完成
     */
    private synchronized void notifyDownloadFinish(DownloadInfo downloadInfo) {
        // Exceptions are caught here so a failure in this bookkeeping does not flow back into the
        // Rx callback that called it.
        try {
            NLog.e(TAG, "notifyDownloadFinish: " + Thread.currentThread().getName());
            onDownloadStopped(downloadInfo);
            DownTask runningTask = findRunningTaskByInfo(downloadInfo);
            if (runningTask != null) {
                runningTasks.remove(runningTask);
            }
            scheduleNext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载任务停止
     */
    private void onDownloadStopped(final DownloadInfo downloadInfo) {
        //update stop info
        Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadInfo> e) {
                try {
                    // Runs on the io scheduler, so the save happens after this method returns;
                    // unlike the progress wrapper, a total of 0 leads to updateOrInsert rather
                    // than being skipped.
                    DownloadDao downloadDao = DownloadDaoImpl.getInstance(NetworkManager.getInstance().getContext());
                    long totalLength = downloadInfo.getTotalLength();
                    if (totalLength != 0 && totalLength == downloadInfo.getAlreadyLength()) {
                        downloadDao.delete(downloadInfo);
                    } else {
                        downloadDao.updateOrInsert(downloadInfo);
                    }
                } catch (Exception e1) {
                    NLog.e(TAG, "handle onDownloadStopped exception: " + e1.getMessage());
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }


    /**
     * 订阅行为
     * 向队列中加入下载任务
     * DownTask包含下载任务和ObservableEmitter
     * 下载任务是执行需要异步执行的，
     * ObservableEmitter文件下载完成通知观察者
     */
    private synchronized void onSubscribe(DownloadInfo info, ObservableEmitter<DownloadInfo> e) {
        NLog.e(TAG, "onSubscribe: " + Thread.currentThread().getName());

        try {
            DownTask task = new DownTask(info, e);
            // offer returns false once 128 tasks are waiting, which ends the subscription with an
            // error instead of blocking.
            if (taskQueue.offer(task)) { // 放入下载队列

                if (info.getProgressListener() != null) {
                    info.getProgressListener().onWaiting(info);
                }
                scheduleNext();

            } else {
                e.onError(new IllegalStateException("running task too many!"));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 下载队列调度
     */
    private synchronized void scheduleNext() {
        // Nothing starts while the running list is at the limit: with sConcurrentCount 2 and two
        // running, a third task waits until one finishes or stops.
        if (runningTasks.size() >= sConcurrentCount || taskQueue.size() == 0) return;
        NLog.e(TAG, "scheduleNext: " + Thread.currentThread().getName());
        DownTask task = taskQueue.poll();
        if (task != null) {
            ObservableEmitter<DownloadInfo> emitter = task.getEmitter();
            // Added before download is called, since the local-file path can finish synchronously
            // and must find the task in the running list to remove it.
            runningTasks.add(task);
            try {
                task.setDisposable(download(task.getDownloadInfo(), emitter));
            } catch (Exception ex) {
                runningTasks.remove(task);
                emitter.onError(ex);
                // Tries the next pending task, so one bad entry does not stall the queue.
                scheduleNext();
            }
        }
    }

    /**
     * 设置下载最大并发线程数
     */
    public static void setsConcurrentCount(int sConcurrentCount) {
        // Running tasks above a lowered limit keep running; the new limit only holds back later
        // starts.
        DownloadManager.sConcurrentCount = sConcurrentCount;
    }

    /**
     * 停止某个下载的DownloadInfo
     */
    private synchronized void stopDownload(DownloadInfo downloadInfo) {
        DownTask task = findRunningTaskByInfo(downloadInfo);
        if (task != null) { // running
            // Disposing the request keeps its success and error callbacks from running, so the
            // record is saved and the slot freed here instead.
            task.getDisposable().dispose();
            onDownloadStopped(downloadInfo);
            runningTasks.remove(task);
            scheduleNext();
        } else { //等待队列
            task = findPendingTaskByInfo(downloadInfo);
            if (task != null) {//队列中移除
                // A pending task has not started, so removing it from the queue is enough.
                taskQueue.remove(task);
            }
        }
    }

    /**
     * 入队列
     */
    public synchronized Observable<DownloadInfo> enqueue(final DownloadInfo downloadInfo) {
        // Nothing is queued until subscription. Each subscription creates its own DownTask, and
        // onSubscribe runs on the io scheduler while results arrive on the main thread.
        return Observable.create(new ObservableOnSubscribe<DownloadInfo>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadInfo> e) throws Exception {
                onSubscribe(downloadInfo, e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Disposing the returned subscription stops or dequeues the matching task
                        // before the listener is told.
                        stopDownload(downloadInfo);
                        NLog.e(TAG, "\n onDispose: " + downloadInfo.getFileUrl());
                        if (downloadInfo.getProgressListener() != null) {
                            downloadInfo.getProgressListener().onDispose(downloadInfo);
                        }
                    }
                });
    }

    /**
     * 通知下一个下载(*慎用*)
     */
    public synchronized void notifyNextDownload() {
        try {
            // Starts a task only if a slot is free and one is pending.
            scheduleNext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止所有下载任务
     */
    public synchronized void stopAll() {
        // Pending tasks are dropped before running ones are disposed, so no freed slot has
        // anything to start in its place.
        taskQueue.clear();
        for (DownTask runningTask : runningTasks) {
            runningTask.getDisposable().dispose();
        }
        runningTasks.clear();
    }
}
