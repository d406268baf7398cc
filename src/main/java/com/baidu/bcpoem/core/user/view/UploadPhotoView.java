package com.baidu.bcpoem.core.user.view;

/**
 * Told how an avatar upload ended.
 */
public interface UploadPhotoView {
    void upLoadFail();

    void upLoadSuccess(int ret, String msg);
}
