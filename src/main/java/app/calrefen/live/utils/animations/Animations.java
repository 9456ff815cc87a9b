package app.calrefen.live.utils.animations;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * View animations of the live screen, the gift panel and the profile popup: slide-in banners that
 * leave again on their own, the bounce of a picked gift and a scale toggle for popups.
 */
public class Animations {

    private static final long SLIDE_MILLIS = 500;
    /** How long the "user entered" line stays before it slides out. */
    private static final long ENTRY_SHOW_MILLIS = 3000;
    /** How long a big gift or an entrance stays; the live screen blocks the next one for 16 s. */
    private static final long BIG_GIFT_SHOW_MILLIS = 15000;
    /** How long a scrolling banner stays. */
    private static final long BANNER_SHOW_MILLIS = 10000;
    private static final long SCALE_MILLIS = 300;

    /** Slides the "user entered" view in from the right, then out to the left. */
    public static void slideInRightViewAnimation(Context context, View view) {
        slideInAndOut(context, view, ENTRY_SHOW_MILLIS);
    }

    /**
     * Slides a big-gift, game-gift or entrance view in from the right and out again after 15 s.
     * type is the message's type; every type moves the same way.
     */
    public static void bigGiftslideInRightViewAnimation(Context context, View view, int type) {
        slideInAndOut(context, view, BIG_GIFT_SHOW_MILLIS);
    }

    /**
     * Slides the scrolling banner in from the right and out again. giftId is the message's
     * socialGiftID; every value moves the same way.
     */
    public static void bannerslideInRightViewAnimation(Context context, View view, int giftId) {
        slideInAndOut(context, view, BANNER_SHOW_MILLIS);
    }

    /** A short grow-and-bounce of a gift icon that was just picked. */
    public static void giftBounceAnimation(Context context, ImageView imageView) {
        ScaleAnimation bounce = new ScaleAnimation(1.3f, 1f, 1.3f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bounce.setDuration(600);
        bounce.setInterpolator(new BounceInterpolator());
        imageView.startAnimation(bounce);
    }

    /**
     * Shows a hidden view by growing it from nothing, or hides a shown one by shrinking it, around
     * the pivot given as fractions of its width and height (0.5, 0 is the top centre).
     */
    public void performScaleAnimation(final View view, float pivotX, float pivotY) {
        final boolean show = view.getVisibility() != View.VISIBLE;
        ScaleAnimation scale = show
                ? new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY)
                : new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY);
        scale.setDuration(SCALE_MILLIS);
        if (show) {
            view.setVisibility(View.VISIBLE);
        } else {
            scale.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        view.startAnimation(scale);
    }

    /**
     * Makes the view visible, moves it in from beyond the right edge, keeps it for showMillis,
     * moves it out past the left edge and hides it. A new call restarts the motion.
     */
    private static void slideInAndOut(Context context, final View view, final long showMillis) {
        final int width = Math.max(view.getWidth(), context.getResources().getDisplayMetrics().widthPixels);
        view.animate().cancel();
        view.setTranslationX(width);
        view.setVisibility(View.VISIBLE);
        view.animate().translationX(0).setStartDelay(0).setDuration(SLIDE_MILLIS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        view.animate().translationX(-width).setStartDelay(showMillis).setDuration(SLIDE_MILLIS)
                                .withEndAction(new Runnable() {
                                    @Override
                                    public void run() {
                                        view.setVisibility(View.GONE);
                                        view.setTranslationX(0);
                                    }
                                }).start();
                    }
                })
                .start();
    }
}
