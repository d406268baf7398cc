package com.nortetec.base.bean;

/** Encoder settings for the audio and video the player captures and sends to the pad. */
public class AVEncodeParamsBean {
    public int width;
    public int height;
    public int fps;
    public int bitrate;
    public int sampleRate;
    public int channels;
}
