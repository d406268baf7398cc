package com.baidu.armvm.webrtcsdk.bean;

/**
 * The WebRTC stream's quality, from its statistics each second: round trip, decode time, frame
 * rate and size, packets and frames received, lost and dropped, bytes received and the rate they
 * arrive at, and the rate the app sends at.
 */
public class PerformanceBean {
    private int rtt;
    private int decodeTime;
    private int fps;
    private int width;
    private int height;
    private long totalBitRate;
    private long bitRate;
    private long uPRate;
    private long lastPacketReceivedTimestamp;
    private long totalVideoPacketsReceived;
    private long totalVideoPacketsLost;
    private long totalAudioPacketsReceived;
    private long totalFramesReceived;
    private long totalFramesDropped;

    public void setRtt(int rtt) { this.rtt = rtt; }
    public int getDecodeTime() { return decodeTime; }
    public void setDecodeTime(int decodeTime) { this.decodeTime = decodeTime; }
    public void setFps(int fps) { this.fps = fps; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public int getHeight() { return height; }
    public void setHeight(int height) { this.height = height; }
    public long getBitRate() { return bitRate; }
    public void setuPRate(long uPRate) { this.uPRate = uPRate; }
    public void setLastPacketReceivedTimestamp(long timestamp) { this.lastPacketReceivedTimestamp = timestamp; }
    public long getTotalVideoPacketsReceived() { return totalVideoPacketsReceived; }
    public void setTotalVideoPacketsReceived(long packets) { this.totalVideoPacketsReceived = packets; }
    public void setTotalVideoPacketsLost(long packets) { this.totalVideoPacketsLost = packets; }
    public long getTotalAudioPacketsReceived() { return totalAudioPacketsReceived; }
    public void setTotalAudioPacketsReceived(long packets) { this.totalAudioPacketsReceived = packets; }
    public void setTotalFramesReceived(long frames) { this.totalFramesReceived = frames; }
    public void setTotalFramesDropped(long frames) { this.totalFramesDropped = frames; }

    /** The bytes received so far; those since the last sample, a second before, are the rate. */
    public void setTotalBitRate(long bytesReceived) {
        bitRate = bytesReceived - totalBitRate;
        totalBitRate = bytesReceived;
    }

    @Override
    public String toString() {
        return "rtt:" + rtt + ",decodeTime:" + decodeTime + ",fps:" + fps + ",width:" + width + ",height:" + height
                + ",bitRate:" + bitRate + ",totalBitRate:" + totalBitRate + ",upRate:" + uPRate
                + ",videoPacketsReceived:" + totalVideoPacketsReceived + ",videoPacketsLost:" + totalVideoPacketsLost
                + ",audioPacketsReceived:" + totalAudioPacketsReceived + ",framesReceived:" + totalFramesReceived
                + ",framesDropped:" + totalFramesDropped + ",lastPacketReceived:" + lastPacketReceivedTimestamp;
    }
}
