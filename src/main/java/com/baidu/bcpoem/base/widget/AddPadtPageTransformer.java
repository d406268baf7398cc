package com.baidu.bcpoem.base.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager加移动动画切换效果
 */
public class AddPadtPageTransformer implements ViewPager.PageTransformer{

    public static final float MIN_SCALE = 0.8f;
    public static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            // 当前页面划到屏幕左侧
            view.setAlpha(MIN_ALPHA);
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);

        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            // 如果当前页面在屏幕中，或者部分划出屏幕进行缩放
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));//[1,0.8]
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {//向左侧缩放偏移,左侧页面向右侧偏移，缩放
                view.setTranslationX(horzMargin - vertMargin / 2);
                // The applied scale is 1 - 0.1*|position| (0.9 at ±1), not scaleFactor.
                // scaleFactor only drives the margins and alpha.
                float dz = 1 + position * 0.1f;
                view.setScaleX(dz);
                view.setScaleY(dz);
            } else {//右侧页面向左侧偏移，缩放
                view.setTranslationX(-horzMargin + vertMargin / 2);
                float dz = 1 - position * 0.1f;
                view.setScaleX(dz);
                view.setScaleY(dz);
            }

            // Fade the page relative to its size.
            // 设置透明度，大小根据缩放比例来，最小是0.5，最大是1
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));

        } else {
            // This page is way off-screen to the right.
            // 划到屏幕右侧，进行缩放及透明度修正
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
            view.setAlpha(MIN_ALPHA);
        }
    }
}
