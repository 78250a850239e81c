/*
 * Runnable for data-only messages that loads the main image with Picasso. It keeps the target
 * reachable through the service's static field until RemoteImageTarget gets the bitmap and the
 * click settings.
 */
package com.zenrilio.antitheftalarm.Helpers;

import com.squareup.picasso.Picasso;

public class RemoteImageLoader implements Runnable {

    public final String imageUrl,title, body,type,link,iconType;
    public final MyFirebaseInstanceIDService service;
    /**
     * The type comes before link, title and body, unlike ImageLoader. Callers must pass the
     * arguments in this order.
     */
    public RemoteImageLoader(MyFirebaseInstanceIDService service, String imageUrl,  String type, String link, String title, String body, String iconType) {
        this.service = service;
        this.imageUrl = imageUrl;
        this.type=type;
        this.link=link;
        this.title = title;
        this.body = body;
        this.iconType = iconType;
    }

    @Override
    public void run() {
        Picasso.get().load(imageUrl).into(MyFirebaseInstanceIDService.target = new RemoteImageTarget(this));

    }
}
