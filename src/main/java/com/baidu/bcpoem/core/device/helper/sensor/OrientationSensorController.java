/*
 * Combines the latest magnetometer and accelerometer readings into azimuth, pitch and roll in
 * degrees and sends them to mPlayer under code 217. A magnetometer event only stores its values;
 * each accelerometer event stores its values and then recomputes. init must run first, because the
 * arrays start out null.
 */
package com.baidu.bcpoem.core.device.helper.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

/**
 * @类功能说明:  方向传感器 控制器
 */
public class OrientationSensorController extends AbstractSensorController {

    public PlayMCISdkManagerV2 mPlayer;
    public float[] values;
    public float[] gravity;
    public float[] r;
    public float[] geomagnetic;

    @Override
    public void init() {
        values = new float[3];
        gravity = new float[3];
        r = new float[9];
        geomagnetic = new float[3];
    }
    
    /**
     * Returns without sending when getRotationMatrix reports failure for the current gravity and
     * field pair.
     */
    private void getValue(){
        if (values.length<3){
            return;
        }
        if (!SensorManager.getRotationMatrix(r, null, gravity, geomagnetic)) {
            return;
        }
        SensorManager.getOrientation(r, values);
        // getOrientation returns radians from −π to π. Azimuth is shifted into 0 to 360 degrees,
        // so −90 becomes 270, while pitch and roll keep their signs.
        float placesAzimuth = (float) Math.toDegrees(values[0]);
        placesAzimuth=placesAzimuth<0?placesAzimuth+360:placesAzimuth;
        float placesPitch = (float) Math.toDegrees(values[1]);
        float placesRoll = (float) Math.toDegrees(values[2]);
        if (null!=mPlayer){
            mPlayer.sendSensorData(217, new float[]{placesAzimuth,placesPitch,placesRoll});
        }
        Rlog.d(TAG, "OrientationSensorController Azimuth："+placesAzimuth+" Pitch："+placesPitch+" Roll："+placesRoll);
    }


    @Override
    public void handleSensorChange(Sensor sensor, SensorEvent event) {
        try {
            if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD){
                geomagnetic=event.values;     
            }
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                gravity=event.values;
                getValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPlayer(PlayMCISdkManagerV2  player) {
        mPlayer = player;
    }
    
}
