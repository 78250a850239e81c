/*
 * Foreground service that waits for the charger to be unplugged and then stops itself and opens
 * MainActivity in a new task. Its receiver is created in the constructor, registered for
 * ACTION_POWER_DISCONNECTED in onCreate and unregistered in onDestroy, so each registration has a
 * matching removal. The ongoing notification's Stop action sends "StopCharger" to StopReceiver.
 */
package com.zenrilio.antitheftalarm.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.zenrilio.antitheftalarm.Activities.MainActivity;
import com.zenrilio.antitheftalarm.R;
import com.zenrilio.antitheftalarm.Receiver.StopReceiver;

import java.util.Objects;

public class Chargerdisconnect extends Service {

    /**
     * Created once in the constructor so the same instance is both registered and unregistered.
     */
    public PowerDisconnectReceiver disconnectReceiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public Chargerdisconnect() {
        this.disconnectReceiver = new PowerDisconnectReceiver();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_ONE_ID = "my_channel_03";
            String CHANNEL_ONE_NAME = "Anti theft Alarm - Notification";

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);

            // Request code 1414 with action "StopCharger"; StopReceiver maps this action back to
            // this service.
            PendingIntent stopIntent = PendingIntent.getBroadcast(this, 1414, new Intent(this, StopReceiver.class).setAction("StopCharger"), PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                    .setCategory("notification")
                    .setOngoing(true)
                    .setContentIntent(stopIntent)
                    .addAction(R.drawable.ic_stop, "Stop", stopIntent)
                    .setChannelId(CHANNEL_ONE_ID)
                    .setSmallIcon(R.drawable.icon)
                    .setContentText("Charger Detection service running").build();


            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(
                    notificationChannel);

            startForeground(1, notification);
        }


        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        // Dynamic registration is paired with unregisterReceiver in onDestroy; registering it
        // again without unregistering first would break that pairing.
        registerReceiver(this.disconnectReceiver, intentFilter);
    }

    public class PowerDisconnectReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action=intent.getAction();
                // A null action throws here and is then swallowed by the catch below, so such an
                // intent is ignored.
                Objects.requireNonNull(action);
                if (action.equals(Intent.ACTION_POWER_DISCONNECTED)){
                    // stopSelf leads to onDestroy, which unregisters this receiver, so a later
                    // unplug does not trigger again.
                    Chargerdisconnect.this.stopSelf();
                    Chargerdisconnect Athit=Chargerdisconnect.this;
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                    // Service context, not from an Activity.
                    Athit.startActivity(new Intent(Athit,MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }

            } catch (Exception e) {}


        }
    }

    @Override
    public ComponentName startForegroundService(Intent service) {
        return super.startForegroundService(service);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must match the registration in onCreate; onDestroy then removes the foreground
        // notification on Android O and later.
        unregisterReceiver(this.disconnectReceiver);
        stopSelf();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }
}
