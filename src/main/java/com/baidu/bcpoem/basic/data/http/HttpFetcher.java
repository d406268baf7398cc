package com.baidu.bcpoem.basic.data.http;

import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.bean.AccessTokenBean;
import com.baidu.bcpoem.libnetwork.NetworkManager;
import com.baidu.bcpoem.libnetwork.okhttp.upload.normal.UploadInfo;
import com.baidu.bcpoem.libnetwork.request.GetRequest;
import com.baidu.bcpoem.libnetwork.response.HttpResult;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The backend's requests for DataManager, each on its API_URLs path. The client-api paths go to
 * AppBuildConfig.hostAddress with a JSON body; the union paths (/hsz/, /fingerauth/) go to
 * AppBuildConfig.sjHost as forms that carry the logged-in user's sessionId and userId; payments go
 * to payHost and statistics to statisticsHost.
 */
public class HttpFetcher {
    public AccessTokenBean accessTokenBean;

    public void setAccessTokenBean(AccessTokenBean accessTokenBean) {
        this.accessTokenBean = accessTokenBean;
    }

    /** POSTs a JSON body to a path of the main host. */
    public Observable<HttpResult<String>> postJsonObservable(String body, String path) {
        return postJson(AppBuildConfig.hostAddress, path, body);
    }

    /** A GET request on the main host; the caller adds the path and query. */
    public GetRequest.Builder getRetroBuilder() {
        return NetworkManager.getInstance().get().baseUrl(AppBuildConfig.hostAddress);
    }

    private Observable<HttpResult<String>> postJson(String host, String path, String body) {
        return NetworkManager.getInstance().postString().baseUrl(host).url(path)
                .stringBody(body == null ? "" : body).execute();
    }

    private Observable<HttpResult<String>> postForm(String host, String path, Map<String, String> params) {
        return NetworkManager.getInstance().postKeyValue().baseUrl(host).url(path).paramMap(params).execute();
    }

