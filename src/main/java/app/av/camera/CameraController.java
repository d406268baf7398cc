/*
 * Drives a camera2 device into an H.264 encoder. setupCamera must run first: it picks a camera by
 * facing, chooses an output size and records the supported FPS ranges. openCamera then opens that
 * camera on its own handler thread, and the device callback calls startPreview, which builds a
 * VideoEncoder2, points a record request at the encoder's input surface and requests a session
 * whose CameraSessionCallback starts the repeating request and the codec. All state lives in
 * public fields shared with CameraSessionCallback; stopCamera closes session, device, codec and
 * thread in that order and clears the fields, so setupCamera is needed again before another open.
 */
package app.av.camera;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Range;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;

import com.baidu.armvm.av.AVCallback;
import com.baidu.armvm.av.AVState;
import com.baidu.armvm.av.AVUtils;
import com.baidu.armvm.av.camera.Camera2ParamsBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraController {
    /**
     * Filled once at class load; a lookup by a Surface rotation constant returns the degree value
     * paired with it here, for example ROTATION_90 gives 0.
     */
    public static final SparseIntArray orientationMap = new SparseIntArray();

    static {
        orientationMap.append(Surface.ROTATION_0, 90);
        orientationMap.append(Surface.ROTATION_90, 0);
        orientationMap.append(Surface.ROTATION_180, 270);
        orientationMap.append(Surface.ROTATION_270, 180);
    }

    public CameraManager cameraManager;
    public String cameraId;
    public CameraDevice cameraDevice;
    public CaptureRequest.Builder requestBuilder;
    public CaptureRequest captureRequest;
    public CameraCaptureSession captureSession;
    public HandlerThread cameraThread;
    public Handler cameraHandler;
    public Camera2ParamsBean params;
    public AVCallback avCallback;
    public Surface encoderSurface;
    /**
     * Passed to createVideoEncode, where true makes it try a named codec from the preferred list
     * before the default AVC encoder.
     */
    public boolean needChangeEncodeType = false;
    /**
     * Set by setupCamera and used as the encoder's frame size in startPreview.
     */
    public Size previewSize;
    public VideoEncoder2 videoEncoder;
    /**
     * Set when startPreview builds a new encoder and cleared only after createCaptureSession
     * returns, so a later attempt still starts that encoder.
     */
    private boolean encoderStartPending = false;
    /**
     * Static, so it is shared by every controller: the last setupCamera call wins, and
     * startPreview reads whatever it left, possibly null.
     */
    public static Range<Integer>[] supportedFpsRanges;

    public CameraController(boolean needChageEncodeType) {
        this.needChangeEncodeType = needChageEncodeType;
    }

    /**
     * Builds the encoder only when none exists. startEncode stays true until a session has been
     * requested for a newly built encoder, so the session callback starts the codec once. A reused
     * encoder that was already handed to a session is left as it is.
     */
    public static void startPreview(CameraController controller) throws CameraAccessException {
        boolean startEncode = controller.encoderStartPending;
        if (controller.videoEncoder == null) {
            startEncode = true;
            controller.encoderStartPending = true;
            controller.videoEncoder = new VideoEncoder2(controller.params);
            try {
                Surface encoderSurface = controller.videoEncoder.createVideoEncode(controller.previewSize,
                        controller.needChangeEncodeType);
                controller.encoderSurface = encoderSurface;
            } catch (Exception e) {
                e.printStackTrace();
                AVUtils.handlerLog(e, "mediacodec configure exception, need change encode type");
                // Returning here requests no session and does not throw, so the retry loop in
                // onOpened stops; encoderStartPending stays true, so a later call that reuses this
                // encoder still starts it.
                return;
            }
        }
        // createVideoEncode returns null while paused or when no codec could be created; the video
        // state is then set to 3 and no session is requested.
        if (controller.encoderSurface == null) {
            AVState.setsVideoState(3);
            return;
        }
        // Set on every call, not only when the encoder is built, so a reused encoder delivers to
        // the controller's current avCallback.
        controller.videoEncoder.callback = controller.avCallback;

        controller.requestBuilder = controller.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);

        int fps = controller.params.fps;

        // Falls back to a fixed fps..fps range. With fps 30 and reported ranges [15,15], [15,30],
        // [30,30], [7,60], the matches are the first three and [30,30] is used; with fps 20 and
        // only [15,30] and [30,30], nothing matches and [20,20] is kept.
        Range<Integer> fpsRange = new Range<>(fps, fps);
        if (null != supportedFpsRanges && supportedFpsRanges.length > 0) {
            ArrayList<Range<Integer>> matchedFpsRanges = new ArrayList<>();
            for (Range<Integer> range : supportedFpsRanges) {
                if (range.getUpper() <= fps) {
                    matchedFpsRanges.add(range);
                }
            }
            if (matchedFpsRanges.size() > 0) {
                // Takes the last match in the order the camera lists them, not the widest or
                // highest one.
                fpsRange = matchedFpsRanges.get(matchedFpsRanges.size() - 1);
                matchedFpsRanges.clear();
            }
        }
        controller.requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, fpsRange);
        controller.requestBuilder.addTarget(controller.encoderSurface);
        try {
            // The encoder surface is the session's only output, so every frame goes straight into
            // the codec; session callbacks run on cameraHandler.
            controller.cameraDevice.createCaptureSession(Collections.singletonList(controller.encoderSurface),
                    new CameraSessionCallback(controller, startEncode), controller.cameraHandler);
            controller.encoderStartPending = false;
        } catch (Exception e) {
            e.printStackTrace();
            AVUtils.handlerLog(e, "createCaptureSession");
            // Rethrown so the retry loop in deviceStateCallback.onOpened counts the failure.
            throw e;
        }
    }

    /**
     * Keeps sizes that cover the request and returns the one with the smallest area. Landscape
     * requests compare width to width; portrait requests swap the requested sides, so 720 x 1280
     * needs a size at least 1280 wide and 720 high. For 1280 x 720 and sizes 1920x1080, 1280x720,
     * 640x480, the legal ones are the first two and 1280x720 wins.
     */
    public final Size chooseVideoSize(Size[] sizes, int videoWidth, int videoHeight) {
        List<Size> legalSizes = new ArrayList<>();
        for (Size size : sizes) {
            AVUtils.handlerLog("a" + " getVideoSize support  resolution: " + size.getWidth() + " x " + size.getHeight());
            if (videoWidth > videoHeight) {
                //横屏
                if (size.getWidth() >= videoWidth && size.getHeight() >= videoHeight) {
                    legalSizes.add(size);
                }
            } else {
                //竖屏
                if (size.getWidth() >= videoHeight && size.getHeight() >= videoWidth) {
                    legalSizes.add(size);
                }
            }
        }
        if (legalSizes.size() > 0) {
            return Collections.min(legalSizes, new Comparator<Size>() {
                @Override
                public int compare(Size o1, Size o2) {
                    // Orders by pixel count, so two sizes of equal area tie and either can be
                    // returned.
                    return Long.signum(o1.getWidth() * o1.getHeight() - o2.getWidth() * o2.getHeight());
                }
            });
        }
        // When no size covers the request, the first reported size is used; sizes must therefore
        // be non-empty.
        return sizes[0];
    }

    /**
     * Does nothing unless setupCamera recorded both a camera manager and a camera id.
     */
    @SuppressLint("MissingPermission")
    public void openCamera() {
        //打开相机
        if (null != cameraManager && !TextUtils.isEmpty(cameraId)) {
            // Each call starts a new HandlerThread; device callbacks, session callbacks and the
            // repeating request all run on its looper.
            cameraThread = new HandlerThread("CameraThread");
            cameraThread.start();
            cameraHandler = new Handler(cameraThread.getLooper());
            try {
                // Opening is asynchronous: the result arrives at deviceStateCallback, whose
                // onOpened starts the preview. A failure here is only logged.
                cameraManager.openCamera(cameraId, deviceStateCallback, cameraHandler);
            } catch (Exception e) {
                e.printStackTrace();
                AVUtils.handlerLog(e, "openCamera");
            }
        }
    }

    public void stopCamera() {
        AVUtils.handlerLog("stopCamera start mVideoEncode = " + videoEncoder);
        // The session is closed before its device, and both before the encoder, so the camera
        // stops writing into the encoder surface before the codec is torn down.
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        if (videoEncoder != null) {
            // Setting stopped first makes EncoderCallback stop forwarding buffers to callback
            // while the codec is being stopped.
            videoEncoder.stopped = true;
            if (videoEncoder.running) {
                videoEncoder.running = false;
            }
            AVUtils.handlerLog("stopCodec start mCodec = " + videoEncoder.codec);
            if (videoEncoder.codec != null) {
                try {
                    AVUtils.handlerLog("stopCodec mCodec.stop();");
                    // The codec is stopped, then released, then its input surface is released; an
                    // exception skips the remaining steps but the fields below are cleared anyway.
                    videoEncoder.codec.stop();
                    AVUtils.handlerLog("stopCodec mCodec.release();");
                    videoEncoder.codec.release();
                    if (videoEncoder.inputSurface != null) {
                        videoEncoder.inputSurface.release();
                        videoEncoder.inputSurface = null;
                    }
                    videoEncoder.codec = null;
                    AVUtils.handlerLog("stopCodec end");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            videoEncoder.params = null;
            videoEncoder.callback = null;
            videoEncoder.inputSurface = null;
            videoEncoder = null;
        }
        if(cameraThread != null) {
            // Quitting the thread ends its looper; pending handler messages are then removed and
            // the handler dropped.
            cameraThread.quit();
            cameraThread = null;
        }

        if(cameraHandler != null) {
            cameraHandler.removeCallbacksAndMessages(null);
            cameraHandler = null;
        }

        if (requestBuilder != null) {
            // The target is removed while encoderSurface still holds the surface, before that
            // field is cleared below.
            requestBuilder.removeTarget(encoderSurface);
            requestBuilder = null;
        }
        // With cameraManager cleared, openCamera does nothing until setupCamera runs again.
        params = null;
        cameraManager = null;
        avCallback = null;
        encoderSurface = null;
        AVUtils.handlerLog("stopCamera end mVideoEncode = " + videoEncoder);
    }

    /**
     * Stores params even when no camera matches; params must be non-null because isFacingFront is
     * read from it.
     */
    public void setupCamera(CameraManager cameraManager, Camera2ParamsBean params) {
        if (null != cameraManager) {
            this.params = params;
            // cameras with another facing are skipped
            int targetFacing = CameraCharacteristics.LENS_FACING_FRONT;
            if (!params.isFacingFront) {
                targetFacing = CameraCharacteristics.LENS_FACING_BACK;
            }
            try {
                // Takes the first camera whose facing matches or whose facing is not reported.
                for (String cameraId : cameraManager.getCameraIdList()) {
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                    Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                    if (null != facing && facing != targetFacing) {
                        continue;
                    } else {
                        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                        AVUtils.handlerLog("a request size : " + params.width + " x " + params.height);
                        // The encoder size is chosen from the camera's YUV_420_888 output sizes.
                        previewSize = chooseVideoSize(map.getOutputSizes(ImageFormat.YUV_420_888), params.width, params.height);
                        supportedFpsRanges = characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
                        AVUtils.handlerLog("a SYNC_MAX_LATENCY_PER_FRAME_CONTROL: " + Arrays.toString(supportedFpsRanges));
                        this.cameraId = cameraId;
                        this.cameraManager = cameraManager;
                        break;
                    }
                }
            } catch (Exception e) {
                // Any failure, such as a missing stream configuration map, is logged and leaves
                // cameraId and cameraManager as they were before the call.
                e.printStackTrace();
                AVUtils.handlerLog(e, "setupCamera");
            }
        }
    }

    /**
     * Runs on cameraHandler because openCamera passes that handler to openCamera on the camera
     * manager.
     */
    public CameraDevice.StateCallback deviceStateCallback = new CameraDevice.StateCallback() {
        @Override
        public void onOpened(CameraDevice camera) {
            // Stored before startPreview, which reads cameraDevice from the controller to build
            // the request and the session.
            cameraDevice = camera;
            // Makes up to 3 attempts, sleeping 500 ms between them on the camera thread. A retry
            // before a session was requested for a newly built encoder still passes startEncode true.
            int tries = 3;
            while (tries > 0) {
                try {
                    CameraController.startPreview(CameraController.this);
                } catch (Exception e) {
                    e.printStackTrace();

                    if(--tries == 0) {
                        AVUtils.handlerLog(e,"startPreview");
                        break;
                    }

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    continue;
                }
                break;
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            AVUtils.handlerLog("camera onDisconnected");
            // Only the device is closed and cleared here; the session, encoder and thread stay
            // until stopCamera.
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            AVUtils.handlerLog("camera onError");
            camera.close();
            cameraDevice = null;
        }
    };

}
