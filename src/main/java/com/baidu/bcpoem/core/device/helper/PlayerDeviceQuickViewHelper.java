/*
 * Passes a new screen size to a quick-access view and asks it to recompute its edge margins. A
 * null view, or a zero width or height, returns without touching the view.
 */
package com.baidu.bcpoem.core.device.helper;

import com.baidu.bcpoem.core.device.widget.PlayerDeviceQuickView;

public class PlayerDeviceQuickViewHelper {
    public static void updateViewLocation(PlayerDeviceQuickView playerDeviceQuickView,int screenWidth, int screenHeight) {
        if (null == playerDeviceQuickView) {
            return;
        }
        if (screenWidth == 0 || screenHeight == 0) {
            return;
        }
        playerDeviceQuickView.setScreenWidth(screenWidth);
        playerDeviceQuickView.setScreenHeight(screenHeight);
        playerDeviceQuickView.refreshFixDirectionMargin();
    }
}
