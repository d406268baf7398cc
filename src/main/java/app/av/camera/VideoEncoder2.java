/*
 * Wraps an H.264 MediaCodec that takes its frames from an input Surface. createVideoEncode picks
 * and configures the codec and returns that surface for the camera session; CameraSessionCallback
 * later registers EncoderCallback and starts the codec, and each output buffer is then passed to
 * callback until stopped is set. A static list of non-google AVC encoder names, filled on the
 * first default-type creation, lets later calls asked to change encode type try another named
 * codec. CameraController.stopCamera stops and releases the codec and its surface.
 */
package app.av.camera;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.baidu.armvm.av.AVCallback;
import com.baidu.armvm.av.AVState;
import com.baidu.armvm.av.AVUtils;
import com.baidu.armvm.av.camera.Camera2ParamsBean;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class VideoEncoder2 {
    /**
     * Counts consecutive failures in onOutputBufferAvailable; reset by a successful buffer and by
     * each configure.
     */
    public int errorCount = 0;
    public Surface inputSurface;
    public MediaCodec codec;
    public Camera2ParamsBean params;
    public AVCallback callback;
    /**
     * Static and shared by all encoders; null until selectEncoderNames finds a match, and each
     * codec that gets configured has its name removed.
     */
    public static List<String> preferredCodecNames;
    /**
     * Volatile because these flags are written on other threads (session callback, stopCamera) and
     * read from codec callbacks.
     */
    public volatile boolean running;
    public volatile boolean stopped;
    /**
     * Set by the first output buffer and read by OutputTimeoutWatchdog.
     */
    public boolean hasOutput = false;

    public VideoEncoder2(Camera2ParamsBean params) {
        this.params = params;
        hasOutput = false;
    }

    /**
     * Returns null when params are missing, when paused before or after codec creation, or when
     * the default encoder cannot be created. An existing codec is reused and only configured
     * again.
     */
    public Surface createVideoEncode(Size size, boolean needChageEncodeType) {
        inputSurface = null;
        if (params == null || AVState.isPaused()) {
            return inputSurface;
        }

        AVUtils.handlerLog("createVideoEncode isPaused: " + AVState.isPaused() + ", mCodec: " + codec+", needChageEncodeType: "+needChageEncodeType);

        if (null == codec) {
            String codecName = null;
            // Only a change-type request uses the preferred list, and only its first entry.
            if(needChageEncodeType) {
                if (preferredCodecNames != null && preferredCodecNames.size() > 0) {
                    codecName = preferredCodecNames.get(0);
                }
            }

           // If creation by name fails, codec stays null and the default AVC encoder is tried
           // below.
           if(!TextUtils.isEmpty(codecName)) {
               try {
                   AVUtils.handlerLog("createVideoEncode create by name: " + codecName);
                   codec = MediaCodec.createByCodecName(codecName);
                   AVUtils.handlerLog("createVideoEncode1 encode type: " + codec.getName());
               } catch (Exception e) {
                   e.printStackTrace();
               }
           }

            if(null == codec) {
                try {
                    AVUtils.handlerLog("createVideoEncode create by type: " + MediaFormat.MIMETYPE_VIDEO_AVC);
                    codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
                    AVUtils.handlerLog("createVideoEncode encode type: " + codec.getName());
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }

                // The preferred list is built only after a default-type creation; a failure leaves
                // it as it was.
                try {
                    preferredCodecNames = selectEncoderNames();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        AVUtils.handlerLog("createVideoEncode isPaused: " + AVState.isPaused());
        // Checked again after creation, so a pause that began meanwhile still returns null; the
        // codec created is kept.
        if(AVState.isPaused()) {
            return null;
        }

        if(preferredCodecNames != null) {
            // Removing the name in use makes a later change-type call try the next candidate: with
            // list [A, B] and A created, the list becomes [B]; the next change-type call creates B
            // and leaves [].
            preferredCodecNames.remove(codec.getName());
        }

        AVUtils.handlerLog("VideoEncode" + " createVideoEncode bitrate: " + params.bitrate + ", fps: "
                + params.fps + ", gop: " + params.iFrameInterval + ", resolution: "
                + size.getWidth() + " x " + size.getHeight() + ", mCodec: " + codec);

        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, size.getWidth(), size.getHeight());
        // Surface color format, since frames arrive through the input surface rather than filled
        // buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger("bitrate", params.bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, params.fps);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, params.iFrameInterval);

        // One YUV 4:2:0 frame: 1280 x 720 gives 1280 * 720 * 3 / 2 = 1,382,400 bytes.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, size.getWidth() * size.getHeight() * 3 / 2);

        // MediaCodec requires configure before createInputSurface, and the surface must exist
        // before start.
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        inputSurface = codec.createInputSurface();

        errorCount = 0;

        return inputSurface;
    }

    /**
     * Reads and writes the enclosing encoder's fields, so it must be created through an encoder
     * instance as CameraSessionCallback does.
     */
    public class EncoderCallback extends MediaCodec.Callback {
        /**
         * Empty because input arrives through the surface, so no input buffers are queued by hand.
         */
        @Override
        public void onInputBufferAvailable(MediaCodec mediaCodec, int i) {
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec mediaCodec, int i, MediaCodec.BufferInfo bufferInfo) {
            if(!hasOutput) {
                hasOutput = true;
            }
            // Moving the state from 2 to 3 on output is what OutputTimeoutWatchdog checks after
            // three seconds.
            if(2 == AVState.getsVideoState()) {
                AVState.setsVideoState(3);
            }
            try {
                ByteBuffer buffer = codec.getOutputBuffer(i);
                // Position and limit are set to the valid span so the callback sees only the
                // encoded bytes.
                if (callback != null && !stopped) {
                    ((Buffer) buffer).position(bufferInfo.offset);
                    ((Buffer) buffer).limit(bufferInfo.offset + bufferInfo.size);
                    callback.handleAVData(1, buffer, bufferInfo.offset, bufferInfo.size);
                }
                // Released whether or not the data was forwarded, so the codec gets its buffer
                // back even when stopped or without a callback.
                codec.releaseOutputBuffer(i, false);
                errorCount = 0;
            } catch (Exception e) {
                // Only logs from the sixth consecutive failure on; each of those is logged until a
                // success resets the count.
                if (++errorCount > 5) {
                    e.printStackTrace();
                    AVUtils.handlerLog(e, "videoEncode " + "onOutputBufferAvailable");
                }
            }
        }

        @Override
        public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
            AVUtils.handlerLog(e, "videoEncode " + "onError");
        }

        @Override
        public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
            AVUtils.handlerLog("VideoEncode videoEncode output formatChanged!");
        }
    }

    /**
     * Lists encoders in MediaCodecList order that accept AVC, support 640x480 and have a non-empty
     * name without "google". Returns null rather than an empty list when none qualify, which is
     * why callers check for null.
     */
    public final List<String> selectEncoderNames() {
        List<String> supportEncoders = null;
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {
                String[] types = codecInfo.getSupportedTypes();
                for (String type : types) {
                    if (type.equalsIgnoreCase(MediaFormat.MIMETYPE_VIDEO_AVC)) {
                        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_AVC);
                        boolean isSupport = capabilities.getVideoCapabilities().isSizeSupported(640, 480);
                        String selectedName = codecInfo.getName();
                        if (!TextUtils.isEmpty(selectedName) && isSupport && !selectedName.contains("google")) {
                            if (supportEncoders == null) {
                                supportEncoders = new ArrayList<>();
                            }
                            supportEncoders.add(selectedName);
                        }
                        Log.i("selectCodec", "SelectCodec : " + selectedName + ", isSupport : " + isSupport);
                    }
                }
            }
        }
        return supportEncoders;
    }
}
