/*
 * Builds statistics reports and handles the outcome of sending them. Most public entry points turn
 * an event into a data map, wrap it with app and user identity in a LogBody, serialize it to JSON
 * and AES-encrypt it with the key from getEncryptCode. Network-delay reports go through
 * DataManager.gatherCollect, and ANR reports upload their log file through
 * generalDomesticDataCollect. Each reply is judged by its JSON code field, where 0 means success.
 * Failed ANR uploads are remembered in a shared-preferences set of file paths, and failed delay
 * reports are saved encrypted to a local file on a pool thread.
 */
package com.baidu.bcpoem.basic.helper.statistics;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.TypeUtils;
import com.baidu.bcpoem.base.utils.AesUtils;
import com.baidu.bcpoem.base.utils.LocationUtils;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.basic.global.GlobalDataHolder;
import com.baidu.bcpoem.basic.global.HttpConfig;
import com.baidu.bcpoem.basic.helper.SettingUtil;
import com.baidu.bcpoem.basic.listener.StatisticsCallBack;
import com.baidu.bcpoem.basic.report.LogBody;
import com.baidu.bcpoem.basic.report.LogNetDelayBean;
import com.baidu.bcpoem.libcommon.RFThreadPool;
import com.baidu.bcpoem.libcommon.aesc.Md5Util;
import com.baidu.bcpoem.libcommon.commonutil.FileUtils;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libnetwork.okhttp.upload.UploadFile;
import com.baidu.bcpoem.libnetwork.okhttp.upload.normal.UploadInfo;
import com.baidu.bcpoem.libnetwork.response.HttpResult;
import com.baidu.bcpoem.libnetwork.util.Permission;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import app.common.util.check.ValidationUtil;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StatisticsHelper {

    public static final String TAG = "StatisticsHelper";

    //=================================================================================================

    public static void statisticsStatInfo(String keyword, JSONObject statParams) {
        // A null map is replaced by an empty one because getStartInfoLogData iterates its entries,
        // so the report then carries only the keyword.
        if (statParams == null) {
            statParams = new JSONObject();
        }
        statisticsInfo(getBodyJson("STAT_INFO", getStartInfoLogData(keyword, statParams)));
    }

    /**
     * Builds the same report as the two-argument form, but hands the encrypted body to the
     * statisticsInfo overload that takes a callback.
     */
    public static void statisticsStatInfo(String keyword, JSONObject statParams, final StatisticsCallBack statisticsCallBack) {
        if (statParams == null) {
            statParams = new JSONObject();
        }
        statisticsInfo(getBodyJson("STAT_INFO", getStartInfoLogData(keyword, statParams)), statisticsCallBack);
    }

    public static void statisticsCrashInfo(String crashInfo) {
        // Crash, network and parse errors all go through getBodyJson, so they share the same
        // identity fields and encryption; only btyp and the data map differ.
        statisticsInfo(getBodyJson("CRASH_INFO", getCrashInfoData(crashInfo)));
    }

    public static void statisticsCTLNetworkError(String code, String errorInfo, String pcode) {
        statisticsInfo(getBodyJson("APP_ERROR", getCTLNetworkErrorData(code, errorInfo, pcode)));
    }

    public static void statisticsDataParseError(String code, String errorInfo, String originString) {
        statisticsInfo(getBodyJson("APP_ERROR", getDataParseErrorData(code, errorInfo, originString)));
    }

    public static void statisticsNetReqError(String etyp, String errorInfo, String url) {
        statisticsInfo(getBodyJson("APP_ERROR", getNetReqErrorData(etyp, errorInfo, url)));
    }

    public static void statisticsAppNetDelayInfo(String netInfo) {
        // Unlike the other entry points, the raw netInfo JSON is passed along too, so a failed
        // send can save it to disk via onReportNetDelayFailed.
        statisticsDelayInfo(getNetDelayBodyJson("APP_NET_DELAY", netInfo), netInfo);
    }

    public static void statisticsAnrError(String logFileName, String errorInfo) {
        // The same file name supplies both the body's timestamp and the file to upload. The upload
        // outcome then decides whether the file is deleted or kept as pending.
        String bodyJson = getANRBodyJson("ANR_ERROR", logFileName, getAnrErrorData(errorInfo));
        statisticsFileInfo(bodyJson, getUploadInfo(logFileName));
    }

    public static void statisticsInfo(String bodyJson) {}

    public static void statisticsInfo(String bodyJson, final StatisticsCallBack statisticsCallBack) {}

    public static void statisticsDelayInfo(String bodyJson, final String netInfo) {
        // The first consumer judges the server reply and the second handles stream errors. Both
        // end in onReportNetDelayFailed when the report did not get through, while completion is
        // only logged.
        DataManager.instance()
                   .gatherCollect(bodyJson)
                   .subscribe(new Consumer<HttpResult>() {
                              @Override
                              public void accept(HttpResult result) throws Exception {
                                  handleNetDelayResponse(netInfo, result);
                              }

                          }, new Consumer<Throwable>() {
                              @Override
                              public void accept(Throwable throwable) throws Exception {
                                  Rlog.e(TAG, "throwable is: " + throwable.getMessage());
                                  onReportNetDelayFailed(netInfo);
                              }

                          },
                          new Action() {
                              @Override
                              public void run() throws Exception {
                                  Rlog.e(TAG, "onCompleted");
                              }

                          }
                          );
    }

    public static void statisticsFileInfo(String paramsJson, final UploadInfo uploadInfo) {
        // The body JSON travels with the log file described by uploadInfo. Success and failure are
        // routed to handlers that update the pending-file set kept in shared preferences.
        DataManager.instance()
                   .generalDomesticDataCollect(paramsJson, uploadInfo)
                   .subscribe(new Consumer<HttpResult>() {
                              @Override
                              public void accept(HttpResult result) throws Exception {
                                  handleFileUploadResponse(uploadInfo, result);
                              }

                          }, new Consumer<Throwable>() {
                              @Override
                              public void accept(Throwable throwable) throws Exception {
                                  Rlog.e(TAG, "throwable is: " + throwable.getMessage());
                                  onReportFileFailed(uploadInfo);
                              }

                          },
                          new Action() {
                              @Override
                              public void run() throws Exception {
                                  Rlog.e(TAG, "onCompleted");
                              }

                          }
                          );
    }

    /**
     * Only a failure has an effect. The response must parse as a JSON object whose code field is
     * 0: {"code":0} does nothing, while {"code":3}, a non-JSON body or any exception while reading
     * it saves netInfo through onReportNetDelayFailed.
     */
    public static void handleNetDelayResponse(String netInfo, HttpResult result) throws Exception {
        try {
            String response = (String)result.getResponse();
            Rlog.d(TAG, "response is: " + response);
            int statusCode = TypeUtils.castToInt(JSON.parseObject(response)
                                                     .get("code"));
            if (statusCode != 0) {
                onReportNetDelayFailed(netInfo);
            }
        } catch (JSONException errorResponse) {
            onReportNetDelayFailed(netInfo);
        } catch (Exception e) {
            onReportNetDelayFailed(netInfo);
        }
    }

    /**
     * Mirrors handleNetDelayResponse but also acts on success. Code 0 deletes the uploaded file
     * and clears it from the pending set, while any other code or any parsing failure records it
     * as pending.
     */
    public static void handleFileUploadResponse(UploadInfo uploadInfo, HttpResult result) throws Exception {
        try {
            String response = (String)result.getResponse();
            Rlog.d(TAG, "response is: " + response);
            int statusCode = TypeUtils.castToInt(JSON.parseObject(response)
                                                     .get("code"));
            if (statusCode == 0) {
                onReportFileSuccess(uploadInfo);
            } else {
                onReportFileFailed(uploadInfo);
            }
        } catch (JSONException errorResponse) {
            onReportFileFailed(uploadInfo);
        } catch (Exception e) {
            onReportFileFailed(uploadInfo);
        }
    }

    //=================================================================================================

    public static String getBodyJson(String btyp, Map<String, Object> data) {
        // Fills the common envelope from current app state. cuid stays empty until
        // SingletonHolder.agreePrivacy is true, ct is the build time in milliseconds, and uid is
        // set only for a logged-in user, read from preferences with 0 as the default. The plain
        // JSON is logged before encryption, and the returned string is the AES ciphertext, not
        // JSON.
        LogBody logBody = new LogBody();
        logBody.setBtyp(btyp);
        logBody.setAppId(GlobalDataHolder.statAppId);
        logBody.setMerchantId(AppBuildConfig.merchantId);
        logBody.setCuid(SingletonHolder.agreePrivacy ? HttpConfig.cuid : "");
        logBody.setVer(AppBuildConfig.versionName);
        logBody.setVcd(AppBuildConfig.versionCode);
        logBody.setCt(System.currentTimeMillis());

        if (!DataManager.instance().getSpFetcher().isUserNotLogin()) {
            logBody.setUid(String.valueOf(((Long) CCSPUtil.get(SingletonHolder.application, "userId", 0L)).longValue()));
        }

        logBody.setData(data);
        String bodyJsonPlain = JSON.toJSONString(logBody);
        Rlog.d("getBodyJson", "bodyJsonPlain:" + bodyJsonPlain);
        return AesUtils.encrypt(bodyJsonPlain, getEncryptCode());
    }

    public static String getNetDelayBodyJson(String btyp, String netInfo) {
        // netInfo must be JSON matching LogNetDelayBean. Gson yields null for a null or empty
        // string, and the getters below would then fail.
        LogNetDelayBean logNetDelayBean = new Gson().fromJson(netInfo, LogNetDelayBean.class);

        LogBody logBody = new LogBody();
        logBody.setBtyp(btyp);
        logBody.setCtyp("2");
        logBody.setStyp("7");

        // Identity fields come from the parsed bean rather than from current globals as in
        // getBodyJson, so the body keeps the cuid, version, timestamp and uid recorded in netInfo.
        logBody.setAppId(GlobalDataHolder.statAppId);
        logBody.setCuid(logNetDelayBean.getCuid());
        logBody.setVer(logNetDelayBean.getVer());
        logBody.setSrc(logNetDelayBean.getSrc());
        logBody.setCt(logNetDelayBean.getCt());
        logBody.setUid(logNetDelayBean.getUid());

        // Only these seven keys from the bean are copied into data; any other bean fields are not
        // sent.
        Map<String, Object> data = new HashMap<>();
        data.put("icd", logNetDelayBean.getIcd());
        data.put("ls", logNetDelayBean.getLs());
        data.put("mt", logNetDelayBean.getMt());
        data.put("at", logNetDelayBean.getAt());
        data.put("mxt", logNetDelayBean.getMxt());
        data.put("imei", logNetDelayBean.getImei());
        data.put("mac", logNetDelayBean.getMac());

        logBody.setData(data);
        String bodyJsonPlain = JSON.toJSONString(logBody);
        return AesUtils.encrypt(bodyJsonPlain, getEncryptCode());
    }

    public static String getANRBodyJson(String btyp, String logFileName, Map<String, Object> data) {
        LogBody logBody = new LogBody();
        logBody.setBtyp(btyp);
        logBody.setCtyp("2");
        logBody.setStyp("7");

        logBody.setAppId(GlobalDataHolder.statAppId);
        // Without privacy consent, cuid is "UNKNOWN" here, whereas getBodyJson leaves it empty.
        // The merchant id goes into src instead of a merchant field.
        logBody.setCuid(SingletonHolder.agreePrivacy ? HttpConfig.cuid : "UNKNOWN");
        logBody.setVer(AppBuildConfig.versionName);
        logBody.setSrc(AppBuildConfig.merchantId);

        if (!DataManager.instance().getSpFetcher().isUserNotLogin()) {
            logBody.setUid(String.valueOf(((Long) CCSPUtil.get(SingletonHolder.application, "userId", 0L)).longValue()));
        }

        // The second part of the log file name holds its creation time
        String[] nameParts = ValidationUtil.splitFileName(logFileName);
        // A name that does not split, or whose second part is empty, gets the current time
        // instead. The check assumes any returned array has at least two elements.
        if (nameParts != null && !TextUtils.isEmpty(nameParts[1])) {
            logBody.setCt(ValidationUtil.parseDate(nameParts[1], "yyyy-MM-dd HH:mm:ss"));
        } else {
            logBody.setCt(System.currentTimeMillis());
        }

        logBody.setData(data);
        String bodyJsonPlain = JSON.toJSONString(logBody);
        return AesUtils.encrypt(bodyJsonPlain, getEncryptCode());
    }

    public static String getEncryptCode() {
        // The key is the MD5 of merchantId followed by statAppKey. Every body builder and the
        // on-disk delay records use it, so changing either value changes the key for all of them.
        return Md5Util.encode(AppBuildConfig.merchantId + GlobalDataHolder.statAppKey);
    }

    public static UploadInfo getUploadInfo(String logFileName) {
        // Describes an upload of one file, sent in the form field "file" to a relative collector
        // path. onReportFileSuccess and onReportFileFailed later read the first file's path back
        // from this object.
        return new UploadInfo.Builder().file(logFileName)
                                       .inputName("file")
                                       .uploadUrl("/bd-collector/core/app/collect.html")
                                       .build();
    }

    //=================================================================================================

    public static Map<String, Object> getStartInfoLogData(String keyword, JSONObject entries) {
        Map<String, Object> data = new HashMap<>();
        // The keyword goes in first, so a statParams entry also named keyword overwrites it. For
        // example, keyword "open" with {"keyword":"x","page":2} yields keyword "x" and page 2.
        data.put("keyword", keyword);
        for (Map.Entry<String, Object> entry : entries.entrySet()) {
            data.put(entry.getKey(), entry.getValue());
        }
        return data;
    }

    public static Map<String, Object> getCrashInfoData(String crashInfo) {
        Map<String, Object> data = new HashMap<>();
        // et is taken when this map is built. imei and mac are read only after privacy consent and
        // are "UNKNOWN" otherwise.
        data.put("et", System.currentTimeMillis());
        data.put("md", PhoneMessageUtil.getSystemModel());
        data.put("rv", PhoneMessageUtil.getSystemVersion());
        data.put("nw", PhoneMessageUtil.getCurrentNetworkType(SingletonHolder.application));
        data.put("cop", PhoneMessageUtil.getPhoneSimOperator(SingletonHolder.application));
        data.put("imei", SingletonHolder.agreePrivacy ? PhoneMessageUtil.getPhoneImei(SingletonHolder.application) : "UNKNOWN");
        data.put("mac", SingletonHolder.agreePrivacy ? PhoneMessageUtil.getPhoneMobileMAC(SingletonHolder.application) : "UNKNOWN");
        data.put("ms", PhoneMessageUtil.getMemoryInfo());
        data.put("einf", crashInfo);
        return data;
    }

    public static Map<String, Object> getCTLNetworkErrorData(String code, String errorInfo, String pcode) {
        Map<String, Object> data = new HashMap<>();
        data.put("ftyp", "CTL_NETWORK");
        data.put("code", code);
        data.put("einf", errorInfo);
        // etyp is fixed at "1" for this failure type, while getNetReqErrorData takes etyp from its
        // caller.
        data.put("etyp", "1");
        data.put("pcode", pcode);
        data.put("imei", SingletonHolder.agreePrivacy ? PhoneMessageUtil.getPhoneImei(SingletonHolder.application) : "UNKNOWN");
        data.put("mac", SingletonHolder.agreePrivacy ? PhoneMessageUtil.getPhoneMobileMAC(SingletonHolder.application) : "UNKNOWN");
        return data;
    }

    public static Map<String, Object> getDataParseErrorData(String code, String errorInfo, String originString) {
        Map<String, Object> data = new HashMap<>();
        data.put("ftyp", "DAT_PARSE");
        data.put("code", code);
        data.put("einf", errorInfo);
        // The device IP is collected only after privacy consent, and jsr carries the raw text that
        // failed to parse.
        data.put("pip", SingletonHolder.agreePrivacy ? PhoneMessageUtil.getIPAddress(SingletonHolder.application) : "UNKNOWN");
        data.put("jsr", originString);
        return data;
    }

    public static Map<String, Object> getNetReqErrorData(String etyp, String errorInfo, String url) {
        Map<String, Object> data = new HashMap<>();
        data.put("ftyp", "NET_REQ");
        data.put("etyp", etyp);
        data.put("einf", errorInfo);
        data.put("pip", SingletonHolder.agreePrivacy ? PhoneMessageUtil.getIPAddress(SingletonHolder.application) : "UNKNOWN");
        data.put("url", url);
        return data;
    }

    public static Map<String, Object> getAnrErrorData(String errorInfo) {
        Map<String, Object> data = new HashMap<>();
        data.put("einf", errorInfo);
        // Adds the current screenshot sample-size setting alongside the ANR text.
        data.put("scrhotProSampSiz", SettingUtil.getReadScreenshotSampleSize());
        return data;
    }

    //=================================================================================================

    public static void onReportFileSuccess(UploadInfo uploadInfo) {
        Rlog.d(TAG, "onReportSuccess");
        // A null uploadInfo or an empty file list leaves nothing to clean up.
        if (uploadInfo == null) {
            return;
        }
        List<UploadFile> uploadFiles = uploadInfo.getFileList();
        if (uploadFiles != null && uploadFiles.size() > 0) {
            // Only the first file of the list is handled; getUploadInfo sets a single file.
            String fromPath = uploadFiles.get(0).getFilePath();
            File logFile = new File(fromPath);
            if (logFile.exists()) {
                logFile.delete();
            }

            // A path leaves the pending set only once the server accepted its upload. The set is
            // written back so the removal persists.
            Set<String> anrRecentUnreportedLogFiles = CCSPUtil.get(SingletonHolder.application, "anr_recent_unreported_log_files");
            if (anrRecentUnreportedLogFiles != null && anrRecentUnreportedLogFiles.size() > 0) {
                anrRecentUnreportedLogFiles.remove(fromPath);
                CCSPUtil.put(SingletonHolder.application, "anr_recent_unreported_log_files", anrRecentUnreportedLogFiles);
            }
        }
    }

    public static void onReportFileFailed(UploadInfo uploadInfo) {
        Rlog.d(TAG, "onReportFailed");
        if (uploadInfo == null) {
            return;
        }
        List<UploadFile> uploadFiles = uploadInfo.getFileList();
        if (uploadFiles != null && uploadFiles.size() > 0) {
            String logFilePath = uploadFiles.get(0).getFilePath();
            // The set is created on the first failure. Because it is a set, a path that fails
            // repeatedly is stored only once.
            Set<String> anrRecentUnreportedLogFiles = CCSPUtil.get(SingletonHolder.application, "anr_recent_unreported_log_files");
            if (anrRecentUnreportedLogFiles == null) {
                anrRecentUnreportedLogFiles = new HashSet<>();
            }
            anrRecentUnreportedLogFiles.add(logFilePath);
            CCSPUtil.put(SingletonHolder.application, "anr_recent_unreported_log_files", anrRecentUnreportedLogFiles);
        }
    }

    public static void onReportNetDelayFailed(final String netInfo) {
        // The work runs on RFThreadPool, so the disk write happens off the calling thread.
        RFThreadPool.runInPool(new Runnable() {
            @Override
            public void run() {
                // Nothing is saved when the storage check fails, so such a report is dropped.
                if (!Permission.canReadWriteSDCard(SingletonHolder.application)) {
                    return;
                }
                Rlog.d("statisticsNetworkDelayInfo", "加密  netInfo:" + netInfo);
                // netInfo is encrypted with the same key as the report bodies before it reaches
                // disk.
                String netInfoEncrypt = AesUtils.encrypt(netInfo, getEncryptCode());
                Rlog.d("statisticsNetworkDelayInfo", "写  netInfo:" + netInfoEncrypt);
                String networkDelayReportPath = LocationUtils.getInstance(SingletonHolder.application)
                                                             .getNetworkDelayReportPath();
                FileUtils.writeTextToFile(netInfoEncrypt, networkDelayReportPath);
                // The check is repeated before the CRLF line break is written to the same path
                // after the record.
                if (!Permission.canReadWriteSDCard(SingletonHolder.application)) {
                    return;
                }
                FileUtils.writeTextToFile("\r\n", networkDelayReportPath);
            }

        });
    }

}
