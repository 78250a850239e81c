package com.zenrilio.antitheftalarm.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.zenrilio.antitheftalarm.Activities.MainActivity;
import com.zenrilio.antitheftalarm.R;
import com.zenrilio.antitheftalarm.Receiver.StopReceiver;

/**
 * Foreground service that opens MainActivity when the Wi-Fi connection drops.
 */
public class WifiDisconnect extends Service {

    public WifiStateReceiver wifiReceiver;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public WifiDisconnect() {
        // One receiver per instance; onCreate registers it and onDestroy unregisters it.
        this.wifiReceiver = new WifiStateReceiver();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // This channel id differs from the pocket service's, so each service gets its own
            // channel.
            String CHANNEL_ONE_ID = "my_channel_05";
            String CHANNEL_ONE_NAME = "Anti theft Alarm - Notification";

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            // Request code 1616 and action "StopWifi" must match StopReceiver.
            PendingIntent stopIntent = PendingIntent.getBroadcast(this, 1616,
                    new Intent(this, StopReceiver.class).setAction("StopWifi"),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                    .setCategory("notification")
                    .setOngoing(true)
                    .setContentIntent(stopIntent)
                    .addAction(R.drawable.ic_stop, "Stop", stopIntent)
                    .setChannelId(CHANNEL_ONE_ID)
                    .setSmallIcon(R.drawable.icon)
                    .setContentText("Wifi Detection service running").build();

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(
                    notificationChannel);

            startForeground(1, notification);
        }

        registerReceiver(this.wifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    public class WifiStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo info = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            // A missing network info is ignored. Any state that is not connected, including
            // connecting, counts as a drop.
            if (info != null && !info.isConnected()) {
                // Stopping leads to onDestroy, which unregisters the receiver, so later broadcasts
                // stop opening MainActivity.
                WifiDisconnect.this.stopSelf();
                // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a service
                // context.
                startActivity(new Intent(WifiDisconnect.this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onCreate always registers the receiver, so this unregister matches it; unregistering a
        // receiver that was never registered throws.
        unregisterReceiver(this.wifiReceiver);
        stopSelf();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }
}
