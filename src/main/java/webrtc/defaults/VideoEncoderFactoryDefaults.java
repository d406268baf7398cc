/*
 * Encoder factory defaults: the implementation list is whatever getSupportedCodecs returns, and
 * the encoder selector is null.
 */
package webrtc.defaults;

import com.baidu.armvm.mciwebrtc.CalledByNative;
import com.baidu.armvm.mciwebrtc.VideoCodecInfo;
import com.baidu.armvm.mciwebrtc.VideoEncoderFactory;

public final class VideoEncoderFactoryDefaults {
  @CalledByNative
  public static VideoCodecInfo[] $default$getImplementations(VideoEncoderFactory videoEncoderFactory) {
    return videoEncoderFactory.getSupportedCodecs();
  }
  @CalledByNative
  public static VideoEncoderFactory.VideoEncoderSelector $default$getEncoderSelector(VideoEncoderFactory videoEncoderFactory) {
    // Callers get null here and have to check for it before use.
    return null;
  }
}
