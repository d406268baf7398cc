/*
 * Decodes an H.264 (AVC) stream with an Android MediaCodec that draws straight onto the surface of
 * the given PlayerSurfaceView. Callers push frames through receiveBuffer. SPS and PPS frames, plus
 * the size from updateVideoInfo, fill mConfig, and once all four are set the decoder is configured
 * and started. Frames that arrive before then wait in cacheFrame and are fed in order right after
 * start. Input is fed on the caller's thread, while run drains output to the surface on a separate
 * render thread. The inPlug and inRender flags mark those two sections, so destroyMediaCodec can
 * wait for both before it stops and releases the codec.
 */
package com.baidu.bcpoem.core.device.helper.handler;

import android.annotation.SuppressLint;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.baidu.bcpoem.base.widget.PlayerSurfaceView;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.baidu.bcpoem.libcommon.sys.SystemPrintUtil;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

public class VideoPlayerHandler implements Runnable {

    public static final String TAG = "VideoDecoder";

    public static final int I_FRAME = 0;
    public static final int P_FRAME = 1;
    public static final int PPS_FRAME = 2;
    public static final int SPS_FRAME = 3;

    /**
     * Guards initMediaCodec against running twice. It is set before the codec is created and
     * cleared only by destroyMediaCodec, so after a failed start no further attempt is made until
     * destroy.
     */
    public boolean isIniting = false;
    /**
     * True from a successful start until destroy. Both the feeding thread and the render thread
     * read it, and it decides whether receiveBuffer caches a frame or decodes it.
     */
    public volatile boolean isDecoding = false;
    
    /**
     * Set around each processInputBuffer call and each pass of the render loop, so
     * destroyMediaCodec spins until neither thread is inside the codec.
     */
    public volatile boolean inPlug=false;
    public volatile boolean inRender=false;
    
    public Thread renderThread;
    public MediaCodec mMediaCodec;
    /**
     * Reused by every dequeueOutputBuffer call, and touched only by the render thread.
     */
    public MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    /**
     * Frames received before decoding starts, kept in arrival order. initMediaCodec drains it and
     * destroyMediaCodec clears it.
     */
    public ConcurrentLinkedQueue<FrameWrapper> cacheFrame = new ConcurrentLinkedQueue<>();

    public VideoConfig mConfig = new VideoConfig();
    public PlayerSurfaceView glSurfaceView;

    /**
     * according fires once for each decoded frame released to the surface. pileFPS receives the
     * milliseconds spent waiting for a free input buffer.
     */
    public interface AccordingListener {
        void according();
    
        void pileFPS(long delta);
    }

    public AccordingListener mAccordingListener;
    /**
     * Start time of the current input-buffer wait, in milliseconds.
     */
    public long dTime;
    

    public VideoPlayerHandler(PlayerSurfaceView surfaceView) {
        glSurfaceView = surfaceView;
    }

    /**
     * Clears the flags and SPS/PPS first, so the render loop exits and new config frames are
     * accepted again. It then blocks until inPlug and inRender are both false before stopping the
     * codec. Width and height are kept, so a later SPS and PPS alone are enough to restart.
     * Returns false if any step throws.
     */
    public boolean destroyMediaCodec() {
        isDecoding = false;
        isIniting = false;
        mConfig.clear();
        Rlog.d(TAG, "destoryMediaCodec!!!!!" + "inPlug:"+inPlug +" inRender:"+inRender);
        try {
            while (inPlug||inRender){
                Rlog.d(TAG, "destoryMediaCodec!!!!!" + "inPlug:"+inPlug +" inRender:"+inRender);
            }
            // release runs even if stop throws, and the field is nulled so the next init creates a
            // fresh decoder.
            if (mMediaCodec != null) {
                try {
                    mMediaCodec.stop();
                } finally {
                    mMediaCodec.release();
                    mMediaCodec = null;
                }
            }
            if (renderThread != null) {
                if (!renderThread.isInterrupted()) {
                    renderThread.interrupt();
                    renderThread = null;
                }
            }
            cacheFrame.clear();
            return true;
        } catch (Exception e) {
            Rlog.e(TAG, "destroyMediaCodec");
        }
        return false;
    }

