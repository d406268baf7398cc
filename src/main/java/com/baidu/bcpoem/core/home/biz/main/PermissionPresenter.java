/*
 * Requests phone-state and storage permissions as soon as the presenter is created, then reacts to
 * each result as it arrives. retrievePermission subscribes through RxPermissions.requestEach, and
 * each emitted Permission goes to checkPermissionCallback, which branches on its name. The
 * write-storage result triggers the trajectory upload on a pool thread and the host's app report.
 * The phone-state result installs the phone info helper and stores the device identifier in
 * HttpConfig.
 */
package com.baidu.bcpoem.core.home.biz.main;

import android.Manifest;
import android.os.Bundle;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseActBizPresenter;
import com.baidu.bcpoem.base.utils.LocationUtils;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.global.HttpConfig;
import com.baidu.bcpoem.basic.helper.BuriedPointUtils;
import com.baidu.bcpoem.basic.helper.PermissionMgr;
import com.baidu.bcpoem.basic.helper.StringUtil;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.aesc.AESCoder;
import com.baidu.bcpoem.libcommon.commonutil.FileUtils;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.tbruyelle.rxpermissions2.Permission;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * 权限业务模块，控制App权限，包含sd卡读写权限，设备权限
 * 
 */
public class PermissionPresenter extends BaseActBizPresenter<HomeActivity, BaseActBizModel> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        retrievePermission();
    }

    /**
     * 获取感兴趣的权限：
     * 读取手机状态（readPhoneState），读写存储（writeStorage）
     */
    public void retrievePermission() {
        Rlog.d("StartApp", "SplashActivity_getPermission");
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission
                .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Failures while subscribing are only printed, so the activity carries on without the
        // callbacks.
        try {
            new RxPermissions(mHostActivity).requestEach(permissions).subscribe(new
                    Consumer<Permission>() {

                        /**
                         * 权限是否获取，此函数中可异常捕获处理和CB
                         *
                         * @param permission 权限
                         * @exception Exception 异常
                         */
                        @Override
                        public void accept(Permission permission) throws Exception {
                            checkPermissionCallback(permission);
                        }
                    });
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        } catch (NoSuchMethodError noSuchMethodError) {
            SystemPrintUtil.out(noSuchMethodError.getMessage());
            Rlog.e("RxPermission", "你装个了个假的系统");
        } catch (Error error) {
            SystemPrintUtil.out(error.getMessage());

        }
    }

    private void checkPermissionCallback(Permission permission) {
        if (permission == null) {
            return;
        }
        // Branches on the permission name only; the write-storage branch re-checks access inside
        // upUserTrajectory.
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission.name)) {
            //用户轨迹
            upUserTrajectory();
            //开始获取app应用
            mHostActivity.reportApps();
        }
        if (Manifest.permission.READ_PHONE_STATE.equals(permission.name)) {
            //获取设备imei等信息
            PhoneMessageUtil.install(mHostActivity);
            //保存设备标识
            HttpConfig.device = PhoneMessageUtil.getPhoneImei(SingletonHolder.application);
        }
    }

    /**
     * 上传用户轨迹
     */
    private void upUserTrajectory() {
        // Returns without starting pool work when storage read/write access is missing.
        if (!PermissionMgr.checkWRPermission(mHostActivity)) {
            return;
        }
        RFThreadPool.runInPool(() -> {
            try{
                String buriedPointPath =
                        LocationUtils.getInstance(mHostActivity).getBuriedPointPath();
                File file = new File(buriedPointPath);
                if (file.exists()) {
                    // 1024 * 600 = 614,400 bytes. Only files below that size are read, decrypted
                    // with BuriedPointUtils.key and uploaded.
                    if (file.length() < 1024 * 600) {//小于600k的上传后删除
                        String info = FileUtils.readString(buriedPointPath);
                        if (!StringUtil.isEmpty(info)) {
                            Rlog.d("trajectory", "小于2M up info :" + info);
                            BuriedPointUtils.getInstance().upUserTrajectory(AESCoder.decryptWithBase64(info,
                                    BuriedPointUtils.key));
                        }
                    }
                    Rlog.d("trajectory", "启动后不管是否小于600k，上传后删除");
                    // Any existing file is deleted after the size check, e.g. a 700 KB file is
                    // removed without being uploaded.
                    file.delete();
                }
                // Called whether or not a trajectory file existed.
                BuriedPointUtils.getInstance().canWrite(mHostActivity);
            }catch (Exception e){
                SystemPrintUtil.out(e.getMessage());
            }catch (OutOfMemoryError e){
                SystemPrintUtil.out(e.getMessage());
            }
        });
    }

}
