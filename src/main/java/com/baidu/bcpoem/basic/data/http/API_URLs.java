/*
 * Holds the request paths for the app's HTTP calls as string constants. Every value starts with a
 * slash and has no scheme or host, so a base address must be joined to it before a request is
 * sent. Most paths belong to two families, /client-api/ and /hsz/, with a few under /fingerauth/
 * and one under /bd-collector/. Several operations, such as adding, renaming and deleting a group,
 * appear once in each family. Some paths end in .html and others have no extension; the suffix is
 * part of the path and must be kept exactly. Each constant is a compile-time constant, so Java
 * copies its value into every class that reads it. A changed path only reaches a caller after that
 * caller is recompiled too.
 */
package com.baidu.bcpoem.basic.data.http;

/**
 * The annotation sits on the class, so whatever it suppresses applies to every constant declared
 * below.
 */
@SuppressWarnings("All")
public class API_URLs {

    // 注册账号
    public static final String REGISTER = "/client-api/user/register-account";
    // 获取登录用户信息
    public static final String LOGIN_INFO = "/client-api/user/v2/login-user";
    // 获取用户额外信息
    public static final String GET_PERSON_USER = "/client-api/user/person-info";
    // 更新用户额外信息
    public static final String UPDATE_PERSON_USER = "/client-api/user/person-info-update";
    // 发送验证码
    public static final String VERIFY_CODE = "/client-api/user/register-verify-code";
    // 获取地区
    public static final String GET_AREA = "/client-api/area/allAreas.html";
    // 更新用户信息
    public static final String UPDATE_USER = "/client-api/user/update";
    // 检测登录
    public static final String CHECK_LOGIN = "/client-api/user/account-login";
    // 检测更新
    public static final String CHECK_VERSION = "/client-api/version/check";
    // 获取手机信息
    public static final String GET_DEVICE_INFO = "/fingerauth/pad/getPhoneInfo.html";
    // 获取设备挂载状态
    public static final String GET_MOUNT_STATUS = "/fingerauth/pad/padMountStatus.html";
    // 获取云手机列表
    public static final String GET_PAD_LIST = "/client-api/resource/instance-list";
    // 获取云手机型号列表
    public static final String GET_MODEL_LIST = "/client-api/system/instance-model-list";
    // 获取云手机型号列表参数
    public static final String GET_PARAM_LIST = "/client-api/resource/instance-model-param";

    /**
     * Resolves to the instance-new endpoint under /client-api/resource/. That is the same family
     * as the instance reset and reboot paths that follow, so match it to the server by this path
     * rather than by its neighbours above.
     */
    public static final String RENEW_MODEL_LIST = "/client-api/resource/instance-new";
    // 云手机重置
    public static final String RESET_PAD_LIST = "/client-api/resource/instance-reset";
    // 云手机重启
    public static final String REBOOT_PAD_LIST = "/client-api/resource/instance-reboot";
    // 云手机重置
    public static final String BATCH_OP_RESET_PAD = "/hsz/pad/post/padReset";
    // 云手机重启
    public static final String BATCH_OP_REBOOT_PAD = "/hsz/pad/post/padReboot";
    // 云手机续费
    public static final String BATCH_OP_RENEW_PAD_INFO = "/hsz/pad/post/renewPadInfo";
    // 通过padid获取信息
    public static final String GET_PAD_INFO_BY_PAD_ID = "/fingerauth/pad/getPadInfoByUserPadId.html";
    // 续费
    public static final String RENEW_PAD_INFO = "/fingerauth/pad/renewPadInfo.html";
    // 更新名字
    public static final String UP_PAD_NAME = "/fingerauth/pad/upPadName.html";
    // 重命名
    public static final String RENAME_PAD = "/client-api/resource/user-instance-rename";
    // 移动到指定的分组
    public static final String MOVE_PAD_TO_GROUP = "/client-api/resource/group-move";
    // 获取分组列表
    public static final String GET_GROUP_LIST = "/client-api/resource/group-list";
    // 添加分组
    public static final String ADD_GROUP = "/client-api/resource/group-add";
    // 更改组名
    public static final String CHANGE_GROUP = "/client-api/resource/group-update";
    // 删除组
    public static final String DELETE_GROUP = "/client-api/resource/group-remove";
    // 绑定激活码
    public static final String ACTIVATE_PAD = "/client-api/resource/activation-code-bind";
    // 激活码日志
    public static final String USER_ACTIVATION_CODE_LOG = "/client-api/resource/activation-record-page";
    // 获取等级数量
    public static final String GET_PAD_GRADE_COUNT = "/client-api/resource/instance-grade-to-count";
    // 查看手机型号
    public static final String MOBILE_MODEL_LIST = "/fingerauth/mobileModel/list.html";
    // 激活码续费
    public static final String RENEW_PHONE = "/client-api/resource/activation-code-renew";
    // 数据采集
    public static final String GATHER_COLLECT = "/bd-collector/core/app/collect.html";
    // 上传列表
    public static final String UPLOAD_LIST = "/hsz/resource/post/uploadList";
    // 39 检测登录
    public static final String CHECK_39_LOGIN = "/hsz/oauth/post/checkLogin";
    // 获取连接信息
    public static final String GET_CONNECT_INFO = "/client-api/resource/session-connect-info";
    //  截图
    public static final String GET_SCREENSHOT = "/client-api/resource/screenshot";
    //  截图信息
    public static final String GET_SCREENSHOT_INFO = "/client-api/resource/screenshot-result";

