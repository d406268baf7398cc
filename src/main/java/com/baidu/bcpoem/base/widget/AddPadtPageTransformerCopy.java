package com.baidu.bcpoem.base.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager加移动动画切换效果
 */
public class AddPadtPageTransformerCopy implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.95f;
    public static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            // 当前页面划到屏幕左侧
            view.setAlpha(MIN_ALPHA);

        } else if (position <= 1) { // [-1,1]
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));//[1,0.95]
            int direction = position < 0 ? -1 : position == 0 ? 0 : 1;

            // Fade the page relative to its size.
            // 设置透明度，大小根据缩放比例来，最小是0.5，最大是1
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else {
            // This page is way off-screen to the right.
            // 划到屏幕右侧，进行透明度修正
            view.setAlpha(MIN_ALPHA);
        }
    }
}
