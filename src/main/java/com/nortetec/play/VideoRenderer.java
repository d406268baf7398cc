/*
 * Decodes video through MediaCodec onto the Surface given by setSurface, which must be set before
 * configureCodec because the surface is bound at configure time. configureCodec builds the
 * MediaFormat with codec-specific data and a maximum input size from getMaxInputSize. For each
 * decoded frame, renderBuffer passes the frame's output format to a SurfaceTextureRenderer when
 * the callback's view uses one. It then releases the frame for display, reports a time value to
 * the source and signals the first frame once.
 */
package com.nortetec.play;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import java.util.LinkedList;

import com.nortetec.base.report.SdkConfig;

public class VideoRenderer extends MediaDecoder {

    public Surface surface  = null;

    public PlaybackListener callback = null;
    public boolean firstFrame = true;
    /**
     * Returns -1 where no limit should be set, which configureCodec skips; e.g. 1920x1080 gives 68
     * * 120 * 256 * 3 / 4 = 1566720 bytes.
     */
    public static int getMaxInputSize(int width, int height) {
        // No maximum input size is set for this device model.
        if ("BRAVIA 4K 2015".equals(Build.MODEL)) {
            return -1;
        }
        // Size of a 16x16-aligned YUV 4:2:0 frame, halved.
        int widthBlocks = Util.ceilDivide(width, 16);
        return Util.ceilDivide(height, 16) * widthBlocks * 16 * 16 * 3 / 4;
    }
    public VideoRenderer(PlaybackListener callback){
        super(1);
        new LinkedList<>();
        this.callback = callback;
    }

    @Override
    public String getTag() {
        return "MediaCodecVideoRenderer-j";
    }

    @Override
    public CodecFormat getInputFormat(MediaSource source) {
        // Video takes the source's output format, whereas the audio renderer takes the input
        // format.
        return source.getOutputFormat();
    }

    @Override
    public void configureCodec(MediaCodec mediaCodec, CodecFormat format) {
        if (format == null) {
            SWLog.logDebug(getTag(), "id:" + decoderId + ", configureCodec format is null");
            return;
        }

        SWLog.logInfo(getTag(), "id:" + decoderId + ", configureCodec, width:" + format.width + ", height:" + format.height);
        MediaFormat videoPlaying = MediaFormat.createVideoFormat(format.mimeType, format.width, format.height);
        setCsdBuffers(videoPlaying, format.csdBuffers);
        int maxInputSize = getMaxInputSize(format.width, format.height);
        // Only a positive size is set, so the -1 case leaves the codec default.
        if (maxInputSize > 0) {
            videoPlaying.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxInputSize);
        }
        videoPlaying.setInteger(MediaFormat.KEY_PRIORITY, 0);
        if(mediaCodec != null) {
            // A failure while recording the decoder name is ignored so configure still runs.
            try {
                SdkConfig.setDecoderName(mediaCodec.getName());
            }catch (Exception e){

            }
            mediaCodec.configure(videoPlaying, surface, null, 0);
        }
    }

    @Override
    public void onOutputFormatChanged(MediaFormat outputFormat) {

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void renderBufferTimed(MediaCodec mediaCodec, int outputIndex, long idx, long timestampNs) {

        TraceUtil.beginSection("releaseOutputBuffer");
        // A nanoTime timestamp asks the codec to show the frame at that system time.
        mediaCodec.releaseOutputBuffer(outputIndex, timestampNs);
        TraceUtil.endSection();

    }

    private void renderBuffer(MediaCodec mediaCodec, int outputIndex, long timestampUs) {
        TraceUtil.beginSection("releaseOutputBuffer");
        mediaCodec.releaseOutputBuffer(outputIndex, true /* render */);
        TraceUtil.endSection();

    }

    @Override
    public void setSurface(Surface surface){
        this.surface = surface;
    }
    @Override
    public boolean renderBuffer(MediaCodec mediaCodec, MediaCodec.BufferInfo outputBufferInfo, int outputIndex) {
        boolean result = false;


        // The format for this buffer is read first, so the renderer gets the format that matches
        // the frame it is about to receive.
        MediaFormat format = mediaCodec.getOutputFormat(outputIndex);
        if(callback != null && callback.getmSurfaceView() instanceof SWDisplay && format != null){
            DisplayRenderer renderer = ((SWDisplay)callback.getmSurfaceView()).getRenderer();
            if(renderer instanceof SurfaceTextureRenderer) {
                ((SurfaceTextureRenderer)renderer).updateFormat(format);
            }
        }

        // Passing the current time shows the frame as soon as possible instead of at its
        // presentation time.
        renderBufferTimed(mediaCodec, outputIndex, 0, System.nanoTime());
        result = true;
        // The wall-clock time in ms minus the frame's presentationTimeUs, truncated to int, is
        // passed to the source.
        int timeStamp = (int)(System.currentTimeMillis() - outputBufferInfo.presentationTimeUs);
        source.seekTo(timeStamp);
        Util.setIsFirstVideoReceive(true);
        // onFirstFrame fires only while firstFrame is still true, which is then cleared.
        if(firstFrame){
            firstFrame = false;
            if(callback != null) {
                callback.onFirstFrame();
            }
        }
        return result;
    }
}
