package com.nortetec.play;

/**
 * What a video renderer reports to its player: the display it draws on and the first frame.
 */
public interface PlaybackListener {
    SWVideoDisplay getmSurfaceView();

    void onFirstFrame();
}
