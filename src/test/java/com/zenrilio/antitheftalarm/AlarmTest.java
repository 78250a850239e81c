package com.zenrilio.antitheftalarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.EditText;

import app.alarm.helpers.CameraCapture;

import com.zenrilio.antitheftalarm.Activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

/**
 * Runs MainActivity's alarm against shadowed camera, torch, vibrator and media player. The
 * antiteft file holds tune index 2 and password 1234.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    private Application app;
    private ShadowCameraManager torch;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        AppHost.setUp();
        app = RuntimeEnvironment.getApplication();
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        torch = shadowOf(cameras);
        // Camera "0" is the torch the alarm blinks. It starts off, so any later true comes from
        // the alarm.
        torch.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        cameras.setTorchMode("0", false);
        // The flash feature and the permissions are granted so the alarm's torch and photo paths
        // run.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera 0 faces back and camera 1 faces front, so a front capture must open id 1.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        ShadowCamera.addCameraInfo(1, front);
        // Tune index 2 plays R.raw.tune3, as the first test asserts.
        app.getSharedPreferences("antiteft", 0).edit().putInt("tune", 2).putString("userpassword", "1234").apply();
    }

    /** Closes the screen so the process lifecycle, which outlives a test, is stopped again. */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Runs delayed main-looper work left after destroy, so it cannot reach the next test.
        idle(1000);
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private void type(MainActivity activity, int... keys) {
        for (int key : keys) {
            // Keys are pressed in the given order as button clicks.
            activity.findViewById(key).performClick();
        }
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The alarm loops the chosen tune, blinks the torch and vibrates; the right password ends it all.
     * The keypad's back deletes the last digit and done adds none.
     */
    @Test
    public void alarmRunsUntilRightPassword() {
        MainActivity activity = start();
        ShadowMediaPlayer player = shadowOf(activity.mediaPlayer);
        assertEquals(R.raw.tune3, player.getSourceResId());
        assertTrue(activity.mediaPlayer.isLooping());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // The torch toggles every 500 ms: on at start, off at 500, on again at 1000.
        assertTrue(torch.getTorchMode("0"));
        idle(500);
        assertFalse(torch.getTorchMode("0"));
        idle(500);
        assertTrue(torch.getTorchMode("0"));

        // 1, 2, back leaves "1"; done adds nothing; then 2, 3, 4 gives "1234", the stored
        // password.
        type(activity, R.id.one, R.id.two, R.id.back, R.id.done, R.id.two, R.id.three, R.id.four);
        assertTrue(activity.isFinishing());
        assertEquals(ShadowMediaPlayer.State.STOPPED, player.getState());
        assertEquals(app.getString(R.string.go_ahead), ShadowToast.getTextOfLatestToast());
        assertFalse(torch.getTorchMode("0"));
        // Still off 2000 ms later, so the blinking has stopped rather than paused.
        idle(2000);
        assertFalse(torch.getTorchMode("0"));
    }

    /** Tune 5 plays the custom URI; flash and vibration switched off stay off. */
    @Test
    public void customTuneAndSwitchesOff() {
        Uri custom = Uri.parse("content://media/external/audio/media/7");
        // Tune 5 takes its URI from the settings file's "tune" key, while the index stays in
        // antiteft.
        app.getSharedPreferences("antiteft", 0).edit().putInt("tune", 5).apply();
        app.getSharedPreferences("settings", 0).edit().putString("tune", custom.toString())
                .putBoolean("flash", false).putBoolean("Vibrate", false).apply();
        MainActivity activity = start();
        assertEquals(custom, shadowOf(activity.mediaPlayer).getSourceUri());
        assertTrue(activity.mediaPlayer.isPlaying());
        assertFalse(torch.getTorchMode("0"));
        assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    /** A custom tune that cannot be opened gives way to tune1, so the alarm still sounds. */
    @Test
    public void unreadableCustomTunePlaysTune1() {
        app.getSharedPreferences("antiteft", 0).edit().putInt("tune", 5).apply();
        // No custom URI is stored, so the exception must be registered for the exact URI
        // MainActivity opens in that case.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.parse("no")), new IOException("unreadable"));
        MainActivity activity = start();
        assertEquals(R.raw.tune1, shadowOf(activity.mediaPlayer).getSourceResId());
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    /** A wrong password warns and clears the field; with capturephoto on it also saves a front photo. */
    @Test
    public void wrongPasswordWarnsAndTakesPhotoWhenAsked() {
        MainActivity activity = start();
        File dir = new File(activity.getExternalFilesDir(null), app.getString(R.string.app_name));
        // 9999 is wrong, and with capturephoto unset no photo is saved.
        type(activity, R.id.nine, R.id.nine, R.id.nine, R.id.nine);
        assertEquals(app.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) activity.findViewById(R.id.confirmpasswordedittext)).getText().toString());
        assertFalse(activity.isFinishing());
        assertEquals(0, dir.list().length);

        // Turned on after start; the second wrong entry shows the flag is read at each attempt.
        app.getSharedPreferences("antiteft", 0).edit().putBoolean("capturephoto", true).apply();
        type(activity, R.id.five, R.id.six, R.id.seven, R.id.eight);
        // Id 1 is the front camera added in setUp.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(1, dir.list().length);
    }

    /** The receivers' capture saves a front-camera JPEG and records its path. */
    @Test
    public void cameraCaptureSavesPhoto() {
        CameraCapture capture = new CameraCapture(app);
        // Under Robolectric the picture callback runs before this returns, so imagePath is already
        // set on the next line.
        capture.captureIntruderPhoto();
        assertNotNull(capture.imagePath);
        assertTrue(new File(capture.imagePath).exists());
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
    }
}
