package com.baidu.bcpoem.libcommon;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's shared pool for background work.
 */
public class RFThreadPool {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public static void runInPool(Runnable task) {
        POOL.execute(task);
    }
}
