package webrtc.defaults;

import com.baidu.armvm.mciwebrtc.VideoFrame;

public final class I420BufferDefaults {
  /**
   * Returns the type of the buffer.
   */
  public static int $default$getBufferType(VideoFrame.I420Buffer videoFrameBuffer) {
    // Differs from the generic buffer default of 0, so I420 buffers can be told apart.
    return 1;
  }
}
