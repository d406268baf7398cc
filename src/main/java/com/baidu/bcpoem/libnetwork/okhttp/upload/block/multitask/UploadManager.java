/*
 * Queues block-upload executors and runs at most sConcurrentCount of them at once, through one
 * shared instance. enqueue returns a cold Observable, and each subscription wraps the executor and
 * its emitter in an UploadTask and offers it to a bounded queue. scheduleNext moves tasks from the
 * queue to the running list; executors call notifyUploadFinish when they end, which frees a slot
 * and starts the next task. Disposing a subscription stops the executor if it is running, or drops
 * it from the queue if it is not.
 */
package com.baidu.bcpoem.libnetwork.okhttp.upload.block.multitask;

import com.baidu.bcpoem.libnetwork.okhttp.download.multitask.DownloadManager;
import com.baidu.bcpoem.libnetwork.okhttp.upload.block.BlockUploadInfo;
import com.baidu.bcpoem.libnetwork.util.NLog;

import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class UploadManager {

    public static final String TAG = "UploadManager";

    /**
     * Read on every scheduleNext, so a change takes effect at the next scheduling.
     */
    public static int sConcurrentCount = 3;

    public static int sMaxTaskCount = 128;

    /**
     * Capacity is fixed when the instance is built, so a new sMaxTaskCount only applies to an
     * instance created afterwards.
     */
    public BlockingQueue<UploadTask> taskQueue = new LinkedBlockingQueue<>(sMaxTaskCount);

    public List<UploadTask> runningTasks = new ArrayList<>(sConcurrentCount);

    public volatile static UploadManager sInstance;

    /**
     * Stores the new limits and replaces the shared instance, stopping the previous instance's
     * tasks first so the new limits govern every later enqueue.
     */
    public static void configUploadManager(int concurrentCount, int maxTaskCount) {
        sConcurrentCount = concurrentCount;
        sMaxTaskCount = maxTaskCount;
        if (null != sInstance) {
            sInstance.stopAll();
        }
        synchronized (DownloadManager.class) {
            if (sInstance != null) {
                sInstance.stopAll();
            }
            sInstance = new UploadManager();
        }
    }

    /**
     * Matching goes through the executor's equals, which UploadExecutor does not override, so the
     * same executor object is required.
     */
    private UploadTask findPendingTaskByExecutor(UploadExecutor uploadExecutor) {
        Iterator<UploadTask> iterator = taskQueue.iterator();
        while (iterator.hasNext()) {
            UploadTask uploadTask = iterator.next();
            if (uploadTask.getExecutor().equals(uploadExecutor)) {
                return uploadTask;
            }
        }
        return null;
    }

    private UploadTask findRunningTaskByExecutor(UploadExecutor uploadExecutor) {
        Iterator<UploadTask> iterator = runningTasks.iterator();
        while (iterator.hasNext()) {
            UploadTask uploadTask = iterator.next();
            if (uploadTask.getExecutor().equals(uploadExecutor)) {
                return uploadTask;
            }
        }
        return null;
    }

    /**
     * Double-checked creation: sInstance is volatile, so a thread that sees it non-null also sees
     * a fully built manager.
     */
    public static UploadManager getInstance() {
        if (sInstance == null) {
            synchronized (DownloadManager.class) {
                if (sInstance == null) {
                    sInstance = new UploadManager();
                    return sInstance;
                }
            }
        }
        return sInstance;
    }

    /**
     * A running task is stopped and removed; only when it is not running is the queue searched, so
     * a task is never looked up in both places.
     */
    private synchronized void onStopUpload(UploadExecutor uploadExecutor) {
        UploadTask runningTask = findRunningTaskByExecutor(uploadExecutor);
        if (null != runningTask) {
            runningTask.getExecutor().stopUpload();
            runningTasks.remove(runningTask);
            return;
        }
        UploadTask pendingTask = findPendingTaskByExecutor(uploadExecutor);
        if (null != pendingTask) {
            taskQueue.remove(pendingTask);
        }
    }

    /**
     * A full queue rejects the task with an IllegalStateException on its emitter; other exceptions
     * here are only printed.
     */
    private void onSubscribe(UploadExecutor uploadExecutor, ObservableEmitter<UploadExecutor> emitter) {
        try {
            UploadTask uploadTask = new UploadTask(uploadExecutor, emitter);
            if (taskQueue.offer(uploadTask)) {
                scheduleNext();
            } else {
                emitter.onError(new IllegalStateException("running task too many!"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts at most one task per call. Example: with 3 running and 2 queued, this returns at
     * once; after one task ends, notifyUploadFinish brings the running count to 2 and this call
     * starts the first queued task.
     */
    private synchronized void scheduleNext() {
        if (runningTasks.size() >= sConcurrentCount || taskQueue.size() == 0) {
            return;
        }
        UploadTask uploadTask = taskQueue.poll();
        if (null != uploadTask) {
            runningTasks.add(uploadTask);
            uploadTask.getExecutor().execute(uploadTask.getEmitter());
        }
    }

    /**
     * Nothing is queued until subscription; the subscription runs on the computation scheduler and
     * each emitted executor reaches the subscriber as its BlockUploadInfo on the main thread.
     */
    public synchronized Observable<BlockUploadInfo> enqueue(final UploadExecutor uploadExecutor) {
        return Observable.create(
                        new ObservableOnSubscribe<UploadExecutor>() {
                            @Override
                            public void subscribe(ObservableEmitter<UploadExecutor> e)
                                    throws Exception {
                                onSubscribe(uploadExecutor, e);
                            }
                        })
                .map(
                        new Function<UploadExecutor, BlockUploadInfo>() {
                            @Override
                            public BlockUploadInfo apply(UploadExecutor executor)
                                    throws Exception {
                                return executor.getUploadInfo();
                            }
                        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        //stop task
                        onStopUpload(uploadExecutor);
                        NLog.e(TAG, "\n onDispose: " + uploadExecutor.getUploadInfo().getFile().getFilePath());
                    }
                });
    }

    /**
     * Called on every ending path of an executor; scheduleNext runs even if the executor was no
     * longer in the running list.
     */
    public synchronized void notifyUploadFinish(UploadExecutor uploadExecutor) {
        try {
            NLog.e(TAG, "notifyDownloadFinish: " + Thread.currentThread().getName());
            UploadTask uploadTask = findRunningTaskByExecutor(uploadExecutor);
            if (null != uploadTask) {
                runningTasks.remove(uploadTask);
            }
            scheduleNext();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The queue is cleared before running executors are stopped, so no queued task starts during
     * shutdown.
     */
    public synchronized void stopAll() {
        taskQueue.clear();
        Iterator<UploadTask> iterator = runningTasks.iterator();
        while (iterator.hasNext()) {
            UploadTask uploadTask = iterator.next();
            uploadTask.getExecutor().stopUpload();
        }
        runningTasks.clear();
    }
}
