package com.baidu.bcpoem.core.user.presenter;

import java.io.File;

/**
 * Uploads a new avatar; UploadPhotoPresenterImp makes the requests.
 */
public interface UploadPhotoPresenter {
    void upLoadPho(File file);

    void detachView();
}
