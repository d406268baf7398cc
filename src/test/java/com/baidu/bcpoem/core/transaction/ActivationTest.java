package com.baidu.bcpoem.core.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.core.transaction.activity.AddActivationPadActivity;
import com.yishun.ysj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.backend.AppOnStandIn;
import standin.backend.StandInBackend;

/** Activation codes: one adds a new cloud phone from the buy tab, another extends a phone's time. */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {
    private static final String PHONE = "13800000111";
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppOnStandIn.startForApp();
        backend.addAccount(PHONE, "secret12345");
    }

    @After
    public void tearDown() {
        AppOnStandIn.stop(backend);
    }

    private static JSONArray pads() {
        return AppOnStandIn.await(DataManager.instance().getPadListByGroup(-1, null, null, null)).getJSONArray("data");
    }

    /** Types the code on the screen's page, applies it and waits for an answer. */
    private static void apply(Activity screen, String code) throws InterruptedException {
        ShadowToast.reset();
        ((EditText) screen.findViewById(R.id.activation_code)).setText(code);
        AppOnStandIn.forgetLastClick();
        screen.findViewById(R.id.apply).performClick();
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void aCodeAddsAPadFromTheBuyTabAndWorksOnce() throws Exception {
        String code = backend.issueActivationCode(30);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, AppOnStandIn.logIn(PHONE, "secret12345")).setup().get();
        AppOnStandIn.idle();
        ((androidx.viewpager.widget.ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(1);
        AppOnStandIn.idle();
        // With no pad yet there is nothing to renew.
        assertFalse(home.findViewById(R.id.tv_android_renew).isEnabled());
        AppOnStandIn.forgetLastClick();
        home.findViewById(R.id.tv_android_activate).performClick();
        Intent open = AppOnStandIn.awaitNextActivity();
        assertEquals(AddActivationPadActivity.class.getName(), open.getComponent().getClassName());

        AddActivationPadActivity screen = Robolectric.buildActivity(AddActivationPadActivity.class, open).setup().get();
        AppOnStandIn.forgetLastClick();
        screen.findViewById(R.id.iv_activation_add_pad).performClick();
        AppOnStandIn.idle();
        apply(screen, code);
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(code, pads().getJSONObject(0).getString("activationCode"));

        // The same code again is refused with the server's message and the screen stays.
        AddActivationPadActivity again = Robolectric.buildActivity(AddActivationPadActivity.class,
                AddActivationPadActivity.getStartIntent(home, AddActivationPadActivity.JUMP_ACTIVATION_ADD_PAD, "")).setup().get();
        apply(again, code);
        assertEquals("激活码无效或已使用", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        assertEquals(1, pads().size());
    }

    @Test
    public void aCodeExtendsTheChosenPad() throws Exception {
        backend.addPad(PHONE, "FIRST");
        backend.addPad(PHONE, "SECOND");
        Robolectric.buildActivity(HomeActivity.class, AppOnStandIn.logIn(PHONE, "secret12345")).setup();
        long firstExpiry = pads().getJSONObject(0).getLongValue("expireTimeLong");
        long secondExpiry = pads().getJSONObject(1).getLongValue("expireTimeLong");

        AddActivationPadActivity screen = Robolectric.buildActivity(AddActivationPadActivity.class,
                AddActivationPadActivity.getStartIntent(org.robolectric.RuntimeEnvironment.getApplication(), AddActivationPadActivity.JUMP_ACTIVATION_RENEW_PAD, "")).setup().get();
        for (int i = 0; i < 40; i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        // The user opens the pad choice from its row and picks the second pad.
        AppOnStandIn.forgetLastClick();
        screen.findViewById(R.id.ll_select_device).performClick();
        AppOnStandIn.idle();
        android.widget.PopupWindow choice = org.robolectric.Shadows.shadowOf(screen.getApplication()).getLatestPopupWindow();
        assertTrue(choice.isShowing());
        androidx.recyclerview.widget.RecyclerView choices = choice.getContentView().findViewById(R.id.list);
        AppOnStandIn.layOut(choices);
        choices.getChildAt(1).performClick();
        AppOnStandIn.idle();
        assertFalse(choice.isShowing());

        apply(screen, backend.issueActivationCode(7));
        assertEquals("激活成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertEquals(firstExpiry, pads().getJSONObject(0).getLongValue("expireTimeLong"));
        assertEquals(secondExpiry + 7L * 24 * 3600 * 1000, pads().getJSONObject(1).getLongValue("expireTimeLong"));

        // The activation record lists the renewal first.
        com.baidu.bcpoem.core.transaction.activity.ActiveLogListActivity log =
                Robolectric.buildActivity(com.baidu.bcpoem.core.transaction.activity.ActiveLogListActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = log.findViewById(R.id.list);
        android.widget.TextView type = null;
        for (int i = 0; i < 200 && type == null; i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
            AppOnStandIn.layOut(rows);
            for (int r = 0; r < rows.getChildCount() && type == null; r++) {
                type = rows.getChildAt(r).findViewById(R.id.tv_active_type);
            }
        }
        assertEquals("续费", type.getText().toString());
    }
}
