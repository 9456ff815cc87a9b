/*
 * Hands out one shared EventBus, the library's default instance, fetched on first call.
 */
package app.calrefen.live.utils.eventbus;

import org.greenrobot.eventbus.EventBus;

public class GlobalBus {
    private static EventBus sBus;

    public static EventBus getBus() {
        if (sBus == null) {
            sBus = EventBus.getDefault();
        }
        return sBus;
    }
}
