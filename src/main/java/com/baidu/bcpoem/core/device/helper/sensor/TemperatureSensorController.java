/*
 * Passes the first value of each ambient temperature event to the player once setPlayer has
 * supplied one. It keeps no state, so init does nothing and every reading is sent unchanged.
 */
package com.baidu.bcpoem.core.device.helper.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

public class TemperatureSensorController extends AbstractSensorController {

    public PlayMCISdkManagerV2 mPlayer;

    @Override
    public void handleSensorChange(Sensor sensor, SensorEvent event) {
        try {
            if (mPlayer != null) {
                Rlog.d("sensor_control", "TemperatureSensorController x:" + event.values[0]);
                // Sent without any change threshold, so each event the sensor delivers produces
                // one call.
                mPlayer.sendSensorData(209, event.values[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPlayer(PlayMCISdkManagerV2 player) {
        mPlayer = player;
    }

    @Override
    public void init() {

    }
}
