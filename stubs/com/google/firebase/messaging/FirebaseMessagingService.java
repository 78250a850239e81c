// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService.
// A plain Service; whoever delivers a message calls onMessageReceived(message) on it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    /**
     * Abstract here, while Firebase gives both methods empty defaults.
     */
    public abstract void onNewToken(String token);

    public abstract void onMessageReceived(RemoteMessage message);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
