/*
 * Records the host's pen strokes from touch events that a caller passes in, and redraws them over
 * the stream. Each finger-down adds a path and its paint to two parallel lists, moves extend the
 * newest path, and onDraw paints every path with the paint at the same index.
 */
package app.calrefen.live.stream.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** The lines the host draws over the stream with the pen, each in the colour it was drawn with. */
public class PenLinesView extends View {

    /**
     * Kept in step with paints: entry i of each list belongs to the same line, because touch adds
     * to both together.
     */
    private final List<Path> lines = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();

    public PenLinesView(Context context) {
        super(context);
    }

    public PenLinesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A finger down starts a line in colour; moving it draws the line on. */
    public void touch(MotionEvent event, int colour) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Path line = new Path();
            line.moveTo(event.getX(), event.getY());
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(colour);
            paint.setStyle(Paint.Style.STROKE);
            // Four density-independent pixels; at density 2 the stroke is 8 px wide.
            paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
            lines.add(line);
            paints.add(paint);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !lines.isEmpty()) {
            lines.get(lines.size() - 1).lineTo(event.getX(), event.getY());
        }
        invalidate();
    }

    public int getLineCount() {
        return lines.size();
    }

    /**
     * index must lie below getLineCount(), or the list throws.
     */
    public int getLineColour(int index) {
        return paints.get(index).getColor();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < lines.size(); i++) {
            canvas.drawPath(lines.get(i), paints.get(i));
        }
    }
}
