package app.calrefen.live.utils.animations.giftbullet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import app.calrefen.live.R;
import app.calrefen.live.utils.Utils;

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

    /** How long a bullet stays. */
    private static final long SHOW_MILLIS = 3000;

    /**
     * Adds a bullet: the sender's picture, the text and the gift's icon on a coloured band. It
     * goes away by itself after a few seconds.
     */
    public void addGift(String dpUrl, String text, String giftUrl) {
        int size = Utils.dp2px(getContext(), 32);
        LinearLayout bullet = new LinearLayout(getContext());
        bullet.setGravity(Gravity.CENTER_VERTICAL);
        bullet.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gift_bullet));
        ImageView sender = new ImageView(getContext());
        Utils.setImageRounded(sender, dpUrl, getContext());
        bullet.addView(sender, new LayoutParams(size, size));
        TextView title = new TextView(getContext());
        title.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        title.setText(text);
        bullet.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ImageView gift = new ImageView(getContext());
        Glide.with(getContext()).load(giftUrl).into(gift);
        bullet.addView(gift, new LayoutParams(size, size));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = Utils.dp2px(getContext(), 4);
        addView(bullet, params);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                removeView(bullet);
            }
        }, SHOW_MILLIS);
    }
}
