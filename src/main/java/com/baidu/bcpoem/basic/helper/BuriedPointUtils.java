/*
 * Records each visited activity as a comma-separated line in a shared StringBuffer and keeps the
 * trail in an AES-encrypted file whose size decides what happens next. putActivity runs on a pool
 * thread: it appends a record, then, when writing is allowed, canWrite either rewrites the file
 * from the whole buffer, uploads and deletes it, or deletes it. The singleton's buffer, index and
 * fileLoaded are shared; the record and write steps are synchronized.
 */
package com.baidu.bcpoem.basic.helper;

import android.app.Activity;

import com.baidu.bcpoem.base.utils.LocationUtils;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.helper.statistics.StatisticsHelper;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.aesc.AESCoder;
import com.baidu.bcpoem.libcommon.commonutil.FileUtils;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SDCardUtil;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libcommon.commonutil.TimeUtil;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.PermissionUtil;

import com.alibaba.fastjson.JSONObject;

import java.io.File;

public class BuriedPointUtils {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile BuriedPointUtils instance;
    public String versionName = "";
    public StringBuffer stringBuffer = new StringBuffer();
    /**
     * Sequence number of records in this process. Together with startId, the creation time in
     * milliseconds, it orders records within one session.
     */
    public int index = 0;
    /**
     * Makes sure the existing file is merged into the buffer only once. After that, the buffer
     * holds the full trail and overwrites the file.
     */
    private boolean fileLoaded = false;
    public long startId = System.currentTimeMillis();
    /**
     * The same key both encrypts and decrypts the file, so a file written with another key fails
     * to decrypt.
     */
    public static String key = "YOUR_BASE64_AES_KEY";

    public static BuriedPointUtils getInstance() {
        if (instance == null) {
            synchronized (BuriedPointUtils.class) {
                if (instance == null) {
                    instance = new BuriedPointUtils();
                }
            }
        }
        return instance;
    }


    /**
     * Appends a line break and one comma-separated record: guid, startId, index, activity name,
     * timestamp, system version, "android", version name, IMEI, MAC, IP and userId. Only the line
     * break is appended for a null, finishing or destroyed activity, or before privacy consent.
     */
    private synchronized void setStringBuffer(Activity activity) {
        // The line break is appended even when the record is skipped, so skipped calls leave empty
        // lines in the trail.
        stringBuffer.append("\r\n");
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if(activity.isDestroyed()){
            return;
        }

        if (!SingletonHolder.agreePrivacy) {
            return;
        }

        String guid = PhoneMessageUtil.getUniqueCUID(activity);
        String systemVersion = PhoneMessageUtil.getDeviceBrand() + PhoneMessageUtil.getSystemModel()
                + PhoneMessageUtil.getSystemVersion();
        String imei = PhoneMessageUtil.getPhoneImei(activity.getApplicationContext());
        String deviceIp = PhoneMessageUtil.getIPAddress(activity.getApplicationContext());
        String deviceMAC = PhoneMessageUtil.getPhoneMobileMAC(activity.getApplicationContext());

        stringBuffer.append(guid);
        stringBuffer.append(",");
        stringBuffer.append(startId);
        stringBuffer.append(",");
        stringBuffer.append(index++);
        stringBuffer.append(",");
        Rlog.d("trajectory", "add activity :" + activity.getClass().getSimpleName());
        stringBuffer.append(activity.getClass().getSimpleName());
        stringBuffer.append(",");
        stringBuffer.append(TimeUtil.getStringDate("yyyy-MM-dd HH:mm:ss:SSS"));
        stringBuffer.append(",");
        stringBuffer.append(systemVersion);
        stringBuffer.append(",android");
        stringBuffer.append(",");
        stringBuffer.append(versionName);
        stringBuffer.append(",");
        stringBuffer.append(imei);
        stringBuffer.append(",");
        stringBuffer.append(deviceMAC);
        stringBuffer.append(",");
        stringBuffer.append(deviceIp);
        stringBuffer.append(",");
        // Checked again because the activity may finish while device data is gathered; in that
        // case "error" is written in place of the user id.
        if (activity.isDestroyed() || activity.isFinishing()) {
            stringBuffer.append("error");
        } else {
            stringBuffer.append(SPUtils.get(activity, "userId", 0l));
        }
    }

