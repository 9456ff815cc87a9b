package app.calrefen.live.utils.animations;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

import app.calrefen.live.R;
import app.calrefen.live.utils.Utils;

/**
 * A transparent layer on which hearts float up from a point and fade out, one per sent gift or
 * like.
 */
public class BubbleViewAnimation extends RelativeLayout {

    /** The heart colours; addBubble's variant picks one. */
    private static final int[] COLORS = {
            Color.parseColor("#FF4081"), Color.parseColor("#FFC107"), Color.parseColor("#03A9F4"),
            Color.parseColor("#8BC34A"), Color.parseColor("#E040FB")
    };
    private static final int BUBBLE_DP = 32;
    private static final long RISE_MILLIS = 2500;

    private final Random random = new Random();

    public BubbleViewAnimation(Context context) {
        super(context);
    }

    public BubbleViewAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleViewAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Adds a heart whose top-left corner is at x, y (pixels in this view), lets it rise to the top
     * edge while drifting sideways and fading, then removes it. variant picks the colour (any int;
     * it is taken modulo the number of colours).
     */
    public void addBubble(int x, int y, int variant) {
        final ImageView bubble = new ImageView(getContext());
        bubble.setImageResource(R.drawable.ic_heart);
        bubble.setColorFilter(COLORS[Math.abs(variant % COLORS.length)]);
        int size = Utils.dp2px(getContext(), BUBBLE_DP);
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = Math.max(0, x);
        params.topMargin = Math.max(0, y);
        addView(bubble, params);
        int drift = Utils.dp2px(getContext(), 40);
        bubble.animate()
                .translationY(-Math.max(0, y))
                .translationX(random.nextInt(2 * drift + 1) - drift)
                .alpha(0f)
                .scaleX(1.4f)
                .scaleY(1.4f)
                .setDuration(RISE_MILLIS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(bubble);
                    }
                })
                .start();
    }
}
