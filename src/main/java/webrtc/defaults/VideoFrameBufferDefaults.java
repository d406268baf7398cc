/*
 * Default buffer type for any VideoFrame.Buffer, called from native code, that returns 0 unless a
 * buffer overrides it.
 */
package webrtc.defaults;

import com.baidu.armvm.mciwebrtc.CalledByNative;
import com.baidu.armvm.mciwebrtc.VideoFrame;

public final class VideoFrameBufferDefaults {
  /**
   * Returns the type of the buffer.
   */
  @CalledByNative("Buffer")
  public static int $default$getBufferType(VideoFrame.Buffer videoFrameBuffer) {
    return 0;
  }
}
