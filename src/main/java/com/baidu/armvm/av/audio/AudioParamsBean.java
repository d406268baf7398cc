package com.baidu.armvm.av.audio;

/**
 * What the phone asks of the microphone: the sample rate, the channels, and whether the encoded
 * sound is also kept in a file.
 */
public class AudioParamsBean {
    public int sampleRate;
    public int channelCount;
    public boolean isSaveAudioData;
}
