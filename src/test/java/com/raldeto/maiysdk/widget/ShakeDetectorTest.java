/*
 * Checks ShakeDetector, which listens to the accelerometer. It should report a shake only when a
 * reading changes fast enough over the time since the previous one. Stopping it should unregister
 * it from the sensor manager.
 */
package com.raldeto.maiysdk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    private final Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    private ShakeDetector detector;
    private int shakes;

    @Before
    public void startOnThisDevice() throws Exception {
        // The detector is held in a static field; clearing it makes getInstance build a new one
        // for this test's context and sensor manager, with no listener left over from another
        // test.
        Field instance = ShakeDetector.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Added before the detector is built and started, so an accelerometer is there to be
        // found.
        shadowOf(sensors).addSensor(accelerometer);
        detector = ShakeDetector.getInstance(context);
        detector.setOnShakeListener(() -> shakes++);
        detector.startListening();
        // A resting baseline, so the test's first reading has one to compare with.
        reading(0, 0, 9.8f);
    }

    /** One accelerometer reading, 600 ms after the previous one (the detector reads the wall clock). */
    private void reading(float x, float y, float z) throws InterruptedException {
        // Each reading costs real time: setup plus this test wait about 1.8 s.
        Thread.sleep(600);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{x, y, z}).build());
    }

    @Test
    public void onlyAChangeOverTheThresholdIsAShakeUntilStopped() throws Exception {
        reading(20, 0, 9.8f); // 20 in 600 ms: 333
        assertEquals(0, shakes);
        reading(-20, 0, 9.8f); // 40 in 600 ms: 667, over 450
        // Only the second reading counts, so the listener ran exactly once.
        assertEquals(1, shakes);

        detector.stopListening();
        // The detector is itself the sensor listener, and stopping removes it.
        assertFalse(shadowOf(sensors).hasListener(detector));
    }
}
