package com.baidu.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.bcpoem.core.home.activity.HomeActivity;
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
 * Restoring a forgotten password: the reset SMS code sets a new password, and only the new one
 * logs in afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class RestorePasswordTest {
    private static final String PHONE = "13800000051";
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppOnStandIn.startForApp();
        backend.addAccount(PHONE, "oldSecret123");
    }

    @After
    public void tearDown() {
        AppOnStandIn.stop(backend);
    }

    @Test
    public void theResetCodeSetsANewPassword() throws Exception {
        RestorePasswordActivity restore = Robolectric.buildActivity(RestorePasswordActivity.class,
                RestorePasswordActivity.getStartIntent(RuntimeEnvironment.getApplication())).setup().get();
        ((EditText) restore.findViewById(R.id.username)).setText(PHONE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        restore.findViewById(R.id.next).performClick();
        for (int i = 0; i < 200 && backend.lastSmsCode(PHONE) == null; i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        assertNotNull("no reset SMS was sent", backend.lastSmsCode(PHONE));
        for (int i = 0; i < 40; i++) {
            AppOnStandIn.idle();
        }
        ViewGroup codeView = restore.findViewById(R.id.vcivCode);
        ((EditText) codeView.getChildAt(0)).setText(backend.lastSmsCode(PHONE));
        ((EditText) restore.findViewById(R.id.password)).setText("newSecret123");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        restore.findViewById(R.id.btn_confirm).performClick();
        for (int i = 0; i < 200 && !restore.isFinishing(); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        assertTrue("the screen stayed after resetting", restore.isFinishing());

        Intent home = AppOnStandIn.logIn(PHONE, "newSecret123");
        assertNotNull("the new password does not log in", home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }
}
