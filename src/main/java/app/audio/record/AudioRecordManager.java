/*
 * Holds one shared recorder configuration, with a listener, output path and interval, plus a
 * runtime permission check.
 */
package app.audio.record;

import android.content.Context;

/**
 * 语音录制功能
 */

public class AudioRecordManager {

    /**
     * Holder class; the single instance is created when the holder class is first used.
     */
    public static class InstanceHolder{
        public static AudioRecordManager instance = new AudioRecordManager();
    }

    public RecordThread recorder = null;
    public RecordDataListener listener = null;

    public String outputPath = null;
    public long interval = 500;

    private AudioRecordManager() {
    }

    /**
     * Returns false for a null context or for any permission not granted, since 0 means granted.
     * An empty permission list returns true.
     */
    public final boolean hasPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        } else {
            for (String permission : permissions) {
                if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != 0) {
                    return false;
                }
            }

            return true;
        }
    }
}
