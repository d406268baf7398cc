package com.baidu.bcpoem.core.device.biz.play.playermanage.sdkmsghandler;

import android.content.Context;

import com.baidu.bcpoem.basic.data.sp.CCSPUtil;
import com.baidu.bcpoem.core.device.biz.play.playermanage.PlayerManagePresenter;
import com.baidu.bcpoem.core.device.helper.sensor.GravitySensorController;
import com.baidu.bcpoem.core.device.helper.sensor.GyroscopeSensorController;
import com.baidu.bcpoem.core.device.helper.sensor.LightSensorController;
import com.baidu.bcpoem.core.device.helper.sensor.MagneticFieldSensorController;
import com.baidu.bcpoem.core.device.helper.sensor.OrientationSensorController;
import com.baidu.bcpoem.core.device.helper.sensor.PressureSensorController;
import com.baidu.bcpoem.core.device.helper.sensor.ProximitySensorController;
import com.baidu.bcpoem.core.device.helper.sensor.SensorHelper;
import com.baidu.bcpoem.core.device.helper.sensor.SensorPadShakeController;
import com.baidu.bcpoem.core.device.helper.sensor.StepCountSensorController;
import com.baidu.bcpoem.core.device.helper.sensor.StepDetectorSensorController;
import com.baidu.bcpoem.core.device.helper.sensor.TemperatureSensorController;
import com.baidu.bcpoem.core.device.view.impl.SwPlayFragment;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

/**
 * The cloud phone asks for a sensor (a positive value turns it on, 0 off). A sensor is read and
 * sent only while the user allows its kind for this pad: the master switch (prefix + userId,
 * off until set) and the pad's switch (prefix + userId + pad code, on until set) must both be 1.
 */
public class SensorMsgHandler extends BaseMsgHandler {
    public static final String TAG = "SensorMsgHandler";
    public Context mContext;

    public SensorMsgHandler(SwPlayFragment hostFragment, PlayerManagePresenter presenter) {
        super(hostFragment, presenter);
    }

    public void initPermission(Context context) {
        mContext = context;
    }

    public boolean isAllowed(String prefix) {
        if (mContext == null) {
            return false;
        }
        long userId = mHostFragment.dataHolder().userId;
        String padCode = mHostFragment.dataHolder().mPadCode;
        int total = (int) CCSPUtil.get(mContext, prefix + userId, 0);
        int pad = (int) CCSPUtil.get(mContext, prefix + userId + padCode, 1);
        return total == 1 && pad == 1;
    }

    private boolean turnOn(String prefix, int value) {
        boolean on = value > 0 && isAllowed(prefix);
        Rlog.d(TAG, prefix + " request " + value + ", on: " + on);
        return on;
    }

    public void onRequestAcceleration(int value) {
        SensorHelper helper = SensorHelper.getInstance();
        helper.unbindSensorAccelerometerListener();
        helper.removeAccelerometerController();
        if (turnOn("gravity", value)) {
            SensorPadShakeController controller = new SensorPadShakeController();
            controller.setPlayer(player);
            helper.addAccelerometerController(controller);
            helper.bindSensorAccelerometerListener();
        }
    }

    public void onRequestGravity(int value) {
        SensorHelper helper = SensorHelper.getInstance();
        helper.unbindSensorGravityListener();
        helper.removeGravityController();
        if (turnOn("gravity", value)) {
            GravitySensorController controller = new GravitySensorController();
            controller.setPlayer(player);
            helper.addGravityController(controller);
            helper.bindSensorGravityListener();
        }
    }

    public void onRequestGyroscope(int value) {
        SensorHelper helper = SensorHelper.getInstance();
        helper.unbindSensorGyroscopeListener();
        helper.removeGyroscopeController();
        if (turnOn("gradienter", value)) {
            GyroscopeSensorController controller = new GyroscopeSensorController();
            controller.setPlayer(player);
            helper.addGyroscopeController(controller);
            helper.bindSensorGyroscopeListener();
        }
    }

