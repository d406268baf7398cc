/*
 * Wraps an Android MediaCodec decoder. start2 creates, configures and starts the codec and
 * launches a render thread; queueInput feeds compressed data in from the caller's thread; the
 * render thread loops renderOutput until the decoder is stopping or errored, then calls stop2 to
 * release it. Subclasses supply the format, the codec configuration and the per-buffer rendering.
 * The stopping, errored, decoding and rendering flags are shared between these threads, and stop2
 * waits on the last two before stopping the codec. Errors go through one static callback shared by
 * all instances, which the configure, queue and render error paths clear after reporting.
 */
package com.nortetec.play;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Trace;
import android.view.Surface;

import com.nortetec.play.log.LogConfig;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Runs a MediaCodec decoder and drains its output on a separate render thread.
 */
public abstract class MediaDecoder {

    public MediaCodec codec = null;
    public MediaCodec.BufferInfo bufferInfo = null;
    public ByteBuffer[] inputBuffers = null;
    public ByteBuffer[] outputBuffers = null;
    public MediaSource source = null;
    public boolean stopping = false;
    public boolean errored = false;
    /**
     * decoding is true while queueInput is using the codec, and rendering is true while the render
     * thread runs; stop2 polls both before stopping the codec.
     */
    public volatile boolean decoding = false;
    public volatile boolean rendering = false;
    /**
     * When false, decoded output buffers are released without being passed to renderBuffer.
     */
    public boolean renderEnabled = false;
    public int decoderId = 0;

    /**
     * The injected-error test hooks below fire only when this is 1.
     */
    public int decoderType = -1;

    /**
     * Shared by every instance; calling setErrorCallback again re-arms error reporting after an
     * earlier error has cleared it.
     */
    public static ErrorCallback errorCallback;

    public MediaDecoder(int type) {
        decoderType = type;
    }

    public static void setErrorCallback(ErrorCallback errorCallback) {
        MediaDecoder.errorCallback = errorCallback;
    }

    public abstract String getTag();

    private void onStarted() {
    }

    public abstract void configureCodec(MediaCodec codec, CodecFormat format);

    public abstract CodecFormat getInputFormat(MediaSource source);

    public abstract void onOutputFormatChanged(MediaFormat format);

    private void onOutputBuffersChanged() {
    }

    public abstract boolean renderBuffer(MediaCodec codec, MediaCodec.BufferInfo bufferInfo, int index);

    public void setSurface(Surface surface) {

    }

    /**
     * Synchronized, so concurrent calls run one after another; the second call finds codec null
     * and only logs.
     */
    public synchronized void stop2() {
        if (codec != null) {
            SWLog.logMessage("meidaCode stop");
            // Set first so that queueInput and renderOutput return false and the render loop ends.
            stopping = true;
            try {
                int state = 0;
                if(source!=null && source.cancelToken != null && source.cancelToken.getStoppingStatus() != null){
                    state = source.cancelToken.getStoppingStatus().getState();
                }
                SWLog.logMessage("meidaCode stop isDecoding: " + decoding + ", isRending: "+rendering + ", stoppingState: " + state);
                int count =0;
                // Waits in 10 ms steps while input or output work is in flight. Past about 4 s
                // (count above 400) the wait continues only while the token's stopping state is
                // not 1, so with state 1 it gives up after 401 steps. With no token the state
                // stays 0, and it waits until both flags clear.
                while ((decoding || rendering) && (4000 >= count*10 || state != 1) ) {
                    Thread.sleep(10);
                    count++;
                }
                try {
                    codec.stop();
                } finally {
                    codec.release();
                }
            } catch (Exception e) {
                if (errorCallback != null) {
                    LogConfig.getInstance().report(1003, String.valueOf(100044),e.getMessage(),null);
                    errorCallback.onErrorCallBack(100044, e.getMessage());
                }
            }
            // Reset even after a failure, so start2 can start this instance again.
            stopping = false;
            codec = null;
            SWLog.logMessage("meidaCode stop end");
        }
        SWLog.logInfo(getTag(), "id:" + decoderId + ", stop.");
    }


