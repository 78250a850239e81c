/*
 * Runs the alarm's unlock screen. On creation it sets window flags, starts a blinking torch and a
 * vibration when those settings allow, stops the first running detection service it finds, plays
 * the chosen tune on loop and starts the hidden camera. A digit keypad and a delete control edit
 * passwordField, and a TextWatcher compares the text with the stored password once it has four or
 * more characters. A match stops the tune, finishes the screen and turns off the torch. A mismatch
 * clears the field and, if the setting is on, takes a photo through the hidden camera.
 */
package com.zenrilio.antitheftalarm.Activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.alarm.helpers.AdRemovalChecker;
import app.alarm.helpers.Analytics;
import app.alarm.helpers.PrefsStore;

import app.torch.ActivityRef;
import app.torch.Camera2Torch;
import app.torch.CameraPermission;
import app.torch.LegacyTorch;

import com.androidhiddencamera.CameraPreview;
import com.androidhiddencamera.HiddenCameraActivity;

import com.zenrilio.antitheftalarm.R;
import com.zenrilio.antitheftalarm.Services.Chargerdisconnect;
import com.zenrilio.antitheftalarm.Services.Fullbattrycharge;
import com.zenrilio.antitheftalarm.Services.HandfreeDisconnect;
import com.zenrilio.antitheftalarm.Services.MotionSensorService;
import com.zenrilio.antitheftalarm.Services.PocketSensorService;
import com.zenrilio.antitheftalarm.Services.WifiDisconnect;

