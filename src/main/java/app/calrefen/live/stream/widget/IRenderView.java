/*
 * Contract for a render view: it exposes its View and reports surface creation, resizing and
 * destruction to registered callbacks.
 */
package app.calrefen.live.stream.widget;

import android.view.Surface;
import android.view.View;

public interface IRenderView {

    void addRenderCallback(IRenderCallback callback);

    View getView();

    interface IRenderCallback {
        void onSurfaceCreate(Surface surface);

        void onSurfaceChanged(int width, int height);

        void onSurfaceDestroyed();
    }
}
