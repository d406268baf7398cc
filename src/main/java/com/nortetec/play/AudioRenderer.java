/*
 * Decodes AAC audio through MediaCodec and plays the PCM output on an AudioTrack. configureCodec
 * sets up both the codec and the track from one CodecFormat. start2 then launches
 * AudioTrackThread, which starts the track and loops pulling encoded buffers from the source into
 * the decoder. renderBuffer receives each decoded buffer, writes it to the track and hands it back
 * to the codec. The track and the thread are shared state: the thread exits at once if no track
 * exists when it starts, and stop2 stops the thread before it releases the track.
 */
package com.nortetec.play;

import android.annotation.TargetApi;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;

import java.nio.ByteBuffer;

public class AudioRenderer extends MediaDecoder{

    /**
     * Created by configureCodec and released in stop2. It stays null when creation failed;
     * renderBuffer then drops decoded audio and the render thread exits at start.
     */
    public AudioTrack audioTrack = null;
    public AudioTrackThread renderThread = null;
    public byte[] pcmBuffer = new byte[8192];

    public AudioRenderer(){
        super(2);
    }

    @TargetApi(21)
    private int writeBufferLollipop(AudioTrack audioTrack, ByteBuffer audioBuffer, int size) {
        return audioTrack.write(audioBuffer, size, AudioTrack.WRITE_BLOCKING);
    }

    private int writeBytes(AudioTrack audioTrack, final byte[] audioData, int size) {
        return audioTrack.write(audioData, 0, size);
    }

    @Override
    public String getTag() {
        return "MediaCodecAudioRenderer-j";
    }

    @Override
    public CodecFormat getInputFormat(MediaSource source) {
        return source.getInputFormat();
    }

