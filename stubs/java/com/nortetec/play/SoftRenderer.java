package com.nortetec.play;

/*
 * Stand-in for the GL renderer of SWViewDisplay's software-decoded bitmaps. Nothing is drawn
 * here; it hands out one bitmap of the asked size and keeps the orientation.
 */

import android.graphics.Bitmap;

public class SoftRenderer {
    public SWViewDisplay display;
    public Bitmap bitmap;
    public boolean portrait = true;
    public int frames;

    public SoftRenderer(SWViewDisplay display) {
        this.display = display;
    }

    public Bitmap obtainBitmap(int width, int height) {
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    public void releaseBitmap(Bitmap bmp) {
    }

    public void render() {
        frames++;
    }

    public void setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public void attach(SWViewDisplay display) {
        this.display = display;
    }

    public void release() {
        bitmap = null;
        display = null;
    }
}
