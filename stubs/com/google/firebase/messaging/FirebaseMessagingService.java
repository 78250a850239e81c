// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (R8 names: g = new token, e = message received).
// A plain Service; whoever delivers a message calls e(message) on it.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import b.g.d.u.t;

public abstract class FirebaseMessagingService extends Service {

    public abstract void g(String token);

    public abstract void e(t message);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
