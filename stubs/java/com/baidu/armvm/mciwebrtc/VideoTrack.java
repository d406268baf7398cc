package com.baidu.armvm.mciwebrtc;

/*
 * Stand-in for the native WebRTC library of the play SDK (com.baidu.armvm.mciwebrtc), a renderer
 * and codec stack that cannot run here: the types the app's WebRTC helpers name, with only the
 * members they use.
 */

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * A remote video track. No decoder runs here, so while it is enabled it gives each sink added to
 * it a blank frame at the stream's size ten times a second, on its own thread, until it ends.
 */
public class VideoTrack {
    public final List<VideoSink> sinks = new CopyOnWriteArrayList<>();
    public volatile boolean enabled = true;
    private final int width;
    private final int height;
    private ScheduledExecutorService frames;
    private boolean ended;

    VideoTrack(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public synchronized void addSink(VideoSink sink) {
        if (sink == null) {
            throw new IllegalArgumentException("The VideoSink is not allowed to be null");
        }
        sinks.add(sink);
        if (frames == null && !ended) {
            frames = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread thread = new Thread(r, "VideoTrack frames");
                thread.setDaemon(true);
                return thread;
            });
            frames.scheduleAtFixedRate(this::deliver, 0, 100, TimeUnit.MILLISECONDS);
        }
    }

    private void deliver() {
        if (!enabled) {
            return;
        }
        VideoFrame frame = new VideoFrame(new BlankBuffer(width, height), 0, System.nanoTime());
        for (VideoSink sink : sinks) {
            sink.onFrame(frame);
        }
        frame.release();
    }

    public void removeSink(VideoSink sink) {
        sinks.remove(sink);
    }

    public boolean setEnabled(boolean enabled) {
        this.enabled = enabled;
        return true;
    }

    /** The track ends: no more frames. */
    synchronized void end() {
        ended = true;
        if (frames != null) {
            frames.shutdownNow();
            frames = null;
        }
    }

    public void dispose() {
        end();
        sinks.clear();
    }

    /** A blank frame's buffer: no pixels, only its size. */
    static class BlankBuffer implements VideoFrame.Buffer {
        private final int width;
        private final int height;

        BlankBuffer(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public VideoFrame.Buffer cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight) {
            return new BlankBuffer(scaleWidth, scaleHeight);
        }
    }
}
