/*
 * Default encoder behaviours called from native code. setRates forwards to setRateAllocation, the
 * bitrate limits list is empty, the encoder reports itself as hardware, and native creation
 * returns a 0 handle.
 */
package webrtc.defaults;

import com.baidu.armvm.mciwebrtc.CalledByNative;
import com.baidu.armvm.mciwebrtc.VideoCodecStatus;
import com.baidu.armvm.mciwebrtc.VideoEncoder;

public final class VideoEncoderDefaults {
  @CalledByNative
  public static VideoCodecStatus $default$setRates(
      VideoEncoder videoEncoder, VideoEncoder.RateControlParameters parameters) {
    // The frame rate is rounded up, so 29.97 fps becomes 30 and 0.5 becomes 1.
    int framerateFps = (int) Math.ceil(parameters.framerateFps);
    return videoEncoder.setRateAllocation(parameters.bitrate, framerateFps);
  }
  @CalledByNative
  public static VideoEncoder.ResolutionBitrateLimits[] $default$getResolutionBitrateLimits(VideoEncoder videoEncoder) {
    return new VideoEncoder.ResolutionBitrateLimits[0];
  }
  @CalledByNative
  public static boolean $default$isHardwareEncoder(VideoEncoder videoEncoder) {
    return true;
  }
  @CalledByNative
  public static VideoEncoder.EncoderInfo $default$getEncoderInfo(VideoEncoder videoEncoder) {
    return new VideoEncoder.EncoderInfo(1, false);
  }
  @CalledByNative
  public static long $default$createNativeVideoEncoder(VideoEncoder videoEncoder) {
    return 0;
  }
}
