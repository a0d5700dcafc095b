/*
 * Detects shakes from three-axis sensor readings: each event at least 100 ms after the last
 * accepted one is compared with the previous x, y and z values, and a large enough rate of change
 * calls onShake, which subclasses implement.
 */
package com.eltavik.cardpass.qr;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.eltavik.cardpass.helper.UserSession;

/**
 * 摇一摇工具类。
 */
public abstract class ShakeListener implements SensorEventListener {
    long lastTime;
    float lastX;
    float lastY;
    float lastZ;

    @Override
    public void onSensorChanged(SensorEvent event) {
        long currentTime = System.currentTimeMillis();
        long duration = currentTime - lastTime;
        // Events arriving under 100 ms after the last accepted one are dropped and do not move the
        // baseline.
        if (duration < 100) {
            return;
        }
        lastTime = currentTime;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // The size of the change per millisecond times 10000, e.g. a change of (3, 4, 0) over 100
        // ms gives 5 / 100 * 10000 = 500.
        float speed = (float) (Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / duration * 10000);
        // 设备当前速度超过指定值时，判断为摇晃
        if (speed > UserSession.getShakeInterval()) {
            onShake();

        }
    }

    public abstract void onShake();

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
