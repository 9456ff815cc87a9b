// Stand-in for the unserved shake-detector library: only the members this app calls, written from
// its callers (LuckyBagShakeCallback implements it).
package safety.com.br.android_shake_detector.core;

/** Told on the main thread each time the device has been shaken the configured number of times. */
public interface ShakeCallback {
    void onShake();
}
