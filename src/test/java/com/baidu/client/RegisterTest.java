package com.baidu.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.client.activity.RegisterActivity;
import com.yishun.ysj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.backend.AppOnStandIn;
import standin.backend.StandInBackend;

/**
 * Registering: the phone and password get an SMS code from the backend; the code sent opens the
 * home screen as the new account, a wrong one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private static final String PHONE = "13800000041";
    private StandInBackend backend;
    private RegisterActivity register;

    @Before
    public void setUp() throws Exception {
        backend = AppOnStandIn.startForApp();
        register = Robolectric.buildActivity(RegisterActivity.class,
                RegisterActivity.getStartIntent(RuntimeEnvironment.getApplication(), "welcome")).setup().get();
        AppOnStandIn.idle();
        ((EditText) register.findViewById(R.id.username)).setText(PHONE);
        ((EditText) register.findViewById(R.id.password)).setText("secret12345");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        register.findViewById(R.id.next).performClick();
        AppOnStandIn.waitFor(() -> backend.lastSmsCode(PHONE) != null);
        assertNotNull("no SMS code was asked for", backend.lastSmsCode(PHONE));
        // The code panel shows once the app hears the SMS was sent.
        AppOnStandIn.waitFor(() -> register.findViewById(R.id.layout_verification).isShown());
        org.junit.Assert.assertTrue("no code panel", register.findViewById(R.id.layout_verification).isShown());
    }

    @After
    public void tearDown() {
        AppOnStandIn.stop(backend);
    }

    private Intent enterCodeAndRegister(String code) throws InterruptedException {
        ViewGroup codeView = register.findViewById(R.id.vcivCode);
        ((EditText) codeView.getChildAt(0)).setText(code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        register.findViewById(R.id.register_login).performClick();
        return AppOnStandIn.awaitNextActivity();
    }

    @Test
    public void theSentCodeRegistersAndOpensHome() throws Exception {
        Intent next = enterCodeAndRegister(backend.lastSmsCode(PHONE));
        assertNotNull("no screen opened after registering", next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", com.baidu.bcpoem.basic.data.sp.CCSPUtil.get(RuntimeEnvironment.getApplication(), "password", ""));
    }

    @Test
    public void aNewCodeCanBeAskedForOnceTheMinuteIsUp() throws Exception {
        String first = backend.lastSmsCode(PHONE);
        android.widget.TextView resend = register.findViewById(R.id.tv_count_down);
        org.junit.Assert.assertFalse("resending is open at once", resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        org.junit.Assert.assertTrue("resending stays closed after a minute", resend.isEnabled());
        resend.performClick();
        for (int i = 0; i < 200 && first.equals(backend.lastSmsCode(PHONE)); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        org.junit.Assert.assertNotEquals(first, backend.lastSmsCode(PHONE));
    }

    @Test
    public void aWrongCodeIsRefused() throws Exception {
        String wrong = backend.lastSmsCode(PHONE).equals("000000") ? "111111" : "000000";
        assertNull(enterCodeAndRegister(wrong));
    }
}
