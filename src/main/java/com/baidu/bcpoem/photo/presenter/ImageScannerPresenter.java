package com.baidu.bcpoem.photo.presenter;

import android.content.Context;

import androidx.loader.app.LoaderManager;

public interface ImageScannerPresenter {
    void startScanImage(Context context, LoaderManager loaderManager);
}
