package app.calrefen.live.items;

import android.view.SurfaceView;

/**
 * Holds a SurfaceView with an int uid; both fields are assigned directly.
 */
public class LiveUserInfo {

    public SurfaceView view;
    public int uid;
}
