package com.baidu.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.client.activity.LoginActivity;
import com.baidu.client.activity.RestorePasswordActivity;
import com.yishun.ysj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.backend.AppOnStandIn;
import standin.backend.StandInBackend;

/**
 * Logging in: the screen's checks, a wrong password's message from the server, a saved account
 * from the dropdown, and the Forgot password and Register screens.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppOnStandIn.startForApp();
        backend.addAccount("13800000071", "secret12345");
    }

    @After
    public void tearDown() {
        AppOnStandIn.stop(backend);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        assertNull(AppOnStandIn.logIn("13800000071", "wrongSecret1"));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSavedAccountIsPickedFromTheDropdown() throws Exception {
        AppOnStandIn.logIn("13800000071", "secret12345");
        // The password is kept only in the saved account, not in plain text among the settings.
        assertEquals("", com.baidu.bcpoem.basic.data.sp.CCSPUtil.get(RuntimeEnvironment.getApplication(), "password", ""));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.getStartIntent(RuntimeEnvironment.getApplication(), false, "-1", "welcome")).setup().get();
        android.widget.AutoCompleteTextView username = login.findViewById(R.id.username);
        username.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewById(R.id.arrow).performClick();
        AppOnStandIn.idle();
        username.setListSelection(0);
        username.performCompletion();
        assertEquals("13800000071", username.getText().toString());
        assertEquals("secret12345", ((android.widget.EditText) login.findViewById(R.id.password)).getText().toString());
    }

    @Test
    public void theScreensOwnChecksStopBadInput() throws Exception {
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        assertNull(AppOnStandIn.logIn("1380000007", "secret12345"));
        assertEquals(res.getString(R.string.user_check_phone_number), ShadowToast.getTextOfLatestToast());
        assertNull(AppOnStandIn.logIn("13800000071", "short"));
        assertEquals(res.getString(R.string.user_check_password_number), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void forgotPasswordAndRegisterOpenTheirScreens() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                LoginActivity.getStartIntent(RuntimeEnvironment.getApplication(), false, "-1", "welcome")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewById(R.id.forget_password).performClick();
        Intent next = AppOnStandIn.awaitNextActivity();
        assertNotNull(next);
        assertEquals(RestorePasswordActivity.class.getName(), next.getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        login.findViewById(R.id.register).performClick();
        Intent register = AppOnStandIn.awaitNextActivity();
        assertNotNull(register);
        assertEquals(com.baidu.client.activity.RegisterActivity.class.getName(), register.getComponent().getClassName());
    }
}
