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

    /**
     * The start: as Android does, the Application, then the launcher activity (or the activity
     * that -Dactivity names, with the string extras of -Dextras=key=value,...), then each activity
     * these start. Prints the activity shown and saves the screen, a phone's 1080x1920 pixels at
     * xxhdpi, as target/start.png.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void start() throws Exception {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        String name = System.getProperty("activity", "");
        Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, name);
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        android.app.Activity shown = null;
        for (int i = 0; i < 10 && intent != null; i++) {
            shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(android.app.Activity.class), intent).setup().get();
            org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            intent = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        }
        java.io.File png = new java.io.File("target/start.png");
        saveScreen(shown, png);
        System.out.println("Activity shown: " + shown.getClass().getName() + ", screen saved as " + png.getAbsolutePath());
        assertEquals(true, png.length() > 0);
    }

    /** Draws the activity's window, and any dialog shown over it, as a PNG. */
    private static void saveScreen(android.app.Activity activity, java.io.File png) throws java.io.IOException {
        android.view.View decor = activity.getWindow().getDecorView();
        AppOnStandIn.layOut(decor);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        decor.draw(canvas);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            android.view.View window = dialog.getWindow().getDecorView();
            window.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.AT_MOST),
                    android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.AT_MOST));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            canvas.drawColor(0x99000000);
            canvas.translate((1080 - window.getWidth()) / 2f, (1920 - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        png.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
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
