/*
 * Static fallbacks for two deprecated CameraVideoCapturer media recorder methods. Each throws
 * UnsupportedOperationException instead of touching the camera or the recorder.
 */
package webrtc.defaults;

import android.media.MediaRecorder;

import com.baidu.armvm.mciwebrtc.CameraVideoCapturer;

public final class CameraVideoCapturerDefaults {
  @Deprecated
  public static void $default$addMediaRecorderToCamera(CameraVideoCapturer capturer, MediaRecorder mediaRecorder, 
                                              CameraVideoCapturer.MediaRecorderHandler resultHandler) {
    // The throw comes before resultHandler is ever called, so callers see the failure as an
    // exception, not through the handler.
    throw new UnsupportedOperationException("Deprecated and not implemented.");
  }

  @Deprecated
  public static void $default$removeMediaRecorderFromCamera(CameraVideoCapturer capturer,
                                              CameraVideoCapturer.MediaRecorderHandler resultHandler) {
    throw new UnsupportedOperationException("Deprecated and not implemented.");
  }
}
