/*
 * Loads channel settings from the bundled XML resource into static fields of AppBuildConfig and
 * WxConstants, and keeps five legal-document links in step with the server. The sync starts in
 * checkServerCustomConfig. It builds one bean per document from preferences, with an MD5 of the
 * cached file or external URL, and asks the server which documents changed. It then fetches those
 * through getServerCustomConfig and stores them with saveClientConfig, which writes inline text to
 * files under CACHE_PATH and keeps each bean in preferences keyed by its statement code.
 * setClientConfig then copies the resulting file URLs into AppBuildConfig. getPurchaseCustomConfig
 * stores its flag under a key built from AppBuildConfig.merchantId, so readLocalCustomConfig
 * should run before it.
 */
package com.baidu.bcpoem.core.config;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.text.TextUtils;

import com.alibaba.fastjson.util.TypeUtils;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.bean.ClientConfigBean;
import com.baidu.bcpoem.basic.bean.ErrorBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.basic.data.http.rxobserver.BaseJSONObserver;
import com.baidu.bcpoem.basic.data.http.rxobserver.newserverapi.ListObserver;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.FileUtils;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.commonutil.SDCardUtil;
import com.baidu.bcpoem.libcommon.commonutil.SPUtils;
import com.baidu.bcpoem.libcommon.commonutil.StringHelper;
import com.baidu.bcpoem.pay.WxConstants;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 渠道配置信息
 */
public class CustomConfig {

    public static final String TAG = "CustomConfig";

    // 一些可以配置的项
    /**
     * 是否允许交易
     */
    public static final String KEY_CONFIG_PURCHASE = "allow_purchase";
    /**
     * 商户id
     */
    public static final String KEY_CONFIG_MERCHANT_ID = "merchant_id";

    /**
     * 客户端id
     */
    public static final String KEY_CONFIG_CLIENT_ID = "client_id";
    /**
     * 主host（同时作为付费host）
     */
    public static final String KEY_CONFIG_MAIN_HOST = "main_host";
    /**
     * 统计host
     */
    public static final String KEY_CONFIG_STAT_HOST = "stat_host";
    /**
     * 微信AppId
     */
    public static final String KEY_CONFIG_WX_APP_ID = "wx_app_id";

    /**
     * 外链配置类型
     */
    public static final String LINK_TYPE_EXTERNAL = "external";

    /**
     * 服务条款链接(userUseAgreement)
     */
    public static final String KEY_CONFIG_AGREEMENT = "userUseAgreement";
    /**
     * 免责声明(disclaimers)
     */
    public static final String KEY_CONFIG_DISCLAIMER = "disclaimers";
    /**
     * 隐私政策(privacyPolicy)
     */
    public static final String KEY_CONFIG_PRIVATE_POLICY = "privacyPolicy";
    /**
     * vip会员服务协议(vipMemberServiceAgreement)
     */
    public static final String KEY_CONFIG_VIP_AGREEMENT = "vipMemberServiceAgreement";
    /**
     * 许可协议(licenseAgreement)
     */
    public static final String KEY_CONFIG_LICENSE = "licenseAgreement";

    /**
     * 缓存路径
     */
    public static final String CACHE_PATH = SDCardUtil.getFilePath(SingletonHolder.application, "cache");

    // 配置文件 R文件Id
    public static int customConfigFileName = R.xml.custom_config;


    /**
     * 获取当前所有的 配置信息
     */
    public static List<ClientConfigBean> getAllLocalClientConfig(Application appContext) {
        // getLocalConfigCache never returns null, so the list always holds exactly five beans in
        // this fixed order. A code with nothing stored still yields a bean with only its statement
        // code set.
        ClientConfigBean clientConfigBean_1 = getLocalConfigCache(appContext, KEY_CONFIG_AGREEMENT);
        ClientConfigBean clientConfigBean_2 = getLocalConfigCache(appContext, KEY_CONFIG_DISCLAIMER);
        ClientConfigBean clientConfigBean_3 = getLocalConfigCache(appContext, KEY_CONFIG_PRIVATE_POLICY);
        ClientConfigBean clientConfigBean_4 = getLocalConfigCache(appContext, KEY_CONFIG_VIP_AGREEMENT);
        ClientConfigBean clientConfigBean_5 = getLocalConfigCache(appContext, KEY_CONFIG_LICENSE);
        List<ClientConfigBean> configBeans = new ArrayList<>();
        configBeans.add(clientConfigBean_1);
        configBeans.add(clientConfigBean_2);
        configBeans.add(clientConfigBean_3);
        configBeans.add(clientConfigBean_4);
        configBeans.add(clientConfigBean_5);
        return configBeans;
    }

