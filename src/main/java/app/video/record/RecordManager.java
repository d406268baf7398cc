/*
 * Holds shared recording settings and listeners in public mutable fields, reached through the
 * instance that Holder creates. The camera preview callback is the producer side of recording: it
 * appends each preview frame to the frameQueue of whichever RecordThread is currently in recorder.
 * While recorder is null, frames are dropped. The surface callback only logs lifecycle events.
 */
package app.video.record;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.redfinger.libvideorecord.CameraManager;
import com.redfinger.libvideorecord.VRLog;

/**
 * Defaults are 1280x720 at 20 fps on camera 0. Preview frames are handed to recorder.
 */
public class RecordManager {
    public int cameraId = 0;
    public RecordDataCallback.CameraStateListener cameraStateListener = null;
    public CameraManager cameraManager = null;
    public int frameRate = 20;
    public int videoHeight = 720;
    public String outputPath = null;
    /**
     * Runs on whichever thread the camera delivers preview frames on, which the log names. Null
     * data is still queued, but RecordThread skips null entries when draining.
     */
    public Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (data != null) {
                StringBuilder sb = new StringBuilder();
                sb.append("onPreviewFrame data：");
                sb.append(data.length);
                sb.append(", thread:");
                sb.append(Thread.currentThread().getName());
                VRLog.d("mediacode_log", sb.toString());
            }
            // recorder is read once into a local, so the null check and the add act on the same
            // thread object even if recorder is reassigned in between.
            RecordThread recordThread = RecordManager.this.recorder;
            if (recordThread != null && recordThread.frameQueue != null) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("addFrame frameBytes.size():");
                sb2.append(recordThread.frameQueue.size());
                VRLog.d("mediacode_log", sb2.toString());
                recordThread.frameQueue.add(data);
            }
        }
    };
    public RecordDataCallback.RecordStateListener recorderStateListener = null;
    public RecordDataCallback recordDataCallback = null;
    public RecordThread recorder = null;
    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            VRLog.d("mediacode_log", "mSurfaceCallback surfaceCreated");
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            VRLog.d("mediacode_log", "mSurfaceCallback surfaceChanged");
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            VRLog.d("mediacode_log", "mSurfaceCallback surfaceDestroyed");
        }
    };
    public int videoWidth = 1280;

    public static class Holder {
        /**
         * Created when Holder is first accessed, under the JVM's class-initialisation locking.
         */
        public static RecordManager instance = new RecordManager();
    }

    public RecordManager() {
    }
}