    /**
     * Static helpers that read the plain, non-volatile flags of the given decoder; the render loop
     * uses them.
     */
    public static boolean isStopping(MediaDecoder decoder) {
        return decoder.stopping;
    }
    public static boolean isErrored(MediaDecoder decoder) {
        return decoder.errored;
    }
    public Runnable renderRunnable = new Runnable() {
        @Override
        public void run() {

            MediaDecoder.this.rendering = true;
            // Each pass waits up to 10,000 microseconds (10 ms) for output. The loop ends once
            // codec is null or stopping or errored is set.
            while (codec != null && !isStopping(MediaDecoder.this) && !isErrored(MediaDecoder.this)) {
                renderOutput(10 * 1000L);
            }
            SWLog.logMessage("mAVRenderRunnable quit");
            // Cleared before calling stop2 on this same thread, so stop2's wait does not wait on
            // itself.
            rendering = false;
            stop2();

        }
    };

    /**
     * Returns 0 and does nothing if a codec already exists or the decoder is stopping or errored.
     * Returns -1 when there is no format, the token is cancelled, or creating or starting the
     * codec throws.
     */
    public int start2(MediaSource source) {
        if (codec != null || stopping || errored) {
            return 0;
        }
        this.source = source;
        CodecFormat format = getInputFormat(source);
        if (format == null) {
            return -1;
        }
        if (source != null && source.cancelToken != null && source.cancelToken.isCancelled()) {
            return -1;
        }
        SWLog.logInfo(getTag(), "id:" + decoderId + ", start, MimeType:" + format.mimeType);
        try {
            Trace.beginSection("createDecoderByType:" + format.mimeType);
            codec = MediaCodec.createDecoderByType(format.mimeType);
            Trace.endSection();
            Trace.beginSection("configureCodec");
            try {
                configureCodec(codec, format);
                if (100041 == Util.sTestHard2Test && decoderType == 1) {
                    // test hook: simulate a configure error
                    Util.sTestHard2Test = -1;
                    throw new Exception("test 100041");
                }
            } catch (Exception e) {
                synchronized (MediaDecoder.class) {
                    if (errorCallback != null) {
                        SWLog.logStackTrace(e, "decodeErr: 100041, msg: ");
                        errorCallback.onErrorCallBack(100041, e.getMessage());
                        errorCallback = null;
                        errored = true;
                    }
                }
            }

            Trace.endSection();
            Trace.beginSection("startCodec");
            codec.start();
            if (source != null && source.cancelToken != null) {
                source.cancelToken.setStarted(true);
            }
            new Thread(renderRunnable).start();

            Trace.endSection();
            bufferInfo = new MediaCodec.BufferInfo();
            onStarted();
            renderEnabled = true;

        } catch (Exception e) {
            // Releases a codec that was already created and leaves codec null, so a later start2
            // can try again.
            e.printStackTrace();
            if (codec != null) {
                codec.release();
                codec = null;
            }
            return -1;
        }
        return 0;
    }

