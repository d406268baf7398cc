package com.baidu.bcpoem.core.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.core.common.activity.SettingsActivity;
import com.baidu.client.activity.LoginActivity;
import com.yishun.ysj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.backend.AppOnStandIn;
import standin.backend.StandInBackend;

/** Settings: logging out, once confirmed, forgets the user and goes back to logging in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppOnStandIn.startForApp();
        backend.addAccount("13800000061", "secret12345");
        AppOnStandIn.logIn("13800000061", "secret12345");
    }

    @After
    public void tearDown() {
        AppOnStandIn.stop(backend);
    }

    private static int shownSwitch(SettingsActivity settings) {
        android.widget.ImageView view = settings.findViewById(R.id.switch_voice_setting);
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theSoundSwitchIsStoredAndShownAgain() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(R.drawable.common_icon_switch_on, shownSwitch(settings));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settings.findViewById(R.id.switch_voice_setting).performClick();
        assertEquals(R.drawable.common_icon_switch_off, shownSwitch(settings));
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(R.drawable.common_icon_switch_off, shownSwitch(again));
    }

    /** Opens the row's list, picks the entry at the position and answers the row's label. */
    private static String pickFromList(SettingsActivity settings, int row, int label, int position) throws Exception {
        AppOnStandIn.forgetLastClick();
        settings.findViewById(row).performClick();
        AppOnStandIn.idle();
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView)
                AppOnStandIn.findInDialogs(settings.getSupportFragmentManager(), R.id.rv_dialog_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(position).findViewById(R.id.tv_name).performClick();
        AppOnStandIn.idle();
        return ((android.widget.TextView) settings.findViewById(label)).getText().toString();
    }

    @Test
    public void theNoWifiTipAndScreenshotQualityAreStoredAndShownAgain() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("7天内不再提醒", pickFromList(settings, R.id.rl_no_wifi_tip, R.id.tv_no_wifi_state, 1));
        assertEquals("高清", pickFromList(settings, R.id.rl_dev_screenshot_definition, R.id.tv_dev_screenshot_definition, 2));
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("7天内不再提醒", ((android.widget.TextView) again.findViewById(R.id.tv_no_wifi_state)).getText().toString());
        assertEquals("高清", ((android.widget.TextView) again.findViewById(R.id.tv_dev_screenshot_definition)).getText().toString());
    }

    private static int shownIcon(android.view.View view, int id) {
        return shadowOf(((android.widget.ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aPadIsAllowedTheCameraOnItsOwn() throws Exception {
        backend.addPad("13800000061", "CODE-1");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        AppOnStandIn.forgetLastClick();
        settings.findViewById(R.id.pad_permission_manager_item).performClick();
        com.baidu.bcpoem.core.common.activity.ManagePadPermissionActivity functions = Robolectric.buildActivity(
                com.baidu.bcpoem.core.common.activity.ManagePadPermissionActivity.class, AppOnStandIn.awaitNextActivity()).setup().get();
        AppOnStandIn.idle();
        functions.findViewById(R.id.camera_permission_item).performClick();
        Intent camera = AppOnStandIn.awaitNextActivity();

        com.baidu.bcpoem.core.common.activity.PermissionManagePadListActivity pads = Robolectric.buildActivity(
                com.baidu.bcpoem.core.common.activity.PermissionManagePadListActivity.class, camera).setup().get();
        androidx.recyclerview.widget.RecyclerView list = pads.findViewById(R.id.rlv_device_list);
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        android.view.View row = list.getLayoutManager().findViewByPosition(0);
        // The master switch is off at first, and a pad's own switch waits for it.
        assertEquals(R.drawable.basic_icon_lose_choose, shownIcon(row, R.id.iv_device_switch));
        AppOnStandIn.forgetLastClick();
        pads.findViewById(R.id.iv_all_switch).performClick();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        row = list.getLayoutManager().findViewByPosition(0);
        assertEquals(R.drawable.basic_icon_choose, shownIcon(row, R.id.iv_device_switch));
        AppOnStandIn.forgetLastClick();
        row.findViewById(R.id.ll_item_device).performClick();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(R.drawable.basic_icon_un_choose, shownIcon(list.getLayoutManager().findViewByPosition(0), R.id.iv_device_switch));

        pads = Robolectric.buildActivity(com.baidu.bcpoem.core.common.activity.PermissionManagePadListActivity.class, camera).setup().get();
        list = pads.findViewById(R.id.rlv_device_list);
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(R.drawable.common_icon_switch_on, shownIcon(pads.getWindow().getDecorView(), R.id.iv_all_switch));
        assertEquals(R.drawable.basic_icon_un_choose, shownIcon(list.getLayoutManager().findViewByPosition(0), R.id.iv_device_switch));
    }

    @Test
    public void aboutChecksTheVersion() throws Exception {
        com.baidu.bcpoem.core.common.activity.AboutUsActivity about = Robolectric.buildActivity(
                com.baidu.bcpoem.core.common.activity.AboutUsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        about.findViewById(R.id.btn_check_update).performClick();
        String expected = about.getResources().getString(R.string.common_not_update);
        for (int i = 0; i < 200 && !expected.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        assertEquals(expected, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutReturnsToLogIn() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settings.findViewById(R.id.ll_logout).performClick();
        AppOnStandIn.idle();
        assertTrue("no confirmation", AppOnStandIn.clickInFragments(settings, R.id.btn_2));
        Intent next = AppOnStandIn.awaitNextActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(DataManager.instance().getSpFetcher().isUserNotLogin());
    }
}
