package com.baidu.bcpoem.core.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.baidu.bcpoem.core.device.activity.PlayActivity;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.nortetec.play.SWDataSource;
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

/**
 * A cloud phone from the home screen: the pad list shows the account's pad, and tapping it gets
 * its session from the backend and opens the play screen for it.
 */
@RunWith(RobolectricTestRunner.class)
public class PadPlayTest {
    private StandInBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = AppOnStandIn.startForApp();
        backend.addAccount("13800000031", "secret12345");
        backend.addPad("13800000031", "CODE-1");
    }

    @After
    public void tearDown() {
        // A recording left running would go on feeding its link after the test.
        com.baidu.bcpoem.core.device.helper.MediaHelper.stopAudioRecord();
        com.baidu.bcpoem.core.device.helper.MediaHelper.stopVideoRecord();
        AppOnStandIn.stop(backend);
    }

    static View awaitView(android.app.Activity activity, int id) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            AppOnStandIn.idle();
            View view = activity.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
            Thread.sleep(25);
        }
        return null;
    }

    /** The phone is on WiFi, so entering a pad asks nothing about mobile data. */
    static void onWifi() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
    }

    private HomeActivity home;

    /** Logs in and shows the home screen's pad list; answers the pad's tile. */
    private View openPadList() throws Exception {
        Intent homeIntent = AppOnStandIn.logIn("13800000031", "secret12345");
        // As over a real network, the home screen's first answers come after its first frame.
        backend.latencyMs = 300;
        home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        View pad = awaitView(home, R.id.click_view);
        assertNotNull("the pad list shows no pad", pad);
        backend.latencyMs = 0;
        return pad;
    }

    /** The view showing the text in any of the screen's dialogs. */
    static View findText(androidx.fragment.app.FragmentManager manager, String text) {
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            if (fragment.getView() != null) {
                java.util.ArrayList<View> found = new java.util.ArrayList<>();
                fragment.getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) {
                    return found.get(0);
                }
            }
            View inChild = fragment.isAdded() ? findText(fragment.getChildFragmentManager(), text) : null;
            if (inChild != null) {
                return inChild;
            }
        }
        return null;
    }

    @Test
    public void thePadTileShowsTheScreenCapturedOnThePad() throws Exception {
        onWifi();
        View pad = openPadList();
        android.widget.ImageView screen = ((View) pad.getParent()).findViewById(R.id.screen_shot_iv);
        for (int i = 0; i < 400 && screenBitmap(screen) == null; i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        android.graphics.Bitmap shown = screenBitmap(screen);
        assertNotNull("no screenshot shown", shown);
        // The pad's 72x128 screen, read at the tile's sample size.
        int sample = 72 / shown.getWidth();
        assertEquals(128 / sample, shown.getHeight());
    }

    private static android.graphics.Bitmap screenBitmap(android.widget.ImageView view) {
        return view.getDrawable() instanceof android.graphics.drawable.BitmapDrawable
                ? ((android.graphics.drawable.BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void renamingAPadFromItsManagePanel() throws Exception {
        renameFromManagePanel(openPadList(), "办公机",
                () -> com.baidu.bcpoem.basic.data.DataManager.instance().getPadListByGroup(-1L, null, null, null));
    }

    /** Renames the pad from its manage panel and waits until the list the source gives holds the name. */
    private void renameFromManagePanel(View pad, String newName,
                                       java.util.function.Supplier<io.reactivex.Observable<com.baidu.bcpoem.libnetwork.response.HttpResult<String>>> list)
            throws InterruptedException {
        tapManageFunction(pad, "修改名称");
        android.widget.EditText name = null;
        for (int i = 0; i < 100 && name == null; i++) {
            AppOnStandIn.idle();
            name = (android.widget.EditText) AppOnStandIn.findInDialogs(home.getSupportFragmentManager(), R.id.msg_content);
        }
        assertNotNull("no name to edit", name);
        name.setText(newName);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(AppOnStandIn.clickInFragments(home, R.id.tv_ok));
        String listed = null;
        for (int i = 0; i < 100 && (listed == null || !listed.contains(newName)); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
            listed = AppOnStandIn.await(list.get()).toJSONString();
        }
        assertTrue(listed, listed.contains(newName));
    }

    /** Opens the pad's manage panel and taps the function with the name. */
    private void tapManageFunction(View pad, String name) throws InterruptedException {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((View) pad.getParent()).findViewById(R.id.fab_setting).performClick();
        View function = null;
        for (int i = 0; i < 100 && function == null; i++) {
            AppOnStandIn.idle();
            function = findText(home.getSupportFragmentManager(), name);
        }
        assertNotNull("the manage panel does not offer " + name, function);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        ((View) function.getParent()).performClick();
    }

    @Test
    public void rebootingAPadFromItsManagePanel() throws Exception {
        rebootFromManagePanel(openPadList(), "VM1002");
    }

    /** Reboots the pad from its manage panel and waits for the toast naming it. */
    private void rebootFromManagePanel(View pad, String instanceCode) throws InterruptedException {
        tapManageFunction(pad, "重启");
        View reboot = AppOnStandIn.awaitInDialogs(home.getSupportFragmentManager(), R.id.btn_re_boot);
        assertNotNull("no reboot question", reboot);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        reboot.performClick();
        String expected = instanceCode + "将在一分钟内完成重启，期间无法控制云手机";
        for (int i = 0; i < 200 && !expected.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        assertEquals(expected, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneClickNewPhoneGivesThePadANewModel() throws Exception {
        View pad = openPadList();
        tapManageFunction(pad, "一键新机");
        Intent intent = AppOnStandIn.awaitNextActivity();
        assertNotNull("no new-phone screen", intent);
        com.baidu.bcpoem.core.device.activity.PadNewInfoActivity newPhone = Robolectric.buildActivity(
                com.baidu.bcpoem.core.device.activity.PadNewInfoActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && newPhone.brands.isEmpty(); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        newPhone.findViewById(R.id.rl_btn_imei).performClick();
        AppOnStandIn.idle();
        newPhone.findViewById(R.id.fl_phone_model).performClick();
        AppOnStandIn.idle();
        android.app.Dialog picker = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        androidx.recyclerview.widget.RecyclerView list = findRecycler(picker.getWindow().getDecorView());
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        list.getChildAt(0).performClick(); // Xiaomi
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        list.getChildAt(0).performClick(); // Mi 11
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        newPhone.findViewById(R.id.ll_new_info).performClick();
        for (int i = 0; i < 200 && !newPhone.isFinishing(); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        com.alibaba.fastjson.JSONObject info = AppOnStandIn.await(
                com.baidu.bcpoem.basic.data.DataManager.instance().getDeviceInfo("VM1002")).getJSONObject("data");
        assertEquals("Mi 11", info.getString("modelName"));
        assertNotNull(info.getString("imei"));
    }

    static androidx.recyclerview.widget.RecyclerView findRecycler(View view) {
        if (view instanceof androidx.recyclerview.widget.RecyclerView) {
            return (androidx.recyclerview.widget.RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                androidx.recyclerview.widget.RecyclerView found = findRecycler(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the pad's tile, says yes to entering it and waits for its play screen to connect. */
    /** Five delays averaging over 300 ms, and the check after them, switch the transport to WebRTC. */
    static void slowDown(SWDataSource link) {
        for (int i = 0; i < 6; i++) {
            link.playEventListener.onPlayInfo("{\"delayTime\":400}");
        }
        AppOnStandIn.idle();
    }

    static SwPlayFragment enterPad(HomeActivity home, View pad) throws InterruptedException {
        pad.performClick();
        // The app asks once whether to enter the pad.
        boolean asked = false;
        for (int i = 0; i < 200 && !asked; i++) {
            AppOnStandIn.idle();
            asked = AppOnStandIn.clickInFragments(home, R.id.btnConfirm);
            Thread.sleep(25);
        }
        assertTrue("no question before entering the pad", asked);
        Intent play = AppOnStandIn.awaitNextActivity();
        assertNotNull("no screen opened for the pad", play);
        assertNotNull("not a screen of the app: " + play, play.getComponent());
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        SwPlayFragment screen = Robolectric.buildActivity(PlayActivity.class, play).setup().get().swPlayFragment;
        for (int i = 0; i < 200 && screen.mLoadingView.getVisibility() != View.GONE; i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        return screen;
    }

    @Test
    public void tappingAPadOpensItsPlayScreen() throws Exception {
        onWifi();
        View pad = openPadList();
        SwPlayFragment screen = enterPad(home, pad);
        // The play screen connects to the pad with the session the backend gave, and the loading
        // cover goes once it is connected.
        assertEquals(View.GONE, screen.mLoadingView.getVisibility());
        SWDataSource link = screen.mPlayerManagePresenter.player.tcpPlayer.dataSource;
        assertTrue(link.sent.get(0), link.sent.get(0).startsWith("session VM1002 "));

        // The screen's back button reaches the pad as its back key (158).
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        screen.mProfessionalBack.performClick();
        AppOnStandIn.idle();
        assertTrue(link.sent.toString(), link.sent.contains("sendKeyEvent 3 158"));

        // Text typed in the screen's input box reaches the pad's input (ASCII marked "0").
        screen.etInput.setText("hello");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        screen.btnSubmit.performClick();
        AppOnStandIn.idle();
        assertTrue(link.sent.toString(), link.sent.contains("sendString 0hello\u0000"));
    }

    @Test
    public void anOfflinePadOffersItsReplacementOnceConfirmed() throws Exception {
        backend.takePadOffline("VM1002");
        View tile = (View) openPadList().getParent();
        android.widget.TextView function = tile.findViewById(R.id.tv_function);
        assertEquals("更换", function.getText().toString());
        AppOnStandIn.forgetLastClick();
        function.performClick();
        View ok = AppOnStandIn.awaitInDialogs(home.getSupportFragmentManager(), R.id.tv_ok);
        assertNotNull("no replacement dialog", ok);
        AppOnStandIn.forgetLastClick();
        ok.performClick();
        AppOnStandIn.idle();
        assertEquals("请稍后，更换云手机中", ((android.widget.TextView) tile.findViewById(R.id.tv_tips)).getText().toString());
        assertEquals(View.GONE, function.getVisibility());
    }

    @Test
    public void withoutFullScreenThePadsScreenKeepsItsShape() throws Exception {
        com.baidu.bcpoem.basic.data.sp.CCSPUtil.put(org.robolectric.RuntimeEnvironment.getApplication(), "fully_screen_show", false);
        onWifi();
        View pad = openPadList();
        SwPlayFragment screen = enterPad(home, pad);
        com.baidu.bcpoem.core.device.widget.DevicePlayLayout layout = screen.devicePlayLayout;
        android.view.ViewGroup.LayoutParams shape = layout.getLayoutParams();
        int width = shape.width - (layout.isFullyContent() ? 0 : layout.getBroadsideMenuWidth());
        int height = shape.height - (layout.isFullyContent() ? 0 : layout.getTopMenuHeight() + layout.getBottomBarHeight());
        assertTrue(shape.width + "x" + shape.height, width > 0 && height > 0);
        // The pad's 720x1280, to a pixel.
        assertTrue(width + "x" + height, Math.abs(width * 1280 - height * 720) <= 1280);
    }

    /** The user lets the account's cloud phones use one of this phone's devices, and Android allows the app. */
    private static void letPadsUse(String function, String permission) {
        android.app.Application application = org.robolectric.RuntimeEnvironment.getApplication();
        com.baidu.bcpoem.basic.data.sp.CCSPUtil.put(application, function + com.baidu.bcpoem.basic.data.sp.CCSPUtil.get(application, "userId", 0L), 1);
        shadowOf(application).grantPermissions(permission);
    }

    /** Whether the app sent the pad a message starting so (read from a copy, as recorders add to it). */
    private static boolean hasSent(SWDataSource link, String prefix) {
        return new java.util.ArrayList<>(link.sent).stream().anyMatch(m -> m.startsWith(prefix));
    }

    @Test
    public void withControlThePhonesMicrophoneRequestRecordsAndSendsSoundUntilControlIsTakenBack() throws Exception {
        onWifi();
        View pad = openPadList();
        // The user lets cloud phones use the microphone (Settings, pad permissions).
        letPadsUse("microphone", android.Manifest.permission.RECORD_AUDIO);
        // The phone's AAC encoder, here one that passes the sound through.
        org.robolectric.shadows.ShadowMediaCodec.addEncoder("audio/mp4a-latm",
                new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> out.put(in)));
        SwPlayFragment screen = enterPad(home, pad);
        SWDataSource link = screen.mPlayerManagePresenter.player.tcpPlayer.dataSource;
        // Watching only, the phone's request waits; the phone's grant of control then starts it.
        link.playEventListener.onSensorInput(211, 1, "");
        AppOnStandIn.idle();
        assertTrue(link.sent.toString(), !hasSent(link, "sendVideoQualityFrame"));
        link.playEventListener.onControlAuthChangeNotify(1);
        AppOnStandIn.waitFor(() -> hasSent(link, "sendVideoQualityFrame"));
        assertTrue(link.sent.toString(), hasSent(link, "sendVideoQualityFrame"));
        // The owner takes control back: recording stops and the user is told they only watch now.
        Thread recording = app.audio.record.AudioRecordManager.InstanceHolder.instance.recorder;
        link.playEventListener.onControlAuthChangeNotify(2);
        AppOnStandIn.waitFor(() -> !recording.isAlive());
        assertTrue(!recording.isAlive());
        assertEquals("授权方已经收回控制权，您进入观看模式", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void withControlThePhonesCameraRequestFilmsAndSendsVideo() throws Exception {
        onWifi();
        View pad = openPadList();
        letPadsUse("camera", android.Manifest.permission.CAMERA);
        // The phone's back camera and its H.264 encoder, which here makes a key frame of each picture.
        android.hardware.Camera.CameraInfo back = new android.hardware.Camera.CameraInfo();
        back.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
        org.robolectric.shadows.ShadowCamera.addCameraInfo(0, back);
        android.media.MediaFormat avc = android.media.MediaFormat.createVideoFormat("video/avc", 640, 480);
        org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder()
                .setName("avc.encoder").setIsEncoder(true)
                .setCapabilities(org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(avc).setIsEncoder(true).setColorFormats(new int[]{21}).build())
                .build());
        org.robolectric.shadows.ShadowMediaCodec.addEncoder("avc.encoder", new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(
                640 * 480 * 3 / 2, 64, (in, out) -> out.put(new byte[]{0, 0, 0, 1, 0x65, 1, 2, 3})));
        SwPlayFragment screen = enterPad(home, pad);
        SWDataSource link = screen.mPlayerManagePresenter.player.tcpPlayer.dataSource;
        link.playEventListener.onControlAuthChangeNotify(1);
        link.playEventListener.onSensorInput(212, 1, "{\"width\":640,\"height\":480}");
        AppOnStandIn.waitFor(() -> app.video.record.RecordManager.Holder.instance.cameraManager != null
                && app.video.record.RecordManager.Holder.instance.cameraManager.camera != null);
        android.hardware.Camera camera = app.video.record.RecordManager.Holder.instance.cameraManager.camera;
        assertNotNull("the camera is not opened", camera);
        shadowOf(camera).invokePreviewCallback(new byte[640 * 480 * 3 / 2]);
        AppOnStandIn.waitFor(() -> hasSent(link, "sendControlFrame 2 "));
        assertTrue(link.sent.toString(), hasSent(link, "sendControlFrame 2 [0, 0, 0, 1, 101"));
        // The phone is done with the camera: it is let go.
        link.playEventListener.onSensorInput(212, 0, "");
        AppOnStandIn.idle();
        assertTrue(shadowOf(camera).isReleased());
    }

    /** Logs in with a pad of a union group, picks that group in the drawer; answers the union pad's code. */
    private String openUnionGroup() throws Exception {
        backend.addUnionPad("13800000031", "联合分组");
        return showUnionGroup();
    }

    private String showUnionGroup() throws Exception {
        openPadList();
        androidx.recyclerview.widget.RecyclerView groups = home.findViewById(R.id.rv_device_group);
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        for (int i = 0; i < 200 && found.isEmpty(); i++) {
            AppOnStandIn.idle();
            AppOnStandIn.layOut(groups);
            groups.findViewsWithText(found, "联合分组", View.FIND_VIEWS_WITH_TEXT);
        }
        assertTrue("the drawer does not list the union group", !found.isEmpty());
        AppOnStandIn.forgetLastClick();
        found.get(0).performClick();
        // The union group's one pad, listed by the union platform, replaces the other group's.
        android.widget.TextView name = null;
        for (int i = 0; i < 200 && (name == null || name.getText().toString().endsWith("1002")); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
            View tile = home.findViewById(R.id.click_view);
            name = tile == null ? null : ((View) tile.getParent()).findViewById(R.id.tv_pad_name);
        }
        assertNotNull(name);
        String unionPad = "VM" + name.getText().toString().replaceAll("\\D", "");
        assertTrue(unionPad, !unionPad.equals("VM1002") && unionPad.length() > 2);
        return unionPad;
    }

    @Test
    public void aUnionGroupListsRebootsAndRenamesItsPadsThroughTheUnionPlatform() throws Exception {
        String unionPad = openUnionGroup();
        rebootFromManagePanel(home.findViewById(R.id.click_view), unionPad);
        // Renamed there too.
        renameFromManagePanel(home.findViewById(R.id.click_view), "联合机",
                () -> com.baidu.bcpoem.basic.data.DataManager.instance().get39DeviceList(1, 40));
    }

    @Test
    public void aUnionPadNearItsEndShowsTheExpiryNoticeThatOpensItsPurchase() throws Exception {
        long now = System.currentTimeMillis();
        String code = backend.addUnionPad("13800000031", "联合分组");
        backend.setPadTimes(code, now - 10L * 24 * 3600 * 1000, now + 2L * 3600 * 1000);
        showUnionGroup();
        View notice = awaitView(home, R.id.pad_notice_view);
        assertNotNull("no expiry notice", notice);
        assertTrue(((android.widget.TextView) notice.findViewById(R.id.tv_expire_notice)).getText().toString().startsWith("时长不足"));
        AppOnStandIn.forgetLastClick();
        notice.findViewById(R.id.tv_notice_btn).performClick();
        Intent purchase = AppOnStandIn.awaitNextActivity();
        assertEquals(com.baidu.bcpoem.core.transaction.activity.PurchaseActivity.class.getName(), purchase.getComponent().getClassName());
        assertTrue(String.valueOf(purchase.getExtras()), String.valueOf(purchase.getExtras()).contains(code));
        assertTrue(notice.getVisibility() != View.VISIBLE);
    }

    @Test
    public void tappingAUnionPadOpensItsPlayScreen() throws Exception {
        onWifi();
        String unionPad = openUnionGroup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        SwPlayFragment screen = enterPad(home, home.findViewById(R.id.click_view));
        SWDataSource link = screen.mPlayerManagePresenter.player.tcpPlayer.dataSource;
        assertTrue(link.sent.toString(), link.sent.get(0).startsWith("session " + unionPad + " "));
    }

    @Test
    public void aUnionPadsSlowLinkGivesWayToWebRtcThroughTheJanusGateway() throws Exception {
        onWifi();
        openUnionGroup();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        SwPlayFragment screen = enterPad(home, home.findViewById(R.id.click_view));
        SWDataSource link = screen.mPlayerManagePresenter.player.tcpPlayer.dataSource;
        slowDown(link);
        // The gateway's session is made, the pad's screen asked for, and its stream started.
        app.playback.webrtc.PlayManagerImpl player = (app.playback.webrtc.PlayManagerImpl) screen.mPlayerManagePresenter.player.webRtcPlayer;
        AppOnStandIn.waitFor(() -> "started".equals(player.playState));
        assertEquals("started", player.playState);

        // The offered screen's frames reach the view, so a touch there reaches the pad where the
        // user touched.
        com.baidu.armvm.webrtcsdk.widget.WebRtcViewRender view = PlayScreenTest.showingThePadsFrames(screen);
        PlayScreenTest.touch(view);
        AppOnStandIn.waitFor(() -> backend.phone.received(2, 200).size() == 3);
        assertEquals("0 180,960", PlayScreenTest.touchAt(backend.phone.received(2, 200).get(0)));
        assertEquals("2 432,384", PlayScreenTest.touchAt(backend.phone.received(2, 200).get(1)));

        backend.phone.pushTransparent(12, "", "rr-script");
        AppOnStandIn.waitFor(() -> screen.flRRAssist.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.flRRAssist.getVisibility());
        AppOnStandIn.forgetLastClick();
        screen.mProfessionalHome.performClick();
        AppOnStandIn.waitFor(() -> backend.phone.received(2, 2).size() == 2);
        assertEquals(172, backend.phone.received(2, 2).get(0).intField(4));
    }
}