    /**
     * 检测服务端 客户端配置信息有无更新
     */
    public static void checkServerCustomConfig(final Application appContext) {
        // Both lists are final because the anonymous observer captures them. The beans sent here
        // carry the MD5 values the server compares against.
        final List<ClientConfigBean> configBeans = getAllLocalClientConfig(appContext);
        final List<String> updateStatementCodes = new ArrayList<>();
        DataManager.instance().checkClientConfig(configBeans)
                    .subscribe(new ListObserver<ClientConfigCheckBean>("checkClientConfig", ClientConfigCheckBean.class) {
                        @Override
                        public void onSuccess(List<ClientConfigCheckBean> result) {
                            // When no entry reports hasNew == 1, the beans already loaded above
                            // are published without a second request.
                            parseClientConfigResult(result, updateStatementCodes);
                            if (updateStatementCodes.size() > 0) {
                                getServerCustomConfig(appContext, updateStatementCodes);
                            } else {
                                setClientConfig(configBeans);
                            }
                        }

                        @Override
                        public void onErrorCode(String errorMessage) {
                            // When the check fails, all five codes are requested again. If that
                            // request also fails, getServerCustomConfig still publishes whatever
                            // is cached.
                            updateStatementCodes.add(KEY_CONFIG_AGREEMENT);
                            updateStatementCodes.add(KEY_CONFIG_DISCLAIMER);
                            updateStatementCodes.add(KEY_CONFIG_PRIVATE_POLICY);
                            updateStatementCodes.add(KEY_CONFIG_VIP_AGREEMENT);
                            updateStatementCodes.add(KEY_CONFIG_LICENSE);
                            getServerCustomConfig(appContext, updateStatementCodes);

                        }
                    });
    }

    /**
     * 解析需要更新的 配置类型
     * @param checkResult  检测结果
     * @param updateStatementCodes 需要更新的 配置类型
     */
    public static void parseClientConfigResult(List<ClientConfigCheckBean> checkResult, List<String> updateStatementCodes) {
        // A null list or null entries are skipped. Any hasNew other than 1, such as 0 or 2, means
        // no update. A code returned twice is appended twice, because duplicates are not checked.
        if (checkResult != null) {
            for (ClientConfigCheckBean checkBean : checkResult) {
                if (checkBean != null && checkBean.getHasNew() == 1) {
                    updateStatementCodes.add(checkBean.getStatementCode());
                }
            }
        }
    }

    /**
     * 请求服务端 客户端配置信息
     */
    public static void getServerCustomConfig(final Application appContext, List<String> statementCodes) {
        DataManager.instance().getClientConfig(statementCodes)
                    .subscribe(new ListObserver<ClientConfigBean>("getClientConfig", ClientConfigBean.class) {
                        @Override
                        public void onSuccess(List<ClientConfigBean> result) {
                            // Beans are saved first, and then all five are reread from preferences
                            // instead of using result. Codes missing from the response therefore
                            // keep their cached URL, and setClientConfig still sees all five.
                            saveClientConfig(appContext, result);
                            List<ClientConfigBean> allLocalClient = getAllLocalClientConfig(appContext);
                            setClientConfig(allLocalClient);
                        }

                        @Override
                        public void onErrorCode(String errorMessage) {
                            // A code that was never saved comes back as a bean with only its
                            // statement code, so its AppBuildConfig field receives that bean's
                            // unset file URL.
                            List<ClientConfigBean> allLocalClient = getAllLocalClientConfig(appContext);
                            setClientConfig(allLocalClient);
                        }
                    });

    }

