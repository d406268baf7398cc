/*
 * Debounces clicks per view id. A process-wide singleton keeps the last accepted click time for up
 * to 8 ids and flags a click that lands within the interval of that time.
 */
package com.baidu.bcpoem.base.utils;

import android.util.LruCache;
import android.view.View;

public class ClickChecker {

    public static final long DEFAULT_MIN_CLICK_INTERVAL = 500L;

    public LruCache<Integer, Long> cachedViewClicks = new LruCache<>(8);

    public static class SingletonHolder {
        //创建一个Singleton的静态实例
        public static ClickChecker instance = new ClickChecker();
    }

    public static ClickChecker instance() {
        return ClickChecker.SingletonHolder.instance;
    }

    private ClickChecker() {
    }

    public boolean tooFast(View view) {
        return tooFast(view, DEFAULT_MIN_CLICK_INTERVAL);
    }

    /**
     * Only accepted clicks store a time, so rapid taps are measured from the last accepted click.
     * Views with equal ids share one entry. A null view is never too fast.
     */
    public boolean tooFast(View view, long minClickInterval) {
        if (view==null) return false;

        long now = System.currentTimeMillis();
        Long ts = cachedViewClicks.get(view.getId());
        if (ts != null && (now - ts) < minClickInterval) {
            return true;
        }
        cachedViewClicks.put(view.getId(), now);
        return false;
    }
}
