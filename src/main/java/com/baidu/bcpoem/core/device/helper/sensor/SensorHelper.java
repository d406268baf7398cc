/*
 * Keeps one process-wide SensorEventListener that registers with the Android SensorManager for
 * each sensor type and passes every event to the controllers added for that type. Two maps hold
 * the shared state: sensorSparseArray records which types are currently registered, and
 * controllerSparseArray holds the controller list for each type. Binding a type and adding its
 * controllers are separate calls, and either can come first. An event reaches controllers only
 * when its type is bound and has controllers. destroy unregisters every bound type and empties
 * both maps.
 */
package com.baidu.bcpoem.core.device.helper.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.baidu.bcpoem.basic.SingletonHolder;
import com.baidu.bcpoem.libcommon.commonutil.Rlog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SensorHelper implements SensorEventListener {

    public static final String TAG = "sensor_helper";

    /**
     * Set by double-checked locking in getInstance; volatile so another thread never sees a
     * half-built instance.
     */
    public static volatile SensorHelper mInstance;

    /**
     * Null until checkSensorManager fetches it on the first bind or unbind.
     */
    public SensorManager sensorManager;
    /**
     * Sensor registered with this listener, keyed by Sensor type constant; a key here means that
     * type is bound.
     */
    public final Map<Integer, Sensor> sensorSparseArray = new HashMap<>();
    /**
     * Controller list per sensor type, read by onSensorChanged on every event.
     */
    public final Map<Integer, List<SensorController>> controllerSparseArray = new HashMap<>();

    public static SensorHelper getInstance() {
        if (mInstance == null) {
            synchronized (SensorHelper.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (mInstance == null) {
                    mInstance = new SensorHelper();
                }
            }
        }
        return mInstance;
    }

    public void destroy() {
        synchronized (SensorHelper.class) {

            Rlog.d("SensorHelper", "destroy");
            Set<Integer> integers = sensorSparseArray.keySet();
            // The keys are copied before looping because unbindSensorListener removes entries from
            // sensorSparseArray, and iterating the live key set while it shrinks would throw
            // ConcurrentModificationException.
            Iterator<Integer> iterator = new ArrayList<>(integers).iterator();
            while (iterator.hasNext()) {
                Integer key = iterator.next();
                unbindSensorListener(key);
            }
            sensorSparseArray.clear();
            // Controllers are dropped too, so a later bind delivers events to nobody until
            // controllers are added again.
            controllerSparseArray.clear();
        }
    }

    private synchronized void addController(int type, SensorController... sensorControllers) {
        List<SensorController> list = null;
        // An empty list is stored for the type even when no controllers are passed. Only
        // controllers new to this type get init(), so re-adding an existing one keeps its state.
        // Example: list holds A, call with A, B, B; B is initialised once and appended, A is
        // untouched.
        if (controllerSparseArray.containsKey(type)) {
            list = controllerSparseArray.get(type);
        }
        if (list == null) {
            list = new ArrayList<>();
            controllerSparseArray.put(type, list);
        }
        if (sensorControllers == null || sensorControllers.length == 0) {
            return;
        }

        List<SensorController> sensorControllerList = Arrays.asList(sensorControllers);
        // Arrays.asList gives a fixed-size view of the arguments; the filtered result is a fresh
        // list that can be iterated and appended.
        sensorControllerList = duplicateRemovalController(list, sensorControllerList);

        for (SensorController instance : sensorControllerList) {
            instance.init();
        }

        list.addAll(sensorControllerList);
    }

    /**
     * Returns the members of target that are not already in src, with duplicates dropped through a
     * HashSet. Equality comes from the controllers' equals and hashCode. The result follows
     * HashSet iteration order, not argument order.
     */
    private List<SensorController> duplicateRemovalController(List<SensorController> src, List<SensorController> target) {
        HashSet<SensorController> hashSet = new HashSet<>(target);
        if (src == null || src.size() == 0) {
            return new ArrayList<>(hashSet);
        }
        List<SensorController> list = new ArrayList<>();
        for (SensorController item : hashSet) {
            if (src.contains(item)) {
                continue;
            } else {
                list.add(item);
            }
        }
        return list;
    }

    private void removeController(int type) {
        // Only the controllers go; the sensor stays registered, so events still arrive but find no
        // list to dispatch to.
        controllerSparseArray.remove(type);
    }

    private void bindSensorListener(int type) {
        synchronized (SensorHelper.class) {
            // Already bound means already registered, so a repeated call is a no-op and never
            // registers the listener twice.
            if (sensorSparseArray.containsKey(type)) {
                return;
            }
            checkSensorManager();
            if (sensorManager != null) {
                Sensor sensor = sensorManager.getDefaultSensor(type);
                // getDefaultSensor returns null on a device without this sensor; nothing is stored
                // then, so a later call tries again.
                if (sensor != null) {
                    sensorSparseArray.put(type, sensor);
                    sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
                } else {
                    Rlog.d(TAG, "不支持传感器类型：" + type);
                }
            }
        }
    }

    private void unbindSensorListener(int type) {
        synchronized (SensorHelper.class) {
            // A type that was never bound, or is already unbound, is ignored.
            if (!sensorSparseArray.containsKey(type)) {
                return;
            }
            Sensor sensor = sensorSparseArray.get(type);
            if (sensor != null) {
                checkSensorManager();
                if (sensorManager != null) {
                    sensorManager.unregisterListener(this, sensor);
                }
                sensorSparseArray.remove(type);
            }

        }
    }

    /*传感器回调监听*/
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only one-value and three-value readings are logged; readings of other lengths are still
        // dispatched below.
        if (event.values.length == 1) {
            Rlog.d("SensorHelper", "x=" + event.values[0]);
        } else if (event.values.length == 3) {
            Rlog.d("SensorHelper", "x=" + event.values[0] + ",y=" + event.values[1] + ",z=" + event.values[2]);
        }
        int type = event.sensor.getType();
        List<SensorController> list = null;
        if (controllerSparseArray.containsKey(type)) {
            list = controllerSparseArray.get(type);
        }
        if (list != null && list.size() > 0) {
            Rlog.d("SensorHelper", "controller size=" + list.size());
            for (SensorController instance : list) {
                // Null entries are skipped, and so are controllers whose enable() returns false;
                // they stay in the list for later events.
                if (instance != null && instance.enable()) {
                    instance.handleSensorChange(event);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private void checkSensorManager() {
        if (sensorManager == null) {
            // Uses the application context held by SingletonHolder.
            sensorManager = (SensorManager) SingletonHolder.application.getSystemService(Context.SENSOR_SERVICE);
        }
    }
    //region step counter sensor控制

    public void bindSensorStepCounterListener() {
        Rlog.d(TAG, "开启计步器感应器监听");
        bindSensorListener(Sensor.TYPE_STEP_COUNTER);
    }

    public void unbindSensorStepCounterListener() {
        unbindSensorListener(Sensor.TYPE_STEP_COUNTER);
    }

    /**
     * Added controllers get step counter events only after bindSensorStepCounterListener has
     * registered the sensor.
     */
    public void addStepCounterController(SensorController... instances) {
        addController(Sensor.TYPE_STEP_COUNTER, instances);
    }

    public void removeStepCounterController() {
        // Clears the controllers but keeps the sensor registered; call
        // unbindSensorStepCounterListener to stop delivery.
        removeController(Sensor.TYPE_STEP_COUNTER);
    }
    //endregion

    //region step detector sensor控制

    public void bindSensorStepDetectorListener() {
        Rlog.d(TAG, "开启步数检测器感应器监听");
        bindSensorListener(Sensor.TYPE_STEP_DETECTOR);
    }

    public void unbindSensorStepDetectorListener() {
        unbindSensorListener(Sensor.TYPE_STEP_DETECTOR);
    }

    public void addStepDetectorController(SensorController... instances) {
        addController(Sensor.TYPE_STEP_DETECTOR, instances);
    }

    public void removeStepDetectorController() {
        removeController(Sensor.TYPE_STEP_DETECTOR);
    }
    //endregion

    //region 陀螺仪sensor 控制

    public void bindSensorGyroscopeListener() {
        Rlog.d(TAG, "开启陀螺仪感应器监听");
        bindSensorListener(Sensor.TYPE_GYROSCOPE);
    }

    public void unbindSensorGyroscopeListener() {
        unbindSensorListener(Sensor.TYPE_GYROSCOPE);
    }

    public void addGyroscopeController(SensorController... instances) {
        // Each sensor section follows the same pattern: bind and unbind control registration, add
        // and remove control who receives the events.
        addController(Sensor.TYPE_GYROSCOPE, instances);
    }

    public void removeGyroscopeController() {
        removeController(Sensor.TYPE_GYROSCOPE);
    }
    //endregion

    //region 测距仪sensor 控制

    public void bindSensorProximityListener() {
        Rlog.d(TAG, "开启测距仪感应器监听");
        bindSensorListener(Sensor.TYPE_PROXIMITY);
    }

    public void unbindSensorProximityListener() {
        unbindSensorListener(Sensor.TYPE_PROXIMITY);
    }

    public void addProximityController(SensorController... instances) {
        addController(Sensor.TYPE_PROXIMITY, instances);
    }

    public void removeProximityController() {
        removeController(Sensor.TYPE_PROXIMITY);
    }
    //endregion

    //region 加速度sensor 控制

    public void bindSensorAccelerometerListener() {
        Rlog.d(TAG, "开启加速度感应器监听");
        bindSensorListener(Sensor.TYPE_ACCELEROMETER);
    }

    public void unbindSensorAccelerometerListener() {
        unbindSensorListener(Sensor.TYPE_ACCELEROMETER);
    }

    public void addAccelerometerController(SensorController... instances) {
        addController(Sensor.TYPE_ACCELEROMETER, instances);
    }

    public void removeAccelerometerController() {
        removeController(Sensor.TYPE_ACCELEROMETER);
    }
    //endregion

    //region 磁力计sensor 控制

    public void bindSensorMagneticFieldListener() {
        Rlog.d(TAG, "开启磁力计感应器监听");
        bindSensorListener(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public void unbindSensorMagneticFieldListener() {
        unbindSensorListener(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public void addMagneticFieldController(SensorController... instances) {
        addController(Sensor.TYPE_MAGNETIC_FIELD, instances);
    }

    public void removeMagneticFieldController() {
        removeController(Sensor.TYPE_MAGNETIC_FIELD);
    }
    //endregion

    //region 重力sensor 控制

    public void bindSensorGravityListener() {
        Rlog.d(TAG, "开启重力感应器监听");
        bindSensorListener(Sensor.TYPE_GRAVITY);
    }

    public void unbindSensorGravityListener() {
        unbindSensorListener(Sensor.TYPE_GRAVITY);
    }

    public void addGravityController(SensorController... instances) {
        addController(Sensor.TYPE_GRAVITY, instances);
    }

    public void removeGravityController() {
        removeController(Sensor.TYPE_GRAVITY);
    }
    //endregion

    //region 光线sensor 控制

    public void bindSensorLightListener() {
        Rlog.d(TAG, "开启光线感应器监听");
        bindSensorListener(Sensor.TYPE_LIGHT);
    }

    public void unbindSensorLightListener() {
        unbindSensorListener(Sensor.TYPE_LIGHT);
    }

    public void addLightController(SensorController... instances) {
        addController(Sensor.TYPE_LIGHT, instances);
    }

    public void removeLightController() {
        removeController(Sensor.TYPE_LIGHT);
    }
    //endregion

    //region 压力sensor 控制

    public void bindSensorPressureListener() {
        Rlog.d(TAG, "开启压力感应器监听");
        bindSensorListener(Sensor.TYPE_PRESSURE);
    }

    public void unbindSensorPressureListener() {
        unbindSensorListener(Sensor.TYPE_PRESSURE);
    }

    public void addPressureController(SensorController... instances) {
        addController(Sensor.TYPE_PRESSURE, instances);
    }

    public void removePressureController() {
        removeController(Sensor.TYPE_PRESSURE);
    }
    //endregion

    //region 温度计sensor 控制

    public void bindSensorTemperatureListener() {
        Rlog.d(TAG, "开启温度计感应器监听");
        bindSensorListener(Sensor.TYPE_AMBIENT_TEMPERATURE);
    }

    public void unbindSensorTemperatureListener() {
        unbindSensorListener(Sensor.TYPE_AMBIENT_TEMPERATURE);
    }

    public void addTemperatureController(SensorController instance) {
        // Takes a single controller, which is passed on as a one-element varargs array.
        addController(Sensor.TYPE_AMBIENT_TEMPERATURE, instance);
    }

    public void removeTemperatureController() {
        removeController(Sensor.TYPE_AMBIENT_TEMPERATURE);
    }
    //endregion

}
