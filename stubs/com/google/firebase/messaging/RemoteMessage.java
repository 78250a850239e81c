// Stand-in for Firebase Cloud Messaging's RemoteMessage: getNotification() = notification part (title,
// body) or null, getData() = data map. Built by whoever delivers a message:
// new RemoteMessage(new RemoteMessage.Notification(title, body), data).
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    public static class Notification {
        public final String title, body;

        public Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }

    private final Notification notification;
    private final Map<String, String> data;

    public RemoteMessage(Notification notification, Map<String, String> data) {
        this.notification = notification;
        this.data = data;
    }

    public Notification getNotification() {
        return notification;
    }

    /**
     * Can be null here; Firebase's is never null.
     */
    public Map<String, String> getData() {
        return data;
    }
}
