package com.baidu.bcpoem.basic.data;

import com.baidu.bcpoem.basic.bean.LoginRequestBean;
import com.baidu.bcpoem.libnetwork.okhttp.upload.normal.UploadInfo;
import com.baidu.bcpoem.libnetwork.response.HttpResult;

import h.a.v;

import java.io.File;
import java.util.List;

/**
 * Every call except destroyInstance returns v<HttpResult<String>>, so payloads arrive as raw
 * String and each caller parses them itself.
 */
public interface IDataManager {

    /**
     * 获取上传方式
     */
    v<HttpResult<String>> getUploadMode();

    v<HttpResult<String>> getResumeBosConfig(String uploadType);

    v<HttpResult<String>> getBosConfig(String fileType);

    /**
     * Takes the same inputs as sliceUpload, but serialNo comes before fileType here. The two calls
     * are not interchangeable by position.
     */
    v<HttpResult<String>> bosUpload(String bucketId, String filePartNo, String fileMd5, String serialNo, int fileType);

    v<HttpResult<String>> checkBosUpload(String serialNo);

    /**
     * fileType precedes serialNo here, the reverse of bosUpload.
     */
    v<HttpResult<String>> sliceUpload(String bucketId, String filePartNo, String fileMd5, int fileType, String serialNo);

    v<HttpResult<String>> upLoadPhoto(File path);


    v<HttpResult<String>> getPadGradeCount();

    /**
     * 上报任务数据
     *
     * @param taskInfo 任务结果
     */
    v<HttpResult<String>> gatherCollect(String taskInfo);


    /**
     * 获取可上传的任务
     */
    v<HttpResult<String>> queryUploadTask(List<Long> taskIdList);

    /**
     * 上报通用基础数据
     *
     * @param runParams 通用参数数据
     */
    v<HttpResult<String>> generalDomesticDataCollect(String runParams, UploadInfo uploadInfo);

    /**
     * 国内网络检测
     */
    v<HttpResult<String>> checkSpeed(String ip, String domain);


    /**
     * *****************************************************************devicePart*****************************************************************
     */

    /**
     * 重置手机
     *
     * @param padCode 编码
     */
    v<HttpResult<String>> resetDevice(List<String> padCode);

    /**
     * 重启手机
     *
     * @param padCode 编码
     */
    v<HttpResult<String>> rebootDevice(List<String> padCode);

    v<HttpResult<String>> checkVersion();


    /**
     * *****************************************************************usePart*****************************************************************
     */

    v<HttpResult<String>> getMobileModelList();


    /**
     * 获取生效中的支付方式
     */
    v<HttpResult<String>> getPayMode(int orderType);

    v<HttpResult<String>> getGoodsList(String orderInfo);

    /**
     * 支付
     */
    v<HttpResult<String>> payGateWay(final String params);

    /**
     * 查询手机统计信息
     *
     * @param padCode 手机编码
     */
    v<HttpResult<String>> findPadStatisticInfo(String padCode);




    /**
     * 激活云机
     *
     * @param padCode         手机编码
     * @param activation_code 激活码
     */
    v<HttpResult<String>> codeAuthorization(String padCode, String activation_code, String platform, String apk_id, String user_id);


    /**
     * 查询激活码使用记录
     */
    v<HttpResult<String>> userActivationCodeLog(int start_time, int end_time);


    // 获取区域
    v<HttpResult<String>> getArea();

    /**
     * Unlike every other member it returns nothing, so it cannot report failure through a result.
     */
    void destroyInstance();

    /**
     * 发送注册短信
     */
    v<HttpResult<String>> registerSendSMS(String mobile, String ticket);

    /**
     * 注册
     *
     * @param username account
     * @param password password
     * @param nickname nickname
     * @param validate validate
     */
    v<HttpResult<String>> register(
            String username, String password, String validate, String nickname, String inviteCode);

    /**
     * googleAuthFlag is passed separately from the request bean, so the bean alone does not decide
     * that part of the login.
     */
    v<HttpResult<String>> checkLogin(LoginRequestBean loginRequestBean, boolean googleAuthFlag);

    v<HttpResult<String>> getUserInfo();


    /**
     * 更新云机名称
     *
     * @param padCode
     * @param padName
     */
    v<HttpResult<String>> updatePadName(String padCode, String padName);

    v<HttpResult<String>> findOrderStatus(String orderNo);

    v<HttpResult<String>> delOrders(String id, int payType);

    v<HttpResult<String>> getOrderList(int pageNo, int pageSize);

    v<HttpResult<String>> sendResetSMS(String mobile, String ticket);

    v<HttpResult<String>> resetPassword(String username, String newPassword, String validate, String mobile);

    v<HttpResult<String>> getLoginMachine();

    v<HttpResult<String>> delLoginMachine(String id);

    v<HttpResult<String>> saveUserInfo(String code);

    v<HttpResult<String>> changePassword(String oldPassword, String newPassword);

    v<HttpResult<String>> cloudFuncPermSwitch();

    /**
     * The memory and storage sizes are Strings while androidVersion is an int, so callers must
     * format the sizes themselves.
     */
    v<HttpResult<String>> uploadPad(String mobileModel, String memorySize, String storageSize, int androidVersion);

    v<HttpResult<String>> getDeviceInfo(String version);

    /**
     * needCreateOrder, confirmPriceChange and unexpectedPrice are Strings rather than booleans or
     * numbers. This interface puts no limit on their values.
     */
    v<HttpResult<String>> batchOpRenewPadInfo(List<String> padCodes, String needCreateOrder, String confirmPriceChange, String unexpectedPrice, String version);
}
