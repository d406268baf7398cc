/*
 * Drives an Android MediaCodec H.264 encoder synchronously from RecordThread. startCodec picks an
 * encoder and a YUV layout. rotateFrame reorders a camera frame into a scratch array. encodeFrame
 * converts that frame to the chosen layout, queues it, and drains the output. Each output buffer
 * is appended to a .h264 file. When a callback is set, each buffer is also classified as SPS, PPS,
 * IDR or other for onRecordData, and the SPS and PPS are written to their own files in the same
 * directory. The encoding flag lets rotateFrame wait for an in-progress encode before rebuilding
 * the codec with swapped dimensions. stopCodec releases the codec and closes the files.
 */
package app.video.record;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.text.TextUtils;

import com.redfinger.libvideorecord.VRLog;

import com.redfinger.libvideorecord.VideoFileUtil;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class VideoEncoder2 {
    public int bitrate;
    /**
     * Reused by every dequeueOutputBuffer call; it holds the offset and size of the buffer just
     * returned.
     */
    public MediaCodec.BufferInfo bufferInfo;
    /**
     * Conversion target sized width*height*3/2 by startCodec. For colour formats other than 19 and
     * 21, it is replaced by the caller's input array.
     */
    public byte[] bytes;
    /**
     * After startCodec this is 19 or 21, and after stopCodec it is 0.
     */
    public int colorFormat;
    public MediaCodec codec;
    public MediaCodecInfo codecInfo;
    /**
     * True while encodeFrame runs; rotateFrame polls it before tearing the codec down.
     */
    public boolean encoding = false;
    public int height;
    public MediaFormat mediaFormat;
    public RecordDataCallback recordCallback;
    public RecordThread recordThread;
    public RandomAccessFile ppsFile = null;
    /**
     * Degrees applied by rotateFrame. Only 90, 180, 270 and their negatives reorder the frame;
     * anything else is copied unchanged.
     */
    public int rotation = 0;
    public RandomAccessFile spsFile = null;
    public RandomAccessFile videoFile = null;
    public int width;

    public VideoEncoder2(RecordThread videoRecorder, RecordDataCallback recordCallback, String absPath, int width, int height, int bitrate) {
        this.recordThread = videoRecorder;
        this.width = width;
        this.height = height;
        // For example, 1280x720 with bitrate 1 gives 921,600*3*8/512 = 43,200. The product is int
        // arithmetic and wraps past Integer.MAX_VALUE, which happens at 1280x720 for bitrate above
        // 97.
        this.bitrate = (((width * height) * 3) * 8) * bitrate / 512;
        this.recordCallback = recordCallback;
        // With a null path, all three file fields stay null.
        if (absPath != null) {
            // For example, /x/clip becomes /x/clip.h264, while a path already ending in .h264 is
            // kept as is.
            if (!absPath.endsWith(".h264")) {
                StringBuilder sb = new StringBuilder();
                sb.append(absPath);
                sb.append(".h264");
                absPath = sb.toString();
            }
            this.videoFile = VideoFileUtil.openFile(absPath);
            String dir = null;
            // If the parent cannot be resolved (for example "clip.h264" has no parent, so
            // getParentFile returns null), dir stays null and the SPS path is built as
            // "null/EncodeVideoSps.h264".
            if (!TextUtils.isEmpty(absPath)) {
                try {
                    dir = new File(absPath).getParentFile().getAbsolutePath();
                } catch (Exception e) {
                    VRLog.e("VideoFileUtil", "getDirByAbsPath", e);
                }
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append(dir);
            sb2.append("/EncodeVideoSps.h264");
            this.spsFile = VideoFileUtil.openFile(sb2.toString());
            StringBuilder sb3 = new StringBuilder();
            sb3.append(dir);
            sb3.append("/EncodeVideoPps.h264");
            this.ppsFile = VideoFileUtil.openFile(sb3.toString());
        }
    }

    /**
     * Feeds one frame to the codec and drains its output on the calling thread. startCodec must
     * have succeeded first, because codec and bufferInfo are used directly. Input chroma pairs are
     * taken as V then U.
     */
    public void encodeFrame(byte[] data) {
        this.encoding = true;
        int format = this.colorFormat;
        if (format == 19) {
            // planar: copy luma, split the interleaved chroma pairs into two planes
            byte[] output = this.bytes;
            // For 1280x720, Y takes 921,600 bytes and U and V take 230,400 each, starting at
            // offsets 0, 921,600 and 1,152,000.
            int ySize = this.width * this.height;
            ByteBuffer yBuffer = ByteBuffer.wrap(output, 0, ySize);
            int planeSize = ySize / 4;
            ByteBuffer uBuffer = ByteBuffer.wrap(output, ySize, planeSize);
            ByteBuffer vBuffer = ByteBuffer.wrap(output, ySize + planeSize, planeSize);
            yBuffer.put(data, 0, ySize);
            // Sends the first byte of each chroma pair to V and the second to U. Input longer than
            // width*height*3/2 makes put throw BufferOverflowException.
            for (int i = ySize; i < data.length; i += 2) {
                vBuffer.put(data[i]);
                uBuffer.put(data[i + 1]);
            }
        } else if (format != 21) {
            // Any other format sends the frame unconverted and points bytes at the caller's array.
            this.bytes = data;
        } else {
            // semi-planar: copy luma, swap every chroma pair
            byte[] output = this.bytes;
            int i = this.width * this.height;
            System.arraycopy(data, 0, output, 0, i);
            // For example, chroma bytes V0 U0 V1 U1 become U0 V0 U1 V1.
            while (i < data.length) {
                int next = i + 1;
                output[i] = data[next];
                output[next] = data[i];
                i += 2;
            }
        }
        // The buffer arrays are fetched on every call. The output array is refreshed below when
        // the codec reports INFO_OUTPUT_BUFFERS_CHANGED.
        ByteBuffer[] inputBuffers = this.codec.getInputBuffers();
        ByteBuffer[] outputBuffers = this.codec.getOutputBuffers();
        // Waits up to 10 ms for a free input buffer. If none comes, this frame is not queued, but
        // output is still drained.
        int dequeueInputBuffer = this.codec.dequeueInputBuffer(10000);
        if (dequeueInputBuffer >= 0) {
            ByteBuffer byteBuffer = inputBuffers[dequeueInputBuffer];
            byteBuffer.clear();
            byteBuffer.put(this.bytes);
            // Timestamps are System.nanoTime in microseconds, so they follow arrival time rather
            // than the configured 20 fps.
            this.codec.queueInputBuffer(dequeueInputBuffer, 0, this.bytes.length, System.nanoTime() / 1000, 0);
        }
        int dequeueOutputBuffer = this.codec.dequeueOutputBuffer(this.bufferInfo, 10000);
        int attempts = 0;
        // The body runs at least once. While recording stays true, it repeats until three passes
        // have run and the last dequeue returned no buffer. With an idle codec that means four
        // output waits of up to 10 ms each.
        do {
            // INFO_TRY_AGAIN_LATER falls through to the loop test.
            if (dequeueOutputBuffer == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = this.codec.getOutputBuffers();
            } else if (dequeueOutputBuffer == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                this.codec.getOutputFormat();
            } else if (dequeueOutputBuffer >= 0) {
                ByteBuffer outputBuffer = outputBuffers[dequeueOutputBuffer];
                if (outputBuffer == null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("encoderOutputBuffer ");
                    sb.append(dequeueOutputBuffer);
                    sb.append(" was null");
                    throw new RuntimeException(sb.toString());
                }
                // Buffers of size zero are released without being written.
                if (this.bufferInfo.size != 0) {
                    outputBuffer.position(this.bufferInfo.offset);
                    MediaCodec.BufferInfo currentInfo = this.bufferInfo;
                    outputBuffer.limit(currentInfo.offset + currentInfo.size);
                    MediaCodec.BufferInfo frameInfo = this.bufferInfo;
                    byte[] frame = new byte[frameInfo.size];
                    outputBuffer.get(frame);
                    int offset = this.bufferInfo.offset;
                    if (this.recordCallback != null) {
                        // NAL type 7 (SPS) is followed by the PPS (type 8) in the same buffer
                        if ((frame[4] & 31) == 7) {
                            int spsEnd = 0;
                            // Scans for a 00 00 00 01 start code with NAL type 8, and spsEnd
                            // becomes the byte before it; a later match overwrites an earlier one.
                            // For example, a 14-byte SPS followed by the PPS start code at offset
                            // 14 gives spsEnd 13, a 14-byte sps, and the remaining bytes as pps.
                            for (int pos = 0; pos < frame.length - 5; pos++) {
                                if (frame[pos] == 0 && frame[pos + 1] == 0 && frame[pos + 2] == 0 && frame[pos + 3] == 1 && (frame[pos + 4] & 31) == 8) {
                                    spsEnd = pos - 1;
                                }
                            }
                            if (spsEnd <= 5 && spsEnd >= frame.length - 5) {
                                spsEnd = 0;
                            }
                            int spsLength = spsEnd + 1;
                            int ppsLength = frame.length - spsLength;
                            if (spsLength > 0 && ppsLength > 0) {
                                byte[] sps = new byte[spsLength];
                                System.arraycopy(frame, 0, sps, 0, spsLength);
                                byte[] pps = new byte[ppsLength];
                                System.arraycopy(frame, spsEnd + 1, pps, 0, ppsLength);
                                // Both parts go to the callback and to their own files, but the
                                // whole buffer still goes to the video file below.
                                this.recordCallback.onRecordData(sps, 0);
                                this.recordCallback.onRecordData(pps, 1);
                                VideoFileUtil.write(this.spsFile, sps);
                                VideoFileUtil.write(this.ppsFile, pps);
                            }
                        } else if ((frame[4] & 31) == 5) {
                            this.recordCallback.onRecordData(frame, 2);
                        } else {
                            this.recordCallback.onRecordData(frame, 3);
                        }
                    }
                    // Every non-empty output buffer reaches the video file, with or without a
                    // callback. The SPS and PPS files are written only when a callback is set.
                    VideoFileUtil.write(this.videoFile, frame);
                }
                // false means the buffer is returned to the codec without being rendered to a
                // surface.
                this.codec.releaseOutputBuffer(dequeueOutputBuffer, false);
            }
            dequeueOutputBuffer = this.codec.dequeueOutputBuffer(this.bufferInfo, 10000);
            attempts++;
        } while ((dequeueOutputBuffer >= 0 || attempts < 3) && this.recordThread.isRecording());
        this.encoding = false;
    }

    /**
     * Allocates the conversion buffer and picks the first encoder in MediaCodecList order that
     * lists video/avc. It then chooses a colour format and, if the owning thread is not recording,
     * creates and starts the codec and wakes RecordThread. With no AVC encoder, codec stays null
     * and recording stays false, so RecordThread keeps waiting.
     */
    public void startCodec() {
        // YUV 4:2:0 needs 1.5 bytes per pixel, so 1280x720 gives 1,382,400.
        this.bytes = new byte[((this.width * this.height) * 3) / 2];
        this.bufferInfo = new MediaCodec.BufferInfo();
        MediaCodecInfo mediaCodecInfo = null;
        int codecCount = MediaCodecList.getCodecCount();
        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo codecInfoAt = MediaCodecList.getCodecInfoAt(i);
            if (codecInfoAt.isEncoder()) {
                for (String type : codecInfoAt.getSupportedTypes()) {
                    if (type.equalsIgnoreCase("video/avc")) {
                        mediaCodecInfo = codecInfoAt;
                    }
                }
                if (mediaCodecInfo != null) {
                    break;
                }
            }
        }
        this.codecInfo = mediaCodecInfo;
        if (mediaCodecInfo != null) {
            MediaCodecInfo.CodecCapabilities capabilitiesForType = mediaCodecInfo.getCapabilitiesForType("video/avc");
            // prefer semi-planar (21), otherwise planar (19) when the encoder offers it
            int selectedFormat = 21;
            if (capabilitiesForType != null && capabilitiesForType.colorFormats != null) {
                int fallbackFormat = 21;
                int index = 0;
                while (true) {
                    int[] colorFormats = capabilitiesForType.colorFormats;
                    if (index >= colorFormats.length) {
                        selectedFormat = fallbackFormat;
                        break;
                    }
                    int format = colorFormats[index];
                    if (format == 21) {
                        break;
                    }
                    if (format == 19) {
                        fallbackFormat = 19;
                    }
                    index++;
                }
            }
            this.colorFormat = selectedFormat;
            // The frame rate is fixed at 20 here, and a key frame is requested every 120 seconds.
            this.mediaFormat = MediaFormat.createVideoFormat("video/avc", this.width, this.height);
            this.mediaFormat.setInteger("bitrate", this.bitrate);
            this.mediaFormat.setInteger("frame-rate", 20);
            this.mediaFormat.setInteger("color-format", selectedFormat);
            this.mediaFormat.setInteger("i-frame-interval", 120);
            // When recording is already true, no codec is created, but bytes, bufferInfo and the
            // format fields are still replaced.
            if (this.recordThread != null && !this.recordThread.isRecording()) {
                try {
                    this.codec = MediaCodec.createByCodecName(this.codecInfo.getName());
                    // 1 is MediaCodec.CONFIGURE_FLAG_ENCODE; the codec gets no surface and no
                    // crypto.
                    this.codec.configure(this.mediaFormat, null, null, 1);
                    this.codec.start();
                    // Recording is set before notifyAll, so the woken RecordThread sees it true on
                    // its next loop check instead of waiting again.
                    this.recordThread.setRecording(true);
                    RecordThread videoRecorder = this.recordThread;
                    synchronized (videoRecorder.lock) {
                        videoRecorder.lock.notifyAll();
                    }
                } catch (Exception e) {
                    // On failure, recording is forced false, which leaves RecordThread waiting on
                    // lock.
                    this.recordThread.setRecording(false);
                    VRLog.e("VideoEncoder", "startMediaCodec exception", e);
                }
            }
        }
    }

    /**
     * Stops and releases the codec, clears recording and the pending frames, and closes the three
     * files. startCodec can create a codec again, but the file fields and recordCallback stay null
     * afterwards.
     */
    public void stopCodec() {
        if (this.codec != null) {
            this.codec.stop();
            this.codec.release();
            this.codec = null;
        }
        if (this.recordThread != null) {
            this.recordThread.setRecording(false);
            if (this.recordThread.frameQueue != null) {
                // Dropping queued frames means nothing captured before the stop is encoded after a
                // restart.
                this.recordThread.frameQueue.clear();
            }
        }
        this.bytes = null;
        this.codecInfo = null;
        this.codec = null;
        this.bufferInfo = null;
        this.mediaFormat = null;
        this.colorFormat = 0;
        VideoFileUtil.close(this.videoFile);
        VideoFileUtil.close(this.spsFile);
        VideoFileUtil.close(this.ppsFile);
        this.videoFile = null;
        this.spsFile = null;
        this.ppsFile = null;
        this.recordCallback = null;
    }

    /**
     * Writes the rotated frame into target. If the rotated size differs from the size the codec
     * was configured with, it rebuilds the codec for that size and returns false. target is filled
     * even in that case, and RecordThread encodes it regardless of the return value.
     */
    public boolean rotateFrame(byte[] source, byte[] target) {
        boolean reset = false;
        // Returns false without writing target when there is no owning thread, source is empty, or
        // target is null.
        if (this.recordThread == null || source.length == 0 || target == null) {
            return false;
        }
        int[] size = {this.width, this.height};
        int frameWidth = this.width;
        int out = 0;
        // Java's % keeps the sign, so 450 selects 90 and -90 selects its own case, which matches
        // 270. Values such as 45 fall to the plain copy.
        switch (this.rotation % 360) {
            case -270:
            case 90: {
                int lumaSize = frameWidth * this.height;
                // Rotates clockwise: each source column, read bottom to top, becomes an output
                // row. For example, a 2x2 luma [a b / c d] becomes [c a / d b].
                for (int x = 0; x < frameWidth; x++) {
                    for (int y = this.height - 1; y >= 0; y--) {
                        target[out] = source[(y * frameWidth) + x];
                        out++;
                    }
                }
                // Chroma pairs move as units. For each even column, the rows of the half-height
                // chroma plane are read bottom to top, and the byte order inside each pair is
                // kept.
                for (int x = 0; x < frameWidth; x += 2) {
                    int y = this.height / 2;
                    while (--y >= 0) {
                        int index = (frameWidth * y) + lumaSize + x;
                        target[out] = source[index];
                        target[out + 1] = source[index + 1];
                        out += 2;
                    }
                }
                // The dimensions swap, so unless the frame is square the codec's configured size
                // no longer matches.
                size[0] = this.height;
                size[1] = this.width;
                break;
            }
            case -180:
            case 180: {
                // Luma is read from the last byte backwards, which reverses both rows and columns.
                int lumaSize = this.width * this.height;
                int row = this.height;
                while (true) {
                    row--;
                    if (row < 0) {
                        break;
                    }
                    int col = this.width - 1;
                    while (col >= 0) {
                        target[out] = source[(this.width * row) + col];
                        col--;
                        out++;
                    }
                }
                // Chroma rows are walked bottom-up and pairs right to left, copying index-1 before
                // index so the two bytes of each pair stay in order.
                int chromaRow = this.height / 2;
                while (--chromaRow >= 0) {
                    int col = this.width - 1;
                    while (col > 0) {
                        int index = (this.width * chromaRow) + lumaSize + col;
                        target[out] = source[index - 1];
                        target[out + 1] = source[index];
                        col -= 2;
                        out += 2;
                    }
                }
                break;
            }
            case -90:
            case 270: {
                int halfHeight = this.height / 2;
                int lumaSize = this.width * this.height;
                int lastCol = this.width - 1;
                // Rotates counter-clockwise: the last source column, read top to bottom, becomes
                // the first output row.
                for (int x = lastCol; x >= 0; x--) {
                    for (int y = 0; y < this.height; y++) {
                        target[out] = source[(this.width * y) + x];
                        out++;
                    }
                }
                // Chroma pair columns are taken from the rightmost leftwards, each read top to
                // bottom.
                while (lastCol > 0) {
                    for (int y = 0; y < halfHeight; y++) {
                        target[out] = source[lumaSize + (this.width * y) + lastCol - 1];
                        target[out + 1] = source[lumaSize + (this.width * y) + lastCol];
                        out += 2;
                    }
                    lastCol -= 2;
                }
                size[0] = this.height;
                size[1] = this.width;
                break;
            }
            default:
                // Copies source.length bytes, so target must be at least as long as source.
                System.arraycopy(source, 0, target, 0, source.length);
                break;
        }
        int newWidth = size[0];
        int newHeight = size[1];
        // mediaFormat holds the size the codec was last configured with. A mismatch marks the
        // first frame after the orientation changes.
        if (this.codec != null && (this.mediaFormat.getInteger("width") != newWidth || this.mediaFormat.getInteger("height") != newHeight)) {
            // Waits for any encodeFrame in progress, polling every 30 ms, before stopping the
            // codec under it.
            while (this.encoding) {
                try {
                    Thread.sleep(30);
                } catch (InterruptedException e) {
                    VRLog.e("VideoEncoder", "encodeReset exception", e);
                }
            }
            // width and height are set to the rotated size so startCodec configures the codec and
            // sizes bytes for it. They are then restored, because rotateFrame reads source frames
            // using the camera's unrotated size.
            int sourceWidth = this.width;
            int sourceHeight = this.height;
            this.width = newWidth;
            this.height = newHeight;
            this.codec.stop();
            this.codec.release();
            this.codec = null;
            // recording must be false for startCodec to create the new codec, and a successful
            // start sets it true again.
            this.recordThread.setRecording(false);
            startCodec();
            this.width = sourceWidth;
            this.height = sourceHeight;
            reset = true;
        }
        // false means the codec was rebuilt during this call.
        return !reset;
    }
}
