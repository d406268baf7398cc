/*
 * Serves as the app's single entry point to server data, and also hands out the database,
 * preference and image helpers it creates. Most methods turn their arguments into a JSON body, via
 * Gson maps or JsonObject, and pass it with a "/client-api/..." path to httpFetcher. Others
 * forward their arguments to a named httpFetcher method. Each returns the Observable that
 * httpFetcher produces; nothing here subscribes to it. Login state lives in three places: the
 * accessTokenBean field, httpFetcher's copy, and the "MCI-ACCESS-TOKEN" header registered with
 * NetworkInitor. The constructor restores all three from preferences, and setToken replaces all
 * three together, so SingletonHolder.application must be set before the first instance() call.
 */
package com.baidu.bcpoem.basic.data;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.bcpoem.base.utils.PhoneUtils;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.AccessTokenBean;
import com.baidu.bcpoem.basic.bean.CheckLoginRequestBean;
import com.baidu.bcpoem.basic.bean.ClientConfigBean;
import com.baidu.bcpoem.basic.bean.LoginRequestBean;
import com.baidu.bcpoem.basic.data.db.DBFetcherImpl;
import com.baidu.bcpoem.basic.data.db.DbFetcher;
import com.baidu.bcpoem.basic.data.db.room.database.RFDatabase;
import com.baidu.bcpoem.basic.data.http.HttpFetcher;
import com.baidu.bcpoem.basic.data.http.NetworkInitor;
import com.baidu.bcpoem.basic.data.image.ImageLoader;
import com.baidu.bcpoem.basic.data.image.ImageLoaderImpl;
import com.baidu.bcpoem.basic.data.sp.SpFetcher;
import com.baidu.bcpoem.basic.data.sp.SpFetcherImpl;
import com.baidu.bcpoem.basic.global.HttpConfig;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libcommon.sys.PhoneMessageUtil;
import com.baidu.bcpoem.libnetwork.okhttp.upload.normal.UploadInfo;
import com.baidu.bcpoem.libnetwork.request.GetRequest;
import com.baidu.bcpoem.libnetwork.response.HttpResult;
import com.google.gson.JsonNull;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataManager implements IDataManager {

    /**
     * Declared volatile so the double-checked locking in instance() never hands another thread a
     * reference to a half-built object.
     */
    public static volatile DataManager sInstance;

    /**
     * The four helpers are created once per DataManager and are public, so callers may read or
     * replace them directly; a replaced httpFetcher would not get the token set in the
     * constructor.
     */
    public HttpFetcher httpFetcher;
    public DbFetcher dbFetcher;
    public SpFetcher spFetcher;
    public ImageLoader imageLoader;
    /**
     * Server time in milliseconds as set by setServiceTime; a value of zero or less is treated as
     * unset by getServiceTime.
     */
    public long serviceTime;

    /**
     * Builds the helpers and then restores a saved login; the constructor is public, so a second
     * instance can exist beside sInstance and would repeat this restore.
     */
    public DataManager(){
        this.httpFetcher = new HttpFetcher();
        this.dbFetcher = new DBFetcherImpl();
        // The preference helper comes from its own shared instance, while the HTTP, DB and image
        // helpers are new objects for each DataManager.
        this.spFetcher = SpFetcherImpl.instance();
        this.imageLoader = new ImageLoaderImpl();
        // Reads the bean saved under "mci_access_token", the same key setToken writes;
        // SingletonHolder.application must already be non-null here, because it is the only
        // context available to the constructor.
        AccessTokenBean accessTokenBean = (AccessTokenBean) SPUtils.getBeanFromPrefences(SingletonHolder.application,  "mci_access_token");
        // A missing bean or an empty token leaves accessTokenBean null, so getUserId and
        // getSessionId return "" and no authorization header is registered.
        if(null!=accessTokenBean&&!TextUtils.isEmpty(accessTokenBean.getAccessToken())){
            this.accessTokenBean = accessTokenBean;
            this.httpFetcher.setAccessTokenBean(accessTokenBean);
            // The header value is the token prefixed by "Bearer " and a space, e.g. token "abc"
            // gives "Bearer abc"; setToken builds it the same way.
            NetworkInitor.setGetHeaderParamsInterceptor("MCI-ACCESS-TOKEN",
                    "Bearer "+accessTokenBean.getAccessToken());
        }
    }

    /**
     * Lazily creates the shared instance on first call; later calls skip the lock and return the
     * same object.
     */
    public static DataManager instance(){
        if(sInstance == null){
            // The second null check inside the lock stops two threads that both saw null from each
            // building a DataManager.
            synchronized (DataManager.class){
                if(sInstance == null){
                    sInstance = new DataManager();
                }
            }
        }
        return sInstance;
    }


    /**
     * 获取设备信息
     */
    @Override
    public Observable<HttpResult<String>> getDeviceInfo(String instanceCode) {
        // Every Gson-built body in this class is a flat JSON object; here it is {"instanceCode":
        // <value>}.
        Gson jsonSerializer = new Gson();
        Map jsonMap = new HashMap();
        jsonMap.put("instanceCode", instanceCode);
        return httpFetcher.postJsonObservable(jsonSerializer.toJson(jsonMap), "/client-api/resource/instance-model-param");
    }

    /**
     * 检查版本
     */
    @Override
    public Observable<HttpResult<String>> checkVersion() {
        // The version check body carries the merchant id and version name from AppBuildConfig, the
        // fixed OS type "android", and the package name of the running application.
        String packageName = SingletonHolder.application.getPackageName();
        Map jsonMap = new HashMap();
        jsonMap.put("merchantId", AppBuildConfig.merchantId);
        jsonMap.put("osType", "android");
        jsonMap.put("clientVersion", AppBuildConfig.versionName);
        jsonMap.put("versionName", packageName);
        String body = new Gson().toJson(jsonMap);
        return httpFetcher.checkVersion(body);
    }

    /**
     * 订单状态查询
     */
    @Override
    public Observable<HttpResult<String>> findOrderStatus(String orderId) {
        Gson jsonSerializer = new Gson();
        Map jsonMap = new HashMap();
        jsonMap.put("orderId", orderId);
        return httpFetcher.postJsonObservable(
                jsonSerializer.toJson(jsonMap),
                "/client-api/order/status");
    }

    /**
     * 获取机型列表
     */
    @Override
    public Observable<HttpResult<String>> getMobileModelList() {
        // An empty string is passed as the body, so the request carries no JSON fields;
        // getUploadMode, getLoginMachine and getPurchaseConfig do the same.
        String body = "";
        return httpFetcher.postJsonObservable(body, "/client-api/system/instance-model-list");
    }

    /**
     * 登录
     */
    @Override
    public Observable<HttpResult<String>> checkLogin(LoginRequestBean loginRequestBean, boolean isAutoLogin) {
        // The whole LoginRequestBean is serialized by Gson, so its field names become the JSON
        // keys; isAutoLogin does not change the body.
        String body = new Gson().toJson(loginRequestBean);
        return httpFetcher.checkLogin(body);
    }



    /**
     * 获取用户信息
     */
    @Override
    public Observable<HttpResult<String>> getUserInfo() {
        return httpFetcher.findUserInfo();
    }

    /**
     * 获取手机列表
     */
    public Observable<HttpResult<String>> get39DeviceList(int pageNum, int pageSize) {
        // Short form of the next overload: it fills in -1 as the user id and 0 as the group id.
        return httpFetcher.get39DeviceList(pageNum,pageSize,-1L,0);
    }

    /**
     * All four values go straight to httpFetcher; how -1 or 0 are treated is decided there.
     */
    public Observable<HttpResult<String>> get39DeviceList(int pageNum, int pageSize, long userId, int groupId) {
        return httpFetcher.get39DeviceList(pageNum,pageSize,userId,groupId);
    }

    /**
     * 获取分组列表
     */
    public Observable<HttpResult<String>> get39GroupList(String vagueName, String grain, String isCollect, String preNode) {
        return httpFetcher.get39GroupList(vagueName,grain,isCollect,preNode);
    }

    /**
     * 用户激活码使用记录
     */
    public Observable<HttpResult<String>> user39ActivationCodeLog(int pageNum, int pageSize) {
        return httpFetcher.user39ActivationCodeLog(pageNum,pageSize);
    }

    /**
     * 获取分组下手机信息
     */
    public Observable<HttpResult<String>> get39PadListByGroup(String vagueName, String grain, String isCollect, int pageNum, int pageSize, String gradeNames, String installState) {
        return httpFetcher.get39PadListByGroup(vagueName, grain, isCollect, pageNum, pageSize, gradeNames, installState);
    }

    /**
     * 获取等级计数统计
     */
    public Observable<HttpResult<String>> get39PadGradeCount(String node) {
        return httpFetcher.get39PadGradeCount(node);
    }

    /**
     * 添加分组
     */
    public Observable<HttpResult<String>> add39Group(String groupName) {
        return httpFetcher.add39Group(groupName);
    }

    /**
     * 移动分组
     */
    public Observable<HttpResult<String>> change39Group(String currentNode, String preNode) {
        return httpFetcher.change39Group(currentNode,preNode);
    }

    /**
     * 删除分组
     */
    public Observable<HttpResult<String>> delete39Group(String grain) {
        return httpFetcher.delete39Group(grain);
    }

    /**
     * 获取总和分组信息
     */
    public Observable<HttpResult<String>> find39PadStatisticInfo(String gradeName) {
        return httpFetcher.find39PadStatisticInfo(gradeName);
    }

    /**
     * 获取总和手机列表
     */
    public Observable<HttpResult<String>> find39AllSimplePadList(String node, String simplePadInfoVagueValue, String vagueName, String grain) {
        return httpFetcher.find39AllSimplePadList(node, simplePadInfoVagueValue, vagueName, grain);
    }

    /**
     * 查询分组名及对应手机
     */
    public Observable<HttpResult<String>> find39SimplePadList(String node, String groupName) {
        return httpFetcher.find39SimplePadList(node, groupName);
    }

    /**
     * 移动手机到分组
     */
    public Observable<HttpResult<String>> move39PadToGroup(String sourceNode, String targetNode) {
        return httpFetcher.move39PadToGroup(sourceNode, targetNode);
    }

    /**
     * 组续期
     */
    public Observable<HttpResult<String>> batch39OpRenewPadInfo(String activationCode, String ids, String node, String deviceGroupName, String truckNum, String days) {
        return httpFetcher.batch39OpRenewPadInfo(activationCode,ids, node,  deviceGroupName,  truckNum,  days);
    }

    /**
     * 续期
     */
    public Observable<HttpResult<String>> renew39PadInfo(String activationCode, String instanceCode, String node, String deviceGroupName, String truckNum, String days,String deviceInfo) {
        return httpFetcher.renew39PadInfo(activationCode,instanceCode, node,  deviceGroupName,  truckNum,  days,deviceInfo);
    }

    /**
     * 批量重启
     */
    public Observable<HttpResult<String>> batch39OpRebootPad(String ids) {
        return httpFetcher.batch39OpRebootPad(ids);
    }

    /**
     * 批量重置
     */
    public Observable<HttpResult<String>> batch39OpResetPad(String ids) {
        return httpFetcher.batch39OpResetPad(ids);
    }

    /**
     * 单个重启
     */
    public Observable<HttpResult<String>> check39DepthRestart(int grain) {
        return httpFetcher.check39DepthRestart(grain);
    }

    /**
     * 重启设备
     */
    @Override
    public Observable<HttpResult<String>> rebootDevice(List<String> instanceCodes) {
        // The list is sent under "instanceCodes", so one call can reboot several instances, e.g.
        // ["a","b"] becomes {"instanceCodes":["a","b"]}.
        HashMap<String, List<String>> param = new HashMap<String, List<String>>();
        param.put("instanceCodes", instanceCodes);
        String body = new Gson().toJson(param);
        return httpFetcher.postJsonObservable(body, "/client-api/resource/instance-reboot");
    }

    /**
     * 重置设备
     */
    @Override
    public Observable<HttpResult<String>> resetDevice(List<String> instanceCode) {
        // Same body shape as rebootDevice, posted to the reset path instead.
        HashMap<String, List<String>> param = new HashMap<String, List<String>>();
        param.put("instanceCodes", instanceCode);
        String body = new Gson().toJson(param);
        return httpFetcher.postJsonObservable(body, "/client-api/resource/instance-reset");
    }

    /**
     * 移动手机(多个手机移动到指定分组)
     */
    public Observable<HttpResult<String>> moveGroup(long ids,ArrayList<String> newNode) {
        // The map holds mixed value types: "newGroupId" is serialized as a JSON number from the
        // long, and "instanceCodes" as a JSON array from the list.
        HashMap<String, Object> param = new HashMap<>();
        param.put("newGroupId",ids);
        param.put("instanceCodes", newNode);
        String body = new Gson().toJson(param);
        return httpFetcher.postJsonObservable(body, "/client-api/resource/group-move");
    }

    /**
     * 更新手机名称
     */
    public Observable<HttpResult<String>> update39PadName(String grain, String deviceNum) {
        return httpFetcher.update39PadName(grain,deviceNum);
    }

    /**
     * 查询指定手机上传文件进度
     */
    public Observable<HttpResult<String>> getUploadStatus(String instanceCode, String fileId) {
        return httpFetcher.get39UploadStatus(instanceCode,fileId);
    }

    /**
     *  取消手机文件上传
     */
    public Observable<HttpResult<String>> cancle39UpLoad(String instanceCode, String fileId) {
        return httpFetcher.cancle39UpLoad(instanceCode,fileId);
    }

    /**
     * 获取上传列表
     */
    public Observable<HttpResult<String>> get39UploadList(String grain, String deviceNum) {
        return httpFetcher.get39UploadList(grain,deviceNum);
    }

    /**
     * 获取手机上传文件回调规则
     */
    public Observable<HttpResult<String>> speed39Upload(String instanceCode, String fileId, String fileMd5, String packageName, String customInstall, String ruleName, String extraInfo) {
        return httpFetcher.speed39Upload(instanceCode,fileId,fileMd5,packageName,customInstall,ruleName,extraInfo);
    }

    /**
     * 更新脚本执行次数
     */
    public Observable<HttpResult<String>> upload39ScriptCount(String script, String deviceNum) {
        return httpFetcher.upload39ScriptCount(script,deviceNum);
    }

    /**
     * 获取手机连接信息
     */
    public Observable<HttpResult<String>> getConnectInfo(String vagueName) {
        // The argument is sent under the key "instanceCode", whatever the parameter is called.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("instanceCode", vagueName);
        String body = new Gson().toJson(param);
        return httpFetcher.postJsonObservable(body,"/client-api/resource/session-connect-info");
    }

    public Observable<HttpResult<String>> cloud39FuncPermSwitch() {

        return httpFetcher.cloud39FuncPermSwitch();
    }

    @Override
    public Observable<HttpResult<String>> cloudFuncPermSwitch() {
        return httpFetcher.cloudFuncPermSwitch();
    }

    /**
     * 获取截图
     */
    public Observable<HttpResult<String>> get39Screenshot(String instanceCodes) {
        // The instance codes string goes to httpFetcher together with the fixed values 0 and 60.
        return httpFetcher.get39Screenshot(instanceCodes,0,60);
    }

    /**
     * 获取账户信息
     */
    public Observable<HttpResult<String>> getPersonUserInfo() {
        // Unlike the JSON posts, this goes through the request builder with only a URL set and no
        // body or query parameters.
        return httpFetcher.getRetroBuilder().url("/client-api/user/person-info").execute();
    }

    /**
     * 修改账户信息
     */
    @Override
    public Observable<HttpResult<String>> saveUserInfo(String decrypt) {
        // The string is used as the request body as is; the caller must pass ready-made JSON,
        // because nothing here wraps or checks it.
        return httpFetcher.postJsonObservable(decrypt,"/client-api/user/person-info-update");
    }

    /**
     * 获取机型列表
     */
    public Observable<HttpResult<String>> get39MobileModelList() {
        return httpFetcher.get39MobileModelList();
    }

    public Observable<HttpResult<String>> get39ControlCodeList() {
        return httpFetcher.get39ControlCodeList();
    }

    public Observable<HttpResult<String>> get39DeviceInfo(String instanceCode) {
        return httpFetcher.get39DeviceInfo(instanceCode);
    }

    public Observable<HttpResult<String>> get39PadMountStatus(String instanceCode) {
        return httpFetcher.get39PadMountStatus(instanceCode);
    }

    public Observable<HttpResult<String>> get39PadUpdateInfo(String instanceCode) {
        return httpFetcher.get39PadUpdateInfo(instanceCode);
    }


    /**
     * 支付网关
     */
    @Override
    public Observable<HttpResult<String>> payGateWay(String body) {
        return httpFetcher.payGateWay(body);
    }



    /**
     * 重置密码
     */
    @Override
    public Observable<HttpResult<String>> resetPassword(String phoneNum, String verifyCode, String password,String merchantId) {
        // JsonObject is used instead of a Gson map; its toString output is the JSON body, e.g.
        // {"merchantId":"m","phone":"p","password":"x","verifyCode":"c"}.
        JsonObject resetResponse = new JsonObject();
        resetResponse.addProperty("merchantId",merchantId);
        resetResponse.addProperty("phone",phoneNum);
        resetResponse.addProperty("password",password);
        resetResponse.addProperty("verifyCode",verifyCode);
        return httpFetcher.resetPassword(resetResponse.toString());
    }

    /**
     * 修改密码
     */
    @Override
    public Observable<HttpResult<String>> changePassword(String oldPassWord, String newPassWord) {
        // The old password goes under "password" and the new one under "newPassword"; swapping the
        // arguments would swap what the server receives.
        Gson jsonSerializer = new Gson();
        Map jsonMap = new HashMap();
        jsonMap.put("password", oldPassWord);
        jsonMap.put("newPassword", newPassWord);
        String body = jsonSerializer.toJson(jsonMap);
        return httpFetcher.postJsonObservable(body, "/client-api/user/reset-password");
    }

    /**
     * 发送验证码
     */
    @Override
    public Observable<HttpResult<String>> sendResetSMS(String merchantId, String phoneNum) {
        // Unlike the JSON posts, this hands the raw map to httpFetcher, which decides how the two
        // fields are encoded.
        HashMap<String, String> stringStringMap = new HashMap<String, String>();
        stringStringMap.put("merchantId", merchantId);
        stringStringMap.put("phone", phoneNum);
        return httpFetcher.sendResetSMS(stringStringMap);
    }

    /**
     * 云手机多维度排序列表
     */
    public Observable<HttpResult<String>> getPadListByGroup(long groupId, List<String> deviceGroupNames, String vagueValue, String gradeNames) {
        // Builds the filter for the instance list; fields are added only when they carry a filter
        // value.
        Map jsonMap = new HashMap();
        // A groupId of -1 or below leaves "groupId" out, e.g. -1 sends no group while 0 or 5 sends
        // it.
        if (groupId > -1L) {
            jsonMap.put("groupId", groupId);
        }
        // "instanceCodes" and "vagueValue" are always put into the map, even when the caller
        // passes null.
        jsonMap.put("instanceCodes", deviceGroupNames);
        jsonMap.put("vagueValue", vagueValue);
        // An empty or null gradeNames leaves "gradeName" out of the body.
        if (!TextUtils.isEmpty(gradeNames)) {
            jsonMap.put("gradeName", gradeNames);
        }
        Gson jsonSerializer = new Gson();
        String body = jsonSerializer.toJson(jsonMap);
        return httpFetcher.postJsonObservable(
                body,
                "/client-api/resource/instance-list");
    }

    @Override
    public Observable<HttpResult<String>> checkSpeed(String md5,String fileName){
        Gson jsonSerializer = new Gson();
        Map jsonMap = new HashMap();
        jsonMap.put("md5", md5);
        jsonMap.put("fileName", fileName);
        String body = jsonSerializer.toJson(jsonMap);
        return httpFetcher.postJsonObservable(body, "/client-api/user/file/check-upload");
    }

    /**
     * 上传手机
     */
    @Override
    public Observable<HttpResult<String>> uploadPad(String instanceCode, String fileName, String fileTrack,int autoInstall) {
        Map jsonMap = new HashMap();
        // The single instance code is wrapped in a one-element list so the server receives a JSON
        // array under "padCodeList".
        jsonMap.put("padCodeList", new ArrayList<>(Collections.singletonList(instanceCode)));
        jsonMap.put("fileName", fileName);
        jsonMap.put("fileTrack", fileTrack);
        jsonMap.put("autoInstall", autoInstall);
        jsonMap.put("fileName", fileName);
        String body = new Gson().toJson(jsonMap);
        return httpFetcher.postJsonObservable(body, "/client-api/user/file/upload-to-pad");
    }

    @Override
    public Observable<HttpResult<String>> getArea() {
        // A GET-style call through the request builder with only a URL, like getPersonUserInfo.
        return httpFetcher.getRetroBuilder().url("/client-api/area/allAreas.html").execute();

    }

    @Override
    public Observable<HttpResult<String>> gatherCollect(String body) {
        return httpFetcher.gatherCollect(body);

    }

    /**
     * The quality integer is sent beside the list of instance codes, e.g.
     * {"instanceCodes":["a"],"quality":80}.
     */
    public Observable<HttpResult<String>> getScreenshot(List<String> instanceCodes,int quality) {
        Map jsonMap = new HashMap();
        jsonMap.put("instanceCodes", instanceCodes);
        jsonMap.put("quality", quality);
        String body = new Gson().toJson(jsonMap);
        return httpFetcher.postJsonObservable(body, "/client-api/resource/screenshot");
    }

    /**
     * Takes a list of task ids and sends it under "taskIds".
     */
    public Observable<HttpResult<String>> getScreenshotInfo(List<String> taskIds) {
        Map jsonMap = new HashMap();
        jsonMap.put("taskIds", taskIds);
        String body = new Gson().toJson(jsonMap);
        return httpFetcher.postJsonObservable(body, "/client-api/resource/screenshot-result");
    }

    @Override
    public Observable<HttpResult<String>> getGoodsList(String gradeName) {
        Gson jsonSerializer = new Gson();
        Map jsonMap = new HashMap();
        jsonMap.put("gradeName", gradeName);
        return httpFetcher.postJsonObservable(
                jsonSerializer.toJson(jsonMap),
                "/client-api/goods/type-info-list");
    }

    /**
     * The client id from AppBuildConfig is always added beside the requested statement codes, so
     * callers supply only the codes.
     */
    public Observable<HttpResult<String>> getClientConfig(List<String> statementCodes) {
        Map jsonMap = new HashMap();
        jsonMap.put("clientId", AppBuildConfig.clientId);
        jsonMap.put("statementCodes", statementCodes);
        String body = new Gson().toJson(jsonMap);
        return httpFetcher.postJsonObservable(body, "/client-api/statement/get-config");
    }

    @Override
    public Observable<HttpResult<String>> getBosConfig(String fileName) {
        Gson jsonSerializer = new Gson();
        Map jsonMap = new HashMap();
        jsonMap.put("fileName", fileName);
        return httpFetcher.postJsonObservable(
                jsonSerializer.toJson(jsonMap),
                "/client-api/system/get-bos-config");
    }

    @Override
    public Observable<HttpResult<String>> getResumeBosConfig(String bosFilePath) {
        Gson jsonSerializer = new Gson();
        Map jsonMap = new HashMap();
        jsonMap.put("bosFilePath", bosFilePath);
        String body = jsonSerializer.toJson(jsonMap);
        return httpFetcher.postJsonObservable(body, "/client-api/user/file/get-all-permission-bos-config");
    }

    @Override
    public Observable<HttpResult<String>> checkBosUpload(String md5) {
        Gson jsonSerializer = new Gson();
        Map jsonMap = new HashMap();
        jsonMap.put("md5", md5);
        String body = jsonSerializer.toJson(jsonMap);
        return httpFetcher.postJsonObservable(body, "/client-api/user/file/check-bos");
    }

    /**
     * Sends each ClientConfigBean serialized by Gson inside the "statementConfigs" array, together
     * with the build's client id.
     */
    public Observable<HttpResult<String>> checkClientConfig(List<ClientConfigBean> statementConfigBeans) {
        Map jsonMap = new HashMap();
        jsonMap.put("clientId", AppBuildConfig.clientId);
        jsonMap.put("statementConfigs", statementConfigBeans);
        String body = new Gson().toJson(jsonMap);
        return httpFetcher.postJsonObservable(body, "/client-api/statement/check");
    }

    @Override
    public Observable<HttpResult<String>> bosUpload(String groupId, String instanceCodes, String fileName, String bosFilePath, int autoInstall) {
        Gson jsonSerializer = new Gson();
        Map jsonMap = new HashMap();
        // The single instance code is wrapped in a list, as in uploadPad, so "padCodeList" is a
        // JSON array.
        ArrayList<String> instanceCodesList = new ArrayList();
        instanceCodesList.add(instanceCodes);
        jsonMap.put("padCodeList", instanceCodesList);
        jsonMap.put("fileName", fileName);
        jsonMap.put("bosFilePath", bosFilePath);
        jsonMap.put("autoInstall", autoInstall);
        // The groupId parameter is sent under the key "md5".
        jsonMap.put("md5", groupId);
        String body = jsonSerializer.toJson(jsonMap);
        return httpFetcher.postJsonObservable(body, "/client-api/user/file/bos-upload");
    }

    @Override
    public Observable<HttpResult<String>> getUploadMode() {
        return httpFetcher.postJsonObservable("", "/client-api/system/file-upload-mode");
    }

    @Override
    public Observable<HttpResult<String>> getPayMode(int code) {
        // The code is sent under "photoSize" next to the fixed value "SDK" for "os".
        JsonObject resetResponse = new JsonObject();
        resetResponse.addProperty("os","SDK");
        resetResponse.addProperty("photoSize",code);
        return httpFetcher.postJsonObservable(
                resetResponse.toString(),
                "/client-api/pay/pay-mode");
    }

    /**
     * 续期接口
     */
    public Observable<HttpResult<String>>  renew(String body,String instanceCode,String userInstanceId){
        // The first parameter is sent under "activationCode".
        Map jsonMap = new HashMap();
        jsonMap.put("activationCode", body);
        jsonMap.put("instanceCode", instanceCode);
        // "userInstanceId" is added only when non-empty, so null or "" gives a body with just the
        // code and the instance.
        if (!TextUtils.isEmpty(userInstanceId)) {
            jsonMap.put("userInstanceId", userInstanceId);
        }
        String jsonBody = new Gson().toJson(jsonMap);
        return httpFetcher.postJsonObservable(jsonBody, "/client-api/resource/activation-code-renew");
    }

    /**
     * 激活码添加手机
     */
    public Observable<HttpResult<String>> addPhone(String activationCode) {
        // The array always holds exactly one element, so the server receives a one-item
        // "activationCodes" list.
        JsonArray array = new JsonArray();
        // 空激活码以JSON null写入数组
        array.add(activationCode == null ? JsonNull.INSTANCE : new JsonPrimitive(activationCode));
        JsonObject resetResponse = new JsonObject();
        resetResponse.add("activationCodes",array);
        return httpFetcher.activatePhone(resetResponse.toString());
    }

    /**
     * Reads from the current token bean; before any login, or when the saved token was empty, this
     * returns "".
     */
    public String getUserId(){
        if(null!=accessTokenBean){
            return accessTokenBean.getUserId();
        }
        return "";
    }
    /**
     * Same fallback as getUserId: "" when no token bean is held.
     */
    public String getSessionId(){
        if(null!=accessTokenBean){
            return accessTokenBean.getSessionId();
        }
        return "";
    }

    /**
     * A value of zero or less is later treated as unset and replaced by the device clock in
     * getServiceTime.
     */
    public void setServiceTime(long serviceTime){
        this.serviceTime =serviceTime;
    }

    /**
     * When no positive server time has been set, the device clock is read once and stored, so
     * later calls return that same moment and not a fresh time.
     */
    public long getServiceTime(){
        // Example: with serviceTime 0, a call at device time 1700 stores and returns 1700, and a
        // later call returns 1700 again until setServiceTime changes it.
        if(this.serviceTime<=0L){
            this.serviceTime = System.currentTimeMillis();
        }

        return this.serviceTime;
    }

    /**
     * Returns the bean's union-login flag only when a token bean exists with both a non-empty
     * session id and a non-empty user id; otherwise false.
     */
    public boolean isUnionLogin() {
        if(null!=accessTokenBean&& !TextUtils.isEmpty(accessTokenBean.getSessionId())&&!TextUtils.isEmpty(accessTokenBean.getUserId())){
            return accessTokenBean.isUnionLogin();
        }
        return false;
    }

    @Override
    public Observable<HttpResult<String>> generalDomesticDataCollect(String activityId, UploadInfo info) {
        return httpFetcher.generalDomesticDataCollect(activityId,info);
    }


    @Override
    public Observable<HttpResult<String>> findPadStatisticInfo(String gradeName) {
        // Passes gradeName as the "groupId" query parameter on a builder request, not in a JSON
        // body.
        return httpFetcher.getRetroBuilder()
                .query("groupId", gradeName)
                .url("/client-api/resource/instance-count-statistics")
                .execute();
    }

    @Override
    public Observable<HttpResult<String>> getLoginMachine() {
        return httpFetcher.postJsonObservable("","/client-api/user/login-device-list");
    }

    @Override
    public Observable<HttpResult<String>> delLoginMachine(String id) {
        // The id is sent under "loginDeviceRecordId", e.g. "42" becomes
        // {"loginDeviceRecordId":"42"}.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("loginDeviceRecordId", id);

        String body = new Gson().toJson(param);
        return httpFetcher.postJsonObservable(body,"/client-api/user/remove-login-device");
    }

    @Override
    public Observable<HttpResult<String>> getOrderList(int currentPage, int pageSize) {
        // Paging is sent as "page" and "rows"; userActivationCodeLog uses the same two keys.
        Gson jsonSerializer = new Gson();
        Map jsonMap = new HashMap();
        jsonMap.put("page", currentPage);
        jsonMap.put("rows", pageSize);
        String body = jsonSerializer.toJson(jsonMap);
        return httpFetcher.postJsonObservable(body, "/client-api/order/list");
    }

    @Override
    public Observable<HttpResult<String>> delOrders(String param, int isOrderAll) {
        // The body always has "allOrder"; "orderIds" appears only when an order id is given.
        JsonObject resetResponse = new JsonObject();
        // A non-empty id is wrapped in a one-element JSON array, e.g. "7" gives
        // {"orderIds":["7"],"allOrder":0}.
        if(!TextUtils.isEmpty(param)){
            JsonArray array = new JsonArray();
            array.add(new JsonPrimitive(param));
            resetResponse.add("orderIds",array);
        }
        // With an empty id the body is only {"allOrder":n}.
        resetResponse.addProperty("allOrder",isOrderAll);
        return httpFetcher.delOrders(resetResponse.toString());

    }

    @Override
    public Observable<HttpResult<String>> codeAuthorization(String data, String signature, String encrypt, String thirdType, String threeNineCode) {
        return httpFetcher.thirdPartLoginAuth(data,signature,encrypt,thirdType,threeNineCode);
    }

    /**
     * 第三方登录校验
     */
    public Observable<HttpResult<String>> check39Login(CheckLoginRequestBean checkLoginRequestBean, boolean isAutoLogin) {
        // Builds a string-to-string form of device and login details and hands it to httpFetcher
        // with the third-party type.
        ArrayMap<String, String> params = new ArrayMap<>();
        // Brand and model are joined with one space, e.g. brand "B" and model "M" give "B M".
        params.put("machineName", String.format("%s %s", Build.BRAND, Build.MODEL));
        params.put("padUnique", HttpConfig.cuid);
        // Build.MODEL is checked for null so that an empty string, and not a null value, goes into
        // the map.
        String mobileModel = Build.MODEL;
        if (null == mobileModel) {
            mobileModel = "";
        }
        params.put("mobileModel", mobileModel);
        // The IMEI defaults to "_" and stays "_" when the lookup returns empty or throws, so the
        // map always holds a non-empty value.
        String imei = "_";
        try {
            imei = PhoneMessageUtil.getPhoneImei(SingletonHolder.application);
            if (TextUtils.isEmpty(imei)) {
                imei = "_";
            }
        } catch (Exception e) {
            imei = "_";
        }
        params.put("imei",imei);

        // Each IMSI slot falls back to "-" when empty; note the fallback differs from the IMEI's
        // "_".
        String imsiCard1 = PhoneUtils.getIMSI1(SingletonHolder.application);
        params.put("imsi1",TextUtils.isEmpty(imsiCard1)?"-":imsiCard1);
        String imsiCard2 = PhoneUtils.getIMSI2(SingletonHolder.application);
        params.put("imsi2",TextUtils.isEmpty(imsiCard2)?"-":imsiCard2);

        params.put("clientType", "android");
        // The login bean's fields are added after the device details; thirdType is an int turned
        // into text with String.valueOf.
        params.put("threeNineCode", checkLoginRequestBean.getThreeNineCode());
        params.put("thirdType", String.valueOf(checkLoginRequestBean.getThirdType()));
        params.put("mobileModel", checkLoginRequestBean.getMobileModel());
        params.put("opid", checkLoginRequestBean.getOpid());
        // "isAuto" is added only when the bean carries a non-empty value; isAutoLogin does not
        // affect it.
        if (!TextUtils.isEmpty(checkLoginRequestBean.getIsAuto())) {
            params.put("isAuto", checkLoginRequestBean.getIsAuto());
        }
        // The third-party type is also passed on its own, as text, as the first argument to
        // httpFetcher.
        return httpFetcher.thirdCheck39Login(String.valueOf(checkLoginRequestBean.getThirdType()), params);
    }

    @Override
    public Observable<HttpResult<String>> getPadGradeCount() {
        return httpFetcher.getPadGradeCount();
    }

    public Observable<HttpResult<String>> addGroup(String name) {
        // Body is {"groupName": name}; compare add39Group, which hands the name to httpFetcher
        // directly.
        JsonObject resetResponse = new JsonObject();
        resetResponse.addProperty("groupName",name);
        return httpFetcher.postJsonObservable(resetResponse.toString(),"/client-api/resource/group-add");
    }

    public Observable<HttpResult<String>> getGroupList(String gradeName, String userInstanceName, String instanceConditions) {
        // Each of the three filters is added only when non-empty; with all three empty the body is
        // "{}".
        JsonObject resetResponse = new JsonObject();
        if (!TextUtils.isEmpty(gradeName)) {
            resetResponse.addProperty("gradeName",gradeName);
        }
        if (!TextUtils.isEmpty(userInstanceName)) {
            resetResponse.addProperty("userInstanceName",userInstanceName);
        }
        if (!TextUtils.isEmpty(instanceConditions)) {
            resetResponse.addProperty("instanceConditions",instanceConditions);
        }
        return httpFetcher.postJsonObservable(resetResponse.toString(),"/client-api/resource/group-list");
    }

    /**
     * The long id is serialized as a JSON number under "groupId" beside the new name.
     */
    public Observable<HttpResult<String>> modifyGroup(long id,String name) {
        JsonObject resetResponse = new JsonObject();
        resetResponse.addProperty("groupName",name);
        resetResponse.addProperty("groupId",id);
        return httpFetcher.postJsonObservable(resetResponse.toString(),"/client-api/resource/group-update");
    }

    @Override
    public Observable<HttpResult<String>> upLoadPhoto(File file) {
        // Passes the absolute form of the file, so a relative path is resolved against the
        // process's working directory before upload.
        return httpFetcher.upLoadPhoto(file.getAbsoluteFile());
    }
    @Override
    public Observable<HttpResult<String>> updatePadName(String name, String id) {
        // The id argument goes to "instanceCode" and the name to "instanceName"; the parameter
        // order is name first, id second.
        JsonObject resetResponse = new JsonObject();
        resetResponse.addProperty("instanceCode",id);
        resetResponse.addProperty("instanceName",name);
        return httpFetcher.postJsonObservable(resetResponse.toString(),"/client-api/resource/user-instance-rename");
    }

    public Observable<HttpResult<String>> updateUser(String avatarUrl, String nickName, String email) {
        // Only non-empty fields are sent, so a partial update such as just a nickname gives
        // {"nickName":"n"}; all three empty gives "{}".
        Map jsonMap = new HashMap();
        if (!TextUtils.isEmpty(avatarUrl)) {
            jsonMap.put("avatarUrl", avatarUrl);
        }
        if (!TextUtils.isEmpty(nickName)) {
            jsonMap.put("nickName", nickName);
        }
        if (!TextUtils.isEmpty(email)) {
            jsonMap.put("email", email);
        }
        String body = new Gson().toJson(jsonMap);
        return httpFetcher.postJsonObservable(body, "/client-api/user/update");
    }


    /**
     * Body is {"groupId": id} with the id as a JSON number.
     */
    public Observable<HttpResult<String>> delGroup(long id) {
        JsonObject resetResponse = new JsonObject();
        resetResponse.addProperty("groupId",id);
        return httpFetcher.postJsonObservable(resetResponse.toString(),"/client-api/resource/group-remove");
    }

    public Observable<HttpResult<String>> getPurchaseConfig() {
        return httpFetcher.postJsonObservable("","/client-api/merchant/pay-enable-config");
    }

    @Override
    public Observable<HttpResult<String>> userActivationCodeLog(int page, int rows) {
        // Same paging keys as getOrderList, posted to the activation record path.
        Gson jsonSerializer = new Gson();
        Map jsonMap = new HashMap();
        jsonMap.put("page", page);
        jsonMap.put("rows", rows);
        String body = jsonSerializer.toJson(jsonMap);
        return httpFetcher.postJsonObservable(body, "/client-api/resource/activation-record-page");
    }


    @Override
    public Observable<HttpResult<String>> registerSendSMS(String merchantId, String phoneNum) {
        // Same map shape as sendResetSMS, handed to the registration SMS call.
        HashMap<String, String> stringStringMap = new HashMap<String, String>();
        stringStringMap.put("merchantId", merchantId);
        stringStringMap.put("phone", phoneNum);
        return httpFetcher.registerSendSMS(stringStringMap);
    }

    @Override
    public Observable<HttpResult<String>> register(String merchantId, String clientId, String username, String password, String verifyCode) {
        // The username parameter is sent under "phone".
        JsonObject resetResponse = new JsonObject();
        resetResponse.addProperty("merchantId",merchantId);
        resetResponse.addProperty("clientId",clientId);
        resetResponse.addProperty("phone",username);
        resetResponse.addProperty("password",password);
        resetResponse.addProperty("verifyCode",verifyCode);
        return httpFetcher.register(resetResponse.toString());
    }

    @Override
    public Observable<HttpResult<String>> batchOpRenewPadInfo(List<String> mSelectedId, String activitionCode, String grain, String deviceNum, String truckNum) {
        // The list becomes the "instanceCodes" array, and the string parameters go under
        // "infoCodes", "brandName", "modelName" and "manufacturerName" in that order.
        Gson jsonSerializer = new Gson();
        Map jsonMap = new HashMap();
        jsonMap.put("instanceCodes", mSelectedId);
        jsonMap.put("infoCodes", activitionCode);
        jsonMap.put("brandName", grain);
        jsonMap.put("modelName", deviceNum);
        jsonMap.put("manufacturerName", truckNum);
        String body = jsonSerializer.toJson(jsonMap);
        return httpFetcher.postJsonObservable(body, "/client-api/resource/instance-new");
    }

    @Override
    public Observable<HttpResult<String>> queryUploadTask(List<Long> ids){
        // Task ids are sent as a JSON array of numbers under "taskIdList".
        Gson jsonSerializer = new Gson();
        Map jsonMap = new HashMap();
        jsonMap.put("taskIdList",ids);

        String body = jsonSerializer.toJson(jsonMap);
        return httpFetcher.postJsonObservable(body, "/client-api/user/file/query-upload");
    }

    @Override
    public Observable<HttpResult<String>>  sliceUpload(String data,String md5,String extraInfo,int sliceNum,String fileName){
        // Sends one slice: the data string under "fileData" plus the md5, the extra info as
        // "fileTrack", the slice number as "finish", and the file name.
        Gson jsonSerializer = new Gson();
        Map jsonMap = new HashMap();
        jsonMap.put("fileData",data);
        jsonMap.put("md5",md5);
        jsonMap.put("fileTrack",extraInfo);
        jsonMap.put("finish",sliceNum);
        jsonMap.put("fileName",fileName);
        String body = jsonSerializer.toJson(jsonMap);
        return httpFetcher.postJsonObservable(body, "/client-api/user/file/slice-upload");
    }

    @Override
    public void destroyInstance() {
        // Delegates to the Room database holder obtained through the application context; the
        // fetchers and token held here are left as they are.
        RFDatabase.getDatabase(SingletonHolder.application).destroyInstance();
    }


    /**
     * Current login token, shared with httpFetcher and mirrored in the request header; null until
     * a saved token is restored or setToken is called.
     */
    public AccessTokenBean accessTokenBean;

    /**
     * Replaces the login everywhere at once: request header, saved preferences, this field and
     * httpFetcher's copy; a null bean fails on the first getAccessToken call.
     */
    public void setToken(Context context,AccessTokenBean accessTokenBean){
        // The old header is cleared first so the new token replaces the previous one in the header
        // parameters.
        NetworkInitor.clearHeaderToken();
        NetworkInitor.setGetHeaderParamsInterceptor("MCI-ACCESS-TOKEN",
                "Bearer "+accessTokenBean.getAccessToken());
        // Saved under "mci_access_token", the key the constructor reads, so the login survives a
        // restart.
        SPUtils.commitBeanToPreferences(context,"mci_access_token",accessTokenBean);
        this.accessTokenBean = accessTokenBean;
        // The field is passed on after being assigned, so httpFetcher and this object hold the
        // same bean.
        this.httpFetcher.setAccessTokenBean(this.accessTokenBean);

    }

    /**
     * Returns the held bean itself, which may be null before any login.
     */
    public AccessTokenBean getAccessTokenBean() {
        return accessTokenBean;
    }

    /**
     * Accessor for the database helper built in the constructor.
     */
    public DbFetcher dbFetcher() {
        return dbFetcher;
    }

    /**
     * Accessor for the shared preference helper taken in the constructor.
     */
    public SpFetcher getSpFetcher() {
        return spFetcher;
    }


}
