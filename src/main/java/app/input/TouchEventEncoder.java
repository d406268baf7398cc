/*
 * Converts an Android touch event into an encoded touch packet and hands it to a listener. Each
 * pointer's position is scaled from the surface size to the frame size, and in portrait frames it
 * is optionally rotated. The results are stored in three shared static arrays, which are then
 * serialized with FlatBuffers together with an action code: 0 for down, 1 for up and 2 for move.
 * The arrays keep their values between calls, and slots beyond the current pointer count are left
 * as they were and are not encoded.
 */
package app.input;

import app.sdk.core.client.TouchConfig;

import android.view.MotionEvent;

import com.google.flatbuffers.FlatBufferBuilder;

import common.sdk.core.message.NavigationHelper;
import common.sdk.core.message.TouchPacketSchema;

import common.sdk.core.callback.touch.TouchListener;

import com.baidu.armvm.webrtcsdk.log.Rlog;

import java.util.Arrays;

public class TouchEventEncoder {

    /**
     * Slot i holds the data for pointer index i of the current event, for at most 8 pointers.
     */
    public static final int[] pointerXs = new int[8];
    public static final int[] pointerYs = new int[8];
    public static final float[] pressures = new float[8];

    public static boolean handleMotionEvent(MotionEvent event, boolean isScreenOn, TouchListener touchListener) {
        TouchConfig touchConfig = TouchConfig.ConfigHolder.INSTANCE;

        int normalW = touchConfig.frameWidth;
        int normalH = touchConfig.frameHeight;
        int virtualWidth = touchConfig.surfaceWidth;
        int virtualHeight = touchConfig.surfaceHeight;

        // A non-positive size returns false before any listener call and also prevents division by
        // zero in the percent step below.
        if (normalW <= 0 || normalH <= 0 || virtualWidth <= 0 || virtualHeight <= 0) {
            Rlog.e("a", "handlerMotionEvent resolution error！");
            return false;
        }

        float xPercent;
        float yPercent;

        // Capping at 8 keeps every loop and fill inside the fixed arrays.
        int number = Math.min(event.getPointerCount(), 8);

        int action = event.getAction();
        // The low byte strips the pointer-index bits; a second finger going down gives action
        // 0x0105, which masks to 5 (ACTION_POINTER_DOWN).
        int maskedAction = action & 0xFF;
        int actionIndex = -1;

        for (int i = 0; i < number && i < 8; ++i) {

            // Example: x = 540 on a 1080-wide surface gives 0.5, and with a 1280-wide frame that
            // becomes 640.
            xPercent = event.getX(i) / (1.0f * virtualWidth);
            yPercent = event.getY(i) / (1.0f * virtualHeight);
            if (normalW > normalH) {
                pointerXs[i] = (int) (normalW * xPercent);
                pointerYs[i] = (int) (normalH * yPercent);
            } else {
                if (isScreenOn) {
                    // 正屏,游戏不旋转
                    pointerXs[i] = (int) (normalW * xPercent);
                    pointerYs[i] = (int) (normalH * yPercent);
                } else {
                    // 游戏旋转270度
                    pointerXs[i] = (int) (normalW * (1 - yPercent));
                    pointerYs[i] = (int) (normalH * xPercent);
                }
            }

            // Only y is clamped at zero; x can still be negative.
            if (pointerYs[i] < 0) {
                pointerYs[i] = 0;
            }

            // If this call throws, the slot keeps its pressure from an earlier call.
            try {
                pressures[i] = event.getPressure(i);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        switch (maskedAction) {
            // 手指按下屏幕
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                actionIndex = 0;
                break;
            // 手指离开屏幕
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Every active slot gets the -1 lifted marker, and the packet still goes out with
                // action 1.
                Arrays.fill(pointerXs, 0, number, -1);
                Arrays.fill(pointerYs, 0, number, -1);
                Arrays.fill(pressures, 0, number, -1.0f);
                actionIndex = 1;
                break;
            // 手指离开屏幕
            case MotionEvent.ACTION_POINTER_UP:
                // The cleared slot is chosen by pointer index. Indexes outside 0..number-1 leave the
                // arrays unchanged.
                int pointerIndex = event.getActionIndex();
                if (pointerIndex >= 0 && pointerIndex < number) {
                    pointerXs[pointerIndex] = -1;
                    pointerYs[pointerIndex] = -1;
                    pressures[pointerIndex] = -1.0f;
                }
                actionIndex = 1;
                break;
            // 手指在屏幕上移动
            case MotionEvent.ACTION_MOVE:
                actionIndex = 2;
                break;
        }

        // Unlisted actions, such as hover, leave -1, so the method returns false and no callback
        // fires.
        if (actionIndex > -1) {
            byte[] data = null;
            // With no pointers, the listener receives null data.
            if (number > 0) {
                int[] listPointer = new int[number];

                FlatBufferBuilder xyPressureVector = new FlatBufferBuilder(1024);
                // The builder writes from the end of the buffer toward the front, so walking i
                // downward leaves the points in index order. Each point is a 12-byte, 4-aligned
                // struct whose fields are put in reverse, so the stored order is x, y, pressure.
                for (int i = number - 1; i >= 0; i--) {
                    int xPosition = pointerXs[i];
                    int yPosition = pointerYs[i];
                    float pressure = pressures[i];

                    // Janus 单条数据
                    xyPressureVector.prep(4, 12);
                    xyPressureVector.putFloat(pressure);
                    xyPressureVector.putInt(yPosition);
                    xyPressureVector.putInt(xPosition);
                    listPointer[i] = xyPressureVector.offset();
                }

                // create list
                TouchPacketSchema.startPointsVector(xyPressureVector, number);

                // table with three fields: pointer count, action, pointer list
                int startPos = xyPressureVector.endVector();
                // Fields added with default 0 are left out when their value is 0, so a down action
                // (0) is not stored and readers fall back to the default.
                xyPressureVector.startTable(3);
                xyPressureVector.addInt(0, number, 0);
                xyPressureVector.addByte(1, (byte) actionIndex, 0);
                xyPressureVector.addOffset(2, startPos, 0);
                xyPressureVector.finish(xyPressureVector.endTable());

                data = NavigationHelper.buildPacket(xyPressureVector, 2, 200);
            }

            if (touchListener != null) {
                touchListener.onTouchData(data, actionIndex);
            }
            // Returns true for any recognized action, even when the listener is null or the data
            // is null.
            return true;
        }
        return false;
    }
}
