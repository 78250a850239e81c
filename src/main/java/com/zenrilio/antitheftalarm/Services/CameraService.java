/*
 * Foreground service that keeps position and unlock tracking running while intruder capture is on.
 * On creation it seeds the static latitude and longitude from the last GPS fix and keeps them
 * updated; AdminReceiver copies them into every saved selfie. It registers PhoneUnlockedReceiver
 * for screen and unlock broadcasts and hands its SelfieRepository to AdminReceiver's static field.
 * onDestroy clears the intruder flag, unregisters the receiver and stops location updates, and the
 * notification's Stop action reaches StopReceiver as "StopCamera".
 */
package com.zenrilio.antitheftalarm.Services;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.alarm.helpers.PrefsStore;
import app.storage.SelfieRepository;

import com.zenrilio.antitheftalarm.Helpers.PhoneUnlockedReceiver;
import com.zenrilio.antitheftalarm.R;
import com.zenrilio.antitheftalarm.Receiver.AdminReceiver;
import com.zenrilio.antitheftalarm.Receiver.StopReceiver;

public class CameraService extends Service implements LocationListener {
    public PrefsStore controller;
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;
    /**
     * Static and defaulting to 0.0, so a selfie saved before any fix records "0.0"; values persist
     * between service instances in the same process.
     */
    public static double longitude = 0.0, latitude = 0.0;
    public Location lastLocation;
    public LocationManager locationManager;
    public SelfieRepository viewModel;
    public AdminReceiver adminReceiver;
    public PhoneUnlockedReceiver unlockedReceiver;

    public Context context;

    @Override
    public void onCreate() {
        controller = new PrefsStore(CameraService.this);
        // Used only to reach AdminReceiver's static viewModel field at the end of onCreate.
        adminReceiver = new AdminReceiver();
        viewModel = new SelfieRepository(getApplication());
        context = this;
        try {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With neither provider enabled no updates are requested, and the coordinates keep
            // their previous or default values.
            if (!gpsEnabled && !networkEnabled) {
                Log.e("locationService", "No service provider is available");
            }  else {
                // Only the GPS provider is used; a device with just network location enabled gets
                // no updates from this service.
                if (gpsEnabled) {
                    if (ContextCompat.checkSelfPermission(context,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // permissions are only queried; updates are requested either way
                    }
                    // Updates come no more often than every 60000 ms and only after at least 10 m
                    // of movement.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 10, this);
                    if (locationManager != null) {
                        // The last known fix gives coordinates straight away, so a capture before
                        // the first update still has a position.
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();
                            Log.e("locationService", "Lat " + latitude + " Long " + longitude);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure here, including a missing location permission, is printed and the
            // service goes on to its notification and receiver setup.
            e.printStackTrace();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            String CHANNEL_ONE_ID = "camera_08";
            String CHANNEL_ONE_NAME = "Anti theft Alarm - Notification";

            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                    CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
            // Request code 1818 with action "StopCamera" keeps this pending intent apart from the
            // other services' Stop intents.
            PendingIntent stopIntent = PendingIntent.getBroadcast(this, 1818,
                    new Intent(this, StopReceiver.class).setAction("StopCamera"),
                    PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                    .setCategory("notification")
                    .setOngoing(true)
                    .setContentIntent(stopIntent)
                    .addAction(R.drawable.ic_stop, "Stop", stopIntent)
                    .setChannelId(CHANNEL_ONE_ID)
                    .setSmallIcon(R.drawable.icon)
                    .setContentText("Phone Unlock Detection service running").build();


            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(
                    notificationChannel);

            // Called inside onCreate so that on Android O and later the service is in the
            // foreground as soon as it starts.
            startForeground(1, notification);
        }

        // Unlocks and screen changes go to PhoneUnlockedReceiver, which counts them.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        unlockedReceiver = new PhoneUnlockedReceiver();
        // Registered dynamically, so unlock and screen events are received only while this service
        // is alive; onDestroy unregisters it.
        registerReceiver(unlockedReceiver, filter);
        // Writes the static field through an instance reference, so every AdminReceiver sees this
        // repository.
        adminReceiver.viewModel=viewModel;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)  {
        // START_STICKY lets the system recreate the service after killing it, which runs onCreate
        // and its registrations again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on every stop, including the notification's Stop action.
        controller.setIntruderFlag(false);
        unregisterReceiver(unlockedReceiver);
        if (locationManager != null) {
            // removeUpdates is called only when at least one location permission is granted.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                locationManager.removeUpdates(this);
            }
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
    public void onLocationChanged(Location location) {
        // Overwrites the static coordinates that the next saved selfie will use.
        latitude=location.getLatitude();
        longitude=location.getLongitude();
        Log.e("locationService","Lat "+latitude+" Long "+longitude);
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }
}
