// Stand-in for the unserved LikeButton library: only the members this app calls, written from its
// callers (FanProfileViewFragment's heart_button click, UserMomentsComments_ViewBinding, the moment
// lists that show a moment's like state with setLiked).
package com.like;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A star that a tap toggles between liked (red) and not liked (grey). The tap flips the state
 * before the view's click listener runs, so the listener reads the new state from isLiked().
 */
public class LikeButton extends ImageView {

    private static final int LIKED_TINT = 0xFFE53935;
    private static final int UNLIKED_TINT = 0xFF9E9E9E;

    private boolean liked;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getDrawable() == null) setImageResource(android.R.drawable.star_big_on);
        setClickable(true);
        showState();
    }

    public boolean isLiked() {
        return liked;
    }

    /** Shows the state without a click. */
    public void setLiked(Boolean status) {
        liked = status;
        showState();
    }

    @Override
    public boolean performClick() {
        liked = !liked;
        showState();
        return super.performClick();
    }

    private void showState() {
        setColorFilter(liked ? LIKED_TINT : UNLIKED_TINT, PorterDuff.Mode.SRC_IN);
        setSelected(liked);
    }
}