    /** A form to a union path (or a full URL of a pad's upload server), with the user's session. */
    private Observable<HttpResult<String>> post39(String path, String... namesAndValues) {
        Map<String, String> params = new HashMap<>();
        params.put("sessionId", accessTokenBean == null ? "" : accessTokenBean.getSessionId());
        params.put("userId", accessTokenBean == null ? "" : accessTokenBean.getUserId());
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1] == null ? "" : namesAndValues[i + 1]);
        }
        return postForm(AppBuildConfig.sjHost, path, params);
    }

    // ---- account

    public Observable<HttpResult<String>> checkLogin(String body) {
        return postJson(AppBuildConfig.hostAddress, API_URLs.CHECK_LOGIN, body);
    }

    public Observable<HttpResult<String>> findUserInfo() {
        return postJson(AppBuildConfig.hostAddress, API_URLs.LOGIN_INFO, "");
    }

    public Observable<HttpResult<String>> registerSendSMS(Map<String, String> params) {
        return postForm(AppBuildConfig.hostAddress, API_URLs.VERIFY_CODE, params);
    }

    public Observable<HttpResult<String>> register(String body) {
        return postJson(AppBuildConfig.hostAddress, API_URLs.REGISTER, body);
    }

    public Observable<HttpResult<String>> sendResetSMS(Map<String, String> params) {
        return postForm(AppBuildConfig.hostAddress, API_URLs.RESET_VERIFY_CODE, params);
    }

    public Observable<HttpResult<String>> resetPassword(String body) {
        return postJson(AppBuildConfig.hostAddress, API_URLs.RESET_PASSWORD, body);
    }

    public Observable<HttpResult<String>> thirdPartLoginAuth(String data, String signature, String encrypt,
                                                             String thirdType, String threeNineCode) {
        Map<String, String> body = new HashMap<>();
        body.put("data", data);
        body.put("signature", signature);
        body.put("encrypt", encrypt);
        body.put("thirdType", thirdType);
        body.put("threeNineCode", threeNineCode);
        return postJson(AppBuildConfig.hostAddress, API_URLs.THIRD_PART_AUTH_LOGIN, new Gson().toJson(body));
    }

    public Observable<HttpResult<String>> thirdCheck39Login(String thirdType, Map<String, String> params) {
        Map<String, String> form = new HashMap<>(params);
        form.put("thirdType", thirdType);
        return postForm(AppBuildConfig.sjHost, API_URLs.CHECK_39_LOGIN, form);
    }

    public Observable<HttpResult<String>> upLoadPhoto(File file) {
        UploadInfo info = new UploadInfo.Builder().file(file.getAbsolutePath()).inputName("file")
                .uploadUrl(API_URLs.UPDATE_USER_DATA).build();
        return NetworkManager.getInstance().postFile().baseUrl(AppBuildConfig.hostAddress)
                .url(API_URLs.UPDATE_USER_DATA).uploadInfo(info).execute();
    }

    // ---- app, statistics, payment

    public Observable<HttpResult<String>> checkVersion(String body) {
        return postJson(AppBuildConfig.hostAddress, API_URLs.CHECK_VERSION, body);
    }

    public Observable<HttpResult<String>> gatherCollect(String body) {
        return postJson(AppBuildConfig.statisticsHost, API_URLs.GATHER_COLLECT, body);
    }

    public Observable<HttpResult<String>> generalDomesticDataCollect(String activityId, UploadInfo info) {
        return NetworkManager.getInstance().postFile().baseUrl(AppBuildConfig.statisticsHost)
                .url(info.getUploadUrl()).param("activityId", activityId).uploadInfo(info).execute();
    }

    public Observable<HttpResult<String>> payGateWay(String body) {
        return postJson(AppBuildConfig.payHost, API_URLs.PAY_GATEWAY, body);
    }

    public Observable<HttpResult<String>> delOrders(String body) {
        return postJson(AppBuildConfig.hostAddress, API_URLs.DEL_ORDERS, body);
    }

    public Observable<HttpResult<String>> activatePhone(String body) {
        return postJson(AppBuildConfig.hostAddress, API_URLs.ACTIVATE_PAD, body);
    }

    public Observable<HttpResult<String>> getPadGradeCount() {
        return postJson(AppBuildConfig.hostAddress, API_URLs.GET_PAD_GRADE_COUNT, "");
    }

    public Observable<HttpResult<String>> cloudFuncPermSwitch() {
        return postJson(AppBuildConfig.hostAddress, API_URLs.CLOUD_FUNC_PERM_SWITCH, "");
    }

    // ---- union (39) cloud phones

    public Observable<HttpResult<String>> get39DeviceList(int pageNum, int pageSize, long userId, int groupId) {
        return post39(API_URLs.ALL_PAD_LIST, "pageNum", String.valueOf(pageNum), "pageSize", String.valueOf(pageSize),
                "groupId", String.valueOf(groupId));
    }

    public Observable<HttpResult<String>> get39GroupList(String vagueName, String grain, String isCollect, String preNode) {
        return post39(API_URLs.GET_39_GROUP_LIST, "vagueName", vagueName, "grain", grain, "isCollect", isCollect,
                "preNode", preNode);
    }

    public Observable<HttpResult<String>> user39ActivationCodeLog(int pageNum, int pageSize) {
        return post39(API_URLs.USER_39ACTIVATION_CODE_LOG, "pageNum", String.valueOf(pageNum), "pageSize",
                String.valueOf(pageSize));
    }

    public Observable<HttpResult<String>> get39PadListByGroup(String vagueName, String grain, String isCollect, int pageNum,
                                                              int pageSize, String gradeNames, String installState) {
        return post39(API_URLs.GET_PAD_LIST_BY_GROUP, "vagueName", vagueName, "grain", grain, "isCollect", isCollect,
                "pageNum", String.valueOf(pageNum), "pageSize", String.valueOf(pageSize), "gradeNames", gradeNames,
                "installState", installState);
    }

    public Observable<HttpResult<String>> get39PadGradeCount(String node) {
        return post39(API_URLs.GET_39_PAD_GRADE_COUNT, "node", node);
    }

    public Observable<HttpResult<String>> add39Group(String groupName) {
        return post39(API_URLs.ADD_39_GROUP, "groupName", groupName);
    }

    public Observable<HttpResult<String>> change39Group(String currentNode, String preNode) {
        return post39(API_URLs.CHANGE_39_GROUP, "currentNode", currentNode, "preNode", preNode);
    }

    public Observable<HttpResult<String>> delete39Group(String grain) {
        return post39(API_URLs.DELETE_39_GROUP, "grain", grain);
    }

    public Observable<HttpResult<String>> find39PadStatisticInfo(String gradeName) {
        return post39(API_URLs.FIND_39_PAD_STATISTIC_INFO, "gradeName", gradeName);
    }

    public Observable<HttpResult<String>> find39AllSimplePadList(String node, String simplePadInfoVagueValue,
                                                                 String vagueName, String grain) {
        return post39(API_URLs.FIND_ALL_SIMPLE_PAD_LIST, "node", node, "simplePadInfoVagueValue", simplePadInfoVagueValue,
                "vagueName", vagueName, "grain", grain);
    }

    public Observable<HttpResult<String>> find39SimplePadList(String node, String groupName) {
        return post39(API_URLs.FIND_SIMPLE_PAD_LIST, "node", node, "groupName", groupName);
    }

    public Observable<HttpResult<String>> move39PadToGroup(String sourceNode, String targetNode) {
        return post39(API_URLs.MOVE_39_PAD_TO_GROUP, "sourceNode", sourceNode, "targetNode", targetNode);
    }

    public Observable<HttpResult<String>> batch39OpRenewPadInfo(String activationCode, String ids, String node,
                                                                String deviceGroupName, String truckNum, String days) {
        return post39(API_URLs.BATCH_OP_RENEW_PAD_INFO, "activationCode", activationCode, "ids", ids, "node", node,
                "deviceGroupName", deviceGroupName, "truckNum", truckNum, "days", days);
    }

    public Observable<HttpResult<String>> renew39PadInfo(String activationCode, String instanceCode, String node,
                                                         String deviceGroupName, String truckNum, String days, String deviceInfo) {
        return post39(API_URLs.RENEW_PAD_INFO, "activationCode", activationCode, "instanceCode", instanceCode, "node", node,
                "deviceGroupName", deviceGroupName, "truckNum", truckNum, "days", days, "deviceInfo", deviceInfo);
    }

    public Observable<HttpResult<String>> batch39OpRebootPad(String ids) {
        return post39(API_URLs.BATCH_OP_REBOOT_PAD, "ids", ids);
    }

    public Observable<HttpResult<String>> batch39OpResetPad(String ids) {
        return post39(API_URLs.BATCH_OP_RESET_PAD, "ids", ids);
    }

    public Observable<HttpResult<String>> check39DepthRestart(int grain) {
        return post39(API_URLs.CHECK_DEPTH_RESTART, "grain", String.valueOf(grain));
    }

    public Observable<HttpResult<String>> update39PadName(String grain, String deviceNum) {
        return post39(API_URLs.UP_PAD_NAME, "grain", grain, "deviceNum", deviceNum);
    }

    public Observable<HttpResult<String>> get39UploadStatus(String instanceCode, String fileId) {
        return post39(API_URLs.UPLOAD_39_STATUS, "instanceCode", instanceCode, "fileId", fileId);
    }

    public Observable<HttpResult<String>> cancle39UpLoad(String instanceCode, String fileId) {
        return post39(API_URLs.CANCEL_39_UPLOAD, "instanceCode", instanceCode, "fileId", fileId);
    }

    public Observable<HttpResult<String>> get39UploadList(String grain, String deviceNum) {
        return post39(API_URLs.UPLOAD_LIST, "grain", grain, "deviceNum", deviceNum);
    }

    /** Asks the pad's upload server (uploadUrl, as Up39LoadUtil builds it) to take a file it already holds. */
    public Observable<HttpResult<String>> speed39Upload(String uploadUrl, String padCode, String fileName, String md5,
                                                        String sha1, String autoInstall, String packageName) {
        return post39(uploadUrl, "padCode", padCode, "fileName", fileName, "md5", md5, "sha1", sha1,
                "autoInstall", autoInstall, "packageName", packageName);
    }

    /** Asks the pad's upload server (countUrl, as Up39LoadUtil builds it) how many files it took this month. */
    public Observable<HttpResult<String>> upload39ScriptCount(String countUrl, String padCode) {
        return post39(countUrl, "padCode", padCode);
    }

    public Observable<HttpResult<String>> cloud39FuncPermSwitch() {
        return NetworkManager.getInstance().get().baseUrl(AppBuildConfig.sjHost).url(API_URLs.CLOUD_39FUNC_PERM_SWITCH)
                .execute();
    }

    public Observable<HttpResult<String>> get39Screenshot(String instanceCodes, int rotate, int quality) {
        return post39(API_URLs.SCREENSHOT, "padCodes", instanceCodes, "rotate", String.valueOf(rotate), "quality",
                String.valueOf(quality));
    }

    public Observable<HttpResult<String>> get39MobileModelList() {
        return post39(API_URLs.MOBILE_MODEL_LIST);
    }

    public Observable<HttpResult<String>> get39ControlCodeList() {
        return post39(API_URLs.FIND_CONTRIL_CODE);
    }

    public Observable<HttpResult<String>> get39DeviceInfo(String instanceCode) {
        return post39(API_URLs.GET_DEVICE_INFO, "padCode", instanceCode);
    }

    public Observable<HttpResult<String>> get39PadMountStatus(String instanceCode) {
        return post39(API_URLs.GET_MOUNT_STATUS, "padCode", instanceCode);
    }

    public Observable<HttpResult<String>> get39PadUpdateInfo(String instanceCode) {
        return post39(API_URLs.GET_PAD_INFO_BY_PAD_ID, "userPadId", instanceCode);
    }
}
