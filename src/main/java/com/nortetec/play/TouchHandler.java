/*
 * Turns Android MotionEvents into remote input. Mouse buttons, the wheel and pointer moves become
 * dataSource.sendMouseEvent calls, while other touches go to the TouchListener with coordinates
 * mapped into the remote resolution. updateTouchCoordinates fills the shared touchX, touchY and
 * pressures arrays that both paths read, so it runs before any send. Across calls the handler
 * keeps the last button state, the last sent action, the left-button flag, and the time and place
 * of the last absolute cursor update; these decide whether an event is sent, deduplicated or
 * dropped. release clears every reference, after which handleTouchEvent must not be called.
 */
package com.nortetec.play;

import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.nortetec.play.log.MCILog;

public class TouchHandler {
    public TouchListener listener;
    public SWDataSource dataSource;
    public GLSurfaceView surfaceView;
    public byte[] lock;
    public int action;
    /**
     * Pointer data for at most eight pointers; any extra pointers in an event are ignored.
     */
    public final int[] touchX = new int[8];
    public final int[] touchY = new int[8];
    public final float[] pressures = new float[8];

    public boolean mouseFirstMove = true;
    public volatile boolean mouseLeftDown = false;

    // -9999 marks a coordinate that has not been recorded yet
    public int lastCoordinateX = -9999;
    public int lastCoordinateY = -9999;
    /**
     * Start of the current cursor-adjust window; 0 makes the first gap huge, so the first move
     * sends an absolute position unless the left button is held.
     */
    public long mouseHandlerTime = 0;
    public int lastAdjustX = -9999;
    public int lastAdjustY = -9999;
    /**
     * Button state of the previous handled mouse event, -1 before any; it is used to tell which
     * button was released.
     */
    public int lastButtonState = -1;
    /**
     * Action of the last button event sent (1 press, 2 release), used to drop repeats.
     */
    public int lastSentAction = -1;

    public TouchHandler(SWDataSource dataSource, byte[] lock, TouchListener listener, GLSurfaceView surfaceView) {
        this.dataSource = dataSource;
        this.lock = lock;
        this.listener = listener;
        this.surfaceView = surfaceView;
    }
    /**
     * Sends the absolute cursor position (button 24) at most once per adjust window and returns
     * true when it did. It does nothing while the left button is held, or when the cursor moved
     * less than ADJUST_MOUSE_MIN on both axes from the last sent point within 22500 ms. The
     * buttons argument is only logged.
     */
    private boolean adjustMouseCursor(int buttons, int[] mX, int[] mY) {
        long gap = System.currentTimeMillis() - mouseHandlerTime;
        int gapX = Math.abs(mX[0] - lastAdjustX);
        int gapY = Math.abs(mY[0] - lastAdjustY);
        MCILog.d(16, "adjustMouseCursor gap: " + gap + ", mIsMouseFirstMove: " + mouseFirstMove + ", buttons: " + buttons + ", gapX: " + gapX + ", gapY: " + gapY + ", time1: " + Util.ADJUST_MOUSE_MIN + ", time2: " + Util.getAdjustMouseCursorTime() + ", mMouseHandlerTime: " + mouseHandlerTime + ", mIsMouseLeftDown: " + mouseLeftDown);

        boolean handle = (!mouseLeftDown && (gapX < Util.ADJUST_MOUSE_MIN && gapY < Util.ADJUST_MOUSE_MIN) && gap < 225 * 100) || mouseLeftDown;
        if (handle) {
            return false;
        }

        // Once more than getAdjustMouseCursorTime() ms have passed since the window opened, a new
        // window starts; e.g. with a setting of 1000, a move 1500 ms later sends the position
        // again.
        if (gap > Util.getAdjustMouseCursorTime()) {
            mouseFirstMove = true;
            mouseHandlerTime = System.currentTimeMillis();
        }

        if (mouseFirstMove) {
            lastAdjustX = mX[0];
            lastAdjustY = mY[0];
            MCILog.d(16, "adjustMouseCursor send adjust x: " + mX[0] + ", y: " + mY[0]);
            // button 24 carries the absolute cursor position
            this.dataSource.sendMouseEvent(0, 0, 24, 0, 0, mX[0], mY[0],
                    0, 0);
            // Cleared so later moves in the same window are not resent.
            mouseFirstMove = false;
            return true;
        }

        return false;
    }

