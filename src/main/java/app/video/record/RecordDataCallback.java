/*
 * Declares listeners for camera-initialisation and recording-state events, plus the sink for
 * encoded data, which VideoEncoder2 tags 0 SPS, 1 PPS, 2 IDR, 3 other.
 */
package app.video.record;

public interface RecordDataCallback {

    public interface CameraStateListener {
        void afterCameraInit(int callbackCode);

        void beforeCameraInit();
    }

    public interface RecordStateListener {
        void onRecordReset();

        void onRecordStateChanged(boolean started);
    }

    void onRecordData(byte[] data, int type);
}
