package com.baidu.bcpoem.basic.global;

/**
 * State shared by the purchase screens.
 */
public class TransactionGlobalDataHolder {
    /** The home screen closes its drawer when it comes back after a purchase. */
    public boolean needCloseDrawer;

    private TransactionGlobalDataHolder() {
    }

    public static TransactionGlobalDataHolder instance() {
        return InstanceHolder.INSTANCE;
    }

    public void setNeedCloseDrawer(boolean needCloseDrawer) {
        this.needCloseDrawer = needCloseDrawer;
    }

    public static class InstanceHolder {
        public static final TransactionGlobalDataHolder INSTANCE = new TransactionGlobalDataHolder();
    }
}
