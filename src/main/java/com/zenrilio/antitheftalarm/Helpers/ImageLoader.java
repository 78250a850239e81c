/*
 * Runnable that starts a Picasso load of a notification image on the thread it is posted to. The
 * target goes into the service's static field, so Picasso's weak reference stays alive until
 * ImageTarget gets the bitmap.
 */
package com.zenrilio.antitheftalarm.Helpers;

import com.squareup.picasso.Picasso;

public class ImageLoader implements Runnable {

    public final String imageUrl, title, body;
    public final MyFirebaseInstanceIDService service;

    public ImageLoader(MyFirebaseInstanceIDService service, String imageUrl, String title, String body) {
        this.service = service;
        this.imageUrl = imageUrl;
        this.title = title;
        this.body = body;
    }

    @Override
    public void run() {
        Picasso.get().load(imageUrl).into(MyFirebaseInstanceIDService.target = new ImageTarget(this));
    }
}
