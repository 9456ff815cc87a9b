// Stand-in for the unserved SVGAPlayer library: only the members this app calls, written from its
// callers (GoLiveStreamActivity's SVGA views and the ParseCompletion callbacks).
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that plays an {@link SVGAVideoEntity}. This stand-in draws no frames: the view keeps
 * its drawable, and an animation only runs as state, for a nominal second per loop.
 */
public class SVGAImageView extends ImageView {

    private static final long LOOP_MILLIS = 1000;

    private SVGAVideoEntity videoItem;
    private int loops;
    private boolean animating;
    private final Runnable finish = () -> animating = false;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    /** How many times the animation plays; 0 repeats it until the view leaves the window. */
    public void setLoops(int loops) {
        this.loops = loops;
    }

    /** Starts the video item set last, from its beginning; does nothing without one. */
    public void startAnimation() {
        removeCallbacks(finish);
        animating = videoItem != null;
        if (animating && loops > 0) postDelayed(finish, loops * LOOP_MILLIS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(finish);
        animating = false;
        super.onDetachedFromWindow();
    }
}
