package com.baidu.bcpoem.core.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.core.device.activity.GroupManageActivity;
import com.yishun.ysj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.backend.AppOnStandIn;
import standin.backend.StandInBackend;

/** Group management: a group added by name is kept by the backend and its success is shown. */
@RunWith(RobolectricTestRunner.class)
public class GroupManageTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppOnStandIn.startForApp();
        backend.addAccount("13800000091", "secret12345");
        AppOnStandIn.logIn("13800000091", "secret12345");
    }

    @After
    public void tearDown() {
        AppOnStandIn.stop(backend);
    }

    @Test
    public void addingAGroup() throws Exception {
        GroupManageActivity groups = Robolectric.buildActivity(GroupManageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        groups.findViewById(R.id.tv_add_group).performClick();
        AppOnStandIn.idle();
        EditText name = (EditText) AppOnStandIn.findInDialogs(groups.getSupportFragmentManager(), R.id.msg_content);
        assertNotNull("no name asked for", name);
        name.setText("工作");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppOnStandIn.clickInFragments(groups, R.id.tv_ok));
        for (int i = 0; i < 200 && !"分组工作新增成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        assertEquals("分组工作新增成功", ShadowToast.getTextOfLatestToast());
        String list = AppOnStandIn.await(DataManager.instance().getGroupList(null, null, null)).toJSONString();
        assertTrue(list, list.contains("工作"));
    }

    @Test
    public void movingPickedPadsToAGroup() throws Exception {
        backend.addPad("13800000091", "A");
        backend.addPad("13800000091", "B");
        long sales = AppOnStandIn.await(DataManager.instance().addGroup("销售组")).getJSONObject("data").getLongValue("groupId");
        AppOnStandIn.await(DataManager.instance().addGroup("测试组"));
        GroupManageActivity groups = Robolectric.buildActivity(GroupManageActivity.class).setup().get();
        AppOnStandIn.waitFor(() -> groups.mManageAdapter.getPadsByGroup(0) != null);
        // The default group, opened, lists its two pads under it: both are picked.
        groups.mListView.expandGroup(0);
        AppOnStandIn.layOut(groups.mListView);
        groups.mListView.getChildAt(1).performClick();
        groups.mListView.getChildAt(2).performClick();
        AppOnStandIn.forgetLastClick();
        groups.tvSubmit.performClick();
        com.baidu.bcpoem.core.device.activity.SelectGroupActivity move = Robolectric.buildActivity(
                com.baidu.bcpoem.core.device.activity.SelectGroupActivity.class, shadowOf(groups).getNextStartedActivity()).setup().get();
        AppOnStandIn.waitFor(() -> move.mAdapter != null);
        AppOnStandIn.layOut(move.mRecyclerView);
        // Every group is offered; the pads go into the one added first.
        assertEquals(3, move.mRecyclerView.getChildCount());
        AppOnStandIn.forgetLastClick();
        move.mRecyclerView.getChildAt(1).findViewById(R.id.tv_more_group).performClick();
        AppOnStandIn.idle();
        AppOnStandIn.forgetLastClick();
        assertTrue("no question before moving", AppOnStandIn.clickInFragments(move, R.id.ok));
        AppOnStandIn.waitFor(move::isFinishing);
        assertEquals(2, AppOnStandIn.await(DataManager.instance().getPadListByGroup(sales, null, null, null)).getJSONArray("data").size());
    }
}
