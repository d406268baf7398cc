/*
 * Holds process-wide static state for capture, where each value is one of the five codes from
 * undefined through starting, started, stopping and stopped. videoState follows the camera
 * pipeline itself. outVideoState and lastOutVideoState follow the start and stop requests made by
 * callers. paused is a volatile flag that is read from several threads.
 */
package com.baidu.armvm.av;

public class AVState {

  public final static int AV_STATE_UNDEFINED = 0x01; // 默认状态

  public final static int AV_STATE_START_S = 0x02; // 开启中

  public final static int AV_STATE_START_E = 0x03; // 开启结束

  public final static int AV_STATE_STOP_S = 0x04; // 关闭中

  public final static int AV_STATE_STOP_E = 0x05; // 关闭结束

  public static int audioState;
  public static int videoState;
  public static int outVideoState;
  public static int lastOutVideoState;
  public static volatile boolean paused;

  /**
   * paused is volatile, so a change made on one thread is seen by the stop and restart threads
   * without locking.
   */
  public static boolean isPaused() {
    return paused;
  }

  public static void setIsPaused(boolean isPaused) {
    paused = isPaused;
  }

  /**
   * lastOutVideoState and paused are left unchanged; AVUtils.clearState resets paused.
   */
  public static void clearState() {
    audioState = AV_STATE_UNDEFINED;
    videoState = AV_STATE_UNDEFINED;
    outVideoState = AV_STATE_UNDEFINED;
  }

  public static int getOutVideoState() {
    return outVideoState;
  }

  public static int getsAudioState() {
    return audioState;
  }

  public static int getsLastOutVideoState() {
    return lastOutVideoState;
  }

  /**
   * Only the videoState getter and setter synchronize on AVState.class; the other fields have no
   * locking.
   */
  public static synchronized int getsVideoState() {
    return videoState;
  }

  /**
   * Logging goes through AVUtils.handlerLog, which prints nothing when no listener is set.
   */
  public static void setOutVideoState(int stringState) {
    outVideoState = stringState;
    AVUtils.handlerLog("setOutVideoState state: " + stringState);
  }

  public static void setsAudioState(int audioState) {
    AVState.audioState = audioState;
  }

  public static void setsLastOutVideoState(int outVideoState) {
    AVState.lastOutVideoState = outVideoState;
  }

  public static synchronized void setsVideoState(int state) {

    videoState = state;
    AVUtils.handlerLog("setsVideoState state: " + state);
  }
}
