/*
 * Picasso target for ImageLoader's image. When the bitmap arrives, it posts the loader's title and
 * body as a notification that opens SplashActivity.
 */
package com.zenrilio.antitheftalarm.Helpers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import com.zenrilio.antitheftalarm.Activities.SplashActivity;

public class ImageTarget implements Target {

    public final ImageLoader loader;

    public ImageTarget(ImageLoader loader) {
        this.loader = loader;
    }

    /**
     * A failed load does nothing, so a message with an unreachable image produces no notification.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // NEW_TASK is added because the intent starts from the service, which is not an activity.
        Intent intent = new Intent(loader.service, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        loader.service.showNotification(loader.service, loader.title, loader.body, intent, bitmap);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
}
