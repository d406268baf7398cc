package com.nortetec.play;

/*
 * Stand-in for the GL renderer that draws hardware-decoded frames from a SurfaceTexture. Nothing
 * is drawn here; it keeps the texture, the size and the stream format.
 */

import android.graphics.SurfaceTexture;
import android.media.MediaFormat;

public class SurfaceTextureRenderer extends DisplayRenderer {
    public final int sessionId;
    public final SurfaceTexture surfaceTexture = new SurfaceTexture(0);
    public int width;
    public int height;
    public MediaFormat format;

    public SurfaceTextureRenderer(SWDisplay display, int sessionId) {
        this.display = display;
        this.sessionId = sessionId;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    public void updateFormat(MediaFormat format) {
        this.format = format;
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
        surfaceTexture.release();
    }
}
