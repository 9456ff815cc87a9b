/*
 * Back-press hook; each implementer decides what its boolean result reports.
 */
package app.calrefen.live.interfaces;

public interface OnBackPressListener {
    boolean onBackPressed();
}
