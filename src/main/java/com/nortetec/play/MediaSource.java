/*
 * Holds the state of one media stream: its name, read position and data, the input and output
 * codec formats, a PlaybackStatus token, and frame and completion listeners. The decoders consult
 * the token, and a null token means they make no cancellation checks.
 */
package com.nortetec.play;

import com.nortetec.base.util.PlaybackStatus;

public class MediaSource {
    public String name;
    public int position = 0;
    public byte[] data = new byte[]{};
    public CodecFormat inputFormat;
    public CodecFormat outputFormat;
    /**
     * MediaDecoder reads this token to skip work once it is cancelled or inactive, records startup
     * with setStarted, and takes the stopping state from it in stop2. A null value disables all of
     * these checks.
     */
    public PlaybackStatus cancelToken;
    public FrameListener frameListener = null;
    public CompleteListener completeListener = null;

    public void setFrameListener(FrameListener listener) {
        this.frameListener = listener;
    }

    public void setCompleteListener(CompleteListener listener) {
        this.completeListener = listener;
    }

    public CodecFormat getInputFormat() {
        return inputFormat;
    }

    public void setInputFormat(CodecFormat inputFormat) {
        this.inputFormat = inputFormat;
    }

    public CodecFormat getOutputFormat() {
        return outputFormat;
    }

    public void setOutputFormat(CodecFormat outputFormat) {
        this.outputFormat = outputFormat;
    }

    public String getName() {
        return name;
    }

    public void setCancelToken(PlaybackStatus token) {
        cancelToken = token;
    }

    /**
     * After this call, decoders using this source no longer see cancellation or stopping state.
     */
    public void clearCancelToken() {
        cancelToken = null;
    }

    public TouchListener getMetadata() {
        throw null;
    }

    public int configure(int surfaceWidth, int surfaceHeight, int width, int height, int mCurrentWidth, int mCurrentHeight, int drawRotation, int rotateWidthAndHeight, int changeShowRatio) {
        throw null;
    }

    public int readData(DecoderInputBuffer buffer, int length) {
        throw null;
    }

    public long getDurationUs() {
        throw null;
    }

    public void seekTo(int pos) {
        throw null;
    }

    /**
     * Only stores the value; it does not read or seek.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int readSample(DecoderInputBuffer buffer, int maxSize) {
        throw null;
    }

    public interface FrameListener {
        void onFrame(MediaSource source, int length);

        void onFrameInfo(MediaSource source, int len, int count, boolean isAudio);
    }


    public interface CompleteListener {
        void onAVStreamChanged(MediaSource src);

    }

    public void flush() {
        throw null;
    }

    public int getBufferedSize() {
        throw null;
    }
}
