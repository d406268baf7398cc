/*
 * Sends only the first value of each forwarded light event to mPlayer under type code 208, once a
 * player is set. There is no length check, so an empty values array throws inside the try and is
 * printed.
 */
package com.baidu.bcpoem.core.device.helper.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

/**
 * @类功能说明:  光线传感器 控制器
 */
public class LightSensorController extends AbstractSensorController {

    public PlayMCISdkManagerV2 mPlayer;
     
    public void init() {
    }

    @Override
    public void handleSensorChange(Sensor sensor, SensorEvent event) {
        try {
            if (null != mPlayer) {
                Rlog.d(TAG, "LightSensorController x:" + event.values[0]);
                mPlayer.sendSensorData(208, event.values[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPlayer(PlayMCISdkManagerV2 player) {
        mPlayer = player;
    }
        
}
