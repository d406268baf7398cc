/*
 * Base for sensor controllers that thins the event stream per sensor type and holds an on/off
 * flag. handleSensorChange(SensorEvent) counts events per type and passes only some of them on to
 * the subclass's handleSensorChange(Sensor, SensorEvent), which does the sending.
 */
package com.baidu.bcpoem.core.device.helper.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.util.SparseIntArray;

/**
 * @类功能说明: 　感应器控制器的抽象基类，完成这些基本功能： <br>
 * 1. 发送间隔控制; 2. 感应器开关</br>
 */
public abstract class AbstractSensorController implements SensorController {

    public static final String TAG = "sensor_control";
    /**
     * Events skipped so far for each sensor type, keyed by getType(); a missing key reads as 0.
     */
    public final SparseIntArray mCounts = new SparseIntArray();
    public int interval = 1;
    /**
     * Only reported by enable(); this class does not skip events when it is false.
     */
    public boolean enable = true;

    @Override
    public boolean enable() {
        return this.enable;
    }
    
    /**
     * With interval 1, the first event raises the count to 1 and the second is forwarded and
     * resets it to 0, so every second event passes. An interval of 0 or less forwards every event.
     */
    @Override
    public void handleSensorChange(SensorEvent event) {
        final int type = event.sensor.getType();
        int count = this.mCounts.get(type);
        if (count < this.interval) {
            this.mCounts.put(type, ++count);
        }else {
            handleSensorChange(event.sensor,event);
            this.mCounts.put(type, 0);
        }
    }
    
    public void setEnable(boolean enable){
        this.enable=enable;
    }
    
    /**
     * 发送打包间隔
     */
    public void setSendInterval(int size) {
        this.interval = size;
    }
    
    /**
     * 感应器数据变化回调
     */
    public abstract void handleSensorChange(Sensor sensor, SensorEvent event);
}
