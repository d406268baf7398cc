/*
 * One sample of WebRTC receive counters. reset zeroes every field so a reused instance carries
 * nothing over from an earlier sample.
 */
package app.webrtc.stats;

/**
 * WebRtc 统计快照
 */

public class StatsSnapshot {

    public double jitter;
    public long packetsLost;
    public long packetsReceived;
    public long bytesReceived;
    public double jitterBufferDelay;
    public long jitterBufferEmittedCount;
    public long framesReceived;
    public long framesDropped;
    public double framesPerSecond;

    public void reset() {
        jitter = 0;
        packetsLost = 0;
        packetsReceived = 0;
        bytesReceived = 0;
        jitterBufferDelay = 0.0;
        jitterBufferEmittedCount = 0;
        framesReceived = 0;
        framesDropped = 0;
        framesPerSecond = 0;
    }
}
