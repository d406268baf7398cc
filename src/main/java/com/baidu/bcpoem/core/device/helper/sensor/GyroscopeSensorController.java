/*
 * Sends each forwarded gyroscope event's values array to mPlayer under type code 204. Nothing is
 * sent before setPlayer or when the event carries fewer than three values. Exceptions from sending
 * are printed, not thrown, so the sensor callback keeps running.
 */
package com.baidu.bcpoem.core.device.helper.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

/**
 * @类功能说明: 陀螺仪 控制器
 */
public class GyroscopeSensorController extends AbstractSensorController {

    public PlayMCISdkManagerV2 mPlayer;

    public void init() {  
       
    }

    @Override
    public void handleSensorChange(Sensor sensor, SensorEvent event) {
        try {
            if (null != mPlayer && event.values.length >= 3) {
                Rlog.d(TAG, "GyroscopeSensorController x:" + event.values[0] + " y:" + event.values[1] + " z:" + event.values[2]);
                mPlayer.sendSensorData(204, event.values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPlayer(PlayMCISdkManagerV2 player) {
        mPlayer = player;
    }
}
