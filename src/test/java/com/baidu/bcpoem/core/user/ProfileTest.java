package com.baidu.bcpoem.core.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.core.common.activity.SettingsActivity;
import com.baidu.bcpoem.core.user.activity.ChangePasswordActivity;
import com.baidu.bcpoem.core.user.activity.LoginDeviceManagerActivity;
import com.baidu.bcpoem.core.user.activity.ModifyActivity;
import com.baidu.bcpoem.core.user.activity.PersonalDataActivity;
import com.baidu.bcpoem.core.user.activity.PersonalInfoActivity;
import com.yishun.ysj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import standin.backend.AppOnStandIn;
import standin.backend.StandInBackend;

/** Account and profile jobs, from the screens that start them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private static final String PHONE = "13800000071";
    private static final String PASSWORD = "secret12345";
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppOnStandIn.startForApp();
        backend.addAccount(PHONE, PASSWORD);
        AppOnStandIn.logIn(PHONE, PASSWORD);
    }

    @After
    public void tearDown() {
        AppOnStandIn.stop(backend);
    }

    private void logInElsewhere(String deviceName) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.url() + "/client-api/user/account-login").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"phone\":\"" + PHONE + "\",\"password\":\"" + PASSWORD + "\",\"deviceName\":\""
                    + deviceName + "\",\"deviceIdentification\":\"elsewhere\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }

    private static String rowText(RecyclerView list, int position) {
        View row = list.getLayoutManager().findViewByPosition(position);
        return row == null ? null : ((TextView) row.findViewById(R.id.tv_machine_name)).getText().toString();
    }

    private static void awaitRows(RecyclerView list, int rows) throws InterruptedException {
        for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() != rows + 1); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void anotherLoginDeviceIsListedAndRemoved() throws Exception {
        logInElsewhere("Other phone");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settings.findViewById(R.id.login_machine_manager_item).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginDeviceManagerActivity.class.getName(), next.getComponent().getClassName());

        LoginDeviceManagerActivity devices = Robolectric.buildActivity(LoginDeviceManagerActivity.class, next).setup().get();
        RecyclerView list = devices.findViewById(R.id.rv_list);
        awaitRows(list, 2);
        assertTrue(rowText(list, 0).endsWith("（本机）"));
        assertEquals("Other phone", rowText(list, 1));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getLayoutManager().findViewByPosition(1).performClick();
        AppOnStandIn.idle();
        assertTrue("no confirmation", AppOnStandIn.clickInFragments(devices, R.id.tv_ok));
        awaitRows(list, 1);
        devices = Robolectric.buildActivity(LoginDeviceManagerActivity.class).setup().get();
        list = devices.findViewById(R.id.rv_list);
        awaitRows(list, 1);
        assertTrue(rowText(list, 0).endsWith("（本机）"));
    }

    private static void awaitText(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 200 && !text.equals(view.getText().toString()); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        assertEquals(text, view.getText().toString());
    }

    @Test
    public void theNicknameIsChangedFromPersonalInfo() throws Exception {
        org.robolectric.android.controller.ActivityController<PersonalInfoActivity> controller =
                Robolectric.buildActivity(PersonalInfoActivity.class).setup();
        PersonalInfoActivity info = controller.get();
        TextView shown = info.findViewById(R.id.nick_name);
        awaitText(shown, PHONE);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        info.findViewById(R.id.user_nick_name).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(ModifyActivity.class.getName(), asked.intent.getComponent().getClassName());
        ModifyActivity modify = Robolectric.buildActivity(ModifyActivity.class, asked.intent).setup().get();
        ((TextView) modify.findViewById(R.id.nick_name)).setText("Traveller");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        modify.findViewById(R.id.tv_function).performClick();
        for (int i = 0; i < 200 && !modify.isFinishing(); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        assertEquals(PersonalInfoActivity.RESULT_CODE_MODIFY_NICKNAME, shadowOf(modify).getResultCode());

        shadowOf(info).receiveResult(asked.intent, shadowOf(modify).getResultCode(), null);
        awaitText(shown, "Traveller");
    }

    /** Opens the row's picker, turns its wheels to the positions and confirms. */
    private static void pick(PersonalDataActivity screen, int row, int... positions) throws InterruptedException {
        android.app.AlertDialog picker = null;
        for (int i = 0; i < 200 && picker == null; i++) {
            AppOnStandIn.forgetLastClick();
            screen.findViewById(row).performClick();
            AppOnStandIn.idle();
            picker = (android.app.AlertDialog) org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
            if (picker == null) Thread.sleep(25);
        }
        android.view.ViewGroup wheels = (android.view.ViewGroup) shadowOf(picker).getView();
        for (int i = 0; i < positions.length; i++) {
            android.widget.NumberPicker wheel = (android.widget.NumberPicker) wheels.getChildAt(i);
            wheel.setValue(positions[i]);
            java.lang.reflect.Method changed;
            try {
                changed = android.widget.NumberPicker.class.getDeclaredMethod("notifyChange", int.class, int.class);
                changed.setAccessible(true);
                changed.invoke(wheel, 0, positions[i]);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowAlertDialog.reset();
    }

    private static void awaitToast(String text) throws InterruptedException {
        for (int i = 0; i < 200 && !text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        assertEquals(text, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.robolectric.shadows.ShadowToast.reset();
    }

    @Test
    public void genderAndLocationAreSavedInPersonalData() throws Exception {
        PersonalDataActivity data = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        pick(data, R.id.user_gender_bar, 1);
        awaitToast("修改成功");
        pick(data, R.id.user_location_bar, 1, 0, 1);
        awaitToast("修改成功");
        assertEquals("广东省广州市越秀区", ((TextView) data.findViewById(R.id.user_location)).getText().toString());

        PersonalDataActivity again = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        awaitText(again.findViewById(R.id.user_gender), "女");
        awaitText(again.findViewById(R.id.user_location), "广东省广州市越秀区");
    }

    private static void submitPasswords(ChangePasswordActivity screen, String old, String chosen) {
        ((TextView) screen.findViewById(R.id.old_password)).setText(old);
        ((TextView) screen.findViewById(R.id.password)).setText(chosen);
        ((TextView) screen.findViewById(R.id.password_confirm)).setText(chosen);
        AppOnStandIn.forgetLastClick();
        screen.findViewById(R.id.change_password).performClick();
    }

    @Test
    public void changingThePasswordNeedsTheOldOneThenLogsOut() throws Exception {
        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        awaitText(info.findViewById(R.id.nick_name), PHONE);
        AppOnStandIn.forgetLastClick();
        info.findViewById(R.id.change_password).performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, next).setup().get();

        submitPasswords(change, "not-my-password", "newSecret12345");
        awaitToast("原密码错误");
        submitPasswords(change, PASSWORD, "newSecret12345");
        awaitToast("修改密码成功,需要重新登录");
        assertEquals(com.baidu.client.activity.LoginActivity.class.getName(),
                AppOnStandIn.awaitNextActivity().getComponent().getClassName());

        Intent home = AppOnStandIn.logIn(PHONE, "newSecret12345");
        assertEquals(com.baidu.bcpoem.core.home.activity.HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void switchingAccountLogsInAsASavedOneAndDeletesAnother() throws Exception {
        backend.addAccount("13800000072", PASSWORD);
        AppOnStandIn.logIn("13800000072", PASSWORD);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settings.findViewById(R.id.ll_switch_account).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        ModifyActivity accounts = Robolectric.buildActivity(ModifyActivity.class, next).setup().get();
        android.view.ViewGroup rows = accounts.findViewById(R.id.ll);
        assertEquals(2, rows.getChildCount());
        View first = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (PHONE.equals(((TextView) row.findViewById(R.id.user_login_name)).getText().toString())) first = row;
        }
        AppOnStandIn.forgetLastClick();
        first.performClick();
        Intent home = AppOnStandIn.awaitNextActivity();
        assertEquals(com.baidu.bcpoem.core.home.activity.HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(PHONE, com.baidu.bcpoem.basic.data.sp.CCSPUtil.get(accounts, "username", ""));

        accounts = Robolectric.buildActivity(ModifyActivity.class, next).setup().get();
        rows = accounts.findViewById(R.id.ll);
        AppOnStandIn.forgetLastClick();
        rows.getChildAt(1).findViewById(R.id.right_view).performClick();
        assertEquals(1, rows.getChildCount());
    }

    /** The phone's picture store: every picture file in one folder of the test's own. */
    public static class PicturesProvider extends android.content.ContentProvider {
        static java.io.File folder;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{android.provider.MediaStore.Images.Media.DATA});
            for (java.io.File picture : folder.listFiles()) {
                cursor.addRow(new Object[]{picture.getAbsolutePath()});
            }
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static RecyclerView laidOut(android.app.Activity screen, int id) throws InterruptedException {
        RecyclerView list = null;
        for (int i = 0; i < 200 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            AppOnStandIn.idle();
            list = screen.findViewById(id);
            Thread.sleep(25);
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The last screen the activity started for a result, passing over those started before it. */
    private static org.robolectric.shadows.ShadowActivity.IntentForResult askedFor(android.app.Activity from, String named) {
        org.robolectric.shadows.ShadowActivity.IntentForResult asked;
        do {
            asked = shadowOf(from).getNextStartedActivityForResult();
        } while (asked != null && !asked.intent.toString().contains(named));
        return asked;
    }

    @Test
    public void anAlbumPictureBecomesTheAvatar() throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        PicturesProvider.folder = new java.io.File(app.getCacheDir(), "DCIM");
        PicturesProvider.folder.mkdirs();
        java.nio.file.Files.write(new java.io.File(PicturesProvider.folder, "beach.jpg").toPath(), new byte[]{1, 2, 3});
        Robolectric.setupContentProvider(PicturesProvider.class, "media");

        PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        awaitText(info.findViewById(R.id.nick_name), PHONE);
        AppOnStandIn.forgetLastClick();
        info.findViewById(R.id.icon_portrait).performClick();
        AppOnStandIn.idle();
        AppOnStandIn.forgetLastClick();
        info.mTvAlbum.performClick();
        AppOnStandIn.idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult albumAsked = askedFor(info, "AlbumActivity");

        com.baidu.bcpoem.photo.ui.AlbumActivity album = Robolectric.buildActivity(
                com.baidu.bcpoem.photo.ui.AlbumActivity.class, albumAsked.intent).setup().get();
        AppOnStandIn.forgetLastClick();
        laidOut(album, R.id.my_recycler_view).getLayoutManager().findViewByPosition(0).performClick();
        AppOnStandIn.forgetLastClick();
        laidOut(album, R.id.recycler_view).getLayoutManager().findViewByPosition(0).findViewById(R.id.imageView).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult cropAsked = askedFor(album, "CROP");
        android.net.Uri cropped = cropAsked.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        byte[] picture = {9, 8, 7, 6};
        java.io.File cache = album.getExternalCacheDir() != null ? album.getExternalCacheDir() : album.getCacheDir();
        java.nio.file.Files.write(new java.io.File(cache, cropped.getLastPathSegment()).toPath(), picture);
        shadowOf(album).receiveResult(cropAsked.intent, android.app.Activity.RESULT_OK, new Intent());
        assertTrue(album.isFinishing());

        shadowOf(info).receiveResult(albumAsked.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        awaitToast(info.getString(R.string.modify_success));
        String avatar = AppOnStandIn.await(com.baidu.bcpoem.basic.data.DataManager.instance().getUserInfo())
                .getJSONObject("data").getString("avatarUrl");
        try (java.io.InputStream stored = new URL(avatar).openStream()) {
            org.junit.Assert.assertArrayEquals(picture, stored.readAllBytes());
        }
    }
}
