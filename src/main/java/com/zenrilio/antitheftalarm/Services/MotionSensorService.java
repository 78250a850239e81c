/*
 * Foreground service that reads the accelerometer and, on the first reading whose X or Y differs
 * enough from the previous reading, unregisters, stops itself and opens MainActivity in a new
 * task. The first event only sets a baseline, and the baseline moves with every event, so each
 * reading is compared with the one just before it. Without an accelerometer the service runs but
 * never triggers. The notification's Stop action sends "StopMotion" to StopReceiver.
 */
package com.zenrilio.antitheftalarm.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.zenrilio.antitheftalarm.Activities.MainActivity;
import com.zenrilio.antitheftalarm.R;
import com.zenrilio.antitheftalarm.Receiver.StopReceiver;

public class MotionSensorService extends Service implements SensorEventListener {
    /**
     * Previous X and Y readings, the baseline for the next comparison.
     */
    public float lastX, lastY;
    /**
     * True until the first event arrives; a recreated service starts with a fresh baseline.
     */
    public boolean firstReading = true;
    public SensorManager sensorManager;
    public Sensor accelerometer;

    @Override
    public void onCreate() {
        super.onCreate();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_ONE_ID = "my_channel_02";
            String CHANNEL_ONE_NAME = "Anti theft Alarm - Notification";

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            // Request code 1313 with action "StopMotion" keeps this pending intent apart from the
            // other services'.
            PendingIntent stopIntent = PendingIntent.getBroadcast(this, 1313,
                    new Intent(this, StopReceiver.class).setAction("StopMotion"),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                    .setCategory("notification")
                    .setOngoing(true)
                    .setContentIntent(stopIntent)
                    .addAction(R.drawable.ic_stop, "Stop", stopIntent)
                    .setChannelId(CHANNEL_ONE_ID)
                    .setSmallIcon(R.drawable.icon)
                    .setContentText("Motion Detection service running").build();


            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(
                    notificationChannel);

            startForeground(1, notification);
        }

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // With no accelerometer nothing is registered, so only the notification's Stop action ends
        // the service.
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system recreate the service, which registers again and takes a new
        // baseline.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sensorManager != null) {
            // Removes any remaining registration; after a trigger it has already been removed.
            sensorManager.unregisterListener(this);
        }
        stopSelf();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }

    @Nullable
    @Override
    public ComponentName startForegroundService(Intent service) {
        return super.startForegroundService(service);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Log.i("s-run", "motion service runing");
        // Only X and Y are compared, so movement along Z alone is not detected.
        float currentX = event.values[0];
        float currentY = event.values[1];

        if (firstReading) {
            lastX = currentX;
            lastY = currentY;
            firstReading = false;
            // Returning here keeps the first event from being compared with the zero defaults of
            // lastX and lastY.
            return;
        }

        float deltaX = lastX - currentX;
        float deltaY = lastY - currentY;

        // sqrt(d*d/2) equals |d|/√2, so a change of more than about 0.707 triggers: a deltaX of
        // 1.0 gives 0.707, which exceeds 0.5, while 0.6 gives 0.424, which does not.
        double m1 = Math.sqrt(deltaX * deltaX / 2.0f);
        double m2 = Math.sqrt(deltaY * deltaY / 2.0f);

        if (m1 > 0.5 || m2 > 0.5) {
            // Movement detected
            sensorManager.unregisterListener(this, accelerometer);
            stopSelf();
            startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        }

        // Because the baseline follows every reading, a slow drift that stays under the threshold
        // between samples never triggers.
        lastX = currentX;
        lastY = currentY;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Not used
    }
}