    /**
     * Normalizes each pointer by the view size, then scales it into the remote resolution.
     */
    private void updateTouchCoordinates(MotionEvent event, Point resolution, boolean touch) {
        int actualWidth = this.surfaceView.getWidth();
        int actualHeight = this.surfaceView.getHeight();
        int width = resolution.x;
        int height = resolution.y;
        // With isIgnoreTouchResolution, a landscape resolution is swapped to portrait, e.g.
        // 1920x1080 becomes width 1080 and height 1920.
        if(Util.isIgnoreTouchResolution() && width > height) {
            width = resolution.y;
            height = resolution.x;
        }
        int tmpNum = Math.min(event.getPointerCount(), 8);
        for (int i = 0; i < tmpNum && i < 8; i++) {
            float currentX = event.getX(i);
            float currentY = event.getY(i);
            MCILog.d(16, "onTouchEvent, currentX:" + currentX + ", currentY:" + currentY);
            currentX = currentX / (actualWidth * 1.0f);
            currentY = currentY / (actualHeight * 1.0f);
            if (width > height) {//横屏
                touchX[i] = (int) (width * currentX);
                touchY[i] = (int) (height * currentY);
            } else {
                if (touch) {
                    touchX[i] = (int) (width * currentX);
                    touchY[i] = (int) (height * currentY);
                } else {
                    // A portrait target outside touch mode is rotated by 90 degrees. With a
                    // 1920x1080 view, a 1080x1920 resolution and a pointer at (480, 270), nx = ny
                    // = 0.25, so x = 0.75 * 1080 = 810 and y = 0.25 * 1920 = 480.
                    touchX[i] = (int) ((1 - currentY) * width);
                    touchY[i] = (int) (height * currentX);
                }
            }
            // Negative Y values are clamped to 0; X is kept as computed.
            if (touchY[i] < 0) {
                touchY[i] = 0;
            }
            MCILog.d(17, "onTouchEvent, mX:" + touchX[i] + ", mY:" + touchY[i]);
            pressures[i] = event.getPressure(i);
        }
    }

    public void release() {
        this.dataSource = null;
        this.surfaceView = null;
        this.lock = null;
        this.listener = null;
    }

    /**
     * Maps button state to remote mouse events and returns true when the event counts as mouse
     * input. Codes: 20 for right or back, 21 for the wheel, 23 for middle. Action 1 means a press
     * or a negative scroll; action 2 means a release or a non-negative scroll.
     */
    public boolean handleMouseEvent(MotionEvent event, Point resolution, boolean touch) {
        boolean isMouseEvent = true;
        int buttons;
        int mouseAction = -1;
        int mouseButton = event.getButtonState();
        //left 1 ； right 2  ; middle 4 ; back 8; forward 16
        if (mouseButton == 1) {
            MCILog.d(16, "left mouse button down");
            // A plain left button is left to handleTouchEvent, so only scrolling with the left
            // button held is handled here. This return skips the lastButtonState update.
            if (event.getAction() != MotionEvent.ACTION_SCROLL) {
                 return false;
            }else{
                MCILog.d(16, "middle mouse move");
                float vScroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                mouseAction = vScroll < 0 ? 1 : 2;
                buttons = 21;
            }
        } else if (mouseButton == 4) {
            MCILog.d(16, "middle mouse button down");
            buttons = 23;
            mouseAction = 1;
        } else if (mouseButton == 2 || mouseButton == 8){
            MCILog.d(16, "right mouse button down");
            buttons = 20;
            mouseAction = 1;
        } else{
            buttons = -1;
            isMouseEvent = false;
        }

        if (!isMouseEvent) {
            if(event.getAction() == MotionEvent.ACTION_SCROLL){
                isMouseEvent = true;
                MCILog.d(16, "middle mouse move");
                float vScroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                mouseAction = vScroll < 0 ? 1 : 2;
                // Larger scrolls repeat the wheel event. Because of the int cast, 2.9 gives dis 2
                // and sends nothing extra, while 3.0 sends getAdjustMouseHover() - 1 extra events
                // 50 ms apart, blocking this call.
                int dis = (int) Math.abs(event.getAxisValue(MotionEvent.AXIS_VSCROLL));
                if(Math.abs(dis) > 2 && dataSource != null){
                    for ( int j = 1; j < Util.getAdjustMouseHover(); j++ ){
                        MCILog.d(16, "handleMouse send1 action："+mouseAction+ ", buttons: "+21+ ", vscroll: "+Util.getAdjustMouseHover());
                        this.dataSource.sendMouseEvent(0,mouseAction,21, 0, 0, 0, 0, 0, 0);
                        Util.sleep(50);
                    }
                }
                buttons = 21;
            }else {
                // With no button now held, the previous state tells which button was released; a
                // left release is left to touch handling and skips the state update.
                if (this.lastButtonState == 1) {
                    MCILog.d(16, "left mouse button up");
                    return  false;
                } else if (this.lastButtonState == 2 || this.lastButtonState == 8) {
                    MCILog.d(16, "right mouse button up");
                    mouseAction = 2;
                    buttons = 20;
                    isMouseEvent = true;
                } else if (this.lastButtonState == 4) {
                    MCILog.d(16, "middle mouse button up");
                    mouseAction = 2;
                    buttons = 23;
                    isMouseEvent = true;
                }
            }
        }
        if (isMouseEvent && dataSource != null && mouseAction >= 0 && buttons > 0) {
            // Coordinates are refreshed so adjustMouseCursor can send the cursor position before
            // the button event.
            updateTouchCoordinates(event, resolution, touch);
            adjustMouseCursor(buttons, touchX, touchY);
            if(buttons == 19){
                if( mouseAction == 2) {
                    mouseLeftDown = false;
                }else {
                    mouseLeftDown = true;
                }
            }
            // Repeats of the same press or release are suppressed. For example, moves while the
            // right button is held all carry action 1, and only the first is sent. Wheel events
            // are always sent.
            if((buttons != 21 && lastSentAction == mouseAction )
                    || buttons == 19) {
                //nothing
            } else{
                MCILog.d(16, "handle aMouse sendction："+mouseAction+ ", buttons: "+buttons);
                this.dataSource.sendMouseEvent(0, mouseAction, buttons, 0, 0, 0, 0, 0, 0);
            }
            // After a wheel event lastSentAction is set to 2, so the next press is not taken for a
            // repeat.
            if(buttons == 21){
                lastSentAction = 2;
            }else{
                lastSentAction = mouseAction;
            }
        }
        // Recorded on every path that reaches here, non-mouse events included, so the next call
        // can detect releases.
        lastButtonState = event.getButtonState();
        return isMouseEvent;
    }

