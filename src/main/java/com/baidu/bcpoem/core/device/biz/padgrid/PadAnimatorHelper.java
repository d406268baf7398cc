/*
 * Starts and stops the looping scale and rotation animations on pad cells, one AnimatorSet per
 * animation kind and view. Each start method builds its set on first use, caches it in animations
 * under a key of the kind and the view's hashCode, starts it if idle and sets its flag in
 * animationsRunning to true; the matching stop method ends the set and sets the flag false.
 * restoreOrCancelAnimation uses those flags to end every set and later restart only those still
 * marked running, so a start and its stop must be given the same view that formed the key.
 */
package com.baidu.bcpoem.core.device.biz.padgrid;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.baidu.bcpoem.core.R;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.uiutil.widget.RoundImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * @description:Pad动画工具类
 */

public class PadAnimatorHelper {

    /**
     * Cached sets keyed like "CHANGE_12345"; entries are removed only by clearAllAnimations, so a
     * set stays tied to its views until then.
     */
    public final Map<String,AnimatorSet> animations = new HashMap<>();
    /**
     * Whether each key was last started (true) or stopped (false); ending sets in
     * restoreOrCancelAnimation(false) leaves these flags unchanged.
     */
    public final Map<String,Boolean> animationsRunning = new HashMap<>();

    public static final String BUY_OR_LAUNCH_ANIMATION = "BuyOrLaunch";//购买或者开机动画
    public static final String CHANGE_ANIMATION = "Change";//换机动画
    public static final String CHANGING_ANIMATION = "Changing";//执行换机、续租、维修完的动画
    public static final String GET_SCREEN_SHOT_ANIMATION = "GetScreenShot";//获取截图的动画
    /**
     * 清空所有动画引用
     */
    public void clearAllAnimations() {
        // Drops both maps without ending any set, so a running set keeps going and a later start
        // call builds a new one for the same key.
        animations.clear();
        animationsRunning.clear();
    }

    /**
     * 恢复/取消动画
     * @param recover 恢复为true并执行动画
     */
    public void restoreOrCancelAnimation(boolean recover){
        Set<String> keys = animations.keySet();
        if (recover){
            for (String key:keys) {
                AnimatorSet animatorSet = animations.get(key);
                Boolean isRunning = animationsRunning.get(key);
                // Restarts only sets whose last start was not followed by a stop; a key with a
                // flag but no cached set, which a stop can leave, is not visited because the loop
                // walks animations.
                if (isRunning != null && isRunning && animatorSet != null && !animatorSet.isRunning()){
                    animatorSet.start();
                }
            }
        }else {
            // Ends every cached set whatever its flag; the flags stay true so recover=true can
            // restart them.
            for (String key:keys) {
                AnimatorSet animatorSet = animations.get(key);
                if (animatorSet != null){
                    animatorSet.end();
                }
            }
        }
    }

