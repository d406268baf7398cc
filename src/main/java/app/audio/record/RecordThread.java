/*
 * Records microphone audio on its own thread and feeds it to an AudioEncoder. The constructor
 * builds the AudioRecord and the encoder, and releases the recorder if the encoder fails. start
 * launches run, which calls recordLoop. recordLoop starts the codec and the recording, reports
 * success or failure through onStartRecordCallback, then reads 4096-byte PCM chunks and encodes
 * each one until another thread sets stopped. stopRecorder and stopEncoder release the recorder,
 * the codec and the file, and null out the fields. The started and stopped flags are shared across
 * threads.
 */
package app.audio.record;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 语音录制的线程
 */

public class RecordThread extends Thread{
    public AudioRecord audioRecord;
    public long maxDuration;
    public AudioEncoder encoder;
    public RecordDataListener listener;
    public boolean hasData = false;
    public volatile AtomicBoolean started = new AtomicBoolean(false);
    public volatile AtomicBoolean stopped = new AtomicBoolean(false);
    /**
     * Uses four times the minimum buffer size, so reads of 4096 bytes have room in the internal
     * buffer.
     */
    public RecordThread(RecordDataListener listener, String path, long maxDuration) throws IllegalStateException, IOException {
        // 16位PCM的录音所取得的一个缓存的大小
        int minBufferSize = AudioRecord.getMinBufferSize(8000,
                AudioFormat.CHANNEL_IN_STEREO, // 通道
                AudioFormat.ENCODING_PCM_16BIT); // 格式
        AudioLog.info("bufferSizeInBytes*****",minBufferSize+"");
        AudioRecord audioRecord = null;
        try {
            // SOURCE_MIC=麦克风
            audioRecord = new AudioRecord(
                    MediaRecorder.AudioSource.MIC,
                    8000,
                    AudioFormat.CHANNEL_IN_STEREO, // 通道
                    AudioFormat.ENCODING_PCM_16BIT,// 格式
                    minBufferSize * 4); //实际的缓存大小
        } catch (IllegalArgumentException e) {
            AudioLog.error("AudioRecorder", "AudioRecorder instantiate Exception: ", e);
            audioRecord = null;
        }

        // A rejected configuration leaves no recorder, and construction fails with
        // IllegalStateException instead of IllegalArgumentException.
        if(audioRecord == null) throw new IllegalStateException("AudioRecord instantiate failed");


        try {
            this.encoder = new AudioEncoder(listener, path);
        } catch (IOException e) {
            // Releases the microphone that was already acquired before rethrowing, since this
            // object will not be built.
            audioRecord.release();
            throw e;
        }
        this.audioRecord = audioRecord;
        this.listener = listener;
        this.maxDuration = maxDuration;
        // The hash code gives each recorder thread a distinct name.
        super.setName("AudioRecorderThread#"+hashCode());
    }


    /**
     * Blocks the calling thread until stopped is set, so it normally runs only from run on this
     * thread.
     */
    public final void recordLoop() {
        boolean ready = true;

        //开始录制
        try {
            // The codec must be started before recording begins, because encodePcm calls codec
            // methods that need a running codec.
            encoder.mediaCodec.start();

            encoder.inputBuffers = encoder.mediaCodec.getInputBuffers();
            //获取编码过的数据
            encoder.outputBuffers =  encoder.mediaCodec.getOutputBuffers();

            encoder.bufferInfo = new MediaCodec.BufferInfo();

            audioRecord.startRecording();
        } catch (Exception e) {
            AudioLog.error("AudioRecorder", "AudioRecord Exception:", e);
            ready = false;
        }

        // 启动失败时回调失败并退出，不进入读取循环
        if (ready) {
            // started becomes true only here, after a successful start, so isStarted stays false
            // while a start is pending and after a failed one.
            started.set(true);
            if (listener != null){
                listener.onStartRecordCallback(true);
            }
        } else {
            if (listener != null){
                listener.onStartRecordCallback(false);
            }
            return;
        }

        // Runs until stopped is set from outside. A read error does not end it.
        while(!stopped.get()) {
            // 再这里进行录音就是仅仅是进行数据读取。耗时也仅仅是读取本地缓存数据的 时间，
            // 并不是真的录音时间，并不会影响编码速率。

            byte[] pcmData = new byte[4096]; //readSize
            int readSize = audioRecord.read(pcmData, 0, pcmData.length); // 获取pcm数据

            // Latches to true once any read returns data, and is never reset.
            if (!hasData) {
                hasData = readSize > 0;
            }

            // These error codes are only logged. A negative readSize skips encoding, and the loop
            // keeps reading.
            if (readSize == AudioRecord.ERROR_INVALID_OPERATION
                    || readSize == AudioRecord.ERROR_BAD_VALUE
                    || readSize == AudioRecord.ERROR_DEAD_OBJECT
                    || readSize == AudioRecord.ERROR
                    )
            {
                AudioLog.info("AudioRecorder", "Read error: " + readSize);
            }

            if ((audioRecord != null) &&
                    (readSize > 0)) {
                // 将pcm数据进行aac编码
                try {
                    AudioLog.debug("AudioRecorder", "read buffer size: " + readSize);
                    // The whole 4096-byte array is passed in, whatever readSize was.
                    encoder.encodePcm(pcmData);
                } catch (IllegalStateException e) {
                    // Encoder state errors are swallowed so that one bad chunk does not end the
                    // recording.
                    if (AudioLog.DEBUG){
                        Log.w("AudioRecorder", "encodeFromPcmData", e);
                    }
                }
            }
        }

        AudioLog.debug("AudioRecorder", "AudioRecorder end encode");
    }

    public boolean isStarted() {
        return started.get();
    }

    /**
     * Stops and releases the codec, closes the file and detaches the listener. Any exception is
     * logged, not thrown. Afterwards encoder is null, so the loop must have ended before this
     * call.
     */
    public final void stopEncoder() {
        try {
            if (encoder.mediaCodec != null) {
                encoder.mediaCodec.stop();
                encoder.mediaCodec.release();
                encoder.mediaCodec = null;
            }
            encoder.inputBuffers = null;
            encoder.outputBuffers = null;
            RandomAccessFile temp = encoder.saveFile;
            if (temp != null) {
                try {
                    temp.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            encoder.listener = null;
            encoder.saveFile = null;
        } catch (Exception e) {
            AudioLog.error("AudioRecorder", "stopEncode: ", e);
        }
        encoder = null;
    }

    /**
     * Errors from stopping an uninitialized or already released recorder are logged. audioRecord
     * is nulled either way.
     */
    public final void stopRecorder() {
        try {
            audioRecord.setRecordPositionUpdateListener(null);
            audioRecord.stop();
            audioRecord.release();
        } catch (Exception e) {
            AudioLog.error("AudioRecorder", "stopRecorder: ", e);
        }
        audioRecord = null;
    }

    @Override
    public void run() {
        // Thread.run does nothing here because no Runnable was supplied. The real work is
        // recordLoop.
        super.run();
        try {
            recordLoop();
        }catch (Exception e){
            AudioLog.error("AudioRecorder", "", e);
        }

    }

    @Override
    public void start() {
        // Does nothing once the recorder or the encoder has been released, or after a successful
        // start.
        if (audioRecord == null || encoder == null){
            return;
        }
        if (started.get()){
            return;
        }

        // A second start before recordLoop sets started makes Thread.start throw, and that
        // exception is caught here.
        try{
            super.start();
        }catch (IllegalThreadStateException ex){
            if (AudioLog.DEBUG){
                Log.w("AudioRecorder", "thread already started", ex);
            }
        }
    }
}
