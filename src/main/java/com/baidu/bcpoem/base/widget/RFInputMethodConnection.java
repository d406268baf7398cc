package com.baidu.bcpoem.base.widget;

import android.view.View;
import android.view.inputmethod.BaseInputConnection;

/**
 * Input connection that hands committed text to a callback instead of storing it in an editable
 * buffer.
 */
public class RFInputMethodConnection extends BaseInputConnection {

    public RFInputMethodCallBack callBack;

    /**
     * Initializes a new instance of RFInputMethodConnection.
     *
     * @param targetView    The View that is the target of input for this
     *                      connection.
     * @param fullEditor    {@code true} if you want a complete editor, {@code false}
     *                      for a simple one.
     */
    public RFInputMethodConnection(View targetView, boolean fullEditor) {
        super(targetView, fullEditor);
    }

    /**
     * Returns true even without a callback, so text is then silently dropped.
     */
    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        if (callBack != null){
            callBack.textCallBack(text,newCursorPosition);
        }
        return true;
    }

    public void setCallBack(RFInputMethodCallBack callBack) {
        this.callBack = callBack;
    }

    public interface RFInputMethodCallBack{
        void textCallBack(CharSequence text, int newCursorPosition);
    }
}
