package com.baidu.bcpoem.core.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.bcpoem.core.common.activity.SettingsActivity;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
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

/**
 * The home screen: the group drawer lists the account's groups, the Me tab shows the user and
 * opens its rows' screens, and the second back leaves.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    private StandInBackend backend;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        backend = AppOnStandIn.startForApp();
        backend.addAccount("13800000081", "secret12345");
        backend.addGroup("13800000081", "工作");
        Intent homeIntent = AppOnStandIn.logIn("13800000081", "secret12345");
        backend.latencyMs = 300;
        home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
    }

    @After
    public void tearDown() {
        AppOnStandIn.stop(backend);
    }

    @Test
    public void theDrawerListsTheGroups() throws Exception {
        androidx.recyclerview.widget.RecyclerView groups = home.findViewById(R.id.rv_device_group);
        for (int i = 0; i < 200 && (groups.getAdapter() == null || groups.getAdapter().getItemCount() < 2); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        groups.measure(0, 0);
        groups.layout(0, 0, 800, 1600);
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        groups.findViewsWithText(found, "工作", android.view.View.FIND_VIEWS_WITH_TEXT);
        org.junit.Assert.assertFalse("the drawer does not list the group", found.isEmpty());
    }

    @Test
    public void backTwiceLeaves() {
        android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        home.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出我的云手机", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.junit.Assert.assertFalse(home.isFinishing());
        home.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, back);
        org.junit.Assert.assertTrue(home.isFinishing());
    }

    @Test
    public void theExitDialogLeavesOnceConfirmed() {
        AppOnStandIn.forgetLastClick();
        home.backIv.performClick();
        AppOnStandIn.idle();
        org.junit.Assert.assertFalse(home.isFinishing());
        AppOnStandIn.forgetLastClick();
        org.junit.Assert.assertTrue("no exit question", AppOnStandIn.clickInFragments(home, R.id.ok));
        org.junit.Assert.assertTrue(home.isFinishing());
    }

    @Test
    public void showsTheUserAndOpensSettings() throws Exception {
        TextView name = null;
        for (int i = 0; i < 200 && (name == null || !"13800000081".equals(name.getText().toString())); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
            name = home.findViewById(R.id.tv_username);
        }
        assertNotNull("no Me tab", name);
        assertEquals("13800000081", name.getText().toString());
        assertEquals("ID: 13800000081", ((TextView) home.findViewById(R.id.tv_user_id)).getText().toString());

        // The Me tab, the last one, is tapped before its rows answer.
        com.androidkun.xtablayout.XTabLayout tabs = home.findViewById(R.id.txl_main_tab);
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(R.id.ll_item_setting).performClick();
        Intent next = AppOnStandIn.awaitNextActivity();
        assertNotNull(next);
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        int[] rows = {R.id.tv_username, R.id.ll_item_order, R.id.rl_item_activation_order};
        Class<?>[] screens = {com.baidu.bcpoem.core.user.activity.PersonalInfoActivity.class,
                com.baidu.bcpoem.core.transaction.activity.OrderListActivity.class,
                com.baidu.bcpoem.core.transaction.activity.ActiveLogListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            AppOnStandIn.forgetLastClick();
            home.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), AppOnStandIn.awaitNextActivity().getComponent().getClassName());
        }
    }

    @Test
    public void theStatusFilterCountsPadsAndPicksNewOnes() throws Exception {
        backend.addPad("13800000081", "CODE-1");
        backend.addPad("13800000081", "CODE-2");
        // The counts are polled once a minute while the screen is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppOnStandIn.forgetLastClick();
        home.findViewById(R.id.tv_pad_status).performClick();
        android.widget.PopupWindow filter = shadowOf(home.getApplication()).getLatestPopupWindow();
        TextView all = filter.getContentView().findViewById(R.id.tv_dev_all);
        for (int i = 0; i < 200 && !all.getText().toString().equals("全部设备（2）"); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        assertEquals("全部设备（2）", all.getText().toString());
        assertEquals("新增设备（2）", ((TextView) filter.getContentView().findViewById(R.id.tv_dev_renew)).getText().toString());
        org.junit.Assert.assertFalse(filter.getContentView().findViewById(R.id.rl_dev_expire).isEnabled());

        AppOnStandIn.forgetLastClick();
        filter.getContentView().findViewById(R.id.rl_dev_renew).performClick();
        assertEquals("新购设备", ((TextView) home.findViewById(R.id.tv_pad_status)).getText().toString());
        org.junit.Assert.assertFalse(filter.isShowing());
    }

    @Test
    public void theGridShowsNineWhenThereAreFivePadsButNotSixteen() throws Exception {
        for (int i = 0; i < 5; i++) {
            backend.addPad("13800000081", "CODE-" + i);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        AppOnStandIn.forgetLastClick();
        home.findViewById(R.id.tv_pad_grid_mode).performClick();
        android.view.View sizes = shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
        TextView label = home.findViewById(R.id.tv_pad_grid_mode);
        // Nine takes more than four pads, which the polled counts tell once they are in.
        for (int i = 0; i < 200 && !"9宫格".equals(label.getText().toString()); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
            AppOnStandIn.forgetLastClick();
            sizes.findViewById(R.id.ll_dev_grid_3).performClick();
        }
        assertEquals("9宫格", label.getText().toString());
        androidx.recyclerview.widget.RecyclerView grid = home.findViewById(R.id.rv_pad_list);
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());

        AppOnStandIn.forgetLastClick();
        sizes.findViewById(R.id.ll_dev_grid_4).performClick();
        assertEquals("您的云手机不足10台，无法切换16宫格展示方式", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("9宫格", label.getText().toString());
    }

    @Test
    public void theMorePopupSwitchesToTheListAndOpensGroupManagement() throws Exception {
        backend.addPad("13800000081", "CODE-1");
        // The group list may have been answered before the pad came; a refresh counts it.
        AppOnStandIn.forgetLastClick();
        home.findViewById(R.id.iv_pad_refresh).performClick();
        AppOnStandIn.forgetLastClick();
        home.findViewById(R.id.iv_pad_more).performClick();
        android.view.View more = shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
        AppOnStandIn.forgetLastClick();
        more.findViewById(R.id.ll_dev_list_mode).performClick();
        androidx.recyclerview.widget.RecyclerView list = null;
        for (int i = 0; i < 200 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
            list = home.findViewById(R.id.rcv_pad_list);
        }
        assertNotNull("no list", list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        list.findViewsWithText(found, "云手机", android.view.View.FIND_VIEWS_WITH_TEXT);
        org.junit.Assert.assertFalse("the list does not show the pad", found.isEmpty());
        assertEquals(android.view.View.GONE, home.findViewById(R.id.tv_pad_grid_mode).getVisibility());

        AppOnStandIn.forgetLastClick();
        home.findViewById(R.id.iv_pad_more).performClick();
        AppOnStandIn.forgetLastClick();
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_dev_group_manage).performClick();
        assertEquals(com.baidu.bcpoem.core.device.activity.GroupManageActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOptExtraOpensTheActivationCentreAndNoneTheCloudPhones() {
        androidx.viewpager.widget.ViewPager pages = home.findViewById(R.id.view_pager);
        home.onNewIntent(new Intent(home, HomeActivity.class).putExtra("opt", "jump_activation_center"));
        assertEquals(1, pages.getCurrentItem());
        home.onNewIntent(new Intent(home, HomeActivity.class));
        assertEquals(0, pages.getCurrentItem());
    }

    @Test
    public void anAccountWithNoPadOffersANewOne() throws Exception {
        android.view.View noPad = home.findViewById(R.id.pad_no_pad);
        for (int i = 0; i < 200 && noPad.getVisibility() != android.view.View.VISIBLE; i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        assertEquals(android.view.View.VISIBLE, noPad.getVisibility());
        assertEquals(android.view.View.GONE, home.findViewById(R.id.ll_group_no_pad).getVisibility());
        AppOnStandIn.forgetLastClick();
        home.findViewById(R.id.tv_get_new_pad).performClick();
        Class<?> offered = com.baidu.bcpoem.basic.AppBuildConfig.supportPurchase
                ? com.baidu.bcpoem.core.transaction.activity.PurchaseActivity.class
                : com.baidu.bcpoem.core.transaction.activity.AddActivationPadActivity.class;
        assertEquals(offered.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
