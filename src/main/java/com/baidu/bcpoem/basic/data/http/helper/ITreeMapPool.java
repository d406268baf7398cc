package com.baidu.bcpoem.basic.data.http.helper;

import java.util.TreeMap;

/**
 * Lends sorted maps for building request signatures and takes them back.
 */
public interface ITreeMapPool {
    TreeMap<String, String> retrieveTreeMap();

    void revertTreeMap(TreeMap<String, String> treeMap);
}
