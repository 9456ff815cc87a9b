/*
 * Passes error messages to Android's Log.e under the caller's tag.
 */
package app.calrefen.live.utils;

import android.util.Log;

public class LogUtils {
    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
