/*
 * Turns a captured frame plus adaptation parameters into either nothing, when the parameters ask
 * for a drop, or a new cropped and scaled frame. That frame goes to the processor's two-argument
 * onFrameCaptured and is then released.
 */
package webrtc.defaults;

import com.baidu.armvm.mciwebrtc.VideoFrame;
import com.baidu.armvm.mciwebrtc.VideoProcessor;

public final class VideoProcessorDefaults {
  public static void $default$onFrameCaptured(VideoProcessor videoProcessor,
                                    VideoFrame videoFrame,
                                    VideoProcessor.FrameAdaptationParameters parameters) {
    VideoFrame adaptedFrame = applyFrameAdaptationParameters(videoFrame, parameters);
    if (adaptedFrame != null) {
      videoProcessor.onFrameCaptured(adaptedFrame);
      // Releasing here balances the new frame built in applyFrameAdaptationParameters, and the
      // incoming videoFrame is left to the caller.
      adaptedFrame.release();
    }
  }

  /** Crops and scales the frame as the parameters ask; returns null when the frame is to be dropped. */
  public static VideoFrame applyFrameAdaptationParameters(VideoFrame videoFrame,
                                    VideoProcessor.FrameAdaptationParameters parameters) {
    if (parameters.drop) {
      return null;
    }
    VideoFrame.Buffer adaptedBuffer = videoFrame.getBuffer()
        .cropAndScale(parameters.cropX, parameters.cropY, parameters.cropWidth, parameters.cropHeight,
            parameters.scaleWidth, parameters.scaleHeight);
    // Rotation is kept from the source frame, while the timestamp comes from
    // parameters.timestampNs.
    return new VideoFrame(adaptedBuffer, videoFrame.getRotation(), parameters.timestampNs);
  }
}
