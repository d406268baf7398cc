/*
 * SurfaceView that hands the user's input and the surface lifecycle to listeners. Touches and key
 * presses go to a PlayerEventHandler, and surface creation, resizing and destruction go to a
 * SurfaceCallback. Soft-keyboard text flows through its own RFInputMethodConnection. Each input
 * override returns true, so an event ends at this view once delivered.
 */
package com.baidu.bcpoem.base.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import com.baidu.bcpoem.base.listener.InputMethodKeyEventCallBack;
import com.baidu.bcpoem.base.widget.PlayerView.PlayerEventHandler;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

public class PlayerSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public SurfaceHolder surfaceHolder;

    public PlayerEventHandler playerEventHandler;

    public SurfaceCallback callback;

    public RFInputMethodConnection connecttion;

    public InputMethodManager inputMethodManager;

    public InputMethodKeyEventCallBack keyEventCallBack;

    public PlayerSurfaceView(Context context) {
        super(context);
        init(context);
    }


    public PlayerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        // Keeps the screen awake while this view is shown.
        setKeepScreenOn(true);
        // One connection is built per view and returned by every onCreateInputConnection call, so
        // the text callback set through setCallBack stays in place when the keyboard reconnects.
        connecttion = new RFInputMethodConnection(this,false);
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        //设置视图获取焦点
        setFocusable(true);
        //设置SurfaceView
        surfaceHolder = getHolder();
        // Registers this view for its own holder's lifecycle, which it relays to callback when one
        // is set.
        surfaceHolder.addCallback(this);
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
            // The handler receives the hardware scan code, not the keyCode argument.
            playerEventHandler.setOnKeyDown(event.getScanCode(),event);
        }
        return true;
    }
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The key listener sees every dispatched key first; normal dispatch then still reaches
        // onKeyDown and onKeyUp.
        if (keyEventCallBack != null){
            keyEventCallBack.onKeyEventCallBack(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode,  KeyEvent event) {
        if (playerEventHandler != null){
            playerEventHandler.setOnKeyUp(event.getScanCode(),event);
        }
        return true;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (callback != null)callback.surfaceCreated(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The pixel format is dropped; listeners receive only the new size.
        if (callback != null)callback.surfaceChanged(holder,width,height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (callback != null)callback.surfaceDestroyed(holder);
    }

    public void setSurfaceCallback(SurfaceCallback callback){
        this.callback = callback;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return connecttion;
    }

    public void setCallBack(RFInputMethodConnection.RFInputMethodCallBack textCallBack,InputMethodKeyEventCallBack keyEventCallBack){
        if (connecttion != null){
            connecttion.setCallBack(textCallBack);
        }
        this.keyEventCallBack = keyEventCallBack;
    }


    public void showInputMethod(){
        if (inputMethodManager!= null){
            // SHOW_FORCED asks for the keyboard even without an explicit user request.
            inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_FORCED);
            Rlog.d("dispatchKeyEvent", "showInputMethod: manage!=null");
        }else {
            Rlog.d("dispatchKeyEvent", "showInputMethod: manage==null");
        }
    }

    public void hideInputMethod(){
        if (inputMethodManager!= null){
            // Uses this view's window token, so it only has an effect while the view is attached.
            inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
            Rlog.d("dispatchKeyEvent", "hideInputMethod: manage!=null");

        }else {
            Rlog.d("dispatchKeyEvent", "hideInputMethod: manage==null");
        }
    }

    public interface SurfaceCallback{

        void surfaceCreated(SurfaceHolder holder);
        void surfaceChanged(SurfaceHolder holder, int w,int h);
        void surfaceDestroyed(SurfaceHolder holder);

    }

    public PlayerEventHandler getPlayerEventHandler() {
        return playerEventHandler;
    }

    public void setPlayerEventHandler(PlayerEventHandler playerEventHandler) {
        this.playerEventHandler = playerEventHandler;
    }

}
