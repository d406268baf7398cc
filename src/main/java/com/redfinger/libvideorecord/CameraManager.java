package com.redfinger.libvideorecord;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.video.record.RecordDataCallback;

import java.io.IOException;
import java.util.List;

/**
 * Opens a camera for the pad's camera input: previews into the view at the asked size and hands
 * each preview frame on. The state listener hears 0 when the camera is up, 2 when it may not be
 * opened, and 3 when the size is not supported.
 */
public class CameraManager {
    public static boolean autoFocusEnabled = true;

    public final SurfaceView surfaceView;
    public final SurfaceHolder.Callback surfaceCallback;
    public final Camera.PreviewCallback previewCallback;
    public final RecordDataCallback.CameraStateListener stateListener;
    public final int width;
    public final int height;
    public final int cameraId;
    public Camera camera;
    public Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            VRLog.d("CameraManager", "onAutoFocus " + success);
        }
    };

    public CameraManager(SurfaceView surfaceView, SurfaceHolder.Callback surfaceCallback, Camera.PreviewCallback previewCallback,
                         RecordDataCallback.CameraStateListener stateListener, int width, int height, int cameraId) {
        this.surfaceView = surfaceView;
        this.surfaceCallback = surfaceCallback;
        this.previewCallback = previewCallback;
        this.stateListener = stateListener;
        this.width = width;
        this.height = height;
        this.cameraId = cameraId;
    }

    public void start() throws IOException {
        try {
            camera = Camera.open(cameraId);
        } catch (RuntimeException e) {
            notifyInit(2);
            return;
        }
        if (camera == null) {
            notifyInit(2);
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!isSizeSupported(parameters.getSupportedPreviewSizes())) {
            camera.release();
            camera = null;
            notifyInit(3);
            return;
        }
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);
        SurfaceHolder holder = surfaceView.getHolder();
        if (surfaceCallback != null) {
            holder.addCallback(surfaceCallback);
        }
        camera.setPreviewDisplay(holder);
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();
        notifyInit(0);
    }

    public void stop() {
        if (surfaceCallback != null) {
            surfaceView.getHolder().removeCallback(surfaceCallback);
        }
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private boolean isSizeSupported(List<Camera.Size> sizes) {
        if (sizes == null) {
            return true;
        }
        for (Camera.Size size : sizes) {
            if (size.width == width && size.height == height) {
                return true;
            }
        }
        return false;
    }

    private void notifyInit(int code) {
        if (stateListener != null) {
            stateListener.afterCameraInit(code);
        }
    }
}
