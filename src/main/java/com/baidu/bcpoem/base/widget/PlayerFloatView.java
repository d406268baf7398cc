/*
 * Draggable floating menu button that sits inside a RelativeLayout over the player and keeps its
 * position in its layout params' left and top margins. A touch on the option image counts as a
 * drag or a tap, split by a 20-pixel threshold. A drag moves the view under the finger and, on
 * release, snaps it flush to the nearest screen edge. A tap toggles controlMode between expanded
 * and hidden and reports through TimeCallBack. The screen size and the measured controller size
 * bound every position, so setScreenWidth and setScreenHeight must be kept in step with the
 * container.
 */
package com.baidu.bcpoem.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.bcpoem.base.R;
import com.baidu.bcpoem.libcommon.commonutil.AbstractNetworkHelper;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

public class PlayerFloatView extends LinearLayout {
    /**
     * Inner container measured once in the constructor; its natural size is the size used for
     * every bound and edge snap.
     */
    public ViewGroup floatViewController;

    /**
     * Set to this view only by the (Context, int, int) constructor; the other constructors inflate
     * nothing and attach no touch listener.
     */
    public View floatView;
    public View floatViewGlobal;
    public int screenWidth;
    public int screenHeight;
    /**
     * Finger offset inside the view at ACTION_DOWN, that is the raw screen position minus the
     * margin, so rawX - mRawX later gives the left margin that keeps the same point under the
     * finger.
     */
    public float mRawX;
    public float mRawY;
    public ImageView imageViewOption;

    /**
     * Current interaction state; it decides whether a drag moves the view and whether a tap
     * expands or closes the menu.
     */
    public ControlMode controlMode;

    public enum ControlMode{
        HIDE,IDLE, MOVE, EXPANDED
    }

    public enum MegneticGravity {
        LEFT, RIGHT, TOP, BOTTOM, NONE
    }

    public enum Direction {
        LEFT, RIGHT
    }
    /**
     * Edge the view last snapped to on release: 1 top, 2 bottom, 3 left, 4 right; starts at the
     * left edge.
     */
    public int alignWindow=3;
    public static final int HOLD_TIME = 10;
    /**
     * Pixels a finger must travel from its down point, on either axis, before a gesture counts as
     * a drag instead of a tap.
     */
    public static final int MOVE_DISTANCE_MIN = 20;
    /**
     * Margins captured at ACTION_DOWN; subtracting them from later raw coordinates makes the drag
     * test measure travel from the down point.
     */
    public int savedLeftMargin, savedTopMargin;

    public int floatViewControlWidth, floatViewControlHeight;

    public TimeCallBack callBack;

    public PlayerFloatView(Context context) {
        super(context);
    }

    public PlayerFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public PlayerFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("InflateParams")
    public PlayerFloatView(Context context, int w, int h) {
        super(context);
        floatView=this;
        Rlog.d("menu", "w:" + w + ";h" + h);
        this.screenWidth = w;
        this.screenHeight = h;
        floatViewGlobal = LayoutInflater.from(context).inflate(R.layout.base_play_view_float_menu,null);// 给菜单赋布局
        floatViewController = floatViewGlobal.findViewById(R.id.control_container);
        // An unconstrained measure gives the controller's natural size before the view is attached
        // or laid out.
        floatViewController.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        floatViewControlWidth = floatViewController.getMeasuredWidth();
        floatViewControlHeight = floatViewController.getMeasuredHeight();

        // Starts in MOVE, so the first tap expands the menu.
        controlMode = ControlMode.MOVE;

        addView(floatViewGlobal);
        init(floatViewGlobal);
    }

