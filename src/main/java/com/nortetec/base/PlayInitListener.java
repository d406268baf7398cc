package com.nortetec.base;

/**
 * Told when the player's start-up (its libraries) has finished: code 0 on success.
 */
public interface PlayInitListener {
    void initCallBack(int code, String msg);
}
