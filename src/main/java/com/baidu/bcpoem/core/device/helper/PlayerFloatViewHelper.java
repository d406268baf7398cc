/*
 * Keeps a floating control view inside the screen and snaps it to the nearest edge after the
 * screen size changes. The passed xCenter and yCenter are stored on the view as screen width and
 * height. The margins are then clamped so the control stays at least 10 pixels inside the right
 * and bottom edges. The code compares the control's distance to the left, top, right and bottom
 * edges, records the chosen edge with setAlignWindow, and pins the matching margin.
 */
package com.baidu.bcpoem.core.device.helper;

import android.widget.RelativeLayout;

import com.baidu.bcpoem.base.widget.PlayerFloatView;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

/**
 * 悬浮窗定位
 *
 */
public class PlayerFloatViewHelper {
    public static void updateFloatViewLocation(PlayerFloatView floatView, int xCenter, int yCenter) {
        if (floatView == null) {
            return;
        }
        // If either value is zero, the view is left exactly as it was.
        if (xCenter == 0 || yCenter == 0) {
            return;
        }
        floatView.setScreenWidth(xCenter);
        floatView.setScreenHeight(yCenter);
        // The cast requires the view's layout params to be RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) floatView.getLayoutParams();
        // Example: width 1080, control width 200, leftMargin 950 gives a limit of 1080-200-10=870,
        // so leftMargin becomes 870.
        if (lp.leftMargin > xCenter - floatView.getFloatViewControlWidth() - 10) {
            lp.leftMargin = xCenter - floatView.getFloatViewControlWidth() - 10;
        }
        if (lp.topMargin > yCenter - floatView.getFloatViewControlHeight() - 10) {
            lp.topMargin = yCenter - floatView.getFloatViewControlHeight() - 10;
        }
        // Despite their names, topHalfMinY is the gap between the control and the bottom edge, and
        // rightHalfMinX is the gap to the right edge. Example: height 1000, control height 100,
        // topMargin 300 gives 1000-100-300=600.
        int topHalfMinY = yCenter - floatView.getFloatViewControlHeight() - lp.topMargin;
        int rightHalfMinX = xCenter - floatView.getFloatViewControlWidth() - lp.leftMargin;
        // Each quadrant branch pins the edge with the smaller gap. The pinned margins pair with
        // these codes: 3 is left, 1 is top, 2 is bottom and 4 is right.
        if (lp.leftMargin <= xCenter / 2) {//左半边
            if (lp.topMargin <= topHalfMinY) {//上半边
                if (lp.leftMargin <= lp.topMargin) {//左上边角
                    lp.leftMargin = 0;
                    floatView.setAlignWindow(3);
                } else {//上半边中间部分
                    lp.topMargin = 0;
                    floatView.setAlignWindow(1);
                }
            } else {//下半边
                if (lp.leftMargin <= topHalfMinY) {//左下边角
                    lp.leftMargin = 0;
                    floatView.setAlignWindow(3);
                } else {//下半边中间部分
                    floatView.setAlignWindow(2);
                    // Snapping to the bottom or right uses the full size minus the control size,
                    // so the 10-pixel gap from the clamp is dropped.
                    lp.topMargin = yCenter - floatView.getFloatViewControlHeight();
                }
            }
        } else {//右半边
            if (lp.topMargin <= topHalfMinY) {//上半边
                if (rightHalfMinX <= lp.topMargin) {//右上边角
                    floatView.setAlignWindow(4);
                    lp.leftMargin = xCenter - floatView.getFloatViewControlWidth();
                } else {//上半边中间部分
                    floatView.setAlignWindow(1);
                    lp.topMargin = 0;
                }
            } else {//下半边
                if (rightHalfMinX <= topHalfMinY) {//右下边角
                    floatView.setAlignWindow(4);
                    lp.leftMargin = xCenter - floatView.getFloatViewControlWidth();
                } else {//下半边中间部分
                    floatView.setAlignWindow(2);
                    lp.topMargin = yCenter - floatView.getFloatViewControlHeight();
                }
            }
        }
        Rlog.d("PlayerFloatViewHelper", new StringBuilder().append("leftMargin=").append(lp.leftMargin).append(",topMargin=").append(lp.topMargin).append(",screenHeight=").append(yCenter).append(",screenWidth=").append(xCenter).toString());
        floatView.setLayoutParams(lp);
    }
}
