package app.calrefen.live.utils;

import android.app.Activity;
import android.content.Context;

import com.google.android.material.snackbar.Snackbar;

public class SnackBarUtil {
    /** Shows the message at the bottom of the activity's content, for long or short. */
    public static void showSnackbar(Context context, String message, boolean isLong) {
        Snackbar.make(((Activity) context).findViewById(android.R.id.content), message,
                isLong ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
    }
}
