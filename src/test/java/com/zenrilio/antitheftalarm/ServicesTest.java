package com.zenrilio.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;

import app.alarm.helpers.PrefsStore;

import com.zenrilio.antitheftalarm.Activities.ActiviationActivity;
import com.zenrilio.antitheftalarm.Activities.MainActivity;
import com.zenrilio.antitheftalarm.DbHelper.DocumentDatabase;
import com.zenrilio.antitheftalarm.Receiver.AdminReceiver;
import com.zenrilio.antitheftalarm.Receiver.StopReceiver;
import com.zenrilio.antitheftalarm.Services.CameraService;
import com.zenrilio.antitheftalarm.Services.Chargerdisconnect;
import com.zenrilio.antitheftalarm.Services.Fullbattrycharge;
import com.zenrilio.antitheftalarm.Services.HandfreeDisconnect;
import com.zenrilio.antitheftalarm.Services.MotionSensorService;
import com.zenrilio.antitheftalarm.Services.PocketSensorService;
import com.zenrilio.antitheftalarm.Services.WifiDisconnect;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Ordered by mode id 1 to 7 and by the stop action list, so SERVICES[id - 1] is the service of
     * mode id.
     */
    private static final Class<?>[] SERVICES = {PocketSensorService.class, MotionSensorService.class,
            Chargerdisconnect.class, HandfreeDisconnect.class, WifiDisconnect.class, Fullbattrycharge.class,
            CameraService.class};
    private Application app;

    @Before
    public void setUp() {
        AppHost.setUp();
        app = RuntimeEnvironment.getApplication();
        // Camera permission and a front camera at index 0 give the selfie paths a camera to open.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // A stored password keeps the activation screen from first opening the set-password
        // screen.
        app.getSharedPreferences("antiteft", Context.MODE_PRIVATE).edit().putString("userpassword", "1234").commit();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
    }

    private ActiviationActivity open(int id) {
        return Robolectric.buildActivity(ActiviationActivity.class,
                new Intent(app, ActiviationActivity.class).putExtra("id", id)).setup().get();
    }

    private ActiviationActivity activate(int id) {
        ActiviationActivity activity = open(id);
        tap(activity);
        return activity;
    }

    private void tap(ActiviationActivity activity) {
        activity.findViewById(R.id.button).performClick();
        // Five seconds of looper time let the activation countdown run out before the service
        // starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private String started() {
        Intent next;
        // Skips started-service intents without a component. If the expected service never starts,
        // getNextStartedService returns null and this throws instead of looping forever.
        while ((next = shadowOf(app).getNextStartedService()).getComponent() == null) {
        }
        return next.getComponent().getClassName();
    }

    private String stopped() {
        // Throws NullPointerException if no service was stopped.
        return shadowOf(app).getNextStoppedService().getComponent().getClassName();
    }

    /** Modes 1-6: a tap starts the mode's service after the countdown, a second tap stops it. */
    @Test
    public void activationStartsAndStopsEachModesService() {
        // Mode 7 has its own test because it also asks for device admin and sets flags.
        for (int id = 1; id <= 6; id++) {
            ActiviationActivity activity = activate(id);
            assertEquals(SERVICES[id - 1].getName(), started());
            assertEquals(app.getString(R.string.stop), activity.actionButton.getText().toString());
            tap(activity);
            assertEquals(SERVICES[id - 1].getName(), stopped());
            assertEquals(app.getString(R.string.start), activity.actionButton.getText().toString());
        }
    }

    /** Closing the activation screen ends its location updates. */
    @Test
    public void closedActivationScreenStopsLocationUpdates() {
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Built without an "id" extra.
        ActivityController<ActiviationActivity> screen = Robolectric.buildActivity(ActiviationActivity.class).setup();
        // Setup must register exactly one location listener, and destroy must remove it.
        assertEquals(1, shadowOf(locations).getLocationUpdateListeners().size());
        screen.pause().stop().destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }

    /** Reopened while its service runs, the screen offers Stop, and the tap stops the service. */
    @Test
    public void reopenedWhileRunningOffersStop() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, MotionSensorService.class);
        // Only the running-services list is faked; no service is actually started. The screen must
        // still read it and show Stop.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        ActiviationActivity activity = open(2);
        assertEquals(app.getString(R.string.stop), activity.actionButton.getText().toString());
        tap(activity);
        assertEquals(MotionSensorService.class.getName(), stopped());
        assertEquals(app.getString(R.string.start), activity.actionButton.getText().toString());
    }

    /** Mode 7 sets both flags, asks for device admin and runs CameraService; a second tap undoes it. */
    @Test
    public void intruderModeSetsFlagsAsksForAdminAndRunsCameraService() {
        ActiviationActivity activity = activate(7);
        PrefsStore prefs = new PrefsStore(app);
        // The two flags live in different stores: capturephoto in "antiteft", intruder in
        // PrefsStore's prefs.
        assertTrue(app.getSharedPreferences("antiteft", Context.MODE_PRIVATE).getBoolean("capturephoto", false));
        assertTrue(prefs.prefs.getBoolean("intruder", false));
        // The admin request must be started as an activity, separate from the CameraService start
        // checked below.
        Intent admin = shadowOf(app).getNextStartedActivity();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, admin.getAction());
        assertEquals(AdminReceiver.class.getName(), admin.<ComponentName>getParcelableExtra(
                DevicePolicyManager.EXTRA_DEVICE_ADMIN).getClassName());
        assertEquals(CameraService.class.getName(), started());
        tap(activity);
        // The defaults here are true, so a missing key fails. The flags must be written as false,
        // not only removed.
        assertFalse(app.getSharedPreferences("antiteft", Context.MODE_PRIVATE).getBoolean("capturephoto", true));
        assertFalse(prefs.prefs.getBoolean("intruder", true));
        assertEquals(CameraService.class.getName(), stopped());
    }

    private void sense(SensorManager manager, Sensor sensor, float... values) {
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build());
    }

    /** Pocket mode: only a far reading after a near one opens the alarm screen. */
    @Test
    public void pocketAlarmOpensAlarmScreenWhenTakenOut() {
        SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        // With a maximum range of 5, a reading of 5 is far and 0 is near. A first far reading
        // alone must not alarm.
        shadowOf(sensor).setMaximumRange(5f);
        shadowOf(manager).addSensor(sensor);
        Robolectric.setupService(PocketSensorService.class);
        sense(manager, sensor, 5f);
        assertNull(AppHost.nextOwnActivity());
        sense(manager, sensor, 0f);
        assertNull(AppHost.nextOwnActivity());
        sense(manager, sensor, 5f);
        assertEquals(MainActivity.class.getName(), AppHost.nextOwnActivity().getComponent().getClassName());
    }

    /** Motion mode: a small shake is ignored, a change above the threshold opens the alarm screen. */
    @Test
    public void motionAlarmOpensAlarmScreenAboveThreshold() {
        SensorManager manager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(manager).addSensor(sensor);
        Robolectric.setupService(MotionSensorService.class);
        // The first reading sets the start point. The second moves x by 0.5 and y by 0.3 and must
        // stay below the threshold. The third lowers y to 8 and must exceed it.
        sense(manager, sensor, 0f, 9.8f, 0f);
        sense(manager, sensor, 0.5f, 9.5f, 0f);
        assertNull(AppHost.nextOwnActivity());
        sense(manager, sensor, 0.5f, 8f, 0f);
        assertEquals(MainActivity.class.getName(), AppHost.nextOwnActivity().getComponent().getClassName());
    }

    private static Intent wifi(boolean connected) {
        // Arguments are detailed state, network type, subtype, available and connected. Wi-Fi is
        // always available here; only the connected state changes.
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, connected);
        return new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info);
    }

    /** Charger, headphone, Wi-Fi and battery modes open the alarm screen on their trigger only, and stop. */
    @Test
    public void broadcastAlarmsOpenAlarmScreenOnTriggerOnly() {
        // Each row holds a service, a broadcast that must not trigger it and one that must. A
        // battery level of 99 stays quiet and 100 alarms; headset state 1 is plugged and 0
        // unplugged.
        Object[][] cases = {
                {Chargerdisconnect.class, new Intent(Intent.ACTION_POWER_CONNECTED), new Intent(Intent.ACTION_POWER_DISCONNECTED)},
                {HandfreeDisconnect.class, new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1),
                        new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0)},
                {WifiDisconnect.class, wifi(true), wifi(false)},
                {Fullbattrycharge.class, new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 99),
                        new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 100)}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Service service = Robolectric.setupService((Class<? extends Service>) c[0]);
            app.sendBroadcast((Intent) c[1]);
            // The message names the service class, so a failure shows which row broke.
            assertNull(c[0].toString(), AppHost.nextOwnActivity());
            app.sendBroadcast((Intent) c[2]);
            assertEquals(MainActivity.class.getName(), AppHost.nextOwnActivity().getComponent().getClassName());
            // After raising the alarm, each of these services must stop itself.
            assertTrue(shadowOf(service).isStoppedBySelf());
        }
    }

    /** Each notification Stop action stops its own service. */
    @Test
    public void stopActionsStopTheirServices() {
        // The action strings follow SERVICES order, so action i must stop SERVICES[i].
        String[] actions = {"StopProximity", "StopMotion", "StopCharger", "StopHeadphone", "StopWifi", "StopBattery", "StopCamera"};
        for (int i = 0; i < actions.length; i++) {
            new StopReceiver().onReceive(app, new Intent(actions[i]));
            assertEquals(SERVICES[i].getName(), stopped());
        }
    }

    /** The foreground notification's Stop button broadcasts the action that stops the service. */
    @Test
    public void notificationStopButtonStopsService() throws Exception {
        Service service = Robolectric.setupService(WifiDisconnect.class);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The first action of the foreground notification is Stop. Its pending intent is sent, and
        // idling delivers the broadcast.
        notification.actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WifiDisconnect.class.getName(), stopped());
    }

    private static String stamp(Calendar cal) {
        // Calendar.MONTH is zero-based, hence the + 1. Fields are not zero-padded, so minute 7
        // prints as 7, not 07. The separator is one backslash.
        return cal.get(Calendar.DAY_OF_MONTH) + "\\" + (cal.get(Calendar.MONTH) + 1) + "\\" + cal.get(Calendar.YEAR)
                + " " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE);
    }

    /** A failed lock-screen password stores the intruder photo with date, time and the place CameraService tracks. */
    @Test
    public void failedPasswordStoresSelfieWithDateTimeAndPlace() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Robolectric.setupService(CameraService.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.5);
        here.setLongitude(-7.25);
        shadowOf(locations).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        // The stored stamp may match the time before or after capture, so a minute rolling over in
        // between does not fail the test.
        String before = stamp(Calendar.getInstance());
        AdminReceiver receiver = new AdminReceiver();
        receiver.onPasswordFailed(app, new Intent());
        // Two seconds of looper time for the capture to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // This empty task is submitted after the save work and waited on for at most 5 s. get
        // throws TimeoutException if the executor does not reach it.
        receiver.viewModel.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        try (Cursor row = DocumentDatabase.instance.query("SELECT filePath, date, time, lat, lng FROM CapturedSelfie", null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertTrue(new File(row.getString(0)).isFile());
            String stored = row.getString(1) + " " + row.getString(2);
            assertTrue(stored, stored.equals(before) || stored.equals(stamp(Calendar.getInstance())));
            // The coordinates are stored as text equal to the simulated location.
            assertEquals("12.5", row.getString(3));
            assertEquals("-7.25", row.getString(4));
        }
    }

    /** CameraService counts unlocks: a photo is taken when the count reaches the threshold, lowered too. */
    @Test
    public void unlockPhotoAtThreshold() {
        // With a threshold of 2, the first unlock takes no photo and the second takes one.
        new PrefsStore(app).editor.putInt("threshold", 2).commit();
        Robolectric.setupService(CameraService.class);
        File dir = new File(app.getExternalFilesDir(null), app.getString(R.string.app_name));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        // The folder may not exist until the first photo is saved.
        assertFalse(dir.exists() && dir.list().length > 0);
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dir.list().length);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        // The lowered threshold must be read on a later unlock, not only when the service starts.
        // Otherwise the fourth unlock would take no second photo.
        new PrefsStore(app).editor.putInt("threshold", 1).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, dir.list().length);
    }
}
