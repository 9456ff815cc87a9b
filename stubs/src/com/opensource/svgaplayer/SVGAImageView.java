// Stand-in for the unserved SVGAPlayer library: only the members this app calls, written from its
// callers (GoLiveStreamActivity's SVGA views and the ParseCompletion callbacks).
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that plays an {@link SVGAVideoEntity}. This stand-in draws no frames: the view keeps
 * its drawable, and the calls that set and start an animation do nothing.
 */
public class SVGAImageView extends ImageView {

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
    }

    /** How many times the animation plays; 0 repeats it until the view leaves the window. */
    public void setLoops(int loops) {
    }

    /** Starts the video item set last, from its beginning. */
    public void startAnimation() {
    }
}
