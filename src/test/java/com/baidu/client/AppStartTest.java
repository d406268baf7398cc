package com.baidu.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.ViewGroup;

import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.client.activity.LoginActivity;
import com.baidu.client.activity.SplashActivity;
import com.baidu.client.activity.WelcomeActivity;
import com.yishun.ysj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.AppOnStandIn;
import standin.backend.StandInBackend;

/**
 * The app from its launcher: the privacy agreement on first start leads to the welcome screen,
 * and logging in from there with an account of the stand-in backend opens the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppOnStandIn.startForApp();
    }

    @After
    public void tearDown() {
        AppOnStandIn.stop(backend);
    }

    @Test
    public void firstStartAgreesToPrivacyThenWelcomes() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppOnStandIn.idle();
        splash.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.ok).performClick();
        AppOnStandIn.idle();
        ((ViewGroup) splash.flPrivateAgreement).getChildAt(0).performClick();
        Intent next = AppOnStandIn.awaitNextActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void privacyAgreementLinksOpenTheirPage() throws Exception {
        // The app fetches its documents' addresses at start; here the stand-in came up after the
        // Application, so that step runs again.
        com.baidu.bcpoem.core.config.CustomConfig.checkServerCustomConfig(org.robolectric.RuntimeEnvironment.getApplication());
        for (int i = 0; i < 200 && com.baidu.bcpoem.basic.AppBuildConfig.privacyPolicyUrl == null; i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppOnStandIn.idle();
        android.widget.TextView message = splash.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.msg_content);
        android.text.Spanned text = (android.text.Spanned) message.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        org.junit.Assert.assertTrue("the agreement has no links", links.length > 0);
        links[0].onClick(message);
        Intent next = AppOnStandIn.awaitNextActivity();
        assertNotNull(next);
        assertEquals(com.baidu.bcpoem.core.web.activity.WebActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void welcomeOpensLogInAndRegisterAndLogInOpensHome() throws Exception {
        backend.addAccount("13800000021", "secret12345");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.tv_login).performClick();
        Intent loginIntent = AppOnStandIn.awaitNextActivity();
        assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        again.findViewById(R.id.tv_register).performClick();
        Intent registerIntent = AppOnStandIn.awaitNextActivity();
        assertEquals(com.baidu.client.activity.RegisterActivity.class.getName(), registerIntent.getComponent().getClassName());

        Intent home = AppOnStandIn.logIn("13800000021", "secret12345");
        assertNotNull("no screen opened after logging in", home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void skippingTheStartAdGoesOnBeforeItsTimeIsUp() throws Exception {
        backend.addAccount("13800000023", "secret12345");
        com.baidu.bcpoem.basic.data.sp.CCSPUtil.put(org.robolectric.RuntimeEnvironment.getApplication(),
                "has_show_private_agreement", "1");
        Robolectric.buildActivity(HomeActivity.class, AppOnStandIn.logIn("13800000023", "secret12345")).setup();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int i = 0; i < 100 && !splash.skipAdView.hasOnClickListeners(); i++) {
            AppOnStandIn.idle();
        }
        long shown = android.os.SystemClock.uptimeMillis();
        splash.skipAdView.performClick();
        Intent next = AppOnStandIn.awaitNextActivity();
        assertNotNull("the start went nowhere", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        org.junit.Assert.assertTrue("waited for the ad to end", android.os.SystemClock.uptimeMillis() - shown < 1500);
    }

    @Test
    public void nextStartLogsTheSavedAccountInByItself() throws Exception {
        backend.addAccount("13800000022", "secret12345");
        // An earlier start: privacy agreed, logged in, home shown.
        com.baidu.bcpoem.basic.data.sp.CCSPUtil.put(org.robolectric.RuntimeEnvironment.getApplication(),
                "has_show_private_agreement", "1");
        Intent homeIntent = AppOnStandIn.logIn("13800000022", "secret12345");
        Robolectric.buildActivity(HomeActivity.class, homeIntent).setup();

        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 20 && next == null; i++) {
            next = AppOnStandIn.awaitNextActivity();
        }
        assertNotNull("the start went nowhere", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
