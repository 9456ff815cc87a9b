package app.calrefen.live.stream.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * The camera preview and the pusher of the host's stream, a device and an encoder that can't be
 * had here: the surface shows nothing, and the view keeps whether the camera is on and the address
 * the stream is pushed to.
 */
public class LivePushView extends SurfaceView {

    private boolean previewing;
    private String pushUrl;

    public LivePushView(Context context) {
        super(context);
    }

    public LivePushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LivePushView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Turns the camera on. */
    public void startPreview() {
        previewing = true;
    }

    /** Pushes the camera's stream to url, turning the camera on. */
    public void startPush(String url) {
        previewing = true;
        pushUrl = url;
    }

    /** Stops pushing and turns the camera off. */
    public void stopPush() {
        previewing = false;
        pushUrl = null;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /** The address the stream is pushed to, or null while nothing is pushed. */
    public String getPushUrl() {
        return pushUrl;
    }
}
