package com.baidu.armvm.mciwebrtc;

/*
 * Stand-in for the native WebRTC library of the play SDK (com.baidu.armvm.mciwebrtc), a renderer
 * and codec stack that cannot run here: the types the app's WebRTC helpers name, with only the
 * members they use.
 */

import java.util.ArrayList;
import java.util.List;

/** A remote video track: no frames arrive here, it keeps its sinks and its switch. */
public class VideoTrack {
    public final List<VideoSink> sinks = new ArrayList<>();
    public boolean enabled = true;

    public void addSink(VideoSink sink) {
        sinks.add(sink);
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    public boolean setEnabled(boolean enabled) {
        this.enabled = enabled;
        return true;
    }

    public void dispose() {
        sinks.clear();
    }
}
