package com.baidu.bcpoem.base.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.WindowManager;

import com.baidu.bcpoem.libcommon.commonutil.ClickUtil;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.bcpoem.libcommon.sys.InputMethodUtil;

/**
 * Screen sizes and helpers for laying views out around the soft keyboard.
 */
public class UIUtils {
    /** The screen's full height, the navigation bar included. */
    public static int getScreenHeightWithVirtualKeyboard(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getRealSize(size);
        return size.y;
    }

    /** The height of the navigation bar: the full height less the usable height. */
    public static int getVirtualBarHeight(Context context) {
        return Math.max(0, getScreenHeightWithVirtualKeyboard(context) - DisplayUtil.getScreenHeight(context));
    }

    public static int getStatusBarHeight(Context context) {
        return DisplayUtil.getStatusBarHeight(context);
    }

    public static void hideActivitySoftInput(Activity activity) {
        InputMethodUtil.hideActivitySoftInput(activity);
    }

    public static boolean isFastDoubleClick() {
        return ClickUtil.isFastDoubleClick();
    }

    /**
     * How far the view must move up so that its bottom is above a keyboard of that height; 0 when
     * it already is.
     */
    public static int viewBottomDistanceKeyBoardSize(Activity activity, View view, int keyboardHeight) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int viewBottom = location[1] + view.getHeight();
        int keyboardTop = getScreenHeightWithVirtualKeyboard(activity) - keyboardHeight;
        return Math.max(0, viewBottom - keyboardTop);
    }
}
