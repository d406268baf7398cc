/*
 * Declares the app's network operations as RxJava Observables that the implementation builds and
 * the caller subscribes to. They cover upload setup and uploads, data reporting, device control,
 * version checks, payment and orders, and account and login calls.
 */
package com.baidu.bcpoem.basic.data;

import com.baidu.bcpoem.basic.bean.LoginRequestBean;
import com.baidu.bcpoem.libnetwork.okhttp.upload.normal.UploadInfo;
import com.baidu.bcpoem.libnetwork.response.HttpResult;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

/**
 * Every call except destroyInstance returns Observable<HttpResult<String>>, so payloads arrive as raw
 * String and each caller parses them itself.
 */
public interface IDataManager {

    /**
     * 获取上传方式
     */
    Observable<HttpResult<String>> getUploadMode();

    /**
     * These two config lookups differ only by their key, an upload type versus a file type, both
     * passed as a String.
     */
    Observable<HttpResult<String>> getResumeBosConfig(String uploadType);

    Observable<HttpResult<String>> getBosConfig(String fileType);

    /**
     * The first three parameters are all Strings, so swapping them compiles silently. Here
     * serialNo comes before fileType, while sliceUpload takes them in the reverse order.
     */
    Observable<HttpResult<String>> bosUpload(String bucketId, String filePartNo, String fileMd5, String serialNo, int fileType);

    /**
     * Takes only the serial number, a parameter both upload calls also carry.
     */
    Observable<HttpResult<String>> checkBosUpload(String serialNo);

    Observable<HttpResult<String>> sliceUpload(String bucketId, String filePartNo, String fileMd5, int fileType, String serialNo);

    /**
     * The only upload declared here that takes a File directly rather than identifiers.
     */
    Observable<HttpResult<String>> upLoadPhoto(File path);


    Observable<HttpResult<String>> getPadGradeCount();

    /**
     * 上报任务数据
     *
     * @param taskInfo 任务结果
     */
    Observable<HttpResult<String>> gatherCollect(String taskInfo);


    /**
     * 获取可上传的任务
     */
    Observable<HttpResult<String>> queryUploadTask(List<Long> taskIdList);

    /**
     * 上报通用基础数据
     *
     * @param runParams 通用参数数据
     */
    Observable<HttpResult<String>> generalDomesticDataCollect(String runParams, UploadInfo uploadInfo);

    /**
     * 国内网络检测
     */
    Observable<HttpResult<String>> checkSpeed(String ip, String domain);


    /**
     * *****************************************************************devicePart*****************************************************************
     */

    /**
     * 重置手机
     *
     * @param padCode 编码
     */
    Observable<HttpResult<String>> resetDevice(List<String> padCode);

    /**
     * 重启手机
     *
     * @param padCode 编码
     */
    Observable<HttpResult<String>> rebootDevice(List<String> padCode);

    Observable<HttpResult<String>> checkVersion();


    /**
     * *****************************************************************usePart*****************************************************************
     */

    Observable<HttpResult<String>> getMobileModelList();


    /**
     * 获取生效中的支付方式
     */
    Observable<HttpResult<String>> getPayMode(int orderType);

    /**
     * Takes its whole request as one String; payGateWay below does the same.
     */
    Observable<HttpResult<String>> getGoodsList(String orderInfo);

    /**
     * 支付
     */
    Observable<HttpResult<String>> payGateWay(final String params);

    /**
     * 查询手机统计信息
     *
     * @param padCode 手机编码
     */
    Observable<HttpResult<String>> findPadStatisticInfo(String padCode);




    /**
     * 激活云机
     *
     * @param padCode         手机编码
     * @param activation_code 激活码
     */
    Observable<HttpResult<String>> codeAuthorization(String padCode, String activation_code, String platform, String apk_id, String user_id);


    /**
     * 查询激活码使用记录
     */
    Observable<HttpResult<String>> userActivationCodeLog(int start_time, int end_time);


    // 获取区域
    Observable<HttpResult<String>> getArea();

    void destroyInstance();

    /**
     * 发送注册短信
     */
    Observable<HttpResult<String>> registerSendSMS(String mobile, String ticket);

    /**
     * 注册
     *
     * @param username account
     * @param password password
     * @param nickname nickname
     * @param validate validate
     */
    Observable<HttpResult<String>> register(
            String username, String password, String validate, String nickname, String inviteCode);

    /**
     * The only call that takes a request bean rather than loose parameters, with a separate
     * boolean flag passed beside it.
     */
    Observable<HttpResult<String>> checkLogin(LoginRequestBean loginRequestBean, boolean googleAuthFlag);

    Observable<HttpResult<String>> getUserInfo();


    /**
     * 更新云机名称
     *
     * @param padCode
     * @param padName
     */
    Observable<HttpResult<String>> updatePadName(String padCode, String padName);

    Observable<HttpResult<String>> findOrderStatus(String orderNo);

    /**
     * Takes a pay type alongside the id, so deleting an order needs both values.
     */
    Observable<HttpResult<String>> delOrders(String id, int payType);

    /**
     * Paging is by page number and page size; the base of pageNo is not fixed by this interface.
     */
    Observable<HttpResult<String>> getOrderList(int pageNo, int pageSize);

    Observable<HttpResult<String>> sendResetSMS(String mobile, String ticket);

    /**
     * Four String parameters in a row, so the argument order must match the signature exactly.
     */
    Observable<HttpResult<String>> resetPassword(String username, String newPassword, String validate, String mobile);

    Observable<HttpResult<String>> getLoginMachine();

    /**
     * Takes an id, which callers presumably get from the getLoginMachine listing.
     */
    Observable<HttpResult<String>> delLoginMachine(String id);

    Observable<HttpResult<String>> saveUserInfo(String code);

    Observable<HttpResult<String>> changePassword(String oldPassword, String newPassword);

    Observable<HttpResult<String>> cloudFuncPermSwitch();

    /**
     * The memory and storage sizes are Strings while the Android version is an int.
     */
    Observable<HttpResult<String>> uploadPad(String mobileModel, String memorySize, String storageSize, int androidVersion);

    Observable<HttpResult<String>> getDeviceInfo(String version);

    /**
     * The three flag-like values are passed as Strings rather than booleans, after the list of pad
     * codes.
     */
    Observable<HttpResult<String>> batchOpRenewPadInfo(List<String> padCodes, String needCreateOrder, String confirmPriceChange, String unexpectedPrice, String version);
}
