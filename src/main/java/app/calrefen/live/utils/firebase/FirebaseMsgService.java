/*
 * Turns Firebase Cloud Messaging data pushes into system notifications and stores refreshed
 * registration tokens. onMessageReceived passes non-empty data payloads of logged-in users to
 * checkNotificationType, which pulls the title, body, image URL, type and stream id from the map
 * and hands them to sendNotificationSimpleText. That method makes sure the channel exists, builds
 * a tap intent to SplashActivity that carries the type and stream id, loads the image through
 * Glide, and posts the notification under one fixed id. onNewToken fetches the current token
 * asynchronously and saves it to UserSharedPreference.
 */
package app.calrefen.live.utils.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import app.calrefen.live.R;
import app.calrefen.live.activities.SplashActivity;
import app.calrefen.live.utils.LogUtils;
import app.calrefen.live.utils.sharedpreferences.UserSharedPreference;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;
import java.util.concurrent.ExecutionException;

public class FirebaseMsgService extends FirebaseMessagingService {


    private static final String TAG = "MyFirebaseIIDService";

    /**
     * Reads the keys body, title, imageurl, type and stream_id from the data map, and a missing
     * key yields null for that field. Any exception raised while the notification is built or
     * posted is logged here, and then no notification is shown. This includes a
     * NullPointerException when type is null.
     */
    private void checkNotificationType(RemoteMessage remoteMessage){

        String type = "";
        String title = "";
        String body = "";

        Log.d("onMessageReceived1", ""+remoteMessage.getData());
        try {
            if (remoteMessage.getData() != null || !remoteMessage.getData().isEmpty()) {
                Map<String, String> messageData = remoteMessage.getData();
                Log.d("onMessageReceived2", ""+remoteMessage.getData());
                body = messageData.get("body");
                title = messageData.get("title");
                String imageUrl = messageData.get("imageurl");
                type = messageData.get("type");
                String streamId = messageData.get("stream_id");
                sendNotificationSimpleText(title, body,imageUrl,type,streamId);

            }
        }catch (Exception e){
            LogUtils.e("checkNotificationType", ""+e.getMessage());
        }
    }

    /**
     * Reports whether the active network is connected or connecting. With no active network,
     * getActiveNetworkInfo returns null and the result is false.
     */
    public static boolean hasInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Builds and posts one notification on channel "1". The Glide get() calls block until the
     * image arrives, which works because onMessageReceived runs on a background thread rather than
     * the main thread.
     */
    private void sendNotificationSimpleText(String title, String messageBody, String imageUrl, String type, String streamID) {

        String CHANNEL_ID = "1";

        // Notification channels exist only from API 26. Re-creating a channel with an existing id
        // does not change its importance, so only its name and description follow each push's
        // title and body.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    title,
                    NotificationManager.IMPORTANCE_HIGH);

            channel.setDescription(messageBody);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            notificationManager.createNotificationChannel(channel);
        }



        Log.d(TAG, "type: "+type+" stream ID: "+streamID);

        // The stream id travels under the extra key "json_data" and the type under "type", so the
        // receiving activity must read those same keys.
        Intent intent = new Intent(this, SplashActivity.class);

        intent.putExtra("json_data",streamID);
        intent.putExtra("type",type);

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK );
        // Request code 0 and FLAG_ONE_SHOT mean the intent can be sent only once; an unsent one
        // takes the newest push's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);


        Bitmap theBitmap = null;
        try {
            // Type "4", shown as a big picture, loads at 500x500 and every other type at 60x60.
            if(type.equals("4")){
                theBitmap = ((BitmapDrawable) Glide.
                        with(this).
                        load(imageUrl).
                        centerCrop().
                        into(500,500).
                        get()).getBitmap();
            }else {
                theBitmap = ((BitmapDrawable) Glide.
                        with(this).
                        load(imageUrl).
                        centerCrop().
                        into(60, 60).
                        get()).getBitmap();
            }
        } catch (InterruptedException | ExecutionException e) {
            // An interrupted or failed load leaves theBitmap null, and the notification is then
            // posted without an image.
            e.printStackTrace();
        }
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_stat_name)
                        .setColor(getResources().getColor(R.color.colorPrimary))
                        .setContentTitle(title)
                        .setChannelId(CHANNEL_ID)
                        .setNumber(5)
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        // Type "4" shows the image as a big picture. All other types get a large icon with 10 px
        // rounded corners, drawn from a copy, as Glide keeps its bitmap for the next load.
        if(theBitmap != null) {
            if (type.equals("4")) {
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(theBitmap);
                notificationBuilder.setStyle(bigPictureStyle);
            } else {
                notificationBuilder.setLargeIcon(getRoundedCornerBitmap(theBitmap.copy(Bitmap.Config.ARGB_8888, false), 10));
            }
        }

        Log.d(TAG, "works");
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Every push is posted with id 1, so a new notification replaces the one still showing
        // instead of stacking.
        notificationManager.notify(1, notificationBuilder.build());
    }

    /**
     * Clips the bitmap to a rectangle with rounded corners of radius pixels. The rounded shape is
     * painted first, then SRC_IN keeps the source bitmap only where that shape is opaque. For a
     * 60x60 icon with pixels 10, each corner becomes a 10 px arc. The input is recycled, so
     * callers must pass a bitmap they own and must not touch it afterwards.
     */
    protected Bitmap getRoundedCornerBitmap(Bitmap bitmapimg, int pixels) {

        Bitmap output = Bitmap.createBitmap(bitmapimg.getWidth(),
                bitmapimg.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmapimg.getWidth(), bitmapimg.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmapimg, 0f, 0f, paint);

        bitmapimg.recycle();
        return output;
    }

    /**
     * Pushes with an empty data map, or any push that arrives while no user is logged in, are
     * dropped here. Exceptions are logged rather than thrown.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            if (UserSharedPreference.readIsUserLoggedIn() && remoteMessage.getData().size() > 0) {
                Log.d(TAG, remoteMessage.getData().toString());
                checkNotificationType(remoteMessage);
            }
        }catch (Exception e){
            LogUtils.e("onMessageReceived", ""+e.getMessage());
        }
    }

    /**
     * Asks FirebaseMessaging for the current token. On success it saves the token together with a
     * flag that marks it as refreshed. On failure it logs a warning and leaves the stored values
     * untouched.
     */
    @Override
    public void onNewToken(@NonNull String token) {

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(@NonNull Task<String> task) {
                if (!task.isSuccessful()) {
                    Log.w(TAG, "Fetching FCM registration token failed", task.getException());
                    return;
                }

                // Get new FCM registration token
                String token = task.getResult();

                Log.i(TAG, "onTokenRefreshRegID: " + token);
                UserSharedPreference.saveRegToken(token);
                UserSharedPreference.saveRefreshedToken(true);
            }
        });

    }

}