    /**
     * 保存配置地址
     */
    public static void saveClientConfig(Application appContext, List<ClientConfigBean> configBeans) {
        // Nothing is stored when either argument is null. Beans are written one by one, so entries
        // before a failure stay saved.
        if (configBeans != null && appContext != null) {
            for (ClientConfigBean configBean : configBeans) {
                if (configBean != null) {
                    // For external links, the content is itself the target URL. It becomes the
                    // file URL directly and no file is written.
                    if (TextUtils.equals(configBean.getConfigType(), CustomConfig.LINK_TYPE_EXTERNAL)) {
                        configBean.setFileUrl(configBean.getContent());
                    } else if (!TextUtils.isEmpty(configBean.getContent())) {
                        String fileCachePath = getFileCachePath(configBean.getStatementCode());
                        if (!TextUtils.isEmpty(fileCachePath)) {
                            FileUtils.clearInfoForFile(fileCachePath);
                            FileUtils.writeTextToFile(configBean.getContent(), fileCachePath);
                            String localFileUrl = "localFile://" + fileCachePath;
                            configBean.setFileUrl(localFileUrl);
                        }
                    }
                    // Content is cleared before persisting, so preferences hold only the URL.
                    // getLocalConfigCache later derives the MD5 from the cached file or the URL,
                    // not from stored text.
                    configBean.setContent("");
                    // The statement code is the preferences key that getLocalConfigCache reads
                    // back.
                    SPUtils.saveBeanToPrefences(appContext, configBean.getStatementCode(), configBean);
                }
            }
        }
    }

    /**
     * 设置本地配置
     */
    public static void setClientConfig(List<ClientConfigBean> result) {
        // Each bean's file URL goes to the AppBuildConfig field matching its statement code. A
        // code outside the five keys matches no case and is ignored.
        if (result != null) {
            for (ClientConfigBean configBean : result) {
                if (configBean == null) {
                    continue;
                }
                switch (configBean.getStatementCode()) {
                    case KEY_CONFIG_AGREEMENT:
                        AppBuildConfig.userAgreementUrl = configBean.getFileUrl();
                        break;
                    case KEY_CONFIG_DISCLAIMER:
                        AppBuildConfig.disclaimerUrl = configBean.getFileUrl();
                        break;
                    case KEY_CONFIG_PRIVATE_POLICY:
                        AppBuildConfig.privacyPolicyUrl = configBean.getFileUrl();
                        break;
                    case KEY_CONFIG_VIP_AGREEMENT:
                        AppBuildConfig.vipServicePrivacyUrl = configBean.getFileUrl();
                        break;
                    case KEY_CONFIG_LICENSE:
                        AppBuildConfig.licenseUrl = configBean.getFileUrl();
                        break;
                }
            }
        }
    }

    /**
     * 获取本地 配置信息
     */
    public static ClientConfigBean getLocalConfigCache(Context appContext, String configType) {
        // There are three outcomes. With nothing stored, a fresh bean has its code set and no MD5.
        // An external link gets the MD5 of its stored URL string. Any other stored bean gets the
        // MD5 of its cached file.
        ClientConfigBean clientConfigBean = (ClientConfigBean) SPUtils.getBeanFromPrefences(appContext, configType);
        if (clientConfigBean == null) {
            clientConfigBean = new ClientConfigBean();
            clientConfigBean.setStatementCode(configType);
        } else if(TextUtils.equals(clientConfigBean.getConfigType(), LINK_TYPE_EXTERNAL)){
            // 外链
            clientConfigBean.setContentMd5(StringHelper.stringToMD5(clientConfigBean.getFileUrl()));
        } else {
            // The MD5 is "" when the cache path is rejected; otherwise it is whatever
            // FileUtils.getFileMD5 reports for the file at that path.
            String cacheFileMd5 = getCacheFileMD5(configType);
            clientConfigBean.setContentMd5(cacheFileMd5);
        }
        return clientConfigBean;
    }

    /**
     * 获取缓存文件MD5值
     */
    public static String getCacheFileMD5(String configType) {
        // Callers cannot tell a rejected path from a file whose MD5 helper returned an empty
        // value.
        String fileCachePath = getFileCachePath(configType);
        if (!TextUtils.isEmpty(fileCachePath)) {
            return FileUtils.getFileMD5(new File(fileCachePath));
        } else {
            return "";
        }
    }

    /**
     * 获取缓存文件路径
     */
    public static String getFileCachePath(String configType) {
        // The config type is appended directly to CACHE_PATH. A value such as "../x" would resolve
        // outside the cache directory, so the path is checked and "" signals rejection to every
        // caller.
        String path = CACHE_PATH + "/" + configType;
        if (!isInsideCacheDir(path)) {
            return "";
        }
        return path;
    }

    private static boolean isInsideCacheDir(String path) {
        try {
            // Both paths are made canonical so ".." segments and symbolic links are resolved
            // before comparing. The trailing separator stops a sibling such as CACHE_PATH + "2/x"
            // from passing the prefix test. An empty config type resolves to CACHE_PATH itself,
            // which lacks that separator and is rejected.
            String basePath = new File(CACHE_PATH + "/").getCanonicalPath();
            if (!basePath.endsWith(File.separator)) {
                basePath = basePath + File.separator;
            }
            return new File(path).getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            // If canonical resolution fails, the path is treated as outside the cache directory.
            return false;
        }
    }