    //  获取上传方式
    public static final String GET_UPLOAD_MODE = "/client-api/system/file-upload-mode";
    //    获取BOS
    public static final String GET_BOS_CONFIG = "/client-api/system/get-bos-config";
    //  文件上传
    public static final String SLICE_UPLOAD = "/client-api/user/file/slice-upload";
    //  文件上传BOS
    public static final String BOS_UPLOAD = "/client-api/user/file/bos-upload";
    //    检查user下文件
    public static final String CHECK_UPLOAD = "/client-api/user/file/check-upload";
    //    文件上传到云手机内
    public static final String UPLOAD_PAD = "/client-api/user/file/upload-to-pad";
    //  检查BOS用户资源是否存在
    public static final String CHECK_BOS_UPLOAD = "/client-api/user/file/check-bos";
    //  断点上传 检查user文件大小和MD5 续传user内文件
    public static final String QUERY_UPLOAD = "/client-api/user/file/query-upload";
    //  39 获取云机列表
    public static final String ALL_PAD_LIST  = "/hsz/pad/post/allPadList";

    //  移动到39分组
    public static final String MOVE_39_PAD_TO_GROUP  = "/hsz/pad/post/addPad2Group";
    //  39添加分组
    public static final String ADD_39_GROUP = "/hsz/pad/post/addGroup";
    //  39更改组名
    public static final String CHANGE_39_GROUP = "/hsz/pad/post/updateGroupName";
    //  39 删除组
    public static final String DELETE_39_GROUP = "/hsz/pad/post/delGroup";

    //  39 获取组列表
    public static final String GET_39_GROUP_LIST = "/hsz/pad/post/findGroupList";

    //  获取组详情
    public static final String GET_PAD_LIST_BY_GROUP  = "/hsz/pad/post/getGroupDetail";

    /**
     * Resolves to findControlCode under /hsz/pad/post/. Every /hsz/ path in this class has a post
     * or get segment before the action name, which the /client-api/ paths never have, so the two
     * styles cannot be built from one template.
     */
    public static final String FIND_CONTRIL_CODE = "/hsz/pad/post/findControlCode";

    /**
     * Paired with the next constant: both are statistic paths, this one under
     * /client-api/resource/ and the next under /hsz/pad/post/. Their last segments,
     * instance-count-statistics and findPadStatisticInfo, share no pattern, so each must be kept
     * in step with its own backend.
     */
    public static final String FIND_PAD_STATISTIC_INFO = "/client-api/resource/instance-count-statistics";
    public static final String FIND_39_PAD_STATISTIC_INFO = "/hsz/pad/post/findPadStatisticInfo";

