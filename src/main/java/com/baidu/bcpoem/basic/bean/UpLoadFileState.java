/*
 * Four upload states, held by the upLoadFileState field of UpFileTask; the empty constructor adds
 * nothing.
 */
package com.baidu.bcpoem.basic.bean;

public enum UpLoadFileState {
    UPLOAD_WAIT,
    UPLOAD_ING,
    UPLOAD_PAUSE,
    UPLOAD_ANALYSIS;

    private UpLoadFileState() {
    }
}
