/*
 * Hosts the personal-info screen: a PersonalInfoFragment inside a photo-picker activity that
 * uploads a newly chosen or cropped avatar. A picked path goes to uploadPicture, which keeps its
 * Uri and shows the fragment's progress bar, and then to upFile, which passes non-empty files to
 * the UploadPhotoPresenter. The presenter reports back through upLoadFail or upLoadSuccess, and
 * both hide the progress bar again. Results from screens opened from this one are routed by
 * request code to fragment refreshes, and onDestroy releases the presenter and the disposables it
 * shares.
 */
package com.baidu.bcpoem.core.user.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.core.user.presenter.UploadPhotoPresenter;
import com.baidu.bcpoem.core.user.presenter.impl.UploadPhotoPresenterImp;
import com.baidu.bcpoem.core.user.view.UploadPhotoView;
import com.baidu.bcpoem.core.user.view.impl.PersonalInfoFragment;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;
import com.baidu.bcpoem.photo.AbstractPhotoPickerActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

/**
 * Personal information
 */
public class PersonalInfoActivity extends AbstractPhotoPickerActivity implements UploadPhotoView {
    /**
     * Request code paired with RESULT_CODE_MODIFY_NICKNAME in onActivityResult; only that result
     * code makes the fragment reload its data.
     */
    public static final int PERSON_INFO_REQUEST_CODE_MODIFY = 8888;
    public static final int RESULT_CODE_MODIFY_NICKNAME = 7777;
    public PersonalInfoFragment mFragment;
    /**
     * Uri of the file being uploaded, kept so upLoadSuccess can show the same image once the
     * upload reports ret 0.
     */
    public Uri uri;
    public UploadPhotoPresenter uploadPhotoPresenter;
    /**
     * Handed to the presenter when it is built and cleared in onDestroy, so upload work held here
     * ends with the screen.
     */
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public static Intent getStartIntent(Context context, Boolean isFullScreen) {
        return new Intent(context, PersonalInfoActivity.class);
    }

    @Override
    public String getImgFileSavePath() {
        // Absolute directory under the app's private files dir, ending in a slash so a file name
        // can be appended directly.
        return SingletonHolder.application.getFilesDir().getAbsolutePath()+"/Oem/image/";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.basic_activity_new_layout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 refresh the balance and the bound phone whatever the result; code 3 closes
        // this screen only on RESULT_OK.
        switch (requestCode) {
            case 1:
                mFragment.getAccountBalance();
                break;
            case 2:
                mFragment.setBindPhone();
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    finish();
                }
                break;
            case PERSON_INFO_REQUEST_CODE_MODIFY:
                if (resultCode==RESULT_CODE_MODIFY_NICKNAME){
                    mFragment.updateData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The soft keyboard is hidden before leaving, and super is skipped when the activity is
        // already finishing.
        InputMethodUtil.hideActivitySoftInput(this);
        if (!isFinishing()) {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
        setUpToolBar(R.id.title, "个人信息");
        // Presenter and fragment are created only when still null, so an existing instance is
        // reused rather than replaced.
        if (uploadPhotoPresenter == null) {
            uploadPhotoPresenter = new UploadPhotoPresenterImp(this.getApplicationContext(), mCompositeDisposable, this);
        }
        if (mFragment == null) {
            mFragment = new PersonalInfoFragment();
        }
        setUpFragment(mFragment);
        StatisticsHelper.statisticsStatInfo("PersonalInfoActivity", null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Rlog.d("momInfo", "PersonalInfoActivity_onDestroy");
        mCompositeDisposable.clear();
        // The null check covers a destroy that happens before onCreate has assigned the presenter.
        if (uploadPhotoPresenter!=null){
            uploadPhotoPresenter.detachView();
        }
    }

    @Override
    public void onImageFromSDCard(String filePath) {
        uploadPicture(filePath);
    }

    @Override
    public void onImageCropped(String filePath) {
        uploadPicture(filePath);
    }

    /**
     * Upload image data.
     */
    private void uploadPicture(String imagePath) {
        File imgFile = new File(imagePath);
        uri = Uri.fromFile(imgFile);
        // The progress bar stays visible until upFile rejects the file or the presenter calls
        // upLoadFail or upLoadSuccess.
        mFragment.setProgressBarVisible();
        upFile(imgFile);

    }

    @Override
    public void upLoadFail() {
        mFragment.setProgressBarGone();
        ToastHelper.showLong("当前网络异常，请稍后再试");

    }

    @Override
    public void upLoadSuccess(int ret, String msg) {
        // Only ret 0 swaps in the new avatar; the message toast and RESULT_OK happen for any ret,
        // and nothing at all happens without a fragment.
        if (mFragment != null) {
            mFragment.setProgressBarGone();
            if (ret == 0) {
                mFragment.setCircleImageView(uri);
            }
            ToastHelper.showLong(msg);
            setResult(RESULT_OK);
        }
    }
    private void upFile(File imagPath) {
        // A missing or zero-length file is never sent; the progress bar is just hidden, with no
        // toast.
        if (!imagPath.exists() || imagPath.length()<= 0) {
            mFragment.setProgressBarGone();
        }else {
            uploadPhotoPresenter.upLoadPho(imagPath);
        }
    }

}
