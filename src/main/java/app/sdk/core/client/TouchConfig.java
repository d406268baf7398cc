package app.sdk.core.client;

/**
 * The sizes that map a touch on the local view to the pad's screen: the pad's (normal) size, the
 * local view's (virtual) size, and the frame and surface sizes the renderer reports.
 */
public class TouchConfig {
    public int normalWidth;
    public int normalHeight;
    public int virtualWidth;
    public int virtualHeight;
    public int frameWidth;
    public int frameHeight;
    public int surfaceWidth;
    public int surfaceHeight;

    public static class ConfigHolder {
        public static final TouchConfig INSTANCE = new TouchConfig();
    }
}
