/*
 * Plain View that paints a supplied bitmap through a supplied matrix. It forwards touch and key
 * events to a PlayerEventHandler and consumes all of them.
 */
package com.baidu.bcpoem.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * 渲染流程封装View
 */
public class PlayerView extends View {

    /** 用于渲染的图片 */
    public Bitmap mRenderBitmap;
    /** 用于渲染的矩阵 */
    public Matrix mPlayMatrix;

    public PlayerEventHandler playerEventHandler;

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Nothing extra is drawn until both the bitmap and the matrix are set; the bitmap is
        // painted over whatever super.draw produced, with the matrix giving its scale and
        // placement.
        if (getPlayBitmap() != null && getPlayMatrix() != null) {
            canvas.drawBitmap(getPlayBitmap(), getPlayMatrix(), null);
        }
    }

    public Bitmap getPlayBitmap() {
        return mRenderBitmap;
    }

    public Matrix getPlayMatrix() {
        return mPlayMatrix;
    }

    /**
     * 设置播放的图片
     *
     * @param mRenderBitmap
     */
    public void setPlayBitmap(Bitmap mRenderBitmap) {
        // Only stores the reference; the new bitmap shows on the next draw pass, which the caller
        // has to trigger, for example with invalidate().
        this.mRenderBitmap = mRenderBitmap;
    }

    /**
     * 比例变换矩阵
     *
     * @param mPlayMatrix
     */
    public void setPlayMatrix(Matrix mPlayMatrix) {
        this.mPlayMatrix = mPlayMatrix;
    }

    public PlayerView(Context context) {
        super (context);
        // Focusable so that onKeyDown and onKeyUp can receive hardware keys.
        setFocusable (true);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable (true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (playerEventHandler != null){
            playerEventHandler.setOnTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode,  KeyEvent event) {
        if (playerEventHandler != null){
            // The scan code, not keyCode, is passed on, as in PlayerSurfaceView.
            playerEventHandler.setOnKeyDown(event.getScanCode(),event);
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode,  KeyEvent event) {
        if (playerEventHandler != null){
            playerEventHandler.setOnKeyUp(event.getScanCode(),event);
        }
        return true;
    }



    public interface PlayerEventHandler {

        void setOnTouchEvent(MotionEvent event);

        void setOnKeyDown(int keyCode, KeyEvent event);

        void setOnKeyUp(int keyCode, KeyEvent event);

    }

    public void setPlayerEventHandler(PlayerEventHandler playerEventHandler) {
        this.playerEventHandler = playerEventHandler;
    }

}
