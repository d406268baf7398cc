/*
 * Turns WebRTC stats JSON samples into text lines describing the change since the previous sample,
 * and queues them for a StatsWriter thread. recordStats parses into currentSnapshot, compares it
 * with lastSnapshot, then copies current into last. A call with no baseline only primes
 * lastSnapshot and emits nothing. The writer thread starts lazily when the first line is queued.
 * closed stops both queueing here and the writer loop, and writing is the flag writers use to end
 * an earlier loop.
 */
package app.webrtc.stats;

import android.text.TextUtils;

import com.nortetec.base.util.CommonUtils;

import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * WebRTC 统计信息记录
 */

public class StatsRecorder {

    /**
     * Created once, on the first non-empty line; this class never clears it, so later lines reuse
     * the same thread.
     */
    public Thread worker;
    public volatile boolean closed;
    /**
     * Set true by a starting StatsWriter to end any earlier write loop, then false before its own
     * loop.
     */
    public volatile boolean writing;

    public ArrayBlockingQueue<String> queue;
    public StatsSnapshot lastSnapshot;
    public StatsSnapshot currentSnapshot;

    public StatsRecorder() {
        this.closed = false;
        this.writing = false;
        this.lastSnapshot = null;
        this.currentSnapshot = new StatsSnapshot();

        // Holds at most 512 lines. offer drops a line when the queue is full instead of blocking
        // the caller.
        this.queue = new ArrayBlockingQueue<>(512);
    }

    /**
     * Returns the value it was given.
     */
    public static boolean setWriting(StatsRecorder recorder, boolean writing) {
        recorder.writing = writing;
        return writing;
    }

    /**
     * 设置媒体统计信息
     */
    public void recordStats(String result) {
        // All recording is gated by the global statistics switch; when it is off, nothing is
        // parsed or queued.
        if (!CommonUtils.issSaveWebrtcStatics()) {
            return;
        }

        if (TextUtils.isEmpty(result)) {
            return;
        }

        try {
            JSONObject object = new JSONObject(result);
            // Reset first so keys missing from this sample read as zero rather than as the
            // previous sample's values.
            currentSnapshot.reset();

            if (object.has("jitter")) {
                currentSnapshot.jitter = object.getDouble("jitter");
            }

            if (object.has("packetsLost")) {
                currentSnapshot.packetsLost = object.getLong("packetsLost");
            }

            if (object.has("packetsReceived")) {
                currentSnapshot.packetsReceived = object.getLong("packetsReceived");
            }

            if (object.has("bytesReceived")) {
                currentSnapshot.bytesReceived = object.getLong("bytesReceived");
            }

            if (object.has("jitterBufferDelay")) {
                currentSnapshot.jitterBufferDelay = object.getDouble("jitterBufferDelay");
            }

            if (object.has("jitterBufferEmittedCount")) {
                currentSnapshot.jitterBufferEmittedCount = object.getLong("jitterBufferEmittedCount");
            }

            if (object.has("framesReceived")) {
                currentSnapshot.framesReceived = object.getLong("framesReceived");
            } if (object.has("framesDropped")) {
                currentSnapshot.framesDropped = object.getLong("framesDropped");
            } if (object.has("framesPerSecond")) {
                currentSnapshot.framesPerSecond = object.getDouble("framesPerSecond");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // With no baseline this call emits nothing. Whatever was parsed before the error
            // becomes the next baseline.
            lastSnapshot = null;
        }

        StringBuilder message = new StringBuilder();

        if (lastSnapshot != null) {
            // Loss percentage is new losses over new packets received: 5 lost against 500 received
            // gives 5 / 500 * 100 = 1.0.
            float packetsDelta = currentSnapshot.packetsLost - lastSnapshot.packetsLost;
            long receivePacketCount = currentSnapshot.packetsReceived - lastSnapshot.packetsReceived;
            // Returns before lastSnapshot is updated, so after an interval with no new packets the
            // next delta spans both intervals.
            if (receivePacketCount <= 0) {
                return;
            }
            long bytesDelta = currentSnapshot.bytesReceived - lastSnapshot.bytesReceived;
            double jitterBufferDelay = currentSnapshot.jitterBufferDelay - lastSnapshot.jitterBufferDelay;
            long framesDroppedDelta = currentSnapshot.framesDropped - lastSnapshot.framesDropped;

            // Each line holds, space-separated: jitter, loss percent, received KiB, jitter-buffer
            // delay delta, dropped-frame delta and fps. Integer division truncates the KiB, so
            // 150000 bytes gives 146.
            message.append(currentSnapshot.jitter).append(" ")
                    .append(packetsDelta / receivePacketCount * 100).append(" ")
                    .append(bytesDelta / 1024).append(" ")
                    .append(jitterBufferDelay).append(" ")
                    .append(framesDroppedDelta).append(" ")
                    .append(currentSnapshot.framesPerSecond).append("\n");
        }

        if (lastSnapshot == null) {
            lastSnapshot = new StatsSnapshot();
        }

        // Reset, then copy every field, so the next call measures deltas against this sample.
        lastSnapshot.reset();
        lastSnapshot.jitter = currentSnapshot.jitter;
        lastSnapshot.packetsLost = currentSnapshot.packetsLost;
        lastSnapshot.packetsReceived = currentSnapshot.packetsReceived;
        lastSnapshot.bytesReceived = currentSnapshot.bytesReceived;
        lastSnapshot.jitterBufferDelay = currentSnapshot.jitterBufferDelay;
        lastSnapshot.jitterBufferEmittedCount = currentSnapshot.jitterBufferEmittedCount;
        lastSnapshot.framesReceived = currentSnapshot.framesReceived;
        lastSnapshot.framesDropped = currentSnapshot.framesDropped;
        lastSnapshot.framesPerSecond = currentSnapshot.framesPerSecond;

        String msg = message.toString();

        // The first call yields an empty message, so nothing is queued or started then.
        if (!closed && !TextUtils.isEmpty(msg)) {
            if (queue != null) {
                queue.offer(msg);
            }

            if (worker == null) {
                // StatsWriter clears the queue when it starts, so the line just offered is
                // discarded.
                worker = new Thread(new StatsWriter(this));
                worker.setName("HandlerStatics");
                worker.start();
            }
        }
    }

}
