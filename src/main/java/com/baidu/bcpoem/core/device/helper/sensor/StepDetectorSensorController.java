/*
 * Filters three-axis readings the same way SensorPadShakeController does. Each value is cut to an
 * int, the per-axis absolute changes from the previous reading form a Euclidean distance, and only
 * a distance above MIN_MOVE_VALUE is sent to the player, with the same code. init resets the
 * previous reading to zero, and nothing is sent until setPlayer supplies a player.
 */
package com.baidu.bcpoem.core.device.helper.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.baidu.bcpoem.libcommon.commonutil.Rlog;
import com.nortetec.commonplaysdk.PlayMCISdkManagerV2;

public class StepDetectorSensorController extends AbstractSensorController {

    /**
     * Integer changes give a distance above 1.4 only when one axis moves by 2 or more, or two axes
     * move by 1.
     */
    public static final double MIN_MOVE_VALUE = 1.4;//感应阀值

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
                        int x = (int) values[0];
                        int y = (int) values[1];
                        int z = (int) values[2];
                        int xv = Math.abs(mLastX - x);
                        int yv = Math.abs(mLastY - y);
                        int zv =  Math.abs(mLastZ - z);
                        // Stored even when the reading is not sent, so small steady drift never
                        // builds up past the threshold.
                        mLastX = x;
                        mLastY = y;
                        mLastZ = z;
                        // Example: previous (2,3,5), current (2,5,5) gives sqrt(4) = 2.0, which is
                        // sent; current (2,4,5) gives 1.0, which is not.
                        double result = Math.sqrt(xv * xv + yv * yv + zv * zv);
                        if (result > MIN_MOVE_VALUE) {
                            Rlog.d("sensor_control", "SensorPadShakeController x = " + x + ",y = " + y + ",z = " + z);
                            if (mPlayer != null) {
                                mPlayer.sendSensorData(202, new float[]{x, y, z});
                            }
                        }
                    }
                } catch (Exception e) {
                    // Player exceptions are printed and swallowed, so they do not leave the
                    // handler.
                    e.printStackTrace();
                }
            }
        }
    }

    public void setPlayer(PlayMCISdkManagerV2 player) {
        mPlayer = player;
    }
}
