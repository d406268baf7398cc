package app.playback.webrtc;

import com.nortetec.base.SWPlayInfo;

/**
 * The automatic video quality's state: the levels, a score for each, the highest quality, the
 * top level, and the quality chosen as base and recommended; fixed once a level is settled.
 */
public class VideoLevelController {
    public SWPlayInfo.VideoLevel[] levels;
    public int[] levelScores;
    public int maxQuality;
    public SWPlayInfo.VideoLevel topLevel;
    public int baseQuality;
    public int recommendQuality;
    public boolean fixed;
}
