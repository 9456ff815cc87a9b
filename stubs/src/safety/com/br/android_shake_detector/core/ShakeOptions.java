// Stand-in for the unserved shake-detector library: only the members this app calls, written from
// its callers (ConversationRunnable's lucky bag).
package safety.com.br.android_shake_detector.core;

/** How {@link ShakeDetector} tells a shake. */
public class ShakeOptions {

    boolean background;
    int interval = 500;
    int shakeCount = 1;
    float sensibility = 2.0f;

    /** true: shakes also count while the started activity does not have the window focus. */
    public ShakeOptions background(Boolean background) {
        this.background = Boolean.TRUE.equals(background);
        return this;
    }

    /** The least time, in ms, between two counted shakes. */
    public ShakeOptions interval(int interval) {
        this.interval = interval;
        return this;
    }

    /** How many shakes make one onShake call. */
    public ShakeOptions shakeCount(int shakeCount) {
        this.shakeCount = shakeCount;
        return this;
    }

    /** The acceleration, in g, that a movement must exceed to count as a shake. */
    public ShakeOptions sensibility(float sensibility) {
        this.sensibility = sensibility;
        return this;
    }
}