    /**
     * 开机浮层的缩放动画
     */
    public void startBuyOrLaunchAnimation(ImageView ivMask, ImageView ivPlay) {
        if (ivMask == null || ivPlay == null)
            return;
        // %S upper-cases the prefix: a mask with hashCode 12345 gives "BUYORLAUNCH_12345"; this
        // kind is keyed on the mask view.
        String key = String.format("%S_%s", BUY_OR_LAUNCH_ANIMATION, ivMask.hashCode());
        AnimatorSet animatorSet = animations.get(key);
        if (animatorSet == null) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivMask, "scaleX", 0.8f, 1.2f);
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleX.setRepeatMode(ValueAnimator.REVERSE);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivMask, "scaleY", 0.8f, 1.2f);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatMode(ValueAnimator.REVERSE);

            ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(ivPlay, "scaleX", 0.8f, 1.2f);
            scaleX2.setRepeatCount(ValueAnimator.INFINITE);
            scaleX2.setRepeatMode(ValueAnimator.REVERSE);
            ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(ivPlay, "scaleY", 0.8f, 1.2f);
            scaleY2.setRepeatCount(ValueAnimator.INFINITE);
            scaleY2.setRepeatMode(ValueAnimator.REVERSE);

            animatorSet = new AnimatorSet();
            // All four animators run together from scale 0.8 to 1.2 and back forever; the set-wide
            // 500 ms duration and linear interpolator apply to every child.
            animatorSet.play(scaleX).with(scaleY).with(scaleX2).with(scaleY2);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.setDuration(500);
            animations.put(key, animatorSet);
        }
        // Calling again for a running key neither restarts nor duplicates the animation; it only
        // re-marks it running and shows the mask.
        if (!animatorSet.isRunning()) animatorSet.start();
        animationsRunning.put(key,true);
        Rlog.d("animations","ivMask:"+ivMask.hashCode());
        ivMask.setVisibility(View.VISIBLE);
    }

    /**
     * 开启换机的缩放动画
     */
    public void startChangeAnimation(ImageView ivMask, ImageView ivIcon) {
        if (ivMask == null || ivIcon == null)
            return;
        // Keyed on the icon view, so stopChangeAnimation must receive that same view as its ivPlay
        // argument to end this set.
        String key = String.format("%S_%s", CHANGE_ANIMATION, ivIcon.hashCode());
        AnimatorSet animatorSet = animations.get(key);
        if (animatorSet == null) {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(ivIcon, "scaleX", 0.4f, 0.8f);
            scaleX.setRepeatCount(ValueAnimator.INFINITE);
            scaleX.setRepeatMode(ValueAnimator.REVERSE);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(ivIcon, "scaleY", 0.4f, 0.8f);
            scaleY.setRepeatCount(ValueAnimator.INFINITE);
            scaleY.setRepeatMode(ValueAnimator.REVERSE);

            ObjectAnimator scaleX2 = ObjectAnimator.ofFloat(ivMask, "scaleX", 0.4f, 0.8f);
            scaleX2.setRepeatCount(ValueAnimator.INFINITE);
            scaleX2.setRepeatMode(ValueAnimator.REVERSE);
            ObjectAnimator scaleY2 = ObjectAnimator.ofFloat(ivMask, "scaleY", 0.4f, 0.8f);
            scaleY2.setRepeatCount(ValueAnimator.INFINITE);
            scaleY2.setRepeatMode(ValueAnimator.REVERSE);

            animatorSet = new AnimatorSet();
            animatorSet.play(scaleX).with(scaleY).with(scaleX2).with(scaleY2);
            animatorSet.setInterpolator(new LinearInterpolator());
            animatorSet.setDuration(500);
            animations.put(key, animatorSet);
        }
        if (!animatorSet.isRunning()) animatorSet.start();
        animationsRunning.put(key,true);
        Rlog.d("animations","ivMask:"+ivIcon.hashCode());
        ivMask.setVisibility(View.VISIBLE);
        ivIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 开启执行换机、续费、维修完的动画
     */
    public void startChangingAnimation(ImageView ivMask, ImageView ivIcon) {
        if (ivMask == null || ivIcon == null)
            return;
        String key = String.format("%S_%s", CHANGING_ANIMATION, ivIcon.hashCode());
        AnimatorSet animatorSet = animations.get(key);
        if (animatorSet == null) {
            // One full turn per 1000 ms repeated forever; with the linear interpolator the spin
            // keeps a constant speed with no pause at each wrap.
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivIcon, "rotation", 0, 360);
            objectAnimator.setDuration(1000);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet = new AnimatorSet();
            animatorSet.play(objectAnimator);
            animatorSet.setInterpolator(new LinearInterpolator());
            animations.put(key, animatorSet);
        }
        if (!animatorSet.isRunning()) animatorSet.start();
        animationsRunning.put(key,true);
        Rlog.d("animations","ivRotate:"+ivIcon.hashCode());
        // Swaps the mask to the orange background; stopChangingAnimation later sets it to the
        // malfunction image rather than hiding it.
        ivMask.setImageResource(R.drawable.device_icon_bg_orange);
        ivIcon.setImageResource(R.drawable.device_icon_rotate);
        ivIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 执行获取截图相关的动画
     */
    public void startGetScreenShotAnimation(ImageView ivRotate, ImageView ivMask, RoundImageView ivPic) {
        // Returns when there is no spinner, when a view Animation is already attached to it, or
        // when the mask is missing while the screenshot picture is on screen; a null ivMask alone
        // does not stop the spinner.
        if (ivRotate == null || ivRotate.getAnimation() != null || (ivMask == null && ivPic != null && ivPic.isShown()))
            return;
        String key = String.format("%S_%s", GET_SCREEN_SHOT_ANIMATION, ivRotate.hashCode());
        AnimatorSet animatorSet = animations.get(key);
        if (animatorSet == null) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(ivRotate, "rotation", 0, 360);
            objectAnimator.setDuration(1000);
            objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet = new AnimatorSet();
            animatorSet.play(objectAnimator);
            animatorSet.setInterpolator(new LinearInterpolator());
            animations.put(key, animatorSet);
        }
        if (!animatorSet.isRunning()) animatorSet.start();
        animationsRunning.put(key,true);
        Rlog.d("animations","ivRotate:"+ivRotate.hashCode());
        if (ivMask != null){
            ivMask.setImageResource(R.drawable.device_icon_bg_blue);
        }
        ivRotate.setImageResource(R.drawable.device_icon_rotate);
        ivRotate.setVisibility(View.VISIBLE);
    }

    /**
     * 强制停止换机动画
     */
    public void stopChangeAnimation(ImageView ivMask, ImageView ivPlay) {
        if (ivMask == null || ivPlay == null)
            return;
        String key = String.format("%S_%s", CHANGE_ANIMATION, ivPlay.hashCode());
        AnimatorSet animatorSet = animations.get(key);
        if (animatorSet != null)
            animatorSet.end();
        // The flag is written even when no set was cached, which only adds a false entry that
        // restore never reads.
        animationsRunning.put(key,false);
        ivMask.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
    }

    /**
     * 强制暂停执行换机、续费、维修完的动画
     */
    public void stopChangingAnimation(ImageView ivMask, ImageView ivIcon) {
        if (ivMask == null || ivIcon == null)
            return;
        String key = String.format("%S_%s", CHANGING_ANIMATION, ivIcon.hashCode());
        AnimatorSet animatorSet = animations.get(key);
        if (animatorSet != null)
            animatorSet.end();
        animationsRunning.put(key,false);
        ivMask.setImageResource(R.drawable.device_icon_malfunction_pad);
        ivIcon.setVisibility(View.GONE);
    }

    /**
     * 强制停止截图相关的动画
     */
    public void stopGetScreenShotAnimation(ImageView ivRotate, ImageView ivMask, RoundImageView ivPic) {
        if (ivRotate != null) {
            String key = String.format("%S_%s", GET_SCREEN_SHOT_ANIMATION, ivRotate.hashCode());
            AnimatorSet animatorSet = animations.get(key);
            if (animatorSet != null)
                animatorSet.end();
            animationsRunning.put(key,false);
            ivRotate.setVisibility(View.GONE);
        }
        // The mask is hidden only while the screenshot picture is not visible, so a shown
        // screenshot keeps its mask.
        if (ivMask != null && ivPic != null && !ivPic.isShown()){
            ivMask.setVisibility(View.GONE);
        }
    }

    /**
     * 停止获取截图加载动画
     */
    public void stopLoadingScreenShotAnimation(ImageView ivRotate) {
        if (ivRotate == null) return;

        // Same key as startGetScreenShotAnimation; ends the spinner without touching the mask or
        // picture.
        String key = String.format("%S_%s", GET_SCREEN_SHOT_ANIMATION, ivRotate.hashCode());
        AnimatorSet animatorSet = animations.get(key);
        if (animatorSet != null)
            animatorSet.end();
        animationsRunning.put(key,false);
        ivRotate.setVisibility(View.GONE);
    }
}
