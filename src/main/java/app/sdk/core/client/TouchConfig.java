package app.sdk.core.client;

/**
 * The sizes that map a touch on the local view to the pad's screen: the pad's video frame size and
 * the local view's surface size, as the renderer reports them.
 */
public class TouchConfig {
    public int frameWidth;
    public int frameHeight;
    public int surfaceWidth;
    public int surfaceHeight;

    public static class ConfigHolder {
        public static final TouchConfig INSTANCE = new TouchConfig();
    }
}
