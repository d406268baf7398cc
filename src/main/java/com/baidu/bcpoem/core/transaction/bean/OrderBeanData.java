package com.baidu.bcpoem.core.transaction.bean;

import java.util.List;

/**
 * 订单列表的一页
 */
public class OrderBeanData {

    public List<OrderBean> pageData;

    public List<OrderBean> getPageData() {
        return pageData;
    }

    public void setPageData(List<OrderBean> pageData) {
        this.pageData = pageData;
    }
}