import github.nisrulz.lantern.Lantern;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class MainActivity extends HiddenCameraActivity implements SensorEventListener, View.OnClickListener {
    public Analytics eventLogger;
    /**
     * These four motion fields are written only by onSensorChanged.
     */
    public float[] mAccelerometerValues;
    public float mCurrentMagnitude;
    public MediaPlayer mediaPlayer;
    public float mMotionScore;
    public float mPrevMagnitude;
    public Lantern lantern;
    public EditText passwordField;
    public PrefsStore prefs;
    /**
     * Set when onCreate starts the blinking torch and cleared when the right password turns it
     * off, so the shutdown steps run at most once.
     */
    public boolean flashOn = false;

    /**
     * Matches by fully qualified class name against the running services ActivityManager reports;
     * the Integer.MAX_VALUE limit asks for the whole list.
     */
    public boolean isServiceRunning(Class<?> cls) {
        for (ActivityManager.RunningServiceInfo runningServiceInfo : ((ActivityManager) getSystemService("activity")).getRunningServices(Integer.MAX_VALUE)) {
            if (cls.getName().equals(runningServiceInfo.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Empty, so Back neither closes the screen nor stops the tune; only a matching password
     * finishes it here.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        window.addFlags(524288);
        window.addFlags(4194304);
        window.addFlags(2097152);
        window.addFlags(1);
        window.addFlags(128);
        PrefsStore prefsStore = new PrefsStore(this);
        this.prefs = prefsStore;
        // The stored language is applied before setContentView, as in the other screens.
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(prefsStore.getLanguageCode()));
        resources.updateConfiguration(configuration, displayMetrics);
        setContentView(R.layout.activity_main);
        this.lantern = new Lantern(this);
        // The torch blinks only when camera permission is already granted and the "flash"
        // preference is on, which counts as on when it was never set.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0 && this.prefs.prefs.getBoolean("flash", true)) {
            Lantern lantern = this.lantern;
            WeakReference<Activity> activityRef = lantern.activityWeakRef;
            if (activityRef != null) {
                CameraPermission flashSupport = lantern.cameraPermission;
                Context context = activityRef.get();
                Objects.requireNonNull(flashSupport);
                // A Camera2Torch or LegacyTorch is installed only if the device reports a flash
                // and the permission check passes; flashOn and torch mode are set after this block
                // even when neither is installed.
                if (context.getPackageManager().hasSystemFeature("android.hardware.camera.flash") && lantern.cameraPermission.hasCameraPermission(lantern.activityWeakRef.get())) {
                    // pick the torch implementation by API level
                    lantern.torch = Build.VERSION.SDK_INT >= 23 ? new Camera2Torch(lantern.activityWeakRef.get()) : new LegacyTorch();
                }
            }
            this.flashOn = true;
            lantern.enableTorchMode(true);
            TimeUnit unit = TimeUnit.MILLISECONDS;
            // Converting 500 from milliseconds to milliseconds leaves 500, so the first blink runs
            // half a second after onCreate and the delay is stored on the Lantern.
            long blinkDelay = lantern.blinkDelay = unit.convert(500L, unit);
            lantern.handler.postDelayed(lantern.blinkRunnable, blinkDelay);
        }
        // When the vibrate setting is on, the device vibrates once for 5000 ms, five seconds.
        if (this.prefs.isVibrateEnabled()) {
            ((Vibrator) getSystemService("vibrator")).vibrate(5000L);
        }
        Analytics analytics = new Analytics(this);
        this.eventLogger = analytics;
        analytics.logScreenView("Unlock Activity : Screen shown");
        new AdRemovalChecker(this);
        // The else-if chain stops only the first running service in this order; if motion and wifi
        // detection both run, only the motion service is stopped.
        if (isServiceRunning(MotionSensorService.class)) {
            this.eventLogger.logScreenView("Unlock Activity : Stop motion service");
            stopService(new Intent(this, MotionSensorService.class));
        } else if (isServiceRunning(PocketSensorService.class)) {
            this.eventLogger.logScreenView("Unlock Activity : Stop pocket service");
            stopService(new Intent(this, PocketSensorService.class));
        } else if (isServiceRunning(WifiDisconnect.class)) {
            this.eventLogger.logScreenView("Unlock Activity : Stop wifi service");
            stopService(new Intent(this, WifiDisconnect.class));
        } else if (isServiceRunning(Chargerdisconnect.class)) {
            this.eventLogger.logScreenView("Unlock Activity : Charger disconnect service stop");
            stopService(new Intent(this, Chargerdisconnect.class));
        } else if (isServiceRunning(Fullbattrycharge.class)) {
            this.eventLogger.logScreenView("Unlock Activity : Battery full service stop");
            stopService(new Intent(this, Fullbattrycharge.class));
        } else if (isServiceRunning(HandfreeDisconnect.class)) {
            this.eventLogger.logScreenView("Unlock Activity : Handsfree disconnect service stop");
            stopService(new Intent(this, HandfreeDisconnect.class));
        }
        // Tune values 0 to 4 pick bundled tones and any unknown value falls back to tune1; 5 plays
        // the user's URI from prefs, and if that is "no" or unreadable, create returns null and
        // tune1 plays instead.
        int tune = getSharedPreferences("antiteft", 0).getInt("tune", 0);
        if (tune == 1) {
            this.mediaPlayer = MediaPlayer.create(this, R.raw.tune2);
        } else if (tune == 2) {
            this.mediaPlayer = MediaPlayer.create(this, R.raw.tune3);
        } else if (tune == 3) {
            this.mediaPlayer = MediaPlayer.create(this, R.raw.tune4);
        } else if (tune == 4) {
            this.mediaPlayer = MediaPlayer.create(this, R.raw.red_alert);
        } else if (tune != 5) {
            this.mediaPlayer = MediaPlayer.create(this, R.raw.tune1);
        } else {
            this.mediaPlayer = MediaPlayer.create(this, Uri.parse(this.prefs.prefs.getString("tune", "no")));
        }
        if (this.mediaPlayer == null) {
            this.mediaPlayer = MediaPlayer.create(this, R.raw.tune1);
        }
        // Looping keeps the tune playing until the right password stops it or the activity is
        // destroyed.
        this.mediaPlayer.setLooping(true);
        this.mediaPlayer.start();
        // A folder named after the app is created in the app's external files directory if it is
        // absent.
        File file = new File(getExternalFilesDir(null), getString(R.string.app_name));
        if (!file.exists()) {
            file.mkdir();
        }
        com.androidhiddencamera.CameraConfig cameraConfig = new com.androidhiddencamera.CameraConfig();
        cameraConfig.context = this;
        // The builder is an inner class of CameraConfig, so it is created through the config
        // instance that already holds this activity as context.
        com.androidhiddencamera.CameraConfig.Builder configBuilder = cameraConfig.new Builder();
        configBuilder.setCameraFacing(1);
        configBuilder.setCameraResolution(2006);
        configBuilder.setImageFormat(849);
        configBuilder.setImageRotation(270);
        startCamera(configBuilder.build());
        // Both permissions are requested together with code 1253 when either one is missing.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0 || ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, 1253);
        }
        // Every keypad button routes to onClick, which maps the view id to a digit.
        findViewById(R.id.one).setOnClickListener(this);
        findViewById(R.id.two).setOnClickListener(this);
        findViewById(R.id.three).setOnClickListener(this);
        findViewById(R.id.four).setOnClickListener(this);
        findViewById(R.id.five).setOnClickListener(this);
        findViewById(R.id.six).setOnClickListener(this);
        findViewById(R.id.seven).setOnClickListener(this);
        findViewById(R.id.eight).setOnClickListener(this);
        findViewById(R.id.nine).setOnClickListener(this);
        findViewById(R.id.zero).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.done).setOnClickListener(this);
        EditText editText = (EditText) findViewById(R.id.confirmpasswordedittext);
        this.passwordField = editText;
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    // a tap on the end drawable deletes the last character
                    if (motionEvent.getAction() == 1 && motionEvent.getRawX() >= MainActivity.this.passwordField.getRight()
                            - MainActivity.this.passwordField.getCompoundDrawables()[2].getBounds().width()) {
                        String str = MainActivity.this.passwordField.getText().toString();
                        if (str != null) {
                            if (str.length() > 0) {
                                str = str.substring(0, str.length() - 1);
                            }
                            MainActivity.this.passwordField.setText(str);
                        }
                        // Returning true consumes the tap, so the field does not also handle it as
                        // a normal touch.
                        return true;
                    }
                } catch (Exception unused) {
                    // no end drawable: handle as an ordinary touch
                }
                return false;
            }
        });
        this.passwordField.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                // Each change rechecks the whole text once it has four or more characters, and a
                // mismatch clears the field at once; typing 1234 against a stored 123456 is
                // cleared at the fourth digit.
                if (charSequence.length() >= 4) {
                    // With no stored password, the default "null" is what the text is compared
                    // with.
                    String password = MainActivity.this.getSharedPreferences("antiteft", 0).getString("userpassword", "null");
                    if (password.equals(charSequence.toString())) {
                        // The tune is stopped before finish(); onDestroy stops it again and
                        // releases it.
                        MainActivity.this.mediaPlayer.stop();
                        MainActivity.this.finish();
                        Activity activity = MainActivity.this;
                        Toast.makeText(activity, activity.getString(R.string.go_ahead), 0).show();
                        MainActivity mainActivity = MainActivity.this;
                        // Torch shutdown reaches the window through Lantern's activity holder and
                        // clears the same flag value added in onCreate, then turns torch mode off
                        // and removes any pending blink.
                        if (mainActivity.flashOn) {
                            mainActivity.flashOn = false;
                            Lantern lantern = mainActivity.lantern;
                            ((ActivityRef) lantern.activityHolder).activityRef.get().getWindow().clearFlags(128);
                            lantern.enableTorchMode(false);
                            lantern.handler.removeCallbacks(lantern.blinkRunnable);
                        }
                    } else {
                        Activity activity = MainActivity.this;
                        Toast.makeText(activity, activity.getString(R.string.wrong_password), 0).show();
                        // Clearing the field fires onTextChanged again with length 0, which is
                        // below the check and does nothing.
                        MainActivity.this.passwordField.setText("");
                        // A photo is taken only with the "capturephoto" setting on, which counts
                        // as off when never set, and only while the preview reports
                        // safeToTakePicture; otherwise the attempt is skipped.
                        if (MainActivity.this.getSharedPreferences("antiteft", 0).getBoolean("capturephoto", false)) {
                            HiddenCameraActivity cameraActivity = MainActivity.this;
                            CameraPreview camera = cameraActivity.cameraPreview;
                            if (camera == null) {
                                // Set by startCamera() in onCreate.
                                throw new RuntimeException("Background camera not initialized. Call startCamera() to initialize the camera.");
                            }
                            if (camera.safeToTakePicture) {
                                cameraActivity.cameraPreview.takePicture();
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onClick(View view) {
        int digit;
        switch (view.getId()) {
            case R.id.eight:
                digit = 8;
                break;
            case R.id.five:
                digit = 5;
                break;
            case R.id.four:
                digit = 4;
                break;
            case R.id.nine:
                digit = 9;
                break;
            case R.id.one:
                digit = 1;
                break;
            case R.id.seven:
                digit = 7;
                break;
            case R.id.six:
                digit = 6;
                break;
            case R.id.three:
                digit = 3;
                break;
            case R.id.two:
                digit = 2;
                break;
            // Deletes one character, the same edit as tapping the field's end drawable.
            case R.id.back:
                String typed = this.passwordField.getText().toString();
                if (typed.length() > 0) {
                    this.passwordField.setText(typed.substring(0, typed.length() - 1));
                }
                return;
            // done adds no digit; the password is checked as it is typed.
            case R.id.done:
                return;
            // "zero" and any unmatched id append the digit 0.
            default:
                digit = 0;
                break;
        }
        // Each press is logged with its digit and then appended, and setText fires the
        // TextWatcher's password check.
        this.eventLogger.logScreenView("Unlock Activity : Button " + digit + " clicked");
        this.passwordField.setText(this.passwordField.getText().toString() + digit);
    }

    @Override
    public void onDestroy() {
        // Lantern is cleaned up before super.onDestroy(); calling stop() on a player already
        // stopped at unlock is a valid MediaPlayer call before release().
        this.lantern.cleanup();
        super.onDestroy();
        // The player is stopped after super.onDestroy(); a null player from a bad custom URI would
        // have been replaced by tune1 in onCreate.
        this.mediaPlayer.stop();
        this.mediaPlayer.release();
    }

    @Override
    public void onCameraError(int errorCode) {
    }

    @Override
    public void onImageCapture(File file) {
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == 1) {
            // The values array is cloned because the platform may reuse a SensorEvent's array for
            // later events.
            this.mAccelerometerValues = (float[]) sensorEvent.values.clone();
            float[] values = this.mAccelerometerValues;
            float ax = values[0];
            float ay = values[1];
            float az = values[2];
            this.mPrevMagnitude = this.mCurrentMagnitude;
            // Magnitude is the square root of ax² + ay² + az²; for the values (0, 0, 9.8) it is
            // 9.8.
            this.mCurrentMagnitude = (float) Math.sqrt(az * az + (ay * ay + ax * ax));
            float delta = this.mCurrentMagnitude - this.mPrevMagnitude;
            // The score decays by 0.9 per event and adds the change in magnitude: from a score of
            // 2.0, a step from 9.8 to 10.8 gives 0.9 × 2.0 + 1.0 = 2.8.
            this.mMotionScore = this.mMotionScore * 0.9f + delta;
        }
    }
}
