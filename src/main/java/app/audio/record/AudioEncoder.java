/*
 * Encodes 8 kHz stereo PCM into AAC-LC with the platform MediaCodec. Each encoded frame gets a
 * 7-byte ADTS header, is passed to an optional RecordDataListener and is appended to an optional
 * file. The constructor creates the file and configures the codec but does not start it. The
 * caller must start mediaCodec before calling encodePcm, as RecordThread's recordLoop does. Each
 * encodePcm call queues one PCM chunk and then drains, without blocking, whatever encoded output
 * is ready.
 */
package app.audio.record;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class AudioEncoder {
    private final static String MIME_TYPE = "audio/mp4a-latm";
    public MediaCodec mediaCodec;
    public RecordDataListener listener = null;
    public RandomAccessFile saveFile = null;



    public ByteBuffer[] inputBuffers ;
    public ByteBuffer[] outputBuffers ;

    public MediaCodec.BufferInfo bufferInfo;

    /**
     * If the output file cannot be created, saveFile stays null and encoding still runs with no
     * file writes. A codec failure closes the file and rethrows.
     */
    public AudioEncoder(RecordDataListener listener, String path)  throws IOException{
        this.listener = listener;
        this.saveFile =  createFile(path);
        //参数对应-> mime type、采样率、声道数
        final int samplingRate = 8000;
        // The sample rate and channel count must match what the PCM source delivers, which here is
        // 8000 Hz stereo.
        MediaFormat mediaFormat = MediaFormat.createAudioFormat(MIME_TYPE, samplingRate, 2);
        //比特率 声音中的比特率是指将模拟声音信号转换成数字声音信号后，单位时间内的二进制数据量，是间接衡量音频质量的一个指标
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 96000);
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2);

        //AudioFormat.CHANNEL_IN_STEREO为立体声
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_STEREO);
        //AAC-LC  需要2
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        //当前帧支持的最大值，有些编码器需要手动配置,否则当接收到音频数据时会出异常
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4096);
        //创建MediaCodec,和要处理的媒体数据类型对应 音频"audio/"或视频"video/" 再加数据类型
        try {
            mediaCodec = MediaCodec.createEncoderByType(MIME_TYPE);
            mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (IOException | RuntimeException e) {
            if (saveFile != null) {
                saveFile.close();
            }
            throw e;
        }
    }


    /**
     * Refetches the codec's buffer arrays on every call, because the indices the codec returns
     * refer to those arrays.
     */
    public void encodePcm(byte[] buffer) {
        //从缓冲队列中取出一个索引<0会抛异常
        inputBuffers = mediaCodec.getInputBuffers();
        //获取编码过的数据
        outputBuffers =  mediaCodec.getOutputBuffers();

        bufferInfo = new MediaCodec.BufferInfo();

        // Waits at most 200 microseconds for a free input slot. If none is free, this chunk is not
        // queued, but pending output is still drained below.
        int inputBufferIndex = mediaCodec.dequeueInputBuffer(200);//时间未到下一个会返回-1
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
        inputBuffer.clear();
        // The buffer length must not exceed the input buffer's capacity, or setting the limit
        // throws. RecordThread always passes 4096 bytes, matching KEY_MAX_INPUT_SIZE.
        inputBuffer.limit(buffer.length);
            inputBuffer.put(buffer);
            mediaCodec.queueInputBuffer(inputBufferIndex, 0, buffer.length, 0, 0);
        }
        // A timeout of 0 polls without waiting, so the loop ends as soon as the codec returns a
        // negative index.
        int outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
        AudioLog.debug("AudioEncoder", "encodeFromPcmData, to encode buffer, outputIndex = " + outputBufferIndex);
        while (outputBufferIndex >= 0) {

            int outputBufLength = bufferInfo.size;
            ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];
            outputBuffer.position(bufferInfo.offset);
            outputBuffer.limit(bufferInfo.offset + outputBufLength);
            byte[] out = new byte[outputBufLength];
            int offsetSize = bufferInfo.offset;

            outputBuffer.get(out);
            // ADTS header
            byte[] outData = new byte[outputBufLength + 7];
            outData[0] = (byte) 0xFF;
            outData[1] = (byte) 0xF1;
            outData[2] = (byte) 0x6C;
            // Bytes 3 to 5 pack the frame length, header included, as 13 bits. For 300 encoded
            // bytes the length is 307, giving 0x80, 38, and (3<<5)+0x1F = 127.
            outData[3] = (byte) ((outData.length >> 11) + 0x80);
            outData[4] = (byte) ((outData.length & 0x7FF) >> 3);
            outData[5] = (byte) (((outData.length & 7) << 5) + 0x1F);
            outData[6] = (byte) 0xFC;
            System.arraycopy(out, offsetSize, outData, 7, outputBufLength);

            if (listener!= null){
                // A two-byte encoder output is reported with type 0, any other size with type 1.
                if (outputBufLength == 2) {
                    listener.onRecordData(outData, 0);
                } else {
                    listener.onRecordData(outData, 1);
                }
            }

            if (saveFile != null && outData.length != 0) {
                try {
                    // Seeks to the current end before every write, so frames are appended in
                    // order.
                    saveFile.seek(saveFile.length());
                    saveFile.write(outData);// 加入文件头
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Log.d("MediaFileUtil", "mAudioSaveFile == null !");
            }


            outputBuffer.position(bufferInfo.offset);
            // The output buffer must go back to the codec before the next dequeue, or the codec
            // runs out of output slots.
            mediaCodec.releaseOutputBuffer(outputBufferIndex, false);
            outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 0);
            AudioLog.debug("AudioEncoder", "encodeFromPcmData, encode buffer done, outputIndex = " + outputBufferIndex);
        }
    }

    /**
     * 创建文件
     *
     * @param filePath1 路径
     * @return 创建成功返回创建的文件，失败返回null
     */
    private RandomAccessFile createFile(String filePath1) {
        // Deletes any existing file at the path and creates missing parent folders. It returns
        // null for an empty path, or when creation or opening fails.
        RandomAccessFile videoFile = null;
        if (!TextUtils.isEmpty(filePath1)) {
            try {
                File file = new File(filePath1);
                if (file.exists()) {
                    file.delete();
                }
                if (file.getParentFile() != null && !file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (file.createNewFile()) {
                    videoFile = new RandomAccessFile(file, "rw");
                }
            } catch (Exception exe) {
                AudioLog.error("MediaFileUtil", "create audio file failed", exe);
            }
        }

        return videoFile;
    }
}
