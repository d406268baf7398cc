/*
 * Keeps the fragment's device play layout at a 720:1280 aspect ratio, but only when the stored
 * "fully_screen_show" preference is false. onCreateView puts a layout-change listener on the root
 * view. When the root's bottom edge moves after its first layout, the listener calls scaleScreen,
 * which checks the preference and then has setScreenSizeByScale compute new layout params from the
 * screen size. A posted requestLayout then applies those params. If the host's play layout is
 * null, the listener and setScreenSizeByScale both return without doing anything.
 */
package com.baidu.bcpoem.core.device.biz.play.screenscale;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizModel;
import com.baidu.bcpoem.base.uibase.mvp.biz.BaseFragBizPresenter;
import com.baidu.bcpoem.base.widget.UIUtils;
import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.DisplayUtil;
import com.baidu.bcpoem.libcommon.uiutil.LifeCycleChecker;

public class ScreenScalePresennter extends BaseFragBizPresenter<SwPlayFragment, BaseFragBizModel> {


    /**
     * 标准比例 720*1280
     */
    public static final int SCALE_HEIGHT = 1280;
    /**
     * Together with SCALE_HEIGHT this gives a width/height ratio of 0.5625, which scaleScreen
     * passes in as the target shape.
     */
    public static final int SCALE_WIDTH = 720;


    //布局监听器
    private void initLayoutChangeListener(View view) {


        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {


                // 高度变化且不是首次布局时重新缩放
                if (bottom != oldBottom && oldBottom != 0 && LifeCycleChecker.isFragmentSurvival(mHostFragment)) {

                    // The play layout can be null once the view is gone, and setScreenSizeByScale
                    // reads its layout params.
                    if (null != mHostFragment.devicePlayLayout) {

                        scaleScreen();

                        // requestLayout is posted so it runs after the current layout callback.
                        // The fragment and layout are checked again because either may be gone by
                        // the time the runnable runs.
                        mHostFragment.devicePlayLayout.post(() -> {
                            if (LifeCycleChecker.isFragmentSurvival(mHostFragment) && null != mHostFragment.devicePlayLayout) {
                                mHostFragment.devicePlayLayout.requestLayout();

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 根据屏幕大小设置Layout大小
     *
     * @param newScaleWidth  新宽度比例
     * @param newScaleHeight 新高度比例
     */
    private void setScreenSizeByScale(int newScaleWidth, int newScaleHeight) {
        if (null == mHostFragment.devicePlayLayout) {
            return;
        }

        int screenWidth = DisplayUtil.getScreenWidth(SingletonHolder.application);

        // Usable height is the full height, including the virtual bar, minus the bar's height, so
        // the layout never extends under the navigation bar.
        int screenHeight = UIUtils.getScreenHeightWithVirtualKeyboard(SingletonHolder.application) - UIUtils.getVirtualBarHeight(SingletonHolder.application);


        Rlog.d("screen_size", "VirtualBarHeight=" + UIUtils.getVirtualBarHeight(SingletonHolder.application) + "_");

        // For 720 by 1280 this is 0.5625. Each branch below fills one dimension and derives the
        // other from this ratio.
        float newScale = ((float) newScaleWidth / (float) newScaleHeight);
        ViewGroup.LayoutParams params = mHostFragment.devicePlayLayout.getLayoutParams();

        if (mHostFragment.devicePlayLayout.isFullyContent()) {
            // Example: a 1080x2000 screen has ratio 0.54, which is at most 0.5625, so width stays
            // 1080 and height becomes 1080/0.5625 = 1920. A 1080x1800 screen has ratio 0.6, so
            // height stays 1800 and width becomes (int) 1012.5 = 1012.
            if (((float) screenWidth / (float) screenHeight) <= newScale) {//根据宽度来
                //宽高比小于后台的宽高比, 占满fragment宽度, 高度自适应
                params.width = screenWidth;
                params.height = (int) ((float) screenWidth / newScale);
            } else {
                //宽高比大于后台的宽高比,占满fragment高度,宽度自适应
                params.height = screenHeight;
                params.width = (int) ((float) screenHeight * newScale);
            }
        } else {
            //非全屏模式
            int broadside_menu_width = mHostFragment.devicePlayLayout.getBroadsideMenuWidth();
            int top_menu_height = mHostFragment.devicePlayLayout.getTopMenuHeight();
            int bottom_bar_height = mHostFragment.devicePlayLayout.getBottomBarHeight();

            // With menus showing, the ratio is fitted to the space left after the side menu and
            // the top and bottom bars. Those sizes are then added back, so the params cover the
            // menus as well as the scaled content.
            screenWidth = screenWidth - broadside_menu_width;
            screenHeight = screenHeight - top_menu_height - bottom_bar_height;
            if (((float) screenWidth / (float) screenHeight) <= newScale) {//根据宽度来
                //宽高比小于后台的宽高比, 占满fragment宽度, 高度自适应
                params.width = screenWidth + broadside_menu_width;
                params.height = (int) ((float) screenWidth / newScale + top_menu_height + bottom_bar_height);
            } else {
                //宽高比大于后台的宽高比,占满fragment高度,宽度自适应
                params.height = screenHeight + top_menu_height + bottom_bar_height;
                params.width = (int) ((float) screenHeight * newScale + broadside_menu_width);
            }
        }


        Rlog.d("screen_size", "screenWidth=" + screenWidth + ",screenHeight=" + screenHeight + ",params.width=" + params.width + ",params.height=" + params.height);

        mHostFragment.devicePlayLayout.setLayoutParams(params);

    }

    @Override
    public void onCreateView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.onCreateView(inflater, view, savedInstanceState);
        initLayoutChangeListener(view);
    }


    /**
     * 非全屏显示时按标准比例缩放
     */

    public void scaleScreen() {
        // A missing preference counts as full screen, so no scaling happens until the value is
        // stored as false.
        if (!(boolean) CCSPUtil.get(mContext, "fully_screen_show", Boolean.TRUE)) {


            setScreenSizeByScale(SCALE_WIDTH, SCALE_HEIGHT);

        }
    }


}
