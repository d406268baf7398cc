/*
 * Base activity that lets the user pick an image from the camera or from the album screen and
 * hands the result's file path to subclass callbacks. showSelectDialog builds a three-button
 * dialog and wires the camera and album buttons to permission checks done through RxPermissions. A
 * granted camera request starts the capture intent writing to mUriBeforeCrop; a granted storage
 * request opens AlbumActivity. onActivityResult routes by request code: a camera result starts a
 * crop and records its output path in mCroppedImgPath, and the crop result reports that path.
 * showSelectDialog must run before either permission check, since both dismiss mSelectDialog.
 */
package com.baidu.bcpoem.photo;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.base.uibase.activity.BaseLayoutActivity;
import com.baidu.bcpoem.base.uibase.dialog.BasicDialog;
import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.photo.ui.AlbumActivity;
import com.baidu.bcpoem.photo.utils.CircleImageUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public abstract class AbstractPhotoPickerActivity extends BaseLayoutActivity {
    /**
     * The three request codes let onActivityResult tell the camera, album and crop launches apart.
     */
    public static final int REQUEST_IMAGE_BY_CAMERA = 2049;
    public static final int REQUEST_IMAGE_BY_SDCARD = 2050;
    public static final int REQUEST_IMAGE_BY_CROP = 2051;
    public TextView mTvCamera;
    public TextView mTvCancel;
    public TextView mTvAlbum;
    public Dialog mSelectDialog;

    //裁剪前图片Uri
    public Uri mUriBeforeCrop;
    //裁剪后图片Uri
    public Uri mUriAfterCrop;
    /**
     * Set from mUriAfterCrop when the camera result arrives, then read and cleared when the crop
     * result arrives.
     */
    public String mCroppedImgPath;

    public abstract String getImgFileSavePath();

    /**
     * Receives the "filePath" extra that AlbumActivity returns with result code 321.
     */
    public abstract void onImageFromSDCard(String abPath);

    /**
     * Called only on a RESULT_OK crop result, with the path recorded when the camera result was
     * handled.
     */
    public abstract void onImageCropped(String abPath);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * No-op by default. It runs right after the crop is launched, before any crop result exists,
     * with the path the crop output goes to.
     */
    public void onImageFromCamera(String abPath) {
    }

    /**
     * 初始化dialog 的管理
     */
    public void showSelectDialog() {
        // Each call builds a new Dialog and replaces mSelectDialog, then binds the button
        // listeners after showing it.
        mSelectDialog = new Dialog(this, R.style.PhotoPickerDialog);
        View inflate = getLayoutInflater().inflate(R.layout.photo_dialog_picture, null);
        mTvCamera = inflate.findViewById(R.id.photo_tv);
        mTvAlbum = inflate.findViewById(R.id.photo_album_tv);
        mTvCancel = inflate.findViewById(R.id.cancel_tv);
        mSelectDialog.setContentView(inflate);
        mSelectDialog.show();
        setupDialogEvents();
    }

    private void setupDialogEvents() {
        // Resets the camera's output target every time the dialog opens, so each capture gets the
        // URI returned by CircleImageUtil.init.
        mUriBeforeCrop = CircleImageUtil.init(getApplicationContext());
        mTvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid second tap is dropped, so the permission request and camera launch are
                // not started twice.
                if (ClickUtil.isFastDoubleClick())
                    return;

                checkPermissionAndTakePhoto();
            }
        });
        mTvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastDoubleClick())
                    return;
                Rlog.d("photo", "Click checkPermissionAndTakeStorage");
                checkPermissionAndTakeStorage();
            }
        });
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectDialog.dismiss();
            }
        });
    }

    /**
     * 拍摄照片
     * @param imageUri 拍摄的照片保存路径
     */
    private void startActionCamera(Uri imageUri) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // On API 24 (N) and above, the intent also carries URI read and write grant flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // Records the target URI so onActivityResult can start the crop from the captured file.
        mUriBeforeCrop = imageUri;
        startActivityForResult(intent, REQUEST_IMAGE_BY_CAMERA);
    }

    private void startPickFromSDCard() {
        Rlog.d("photo", "Click startPickFromSDCard");
        Intent intent = new Intent(mContext, AlbumActivity.class);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Rlog.d("photo", "Click startActivityForResult");
        // Only a result code of 321 from this launch is acted on. RESULT_OK or a cancel is
        // ignored.
        startActivityForResult(intent, REQUEST_IMAGE_BY_SDCARD);
    }

    /**
     * 申请拍照的权限，再执行打开照相动作
     */
    public void checkPermissionAndTakePhoto() {
        try {
            // The subscriber gets one Boolean per request(). It is true only when every permission
            // requested is granted.
            new RxPermissions(AbstractPhotoPickerActivity.this)
                    .request(Manifest.permission.CAMERA)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                //dialog消失
                                startActionCamera(mUriBeforeCrop);
                                // Dismisses the dialog after launching the camera. A null
                                // mSelectDialog here would throw, hence the call-order rule.
                                mSelectDialog.dismiss();
                            } else {
                                // Denial opens an explanation dialog whose OK button reruns this
                                // same check, so the user can retry as often as they like.
                                openNoPermissionDialog();
                            }
                        }
                    });
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        } catch (Error error) {
            SystemPrintUtil.out(error.getMessage());
        }
    }

    private void openNoPermissionDialog() {
        BasicDialog basicDialog = new BasicDialog();
        basicDialog.setOkClickListener(new BasicDialog.OkClickListener() {
            @Override
            public void onOkClicked() {
                checkPermissionAndTakePhoto();
            }
        });
        openDialog(basicDialog, basicDialog.getArgumentsBundle(
                11,
                "拍照必需要相机权限，否则无法为您拍摄",
                null,
                null,
                null,
                "获取权限",
                "不用了"));
    }

    private void openNoStoragePermissionDialog() {
        BasicDialog basicDialog = new BasicDialog();
        basicDialog.setOkClickListener(new BasicDialog.OkClickListener() {
            @Override
            public void onOkClicked() {
                checkPermissionAndTakeStorage();
            }
        });
        openDialog(basicDialog, basicDialog.getArgumentsBundle(
                11,
                "相册选择必需要存储权限，否则无法选择",
                null,
                null,
                null,
                "获取权限",
                "不用了"));
    }

    /**
     * 申请存储权限，再执行打开本地图库动作
     */
    public void checkPermissionAndTakeStorage() {
        try {
            new RxPermissions(AbstractPhotoPickerActivity.this)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean granted) throws Exception {
                            if (granted) {
                                startPickFromSDCard();//去调用相册
                                mSelectDialog.dismiss();
                            } else {
                                openNoStoragePermissionDialog();
                            }
                        }
                    });
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        } catch (Error error) {
            SystemPrintUtil.out(error.getMessage());
        }
    }

    public boolean isSelectDialogShowing() {
        // Returns false before the first showSelectDialog call and after the dialog is dismissed.
        return mSelectDialog != null && mSelectDialog.isShowing();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_IMAGE_BY_CAMERA:// 调用相机拍照
                if (RESULT_OK == resultCode) {// 确认使用此张图片
                    // startActionCrop launches the crop under REQUEST_IMAGE_BY_CROP. Its returned
                    // URI is kept as the crop's output location.
                    if (null != mUriBeforeCrop) {
                        // 裁剪图片
                        mUriAfterCrop = CircleImageUtil.startActionCrop(mUriBeforeCrop, this, REQUEST_IMAGE_BY_CROP);
                    }

                    if (null != mUriAfterCrop) {
                        // The path is stored now because the crop-result branch ignores its Intent
                        // and reports only this saved value.
                        mCroppedImgPath = mUriAfterCrop.getPath();
                        onImageFromCamera(mCroppedImgPath);
                    }
                }
                break;
            case REQUEST_IMAGE_BY_SDCARD:// 调用图库
                // Only the custom result code 321 carries a picked path. data is then assumed
                // non-null with a "filePath" extra.
                if (321 == resultCode) {
                    String filePath = data.getStringExtra("filePath");
                    onImageFromSDCard(filePath);
                }
                break;
            case REQUEST_IMAGE_BY_CROP:// 对图片切图完成后
                // Crop completion ignores data. On RESULT_OK it reports the path saved at camera
                // time, or does nothing if none was saved. The saved path is cleared afterwards.
                if (RESULT_OK == resultCode && mCroppedImgPath != null) {
                    onImageCropped(mCroppedImgPath);
                }
                mCroppedImgPath = null;
                break;
            default:
                break;
        }
    }
}
