package com.zenrilio.antitheftalarm.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.zenrilio.antitheftalarm.Activities.MainActivity;
import com.zenrilio.antitheftalarm.R;
import com.zenrilio.antitheftalarm.Receiver.StopReceiver;

/**
 * Foreground service that opens MainActivity when the phone is taken out of a pocket: a far
 * proximity reading after a near one.
 */
public class PocketSensorService extends Service implements SensorEventListener {
    /**
     * Set by the first near reading. Only a far reading after it counts as removal, so starting
     * outside a pocket does nothing.
     */
    public boolean wasNear = false;
    public SensorManager sensorManager;
    public Sensor proximity;

    @Override
    public void onCreate() {
        super.onCreate();

        // Below O no channel or foreground notification is made, and the service runs as a plain
        // started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_ONE_ID = "my_channel_01";
            String CHANNEL_ONE_NAME = "Anti theft Alarm - Notification";

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            // Request code 1212 and action "StopProximity" must match StopReceiver.
            PendingIntent stopIntent = PendingIntent.getBroadcast(this, 1212,
                    new Intent(this, StopReceiver.class).setAction("StopProximity"),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                    .setCategory("notification")
                    .setOngoing(true)
                    .setContentIntent(stopIntent)
                    .addAction(R.drawable.ic_stop, "Stop", stopIntent)
                    .setChannelId(CHANNEL_ONE_ID)
                    .setSmallIcon(R.drawable.icon)
                    .setContentText("Pocket Detection service running").build();

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(
                    notificationChannel);

            startForeground(1, notification);
        }

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        proximity = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);

        // Without a proximity sensor no listener is registered, so the service stays up but
        // onSensorChanged is never called.
        if (proximity != null) {
            sensorManager.registerListener(this, proximity, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY has the system recreate the service after it is killed, and onCreate
        // registers the sensor again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        stopSelf();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Below the sensor's maximum range counts as near (in the pocket).
        if (event.values[0] < proximity.getMaximumRange()) {
            wasNear = true;
        } else if (wasNear) {
            // Unregistered before stopping, so no further far reading starts MainActivity again
            // while the service shuts down.
            sensorManager.unregisterListener(this, proximity);
            stopSelf();
            // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a service context.
            startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
