/*
 * Abstract callbacks a display calls to draw, handle resizes and release resources.
 */
package com.nortetec.play;

public abstract class DisplayRenderer {

    public int state = 0;

    public SWDisplay display;

    public abstract void onRender();

    public abstract void onSizeChanged(int width, int height);

    public abstract void onRelease();
}
