/*
 * Firebase messaging service that turns incoming messages into one notification. Messages with a
 * notification payload use its title and body. Data-only messages read title, body, image, type,
 * iconType and link from the data map. With an image URL, a loader runnable goes to the main
 * looper and a Picasso target finishes the job later. Without one, showNotification runs at once.
 * showNotification stores the context and a builder in fields, and postNotification then reads
 * them, so the two must run in that order.
 */
package com.zenrilio.antitheftalarm.Helpers;

import androidx.core.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import com.zenrilio.antitheftalarm.Activities.SplashActivity;
import com.zenrilio.antitheftalarm.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.squareup.picasso.Target;

public class MyFirebaseInstanceIDService extends FirebaseMessagingService {


    /**
     * Every post uses this id, so each new notification replaces the one before it.
     */
    public static final int notificationId = 0;

    /**
     * Set by showNotification and read by postNotification. RemoteImageTarget also sets it before
     * building its own notification.
     */
    public Context context;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder builder;
    // Picasso holds its targets weakly: the image target loading is kept here.
    public static Target target;


    /**
     * Token refreshes are ignored, so no token is stored or sent anywhere.
     */
    @Override
    public void onNewToken(String token) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        // A notification payload decides the branch. Its image still comes from the data map under
        // "image".
        if (remoteMessage.getNotification() != null)
        {
            Log.e("NotificationCCTV", ""+remoteMessage.getNotification().toString());
            String title = remoteMessage.getNotification().title;
            String body = remoteMessage.getNotification().body;
            if (remoteMessage.getData() != null) {
                String image = remoteMessage.getData().get("image");
                if (!TextUtils.isEmpty(image)) {
                    // Picasso's into() must be called on the main thread. Posting the loader to
                    // the main looper moves the load off the messaging thread.
                    new Handler(Looper.getMainLooper()).post(new ImageLoader(MyFirebaseInstanceIDService.this, image, title, body));
                } else {
                    Intent intent = new Intent(MyFirebaseInstanceIDService.this, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    showNotification(MyFirebaseInstanceIDService.this, title, body, intent, null);

                }
            }
        }
        else
        {
            // Data-only branch. Missing keys come back null, and the null title or body passes
            // straight to the notification.
            String title = remoteMessage.getData().get("title");
            String body = remoteMessage.getData().get("body");
            String image = remoteMessage.getData().get("image");
            // The "type" value travels as imageClick. RemoteImageTarget reads it to pick between
            // opening the link and opening SplashActivity.
            String imageClick = remoteMessage.getData().get("type");
            String iconType = remoteMessage.getData().get("iconType");
            String link = remoteMessage.getData().get("link");

            Log.e("NotificationCCTVNull", ""+remoteMessage.toString());
            Log.e("NotificationCCTVTitle", ""+title);
            Log.e("NotificationCCTVBody", ""+body);
            Log.e("NotificationCCTVImage", ""+image);
            if (!TextUtils.isEmpty(image)) {
                // Argument order matches the RemoteImageLoader constructor: URL, type, link,
                // title, body, icon URL.
                new Handler(Looper.getMainLooper()).post(new RemoteImageLoader(MyFirebaseInstanceIDService.this, image, imageClick, link, title, body, iconType));
            } else {

                Intent intent = new Intent(MyFirebaseInstanceIDService.this, SplashActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                showNotification(MyFirebaseInstanceIDService.this, title, body, intent, null);

            }

        }

    }

    /**
     * Synchronized because the builder and context fields are shared. Without it, two calls could
     * swap builders between setup and postNotification.
     */
    public final synchronized void showNotification(Context context, String title, String body, Intent intent, Bitmap img)
    {
        this.context=context;
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras each time, matching the single notification id.
        PendingIntent resultIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        // notification sound
        Uri alarmSound = Settings.System.DEFAULT_NOTIFICATION_URI;
        // Built with no channel id. On Android O and above, postNotification sets the channel
        // before build().
        builder = new NotificationCompat.Builder(this.context, null);
        builder.setSmallIcon(R.drawable.notification_ic);
        // 2 is the maximum priority, which pre-O devices use to show the notification as heads-up.
        builder.setPriority(2);
        NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();
        // img is null when the message had no image, giving a big-picture style and large icon
        // with no bitmap.
        notiStyle.bigPicture(img);
        builder.setStyle(notiStyle);
        builder.setLargeIcon(img);
        builder.setContentTitle(title);
        builder.setContentText(body);
        builder.setAutoCancel(true);
        builder.setSound(alarmSound);
        builder.setContentIntent(resultIntent);
        postNotification();
    }

    /**
     * Needs showNotification to have set context and builder first, or this call dereferences null
     * fields.
     */
    public final void postNotification()
    {
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O on, a notification without a registered channel is not shown. Registering
        // the same channel id again on later posts leaves the existing channel in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int id = 10001;
            String channelId = ""+id;
            String channelName = "MORGAN";
            int important = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, important);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // Durations in milliseconds alternate off and on, starting with a 100 ms pause.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            builder.setChannelId(channelId);
            notificationManager.createNotificationChannel(notificationChannel);
        }


        Notification notification = builder.build();
        notificationManager.notify(  notificationId, notification);

    }

}
