/*
 * Finishes the session setup that CameraController.startPreview requests. Once configured it turns
 * on continuous autofocus, builds the request from the controller's builder, stores the session
 * and starts a repeating request on the camera handler; when startEncode is set it also starts the
 * controller's encoder and an output watchdog. It reads and writes the controller's public fields,
 * so startPreview must have filled requestBuilder and videoEncoder first.
 */
package app.av.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import com.baidu.armvm.av.AVUtils;

public class CameraSessionCallback extends CameraCaptureSession.StateCallback {
    public final CameraController controller;
    /**
     * When false, only the repeating request starts and the codec is left untouched.
     */
    public final boolean startEncode;

    public CameraSessionCallback(CameraController controller, boolean startEncode) {
        this.controller = controller;
        this.startEncode = startEncode;
    }

    @Override
    public void onConfigured(CameraCaptureSession session) {
        try {
            // 自动对焦
            controller.requestBuilder.set(CaptureRequest.CONTROL_AF_MODE,
                    CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);

            controller.captureRequest = controller.requestBuilder.build();
            controller.captureSession = session;
            controller.captureSession.setRepeatingRequest(controller.captureRequest, null, controller.cameraHandler);
            if (startEncode) {
                try {
                    VideoEncoder2 encoder = controller.videoEncoder;
                    if (encoder.codec != null) {
                        encoder.stopped = false;
                        // The callback is registered and stopped cleared before start, so the
                        // first output buffers reach EncoderCallback and are forwarded.
                        encoder.codec.setCallback(encoder.new EncoderCallback());
                        encoder.codec.start();
                        encoder.running = true;
                        new Thread(new OutputTimeoutWatchdog(encoder)).start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    AVUtils.handlerLog(e, "mediacodec start exception, need change encode type");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AVUtils.handlerLog(e, "onConfigured");
        }
    }

    @Override
    public void onConfigureFailed(CameraCaptureSession session) {
        try {
            // The failed session is closed and logged; no new session is requested.
            session.close();
        }catch (Exception e) {
            e.printStackTrace();
            AVUtils.handlerLog(e, "onConfigureFailed");
        }
        AVUtils.handlerLog(null,"onConfigureFailed");
    }
}
