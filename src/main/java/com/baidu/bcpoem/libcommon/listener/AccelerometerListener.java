package com.baidu.bcpoem.libcommon.listener;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows how the device is held, from the accelerometer, and tells the callbacks the rotation
 * (0, 90, 180 or 270 degrees) that keeps the UI upright whenever it changes.
 */
public class AccelerometerListener implements SensorEventListener {
    private static final AccelerometerListener INSTANCE = new AccelerometerListener();

    public interface ScreenChangedCallBack {
        void directionChangedCallBack(int direction);
    }

    private final List<ScreenChangedCallBack> callBacks = new ArrayList<>();
    private SensorManager sensorManager;
    private int direction = 0;

    public static AccelerometerListener newInstance() {
        return INSTANCE;
    }

    public void start(Context context) {
        if (sensorManager != null) {
            return;
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
            sensorManager = null;
        }
    }

    public void addScreenChangedCallBack(ScreenChangedCallBack callBack) {
        if (callBack != null && !callBacks.contains(callBack)) {
            callBacks.add(callBack);
        }
    }

    public void removeScreenChangedCallBack(ScreenChangedCallBack callBack) {
        callBacks.remove(callBack);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        int newDirection;
        if (Math.abs(x) > Math.abs(y)) {
            newDirection = x > 0 ? 90 : 270;
        } else {
            newDirection = y >= 0 ? 0 : 180;
        }
        if (newDirection != direction) {
            direction = newDirection;
            for (ScreenChangedCallBack callBack : new ArrayList<>(callBacks)) {
                callBack.directionChangedCallBack(direction);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
