package app.alarm.helpers;

import android.app.PendingIntent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.zenrilio.antitheftalarm.Helpers.MyFirebaseInstanceIDService;
import com.zenrilio.antitheftalarm.R;

/**
 * Posts the expanded notification once its icon has loaded.
 */
public class NotificationTarget implements Target {

    private final MyFirebaseInstanceIDService service;
    private final RemoteViews views;
    private final PendingIntent intent;

    public NotificationTarget(MyFirebaseInstanceIDService service, RemoteViews views, PendingIntent intent) {
        this.service = service;
        this.views = views;
        this.intent = intent;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // Locked like showNotification, so a message shown meanwhile can't swap the builder.
        synchronized (service) {
            // A fresh builder each time, so nothing from an earlier message carries over.
            service.builder = new NotificationCompat.Builder(service, null)
                    .setSmallIcon(R.drawable.notification_ic)
                    .setCustomBigContentView(views)
                    .setLargeIcon(bitmap)
                    .setContentIntent(intent)
                    .setAutoCancel(true);
            // Posted while still holding the lock, so the builder posted is the one just built.
            service.postNotification();
        }
    }

    /**
     * A failed icon load posts nothing for this message.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }
}
