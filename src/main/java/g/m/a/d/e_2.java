/*
 * Listens to an animation on a floating window view. On start it shows the view and marks the
 * config as animating. On end it clears that mark, resets the window flags unless the immersive
 * status bar option is set, and then calls the helper's initEditText accessor.
 */
package g.m.a.d;

import android.animation.Animator;
import android.view.View;
import android.view.WindowManager;

import com.lzf.easyfloat.core.FloatingWindowHelper;

public final class e_2 implements Animator.AnimatorListener {
    public final View b;
    public final FloatingWindowHelper a;

    public e_2(FloatingWindowHelper floatingWindowHelper, View view) {
        this.a = floatingWindowHelper;
        this.b = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.b.setVisibility(View.VISIBLE);
        this.a.getConfig().setAnim(true);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.a.getConfig().setAnim(false);
        if (!this.a.getConfig().getImmersionStatusBar()) {
            // Assigning rather than OR-ing replaces any other flags on the params. The window
            // takes no key focus, and touches outside it reach windows behind.
            this.a.getParams().flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        FloatingWindowHelper._access$initEditText(this.a);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
