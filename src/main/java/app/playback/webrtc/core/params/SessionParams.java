package app.playback.webrtc.core.params;

/**
 * What the WebRTC session asks the signalling server for when it attaches: the pad and its
 * address, the user and token, the media to offer, the video level and, with automatic quality,
 * the levels to choose from.
 */
public class SessionParams {
    public String url;
    public String id;
    public String ip;
    public int port;
    public String padCode;
    public String userId;
    public String token;
    public String appName;
    public String type;
    public String request;
    public int videoLevel = 1;
    public boolean offerAudio = true;
    public boolean offerVideo = true;
    public boolean offerData = true;
    public boolean autoControlQuality = true;
    public String resolutionLevels;
    public String bitrateLevels;
    public String fpsLevels;
    public int devWidth;
    public int devHeight;
}