    /**
     * Handles events not consumed as mouse buttons. In mouse mode a primary DOWN or UP becomes a
     * left click (code 19), and moves become hover updates. Everything else goes to the listener.
     */
    public boolean handleTouchEvent(MotionEvent event, Point resolution, boolean touch) {
        MCILog.d(16, "event.getToolType(0) "+ event.getToolType(0) + "event.getAction()："+event.getAction() + ", event: " + event.toString());
        // Masking keeps only the action code and drops the pointer index bits of multi-pointer
        // actions.
        action = event.getAction() & 0xff;
        final int pointerNum = Math.min(event.getPointerCount(), 8);
        updateTouchCoordinates(event, resolution, touch);

        boolean useMouse;
        // getAction() is compared unmasked, so only primary DOWN and UP become clicks;
        // secondary-pointer actions reach the listener.
        useMouse = (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_UP) && (( event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE )||( event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER)) && Util.isUseMouse();
        if(useMouse) {
            int mouseAction;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mouseLeftDown = true;
                mouseAction = 1;
                // The absolute position is sent before the press, so the remote click lands where
                // the pointer touched.
                this.dataSource.sendMouseEvent(0,0,24, 0, 0, touchX[0], touchY[0], 0, 0);
            }else {
                mouseLeftDown = false;
                mouseAction = 2;
            }
            MCILog.d(16, "HandlerTouchEvent send action: "+mouseAction+"buttons: "+19+", x: "+touchX[0] + ", y: "+ touchY[0] );
            this.dataSource.sendMouseEvent(0,mouseAction,19, 0, 0, 0, 0, 0, 0);
            // Clicks are consumed here and never reach the listener.
            return true;
        }else{
            boolean hover = ((action == MotionEvent.ACTION_HOVER_MOVE ||
                    (action == MotionEvent.ACTION_MOVE &&
                            (event.getToolType(0) == MotionEvent.TOOL_TYPE_MOUSE ||
                            event.getToolType(0) == MotionEvent.TOOL_TYPE_FINGER))) && Util.isUseMouse());
            if(hover){
                action = MotionEvent.ACTION_HOVER_MOVE;
                MCILog.d(16, "mouse move1 x: " + touchX[0] + ", y: " + touchY[0]+ ", mLastCoordinateX: " + lastCoordinateX +", mLastCoordinateY: " +lastCoordinateY);
                // The first hover, or a move that triggered an absolute cursor update, is
                // consumed. Other hovers, including drags with the left button down, reach the
                // listener as HOVER_MOVE.
                if (adjustMouseCursor(22, touchX, touchY) || (lastCoordinateX == -9999)) {
                    lastCoordinateX = touchX[0];
                    lastCoordinateY = touchY[0];
                    return true;
                }
            }
            // The listener is called under the shared lock; release sets lock to null, so this
            // must not run after release.
            synchronized (lock) {
                if (listener != null) {
                    listener.onTouch(action, pointerNum, touchX, touchY, pressures, event);
                }
                return true;
            }
        }
    }
}
