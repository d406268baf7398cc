/*
 * Lazily created singleton SpFetcher that reads and clears the login record kept through CCSPUtil
 * in the application's preferences. A user counts as not logged in when the stored userId equals
 * 0. deleteUser writes that value back, together with emptied account and token fields.
 */
package com.baidu.bcpoem.basic.data.sp;

import com.baidu.bcpoem.basic.SingletonHolder;

public class SpFetcherImpl implements SpFetcher {

    public static SpFetcherImpl sInstance;
    public static SpFetcherImpl instance(){
        // Double-checked locking. The unlocked read skips synchronization once the instance
        // exists, and the second read inside the lock stops two racing threads from both
        // constructing it.
        SpFetcherImpl cur=sInstance;
        if(cur==null){
            synchronized (SpFetcherImpl.class){
                cur=sInstance;
                if(cur==null){
                    sInstance=cur=new SpFetcherImpl();
                }
            }
        }
        return cur;
    }

    @Override
    public boolean isUserNotLogin() {
        // The 0L default keeps the returned Object a Long when the key is absent, so the cast
        // unboxes, and a missing userId reads as not logged in.
        return ((long) CCSPUtil.get(SingletonHolder.application,
                "userId",
                0L)) == 0;
    }

    @Override
    public void deleteUser() {
        CCSPUtil.put(SingletonHolder.application, "username", "");
        CCSPUtil.put(SingletonHolder.application, "password", "");
        // Resetting userId to 0L is exactly the value that isUserNotLogin treats as logged out.
        CCSPUtil.put(SingletonHolder.application, "userId", 0L);
        CCSPUtil.put(SingletonHolder.application, "access_token", "");
        CCSPUtil.put(SingletonHolder.application, "refresh_token", "");
        CCSPUtil.put(SingletonHolder.application, "session_id", "");
        CCSPUtil.put(SingletonHolder.application, "third_open_id", "");
        CCSPUtil.put(SingletonHolder.application, "user_avatar", "");
        CCSPUtil.put(SingletonHolder.application, "user_nickname", "");
        // login_type is stored as the string "-1", not as an int, so readers must expect a String.
        CCSPUtil.put(SingletonHolder.application, "login_type", String
                .valueOf(-1));
        CCSPUtil.put(SingletonHolder.application, "userBindPhone", "");
    }
}
