package com.baidu.bcpoem.base.utils;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A bounded queue whose waiting task can be swapped for a newer one, so a screenshot pool that is
 * full runs the latest request instead of a stale one.
 */
public class ScreenshotLinkedBlockingQueue<E> extends LinkedBlockingQueue<E> {

    public ScreenshotLinkedBlockingQueue(int capacity) {
        super(capacity);
    }

    /**
     * Drops the oldest waiting element and queues the given one in its place.
     */
    public synchronized void replaceHead(E e) {
        poll();
        offer(e);
    }
}
