package com.baidu.bcpoem.core.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.yishun.ysj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.AppOnStandIn;
import standin.backend.StandInBackend;

/** A newer client offered by the backend: the home screen shows it, downloads it and hands it to the installer. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppOnStandIn.startForApp();
        backend.addAccount("13800000091", "secret12345");
    }

    @After
    public void tearDown() {
        AppOnStandIn.stop(backend);
    }

    private HomeActivity homeWithOffer() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, AppOnStandIn.logIn("13800000091", "secret12345")).setup().get();
        for (int i = 0; i < 200 && AppOnStandIn.findInDialogs(home.getSupportFragmentManager(), R.id.btn_update) == null; i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        assertNotNull("no new version offered", AppOnStandIn.findInDialogs(home.getSupportFragmentManager(), R.id.btn_update));
        return home;
    }

    @Test
    public void aNewerClientIsDownloadedAndInstalled() throws Exception {
        byte[] apk = new byte[300 * 1024];
        new java.util.Random(7).nextBytes(apk);
        backend.publishClient("9.9.9", apk, "修复了若干问题", false);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // The download folder is fixed when the class first loads, in the app's folder on the
        // storage of the test that was running then; the phone's storage is that same place here.
        String folder = com.baidu.bcpoem.core.version.AppVersionManager.DOWNLOAD_APK_DIR;
        java.io.File storage = new java.io.File(folder.substring(0, folder.indexOf("/Android/data/")));
        storage.mkdirs();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        HomeActivity home = homeWithOffer();
        assertEquals(View.VISIBLE, AppOnStandIn.findInDialogs(home.getSupportFragmentManager(), R.id.fl_close).getVisibility());

        AppOnStandIn.forgetLastClick();
        AppOnStandIn.clickInFragments(home, R.id.btn_update);
        Intent install = null;
        for (int i = 0; i < 400 && install == null; i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) install = next;
        }
        assertNotNull("the package was not handed to the installer", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        java.io.File saved = new java.io.File(com.baidu.bcpoem.core.version.AppVersionManager.DOWNLOAD_APK_DIR,
                com.baidu.bcpoem.core.version.AppVersionManager.DOWNLOADED_APK_NAME);
        assertEquals(saved.getName(), install.getData().getLastPathSegment());
        assertArrayEquals(apk, java.nio.file.Files.readAllBytes(saved.toPath()));
        // The package waits in the app's own folder, where other apps cannot swap it.
        org.junit.Assert.assertTrue(saved.getPath(), saved.getPath().contains("/Android/data/" + home.getPackageName() + "/"));
    }

    @Test
    public void aForcedUpdateCannotBeClosed() throws Exception {
        backend.publishClient("9.9.9", new byte[2048], "必须更新", true);
        HomeActivity home = homeWithOffer();
        assertEquals(View.GONE, AppOnStandIn.findInDialogs(home.getSupportFragmentManager(), R.id.fl_close).getVisibility());
        assertEquals("必须更新", ((TextView) AppOnStandIn.findInDialogs(home.getSupportFragmentManager(), R.id.content_updateInfo)).getText().toString());
    }
}
