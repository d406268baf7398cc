/*
 * Shows one WebView that loads the URL carried in the start Intent, and picks the toolbar title
 * from a type extra or from the page's own title. Each page start that is not the bundled error
 * page starts a 15-second CountDownTimer, and a finished page cancels it. A timeout or a
 * main-frame load error swaps in the bundled error page: a timeout does it directly, while load
 * errors queue a message on mHandler for handleMessage. Script in the page can call the JsObject
 * bridge to close the page, show a toast or ask for a reload. On reload, isLoadingLocalHtml and
 * mLoadingNetUrl let the page return to the last network URL instead of the error page. The back
 * button walks WebView history, and onDestroy cancels the timer before tearing the WebView down.
 */
package com.baidu.bcpoem.core.web.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseMvpActivity2;
import com.baidu.bcpoem.base.widget.LollipopFixedWebView;
import com.baidu.bcpoem.basic.AppBuildConfig;
import com.baidu.bcpoem.basic.helper.ApkUtils;
import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.FileUtils;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.listener.OnNotDoubleClickListener;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;
import com.baidu.bcpoem.libcommon.uiutil.handler.BaseOuterHandler;
import com.baidu.bcpoem.libcommon.uiutil.widget.ToastHelper;


import java.util.HashMap;

/**
 * 通用web页面
 */

public class WebActivity extends BaseMvpActivity2 implements BaseOuterHandler.IMsgCallback {

    public static final String TAG = "WebActivity";

    public static final String COMMON_WEB_URL = "url";
    public static final String COMMON_WEB_TYPE = "webType";

    public static final String HTML_FILE_WEB_ERROR = "file:///android_asset/rf_no_data/web_error.html";
    /**
     * Prefix that webLoadUrl treats as a local file path; the remainder is read from disk and
     * rendered as an HTML body instead of being loaded as a URL.
     */
    public String PRE_LOCAL_HTML = "localFile://";

    /**
     * Message codes handled by handleMessage; both load-error codes currently lead to the same
     * error page.
     */
    public static final int RELOAD = 2;
    public static final int WEB_LOAD_LOCAL_HTML_ERROR = 7;
    public static final int WEB_LOAD_LOCAL_HTML_NO_NETWORK = 5;

    public FrameLayout frameLayout;
    public WebView webView;

    public WebLoadTimer timer;

    public WebViewClient webViewClient;

    /**
     * Set while the error page is being shown; while it stays true, onPageStarted stops recording
     * started URLs into mLoadingNetUrl, so a reload returns to the last real page.
     */
    public boolean isLoadingLocalHtml = false;

    /**
     * Guards loadConsultPage so the bridge, client and first URL are set up only once per
     * activity.
     */
    public boolean mIsLoaded = false;
    public String mConsultUrl;
    /**
     * Last network URL that started loading; RELOAD prefers it over the Intent URL.
     */
    public String mLoadingNetUrl;

    public BaseOuterHandler<WebActivity> mHandler = new BaseOuterHandler<>(this);

    /**
     * True only when the type extra matched no known document, letting the WebChromeClient copy
     * each page title into the toolbar.
     */
    public boolean isChangeTitle = false;

    public class WebLoadTimer extends CountDownTimer {

        public WebLoadTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Reached when 15 seconds pass after a page start without onPageFinished or an error
            // cancelling the timer.
            Rlog.e(TAG, "onFinish");

            if (webView != null) {
                // Setting the flag before loading the error page keeps mLoadingNetUrl pointing at
                // the page that timed out.
                isLoadingLocalHtml = true;
                webView.stopLoading();
                webLoadUrl(HTML_FILE_WEB_ERROR);
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return com.baidu.bcpoem.core.R.layout.basic_activity_new_layout;
    }

    @Override
    public int getMainViewLayoutId() {
        return R.layout.webview_fragment_web_refresh;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();

        // Created before loadConsultPage so the first onPageStarted already has a timer to start;
        // ticks are ignored and only onFinish matters.
        timer = new WebLoadTimer(15 * 1000, 1000);
        loadConsultPage();
    }

