/*
 * Foreground service that watches wired headset plug broadcasts and, when one reports the headset
 * removed, stops itself and opens MainActivity in a new task. The receiver is made in the
 * constructor, registered in onCreate and unregistered in onDestroy. Plug-in events and events
 * without a state are ignored. The notification's Stop action sends "StopHeadphone" to
 * StopReceiver.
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

public class HandfreeDisconnect extends Service {


    /**
     * Created in the constructor so the same object is registered and later unregistered.
     */
    public HeadsetPlugReceiver headsetReceiver;

    @Nullable @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public HandfreeDisconnect() {
        this.headsetReceiver = new HeadsetPlugReceiver();
    }
    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_ONE_ID = "my_channel_04";
            String CHANNEL_ONE_NAME = "Anti theft Alarm - Notification";

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            // Request code 1515 with action "StopHeadphone" keeps this pending intent apart from
            // the other services'.
            PendingIntent stopIntent = PendingIntent.getBroadcast(this, 1515,
                    new Intent(this, StopReceiver.class).setAction("StopHeadphone"),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                    .setCategory("notification")
                    .setOngoing(true)
                    .setContentIntent(stopIntent)
                    .addAction(R.drawable.ic_stop, "Stop", stopIntent)
                    .setChannelId(CHANNEL_ONE_ID)
                    .setSmallIcon(R.drawable.icon)
                    .setContentText("Headphone Detection service running").build();


            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(
                    notificationChannel);

            startForeground(1, notification);
        }

        // Only ACTION_HEADSET_PLUG reaches this receiver, but the action is still checked below.
        registerReceiver(this.headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    }
    public class HeadsetPlugReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action=intent.getAction();
                Objects.requireNonNull(action);
                if (action.equals(Intent.ACTION_HEADSET_PLUG)) {

                    // The "state" extra is 0 for unplugged and 1 for plugged; the default -1 means
                    // an intent without it never triggers.
                    int i= intent.getIntExtra("state", -1);
                    if(i == 0) {
                        // Stopping runs onDestroy, which unregisters this receiver, so a second
                        // unplug cannot trigger again.
                        HandfreeDisconnect.this.stopSelf();
                        HandfreeDisconnect Athit=HandfreeDisconnect.this;
                        // NEW_TASK is needed to start an activity from a Service context.
                        Athit.startActivity(new Intent(Athit,MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }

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
        // Matches the registration in onCreate; stopForeground then removes the notification on
        // Android O and later.
        unregisterReceiver(this.headsetReceiver);
        stopSelf();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }
}
