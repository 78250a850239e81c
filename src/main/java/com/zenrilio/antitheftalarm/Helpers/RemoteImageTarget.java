/*
 * Picasso target for the main image of a data-only message. It builds the click intent and the
 * expanded RemoteViews layout with the title, body and bitmap. A second Picasso load then fetches
 * the icon URL into a NotificationTarget. A failed main-image load stops the chain, and no
 * notification appears.
 */
package com.zenrilio.antitheftalarm.Helpers;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.RemoteViews;

import app.alarm.helpers.NotificationTarget;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import com.zenrilio.antitheftalarm.Activities.SplashActivity;
import com.zenrilio.antitheftalarm.R;

public class RemoteImageTarget implements Target {

    public final RemoteImageLoader loader;
    public RemoteImageTarget(RemoteImageLoader loader) {
        this.loader=loader;
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

        Intent intent ;
        // Type "out" opens the message link with ACTION_VIEW. Any other type opens SplashActivity.
        if(loader.type.equals("out")){
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(loader.link));
        }
        else{
            intent = new Intent(loader.service, SplashActivity.class);
        }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyFirebaseInstanceIDService service = loader.service;
        // Sets the shared context field to the service itself for this path, which bypasses
        // showNotification.
        service.context = service;
        // Same request code 0 and FLAG_UPDATE_CURRENT as showNotification, so this intent replaces
        // the one in any earlier pending notification.
        PendingIntent resultIntent = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Expanded notification layout; the icon image is loaded into it afterwards
        RemoteViews views = new RemoteViews(service.getPackageName(), R.layout.expanded_lay);
        views.setTextViewText(R.id.content_title, loader.title);
        views.setTextViewText(R.id.content_text, loader.body);
        // The body fills two views in the layout, content_text and notification_message.
        views.setTextViewText(R.id.notification_message, loader.body);
        views.setImageViewBitmap(R.id.notification_img, bitmap);
        // Storing the new target in the same static field replaces this target, which has already
        // delivered its bitmap. The icon load is now the one kept reachable.
        Picasso.get().load(loader.iconType).into(MyFirebaseInstanceIDService.target = new NotificationTarget(service, views, resultIntent));

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
