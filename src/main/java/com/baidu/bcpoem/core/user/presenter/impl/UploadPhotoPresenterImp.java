/*
 * Uploads a profile photo and then saves the returned image URL to the user's profile in two
 * chained requests. Context, disposable container and view are supplied by the constructor rather
 * than by a base presenter. Both requests are added to the shared CompositeDisposable, so
 * disposing it cancels whichever one is still running.
 */
package com.baidu.bcpoem.core.user.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.bcpoem.basic.bean.ErrorBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.BaseJSONObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ObjectObserver;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.global.GlobalJumpUtil;
import com.baidu.bcpoem.core.user.presenter.UploadPhotoPresenter;
import com.baidu.bcpoem.core.user.view.UploadPhotoView;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public class UploadPhotoPresenterImp implements UploadPhotoPresenter {

    public Context context;
    /**
     * Owned by the caller; every request's observer is added here so the caller can dispose it.
     */
    public CompositeDisposable mCompositeDisposable;
    public UploadPhotoView uploadPhotoView;

    public UploadPhotoPresenterImp(Context context, CompositeDisposable mCompositeDisposable, UploadPhotoView uploadPhotoView) {
        this.context = context;
        this.mCompositeDisposable = mCompositeDisposable;
        this.uploadPhotoView = uploadPhotoView;
    }

    @Override
    public void detachView() {
        this.context = null;
        this.uploadPhotoView = null;
    }


    @Override
    public void upLoadPho(File file) {
        if (context == null) {
            return;
        }
        BaseJSONObserver baseJSONObserver = new BaseJSONObserver("upLoadPhoto") {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (uploadPhotoView != null) {
                    JSONObject imageData = jsonObject.getJSONObject("data");
                    if (imageData != null) {
                        String picture_url = imageData.getString("url");
                        if (!TextUtils.isEmpty(picture_url)) {
                            updateImageUrl(picture_url);
                        }
                    }
                }
            }

            @Override
            public void onErrorCode(JSONObject jsonObject) {
                if (uploadPhotoView != null) {
                    String code = jsonObject.getString("code");
                    // Only code "1" is reported as a failure; any other error code gets no view
                    // callback.
                    if ("1".equals(code)) {
                        uploadPhotoView.upLoadFail();
                    }
                }
            }

            @Override
            public void onFail(ErrorBean message) {
                if (uploadPhotoView != null) {
                    uploadPhotoView.upLoadFail();
                }
            }
        };
        DataManager.instance().upLoadPhoto(file).subscribe(baseJSONObserver);
        // The observer is subscribed first and then added to the container, so disposing the
        // container cancels the upload in flight.
        mCompositeDisposable.add(baseJSONObserver);
    }

    /**
     * Sends picture_url with two empty strings to updateUser. The success message uses context
     * after checking only the view, which holds because detachView clears both together.
     */
    public void updateImageUrl(String picture_url) {
        if (context == null) {
            return;
        }
        mCompositeDisposable.add(DataManager.instance().updateUser(picture_url, "", "").
                subscribeWith(new ObjectObserver<Object>("updateUser", Object.class) {
                    @Override
                    public void onErrorCode(String error) {
                        if (uploadPhotoView != null) {
                            uploadPhotoView.upLoadFail();
                        }
                    }

                    @Override
                    public void onLoginOut(String message) {
                        if (uploadPhotoView != null) {
                            uploadPhotoView.upLoadFail();
                        }
                        // A logout response reports the failure if a view is attached and always
                        // triggers the global logout, even after detachView.
                        GlobalJumpUtil.loginOut(context);
                    }

                    @Override
                    public void onSuccess(Object userDataBean) {
                        if (uploadPhotoView != null) {
                            uploadPhotoView.upLoadSuccess(0, context.getString(R.string.modify_success));
                        }
                    }

                }));
    }

}
