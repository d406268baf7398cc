/*
 * Sends the first value of every proximity event to mPlayer under type code 207, once a player is
 * set. It overrides handleSensorChange(SensorEvent) to call the two-argument form directly, so the
 * base class's interval counting never applies to this sensor.
 */
package com.baidu.bcpoem.core.device.helper.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

/**
 * @类功能说明:　接近感应器控制器
 */
public class ProximitySensorController extends AbstractSensorController{
    
    public PlayMCISdkManagerV2 mPlayer;
 
    public void init() {
    }

    @Override
    public void handleSensorChange(SensorEvent event) {
        handleSensorChange(event.sensor,event);
    }

    @Override
    public void handleSensorChange(Sensor sensor,SensorEvent event) {
        try {
            if (null != mPlayer) {
                Rlog.d(TAG, "ProximitySensorController x:"+event.values[0]);
                mPlayer.sendSensorData(207, event.values[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void setPlayer(PlayMCISdkManagerV2 player) {
        mPlayer = player;
    }

}