    /**
     * Returns true when progress was made: a format change, a buffers change, or an output buffer
     * that was rendered or dropped. Returns false on timeout, cancellation, stop or error.
     */
    public boolean renderOutput(long timeout) {
        if (codec == null || stopping || errored) {
            return false;
        }
        if (source != null && source.cancelToken != null && source.cancelToken.isCancelled()) {
            return false;
        }
        try {
            if (100043 == Util.sTestHard2Test && decoderType == 1) {
                // test hook: simulate a render error
                Util.sTestHard2Test = -1;
                throw new Exception("test 100043");
            }
            int index = codec.dequeueOutputBuffer(bufferInfo, timeout < 0 ? 0 : timeout);
            if (index < 0) {
                // A format or buffers change counts as progress. Any other negative index,
                // such as -1, returns false.
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat format = codec.getOutputFormat();
                    onOutputFormatChanged(format);
                    return true;
                }
                if (index == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    onOutputBuffersChanged();
                    return true;
                }

                return false;
            } else {
                if (renderEnabled || codec ==null) {
                    return renderBuffer(codec, bufferInfo, index);

                } else {
                    // Rendering is disabled, so the frame is dropped by releasing it without
                    // display, and that still counts as progress.
                    codec.releaseOutputBuffer(index, false);
                    return true;
                }
            }
        } catch (Exception e) {

            // The class lock is held across the 500 ms sleep, so error handling in all decoders
            // runs one at a time.
            synchronized (MediaDecoder.class) {
                try {
                    Thread.sleep(Util.DECODE_RENDER_SLEEP_TIME);
                } catch (Exception ignored) {
                }
                if (errorCallback != null) {
                    // An inactive token or a stop in progress ends the call with no report and
                    // without setting errored.
                    if (source != null && source.cancelToken != null && !source.cancelToken.isActive()) {
                        return false;
                    }
                    if (stopping) {
                        return false;
                    }
                    SWLog.logStackTrace(e, "decodeErr: 100043, msg: ");
                    errorCallback.onErrorCallBack(100043, e.getMessage());
                    // Clearing the static callback means only the first such error across all
                    // decoders is reported until setErrorCallback is called again.
                    errorCallback = null;
                }
                // Set even when no callback remains, which ends the render loop.
                errored = true;
            }
        }
        return false;
    }

    /**
     * Each key is "csd-" plus the list index. Null entries are skipped but keep their index, so
     * [a, null, c] sets csd-0 and csd-2. The list must not be null.
     */
    public static void setCsdBuffers(MediaFormat format, List<byte[]> csdBufferArray) {
        for (int i = 0; i < csdBufferArray.size(); i++) {
            if (csdBufferArray.get(i) != null) {
                format.setByteBuffer("csd-" + i, ByteBuffer.wrap(csdBufferArray.get(i)));
            }
        }
    }


    /**
     * Returns true only when a free input buffer was available at once (timeout 0) and was filled.
     * When none is free it returns false and the caller may retry with the same data.
     */
    public boolean queueInput(DecoderInputBuffer buffer) {
        if (codec == null || stopping || errored) {
            return false;
        }

        // Set before touching the codec so that stop2 waits for this call; every exit path below
        // resets it.
        decoding = true;
        try {
            int index = this.codec.dequeueInputBuffer(0);
            if (index >= 0) {
                ByteBuffer inputBuffer = getInputBuffer(index);
                inputBuffer.clear();
                // Copies all of buffer.data. Data larger than the input buffer's capacity throws
                // and goes to the 100042 error path.
                inputBuffer.put(buffer.data);
                inputBuffer.flip();
                long pTs = System.currentTimeMillis();
                // Uses the current wall-clock time as the sample timestamp, with flags 0.
                codec.queueInputBuffer(index, 0, inputBuffer.limit(), pTs, 0);
                if (100042 == Util.sTestHard2Test && decoderType == 1) {
                    // test hook: simulate a queue input error
                    Util.sTestHard2Test = -1;
                    throw new Exception("test 100042");
                }
                decoding = false;
                return true;
            }
        } catch (Exception e) {
            synchronized (MediaDecoder.class) {
                // Backs off for 500 ms only while rendering is disabled.
                if (renderEnabled) {
                } else {
                    try {
                        Thread.sleep(Util.DECODE_RENDER_SLEEP_TIME);
                    } catch (Exception ignored) {
                    }
                }

                if (errorCallback != null) {
                    if (source != null && source.cancelToken != null && !source.cancelToken.isActive()) {
                        decoding = false;
                        return false;
                    }
                    if (stopping) {
                        decoding = false;
                        return false;
                    }
                    SWLog.logStackTrace(e, "decodeErr: 100042, msg: ");
                    errorCallback.onErrorCallBack(100042, e.getMessage());
                    errorCallback = null;
                    // Unlike renderOutput, errored is set here only together with a report; with
                    // no callback the decoder stays usable.
                    errored = true;
                }
            }
        }
        decoding = false;
        return false;
    }

    public ByteBuffer getInputBuffer(int index) {
        return codec.getInputBuffer(index);

    }

    public ByteBuffer getOutputBuffer(int index) {
        return codec.getOutputBuffer(index);

    }

    /**
     * Output is still dequeued but is dropped; see renderOutput.
     */
    public void disableRender() {
        renderEnabled = false;
    }

    public void setDecoderId(int decoderId) {
        this.decoderId = decoderId;
    }

    public void enableRender() {
        this.renderEnabled = true;
    }


    public interface ErrorCallback {
        void onErrorCallBack(int code, String errorInfo);
    }
}
