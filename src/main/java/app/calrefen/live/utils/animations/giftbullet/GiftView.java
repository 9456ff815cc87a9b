package app.calrefen.live.utils.animations.giftbullet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The vertical strip on the live screen that holds the gift "bullets", the short rows naming a
 * sender and the gift they sent.
 */
public class GiftView extends LinearLayout {

    public GiftView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
