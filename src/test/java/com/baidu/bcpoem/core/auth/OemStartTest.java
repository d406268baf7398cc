package com.baidu.bcpoem.core.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.baidu.bcpoem.core.BcpOemSdk;
import com.baidu.bcpoem.core.home.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.AppOnStandIn;
import standin.backend.StandInBackend;

/**
 * The SDK start a host app calls: its authorization logs in through the backend's third-party
 * login and opens the home screen; without authorization it is refused with AuthError's tip.
 */
@RunWith(RobolectricTestRunner.class)
public class OemStartTest {
    private StandInBackend backend;
    private final StringBuilder result = new StringBuilder();
    private final BcpOemSdk.BcpOemCallback callback = new BcpOemSdk.BcpOemCallback() {
        @Override
        public void onError(int code, String msg) {
            result.append("error ").append(code).append(' ').append(msg);
        }

        @Override
        public void onSuccess() {
            result.append("success");
        }
    };

    @Before
    public void setUp() throws Exception {
        backend = AppOnStandIn.startForApp();
    }

    @After
    public void tearDown() {
        AppOnStandIn.stop(backend);
    }

    @Test
    public void anAuthorizedStartOpensHome() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BcpOemSdk.getInstance().bcpOemStart(host, "client-1", "10028", "auth-code", "open-1", "1", callback);
        Intent next = AppOnStandIn.awaitNextActivity();
        assertNotNull("no screen opened, " + result, next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aUnionAuthorizedStartOpensHome() throws Exception {
        backend.addAccount("13800000151", "secret12345");
        String code = backend.issueUnionCode("13800000151");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AuthHelper.getInstance().auth39Oem(host, "client-1", "10028", code, "open-1", "1", callback);
        Intent next = AppOnStandIn.awaitNextActivity();
        assertNotNull("no screen opened, " + result, next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("success", result.toString());
    }

    @Test
    public void aStartWithoutAuthorizationIsRefused() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BcpOemSdk.getInstance().bcpOemStart(host, "client-1", "10028", "", "open-1", "1", callback);
        assertEquals("error 610003 " + AuthError.ERROR_TIP.get(610003), result.toString());
    }
}
