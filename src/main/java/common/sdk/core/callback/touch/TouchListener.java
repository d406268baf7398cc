package common.sdk.core.callback.touch;

/** Receives the streamed view's encoded touches and its frame events. */
public interface TouchListener {
    void onTouchData(byte[] data, int action);

    void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation);

    void onFirstFrameRendered();
}
