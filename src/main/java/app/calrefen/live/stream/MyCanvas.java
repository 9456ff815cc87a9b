/*
 * Custom view that fills its area with black, then draws the chip10 bitmap with its top-left
 * corner at the left and top offsets given to the constructor.
 */
package app.calrefen.live.stream;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import app.calrefen.live.R;

public class MyCanvas extends View {
    private int left=0;
    private int top = 0;
    private Paint paint = new Paint();
    private Bitmap chip100;
    private Bitmap chip50;
    /**
     * Field initialisers run after super(context), so getResources() already has a context here.
     */
    private Bitmap chip10 = BitmapFactory.decodeResource(getResources(), R.drawable.chip10);

    public MyCanvas(Context context, int left, int top) {
        super(context);
        this.left =left;
        this.top =top;

    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(chip10, left, top, paint);

    }
}
