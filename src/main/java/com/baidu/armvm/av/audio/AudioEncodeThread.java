package com.baidu.armvm.av.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.os.SystemClock;

import com.baidu.armvm.av.AVCallback;
import com.baidu.armvm.av.AVUtils;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Records the microphone and encodes it to AAC-LC. Each encoded chunk, the 2-byte codec config
 * first, goes to the AV callback as type 2, positioned at its data. While paused, or until the
 * encoder is started, nothing is read.
 */
public class AudioEncodeThread extends Thread {
    private static final String MIME_TYPE = "audio/mp4a-latm";
    private static final int BIT_RATE = 64000;

    private final AudioParamsBean params;
    private final AudioRecord audioRecord;
    private volatile MediaCodec mediaCodec;
    private volatile AVCallback avCallback;
    private volatile boolean quit;
    private volatile boolean pause;

    public AudioEncodeThread(AudioParamsBean params) {
        super("AudioEncodeThread");
        this.params = params;
        int channelConfig = params.channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int minBufferSize = AudioRecord.getMinBufferSize(params.sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, params.sampleRate, channelConfig,
                AudioFormat.ENCODING_PCM_16BIT, minBufferSize * 2);
    }

    public void setAvCallcack(AVCallback callback) {
        this.avCallback = callback;
    }

    public void startMediaCodec() {
        MediaCodec codec = null;
        try {
            MediaFormat format = MediaFormat.createAudioFormat(MIME_TYPE, params.sampleRate, params.channelCount);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
            codec = MediaCodec.createEncoderByType(MIME_TYPE);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            mediaCodec = codec;
        } catch (IOException | RuntimeException e) {
            if (codec != null) {
                codec.release();
            }
            AVUtils.handlerLog(e, "audio encoder start");
        }
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    /** Ends the loop; the recorder is let go by the thread itself. */
    public void quit() {
        quit = true;
    }

    public void releaseMediaCodec() {
        MediaCodec codec = mediaCodec;
        mediaCodec = null;
        if (codec != null) {
            codec.stop();
            codec.release();
        }
    }

    @Override
    public void run() {
        byte[] pcm = new byte[2048];
        audioRecord.startRecording();
        while (!quit) {
            MediaCodec codec = mediaCodec;
            if (pause || codec == null) {
                SystemClock.sleep(10);
                continue;
            }
            try {
                int read = audioRecord.read(pcm, 0, pcm.length);
                if (read > 0) {
                    int index = codec.dequeueInputBuffer(10000);
                    if (index >= 0) {
                        ByteBuffer input = codec.getInputBuffer(index);
                        input.clear();
                        input.put(pcm, 0, read);
                        codec.queueInputBuffer(index, 0, read, System.nanoTime() / 1000, 0);
                    }
                }
                drain(codec);
            } catch (IllegalStateException e) {
                // The encoder was released under the loop; the next turn sees it gone.
                AVUtils.handlerLog(e, "audio encode");
            }
        }
        audioRecord.stop();
        audioRecord.release();
    }

    private void drain(MediaCodec codec) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        int index;
        while ((index = codec.dequeueOutputBuffer(info, 0)) >= 0) {
            ByteBuffer output = codec.getOutputBuffer(index);
            AVCallback callback = avCallback;
            if (callback != null && output != null && info.size > 0) {
                output.position(info.offset);
                output.limit(info.offset + info.size);
                callback.handleAVData(2, output, 0, info.size);
            }
            codec.releaseOutputBuffer(index, false);
        }
    }
}
