package com.baidu.bcpoem.basic;

import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;

import java.util.Comparator;

/**
 * Orders pads by how soon they expire, the most urgent renewal first.
 */
public class SimplePadPromptComparator implements Comparator<GroupPadDetailBean> {

    @Override
    public int compare(GroupPadDetailBean a, GroupPadDetailBean b) {
        return Long.compare(a.getExpireTimeLong(), b.getExpireTimeLong());
    }
}
