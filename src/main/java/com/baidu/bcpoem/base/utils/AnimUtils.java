/*
 * Helpers for scroll animation: a duration that grows with scroll distance but is capped, the
 * display size, and a fade alpha taken from the vertical scroll offset.
 */
package com.baidu.bcpoem.base.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;

public class AnimUtils {
    /**
     * The result is 120 ms times (1 + |delta|/duration), capped at 300, or 0 when delta is 0. For
     * example, delta 240 with duration 240 gives 240, and delta 600 gives 420, capped to 300. A
     * duration of 0 divides to infinity and also ends at 300.
     */
    public static int computeScrollVerticalDuration(int delta, int duration) {
        float distanceRatio = (float) Math.abs(delta) / duration;
        int duration1 = (int) ((distanceRatio + 1) * 120);
        return delta == 0 ? 0 : Math.min(duration1, 300);
    }

    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point(wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight());
        return screenSize;
    }

    /**
     * A positive offset fades in: alpha is offset/height, and stays 1 beyond the height. Zero or a
     * negative offset fades out: alpha is 1 minus |offset|/height, and 0 past the height. With
     * height 200, +50 gives 0.25, -50 gives 0.75 and -250 gives 0.
     */
    public static float getAlphaForDeltaY(int scrolledYDistance, int targetViewHeight) {
        Rlog.d("AnimUtils", " deltaY:" + scrolledYDistance + " targetDistance:" + targetViewHeight);
        float alpha = 1.0f;
        if (scrolledYDistance > 0) {
            if (scrolledYDistance <= targetViewHeight) {
                Rlog.d("AnimUtils", "  (deltaY / targetDistance * 100):" + (scrolledYDistance * 1.0f / targetViewHeight));
                alpha = scrolledYDistance * 1.0f / targetViewHeight;
            }
        } else {
            scrolledYDistance = Math.abs(scrolledYDistance);
            if (scrolledYDistance > targetViewHeight) {
                alpha = 0;
            } else {
                alpha = 1.0f - (scrolledYDistance * 1.0f) / targetViewHeight;
            }
        }
        Rlog.e("AnimUtils", "  alpha:" + alpha);
        return alpha;
    }

}