    //  39 截图
    public static final String SCREENSHOT = "/hsz/pad/post/app/screenshot";

    /**
     * This path and the next differ only by the All in findAllSimplePadList. Mixing up the two
     * constants still compiles but reaches a different endpoint.
     */
    public static final String FIND_SIMPLE_PAD_LIST = "/hsz/pad/post/findSimplePadList";
    public static final String FIND_ALL_SIMPLE_PAD_LIST = "/hsz/pad/post/findAllSimplePadList";
    // 获取配置
    public static final String GET_CLIENT_CONFIG = "/client-api/statement/get-config";
    // 检查配置
    public static final String CHECK_CLIENT_CONFIG = "/client-api/statement/check";
    // 39 检测深度重启
    public static final String CHECK_DEPTH_RESTART = "/hsz/pad/post/checkDepthRestart";

    // 39 激活码日志
    public static final String USER_39ACTIVATION_CODE_LOG = "/hsz/assets/post/userActivationCodeLog";

    // 39获取分辨率等级
    public static final String GET_39_PAD_GRADE_COUNT = "/hsz/pad/post/padGradeCount";

    // 39云功能权限开关配置
    public static final String CLOUD_39FUNC_PERM_SWITCH = "/hsz/config/get/cloudFuncPermSwitch";


    // 获取设备列表
    public static final String LOGIN_MACHINE = "/client-api/user/login-device-list";
    // 删除设备
    public static final String DEL_LOGIN_MACHINE = "/client-api/user/remove-login-device";
    // 更改信息
    public static final String UPDATE_USER_DATA = "/client-api/user/upload-img-new";
    // 修改密码
    public static final String UPDATE_PASSWORD = "/client-api/user/reset-password";
    // 获取支付方式
    public static final String GET_PAY_MODES = "/client-api/pay/pay-mode";
    // 获取商品信息
    public static final String GET_GOODS_LIST = "/client-api/goods/type-info-list";
    // 支付网关
    public static final String PAY_GATEWAY = "/client-api/order/pay/gateway";
    // 获取订单列表
    public static final String GET_ORDER_LIST = "/client-api/order/list";
    // 获取订单状况
    public static final String FIND_ORDER_STATUS = "/client-api/order/status";
    // 删除订单
    public static final String DEL_ORDERS = "/client-api/order/delete-record";
    // 第三方授权登录
    public static final String THIRD_PART_AUTH_LOGIN = "/client-api/user/third-party-login";
    // 重置密码验证码
    public static final String RESET_VERIFY_CODE = "/client-api/user/reset-password/verify-code";
    // 重置密码
    public static final String RESET_PASSWORD = "/client-api/user/reset-passwd";
//    获取自定义支付金额配置
    public static final String GET_PURCHASE_PAY_CONFIG = "/client-api/merchant/pay-enable-config";
    // 刷新token
    public static final String REFRESH_TOKEN = "/client-api/user/refresh-token";

//    云功能权限开关配置
    public static final String CLOUD_FUNC_PERM_SWITCH = "/client-api/system/phone-permission-config";
//    获取全部权限的BOS配置
    public static final String GET_RESUME_BOS_CONFIG = "/client-api/user/file/get-all-permission-bos-config";

    // 联运云手机上传：状态、取消、秒传、脚本计数
    public static final String UPLOAD_39_STATUS = "/hsz/resource/post/uploadStatus";
    /**
     * Shares the /hsz/resource/post/ prefix with UPLOAD_LIST and UPLOAD_39_STATUS. All five upload
     * paths in that family differ only in their last segment.
     */
    public static final String CANCEL_39_UPLOAD = "/hsz/resource/post/cancelUpload";
    public static final String SPEED_39_UPLOAD = "/hsz/resource/post/speedUpload";
    public static final String UPLOAD_39_SCRIPT_COUNT = "/hsz/resource/post/uploadScriptCount";
}
