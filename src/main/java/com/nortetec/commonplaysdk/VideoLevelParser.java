package com.nortetec.commonplaysdk;

import com.nortetec.base.SWPlayInfo;

import java.util.Map;

/**
 * Reads the "videoLevels" entry of an init config: the level array, or the text of what is wrong
 * with it.
 */
public class VideoLevelParser {

    public static Object parseVideoLevels(Map<String, Object> config) {
        Object value = config == null ? null : config.get("videoLevels");
        if (value == null) {
            return "videoLevels param is null.";
        }
        if (!(value instanceof SWPlayInfo.VideoLevel[])) {
            return "videoLevels param type is not VideoLevel[].";
        }
        SWPlayInfo.VideoLevel[] levels = (SWPlayInfo.VideoLevel[]) value;
        if (levels.length == 0) {
            return "videoLevels param value is empty.";
        }
        for (SWPlayInfo.VideoLevel level : levels) {
            if (level == null || level.width <= 0 || level.height <= 0 || level.bitrate <= 0) {
                return "videoLevels param value has an invalid level.";
            }
        }
        return levels;
    }
}
