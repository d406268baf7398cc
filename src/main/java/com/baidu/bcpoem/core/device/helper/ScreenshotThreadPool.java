/*
 * Runs screenshot tasks on thread pools whose work queue holds one pending task; a rejected task
 * is handed to the queue's replaceHead instead of being thrown away or raising an error.
 * getExecutor lazily builds one shared pool, used by runInPool, on the static queue.
 * createScreenshotThreadPool builds a separate single-thread pool with its own queue and handler
 * on each call.
 */
package com.baidu.bcpoem.core.device.helper;

import com.baidu.bcpoem.base.utils.ScreenshotLinkedBlockingQueue;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 截图线程池
 */
public final class ScreenshotThreadPool {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    /**
     * Examples: 1 CPU gives max(2, 0)=2; 4 CPUs give min(3, 3)=3; 8 CPUs still give 3.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 3));

    /**
     * Examples: 4 CPUs give max(8, 16)=16; 12 CPUs give 24.
     */
    public static final int MAXIMUM_POOL_SIZE = Math.max(CPU_COUNT * 2, 16);

    public static final int KEEP_ALIVE_SECONDS = 2;

    /**
     * With capacity 1, ThreadPoolExecutor starts threads beyond the core count only once one task
     * is already waiting, and it rejects tasks only when the maximum number of threads is busy and
     * the queue is full.
     */
    public static final int DEFAULT_QUEUE_SIZE = 1;


    public static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "ScreenshotThreadPool #" + mCount.getAndIncrement());
        }
    };

    public static volatile ExecutorService executorService;

    public static final ScreenshotLinkedBlockingQueue<Runnable> POOL_WORK_QUEUE = new ScreenshotLinkedBlockingQueue<Runnable>(DEFAULT_QUEUE_SIZE);

    /**
     * This handler writes into the shared POOL_WORK_QUEUE, so it belongs only with the pool built
     * in getExecutor.
     */
    public static final RejectedExecutionHandler REJECTED_HANDLER = new RejectedExecutionHandler(){
        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
            if(r != null) {
                //进行replace
                POOL_WORK_QUEUE.replaceHead(r);
            }
        }
    };


    public static ThreadPoolExecutor createScreenshotThreadPool() {
        ScreenshotLinkedBlockingQueue<Runnable> workQueue = new ScreenshotLinkedBlockingQueue<>(DEFAULT_QUEUE_SIZE);
        ThreadFactory threadFactory = new ThreadFactory() {
            private final AtomicInteger mCount = new AtomicInteger(1);
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "ScreenshotThreadPool #" + mCount.getAndIncrement());
            }
        };
        // The lambda captures this call's own queue, so rejections go to the queue of the pool
        // being built.
        RejectedExecutionHandler rejectedExecutionHandler = (r, executor) -> {
            if(r != null) {
                //进行replace
                workQueue.replaceHead(r);
                Rlog.e("ScreenshotThreadPool", "\n\n\nRejectedExecution: Runnable = " + r.toString() + "\n\n\n");
            }
        };
        // Core and maximum are both 1, so the zero keep-alive has no effect. A second task waits
        // in the queue, and a third goes through replaceHead.
        return new ThreadPoolExecutor(1, 1,
                0, TimeUnit.SECONDS, workQueue, threadFactory, rejectedExecutionHandler);

    }

    public static Executor getExecutor() {
        // Double-checked locking on the volatile field creates exactly one shared pool, even under
        // concurrent first calls.
        if(executorService == null) {
            synchronized (ScreenshotThreadPool.class) {
                if(executorService == null) {
                    executorService = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
                            KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, POOL_WORK_QUEUE, THREAD_FACTORY, REJECTED_HANDLER);
                }
            }
            // Logged by every thread that saw the field null on entry, which may be more than
            // once.
            Rlog.d("ScreenshotThreadPool", "CPU_COUNT" + CPU_COUNT);
        }
        return executorService;
    }

    public static void runInPool(Runnable action) {
        getExecutor().execute(action);
    }
}
