/*
 * Foreground service that watches the battery level and, once it reads 100, stops itself and opens
 * MainActivity in a new task. ACTION_BATTERY_CHANGED is a sticky broadcast, so registering
 * delivers the current state at once and an already full battery triggers right away. The receiver
 * is created in the constructor, registered in onCreate and unregistered in onDestroy. The
 * notification's Stop action sends "StopBattery" to StopReceiver.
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
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.zenrilio.antitheftalarm.Activities.MainActivity;
import com.zenrilio.antitheftalarm.R;
import com.zenrilio.antitheftalarm.Receiver.StopReceiver;

import java.util.Objects;

public class Fullbattrycharge extends Service {



    /**
     * Single instance created with the service so that onDestroy unregisters the same object
     * onCreate registered.
     */
    public BatteryReceiver batteryReceiver;

    @Nullable @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public Fullbattrycharge() {
        this.batteryReceiver = new BatteryReceiver();
    }
    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_ONE_ID = "my_channel_06";
            String CHANNEL_ONE_NAME = "Anti theft Alarm - Notification";

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            // Request code 1717 with action "StopBattery" keeps this pending intent apart from the
            // other services'.
            PendingIntent stopIntent = PendingIntent.getBroadcast(this, 1717,
                    new Intent(this, StopReceiver.class).setAction("StopBattery"),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                    .setCategory("notification")
                    .setOngoing(true)
                    .setContentIntent(stopIntent)
                    .addAction(R.drawable.ic_stop, "Stop", stopIntent)
                    .setChannelId(CHANNEL_ONE_ID)
                    .setSmallIcon(R.drawable.icon)
                    .setContentText("Battery Detection service running").build();

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(
                    notificationChannel);

            startForeground(1, notification);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // Battery changes are sent often, so the receiver runs on each level update until the
        // service stops.
        registerReceiver(this.batteryReceiver, intentFilter);
    }
    public class BatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String action=intent.getAction();
                Objects.requireNonNull(action);
                if (action.equals(Intent.ACTION_BATTERY_CHANGED)){
                    // A missing level extra reads as 0 and never triggers; EXTRA_SCALE is not
                    // read, so the level is treated as a percentage.
                    int level=intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    Log.i("batterystatus","Battery "+level);
                    // Only exactly 100 triggers; for example, a level of 99 just logs and waits
                    // for the next broadcast.
                    if (level == 100) {
                        Log.i("batterystatus","Battery Fully charged "+level);
                        // Stopping runs onDestroy, which unregisters this receiver before the
                        // activity is on screen.
                        Fullbattrycharge.this.stopSelf();
                        Fullbattrycharge Athit=Fullbattrycharge.this;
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
        // Pairs with the registration in onCreate; the foreground notification is then removed on
        // Android O and later.
        unregisterReceiver(this.batteryReceiver);
        stopSelf();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }
}
