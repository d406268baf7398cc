package com.baidu.bcpoem.core.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.DataManager;
import com.baidu.bcpoem.core.device.activity.UploadManageActivity;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.core.home.activity.HomeActivity;
import com.nortetec.play.SWDataSource;
import com.nortetec.play.SWViewDisplay;
import com.yishun.ysj.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import standin.backend.AppOnStandIn;
import standin.backend.StandInBackend;

/** Driving a connected cloud phone from its play screen: what each control sends to the pad. */
@RunWith(RobolectricTestRunner.class)
public class PlayScreenTest {
    private static final String PHONE = "13800000141";
    private StandInBackend backend;
    private SwPlayFragment screen;
    private SWDataSource link;

    @Before
    public void setUp() throws Exception {
        backend = AppOnStandIn.startForApp();
        backend.addAccount(PHONE, "secret12345");
        backend.addPad(PHONE, "PLAY-1");
        backend.addPad(PHONE, "PLAY-2");
        PadPlayTest.onWifi();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, AppOnStandIn.logIn(PHONE, "secret12345")).setup().get();
        View pad = PadPlayTest.awaitView(home, R.id.click_view);
        assertNotNull("the pad list shows no pad", pad);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen = PadPlayTest.enterPad(home, pad);
        link = screen.mPlayerManagePresenter.player.tcpPlayer.dataSource;
    }

    @After
    public void tearDown() {
        AppOnStandIn.stop(backend);
    }

    /** Taps the control and answers what it sent to the pad. */
    private List<String> tap(View control) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int before = link.sent.size();
        AppOnStandIn.forgetLastClick();
        control.performClick();
        for (int i = 0; i < 20; i++) {
            AppOnStandIn.idle();
            Thread.sleep(10);
        }
        return link.sent.subList(before, link.sent.size());
    }

    /** Opens the more menu and taps its entry. */
    private void tapInMoreMenu(int entry) throws InterruptedException {
        tap(screen.mLLMoreProfessional);
        View item = AppOnStandIn.findInDialogs(screen.getChildFragmentManager(), entry);
        assertNotNull("the more menu lacks " + screen.getResources().getResourceEntryName(entry), item);
        tap(item);
    }

    /** Waits for the player to be linked to the pad anew, and answers the new link once it has spoken. */
    private SWDataSource awaitNewLink() throws InterruptedException {
        SWDataSource next = link;
        for (int i = 0; i < 200 && (next == null || next == link || next.sent.isEmpty()); i++) {
            AppOnStandIn.idle();
            Thread.sleep(10);
            next = screen.mPlayerManagePresenter.player.tcpPlayer.dataSource;
        }
        assertTrue("no new link to the pad", next != null && next != link && !next.sent.isEmpty());
        return next;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void keysAndTouchesReachThePad() throws Exception {
        assertEquals("[sendKeyEvent 3 172]", tap(screen.mProfessionalHome).toString());
        assertEquals("[sendKeyEvent 3 122]", tap(screen.mLayoutRecentTask).toString());
        assertEquals("[sendKeyEvent 3 115]", tap(screen.mIvAddVoice).toString());
        assertEquals("[sendKeyEvent 3 114]", tap(screen.mIvDelVoive).toString());

        AppOnStandIn.layOut(screen.getView());
        SWViewDisplay display = find(screen.displayLayout, SWViewDisplay.class);
        assertNotNull(display);
        int before = link.sent.size();
        touch(sizedTo1080x1840(display));
        // The pad's 720x1280 screen, where the user touched the view.
        assertEquals("[touch 0 180,960, touch 2 432,384, touch 1 432,384]", link.sent.subList(before, link.sent.size()).toString());
    }

    static View sizedTo1080x1840(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1840, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1840);
        return view;
    }

    /** A finger down at (270,1380) of the view, moved to (648,552) and lifted. */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 270, 1380, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 648, 552, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 648, 552, 0));
    }

    /** The action and the first point of a touch message (2/200): its table's byte 1 (0, the default, left out) and the vector's first (x, y). */
    static String touchAt(standin.player.PhoneSocket.Message message) {
        java.nio.ByteBuffer body = message.body;
        int table = body.getInt(0);
        int vtable = table - body.getInt(table);
        int points = table + body.getShort(vtable + 8);
        points += body.getInt(points);
        int action = body.getShort(vtable + 6) == 0 ? 0 : body.get(table + body.getShort(vtable + 6));
        return action + " " + body.getInt(points + 4) + "," + body.getInt(points + 8);
    }

    /** The WebRTC view, sized to 1080x1840, once the pad's offered 720x1280 screen sends it frames. */
    static com.baidu.armvm.webrtcsdk.widget.WebRtcViewRender showingThePadsFrames(SwPlayFragment screen) throws Exception {
        com.baidu.armvm.webrtcsdk.widget.WebRtcViewRender view = find(screen.displayLayout, com.baidu.armvm.webrtcsdk.widget.WebRtcViewRender.class);
        sizedTo1080x1840(view);
        AppOnStandIn.waitFor(() -> view.frameWidth == 720 && view.frameHeight == 1280);
        return view;
    }

    @Test
    public void overWebRtcTouchesReachThePadWhereTheUserTouched() throws Exception {
        standin.player.PhoneSocket phone = switchToWebRtc();
        com.baidu.armvm.webrtcsdk.widget.WebRtcViewRender view = showingThePadsFrames(screen);
        assertNotNull("the app did not answer the offer", phone.answer);
        touch(view);
        for (int i = 0; i < 300 && phone.received(2, 200).size() < 3; i++) {
            Thread.sleep(10);
        }
        List<standin.player.PhoneSocket.Message> touches = phone.received(2, 200);
        assertEquals(3, touches.size());
        assertEquals("0 180,960", touchAt(touches.get(0)));
        assertEquals("2 432,384", touchAt(touches.get(1)));
        // Lifted: the point is cleared.
        assertEquals("1 -1,-1", touchAt(touches.get(2)));
    }

    @Test
    public void overWebRtcTwoFingersReachThePadInTheOrderTheyTouched() throws Exception {
        standin.player.PhoneSocket phone = switchToWebRtc();
        com.baidu.armvm.webrtcsdk.widget.WebRtcViewRender view = showingThePadsFrames(screen);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 270, 1380, 0));
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            fingers[i].id = i;
            at[i].pressure = 1;
        }
        at[0].x = 270;
        at[0].y = 1380;
        at[1].x = 648;
        at[1].y = 552;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0));
        AppOnStandIn.waitFor(() -> phone.received(2, 200).size() == 2);
        // The second finger's message lists the first finger first.
        assertEquals("0 180,960", touchAt(phone.received(2, 200).get(1)));
    }

    @Test
    public void theQualityPickedReachesThePad() throws Exception {
        tap(screen.mLayoutVideoQuality);
        View hd = AppOnStandIn.findInDialogs(screen.getActivity().getSupportFragmentManager(), R.id.tv_professional_hd);
        assertNotNull("no quality to pick", hd);
        assertEquals("[videoLevel 2 1 720x1280 1 4096 20]", tap(hd).toString());
        assertEquals("高清", screen.mTvVideoQuality.getText().toString());
    }

    @Test
    public void clipboardTextIsCopiedToThePadAndKept() throws Exception {
        tapInMoreMenu(R.id.ll_clipboard);
        RecyclerView rows = (RecyclerView) AppOnStandIn.findInDialogs(screen.getActivity().getSupportFragmentManager(), R.id.rv_list);
        AppOnStandIn.layOut(rows);
        EditText text = rows.getChildAt(0).findViewById(R.id.et_list_content);
        text.requestFocus();
        text.setText("你好");
        assertEquals("[sendStringData 5 你好\u0000]", tap(rows.getChildAt(0).findViewById(R.id.iv_copy)).toString());
        assertNotNull(DataManager.instance().dbFetcher().getClipboardByContent(SingletonHolder.application, "你好"));
    }

    @Test
    public void rebootingFromThePlayScreen() throws Exception {
        tap(screen.mLLRebootProfessional);
        View ok = AppOnStandIn.findInDialogs(screen.getChildFragmentManager(), R.id.ok);
        assertNotNull("no reboot question", ok);
        ok.performClick();
        String expected = "VM1002将在一分钟内完成重启，期间无法控制云手机";
        for (int i = 0; i < 200 && !expected.equals(ShadowToast.getTextOfLatestToast()); i++) {
            AppOnStandIn.idle();
            Thread.sleep(25);
        }
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    private static android.hardware.SensorManager sensors() {
        return (android.hardware.SensorManager) SingletonHolder.application.getSystemService(android.content.Context.SENSOR_SERVICE);
    }

    /** The phone has an accelerometer, and the gravity switch of Settings is on for this account. */
    private android.hardware.Sensor accelerometerWithGravityOn() {
        android.hardware.Sensor accelerometer = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors()).addSensor(accelerometer);
        com.baidu.bcpoem.basic.data.sp.CCSPUtil.put(SingletonHolder.application, "gravity" + screen.dataHolder().userId, 1);
        return accelerometer;
    }

    @Test
    public void thePhoneAsksForTheAccelerometerAndGetsItsReadings() throws Exception {
        android.hardware.SensorManager sensors = sensors();
        android.hardware.Sensor accelerometer = accelerometerWithGravityOn();

        // The phone asks for the accelerometer (202, on).
        link.playEventListener.onSensorInput(202, 1, "");
        AppOnStandIn.idle();
        int before = link.sent.size();
        // Every second reading is forwarded.
        for (int i = 0; i < 2; i++) {
            shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{3f, 4f, 9f}).setTimestamp(i + 1).build());
        }
        AppOnStandIn.idle();
        // 202 goes out through the pad link's sensor channel the SDK names for it.
        assertEquals("[sendGyroscope 3.0 4.0 9.0]", link.sent.subList(before, link.sent.size()).toString());
    }

    @Test
    public void anotherPadIsPickedFromThePadList() throws Exception {
        tap(screen.getView().findViewById(R.id.llt_padName));
        androidx.fragment.app.DialogFragment list = (androidx.fragment.app.DialogFragment) screen.getActivity()
                .getSupportFragmentManager().findFragmentByTag("PadListDialog");
        assertNotNull("no pad list", list);
        java.util.ArrayList<View> other = new java.util.ArrayList<>();
        for (int i = 0; i < 100 && other.isEmpty(); i++) {
            AppOnStandIn.layOut(list.getView());
            AppOnStandIn.idle();
            list.getView().findViewsWithText(other, "云手机1004", View.FIND_VIEWS_WITH_TEXT);
        }
        assertTrue("the pad list does not offer the other pad", !other.isEmpty());
        tap(other.get(0));
        SWDataSource next = awaitNewLink();
        assertTrue(next.sent.toString(), next.sent.get(0).startsWith("session VM1004 "));
        assertEquals("已切换至云手机：云手机1004", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMoreMenuOpensTheUploadPageForThisPad() throws Exception {
        tapInMoreMenu(R.id.ll_upload);
        android.content.Intent page = shadowOf(screen.getActivity()).getNextStartedActivity();
        assertNotNull("no upload page", page);
        assertEquals(UploadManageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("VM1002", com.baidu.bcpoem.core.device.global.DeviceGlobalDataHolder.instance().getBatchOpDeviceBean().get(0).getInstanceCode());
        assertTrue(screen.getActivity().isFinishing());
    }

    @Test
    public void aPadDisabledWhilePlayedEndsThePlayScreenWithTheReason() throws Exception {
        // The pad's link reports it was disabled.
        link.playEventListener.onDisconnected(196616);
        for (int i = 0; i < 100 && !screen.getActivity().isFinishing(); i++) {
            AppOnStandIn.idle();
            Thread.sleep(10);
        }
        assertEquals("云手机已被禁用。错误码:196616", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.getActivity().isFinishing());
    }

    @Test
    public void aNodeThatCannotBeReachedGivesWayToTheNext() throws Exception {
        assertEquals(0, screen.mPlayerManagePresenter.getControlNodeIndex());
        link.playEventListener.onDisconnected(262254);
        SWDataSource next = awaitNewLink();
        assertEquals(1, screen.mPlayerManagePresenter.getControlNodeIndex());
        assertTrue(next.sent.toString(), next.sent.get(0).startsWith("session VM1002 "));
        assertTrue(!screen.getActivity().isFinishing());
    }

    @Test
    public void afterAnIdleDisconnectTheUserContinuesControlling() throws Exception {
        // The pad's link drops the idle session.
        link.playEventListener.onDisconnected(196614);
        AppOnStandIn.waitFor(() -> screen.mContinuePlayTip.getText().toString().startsWith("继续控制("));
        assertEquals(View.VISIBLE, screen.mDropMenuTip.getVisibility());
        assertTrue(screen.mContinuePlayTip.getText().toString(), screen.mContinuePlayTip.getText().toString().startsWith("继续控制("));
        screen.mContinuePlayTip.performClick();
        // A new session is fetched and the pad played again.
        SWDataSource next = awaitNewLink();
        assertTrue(next.sent.toString(), next.sent.get(0).startsWith("session VM1002 "));
        assertEquals(View.GONE, screen.mDropMenuTip.getVisibility());
    }

    @Test
    public void theChosenLineIsTheOneThePlayerUses() throws Exception {
        tap(screen.getView().findViewById(R.id.fl_pad_line));
        View mobile = null;
        for (int i = 0; i < 100 && mobile == null; i++) {
            AppOnStandIn.idle();
            mobile = PadPlayTest.findText(screen.getActivity().getSupportFragmentManager(), "移动");
        }
        assertNotNull("the line list lacks the mobile line", mobile);
        tap(((View) mobile.getParent()).findViewById(R.id.ct_line));
        SWDataSource next = awaitNewLink();
        // The stand-in lists the mobile line at the port after its own.
        java.net.URI self = java.net.URI.create(backend.url());
        assertEquals(self.getHost() + ":" + (self.getPort() + 1), next.playInfo.getControlIp() + ":" + next.playInfo.getControlPort());
    }

    @Test
    public void thePhonesPlayInfoShowsTheDelayItsBrightnessLightsTheScreenAndItsControlTimeEndsIt() throws Exception {
        link.playEventListener.onPlayInfo("{\"videoFps\":30,\"delayTime\":42}");
        AppOnStandIn.idle();
        assertEquals("默认 42ms", screen.mTvNetworkSpeed.getText().toString());
        link.playEventListener.onOutputBright(0.25f);
        AppOnStandIn.idle();
        assertEquals(0.25f, screen.getActivity().getWindow().getAttributes().screenBrightness, 0f);

        // A minute of control is left: the screen stays until it is up.
        link.playEventListener.onControlTime(60_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertTrue(!screen.getActivity().isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("云手机的剩余控制时间不足", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.getActivity().isFinishing());
    }

    @Test
    public void thePhonesRRScriptShowsItsButtonWhichAsksTheScriptToRun() throws Exception {
        link.playEventListener.onTransparentMsg(12, "", "rr-script");
        AppOnStandIn.idle();
        assertEquals(View.VISIBLE, screen.flRRAssist.getVisibility());
        List<String> asked = tap(screen.flRRAssist);
        assertTrue(asked.toString(), asked.contains("sendStringParams 17  rr-script"));
        // Another service's message leaves it; the script's end hides it.
        link.playEventListener.onTransparentMsg(15, "", "other");
        AppOnStandIn.idle();
        assertEquals(View.VISIBLE, screen.flRRAssist.getVisibility());
        link.playEventListener.onTransparentMsg(15, "", "rr-script");
        AppOnStandIn.idle();
        assertEquals(View.GONE, screen.flRRAssist.getVisibility());
    }

    @Test
    public void inDefaultModeTheFloatButtonOpensTheMenuWhoseHomeReachesThePad() throws Exception {
        assertTrue(screen.isControlModeDefault);
        View button = screen.mFloatViewPresenter.playerFloatView.findViewById(R.id.imageView_close);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        View home = AppOnStandIn.awaitInDialogs(screen.getActivity().getSupportFragmentManager(), R.id.layout_home_vertical);
        assertNotNull("the float button opens no menu", home);
        assertEquals("[sendKeyEvent 3 172]", tap(home).toString());
    }

    /** Makes the TCP link slow, so the session moves to WebRTC, and answers the pad's socket once the player has signalled to it. */
    private standin.player.PhoneSocket switchToWebRtc() throws InterruptedException {
        PadPlayTest.slowDown(link);
        assertTrue(screen.mPlayerManagePresenter.player.isUseWebRtc());
        standin.player.PhoneSocket phone = backend.phone;
        for (int i = 0; i < 300 && phone.received(1, 2).isEmpty(); i++) {
            AppOnStandIn.idle();
            Thread.sleep(10);
        }
        return phone;
    }

    private void awaitRRButton(int visibility) throws InterruptedException {
        for (int i = 0; i < 300 && screen.flRRAssist.getVisibility() != visibility; i++) {
            AppOnStandIn.idle();
            Thread.sleep(10);
        }
        assertEquals(visibility, screen.flRRAssist.getVisibility());
    }

    @Test
    public void aSlowLinkGivesWayToWebRtcWhichCarriesThePhonesMessagesAndTheKeys() throws Exception {
        standin.player.PhoneSocket phone = switchToWebRtc();
        // The WebRTC player signalled to the pad: online handshake, then heartbeats.
        assertEquals(1, phone.received(0, 0).size());
        assertTrue(!phone.received(1, 2).isEmpty());

        phone.pushTransparent(12, "", "rr-script");
        awaitRRButton(View.VISIBLE);

        tap(screen.mProfessionalHome);
        for (int i = 0; i < 300 && phone.received(2, 2).size() < 2; i++) {
            Thread.sleep(10);
        }
        // Home, pressed then released.
        List<standin.player.PhoneSocket.Message> keys = phone.received(2, 2);
        assertEquals(2, keys.size());
        assertEquals(172, keys.get(0).intField(4));
        assertEquals(1, keys.get(1).intField(6));
    }

    @Test
    public void aDroppedWebRtcSocketIsConnectedAgainAndHandsShakenAnew() throws Exception {
        standin.player.PhoneSocket phone = switchToWebRtc();
        for (org.java_websocket.WebSocket socket : phone.getConnections()) {
            socket.close(1001, "gone");
        }
        for (int i = 0; i < 300 && phone.received(0, 0).size() < 2; i++) {
            AppOnStandIn.idle();
            Thread.sleep(10);
        }
        assertEquals(2, phone.received(0, 0).size());
    }

    @Test
    public void thePhonesFramesAreCutToTheBytesThatCameAndBrokenOnesAreDropped() throws Exception {
        standin.player.PhoneSocket phone = switchToWebRtc();
        // A header alone, and a table whose root lies beyond its bytes, are dropped.
        phone.pushFrame(new byte[]{1, 25, 0, 0, 0, 0});
        phone.pushFrame(new byte[]{1, 25, 4, 0, 0, 0, 100, 0, 0, 0});
        // A length beyond the bytes that came is cut to them, and the message is read.
        byte[] frame = standin.player.PhoneSocket.frame(1, 25, standin.player.PhoneSocket.transparent(12, "", "rr-script"));
        frame[3] = 0x10;
        phone.pushFrame(frame);
        awaitRRButton(View.VISIBLE);
    }

    @Test
    public void overWebRtcThePhoneAsksForTheAccelerometerAndGetsItsReadings() throws Exception {
        android.hardware.SensorManager sensors = sensors();
        android.hardware.Sensor accelerometer = accelerometerWithGravityOn();
        standin.player.PhoneSocket phone = switchToWebRtc();

        // The phone asks for the accelerometer (1/24: type 202, state on).
        com.google.flatbuffers.FlatBufferBuilder request = new com.google.flatbuffers.FlatBufferBuilder(64);
        request.startTable(2);
        request.addInt(0, 202, 0);
        request.addInt(1, 1, 0);
        request.finish(request.endTable());
        phone.push(1, 24, request);
        for (int i = 0; i < 300 && phone.received(2, 202).isEmpty(); i++) {
            AppOnStandIn.idle();
            Thread.sleep(10);
            shadowOf(sensors).sendSensorEventToListeners(org.robolectric.shadows.SensorEventBuilder.newBuilder()
                    .setSensor(accelerometer).setValues(new float[]{3f, 4f, 9f}).setTimestamp(i + 1).build());
        }
        for (int i = 0; i < 100 && phone.received(2, 202).isEmpty(); i++) {
            Thread.sleep(10);
        }
        standin.player.PhoneSocket.Message reading = phone.received(2, 202).get(0);
        assertEquals(3f, Float.intBitsToFloat(reading.intField(4)), 0f);
        assertEquals(9f, Float.intBitsToFloat(reading.intField(8)), 0f);
    }
}
