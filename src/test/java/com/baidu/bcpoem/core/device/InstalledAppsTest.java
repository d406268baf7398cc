package com.baidu.bcpoem.core.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.core.device.activity.UploadManageActivity;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.baidu.bcpoem.core.home.service.UserPkgReaderService;
import com.yishun.ysj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.AppOnStandIn;
import standin.backend.StandInBackend;

/** Once storage may be read, the home screen reads the phone's installed apps, and the upload screen offers them. */
@RunWith(RobolectricTestRunner.class)
public class InstalledAppsTest {
    private static final String PHONE = "13800000141";
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppOnStandIn.startForApp();
        backend.addAccount(PHONE, "secret12345");
        backend.addPad(PHONE, "APPS-1");
    }

    @After
    public void tearDown() {
        AppOnStandIn.stop(backend);
    }

    @Test
    public void anInstalledAppIsOfferedForUpload() throws Exception {
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(new byte[2048]);
        }
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        notes.applicationInfo.sourceDir = apk.getPath();
        notes.applicationInfo.nonLocalizedLabel = "Notes";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(notes);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, AppOnStandIn.logIn(PHONE, "secret12345")).setup().get();
        Intent reader = null;
        for (int i = 0; i < 200 && reader == null; i++) {
            AppOnStandIn.idle();
            reader = shadowOf(home).getNextStartedService();
            if (reader != null && !UserPkgReaderService.class.getName().equals(reader.getComponent().getClassName())) reader = null;
        }
        assertNotNull("the installed apps are not read", reader);
        Robolectric.buildService(UserPkgReaderService.class, reader).create().startCommand(0, 1);
        AppOnStandIn.awaitAppBackgroundWork();

        JSONArray pads = AppOnStandIn.await(DataManager.instance().getPadListByGroup(-1, null, null, null)).getJSONArray("data");
        UploadManageActivity upload = Robolectric.buildActivity(UploadManageActivity.class, UploadManageActivity.getStartIntent(
                home, pads.getJSONObject(0).toJavaObject(GroupPadDetailBean.class), false)).setup().get();
        View root = upload.getWindow().getDecorView();
        for (int i = 0; i < 200 && !AppOnStandIn.shows(root, "Notes"); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
            AppOnStandIn.layOut(root);
        }
        assertTrue("Notes is not offered", AppOnStandIn.shows(root, "Notes"));

        // Picked with auto-install on, the APK reaches the pad marked to be installed there.
        java.util.ArrayList<View> names = new java.util.ArrayList<>();
        root.findViewsWithText(names, "Notes", View.FIND_VIEWS_WITH_TEXT);
        View tile = names.get(0);
        while (tile.getId() != R.id.upload_child_layout) tile = (View) tile.getParent();
        AppOnStandIn.forgetLastClick();
        tile.performClick();
        if (!upload.cbAutoInstall.isChecked()) {
            AppOnStandIn.forgetLastClick();
            upload.findViewById(R.id.ll_auto_install).performClick();
        }
        AppOnStandIn.forgetLastClick();
        upload.findViewById(R.id.upload_apk).performClick();
        Robolectric.buildActivity(com.baidu.bcpoem.core.device.activity.UploadingListActivity.class,
                AppOnStandIn.awaitNextActivity()).setup();
        AppOnStandIn.waitFor(() -> AppOnStandIn.await(DataManager.instance().getPadListByGroup(-1, null, null, null))
                .getJSONArray("data").getJSONObject(0).containsKey("files"));
        com.alibaba.fastjson.JSONObject sent = AppOnStandIn.await(DataManager.instance().getPadListByGroup(-1, null, null, null))
                .getJSONArray("data").getJSONObject(0).getJSONArray("files").getJSONObject(0);
        assertEquals(sent.toString(), "Notes", sent.getString("fileName"));
        assertEquals(sent.toString(), 1, sent.getIntValue("autoInstall"));
    }
}