    private void initView() {
        frameLayout = (FrameLayout) findViewById(R.id.web_Container);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        webView = new LollipopFixedWebView(this);
        webView.setLayoutParams(params);

        // Appends a marker with the app version and merchant id to the stock user agent, so a null
        // agent becomes just that suffix; text zoom 100 ignores the system font scale.
        if (webView.getSettings() != null) {
            String agent = webView.getSettings().getUserAgentString();
            if (agent == null) agent = "";
            webView.getSettings().setUserAgentString(agent
                    + " booster/"
                    + AppBuildConfig.versionName
                    + "(" + AppBuildConfig.merchantId + ")");
            webView.getSettings().setTextZoom(100);
        }

        if (webView.isHardwareAccelerated()) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        // Index 0 puts the WebView beneath any other children already in the container.
        frameLayout.addView(webView, 0);

        findViewById(com.baidu.bcpoem.core.R.id.back).setOnClickListener(new OnNotDoubleClickListener() {
            @Override
            public void onNotDoubleClick(View v) {
                onBackPressed();
            }
        });
    }

    public static Intent getStartIntent(Context context, String url, String type) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(COMMON_WEB_URL, url);
        intent.putExtra(COMMON_WEB_TYPE, type);
        return intent;
    }

    public void loadConsultPage() {
        // Runs once; later calls return at once because mIsLoaded is already true.
        if (mIsLoaded) {
            return;
        }

        mIsLoaded = true;

        String loadType = getIntent().getStringExtra(WebActivity.COMMON_WEB_TYPE);

        int msgType = -1;

        // Maps the type extra to a document index, e.g. "vip_agreement" gives 2 and the membership
        // agreement title; any other string leaves -1 and falls to default.
        switch (loadType) {
            case "statement":
                msgType = 0;
                break;
            case "agreement":
                msgType = 1;
                break;
            case "vip_agreement":
                msgType = 2;
                break;
            case "private_policy":
                msgType = 3;
                break;
            case "auth_policy":
                msgType = 4;
                break;
        }

        switch (msgType) {
            case 0:
                setTitle(new StringBuilder().append(AppBuildConfig.appName)
                        .append("手机平台免责声明").toString());
                break;
            case 1:
                setTitle(new StringBuilder().append(AppBuildConfig.appName)
                        .append("手机平台用户许可协议").toString());
                break;
            case 2:
                setTitle(new StringBuilder().append(AppBuildConfig.appName)
                        .append("VIP会员服务协议").toString());
                break;
            case 3:
                setTitle(new StringBuilder().append(AppBuildConfig.appName)
                        .append("隐私政策").toString());
                break;

            case 4:
                setTitle(new StringBuilder().append(AppBuildConfig.appName)
                        .append("授权协议").toString());
                break;
            default:
                isChangeTitle = true;
                break;
        }

        // The client is kept in a field and installed before the bridge and the first load, so the
        // first page start is already timed.
        configWebView(webViewClient = new RfWebViewClient());

        if (null != webView) {
            // Page script reaches the JsObject methods through the name "Android".
            webView.addJavascriptInterface(new JsObject(), "Android");

            String url = consultUrl();

            // An empty or missing URL only shows a toast; the page stays blank and no timer is
            // started.
            if (TextUtils.isEmpty(url)) {
                ToastHelper.show("非法链接");
                return;
            }

            webLoadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView == null) {
            super.onBackPressed();
        } else if (TextUtils.isEmpty(mConsultUrl)) {
            super.onBackPressed();
        } else if (HTML_FILE_WEB_ERROR.equals(webView.getUrl())) {
            super.onBackPressed();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public String consultUrl() {
        // Re-reads the extra on every call and caches it in mConsultUrl, which onBackPressed
        // checks.
        mConsultUrl = getIntent().getStringExtra(WebActivity.COMMON_WEB_URL);
        Rlog.d(TAG, " consultUrl:" + mConsultUrl);
        return mConsultUrl;
    }

    private void setTitle(String title) {
        // Skips the toolbar update when the activity is no longer alive, since page titles can
        // arrive after it has begun to close.
        if (LifeCycleChecker.isActivitySurvival(this))
            setUpToolBar(com.baidu.bcpoem.core.R.id.title, title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the WebView is released so a late onFinish cannot load
        // into a destroyed view.
        timerCancel();

        if (webView != null) {
            releaseWebView(webView);
        }
    }

    public class RfWebViewClient extends WebViewClient {

        /**
         * Sent as the Referer header when a payment link is loaded.
         */
        public String referer = AppBuildConfig.hostAddress;

        private RfWebViewClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Rlog.d(TAG, "onPageStarted_url:" + url);

            // The error page is never timed, so loading it after a timeout cannot start another
            // countdown and loop.
            if (!HTML_FILE_WEB_ERROR.equals(url)) {
                timerCancel();
                timerStart();
            }

            if (!isLoadingLocalHtml && !HTML_FILE_WEB_ERROR.equals(url)) {
                mLoadingNetUrl = url;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Rlog.d(TAG, "onPageFinished url:" + url);

            if (WebActivity.this.isFinishing()) {
                return;
            }

            // Finishing the error page leaves the timer alone; only real pages cancel it.
            if (!HTML_FILE_WEB_ERROR.equals(url)) {
                timerCancel();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Older-API error path: no main-frame check is made, and the error code only picks
            // which of the two message codes is queued.
            timerCancel();

            if (webView != null) {
                isLoadingLocalHtml = true;

                if (errorCode == -1) {
                    mHandler.sendEmptyMessage(WEB_LOAD_LOCAL_HTML_NO_NETWORK);
                } else {
                    mHandler.sendEmptyMessage(WEB_LOAD_LOCAL_HTML_ERROR);
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Subresource failures such as a missing image are ignored; only a failed main
            // document replaces the page.
            if (!request.isForMainFrame()) {
                return;
            }
            timerCancel();

            if (webView != null) {
                isLoadingLocalHtml = true;

                if (error.getErrorCode() == -1) {
                    mHandler.sendEmptyMessage(WEB_LOAD_LOCAL_HTML_NO_NETWORK);
                } else {
                    mHandler.sendEmptyMessage(WEB_LOAD_LOCAL_HTML_ERROR);
                }
            }
        }

        /**
         * Returning true means the link was handled here and the WebView will not load it; false
         * lets the WebView navigate normally.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Rlog.d(TAG, "shouldOverrideUrlLoading_url:" + url);

            if (url == null) {
                return false;
            }

            if (url.startsWith("weixin://")) { //如果是微信链接，跳转微信客户端，失败时记录未检测到微信客户端
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Rlog.d("webUrl", "未检测到微信客户端");
                }

                return true;
            } else if (url.contains("https://wx.tenpay.com")) {//微信支付链接添加Referer
                HashMap<String, String> extraHeaders = new HashMap<>();
                extraHeaders.put("Referer", referer);
                view.loadUrl(url, extraHeaders);
                return true;
            } else if (url.startsWith("mqqwpa://")) {
                onOpenQQ(url);
                return true;
            }

            return false;
        }
    }

    public void webLoadUrl(String htmlUrl) {
        Rlog.d(TAG, "webLoadUrl url" + htmlUrl);
        if (webView != null) {
            try {
                if (htmlUrl.startsWith(PRE_LOCAL_HTML)) {
                    String html = FileUtils.readString(htmlUrl.replace(PRE_LOCAL_HTML, ""));
                    webView.loadDataWithBaseURL(null,
                            getHtmlData(html), "text/html", "UTF-8", null);
                } else {
                    webView.loadUrl(htmlUrl);
                }
            } catch (Exception e) {
                // Any failure, such as an unreadable file, is only printed and leaves the current
                // page in place.
                SystemPrintUtil.out(e.getMessage());
            }
        }
    }

    /**
     * 供js调用的接口：关闭页面、重新加载、提示
     */
    public class JsObject {
        private JsObject() {
        }

        /**
         * Bridge methods run on a WebView background thread, so UI work is posted to mHandler
         * rather than done here.
         */
        @JavascriptInterface
        public void finishActivity() {
            Rlog.d(TAG, "finishActivity");
            if (mHandler != null) {
                mHandler.post(() -> WebActivity.this.finish());
            }
        }

        @JavascriptInterface
        public void callReload() {

            // Connectivity is checked before queuing RELOAD, so a reload while offline only shows
            // a toast and the error page stays.
            if (AbstractNetworkHelper.isConnected(WebActivity.this)) {
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(RELOAD);
                }
            } else {
                ToastHelper.show("请检查网络设置");
            }
        }

        @JavascriptInterface
        public void callToast(String txt) {

            if (mHandler != null) {
                mHandler.post(() -> ToastHelper.show(txt));
            }
        }
    }

    private void configWebView(WebViewClient webViewClient) {
        WebSettings webSettings = webView.getSettings();
        webView.setWebViewClient(webViewClient);

        webSettings.setJavaScriptEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setDefaultTextEncodingName("UTF-8");

        // Cache mode is chosen once, when the client is configured. With a connection the normal
        // cache rules apply; offline, cached copies are used even if stale.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        webSettings.setBlockNetworkImage(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDomStorageEnabled(true);

        if (AbstractNetworkHelper.isConnected(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        //启用应用缓存
        webSettings.setAppCacheEnabled(true);
        //设置文件访问
        webSettings.setAllowFileAccess(true);
        //启用数据库
        webSettings.setDatabaseEnabled(true);
        webView.setInitialScale(97);

        //设置WebChromeClient类
        webView.setWebChromeClient(new WebChromeClient() {
            //获取网站标题
            @Override
            public void onReceivedTitle(WebView view, String title) {
                Rlog.d(TAG, "onReceivedTitle:" + title);
                // The page title is used only when no fixed document title was set, and empty
                // titles are skipped.
                if (isChangeTitle) {
                    if (!TextUtils.isEmpty(title)) {
                        setTitle(title);
                    }
                }
            }
        });
    }

    private String getHtmlData(String bodyHTML) {
        // Fixed head with a non-scalable device-width viewport and 15px padding, plus styles that
        // cap images at the screen width. The body is inserted as given, without escaping.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>html{padding:15px;} body{word-wrap:break-word;font-size:13px;padding:0px;margin:0px} p{padding:0px;margin:0px;font-size:13px;color:#222222;line-height:1.3;} img{padding:0px,margin:0px;max-width:100%; width:auto; height:auto;}</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    private void onOpenQQ(String qqUrl) {
        try {
            if (ApkUtils.checkApkExist(this, "com.tencent.mobileqq")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
                startActivity(intent);

            } else {
                ToastHelper.show("本机未安装QQ应用");
            }
        } catch (Exception e) {
            SystemPrintUtil.out(e.getMessage());
        }
    }

    private void releaseWebView(WebView webView) {
        Rlog.d(TAG, "releaseWebView");
        if (webView == null) {
            Rlog.d(TAG, "releaseWebView webView == null");
            return;
        }

        // Detaching from the parent first means the view is no longer in the layout when it is
        // destroyed.
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }

        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        Rlog.d(TAG, "Build.VERSION.SDK_INT:" + Build.VERSION.SDK_INT);

        // Goes through webLoadUrl, which uses the webView field rather than the parameter; both
        // refer to the same view here.
        webLoadUrl("about:blank");

        webView.clearCache(false);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
    }

    /**
     * Both timer helpers tolerate a null timer; onPageStarted cancels before starting so a restart
     * resets the full 15 seconds.
     */
    private void timerCancel() {
        if (timer != null) {
            timer.cancel();
        }
    }

    private void timerStart() {
        if (timer != null) {
            timer.start();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case RELOAD:
                if (webView != null) {
                    // Clearing the flag lets onPageStarted record URLs again. The reload goes to
                    // the last network URL, or to the Intent URL if none started yet.
                    isLoadingLocalHtml = false;
                    if (TextUtils.isEmpty(mLoadingNetUrl)) {
                        webLoadUrl(consultUrl());
                    } else {
                        webLoadUrl(mLoadingNetUrl);
                    }
                }
                break;
            case WEB_LOAD_LOCAL_HTML_NO_NETWORK:
            case WEB_LOAD_LOCAL_HTML_ERROR:
                if (webView != null) {
                    // Stops the failing load before loading the error page, which onPageStarted
                    // excludes from the timer.
                    webView.stopLoading();
                    webLoadUrl(HTML_FILE_WEB_ERROR);
                }
                break;
        }
    }
}
