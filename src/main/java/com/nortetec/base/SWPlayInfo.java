package com.nortetec.base;

/**
 * What the player needs to open one pad: the control address and session, the pad and package,
 * and the stream settings with the video levels the user can pick from.
 */
public class SWPlayInfo {
    private int resultCode = -1;
    private String controlIp;
    private int controlPort;
    private String sessionId;
    private String padCode;
    private String packageName;
    private int userId;
    private int encodeType;
    private int width;
    private int height;
    private int maxFPS;
    private int minFPS;
    private int bitrate;
    private int gop;
    private int resolutionLevel;
    private int videoQuality;
    private int playAudio;
    private VideoLevel[] videoLevels;

    public int getResultCode() { return resultCode; }
    public void setResultCode(int resultCode) { this.resultCode = resultCode; }
    public String getControlIp() { return controlIp; }
    public void setControlIp(String controlIp) { this.controlIp = controlIp; }
    public int getControlPort() { return controlPort; }
    public void setControlPort(int controlPort) { this.controlPort = controlPort; }
    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getPadCode() { return padCode; }
    public void setPadCode(String padCode) { this.padCode = padCode; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public void setEncodeType(int encodeType) { this.encodeType = encodeType; }
    public void setWidth(int width) { this.width = width; }
    public void setHeight(int height) { this.height = height; }
    public void setMaxFPS(int maxFPS) { this.maxFPS = maxFPS; }
    public void setMinFPS(int minFPS) { this.minFPS = minFPS; }
    public void setBitrate(int bitrate) { this.bitrate = bitrate; }
    public void setGop(int gop) { this.gop = gop; }
    public void setResolutionLevel(int resolutionLevel) { this.resolutionLevel = resolutionLevel; }
    public void setVideoQuality(int videoQuality) { this.videoQuality = videoQuality; }
    public void setPlayAudio(int playAudio) { this.playAudio = playAudio; }
    public VideoLevel[] getVideoLevels() { return videoLevels; }
    public void setVideoLevels(VideoLevel[] videoLevels) { this.videoLevels = videoLevels; }

    /** One picture quality the stream can run at. */
    public static class VideoLevel {
        public int encodeType;
        public int width;
        public int height;
        public int maxFps;
        public int minFps;
        public int bitrate;
        public int gop;
        public int resolutionLevel;
        public int videoQuality;
        public int maxDelay;
        public int minDelay;

        public VideoLevel() {
        }

        public VideoLevel(int encodeType, int width, int height, int maxFps, int minFps, int bitrate, int gop,
                          int resolutionLevel, int videoQuality, int maxDelay, int minDelay) {
            this.encodeType = encodeType;
            this.width = width;
            this.height = height;
            this.maxFps = maxFps;
            this.minFps = minFps;
            this.bitrate = bitrate;
            this.gop = gop;
            this.resolutionLevel = resolutionLevel;
            this.videoQuality = videoQuality;
            this.maxDelay = maxDelay;
            this.minDelay = minDelay;
        }

        public int getEncodeType() { return encodeType; }
        public void setEncodeType(int encodeType) { this.encodeType = encodeType; }
        public int getWidth() { return width; }
        public int getHeight() { return height; }
        public int getMaxFps() { return maxFps; }
        public int getBitrate() { return bitrate; }
        public int getResolutionLevel() { return resolutionLevel; }
        public int getVideoQuality() { return videoQuality; }

        @Override
        public String toString() {
            return "VideoLevel{quality=" + videoQuality + ", " + width + "x" + height + ", fps=" + minFps + "-" + maxFps
                    + ", bitrate=" + bitrate + ", gop=" + gop + ", encodeType=" + encodeType + "}";
        }
    }
}