    private void init(View view) {
        imageViewOption= view.findViewById(R.id.imageView_close);
        // Only the option image handles touches; returning true consumes every event, so the image
        // keeps receiving the whole gesture.
        imageViewOption.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // The cast requires the parent to be a RelativeLayout.
                    RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) floatView.getLayoutParams();
                    savedLeftMargin = layoutParams1.leftMargin;//同时将当前left,top值保存
                    savedTopMargin = layoutParams1.topMargin;
                    mRawX = event.getRawX() - savedLeftMargin;//获取到本次触摸点相对于屏幕区域的坐标
                    mRawY = event.getRawY() - savedTopMargin;
                    Rlog.d("menu", "按下rawX:" + event.getRawX());
                    Rlog.d("menu", "按下rawY:" + event.getRawY());
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    // The view follows the finger only in IDLE or MOVE; while EXPANDED or HIDE it
                    // stays put during the drag, but a long enough drag still snaps on release.
                    if (controlMode == ControlMode.IDLE || controlMode == ControlMode.MOVE) {
                        // Both arguments subtract the same saved margin, so this compares raw
                        // travel from the down point against MOVE_DISTANCE_MIN.
                        if (isNeedUpdateViewPosition(mRawX,
                                event.getRawX() - savedLeftMargin,
                                mRawY,
                                event.getRawY() - savedTopMargin)) {

                            Rlog.d("menu", "11移动rawX:" + event.getRawX());
                            Rlog.d("menu", "11移动rawY:" + event.getRawY());
                            moveViewWithFinger(floatView,
                                    event.getRawX() - mRawX,
                                    event.getRawY() - mRawY
                            );
                        }

                    }
                }
                break;
                case MotionEvent.ACTION_UP:
                    if (isNeedUpdateViewPosition(mRawX,
                            event.getRawX() - savedLeftMargin,
                            mRawY,
                            event.getRawY() - savedTopMargin)) {
                        if (controlMode == ControlMode.MOVE) {
                            controlMode = ControlMode.IDLE;
                        }
                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) floatView.getLayoutParams();
                        // height and width are the distances from the view to the bottom and right
                        // edges. Example with a 1080x1920 area, a 100x100 controller, left 200 and
                        // top 1500: 200 <= 540 picks the left half, height = 1920-100-1500 = 320,
                        // top 1500 > 320 picks the lower branch, and left 200 <= 320 snaps to the
                        // left edge with alignWindow 3.
                        int height = screenHeight - floatViewControlHeight - layoutParams1.topMargin;
                        int width = screenWidth - floatViewControlWidth - layoutParams1.leftMargin;
                        // Each branch compares the two candidate edges nearest to that quarter and
                        // moves the view flush against the closer one, changing only that one
                        // margin.
                        if (layoutParams1.leftMargin <= screenWidth / 2) {
                            if (layoutParams1.topMargin <= height) {
                                if (layoutParams1.leftMargin <= layoutParams1.topMargin) {
                                    layoutParams1.leftMargin = 0;
                                    alignWindow = 3;
                                    Rlog.d("menu","alignwindow0");
                                } else {
                                    Rlog.d("menu","alignwindow1");
                                    alignWindow = 1;
                                    layoutParams1.topMargin = 0;

                                }
                            }else {
                                if (layoutParams1.leftMargin <= height) {
                                    layoutParams1.leftMargin = 0;
                                    alignWindow = 3;
                                    Rlog.d("menu","alignwindow2");
                                    Rlog.d("menu", "leftMargin:" + layoutParams1.leftMargin);
                                }else {
                                    layoutParams1.topMargin = screenHeight - floatViewControlHeight;
                                    alignWindow = 2;
                                    Rlog.d("menu","alignwindow3");
                                    Rlog.d("menu", "topMargin:" + layoutParams1.topMargin);
                                }
                            }

                        } else {
                            if (layoutParams1.topMargin <= height) {
                                if (width <= layoutParams1.topMargin) {
                                    layoutParams1.leftMargin = screenWidth - floatViewControlWidth;
                                    alignWindow = 4;
                                    Rlog.d("menu","alignwindow4");
                                    Rlog.d("menu", "1leftMargin:" + layoutParams1.leftMargin);
                                } else {
                                    Rlog.d("menu","alignwindow5");
                                    alignWindow = 1;
                                    layoutParams1.topMargin = 0;
                                    Rlog.d("menu", "2topMargin:" + layoutParams1.topMargin);
                                }
                            } else {
                                if (width <= height) {
                                    layoutParams1.leftMargin = screenWidth - floatViewControlWidth;
                                    alignWindow = 4;
                                    Rlog.d("menu","alignwindow6");
                                    Rlog.d("menu", "3leftMargin:" + layoutParams1.leftMargin);
                                    Rlog.d("menu", "3screenWidth:" + screenWidth);
                                    Rlog.d("menu", "3floatView_control_width:" + floatViewControlWidth);
                                } else {
                                    Rlog.d("menu","alignwindow7");
                                    layoutParams1.topMargin = screenHeight - floatViewControlHeight;
                                    alignWindow = 2;
                                    Rlog.d("menu", "4topMargin:" + layoutParams1.topMargin);
                                }
                            }

                        }

                        Rlog.d("menu", "11移动rawX:" + event.getRawX());
                        Rlog.d("menu", "11移动rawY:" + event.getRawY());
                        // Every finished drag ends in MOVE, so the next tap expands the menu.
                        controlMode = ControlMode.MOVE;
                        floatView.setLayoutParams(layoutParams1);
                        // callBack() reports the new position after a snap; it also fires after an
                        // expand.
                        if (callBack != null){
                            callBack.callBack ();
                        }

                    } else {
                        //是点击事件
                        if (UIUtils.isFastDoubleClick()){
                            return true;
                        }
                        // A tap closes the menu from EXPANDED or IDLE and expands it from MOVE or
                        // HIDE.
                        if (controlMode == ControlMode.EXPANDED||controlMode == ControlMode.IDLE){
                            closeControllerAndFunction ();
                        }else {
                            showControllerAndFunction ();
                        }
                    }
                    break;
                }
                return true;
            }
        });
    }

    /**
     * Notifies the listener before switching to HIDE; only the mode changes, and the view keeps
     * its visibility.
     */
    private void closeControllerAndFunction(){
        if (callBack != null){
            callBack.onCloseAction ();
        }
        hideController ();
    }

    /**
     * Either axis alone can pass the threshold: travel of 15 px across and 25 px down counts as a
     * drag because 25 > 20.
     */
    private boolean isNeedUpdateViewPosition(float startX, float endX, float startY, float endY) {
        float x = Math.abs(endX - startX);
        float y = Math.abs(endY - startY);
        return x > MOVE_DISTANCE_MIN || y > MOVE_DISTANCE_MIN;
    }

    /**
     * x and y are the proposed left and top margins.
     */
    private void moveViewWithFinger(View view, float x, float y) {
        if(controlMode==ControlMode.EXPANDED){
            return;
        }

        // A position outside the allowed range is dropped, not clamped, so a fast move past an
        // edge leaves the view at its last in-range spot.
        if (x < 0 || x > screenWidth- floatViewControlWidth || y<0 || y > screenHeight- floatViewControlHeight) {
            return;
        }
        // Within 10 px of an edge the margin snaps flush: x = 7 becomes 0, and on a 1080-wide area
        // with a 100-wide controller x = 975 passes 970 and becomes 980.
        if (x<10){
            x=0;
        }

        if (x > screenWidth- floatViewControlWidth-10){
            x=screenWidth- floatViewControlWidth;
        }

        if (y<10){
            y=0;
        }

        if (y > screenHeight- floatViewControlHeight - 10){
            y=screenHeight- floatViewControlHeight;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = (int) x;
        layoutParams.topMargin = (int) y;
        controlMode = ControlMode.MOVE;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Hides unless a drag state is current; in MOVE the mode is left unchanged.
     */
    public void setImageOff(){
        if (controlMode != ControlMode.MOVE) {
            hideController();
        }
    }

    public void setTimerCallBack(TimeCallBack floatViewTimerCallBack){
        this.callBack = floatViewTimerCallBack;
    }

    public int getAlignWindow() {
        return alignWindow;
    }

    public void setAlignWindow(int alignWindow) {
        this.alignWindow = alignWindow;
    }


    /**
     * Replaces the option image; setNetworkSpeed may overwrite it later.
     */
    public void setViewImage(int viewId){
        imageViewOption.setImageResource (viewId);
    }

    /**
     * 设置窗口宽度
     * @param screenWidth
     */
    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }
    /**
     * 设置窗口高度
     * @param screenHeight
     */
    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public int getFloatViewControlHeight() {
        return floatViewControlHeight;
    }

    public int getFloatViewControlWidth() {
        return floatViewControlWidth;
    }

    public void showControllerAndFunction(){
        controlMode = ControlMode.EXPANDED;
        if (callBack != null){
            callBack.onShowAction ();
            callBack.callBack ();
        }
    }

    /**
     * 隐藏控制器
     */
    public void hideController(){
        controlMode = ControlMode.HIDE;
    }

    /**
     * Picks one of three signal levels, in Wi-Fi or mobile style according to the current
     * connection. Above 150 gives level 3, above 60 gives level 2, and anything else level 1; for
     * example, 100 selects level 2. Does nothing before the menu is built.
     */
    public void setNetworkSpeed(int speed){
        if ( null == imageViewOption) return;
        boolean isWifi = AbstractNetworkHelper.isWifi(getContext());
        if (speed > 150) {
            if (isWifi) imageViewOption.setImageResource(R.drawable.base_button_network_wifi3);
            else imageViewOption.setImageResource(R.drawable.base_button_network_flow3);
        } else if (speed > 60) {
            if (isWifi) imageViewOption.setImageResource(R.drawable.base_button_network_wifi2);
            else imageViewOption.setImageResource(R.drawable.base_button_network_flow2);
        } else {
            if (isWifi) imageViewOption.setImageResource(R.drawable.base_button_network_wifi1);
            else imageViewOption.setImageResource(R.drawable.base_button_network_flow1);
        }
    }

    /**
     * Listener for menu events: onShowAction pairs with expanding and onCloseAction with closing,
     * while callBack follows both an expand and a finished drag.
     */
    public interface TimeCallBack {
        void onShowAction();
        void onCloseAction();
        void callBack();
    }
}
