package app.calrefen.live.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Screen sizes, image loading, text shortening, toasts, connectivity and the store listing.
 */
public class Utils {

    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The text cut to at most maxLength characters, marked with ".." when cut. */
    public static String getShortString(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "..";
    }

    public static boolean hasInternetConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Opens this app's store listing, in the store app when there is one, else in the browser. */
    public static void openPlaystore(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /** Loads the image at url into the view, cropped to a circle. */
    public static void setImageRounded(ImageView imageView, String url, Context context) {
        Glide.with(context).load(url).circleCrop().into(imageView);
    }

    public static void setImageRoundedWithDrawable(ImageView imageView, int drawableId, Context context) {
        Glide.with(context).load(drawableId).circleCrop().into(imageView);
    }

    /** Loads the image at url into the view, whole and fitted to it, with corners of the given radius. */
    public static void setImageCornersRoundDream(ImageView imageView, String url, Context context, float radius) {
        Glide.with(context).load(url).transform(new FitCenter(), new RoundedCorners((int) radius)).into(imageView);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
