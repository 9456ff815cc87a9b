// Stand-in for the unserved shake-detector library: only the members this app calls, written from
// its callers (ConversationRunnable starts it, LuckyBagShakeCallback destroys it).
package safety.com.br.android_shake_detector.core;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Listens to the accelerometer. A shake is a reading whose magnitude is above the options'
 * sensibility (in g), at least `interval` ms after the last counted one; every `shakeCount`
 * shakes call the callback once, on the main thread.
 */
public class ShakeDetector {

    private final ShakeOptions options;
    private SensorManager sensorManager;
    private SensorEventListener listener;

    public ShakeDetector(ShakeOptions options) {
        this.options = options;
    }

    /** Starts listening; a device without an accelerometer never reports a shake. */
    public ShakeDetector start(final Context context, final ShakeCallback callback) {
        stop();
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) return this;
        listener = new SensorEventListener() {
            private long lastShake = -1;
            private int count;

            @Override
            public void onSensorChanged(SensorEvent event) {
                if (!options.background && context instanceof Activity && !((Activity) context).hasWindowFocus()) {
                    return;
                }
                float x = event.values[0], y = event.values[1], z = event.values[2];
                double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
                if (g <= options.sensibility) return;
                long now = SystemClock.elapsedRealtime();
                if (lastShake >= 0 && now - lastShake < options.interval) return;
                lastShake = now;
                if (++count >= options.shakeCount) {
                    count = 0;
                    callback.onShake();
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        sensorManager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_GAME,
                new Handler(Looper.getMainLooper()));
        return this;
    }

    /** Stops listening. The detector holds what it registered, so any context of the app will do. */
    public void destroy(Context context) {
        stop();
    }

    private void stop() {
        if (sensorManager != null && listener != null) sensorManager.unregisterListener(listener);
        listener = null;
    }
}
