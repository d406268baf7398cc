package com.baidu.bcpoem.core.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.core.user.activity.LoginNewUserActivity;
import com.baidu.client.activity.RegisterActivity;
import com.baidu.client.activity.RestorePasswordActivity;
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
 * Adding an account (opened to go home after): it logs in with name and password and opens home; its Register and Forgot
 * password reach their screens through the SDK's account broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAccountTest {
    private StandInBackend backend;
    private LoginNewUserActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = AppOnStandIn.startForApp();
        backend.addAccount("13800000101", "secret12345");
        screen = Robolectric.buildActivity(LoginNewUserActivity.class,
                LoginNewUserActivity.getStartIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void tearDown() {
        AppOnStandIn.stop(backend);
    }

    private Intent tapAndAwait(int id) throws InterruptedException {
        screen.findViewById(id).performClick();
        return AppOnStandIn.awaitNextActivity();
    }

    @Test
    public void logsInAndOpensHome() throws Exception {
        ((EditText) screen.findViewById(R.id.username)).setText("13800000101");
        ((EditText) screen.findViewById(R.id.password)).setText("secret12345");
        Intent next = tapAndAwait(R.id.login);
        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void forgotPasswordAndRegisterReachTheirScreens() throws Exception {
        Intent restore = tapAndAwait(R.id.restore_password);
        assertNotNull(restore);
        assertEquals(RestorePasswordActivity.class.getName(), restore.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent register = tapAndAwait(R.id.tv_function);
        assertNotNull(register);
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
    }
}
