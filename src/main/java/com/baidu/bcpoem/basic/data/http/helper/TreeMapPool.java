/*
 * Pools up to eight reusable TreeMap<String, String> instances in a bounded queue, reached through
 * a singleton created on the first instance() call.
 */
package com.baidu.bcpoem.basic.data.http.helper;

import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import java.util.Comparator;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * mini版本的treemap池
 */
public class TreeMapPool implements ITreeMapPool {

    /**
     * Capacity 8 limits how many maps are kept; the queue is public, so other code can add to it
     * directly.
     */
    public BlockingQueue<TreeMap<String, String>> treeMaps = new LinkedBlockingQueue<>(8);

    public static TreeMapPool instance() {
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        public static final TreeMapPool INSTANCE = new TreeMapPool();
    }

    @Override
    public TreeMap<String, String> retrieveTreeMap() {
        TreeMap<String, String> treeMap = treeMaps.poll();
        if (treeMap == null) {
            // An empty queue yields a fresh map ordered by String.compareTo, which throws on null
            // keys.
            treeMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }
            });
        } else {
            // Cleared again so that a map placed in the public queue by other code still comes
            // back empty.
            treeMap.clear();
        }

        return treeMap;
    }


    @Override
    public void revertTreeMap(TreeMap<String, String> treeMap) {
        if (treeMap == null) {
            return;
        }
        try {
            treeMap.clear();
            // offer returns false rather than blocking when eight maps are already queued, so the
            // surplus map is simply dropped.
            treeMaps.offer(treeMap);
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    private TreeMapPool() {
    }
}
