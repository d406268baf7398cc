/*
 * Sends only the first value of each forwarded pressure event to mPlayer under type code 216, once
 * a player is set. With no length check, an empty values array throws inside the try and the
 * exception is printed.
 */
package com.baidu.bcpoem.core.device.helper.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

/**
 * @类功能说明:  气压传感器 控制器
 */
public class PressureSensorController extends AbstractSensorController {

    public PlayMCISdkManagerV2 mPlayer;
     
    public void init() {
    }

    @Override
    public void handleSensorChange(Sensor sensor, SensorEvent event) {
        try {
            if (null != mPlayer ) {
                Rlog.d(TAG, "PressureSensorController x:" + event.values[0]);
                mPlayer.sendSensorData(216, event.values[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPlayer(PlayMCISdkManagerV2 player) {
        mPlayer = player;
    }
        
}
