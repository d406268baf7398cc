package com.baidu.bcpoem.core.device.helper.sensor;

import android.hardware.SensorEvent;

/** Turns readings of one kind of sensor into what the cloud phone is sent. */
public interface SensorController {
    /** Runs when the controller is added to SensorHelper. */
    void init();

    boolean enable();

    void handleSensorChange(SensorEvent event);
}
