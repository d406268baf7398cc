package com.baidu.armvm.av.camera;

/**
 * What the phone asks of the camera: the picture's size and rate, the encoder's bitrate and key
 * frame interval, which camera, and whether the encoded video is also kept in a file.
 */
public class Camera2ParamsBean {
    public int width;
    public int height;
    public int fps;
    public int bitrate;
    public int iFrameInterval;
    public boolean isFacingFront;
    public boolean isSaveVideoData;
}
