package com.lzf.easyfloat.data;

/*
 * Stand-in for EasyFloat's float window settings, which no registry serves: the two the
 * library's animator listener reads and writes.
 */
public class FloatConfig {
    private boolean anim;
    private boolean immersionStatusBar;

    public void setAnim(boolean anim) {
        this.anim = anim;
    }

    public boolean getImmersionStatusBar() {
        return immersionStatusBar;
    }
}
