/*
 * Default codec list for decoder factories that returns a new empty array, so a factory without an
 * override advertises no decodable codecs.
 */
package webrtc.defaults;

import com.baidu.armvm.mciwebrtc.CalledByNative;
import com.baidu.armvm.mciwebrtc.VideoCodecInfo;
import com.baidu.armvm.mciwebrtc.VideoDecoderFactory;

public final class VideoDecoderFactoryDefaults {
  @CalledByNative
  public static VideoCodecInfo[] $default$getSupportedCodecs(VideoDecoderFactory videoDecoderFactory) {
    return new VideoCodecInfo[0];
  }
}
