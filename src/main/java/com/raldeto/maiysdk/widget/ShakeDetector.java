/*
 * Turns accelerometer readings into shake callbacks. A single process-wide instance, built from
 * the first Context passed to getInstance, registers itself with the sensor service in
 * startListening, and stopListening removes it. onSensorChanged looks at no more than one reading
 * per 500 ms and compares the sum of its three axes with the last sum kept. It calls the listener
 * when that change, scaled by elapsed time, passes the threshold.
 */
package com.raldeto.maiysdk.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {

    /**
     * Compared with the scaled value computed in onSensorChanged, not with raw axis readings.
     */
    private static final float SHAKE_THRESHOLD = 450; // 摇晃灵敏度阈值
    private static final int SHAKE_SENSOR_DELAY = SensorManager.SENSOR_DELAY_NORMAL;

    private SensorManager sensorManager;
    private Sensor accelerometer;

    private OnShakeListener onShakeListener;

    private float lastX, lastY, lastZ;
    private long lastUpdate;

    /**
     * Later getInstance calls ignore their context; the first call decides which sensor service is
     * used.
     */
    private static ShakeDetector instance;

    private ShakeDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
    }

    public static ShakeDetector getInstance(Context context) {
        if (instance == null) {
            synchronized (ShakeDetector.class) {
                if (instance == null) {
                    instance = new ShakeDetector(context);
                }
            }
        }
        return instance;
    }

    // 启动摇晃检测
    public void startListening() {
        // When the service or the accelerometer is missing, startListening does nothing and no
        // shake is ever reported.
        if (sensorManager != null && accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SHAKE_SENSOR_DELAY);
        }
    }

    // 停止摇晃检测
    public void stopListening() {
        if (sensorManager != null) {
            // unregisterListener(this) removes this listener from every sensor it was registered
            // for.
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        // lastUpdate starts at 0, so the first reading sees the whole clock value as timeDiff; its
        // acceleration comes out near zero, and it only seeds lastX, lastY and lastZ.
        long timeDiff = currentTime - lastUpdate;
        if (timeDiff > 500) {
            lastUpdate = currentTime;

            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];

            float deltaX = x;
            float deltaY = y;
            float deltaZ = z;

            // If 600 ms have passed since the last kept reading and the axis sum rises from 9.8 to
            // 40, then |40 - 9.8| / 600 * 10000 is about 503, above 450, so a shake fires; equal
            // and opposite changes on two axes cancel in the sum.
            float acceleration = Math.abs(deltaX + deltaY + deltaZ - lastX - lastY - lastZ) / timeDiff * 10000;

            if (acceleration > SHAKE_THRESHOLD) {
                if (onShakeListener != null) {
                    onShakeListener.onShakeDetected();
                }
            }

            // The raw readings are stored, so the next kept sample is compared against this one.
            lastX = deltaX;
            lastY = deltaY;
            lastZ = deltaZ;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // 这里可以处理传感器精度变化
    }

    // 设置摇晃监听器
    public void setOnShakeListener(OnShakeListener listener) {
        this.onShakeListener = listener;
    }

    // 摇晃事件回调接口
    public interface OnShakeListener {
        void onShakeDetected();
    }
}