    public synchronized void canWrite(Activity activity) {

        //根据埋点文件大小决定写入、上传或删除
        String path = LocationUtils.getInstance(activity.getApplicationContext()).getBuriedPointPath();
        File file = new File(path);
        //可用空间大于5M时才处理
        if (SDCardUtil.getAvailableSDCardSize() > 5 * 1024 * 1024) {
            try {
                //没有达到可上传的500k
                if (file.length() < 500 * 1024) {
                    if (!fileLoaded) {
                        fileLoaded = true;
                        if (file.length() > 0) {
                            // Puts the older file content in front of the in-memory records, which
                            // keeps the trail in time order.
                            stringBuffer.insert(0, AESCoder.decryptWithBase64(FileUtils.readString(path), key));
                        }
                    }
                    // The whole buffer is encrypted and replaces the file on each call, so the
                    // file grows with the buffer. Once it reaches 512000 bytes, the next call
                    // takes the upload branch.
                    String temp2 = AESCoder.encryptWithBase64(stringBuffer.toString(), key);
                    FileUtils.clearInfoForFile(path);
                    FileUtils.writeTextToFile(temp2, path);
                    Rlog.d("trajectory", "小于500k write info :" + temp2);
                } else if (file.length() < 600 * 1024) {
                    //500k 到 600k 之间：读取并上传
                    String read = FileUtils.readString(path);
                    Rlog.d("trajectory", "小于600k read info :" + read);
                    String upBurtPonit = AESCoder.decryptWithBase64(read, key);
                    //上传还给后台
                    upUserTrajectory(upBurtPonit);
                    Rlog.d("trajectory", "小于600k，上传后删除");
                    //删除文件
                    file.delete();
                    //清空字符中的数据
                    stringBuffer.delete(0, stringBuffer.length());
                } else {
                    Rlog.d("trajectory", "大于600k，直接删除");
                    //大于600k，文件直接删除
                    file.delete();
                    //清空字符中的数据
                    stringBuffer.delete(0, stringBuffer.length());
                }
            } catch (Exception e) {
                SystemPrintUtil.out(e.getMessage());
                // After a failure such as a decrypt error, only files of 500 KiB or more are
                // removed along with the buffer. Smaller files are kept.
                if (file.length() >= 500 * 1024) {
                    file.delete();
                    stringBuffer.delete(0, stringBuffer.length());
                }
            } catch (OutOfMemoryError e) {
                SystemPrintUtil.out(e.getMessage());
            }
        }
    }

    public void putActivity(Activity activity) {
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                if (stringBuffer == null) {
                    return;
                }
                try {
                    setStringBuffer(activity);
                    // Writes to the file only with storage permission. Without it, the record
                    // stays in the buffer for a later write.
                    if(PermissionUtil.canReadWriteSDCard(activity)) {
                        canWrite(activity);
                    }
                } catch (Exception e) {
                    SystemPrintUtil.out(e.getMessage());
                }
            }
        });
    }

    public void setupVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Sends the decrypted plain text as the "info" field of a "user_trajectory" statistics event.
     */
    public void upUserTrajectory(String info) {
        Rlog.d("trajectory", "up info :" + info);
        JSONObject statParams = new JSONObject();
        statParams.put("info", info);
        StatisticsHelper.statisticsStatInfo("user_trajectory", statParams);
    }

    /**
     * Unlike putActivity(Activity), this takes the write permission from the caller instead of
     * checking it.
     */
    public void putActivity(Activity activity, boolean permission) {
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                if (stringBuffer == null) {
                    return;
                }
                try {
                    setStringBuffer(activity);
                    if(permission) {
                        canWrite(activity);
                    }
                } catch (Exception e) {
                    SystemPrintUtil.out(e.getMessage());
                }
            }
        });
    }
}
