package com.baidu.bcpoem.core.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.baidu.bcpoem.basic.bean.GroupPadDetailBean;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.core.device.activity.UploadFileManageActivity;
import com.baidu.bcpoem.core.device.activity.UploadManageActivity;
import com.baidu.bcpoem.core.device.activity.UploadingListActivity;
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
import java.io.InputStream;
import java.net.URL;
import java.util.Random;

import standin.backend.AppOnStandIn;
import standin.backend.StandInBackend;

/** Uploading a file to a cloud phone: picked from the phone's storage, stored in blocks, then handed to the pad. */
@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    private static final String PHONE = "13800000131";
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppOnStandIn.startForApp();
        backend.addAccount(PHONE, "secret12345");
        backend.addPad(PHONE, "UP-1");
        AppOnStandIn.logIn(PHONE, "secret12345");
    }

    @After
    public void tearDown() {
        AppOnStandIn.stop(backend);
    }

    private static JSONArray pads() {
        return AppOnStandIn.await(DataManager.instance().getPadListByGroup(-1, null, null, null)).getJSONArray("data");
    }

    /** Picks the file, holding the content, on the pad's upload page and sends it; answers the transfer list. */
    private static UploadingListActivity sendFromStorage(GroupPadDetailBean pad, String fileName, byte[] content) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        UploadFileManageActivity files = openFilePage(pad, R.id.rl_locality_file);
        java.util.Map<String, View> listed = listedFiles(files, names -> names.containsKey(fileName));
        View row = listed.get(fileName);
        assertTrue(fileName + " not listed", row != null);
        AppOnStandIn.forgetLastClick();
        row.performClick();
        AppOnStandIn.forgetLastClick();
        files.findViewById(R.id.upload_apk).performClick();
        Intent list = AppOnStandIn.awaitNextActivity();
        assertEquals(UploadingListActivity.class.getName(), list.getComponent().getClassName());
        return Robolectric.buildActivity(UploadingListActivity.class, list).setup().get();
    }

    /** The pad's upload page, file tab, then the file page its entry (all files or the last day's) opens. */
    private static UploadFileManageActivity openFilePage(GroupPadDetailBean pad, int entry) throws InterruptedException {
        UploadManageActivity manage = Robolectric.buildActivity(UploadManageActivity.class,
                UploadManageActivity.getStartIntent(RuntimeEnvironment.getApplication(), pad, false)).setup().get();
        AppOnStandIn.forgetLastClick();
        manage.findViewById(R.id.tab_normal_file).performClick();
        AppOnStandIn.idle();
        AppOnStandIn.forgetLastClick();
        manage.mFileGuideFragment.getView().findViewById(entry).performClick();
        Intent browse = AppOnStandIn.awaitNextActivity();
        assertEquals(UploadFileManageActivity.class.getName(), browse.getComponent().getClassName());
        return Robolectric.buildActivity(UploadFileManageActivity.class, browse).setup().get();
    }

    /** The file page's rows by file name, once the listing holds enough. */
    private static java.util.Map<String, View> listedFiles(UploadFileManageActivity files,
                                                          java.util.function.Predicate<java.util.Map<String, View>> enough)
            throws InterruptedException {
        RecyclerView rows = files.findViewById(R.id.rv_file_manage_list);
        java.util.Map<String, View> listed = new java.util.HashMap<>();
        AppOnStandIn.waitFor(() -> {
            AppOnStandIn.layOut(rows);
            for (int i = 0; i < rows.getChildCount(); i++) {
                android.widget.TextView name = rows.getChildAt(i).findViewById(R.id.file_name);
                if (name != null) listed.put(name.getText().toString(), rows.getChildAt(i));
            }
            return enough.test(listed);
        });
        return listed;
    }

    @Test
    public void aPickedFileReachesThePadInBlocks() throws Exception {
        byte[] content = new byte[700_000];
        new Random(7).nextBytes(content);
        UploadingListActivity transfers = sendFromStorage(pads().getJSONObject(0).toJavaObject(GroupPadDetailBean.class), "notes.zip", content);
        AppOnStandIn.waitFor(() -> pads().getJSONObject(0).containsKey("files"));
        String path = pads().getJSONObject(0).getJSONArray("files").getJSONObject(0).getString("bosFilePath");
        try (InputStream in = new URL(backend.url() + "/bos/standin-bucket/" + path).openStream()) {
            assertArrayEquals(content, in.readAllBytes());
        }
        // The transfer list's history asks how the pad took it.
        View root = transfers.getWindow().getDecorView();
        AppOnStandIn.waitFor(() -> {
            AppOnStandIn.layOut(root);
            return AppOnStandIn.shows(root, "上传成功");
        });
        assertTrue(AppOnStandIn.shows(root, "上传成功"));

        // Edit mode: the finished row is picked and deleted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        AppOnStandIn.forgetLastClick();
        transfers.findViewById(R.id.function).performClick();
        View[] row = new View[1];
        AppOnStandIn.waitFor(() -> {
            AppOnStandIn.layOut(root);
            row[0] = historyRow(root);
            return row[0] != null && row[0].hasOnClickListeners();
        });
        assertTrue("the history row cannot be picked", row[0] != null && row[0].hasOnClickListeners());
        row[0].performClick();
        assertEquals("已选1", ((android.widget.TextView) transfers.findViewById(R.id.tv_up_file_size)).getText().toString());
        AppOnStandIn.forgetLastClick();
        transfers.findViewById(R.id.tv_delete).performClick();
        AppOnStandIn.idle();
        View question = transfers.getSupportFragmentManager().getFragments().get(0).getView();
        java.util.ArrayList<View> buttons = new java.util.ArrayList<>();
        question.findViewsWithText(buttons, "确认", View.FIND_VIEWS_WITH_TEXT);
        buttons.removeIf(b -> !"确认".contentEquals(((android.widget.TextView) b).getText()));
        assertEquals("no question before deleting", 1, buttons.size());
        buttons.get(0).performClick();
        AppOnStandIn.idle();
        AppOnStandIn.layOut(root);
        assertTrue(!AppOnStandIn.shows(root, "上传成功"));
    }

    /** A row of a list inside the transfer list (the history's rows). */
    private static View historyRow(View view) {
        if (view instanceof RecyclerView && view.isShown() && ((RecyclerView) view).getChildCount() > 0) return ((RecyclerView) view).getChildAt(0);
        if (view instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) { View f = historyRow(((android.view.ViewGroup) view).getChildAt(i)); if (f != null) return f; }
        return null;
    }

    private static View findShown(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) { View f = findShown(((android.view.ViewGroup) view).getChildAt(i), id); if (f != null) return f; }
        return null;
    }

    @Test
    public void aFileReachesAUnionPadThroughItsUploadServer() throws Exception {
        backend.addUnionPad(PHONE, "联合分组");
        JSONArray unionPads = AppOnStandIn.await(DataManager.instance().get39DeviceList(1, 40)).getJSONObject("data").getJSONArray("padList");
        byte[] content = new byte[700_000];
        new Random(9).nextBytes(content);
        sendFromStorage(unionPads.getJSONObject(0).toJavaObject(GroupPadDetailBean.class), "notes.zip", content);
        JSONArray[] sent = new JSONArray[1];
        AppOnStandIn.waitFor(() -> {
            sent[0] = AppOnStandIn.await(DataManager.instance().get39DeviceList(1, 40)).getJSONObject("data")
                    .getJSONArray("padList").getJSONObject(0).getJSONArray("files");
            return sent[0] != null;
        });
        assertEquals("notes.zip", sent[0].getJSONObject(0).getString("fileName"));
        try (InputStream in = new URL(backend.url() + sent[0].getJSONObject(0).getString("filePath")).openStream()) {
            assertArrayEquals(content, in.readAllBytes());
        }
    }

    @Test
    public void theRecentPageListsTodaysFilesAndTakesAtMostFive() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        for (int i = 1; i <= 6; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(storage, "today" + i + ".txt"))) {
                out.write(new byte[]{(byte) i});
            }
        }
        File old = new File(storage, "old.txt");
        try (FileOutputStream out = new FileOutputStream(old)) {
            out.write(1);
        }
        old.setLastModified(System.currentTimeMillis() - 2 * UploadFileManageActivity.ONE_DAY);
        UploadFileManageActivity files = openFilePage(pads().getJSONObject(0).toJavaObject(GroupPadDetailBean.class), R.id.rl_lately_file);
        java.util.Map<String, View> listed = listedFiles(files, names -> names.size() >= 6);
        assertTrue(listed.keySet().toString(), listed.keySet().containsAll(java.util.Arrays.asList(
                "today1.txt", "today2.txt", "today3.txt", "today4.txt", "today5.txt", "today6.txt")));
        assertTrue(listed.keySet().toString(), !listed.containsKey("old.txt"));

        android.widget.TextView send = files.findViewById(R.id.upload_apk);
        for (int i = 1; i <= 6; i++) {
            AppOnStandIn.forgetLastClick();
            listed.get("today" + i + ".txt").performClick();
            AppOnStandIn.idle();
        }
        // The sixth is refused; five stay picked.
        assertEquals("上传文件数量不能超过5个或大于5G", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(send.getText().toString(), send.getText().toString().contains("(5)"));
        assertTrue(send.isEnabled());
    }
}
