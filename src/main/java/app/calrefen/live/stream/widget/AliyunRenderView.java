package app.calrefen.live.stream.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The view the live or recorded stream is rendered into. The player, a renderer that can't be had
 * here, is a plain stand-in: it holds a SurfaceView, reports that surface's lifecycle to the
 * registered callbacks, and keeps the address it is asked to play and whether it is playing,
 * decoding nothing.
 */
public class AliyunRenderView extends FrameLayout implements IRenderView, SurfaceHolder.Callback {

    private final List<IRenderCallback> renderCallbacks = new ArrayList<>();
    private SurfaceView surfaceView;
    private String dataSource;
    private boolean playing;

    public AliyunRenderView(Context context) {
        super(context);
        init(context);
    }

    public AliyunRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AliyunRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public void addRenderCallback(IRenderCallback callback) {
        renderCallbacks.add(callback);
    }

    @Override
    public View getView() {
        return this;
    }

    /** The stream address to play next; it replaces any earlier one and stops playback. */
    public void setDataSource(String url) {
        dataSource = url;
        playing = false;
    }

    public String getDataSource() {
        return dataSource;
    }

    /** Starts playing the data source; does nothing while there is none. */
    public void start() {
        playing = dataSource != null && !dataSource.isEmpty();
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Stops and forgets the data source and the callbacks. */
    public void release() {
        playing = false;
        dataSource = null;
        renderCallbacks.clear();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        for (IRenderCallback callback : renderCallbacks) {
            callback.onSurfaceCreate(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        for (IRenderCallback callback : renderCallbacks) {
            callback.onSurfaceChanged(width, height);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        for (IRenderCallback callback : renderCallbacks) {
            callback.onSurfaceDestroyed();
        }
    }
}
