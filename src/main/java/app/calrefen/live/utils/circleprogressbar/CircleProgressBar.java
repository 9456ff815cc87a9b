/*
 * Draws a ring-shaped progress indicator whose arc follows progress / max. Both paints are set up
 * once in init. The setters clamp their values and call invalidate, so onDraw repaints with the
 * new numbers.
 */
package app.calrefen.live.utils.circleprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.calrefen.live.R;

/**
 * A progress ring drawn around its bounds: a faint full circle with an arc over it that starts at
 * the top and grows clockwise with progress / max.
 */
public class CircleProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int max = 100;
    private int progress;

    public CircleProgressBar(Context context) {
        super(context);
        init(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 3 dp turned into pixels, e.g. a density of 2 gives a 6 px stroke.
        float stroke = 3 * context.getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        // Alpha 80 out of 255 keeps the white track faint under the coloured arc.
        trackPaint.setColor(Color.argb(80, 255, 255, 255));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public int getMax() {
        return max;
    }

    /** Values below 1 are taken as 1. */
    public void setMax(int max) {
        // Keeping max at 1 or more means onDraw never divides by zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** Kept between 0 and max. */
    public void setProgress(int progress) {
        // Clamped against the max set at the time of this call, e.g. with max 100, 150 becomes 100
        // and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is pulled in by half the stroke width to
        // keep the whole ring inside the padding.
        float inset = progressPaint.getStrokeWidth() / 2;
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        canvas.drawOval(bounds, trackPaint);
        // -90 degrees is the top of the oval, and a positive sweep runs clockwise; e.g. 25 of 100
        // sweeps 90 degrees, computed in float.
        canvas.drawArc(bounds, -90, 360f * progress / max, false, progressPaint);
    }
}