    @Override
    public void configureCodec(MediaCodec mediaCodec, CodecFormat format) {
        // A second configure while a track exists is refused, so one renderer owns at most one
        // AudioTrack; the codec is left unconfigured in that case.
        if (audioTrack != null || mediaCodec == null || format == null) {
            SWLog.logDebug(getTag(), "id:" + decoderId + ", Conflict with existing AudioTrack.");
            return;
        }

        // For audio, the CodecFormat carries the sample rate in level and the channel count in
        // profile, e.g. 44100 and 2.
        int sampleRate = format.level;
        int numberOfChannels = format.profile;
        SWLog.logInfo(getTag(), "id:" + decoderId + ", configureCodec, sampleRate:" + sampleRate + ", channelCount:" + numberOfChannels);
        MediaFormat aacPlaying = MediaFormat.createAudioFormat(format.mimeType, format.level, format.profile);
        // Marks the codec input as ADTS-framed AAC, so each input buffer carries its own frame
        // header.
        aacPlaying.setInteger(MediaFormat.KEY_IS_ADTS, 1);
        int aacProfile = 2;     //AAC LC
        aacPlaying.setInteger(MediaFormat.KEY_AAC_PROFILE, aacProfile);
        setCsdBuffers(aacPlaying, format.csdBuffers);

        aacPlaying.setInteger(MediaFormat.KEY_PRIORITY, 0);
        mediaCodec.configure(aacPlaying, null, null, 0);

        // Only exactly two channels map to stereo; any other count, such as 1 or 6, is played as
        // mono.
        int channelConfig = numberOfChannels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        // The track is sized to the platform minimum for 16-bit PCM at this rate and channel
        // layout.
        int minAudioBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        SWLog.logInfo(getTag(), "id:" + decoderId + ", AudioTrack.getMinBufferSize: " + minAudioBufferSize);
        try {

            // API 26 and later use the builder so the low-latency performance mode can be
            // requested; older releases use the stream-type constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                audioTrack = new AudioTrack.Builder()
                        .setAudioAttributes(
                                new AudioAttributes.Builder()
                                        .setUsage(AudioAttributes.USAGE_MEDIA)
                                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                                        .build())
                        .setAudioFormat(new AudioFormat.Builder()
                                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                                .setSampleRate(sampleRate)
                                .setChannelMask(channelConfig)
                                .build())
                        .setTransferMode(AudioTrack.MODE_STREAM)
                        .setBufferSizeInBytes(minAudioBufferSize)
                        .setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY)
                        .build();
            }else {
                audioTrack = new AudioTrack(
                        AudioManager.STREAM_MUSIC
                        , sampleRate
                        , channelConfig
                        , AudioFormat.ENCODING_PCM_16BIT,
                        minAudioBufferSize,
                        AudioTrack.MODE_STREAM);
            }
        }catch (IllegalArgumentException e){
            // An unsupported rate or buffer size leaves audioTrack null; the error is only logged,
            // so decoding goes on without sound.
            SWLog.logInfo(getTag(),  e.getMessage());
        }
    }

    @Override
    public void onOutputFormatChanged(MediaFormat outputFormat) {
    }

    @Override
    public boolean renderBuffer(MediaCodec mediaCodec, MediaCodec.BufferInfo outputBufferInfo, int outputIndex) {
        ByteBuffer outputBuffer = getOutputBuffer(outputIndex);
        if (outputBuffer != null) {

            // Position and limit are narrowed to the BufferInfo window so only the valid decoded
            // bytes are written.
            outputBuffer.position(outputBufferInfo.offset);
            outputBuffer.limit(outputBufferInfo.offset + outputBufferInfo.size);

            if (audioTrack != null){
                // The write blocks until the track has taken every byte, so the caller's output
                // loop is paced by audio playback.
                writeBufferLollipop(audioTrack, outputBuffer, outputBuffer.remaining());
            }
        }
        TraceUtil.beginSection("releaseOutputBuffer");
        // Audio has no surface to render to, hence false; the buffer is returned to the codec even
        // when nothing was written.
        mediaCodec.releaseOutputBuffer(outputIndex, false);
        TraceUtil.endSection();
        return true;
    }

    static public AudioTrack getAudioTrack(AudioRenderer decoder){
        return decoder.audioTrack;
    }

    @Override
    public int start2(MediaSource source) {
        // The feeder thread is started only when the base start returned 0; renderEnabled is
        // refreshed in both cases.
        int result = super.start2(source);

        if (result == 0) {
            renderThread = new AudioTrackThread("AudioTrackThread-j");
            renderThread.start();
        }
        renderEnabled = Util.isAudioResume();
        return result;
    }

    @Override
    public void stop2(){
        // The feeder thread is stopped first, waiting up to 2 s, because its exit path calls stop
        // and flush on the track, which is released only after the base stop.
        if (renderThread != null){
            renderThread.shutdown();
            renderThread = null;
        }

        super.stop2();

        if (audioTrack != null){
            audioTrack.release();
            audioTrack = null;
        }
    }


    /**
     * Feeds the decoder: it starts playback once, then loops until running is cleared, reading
     * source buffers and queuing them while keeping one refused buffer for retry.
     */
    public class AudioTrackThread extends Thread {
        public volatile boolean running = true;

        public AudioTrackThread(String name) {
            super(name);
        }

        /**
         * Waits at most 2000 ms; if the thread has not finished by then, shutdown returns anyway,
         * and an interrupt is ignored.
         */
        public void shutdown() {
            running = false;
            try {
                join(2000);
            } catch (InterruptedException e) {

            }
        }

        @Override
        public void run() {
            SWLog.logInfo(getTag(), "id:" + decoderId + ", AudioTrackThread");
            // Without a track from configureCodec there is nothing to play, so the thread ends
            // without reading any input.
            if (getAudioTrack(AudioRenderer.this) == null ){
                SWLog.logDebug(getTag(), "id:" + decoderId + ", Conflict without AudioTrack.");
                return;
            }

            try {
                // play is only valid on an initialized track; if native setup failed the state is
                // not initialized and the thread ends.
                if (getAudioTrack(AudioRenderer.this).getState() == AudioTrack.STATE_INITIALIZED) {
                    SWLog.logInfo(getTag(), "id:" + decoderId + ", AudioTrack.play.");
                    getAudioTrack(AudioRenderer.this).play();
                } else {
                    SWLog.logDebug(getTag(), "id:" + decoderId + ", Initialization of audio track failed.");
                    return;
                }
            } catch (Exception e) {
                SWLog.logDebug(getTag(), "id:" + decoderId + ", AudioTrack.play failed: " + e.toString());
                return;
            }

            // srcBuffer holds the current sample and cacheBuffer keeps one that queueInput
            // rejected; both live only for this thread.
            MediaSource source = AudioRenderer.this.source;
            DecoderInputBuffer srcBuffer = new DecoderInputBuffer(null);
            DecoderInputBuffer cacheBuffer = new DecoderInputBuffer(null);
            int rs;
            try{
                while (running) {
                    // a buffer the decoder refused earlier is retried first
                    if(cacheBuffer.haveData()){
                        // The cached sample is moved out and the cache cleared before queuing,
                        // with rs forced to 1 so it counts as data.
                        srcBuffer.copyFrom(cacheBuffer);
                        cacheBuffer.reset();
                        rs = 1;
                    } else {
                        // A result above zero means srcBuffer received data; zero or less skips
                        // queuing and leads to a 5 ms sleep.
                        rs = source.readData(srcBuffer, 20);
                    }

                    // While rendering is disabled the thread keeps reading but drops each sample,
                    // a cached one included, and sleeps 30 ms per pass; an interrupt here ends the
                    // loop through the outer catch.
                    if (!renderEnabled) {
                        Thread.sleep(30);
                        continue;
                    }

                    boolean sleep = true;
                    // A sample is skipped when the source has a cancel token and
                    // clearCancelToken() returns true; each true result discards the current
                    // buffer.
                    if ( rs > 0 && (AudioRenderer.this.source == null
                            || AudioRenderer.this.source.cancelToken == null
                            || !AudioRenderer.this.source.cancelToken.clearCancelToken()) ) {
                        if (queueInput(srcBuffer)) {
                            sleep = false;
                        } else {
                            // When the decoder has no free input, the sample is kept and retried
                            // on the next pass instead of being lost.
                            cacheBuffer.copyFrom(srcBuffer);
                        }
                    }
                    if (sleep)
                    {
                        try {
                            Thread.sleep(5);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                SWLog.logDebug(getTag(), "id:" + decoderId + ", AudioTrack running failed: " + e.toString());
            }

            SWLog.logInfo(getTag(), "id:" + decoderId + ", AudioTrack.stop.");

            try {
                // stop then flush discards PCM that was written but not yet played.
                getAudioTrack(AudioRenderer.this).stop();
                getAudioTrack(AudioRenderer.this).flush();
            } catch (Exception e) {
                SWLog.logDebug(getTag(), "id:" + decoderId + ", AudioTrack.stop failed: " + e.toString());
            }
        }
    }
}
