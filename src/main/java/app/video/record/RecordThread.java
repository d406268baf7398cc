/*
 * Consumer thread that drains queued preview frames, rotates each one through its VideoEncoder2
 * and encodes it. The constructor builds the encoder and calls startCodec. On success startCodec
 * sets recording and calls notifyAll on lock. While recording is false, run() blocks on lock, and
 * it loops until stopped is set. frameQueue is a Vector, so each individual add and remove from
 * the producer thread and this thread is synchronized.
 */
package app.video.record;

import com.redfinger.libvideorecord.VRLog;

import java.util.Vector;

public class RecordThread extends Thread {
    public VideoEncoder2 encoder;
    public Vector<byte[]> frameQueue;
    /**
     * The zero-length array serves only as the monitor for wait and notifyAll.
     */
    public final Object[] lock = new Object[0];
    /**
     * Set by the encoder when its codec starts, and cleared when the codec stops or is rebuilt. It
     * is volatile, so run() reads it without taking the method lock.
     */
    public volatile boolean recording = false;
    public volatile boolean stopped = false;

    public RecordThread(RecordDataCallback recordCallback, String path, int width, int height, int bitrate) {
        StringBuilder sb = new StringBuilder();
        sb.append("VideoRecorderThread#");
        sb.append(hashCode());
        super.setName(sb.toString());
        this.frameQueue = new Vector<>();
        // startCodec runs before start(). It creates the codec only while recording is false, and
        // sets recording true on success.
        this.encoder = new VideoEncoder2(this, recordCallback, path, width, height, bitrate);
        this.encoder.startCodec();
    }

    public synchronized boolean isRecording() {
        return this.recording;
    }

    public synchronized void setRecording(boolean recording2) {
        this.recording = recording2;
    }

    @Override
    public void run() {
        super.run();
        byte[] rotated = null;
        while (!this.stopped) {
            // Without a running codec the thread blocks until startCodec calls notifyAll. The wait
            // is untimed, and the loop re-checks the flags after any wakeup.
            if (!this.recording) {
                Object[] monitor = this.lock;
                synchronized (monitor) {
                    try {
                        this.lock.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
            } else if (this.frameQueue == null || this.frameQueue.isEmpty()) {
                try {
                    // Polls every 10 ms while recording with nothing queued.
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    VRLog.e("VideoEncoder", "VideoRecorder sleep exception", e);
                }
            } else {
                // drop backlog down to 15 frames once more than 40 are queued
                int size = this.frameQueue.size();
                // For example, with 41 frames queued, the 26 oldest are removed, leaving 15. One
                // more is then taken below, leaving 14.
                if (size > 40) {
                    while (size > 15) {
                        this.frameQueue.remove(0);
                        size = this.frameQueue.size();
                    }
                }
                byte[] frame = this.frameQueue.remove(0);
                if (frame != null && frame.length > 0) {
                    // The rotation buffer is sized from the first non-empty frame and reused for
                    // every later frame without resizing.
                    if (rotated == null) {
                        rotated = new byte[frame.length];
                    }
                    if (this.encoder != null) {
                        // Any exception from rotating or encoding is logged and that frame is
                        // dropped, so the loop keeps running.
                        try {
                            this.encoder.rotateFrame(frame, rotated);
                            this.encoder.encodeFrame(rotated);
                        } catch (Exception e) {
                            VRLog.e("VideoEncoder", "VideoRecorder exception", e);
                        }
                    }
                }
            }
        }
    }
}