    // 读取自定义配置文件实体
    public static void readLocalCustomConfig(Application application) {
        // Without an application there are no resources to read, and every AppBuildConfig field
        // keeps its previous value.
        if (application == null) {
            return;
        }
        Resources resources = application.getResources();
        XmlResourceParser xml = null;
        try {
            xml = resources.getXml(customConfigFileName);
            // Events are pulled until END_DOCUMENT. Each START_TAG whose name matches a key copies
            // that tag's text into a static field; other tags are only logged.
            while (xml.getEventType() != XmlResourceParser.END_DOCUMENT) {
                int eventType = xml.getEventType();
                if (eventType == XmlResourceParser.START_TAG) {
                    String name = xml.getName();
                    Rlog.d(TAG, "read CustomConfig name=" + name);
                    switch (name) {
                        case KEY_CONFIG_PURCHASE:
                            // Boolean.parseBoolean yields true only for "true", ignoring case. Any
                            // other text, including an empty tag, disables purchase.
                            AppBuildConfig.supportPurchase = Boolean.parseBoolean(xml.nextText());
                            Rlog.d(TAG, "read CustomConfig allowPurchase=" + AppBuildConfig.supportPurchase);
                            break;
                        case KEY_CONFIG_MERCHANT_ID:
                            AppBuildConfig.merchantId = xml.nextText();
                            Rlog.d(TAG, "read CustomConfig merchantId=" + AppBuildConfig.merchantId);
                            break;
                        case KEY_CONFIG_CLIENT_ID:
                            AppBuildConfig.clientId = xml.nextText();
                            Rlog.d(TAG, "read CustomConfig clientId=" + AppBuildConfig.clientId);
                            break;
                        case KEY_CONFIG_MAIN_HOST:
                            AppBuildConfig.hostAddress = xml.nextText();
                            // The main host also serves as the pay host, so both fields always
                            // hold the same value after this tag.
                            AppBuildConfig.payHost = AppBuildConfig.hostAddress;
                            Rlog.d(TAG, "read CustomConfig hostAddress=" + AppBuildConfig.hostAddress);
                            break;
                        case KEY_CONFIG_STAT_HOST:
                            AppBuildConfig.statisticsHost = xml.nextText();
                            Rlog.d(TAG, "read CustomConfig statisticsHost=" + AppBuildConfig.statisticsHost);
                            break;
                        case KEY_CONFIG_WX_APP_ID:
                            WxConstants.wxAppId = xml.nextText();
                            Rlog.d(TAG, "read CustomConfig wxAppId=" + WxConstants.wxAppId);
                            break;
                    }
                }
                // After nextText the parser sits on the END_TAG, and this next() moves past it.
                // Every iteration, matched or not, advances exactly one event here.
                xml.next();
            }
        } catch (XmlPullParserException | IOException e) {
            // On a parse or read error, fields set before the failure keep their new values and
            // later tags are not read. The parser is still closed in finally.
            e.printStackTrace();
        } finally {
            if (xml != null) {
                xml.close();
            }
        }
    }

    /**
     * 获取渠道的交易配置
     */
    public static void getPurchaseCustomConfig() {
        // Purchase is allowed only when the response's "data" converts to 1. Any other value, or a
        // missing "data" key, turns it off.
        DataManager.instance().getPurchaseConfig().subscribe(new BaseJSONObserver("getPurchaseConfig") {
            @Override
            public void onSuccess(JSONObject result) {
                if (result.containsKey("data")) {
                    AppBuildConfig.supportPurchase = TypeUtils.castToInt(result.get("data")) == 1;
                } else {
                    AppBuildConfig.supportPurchase = false;
                }
                // The flag is stored under "key_support_purchase" followed by the current merchant
                // id. With merchant id "m1", the key is "key_support_purchase" + "m1", so each
                // merchant keeps its own value.
                CCSPUtil.put(SingletonHolder.application, new StringBuilder("key_support_purchase").append(AppBuildConfig.merchantId).toString(), AppBuildConfig.supportPurchase);
            }

            // Both error callbacks do nothing. supportPurchase then keeps the value read from the
            // XML, and nothing is persisted.
            @Override
            public void onErrorCode(JSONObject result) {

            }

            @Override
            public void onFail(ErrorBean errorBean) {

            }
        });
    }
}
