/*
 * Puts transparent, clickable ImageViews over a RelativeLayout so they take touches meant for a
 * region of the game picture. Positions and sizes arrive in 720 by 1280 units and are scaled to
 * the screen by mathX and mathY. Only one mask is kept: addMaskView removes the old one before
 * adding the new one. When the screen size changes, upDateMaskView rescales the masks in place.
 * basicWidth and basicHeight change meaning between these two calls.
 */
package com.baidu.bcpoem.core.device.helper;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.util.ArrayList;
import java.util.List;

public class PlayDemoMaskManager {
    public static final String TAG = "PlayDemoMaskManager";
    public List<ImageView> maskList;//可以更新的蒙层集合
    public Context context;
    public RelativeLayout mRootContain;
    public int screenWidth;//当前屏幕宽
    public int screenHeight;//当前屏幕高
    /**
     * Reference size the mask coordinates are given in; upDateMaskView replaces it with the
     * previous screen size, and addMaskView sets it back.
     */
    public int basicWidth = 720;//基础游戏设定的宽
    public int basicHeight = 1280;//基础游戏设定的高

    public PlayDemoMaskManager(Context context, RelativeLayout mRootContain, int screenWidth, int screenHeight) {
        this.context = context;
        this.mRootContain = mRootContain;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        maskList = new ArrayList<>();
        Rlog.d(TAG, "new PlayDemoMaskManager");
    }

    /**
     * Integer scaling, multiplying before dividing so small values keep precision. With screen
     * width 1080 and basis 720, 360 becomes 1080*360/720 = 540.
     */
    private int mathX(int maskValueX) {
        int gameX = screenWidth * maskValueX / basicWidth;
        Rlog.d(TAG, "gameX:" + gameX);
        return gameX;
    }

    private int mathY(int maskValueY) {
        int gameY = screenHeight * maskValueY / basicHeight;
        Rlog.d(TAG, "gameY:" + gameY);
        return gameY;
    }

    /**
     * 添加蒙层
     */
    public void addMaskView(int gameX, int gameY, int gameW, int gameH) {
        //第一步  新增
        Rlog.d(TAG, "screenWidth:" + screenWidth);
        Rlog.d(TAG, "screenHeight:" + screenHeight);
        // Arguments are in 720 x 1280 units. The list keeps only this newest mask.
        basicWidth = 720;
        basicHeight = 1280;
        ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        // For example, width 200 on a 1080 by 1920 screen becomes 300 by mathX.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mathX(gameW), mathY(gameH));
        layoutParams.leftMargin = mathX(gameX);
        layoutParams.topMargin = mathY(gameY);
        imageView.setLayoutParams(layoutParams);
        //第二步 假如 当前的集合中存在旧的蒙层   清空旧的 添加新的 新的集合中只存在一个他
        if (maskList != null) {
            for (ImageView oldMask : maskList) {
                // Only masks still attached to this root are removed; each is dropped from the
                // list either way.
                if (oldMask.getParent() == mRootContain) {
                    mRootContain.removeView(oldMask);
                }
            }
            maskList.clear();
        } else {
            maskList = new ArrayList<>();
        }
        maskList.add(imageView);
        //第三步 将其添加到容器中
        setRootView();

    }

    public void setRootView() {
        Rlog.d(TAG, "setRootView");
        if (maskList != null && maskList.size() > 0) {
            Rlog.d(TAG, "maskList.size():" + maskList.size());
            for (ImageView imageView : maskList) {
                Rlog.d(TAG, "1");
                // Masks that already have a parent are skipped, so repeated calls never add a view
                // twice.
                if (imageView.getParent() == null) {
                    Rlog.d(TAG, "2");
                    //设置一个透明点击事件
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Rlog.d(TAG, "onClick");
                        }
                    });
                    Rlog.d(TAG, "addView:" + (mRootContain.getChildCount() - 1));
                    // Inserts just below the last child, so the root's topmost child stays above
                    // the mask. With an empty root the index is -1, which appends.
                    mRootContain.addView(imageView, mRootContain.getChildCount() - 1);
                }
            }
        }
    }

    /**
     * 更新蒙层属性
     */
    public void upDateMaskView(int screenWidth, int screenHeight) {
        //第一步 将旧的宽高给基础值 新的给他们
        basicWidth = this.screenWidth;
        // The old screen size becomes the basis, so existing masks scale by new/old. A width of
        // 150 at 1080 becomes 720*150/1080 = 100 on a 720-wide screen. Truncation builds up over
        // repeated updates.
        basicHeight = this.screenHeight;
        Rlog.d(TAG, "basicWidth:" + basicWidth);
        Rlog.d(TAG, "basicHeight:" + basicHeight);
        // Must come after the old size is copied into the basis; reversing the order would give a
        // factor of 1 and no rescale.
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        Rlog.d(TAG, "screenWidth:" + screenWidth);
        Rlog.d(TAG, "screenHeight:" + screenHeight);
        //第二步 遍历当前maskList 重新设置每个蒙层的大小
        if (maskList != null && maskList.size() > 0) {
            for (ImageView imageView : maskList) {
                // The cast holds for masks made by addMaskView, which always set RelativeLayout
                // parameters.
                RelativeLayout.LayoutParams ammendLayoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                Rlog.d(TAG, "ex width:" + ammendLayoutParams.width);
                Rlog.d(TAG, "ex height:" + ammendLayoutParams.height);
                Rlog.d(TAG, "ex leftMargin:" + ammendLayoutParams.leftMargin);
                Rlog.d(TAG, "ex topMargin:" + ammendLayoutParams.topMargin);
                ammendLayoutParams.width = mathX(ammendLayoutParams.width);
                ammendLayoutParams.height = mathY(ammendLayoutParams.height);
                ammendLayoutParams.leftMargin = mathX(ammendLayoutParams.leftMargin);
                ammendLayoutParams.topMargin = mathY(ammendLayoutParams.topMargin);
                imageView.setLayoutParams(ammendLayoutParams);
            }
        }
    }

}
