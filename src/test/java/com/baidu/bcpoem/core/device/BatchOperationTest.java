package com.baidu.bcpoem.core.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.baidu.bcpoem.core.device.activity.BatchOpSelectPadsActivity;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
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

/** Batch operations from the home screen: pads are picked by group and then rebooted together. */
@RunWith(RobolectricTestRunner.class)
public class BatchOperationTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppOnStandIn.startForApp();
        backend.addAccount("13800000101", "secret12345");
        backend.addPad("13800000101", "CODE-1");
        backend.addPad("13800000101", "CODE-2");
    }

    @After
    public void tearDown() {
        AppOnStandIn.stop(backend);
    }

    private static ExpandableListView laidOutGroups(BatchOpSelectPadsActivity screen) throws InterruptedException {
        ExpandableListView groups = null;
        for (int i = 0; i < 200 && (groups == null || groups.getChildCount() == 0); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
            groups = screen.findViewById(R.id.expandable_list_view);
            AppOnStandIn.layOut(groups);
        }
        return groups;
    }

    /** From the home screen's batch popup entry, picks the first group whole; answers the picking screen. */
    private BatchOpSelectPadsActivity pickWholeGroupFor(int popupEntry) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, AppOnStandIn.logIn("13800000101", "secret12345")).setup().get();
        AppOnStandIn.idle();
        AppOnStandIn.forgetLastClick();
        home.findViewById(R.id.tv_pad_group_op).performClick();
        AppOnStandIn.forgetLastClick();
        shadowOf(home.getApplication()).getLatestPopupWindow().getContentView().findViewById(popupEntry).performClick();
        Intent pick = AppOnStandIn.awaitNextActivity();
        assertEquals(BatchOpSelectPadsActivity.class.getName(), pick.getComponent().getClassName());

        BatchOpSelectPadsActivity screen = Robolectric.buildActivity(BatchOpSelectPadsActivity.class, pick).setup().get();
        ExpandableListView groups = laidOutGroups(screen);
        AppOnStandIn.forgetLastClick();
        groups.getChildAt(0).findViewById(R.id.fl_select).performClick();
        TextView selected = screen.findViewById(R.id.tv_selected_tip);
        for (int i = 0; i < 200 && !"已选择2台云手机".equals(selected.getText().toString()); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        assertEquals("已选择2台云手机", selected.getText().toString());
        return screen;
    }

    @Test
    public void aWholeGroupIsRebootedTogether() throws Exception {
        BatchOpSelectPadsActivity screen = pickWholeGroupFor(R.id.layout_pad_reboot);
        AppOnStandIn.forgetLastClick();
        screen.findViewById(R.id.tv_submit).performClick();
        AppOnStandIn.idle();
        AppOnStandIn.forgetLastClick();
        assertTrue("no reboot confirmation", AppOnStandIn.clickInFragments(screen, R.id.btn_re_boot));
        for (int i = 0; i < 200 && !screen.isFinishing(); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), screen.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("重启"));
    }

    @Test
    public void filesAreUploadedToAWholeGroup() throws Exception {
        BatchOpSelectPadsActivity screen = pickWholeGroupFor(R.id.layout_pad_upload);
        AppOnStandIn.forgetLastClick();
        screen.findViewById(R.id.tv_submit).performClick();
        Intent upload = AppOnStandIn.awaitNextActivity();
        assertEquals(com.baidu.bcpoem.core.device.activity.UploadManageActivity.class.getName(), upload.getComponent().getClassName());
        assertEquals(2, com.baidu.bcpoem.core.device.global.DeviceGlobalDataHolder.instance().getBatchOpDeviceBean().size());

        // The upload page lists the chosen pads on request.
        com.baidu.bcpoem.core.device.activity.UploadManageActivity page = Robolectric.buildActivity(
                com.baidu.bcpoem.core.device.activity.UploadManageActivity.class, upload).setup().get();
        AppOnStandIn.forgetLastClick();
        page.findViewById(R.id.tv_select).performClick();
        AppOnStandIn.idle();
        androidx.recyclerview.widget.RecyclerView chosen = (androidx.recyclerview.widget.RecyclerView)
                AppOnStandIn.findInDialogs(page.getSupportFragmentManager(), R.id.recycler_view_device_list);
        assertTrue("no list of the chosen pads", chosen != null);
        AppOnStandIn.layOut(chosen);
        assertEquals(2, chosen.getChildCount());
    }
}