    public void onRequestLight(int value) {
        SensorHelper helper = SensorHelper.getInstance();
        helper.unbindSensorLightListener();
        helper.removeLightController();
        if (turnOn("light", value)) {
            LightSensorController controller = new LightSensorController();
            controller.setPlayer(player);
            helper.addLightController(controller);
            helper.bindSensorLightListener();
        }
    }

    public void onRequestMagneticField(int value) {
        SensorHelper helper = SensorHelper.getInstance();
        helper.unbindSensorMagneticFieldListener();
        helper.removeMagneticFieldController();
        if (turnOn("stepandmap", value)) {
            MagneticFieldSensorController controller = new MagneticFieldSensorController();
            controller.setPlayer(player);
            helper.addMagneticFieldController(controller);
            helper.bindSensorMagneticFieldListener();
        }
    }

    /** Orientation is worked out from the accelerometer and the magnetic field together. */
    public void onRequestOrientation(int value) {
        SensorHelper helper = SensorHelper.getInstance();
        helper.unbindSensorMagneticFieldListener();
        helper.removeMagneticFieldController();
        helper.unbindSensorAccelerometerListener();
        helper.removeAccelerometerController();
        if (turnOn("stepandmap", value)) {
            OrientationSensorController controller = new OrientationSensorController();
            controller.setPlayer(player);
            helper.addMagneticFieldController(controller);
            helper.addAccelerometerController(controller);
            helper.bindSensorMagneticFieldListener();
            helper.bindSensorAccelerometerListener();
        }
    }

    public void onRequestPressure(int value) {
        SensorHelper helper = SensorHelper.getInstance();
        helper.unbindSensorPressureListener();
        helper.removePressureController();
        if (turnOn("pressure", value)) {
            PressureSensorController controller = new PressureSensorController();
            controller.setPlayer(player);
            helper.addPressureController(controller);
            helper.bindSensorPressureListener();
        }
    }

    public void onRequestProximity(int value) {
        SensorHelper helper = SensorHelper.getInstance();
        helper.unbindSensorProximityListener();
        helper.removeProximityController();
        if (turnOn("light", value)) {
            ProximitySensorController controller = new ProximitySensorController();
            controller.setPlayer(player);
            helper.addProximityController(controller);
            helper.bindSensorProximityListener();
        }
    }

    public void onRequestStepCount(int value) {
        SensorHelper helper = SensorHelper.getInstance();
        helper.unbindSensorStepCounterListener();
        helper.removeStepCounterController();
        if (turnOn("stepandmap", value)) {
            StepCountSensorController controller = new StepCountSensorController();
            controller.setPlayer(player);
            helper.addStepCounterController(controller);
            helper.bindSensorStepCounterListener();
        }
    }

    public void onRequestStepDetector(int value) {
        SensorHelper helper = SensorHelper.getInstance();
        helper.unbindSensorStepDetectorListener();
        helper.removeStepDetectorController();
        if (turnOn("stepandmap", value)) {
            StepDetectorSensorController controller = new StepDetectorSensorController();
            controller.setPlayer(player);
            helper.addStepDetectorController(controller);
            helper.bindSensorStepDetectorListener();
        }
    }

    public void onRequestTemperature(int value) {
        SensorHelper helper = SensorHelper.getInstance();
        helper.unbindSensorTemperatureListener();
        helper.removeTemperatureController();
        if (turnOn("temperature", value)) {
            TemperatureSensorController controller = new TemperatureSensorController();
            controller.setPlayer(player);
            helper.addTemperatureController(controller);
            helper.bindSensorTemperatureListener();
        }
    }

    public void closeAllSensorController() {
        SensorHelper.getInstance().destroy();
    }

    @Override
    public void onDestroy() {
        closeAllSensorController();
    }
}
