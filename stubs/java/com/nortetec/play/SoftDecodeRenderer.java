package com.nortetec.play;

/*
 * Stand-in for the GL renderer of software-decoded frames. Nothing is drawn here; it keeps the
 * size it is given.
 */

public class SoftDecodeRenderer extends DisplayRenderer {
    public final int sessionId;
    public int width;
    public int height;

    public SoftDecodeRenderer(SWDisplay display, int sessionId) {
        this.display = display;
        this.sessionId = sessionId;
    }

    @Override
    public void onRender() {
        state = 1;
    }

    @Override
    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onRelease() {
        state = 0;
    }
}
