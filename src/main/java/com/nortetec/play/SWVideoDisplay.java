/*
 * Contract a player uses to drive a video surface. attach and detach reserve the display for one
 * media id, setup and getRef pass its native handle to the decoder, and the other calls relay
 * size, rotation, input and pause state.
 */
package com.nortetec.play;

import android.view.Surface;

public interface SWVideoDisplay {


    /**
     * 添加播放器引用，如果已经被其他媒体对象添加过，则返回false。
     *
     * @param mediaType 媒体类型
     * @param id        媒体ID
     * @return 是否添加成功
     */
    boolean attach(int mediaType,int id);

    /**
     * 根据ID移除对应的引用。
     * @param id 媒体ID
     * @return 是否删除成功
     */
    boolean detach(int id);

    void setKeyEventHandler(TouchListener keyEvent);

    void setOrientation(int orientation);

    /**
     * 暂停或播放
     *
     **/
    void pauseOrResume(boolean rendering);

    void setup();

    Surface getSurface();

    void release(boolean clearRefInstance);

    long getRef();

    boolean isVideoSizeChanged(int width, int height);

    void setOnScreenRotationChangedListener(SWViewDisplay.ScreenRotationListener listener);

    void resetVideoSize(int width, int height);

    void init(int viewDisplayType,int decoderId);
}
