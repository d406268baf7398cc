package com.baidu.bcpoem.core.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.FrameLayout;

import com.baidu.bcpoem.core.web.activity.WebActivity;
import com.yishun.ysj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.AppOnStandIn;
import standin.backend.StandInBackend;

/** The web page screen: it loads the page it is given, answers the page's calls and falls back to its error page. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppOnStandIn.startForApp();
    }

    @After
    public void tearDown() {
        AppOnStandIn.stop(backend);
    }

    /** Calls the method of the object the screen hands to its pages as "Android", as a page's script does. */
    private static void callFromPage(WebView page, String method, Object... args) throws Exception {
        Object bridge = shadowOf(page).getJavascriptInterface("Android");
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method)) {
                m.invoke(bridge, args);
            }
        }
        AppOnStandIn.idle();
    }

    @Test
    public void aPageLoadsTalksToTheAppAndFallsBackToTheErrorPage() throws Exception {
        String url = backend.url() + "/statement/privacyPolicy.html";
        WebActivity screen = Robolectric.buildActivity(WebActivity.class,
                WebActivity.getStartIntent(RuntimeEnvironment.getApplication(), url, "private_policy")).setup().get();
        WebView page = (WebView) ((FrameLayout) screen.findViewById(R.id.web_Container)).getChildAt(0);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        callFromPage(page, "callToast", "已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "host not found", url);
        AppOnStandIn.idle();
        assertEquals(WebActivity.HTML_FILE_WEB_ERROR, shadowOf(page).getLastLoadedUrl());
        try (java.io.InputStream errorPage = screen.getAssets().open("rf_no_data/web_error.html")) {
            assertTrue(new String(errorPage.readAllBytes(), "UTF-8").contains("Android.callReload()"));
        }
        callFromPage(page, "callReload");
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        callFromPage(page, "finishActivity");
        assertTrue(screen.isFinishing());
    }
}
