/*
 * Drives capture for a streaming session through static state shared across threads. It opens the
 * camera through a CameraController and starts an audio encoding thread, and both deliver encoded
 * frames to avDataCallback. The callback wraps AAC frames in ADTS headers, splits H.264 SPS and
 * PPS from config frames and forwards the results to an AVEventListener, optionally also writing
 * them to record files. Start, stop and restart coordinate through AVState: requests record the
 * wanted state, and internalOpenCamera opens only from a stopped or undefined state. A stop during
 * startup is deferred to a waiting thread, and encoder errors trigger restartCamera up to a fixed
 * budget.
 */
package com.baidu.armvm.av;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import com.baidu.armvm.av.audio.AudioEncodeThread;
import com.baidu.armvm.av.audio.AudioParamsBean;
import com.baidu.armvm.av.camera.Camera2ParamsBean;

import app.av.AVEventListener;
import app.av.camera.CameraController;
import app.av.camera.VideoEncoder2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AVUtils {
  /**
   * These are the type codes passed first to listener.sendAVData. Video frames here are sent as
   * SENSOR_TYPE_BACK_VIDEO and audio frames as SENSOR_TYPE_AUDIO.
   */
  public static final int SENSOR_TYPE_FRONT_VIDEO = 199;
  public static final int SENSOR_TYPE_BACK_VIDEO = 212;
  public static final int SENSOR_TYPE_AUDIO = 211;
  /**
   * restartCamera gives up once restartNum exceeds this value. Starting from 0, attempts run with
   * counts 0 to 3, and the fifth call reports the error. A successful SPS/PPS split resets the
   * count.
   */
  public static final int TRY_RESTART_NUM = 3;
  /**
   * This zero-length array serves only as the monitor shared by internalOpenCamera and
   * releaseCamera.
   */
  public static char[] lock = new char[0];
  public static int restartNum = 0;
  public static Context context;
  public static CameraController camera2Handler;
  public static Camera2ParamsBean cameraParams;
  public static AudioParamsBean audioParams;
  /**
   * These cache the parameter sets from the latest config frame. They are resent ahead of every
   * key frame and cleared by releaseCamera.
   */
  public static byte[] sps;
  public static byte[] pps;
  public static AudioEncodeThread audioEncodeThread;

  public static BufferedOutputStream videoOutputStream;
  public static BufferedOutputStream audioOutputStream;
  public static AVEventListener listener;
  public static boolean saveVideoData = false;
  /**
   * This flag is set by the deferred stop thread and blocks a second such thread. The thread
   * releases the camera only while the flag is still set.
   */
  public static volatile boolean stopRequested = false;

  public static AVCallback avDataCallback =
          new AVCallback() {
            @Override
            public void handleAVData(int type, ByteBuffer buffer, int key, int size) {
              byte[] bytes = new byte[size];
              buffer.get(bytes);
              if (type == 2) {
                // The ADTS frame length counts the 7 header bytes, so a 100-byte payload gives
                // audioLen 107.
                byte[] dataBytes = new byte[bytes.length + 7];
                int audioLen = bytes.length + 7;
                int sampleRate = mappingAacSampleRate(audioParams.sampleRate);
                int channelCount = audioParams.channelCount;
                // ADTS header
                dataBytes[0] = (byte) 0xFF;
                dataBytes[1] = (byte) 0xF1;
                // (2 - 1) << 6 sets the AAC LC profile bits, followed by the sampling index and
                // the top bit of the channel count. At 44100 Hz with 2 channels this gives 64 + 16
                // + 0 = 0x50.
                dataBytes[2] = (byte) ((((2 - 1) << 6) + (sampleRate << 2) + (channelCount >> 2)));
                // The 13-bit frame length is spread over bytes 3 to 5. For audioLen 107, byte 4 is
                // 107 >> 3 = 13 and byte 5 is (3 << 5) + 0x1F = 127. The low bits of byte 5 and
                // the high bits of byte 6 form the all-ones buffer fullness value.
                dataBytes[3] = (byte) (((channelCount & 3) << 6) + (audioLen >> 11));
                dataBytes[4] = (byte) ((audioLen & 0x7FF) >> 3);
                dataBytes[5] = (byte) (((audioLen & 7) << 5) + 0x1F);
                dataBytes[6] = (byte) 0xFC;
                System.arraycopy(bytes, key, dataBytes, 7, bytes.length);

                if (listener != null) {
                  // A 2-byte payload is sent with subtype 0, and every other audio frame with
                  // subtype 1.
                  if (size == 2) {
                    listener.sendAVData(SENSOR_TYPE_AUDIO, 0, dataBytes);
                  } else {
                    listener.sendAVData(SENSOR_TYPE_AUDIO, 1, dataBytes);
                  }
                }
                writeRecord(2, dataBytes);
              } else if (type == 1) {
                if (listener != null) {
                  // The NAL type is read from the byte after a 4-byte 00 00 00 01 start code, so
                  // frames must begin with one. Type 7 is SPS, 5 is an IDR slice and 8 is PPS.
                  if ((bytes[4] & 0x1f) == 7) {
                    // split SPS and PPS
                    int j = 0;
                    // j ends at the byte just before the last PPS start code found. For example,
                    // if the PPS start code begins at 15, j is 14, the SPS takes bytes 0 to 14 and
                    // the PPS takes the rest.
                    for (int i = 0; i < size - 5; i++) {
                      if (bytes[i] == 0x00
                              && bytes[i + 1] == 0x00
                              && bytes[i + 2] == 0x00
                              && bytes[i + 3] == 0x01
                              && (bytes[i + 4] & 0x1f) == 8) {
                        j = i - 1;
                      }
                    }
                    if (j <= 5 && j >= size - 5) {
                      j = 0;
                    }
                    int spsLen = j + 1;
                    int ppsLen = size - spsLen;
                    // Getting a split resets the restart budget, because the encoder is producing
                    // output again. The config frame is only cached here, not forwarded.
                    if (spsLen > 0 && ppsLen > 0) {
                      AVUtils.restartNum = 0;
                      sps = new byte[spsLen];
                      System.arraycopy(bytes, key, sps, 0, spsLen);
                      pps = new byte[ppsLen];
                      System.arraycopy(bytes, key + j + 1, pps, 0, ppsLen);
                    }
                  } else if ((bytes[4] & 0x1f) == 5) {
                    // Each key frame is sent as the cached SPS (subtype 0), then the PPS (1), then
                    // the frame itself (2). All other frames go out as subtype 3, and every video
                    // frame, config frames included, is recorded.
                    if (sps != null && pps != null) {
                      listener.sendAVData(SENSOR_TYPE_BACK_VIDEO, 0, sps);
                      listener.sendAVData(SENSOR_TYPE_BACK_VIDEO, 1, pps);
                    }
                    listener.sendAVData(SENSOR_TYPE_BACK_VIDEO, 2, bytes);
                  } else {
                    listener.sendAVData(SENSOR_TYPE_BACK_VIDEO, 3, bytes);
                  }
                }
                writeRecord(1, bytes);
              }
            }

            @Override
            public void exceptionHandler(int errorType) {
              if (errorType == 1) {
                handlerLog("E_RESUME restartCamera");
                restartCamera(null);
              }
            }
          };

  /**
   * Returns at once if the camera is already stopped. Otherwise it moves the video state through
   * STOP_S to STOP_E while it stops the controller, closes the video record stream and drops
   * SPS/PPS, so the next session waits for fresh config. Holding lock keeps this from interleaving
   * with internalOpenCamera.
   */
  public static void releaseCamera() {
    synchronized (lock) {
      if (AVState.AV_STATE_STOP_E == (AVState.getsVideoState())) {
        return;
      }
      handlerLog("camera stopCamera start mCamera2Handler = " + camera2Handler);
      AVState.setsVideoState(AVState.AV_STATE_STOP_S);
      if (camera2Handler != null) {
        camera2Handler.stopCamera();
        camera2Handler = null;
      }
      try {
        if (videoOutputStream != null) {
          videoOutputStream.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        videoOutputStream = null;
      }
      sps = null;
      pps = null;

      AVState.setsVideoState(AVState.AV_STATE_STOP_E);
      handlerLog("camera stopCamera end");
    }
  }

  public static void internalOpenCamera(
      final Context context,
      final Camera2ParamsBean cameraParams,
      boolean isChange,
      final AVEventListener listener) {
    handlerLog(
            "internalOpenCamera internalState："
                    + AVState.getsVideoState()
                    + ", outState: "
                    + AVState.getOutVideoState());
    // The state is checked before taking lock, and the null check on camera2Handler inside the
    // lock keeps two callers from both building a controller.
    if ((AVState.AV_STATE_STOP_E == (AVState.getsVideoState()))
            || (AVState.AV_STATE_UNDEFINED == (AVState.getsVideoState()))) {
      synchronized (lock) {
        if (cameraParams != null && camera2Handler == null) {
          AVState.setsVideoState(AVState.AV_STATE_START_S);
          // context must be set before createRecordFile, because getExternalStorageFilePath reads
          // it.
          AVUtils.context = context;
          AVUtils.cameraParams = cameraParams;
          // restartCamera passes isChange as true when its error text contains "need change encode
          // type"; every other caller passes false.
          camera2Handler = new CameraController(isChange);
          camera2Handler.avCallback = avDataCallback;
          AVUtils.listener = listener;
          saveVideoData = cameraParams.isSaveVideoData;
          createRecordFile(1);
          CameraManager manager =
                  (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
          camera2Handler.setupCamera(manager, cameraParams);
          camera2Handler.openCamera();
        }
      }
    }
  }

  /**
   * Ignored while paused. Setting both requested states to START_S lets a waiting stop thread end
   * its wait early and reopen the camera after it releases. The nested lock on AVUtils.class is
   * the same monitor the method already holds.
   */
  public static synchronized void openCamera(
      final Context context, final Camera2ParamsBean cameraParams, final AVEventListener listener) {
    if (AVState.isPaused()) {
      return;
    }
    synchronized (AVUtils.class) {
      AVState.setsLastOutVideoState(AVState.AV_STATE_START_S);
      AVState.setOutVideoState(AVState.AV_STATE_START_S);
        // 恢复codec信息
      List<String> names = VideoEncoder2.preferredCodecNames;
      // Clearing the preferred codec names restores codec selection before each new open.
      if (names != null) {
        names.clear();
        VideoEncoder2.preferredCodecNames = null;
      }
      internalOpenCamera(context, cameraParams, false, listener);
    }
  }

    /**
     * Stops audio first, then the camera, then clears listener, context and cameraParams. A
     * deferred stop thread started by stopCamera therefore finds them null and does not reopen.
     */
    public static synchronized void releaseAV() {
        stopAudio();
        stopCamera();
        // 恢复codec信息
        List<String> names = VideoEncoder2.preferredCodecNames;
        if (names != null) {
            names.clear();
            VideoEncoder2.preferredCodecNames = null;
        }
        listener = null;
        context = null;
        cameraParams = null;
    }

  /**
   * Asks the thread to quit and waits up to 2000 ms before releasing its codec. Each failure is
   * only printed, so the audio fields are always cleared. Nothing happens when no audio thread
   * exists.
   */
  public static void stopAudio() {
    if (audioEncodeThread != null) {
      audioEncodeThread.quit();
      try {
        audioEncodeThread.join(2000);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }

      try {
        audioEncodeThread.releaseMediaCodec();
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        if (audioOutputStream != null) {
          audioOutputStream.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      } finally {
        audioOutputStream = null;
      }
      audioParams = null;
      audioEncodeThread = null;
    }
  }

  /**
   * Runs only when saveVideoData is set. Type 2 writes under audio/ and any other type under
   * video/, with a name built from the current time. If the file cannot be created, the method
   * returns without opening a stream, and writeRecord then drops the data.
   */
  public static void createRecordFile(int type) {
    if (saveVideoData) {
      String basePath = getExternalStorageFilePath();
      String path = basePath + "video/";
      if (2 == type) {
        path = basePath + "audio/";
      }
      File out = new File(path);
      if (!out.exists()) {
        out.mkdirs();
      }
      SimpleDateFormat formatter = new SimpleDateFormat("");
      Date curDate = new Date();// 获取当前时间
      String str = formatter.format(curDate);
      String filePath = path + "video_" + str + "";
      if (2 == type) {
        filePath = path + "audio_" + str + "";
      }
      File recordFile = new File(filePath);
      if (!recordFile.exists()) {
        try {
          recordFile.createNewFile();
        } catch (IOException e) {
          e.printStackTrace();
          return;
        }
      }

      try {
        if (2 == type) {
          audioOutputStream = new BufferedOutputStream(new FileOutputStream(recordFile));
        } else {
          videoOutputStream = new BufferedOutputStream(new FileOutputStream(recordFile));
        }
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Null params are ignored. Any running audio is stopped first. saveVideoData is shared with
   * video, so the audio flag decides recording for both streams from then on. The callback and
   * record file are set up before the thread starts, so that early frames are handled.
   */
  public static void startAudio(final AudioParamsBean audioParams, final AVEventListener listener) {
    if (null != audioParams) {
        stopAudio();
        AVUtils.audioParams = audioParams;
        saveVideoData = audioParams.isSaveAudioData;
        AVUtils.listener = listener;
        audioEncodeThread = new AudioEncodeThread(audioParams);
        audioEncodeThread.setAvCallcack(avDataCallback);
        createRecordFile(2);
        audioEncodeThread.start();
        audioEncodeThread.startMediaCodec();
    }
  }

  /**
   * Type 2 writes to the audio stream and any other type to the video stream. Data is dropped
   * silently when recording is off or the stream is missing.
   */
  public static void writeRecord(int type, byte[] data) {
    if (saveVideoData) {
      try {
        if (2 == type) {
          if (audioOutputStream == null) {
            return;
          }
          audioOutputStream.write(data, 0, data.length);
        } else {
          if (videoOutputStream == null) {
            return;
          }
          videoOutputStream.write(data, 0, data.length);
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Unpauses and resets the audio, video and requested video states to undefined, so
   * internalOpenCamera accepts the next start.
   */
  public static void clearState() {
    AVState.setIsPaused(false);
    AVState.clearState();
  }

  /**
   * An external stop records STOP_S as the last request, so a deferred thread will not reopen the
   * camera. An internal call from pause keeps the earlier request. A second stop while one is
   * pending returns at once.
   */
  public static synchronized void stopCameraInternal(boolean isInternalCall) {
    handlerLog(
        "stopCamera internalState："
            + AVState.getsVideoState()
            + ", outState: "
            + AVState.getOutVideoState()
            + "，isInternalCall： "
            + isInternalCall);

    if (!isInternalCall) {
      AVState.setsLastOutVideoState(AVState.AV_STATE_STOP_S);
    }
    if (AVState.getOutVideoState() == AVState.AV_STATE_STOP_S) {
      return;
    }
    AVState.setOutVideoState(AVState.AV_STATE_STOP_S);
    // While the camera is still starting, release is deferred to a thread instead of tearing the
    // camera down during its open.
    if (AVState.AV_STATE_START_S == (AVState.getsVideoState())) {
      if (!stopRequested) {
        Thread th =
            new Thread(
                new Runnable() {
                  @Override
                  public void run() {
                    stopRequested = true;
                    int ms = 0;
                    // The thread polls every 50 ms for up to 30000 ms. It stops waiting once
                    // startup leaves START_S, stopRequested is cleared or a new start request sets
                    // the requested state back to START_S.
                    while ((AVState.AV_STATE_START_S == AVState.getsVideoState())
                        && ms < 30000
                        && stopRequested
                        && (AVState.AV_STATE_START_S != AVState.getOutVideoState())) {
                      try {
                        Thread.sleep(50);
                        ms += 50;
                      } catch (InterruptedException e) {
                        e.printStackTrace();
                      }
                    }
                    if (stopRequested) {
                      releaseCamera();
                      AVState.setOutVideoState(AVState.AV_STATE_STOP_E);
                      stopRequested = false;
                      // The camera is reopened only if the last request was a start and capture is
                      // not paused, and only when context, params and listener are still set.
                      if ((AVState.AV_STATE_START_S == AVState.getsLastOutVideoState())
                          && !AVState.isPaused()) {
                        handlerLog("need startCamera");
                        if ((context != null && cameraParams != null) && listener != null) {
                          internalOpenCamera(context, cameraParams, false, listener);
                        }
                      }
                    }
                  }
                });
        th.start();
      }
    } else {
      // When the camera is not starting, it is released immediately on the calling thread.
      releaseCamera();
      AVState.setOutVideoState(AVState.AV_STATE_STOP_E);
    }
  }

  public static synchronized void stopCamera() {
    stopCameraInternal(false);
  }

    /**
     * 获取存储推流数据的路径
     */
    public static String getExternalStorageFilePath() {
        // Returns null when there is no context. If getExternalFilesDir fails or returns null, the
        // exception is caught and a fixed sdcard path under the package name is used. Any path
        // returned ends with "/".
        String path = null;
        if (context != null) {
            try {
                path = context.getExternalFilesDir(null).getPath();
            } catch (Exception e) {
            }
            if (path == null && context != null) {
                path = "/sdcard/Android/data/" + context.getPackageName() + "/files/";
            }
            if (path != null && !path.endsWith("/")) {
                path += "/";
            }
        }
        return path;
    }

    /**
     * Despite its name this is an error path, since every call schedules restartCamera, even with
     * no listener. When e is null, the message is logged twice, once through each listener
     * overload.
     */
    public static void handlerLog(Exception e, String log) {
        if (listener != null) {
            if (e == null) {
                listener.log(log);
            }
            listener.log(e, log);
        }
        handlerLog("handlerLog restartCamera");
        restartCamera(log);
    }

    /**
     * Does nothing when no listener is set.
     */
    public static void handlerLog(String log) {
        if (listener != null) {
            listener.log(log);
        }
    }

    /**
     * Maps a rate to the ADTS sampling frequency index. Rates not listed, 8000 among them, fall
     * back to 11.
     */
    public static int mappingAacSampleRate(int sampleRate) {
        int sampleRateValue = 11;
        switch (sampleRate) {
            case 96000:
                sampleRateValue = 0;
                break;
            case 88200:
                sampleRateValue = 1;
                break;
            case 64000:
                sampleRateValue = 2;
                break;
            case 48000:
                sampleRateValue = 3;
                break;
            case 44100:
                sampleRateValue = 4;
                break;
            case 32000:
                sampleRateValue = 5;
                break;
            case 24000:
                sampleRateValue = 6;
                break;
            case 22050:
                sampleRateValue = 7;
                break;
            case 16000:
                sampleRateValue = 8;
                break;
            case 12000:
                sampleRateValue = 9;
                break;
            case 11025:
                sampleRateValue = 10;
                break;
            case 7350:
                sampleRateValue = 12;
                break;
        }
        return sampleRateValue;
    }

    /**
     * The paused flag is set before the internal stop, so the deferred stop thread and openCamera
     * will not restart the camera. resume does not reopen the camera, so a new openCamera call is
     * needed.
     */
    public static void pause() {
        if (audioEncodeThread != null) {
            audioEncodeThread.setPause(true);
        }
        handlerLog("pause");
        AVState.setIsPaused(true);
        stopCameraInternal(true);
    }

    /**
     * Each call starts a new thread that waits 30 ms and checks the retry budget. When restartNum
     * exceeds TRY_RESTART_NUM, it reports the error and sets START_E so that releaseCamera does
     * not skip as already stopped. Otherwise it counts the attempt, releases and reopens.
     */
    public static synchronized void restartCamera(final String error) {
        Thread th =
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(30);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                if (restartNum > TRY_RESTART_NUM) {
                                    if (listener != null) {
                                        listener.onErr("restartCamera 3 times failed");
                                    }
                                    AVState.setsVideoState(AVState.AV_STATE_START_E);
                                    releaseCamera();
                                    return;
                                }
                                handlerLog("restart Camera start sRestartNum: " + restartNum);
                                ++restartNum;
                                if ((context != null && cameraParams != null) && listener != null) {
                                    // Copies are taken before release because releaseAV may null
                                    // the shared fields while this thread runs.
                                    Context tmpContext = context;
                                    Camera2ParamsBean tmpCameraParams = cameraParams;
                                    AVEventListener tmpListener = listener;
                                    releaseCamera();
                                    try {
                                        Thread.sleep(50);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    // If a stop was requested meanwhile, the camera stays closed
                                    // instead of being reopened.
                                    if ((AVState.AV_STATE_STOP_S == AVState.getOutVideoState())
                                            || (AVState.AV_STATE_STOP_E == AVState.getOutVideoState())) {
                                        AVState.setsVideoState(AVState.AV_STATE_STOP_E);
                                    } else {
                                        internalOpenCamera(
                                                tmpContext,
                                                tmpCameraParams,
                                                error != null && error.contains("need change encode type"),
                                                tmpListener);
                                    }
                                }
                                handlerLog("restart Camera end");
                            }
                        });
        th.start();
    }

    public static void resume() {
        handlerLog("resume");
        AVState.setIsPaused(false);
        if (audioEncodeThread != null) {
            audioEncodeThread.setPause(false);
        }
    }

    /**
     * Setting 0 refills the retry budget used by restartCamera.
     */
    public static void setReStartNum(int i) {
        restartNum = i;
    }
}
