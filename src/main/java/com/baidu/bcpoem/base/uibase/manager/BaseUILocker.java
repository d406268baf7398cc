/*
 * A per-tab flag that callers set with lock, clear with unlock and test with isLocked.
 */
package com.baidu.bcpoem.base.uibase.manager;

public class BaseUILocker {
    public boolean mLock = false;

    public boolean isLocked() {
        return mLock;
    }

    public void lock() {
        mLock = true;
    }

    public void unlock() {
        mLock = false;
    }
}
