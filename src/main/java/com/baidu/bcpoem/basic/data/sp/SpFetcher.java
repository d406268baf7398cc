package com.baidu.bcpoem.basic.data.sp;

/**
 * The logged-in user as the preferences hold it.
 */
public interface SpFetcher {
    boolean isUserNotLogin();

    void deleteUser();
}
