package app.calrefen.live;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Finds views by their id and a text they show (Host too), and taps them on the dialog on top. */
final class DialogCells {

    private DialogCells() {
    }

    /** The view with that id name on the dialog on top that shows the text somewhere inside, or null. */
    static View cell(Host host, String idName, String text) {
        List<View> found = new ArrayList<>();
        collect(host.dialog().getWindow().getDecorView(), host.view(idName).getId(), text, found);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Waits for that view and taps it. */
    static void tapCell(Host host, String idName, String text) {
        assertTrue(host.waitFor(() -> cell(host, idName, text) != null, 10000));
        assertTrue(cell(host, idName, text).performClick());
        host.settle();
    }

    /** Adds the views under view with that id (0: texts shown, not typed) that show the text (null: any), in tree order. */
    static void collect(View view, int id, String text, List<View> found) {
        if ((id == 0 ? view instanceof TextView && !(view instanceof EditText) : view.getId() == id) && (text == null || shows(view, text))) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, text, found);
            }
        }
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
