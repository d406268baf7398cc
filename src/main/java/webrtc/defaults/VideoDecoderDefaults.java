/*
 * Default native decoder creation that returns 0 as the handle, so no native decoder object is
 * made here.
 */
package webrtc.defaults;

import com.baidu.armvm.mciwebrtc.CalledByNative;
import com.baidu.armvm.mciwebrtc.VideoDecoder;

public final class VideoDecoderDefaults {
  @CalledByNative
  public static long $default$createNativeVideoDecoder(VideoDecoder decoder) {
    return 0;
  }
}