    /**
     * Builds an AVC format from mConfig with SPS as csd-0, PPS as csd-1 and a maximum input size
     * of width×height×2 bytes (1280×720 gives 1,843,200). The codec is configured and started only
     * if the surface is valid. Otherwise isDecoding stays false and frames keep queueing.
     */
    public void initMediaCodec() {
        if (isIniting) {
            Rlog.w(TAG, "Already initialized!");
            return;
        }
        isIniting = true;

        final MediaFormat mediaFormat = MediaFormat.createVideoFormat(
                MediaFormat.MIMETYPE_VIDEO_AVC,
                mConfig.videoWidth, mConfig.videoHeight);
        mediaFormat.setByteBuffer("csd-0", ByteBuffer.wrap(mConfig.spsBuffer));
        mediaFormat.setByteBuffer("csd-1", ByteBuffer.wrap(mConfig.ppsBuffer));
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, mConfig.videoWidth * mConfig.videoHeight * 2);

        try {
            mMediaCodec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
        } catch (IOException e) {
            Rlog.e(TAG, "MediaCodec.createDecoderByType");
        }
        if (mMediaCodec != null) {
            try {
                Surface currentSurface = glSurfaceView.getHolder().getSurface();
                Rlog.d(TAG, "nativeWindow valid:" + currentSurface.isValid());
                if (currentSurface.isValid()) {
                    mMediaCodec.configure(mediaFormat, glSurfaceView.getHolder().getSurface(),
                            null, 0); 
                    mMediaCodec.start();
                    isDecoding = true;
                    Rlog.d(TAG, "MediaCodec start.");

                    // Started before the cached frames are fed, so output is drained while input
                    // is being queued.
                    renderThread = new Thread(this);
                    renderThread.setName("MediaCodec.releaseBuffer");
                    renderThread.start();

                    // feed the frames that arrived before the decoder was ready
                    while (!cacheFrame.isEmpty()) {
                        FrameWrapper fw = cacheFrame.poll();
                        if (null!=fw&&null!=fw.buffer&&0!=fw.buffer.length) {
                            inPlug=true;
                            processInputBuffer(fw.buffer, fw.frameType);
                            inPlug=false;
                        }
                    }
                }
            } catch (Exception e) {
                isDecoding = false;
                Rlog.e(TAG, "MediaCodec start working wrong.");
            }
        }
    }

    /**
     * Synchronized, so frames from different threads are fed one at a time and in call order.
     * While not decoding, SPS and PPS replace the stored copies and may trigger init, but they are
     * never cached. Once decoding, they fall through and are fed like any other frame. All other
     * frames are cached until decoding starts and fed directly after that.
     */
    public synchronized void receiveBuffer(ByteBuffer data, int frameType) {
        byte[] buffer = transformByteArray(data);
        switch (frameType){
            case PPS_FRAME:{
                if(!isDecoding){
                    mConfig.ppsBuffer = buffer;
                    Rlog.d(TAG, "updateVideoInfo pps:" + mConfig.ready());
                    if (mConfig.ready()) {
                        initMediaCodec();
                    }
                    return;
                }
            }
            break;
            case SPS_FRAME:{
                if(!isDecoding){
                    mConfig.spsBuffer = buffer;
                    Rlog.d(TAG, "updateVideoInfo sps:" + mConfig.ready());
                    if (mConfig.ready()) {
                        initMediaCodec();
                    }
                    return;
                }
            }
            break;
            default:
                break;
        }

        if (!isDecoding) {
            cacheFrame.add(new FrameWrapper(buffer, frameType));
            } else {
            inPlug=true;
            processInputBuffer(buffer, frameType);
            inPlug=false;
        }
    }

    /**
     * Polls in 150-microsecond waits until an input buffer frees up or decoding stops, then
     * reports the wait to pileFPS. It copies the frame in and queues it with presentation time 0
     * and a flag chosen by its type. Any exception, such as a frame larger than the buffer, is
     * logged and the frame is dropped.
     */
    @SuppressLint("WrongConstant")
    private void processInputBuffer(byte[] data, int frameType) {
        try {
            dTime = System.currentTimeMillis();
            int bufferIndex = mMediaCodec.dequeueInputBuffer(150);
            while (bufferIndex < 0 && isDecoding) {
                bufferIndex = mMediaCodec.dequeueInputBuffer(150);
                Rlog.e(TAG, "wait mMediaCodec.dequeueInputBuffer");
            }
            // Leaves without a buffer only when decoding stopped during the wait. A buffer
            // obtained just as decoding stopped is still filled.
            if (!isDecoding && bufferIndex < 0) {
                return;
            }
            long time =System.currentTimeMillis()-dTime;
            if (null!=mAccordingListener){
                mAccordingListener.pileFPS(time);
            }else {
                Rlog.e(TAG, "mAccordingListener==null");
            }
        
            ByteBuffer inputBuffer = mMediaCodec.getInputBuffer(bufferIndex);
            inputBuffer.put(data, 0, data.length);
        
            int mFlag = 0;
            switch (frameType) {
                case PPS_FRAME:
                case SPS_FRAME:
                    mFlag = MediaCodec.BUFFER_FLAG_CODEC_CONFIG;
                    break;
                case I_FRAME:
                    mFlag = MediaCodec.BUFFER_FLAG_KEY_FRAME;
                    break;
                case P_FRAME:
                    mFlag = 0;
                    break;
                default:
                    break;
            }
            Rlog.e(TAG, "input frame state ："+bufferIndex);
            mMediaCodec.queueInputBuffer(bufferIndex, 0, data.length, 0, mFlag);
        } catch (Exception e) {
            Rlog.d("crash", "" + e.getMessage());
        }
    }

    /**
     * Polls for decoded output every 150 microseconds and releases each ready buffer with
     * render=true so it is drawn to the surface. When no buffer is ready it sleeps 10 ms; any
     * negative index counts as not ready. The loop ends when isDecoding turns false or the codec
     * throws. The finally block clears inRender, so a thread that exits doesn't leave
     * destroyMediaCodec waiting.
     */
    @Override
    public void run() {
        try {
            while (isDecoding) {
                inRender=true;
                // Rechecked after inRender is set. If a destroy read inRender as false just before
                // it was set, this loop breaks instead of dequeuing from a released codec.
                if (!isDecoding) {
                    break;
                }
                int index = mMediaCodec.dequeueOutputBuffer(bufferInfo, 150);
                if (index >= 0) {
                    if (null!=mAccordingListener){
                        mAccordingListener.according();
                    }
                    Rlog.e(TAG, "    decode frame state ："+index);
                    mMediaCodec.releaseOutputBuffer(index, true);
                } else {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        SystemPrintUtil.out(e.getMessage());
                    }
                }
                inRender=false;
            }
        } catch (Exception e) {
            Rlog.d("crash", "" + e.getMessage());
        } finally {
            inRender=false;
        }
    }


    /**
     * Reads capacity bytes from the current position, so the buffer must be at position 0 with
     * limit equal to capacity, or get throws BufferUnderflowException. Afterwards the caller's
     * buffer is positioned at its end.
     */
    public byte[] transformByteArray(ByteBuffer buffer) {
        byte[] data = new byte[buffer.capacity()];
        buffer.get(data);
        return data;
    }

    /**
     * Ignores a repeat of the current size. Otherwise it stores the new size and starts the
     * decoder if SPS and PPS are already known. A size change while the decoder is running doesn't
     * reconfigure it, because initMediaCodec returns early.
     */
    public void updateVideoInfo(int width, int height) {
        if (width == mConfig.videoWidth && height == mConfig.videoHeight) {
            Rlog.w(TAG, "the same parameter value.");
            return;
        }
        mConfig.videoWidth = width;
        mConfig.videoHeight = height;
        Rlog.d(TAG, "updateVideroInfo ready:" + mConfig.ready());
        if (mConfig.ready()) {
            initMediaCodec();
        }
    }

    /**
     * Ready only when both parameter sets are present and both dimensions are positive. clear
     * resets only the parameter sets.
     */
    public class VideoConfig {
        public int videoHeight;
        public int videoWidth;
        public byte[] ppsBuffer;
        public byte[] spsBuffer;

        public void clear() {
            ppsBuffer = null;
            spsBuffer = null;
        }

        public boolean ready() {
            return spsBuffer != null &&
                    ppsBuffer != null &&
                    videoWidth > 0 &&
                    videoHeight > 0;
        }
    }

    /**
     * A frame waiting in cacheFrame, together with its type code.
     */
    public class FrameWrapper {
        public byte[] buffer;
        public int frameType;

        public FrameWrapper(byte[] buffer, int mark) {
            this.buffer = buffer;
            this.frameType = mark;
        }
    }

    public void setAccordingListener(AccordingListener accordingListener) {
        mAccordingListener = accordingListener;
    }
}
