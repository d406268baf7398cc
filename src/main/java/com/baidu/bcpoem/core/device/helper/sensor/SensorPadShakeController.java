/*
 * Sends three-axis readings to the PlayMCISdkManagerV2 player, but only when the reading has moved
 * far enough from the previous one. Each value is cut to an int. The absolute change on each axis
 * goes into a Euclidean distance, which is compared with MIN_MOVE_VALUE. Nothing is sent until
 * setPlayer supplies a player, and init resets the previous reading to zero.
 */
package com.baidu.bcpoem.core.device.helper.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

public class SensorPadShakeController extends AbstractSensorController {

    /**
     * Because the per-axis changes are integers, the distance tops 1.4 only when two axes change
     * by 1 or one axis changes by at least 2.
     */
    public static final double MIN_MOVE_VALUE = 1.4;

    /**
     * Updated on every three-value event, even when nothing is sent, so each distance is measured
     * from the previous event.
     */
    public int mLastX;
    public int mLastY;
    public int mLastZ;

    public PlayMCISdkManagerV2 mPlayer;

    @Override
    public void init() {
        mLastX = 0;
        mLastY = 0;
        mLastZ = 0;
    }

    @Override
    public void handleSensorChange(Sensor sensor, SensorEvent event) {
        if (mPlayer != null) {
            float[] values = event.values;
            if (mPlayer != null) {
                try {
                    if (values.length >= 3) {
                        // The cast truncates toward zero: 9.8 becomes 9 and -0.7 becomes 0.
                        int x = (int) values[0];
                        int y = (int) values[1];
                        int z = (int) values[2];
                        int xv = Math.abs(mLastX - x);
                        int yv = Math.abs(mLastY - y);
                        int zv =  Math.abs(mLastZ - z);
                        mLastX = x;
                        mLastY = y;
                        mLastZ = z;
                        // Example: previous (0,0,9), current (1,1,9) gives sqrt(2) ≈ 1.41, which
                        // is sent; current (0,0,10) gives 1.0, which is not.
                        double result = Math.sqrt(xv * xv + yv * yv + zv * zv);
                        if (result > MIN_MOVE_VALUE) {
                            Rlog.d("sensor_control", "SensorPadShakeController x = " + x + ",y = " + y + ",z = " + z);
                            if (mPlayer != null) {
                                // The truncated integers are sent, not the raw floats.
                                mPlayer.sendSensorData(202, new float[]{x, y, z});
                            }
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from the player are printed and swallowed, so they do not leave
                    // the handler.
                    e.printStackTrace();
                }
            }
        }
    }

    public void setPlayer(PlayMCISdkManagerV2 player) {
        mPlayer = player;
    }
}
