package app.calrefen.live.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;

import app.calrefen.live.R;
import app.calrefen.live.utils.eventbus.Events;
import app.calrefen.live.utils.eventbus.GlobalBus;

/**
 * Alert dialogs with an OK button.
 */
public class AlertOP {

    public static void showAlert(Context context, String title, String message) {
        showAlert(context, title, message, null);
    }

    /** The listener runs when OK is pressed. */
    public static void showAlert(Context context, String title, String message,
                                 DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, listener)
                .show();
    }

    /**
     * Shows the title over the animated GIF at gifUrl. OK returns to the live stream when the
     * screen was opened from one, else leaves the screen. The type is the kind of alert; the
     * top-up success alert passes 2.
     */
    public static void showAlert(Context context, String title, String gifUrl, int type,
                                 final Activity activity, final boolean fromStream) {
        ImageView gif = new ImageView(context);
        gif.setAdjustViewBounds(true);
        Glide.with(context).asGif().load(gifUrl).into(gif);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(gif)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (fromStream) {
                            GlobalBus.getBus().post(new Events.FragmentToGoLiveUpActivityMessage("BACKTOLIVE"));
                        } else {
                            activity.onBackPressed();
                        }
                    }
                })
                .show();
    }
}
