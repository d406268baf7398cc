package com.nortetec.commonplaysdk;

/**
 * Told when the play SDK's preloading (its libraries) has finished: code 0 on success.
 */
public interface PreLoadListener {
    void onLoad(int code, String msg);
}
