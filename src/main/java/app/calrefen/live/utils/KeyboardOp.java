/*
 * Hides the soft keyboard. Each public method finds a view, either the activity's focused view or
 * a given edit text, and hands it to the private method. That method passes the view's window
 * token to the input method manager.
 */
package app.calrefen.live.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.calrefen.live.utils.customviews.CustomEditText;

public class KeyboardOp {
    /** Hides the soft keyboard from the activity's focused view. */
    public static void hide(Context context) {
        // The context must be an Activity, or this cast throws; with no focused view nothing is
        // hidden.
        View view = ((Activity) context).getCurrentFocus();
        if (view != null) {
            hide(context, view);
        }
    }

    public static void hide(Context context, CustomEditText editText) {
        // The cast to View picks the private overload; without it this call would resolve to
        // itself and recurse.
        hide(context, (View) editText);
    }

    private static void hide(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
