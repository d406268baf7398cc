package app.player.p2p;

import com.nortetec.base.SWPlayInfo;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One P2P play session's settings: the pad and its signalling address, the handshake's user and
 * app, timeouts, the audio and video state and the video levels. The encode type and the last
 * frame size are shared by all sessions.
 */
public class PlayConfig {
    /** 2 is H.264, which every pad can send. */
    public static final int DEFAULT_ENCODE_TYPE = 2;
    private static final AtomicInteger SESSIONS = new AtomicInteger();

    public static int forceEncodeType;
    public static int fallbackEncodeType;
    public static int lastWidth = -1;
    public static int lastHeight = -1;

    public String url;
    public String host;
    public int port;
    public String padCode;
    public String sessionId;
    public String token;
    public String sessionKey;
    public boolean paramsSet;
    public boolean autoShakeOnline = true;
    public String appType;
    public String controlInfo;
    public int timeStamp;
    public int messageId;
    public long noOpsTimeout;
    public long pauseTimeout;
    public boolean audioResume = true;
    public boolean videoResume = true;
    public int extraType;
    public String extraData;
    public SWPlayInfo.VideoLevel[] videoLevels;

    /** The forced type, else the fallback the pad asked for, else H.264. */
    public static int getEncodeType() {
        if (forceEncodeType > 0) {
            return forceEncodeType;
        }
        return fallbackEncodeType > 0 ? fallbackEncodeType : DEFAULT_ENCODE_TYPE;
    }

    /** A new id for each offer asked of the pad. */
    public static int getSessionId() {
        return SESSIONS.incrementAndGet();
    }
}
