/*
 * Lets the user arm or disarm one of seven alarm modes, picked by the "id" intent extra, by
 * starting or stopping the service that matches it. A button press starts a pulse animation. When
 * arming, it also shows a five-second countdown. After five seconds the delayed block starts or
 * stops the service and calls updateButton, which sets both the button's look and isActive, the
 * arm/disarm state that the click handler, onResume and stateReceiver all share. onResume sets the
 * button from each mode's real running state, and stateReceiver resets it when a service
 * broadcasts "stop". Around this, onCreate applies the stored locale, tracks GPS location and asks
 * for camera permission. Unless ads were removed, it also loads a native ad and an interstitial
 * that is shown on exit.
 */
package com.zenrilio.antitheftalarm.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ads.activity.ActivationAdCallback;
import app.ads.activity.DismissClickListener;
import app.ads.activity.HideBannerCallback;
import app.alarm.core.ads.NativeAdLoadedListener;
import app.alarm.helpers.AdRemovalChecker;
import app.alarm.helpers.Analytics;
import app.alarm.helpers.PrefsStore;
import app.storage.SelfieRepository;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.internal.ads.UnifiedNativeAdListenerWrapper;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdLoaderBuilderFactory;
import com.google.android.gms.internal.ads.AdsClients;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;
import com.google.android.gms.internal.ads.AdLoaderBuilder;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.ClientApi;

import com.zenrilio.antitheftalarm.R;
import com.zenrilio.antitheftalarm.Receiver.AdminReceiver;
import com.zenrilio.antitheftalarm.Services.CameraService;
import com.zenrilio.antitheftalarm.Services.Chargerdisconnect;
import com.zenrilio.antitheftalarm.Services.Fullbattrycharge;
import com.zenrilio.antitheftalarm.Services.HandfreeDisconnect;
import com.zenrilio.antitheftalarm.Services.MotionSensorService;
import com.zenrilio.antitheftalarm.Services.PocketSensorService;
import com.zenrilio.antitheftalarm.Services.WifiDisconnect;

import java.util.Locale;
import java.util.Objects;

/**
 * Registers itself with LocationManager in onCreate, so GPS fixes arrive in onLocationChanged;
 * onDestroy removes those updates again.
 */
public class ActiviationActivity extends AppCompatActivity implements LocationListener {


    public static final int UNSET_ID = 0;
    public UnifiedNativeAd nativeAd;
    public InterstitialAd interstitialAd;
    public TextView titleText;
    public Button actionButton;
    public TextView loadingAdText;
    /**
     * True means the next press arms the mode. The click handler reads it twice, once at the press
     * and again after its five-second delay. updateButton is the only method here that changes it:
     * false once armed, true once disarmed.
     */
    public boolean isActive = true;
    public ImageView animImage, animImage1, animImage2;
    /**
     * Mode number taken from the "id" extra, with 1 as the default. It picks the service in both
     * switches of the click handler and the title in onResume. A value outside 1 to 7 starts
     * nothing, yet arming still turns the button red.
     */
    public int sensorId = 1;
    /**
     * Refers to this activity. The start and stop calls inside the delayed runnable go through it
     * rather than through the anonymous class's own this.
     */
    public Context context = this;
    public Runnable pulseRunnable;
    public Handler handler;
    public DevicePolicyManager devicePolicyManager;
    public ComponentName adminComponent;
    public SelfieRepository selfieRepository;
    public Analytics analytics;
    public AdRemovalChecker premiumChecker;
    public PrefsStore settings;
    public Location lastLocation;
    public LocationManager locationManager;


     {
        // Built in an instance initializer, before onCreate runs. The runnable reads handler only
        // when it runs, and a click posts it only after onCreate has set that field.
        pulseRunnable = new Runnable() {
            @Override
            public void run() {

                // The three rings grow to 1.5 times their size and fade to zero over 900, 700 and
                // 500 ms. Each one snaps back to scale 1 and alpha 1 in its end action, so the 500
                // ms ring resets first and all three are reset before the next 1000 ms repost.
                animImage.animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(900).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        animImage.setScaleX(1f);
                        animImage.setScaleY(1f);
                        animImage.setAlpha(1f);
                    }
                });
                animImage1.animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(700).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        animImage1.setScaleX(1f);
                        animImage1.setScaleY(1f);
                        animImage1.setAlpha(1f);
                    }
                });
                animImage2.animate().scaleX(1.5f).scaleY(1.5f).alpha(0f).setDuration(500).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        animImage2.setScaleX(1f);
                        animImage2.setScaleY(1f);
                        animImage2.setAlpha(1f);
                    }
                });

                // Reposting this same runnable is what makes the animation loop. Only
                // handler.removeCallbacks(pulseRunnable), called at the end of the delayed block,
                // ends it.
                handler.postDelayed(this, 1000);


            }
        };
    }


    /**
     * If the interstitial is ready, it is shown, and the callback receives id to decide afterwards
     * whether to finish. Otherwise the screen finishes right away for id 1 and one new ad load
     * starts for later use.
     */
    public final void finishWithAd(int id) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
            // The listener is attached right after show(). In the shown code this is the only
            // place a listener is set on the interstitial.
            interstitialAd.setAdListener(new ActivationAdCallback(this, id));
        } else {
            // Both callers, finishthis and onBackPressed, pass 1, so when no ad is ready the
            // screen closes at once instead of waiting for one.
            finishIfRequested(id);
            loadAd();
        }
    }


    /**
     * Both stay 0.0 until a cached GPS fix or onLocationChanged sets them. In the shown code they
     * are only written to the log.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;

    /**
     * Set once in onCreate. Updates are requested only when GPS is on, so a network provider alone
     * only prevents the "no provider" log line.
     */
    public boolean gpsEnabled = false;
    public boolean networkEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // PrefsStore has to exist before setContentView, because its language code sets the locale
        // that the layout's strings are loaded with.
        settings = new PrefsStore(this);

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        // Putting the stored code, for example "fr", into the configuration makes getString and
        // the layout text of this activity resolve from that language's resources.
        conf.setLocale(new Locale(settings.getLanguageCode()));
        res.updateConfiguration(conf, dm);


        setContentView(R.layout.activity_activiation);


        // The mode 7 arm path builds these two again. The mode 7 disarm path uses whatever they
        // hold at that moment.
        adminComponent = new ComponentName(this, AdminReceiver.class);
        devicePolicyManager = (DevicePolicyManager) getSystemService(
                Context.DEVICE_POLICY_SERVICE);


        // All the location steps share one try, so a failure, such as the SecurityException thrown
        // when location permission is missing, is only printed. The rest of onCreate still runs.
        try {
            locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

            // Get GPS and network status
            gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // With both providers off, nothing is requested and latitude and longitude stay at
            // 0.0.
            if (!gpsEnabled && !networkEnabled) {

                Log.e("locationService", "No service provider is available");
            } else {

                if (gpsEnabled) {

                    if (ContextCompat.checkSelfPermission(
                            this, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {

                        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
                    }

                    // Asks the GPS provider for fixes no more often than every 60000 ms (one
                    // minute), and only after the device has moved at least 10 m. The fixes go to
                    // onLocationChanged.
                    locationManager.requestLocationUpdates(
                            LocationManager.GPS_PROVIDER,
                            (long) 60000,
                            10, this);

                    if (locationManager != null) {
                        // The cached fix fills latitude and longitude right away instead of
                        // waiting up to a minute for the first update. It can be null, for example
                        // before GPS has ever fixed, and then both values stay at 0.0.
                        lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);

                        if (lastLocation != null) {
                            latitude = lastLocation.getLatitude();
                            longitude = lastLocation.getLongitude();


                            Log.e("locationActivate", "Lat " + latitude + " Long " + longitude);

                        }
                    }

                }


            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        selfieRepository = new SelfieRepository(getApplication());

        analytics = new Analytics(this);
        analytics.logScreenView("Activation Activity : Screen shown");

        premiumChecker = new AdRemovalChecker(this);

        loadingAdText = findViewById(R.id.tvLoadingAd);

        // The interstitial object is created even when ads are removed, because finishWithAd calls
        // isLoaded on it. Loading happens only through loadAd, which runs in the branch below and
        // from finishWithAd.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        // Only users who have not removed ads get the native ad request and the first interstitial
        // load.
        if (!premiumChecker.hasRemovedAds()) {

            String adId = getString(R.string.nativeAd);

            Objects.requireNonNull(this, "context cannot be null");
            ClientApi adClient = AdsClients.instance.clientApi;
            AdapterCreator adapterCreator = new AdapterCreator();
            // The native loader is assembled from the shared ads client and an adapter creator,
            // then set up one step at a time. Each setter can throw RemoteException, and each sits
            // in its own try, so one failed call is logged and the later steps still run.
            AdLoaderBuilder nativeLoader = new AdLoaderBuilderFactory(adClient, this, adId, adapterCreator).create(this, false);


            try {
                // NativeAdLoadedListener, built with this activity, is wrapped so that it receives
                // the loaded native ad.
                nativeLoader.setUnifiedNativeAdListener(new UnifiedNativeAdListenerWrapper(new NativeAdLoadedListener(this)));
            } catch (RemoteException e) {
                com.google.android.gms.common.util.AdsLog.warn("Failed to add google native ad listener", e);
            }

            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            // Native video ads start with the sound off.
            videoOptionsBuilder.startMuted = true;
            VideoOptions videoOptions = videoOptionsBuilder.build();
            NativeAdOptions.Builder nativeOptionsBuilder = new NativeAdOptions.Builder();
            nativeOptionsBuilder.videoOptions = videoOptions;
            NativeAdOptions nativeOptions = nativeOptionsBuilder.build();
            try {
                nativeLoader.setNativeAdOptions(new NativeAdOptionsParcel(nativeOptions));
            } catch (RemoteException e) {
                com.google.android.gms.common.util.AdsLog.warn("Failed to specify native ad options", e);
            }

            try {
                // Ad lifecycle events from the native loader go to HideBannerCallback, which is
                // built with this activity.
                nativeLoader.setAdListener(new AdListenerWrapper(new HideBannerCallback(this)));
            } catch (RemoteException e) {
                com.google.android.gms.common.util.AdsLog.warn("Failed to set AdListener.", e);
            }

            AdLoader adLoader;
            try {
                // If building fails, adLoader stays null and the native request is skipped. The
                // interstitial load below still runs.
                adLoader = new AdLoader(this, nativeLoader.build());
            } catch (RemoteException e) {
                com.google.android.gms.common.util.AdsLog.error("Failed to build AdLoader.", e);
                adLoader = null;
            }

            if (adLoader != null) {
                adLoader.loadAd(new AdRequest.Builder().build());
            }

            // load ads
            loadAd();
        }

        Intent intent = getIntent();
        // A missing extra means mode 1.
        sensorId = intent.getIntExtra("id", 1);

        SharedPreferences sharedPreferences = getSharedPreferences("antiteft", Context.MODE_PRIVATE);
        // The "empty" default marks that no password has been saved in the "antiteft" preferences
        // yet. In that case SetPasswordActivity opens on top of this screen, and this screen stays
        // underneath.
        String pw = sharedPreferences.getString("userpassword", "empty");
        if (pw.equals("empty")) {
            Intent setpwint = new Intent(this, SetPasswordActivity.class);
            startActivity(setpwint);
        }

        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);


        actionButton = findViewById(R.id.button);
        titleText = findViewById(R.id.txttitle);
        animImage = findViewById(R.id.imgAnimation);
        animImage1 = findViewById(R.id.imgAnimation1);
        animImage2 = findViewById(R.id.imgAnimation2);


        com.androidhiddencamera.CameraConfig cameraConfig = new com.androidhiddencamera.CameraConfig();

        cameraConfig.context = this;

        com.androidhiddencamera.CameraConfig.Builder builder = cameraConfig.new Builder();

        builder.setCameraFacing(1);

        builder.setCameraResolution(2006);

        builder.setImageFormat(849);

        builder.setImageRotation(270);

        builder.build();

        // Request code 1253 ties this request to the check in onRequestPermissionsResult. The
        // request is made on every create while the permission is missing, whatever mode was
        // chosen.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1253);
        }


        // Created during onCreate on the main thread, so pulseRunnable and everything else posted
        // through it run on the UI thread, where the views can be changed.
        handler = new Handler();

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The pulse starts one second after the press and keeps looping until the delayed
                // block removes it five seconds after the press.
                handler.postDelayed(pulseRunnable, 1000);
                // Disabling the button blocks a second press until the delayed block enables it
                // again, so only one start or stop is pending at a time.
                actionButton.setEnabled(false);

                if (isActive) {
                    //register service stop broadcast
                    LocalBroadcastManager.getInstance(ActiviationActivity.this)
                            .registerReceiver(stateReceiver, new IntentFilter("ServiceUpdate"));


                    analytics.logScreenView("Activation Activity : Activated");
                    // The 5000 ms length matches the delay below, so the count ends as the service
                    // starts. Integer division drops the fraction: 3400 ms left shows as "3".
                    new CountDownTimer(5000, 1000) {
                        @SuppressLint("SetTextI18n")
                        public void onTick(long millisUntilFinished) {
                            actionButton.setText(new StringBuilder("").append(millisUntilFinished / 1000).toString());
                        }

                        public void onFinish() {
                        }
                    }.start();

                } else {
                    analytics.logScreenView("Activation Activity : Deactivated");
                    // Disarming shows the stopping label without a countdown, but the same
                    // five-second wait below still applies.
                    actionButton.setText(R.string.stopping);
                }


                // A fresh Handler created on the main thread runs the start or stop after 5000 ms.
                // isActive is read again at that point. The disabled button keeps a press from
                // changing it, but onResume or stateReceiver can still call updateButton during
                // the wait and change which branch runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        actionButton.setEnabled(true);
                        if (isActive) {
                            //start service
                            switch (sensorId) {
                                case 1:
                                    // From Android O, any background-started service must be
                                    // launched with startForegroundService, and it is then
                                    // expected to enter the foreground quickly. Older versions use
                                    // plain startService.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        context.startForegroundService(new Intent(context, PocketSensorService.class));
                                    } else {
                                        context.startService(new Intent(context, PocketSensorService.class));

                                    }
                                    break;
                                case 2:
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        context.startForegroundService(new Intent(context, MotionSensorService.class));
                                    } else {
                                        context.startService(new Intent(context, MotionSensorService.class));

                                    }
                                    break;
                                case 3:
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        context.startForegroundService(new Intent(context, Chargerdisconnect.class));
                                    } else {
                                        context.startService(new Intent(context, Chargerdisconnect.class));

                                    }

                                    break;
                                case 4:
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        context.startForegroundService(new Intent(context, HandfreeDisconnect.class));
                                    } else {
                                        context.startService(new Intent(context, HandfreeDisconnect.class));

                                    }

                                    break;

                                case 5:
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        context.startForegroundService(new Intent(context, WifiDisconnect.class));
                                    } else {
                                        context.startService(new Intent(context, WifiDisconnect.class));

                                    }
                                    break;

                                case 6:
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        context.startForegroundService(new Intent(context, Fullbattrycharge.class));
                                    } else {
                                        context.startService(new Intent(context, Fullbattrycharge.class));

                                    }
                                    break;

                                // Mode 7 starts CameraService. It records the intent to capture
                                // photos in both the "antiteft" preferences and the settings
                                // store. If this app is not yet an active device admin, it opens the
                                // system screen to grant it. The flag is set whether or not the
                                // user grants admin.
                                case 7:
                                    SharedPreferences shp = getSharedPreferences("antiteft", MODE_PRIVATE);
                                    shp.edit().putBoolean("capturephoto", true).apply();
                                    adminComponent = new ComponentName(ActiviationActivity.this, AdminReceiver.class);
                                    devicePolicyManager = (DevicePolicyManager) getSystemService(
                                            Context.DEVICE_POLICY_SERVICE);
                                    // The admin screen is only opened, not awaited. Execution
                                    // carries on at once and starts CameraService while the system
                                    // screen is still showing.
                                    if (!devicePolicyManager.isAdminActive(adminComponent)) {
                                        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                                        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                                                adminComponent);
                                        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,
                                                getString(R.string.device_admin_explanation));
                                        startActivity(intent);
                                    }
                                    settings.setIntruderFlag(true);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        context.startForegroundService(new Intent(context, CameraService.class));
                                    } else {
                                        context.startService(new Intent(context, CameraService.class));
                                    }
                                    break;

                            }

                            // Red circle, red button, stop label and isActive false together mark
                            // the mode as armed, so the next press disarms.
                            updateButton(R.drawable.circlered, R.drawable.round_button_red, getString(R.string.stop), false);
                            // The pulse loop stops here, after the action has finished, on both
                            // the arm and the disarm path.
                            handler.removeCallbacks(pulseRunnable);
                        } else {
                            //stop service
                            updateButton(R.drawable.circle, R.drawable.round_button_blue, getString(R.string.start), true);
                            handler.removeCallbacks(pulseRunnable);
                            // This switch uses the same mode numbers as the start switch. Stopping
                            // needs no foreground step, so both SDK branches call stopService.
                            switch (sensorId) {
                                case 1:
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        context.stopService(new Intent(context, PocketSensorService.class));

                                    } else {
                                        context.stopService(new Intent(context, PocketSensorService.class));

                                    }
                                    break;
                                case 2:
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        context.stopService(new Intent(context, MotionSensorService.class));

                                    } else {
                                        context.stopService(new Intent(context, MotionSensorService.class));

                                    }
                                    break;
                                case 3:
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        context.stopService(new Intent(context, Chargerdisconnect.class));

                                    } else {
                                        context.stopService(new Intent(context, Chargerdisconnect.class));

                                    }
                                    break;
                                case 4:
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        context.stopService(new Intent(context, HandfreeDisconnect.class));
                                    } else {
                                        context.stopService(new Intent(context, HandfreeDisconnect.class));

                                    }
                                    break;
                                case 5:
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        context.stopService(new Intent(context, WifiDisconnect.class));

                                    } else {
                                        context.stopService(new Intent(context, WifiDisconnect.class));

                                    }
                                    break;
                                case 6:
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        context.stopService(new Intent(context, Fullbattrycharge.class));

                                    } else {
                                        context.stopService(new Intent(context, Fullbattrycharge.class));

                                    }
                                    break;
                                case 7:
                                    // Disarming mode 7 clears both flags that arming set, gives up
                                    // device admin through removeActiveAdmin, and then stops
                                    // CameraService.
                                    SharedPreferences sh = getSharedPreferences("antiteft", MODE_PRIVATE);
                                    sh.edit().putBoolean("capturephoto", false).apply();
                                    settings.setIntruderFlag(false);
                                    devicePolicyManager.removeActiveAdmin(adminComponent);
                                    context.stopService(new Intent(context, CameraService.class));


                                    break;
                            }
                        }
                    }
                }, 5000);
            }
        });

    }

    /**
     * Only id 1 closes the screen, and any other id leaves it open. finishWithAd calls this
     * directly when no ad is ready, and the value is also handed to ActivationAdCallback.
     */
    public void finishIfRequested(int id) {
        if (id == 1) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        switch (sensorId) {
            case 1:
                titleText.setText(R.string.proximity_sensor);
                analytics.logScreenView("Activation Activity : Proximity");
                if (isServiceRunning(PocketSensorService.class)) {
                    updateButton(R.drawable.circlered, R.drawable.round_button_red, getString(R.string.stop), false);
                } else {
                    updateButton(R.drawable.circle, R.drawable.round_button_blue, getString(R.string.start), true);
                }
                break;
            case 2:
                titleText.setText(R.string.motion_sensor);
                analytics.logScreenView("Activation Activity : Motion sensor");
                if (isServiceRunning(MotionSensorService.class)) {
                    updateButton(R.drawable.circlered, R.drawable.round_button_red, getString(R.string.stop), false);
                } else {
                    updateButton(R.drawable.circle, R.drawable.round_button_blue, getString(R.string.start), true);
                }
                break;
            case 3:
                titleText.setText(R.string.charger_disconnect);
                analytics.logScreenView("Activation Activity : Charger disconnect");
                if (isServiceRunning(Chargerdisconnect.class)) {
                    updateButton(R.drawable.circlered, R.drawable.round_button_red, getString(R.string.stop), false);
                } else {
                    updateButton(R.drawable.circle, R.drawable.round_button_blue, getString(R.string.start), true);
                }
                break;
            case 4:
                titleText.setText(R.string.headphone_disconnect);
                analytics.logScreenView("Activation Activity : Headphone disconnect");
                if (isServiceRunning(HandfreeDisconnect.class)) {
                    updateButton(R.drawable.circlered, R.drawable.round_button_red, getString(R.string.stop), false);
                } else {
                    updateButton(R.drawable.circle, R.drawable.round_button_blue, getString(R.string.start), true);
                }
                break;
            case 5:
                titleText.setText(R.string.wifi_disconnect);
                analytics.logScreenView("Activation Activity : Wifi disconnect");
                if (isServiceRunning(WifiDisconnect.class)) {
                    updateButton(R.drawable.circlered, R.drawable.round_button_red, getString(R.string.stop), false);
                } else {
                    updateButton(R.drawable.circle, R.drawable.round_button_blue, getString(R.string.start), true);
                }
                break;
            case 6:
                titleText.setText(R.string.full_battery);
                analytics.logScreenView("Activation Activity : Battery full");
                if (isServiceRunning(Fullbattrycharge.class)) {
                    updateButton(R.drawable.circlered, R.drawable.round_button_red, getString(R.string.stop), false);
                } else {
                    updateButton(R.drawable.circle, R.drawable.round_button_blue, getString(R.string.start), true);
                }
                break;
            case 7:


                titleText.setText(getString(R.string.intruder_selfie));
                analytics.logScreenView("Activation Activity : Intruder selfie");

                // The stored flag decides mode 7's state, so the button can show armed even while
                // CameraService is not running.
                if (settings.prefs.getBoolean("intruder", false)) {
                    updateButton(R.drawable.circlered, R.drawable.round_button_red, getString(R.string.stop), false);
                } else {
                    updateButton(R.drawable.circle, R.drawable.round_button_blue, getString(R.string.start), true);


                    // The warning dialog appears on every resume while mode 7 is off.
                    // DismissClickListener, built with this activity, handles the single OK
                    // button.
                    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setTitle("Read it carefully");
                    dialog.setMessage("Selfie will possibly capture when device won't meet the least password requirement");
                    dialog.setPositiveButton("Ok", new DismissClickListener(this));
                    dialog.create().show();
                }

                break;
        }
    }

    /**
     * Takes a View so it can serve as a click handler named in a layout. Users who removed ads
     * leave at once; the others go through finishWithAd(1), which closes the screen either now or
     * after the interstitial.
     */
    public void finishthis(View view) {
        if (!premiumChecker.hasRemovedAds()) {
            finishWithAd(1);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Does not call super, so the default back action never runs. The screen closes only
        // through finish, either at once or by way of finishWithAd(1).
        analytics.logScreenView("Activation Activity : Back pressed");
        if (!premiumChecker.hasRemovedAds()) {
            finishWithAd(1);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the GPS updates that onCreate requested with this activity as the listener.
        locationManager.removeUpdates(this);
        try {
            // Unregistering the receiver when it was never registered can throw. That happens when the
            // user never pressed start, so the exception is ignored.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(stateReceiver);
        } catch (Exception ignored) {
        }

    }

    @Override
    public void onLocationChanged(Location location) {
        latitude = location.getLatitude();
        longitude = location.getLongitude();

        Log.e("locationActivate", "Lat " + latitude + " Long " + longitude);

    }

    @SuppressLint("MissingPermission")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Handles only request code 1253, the camera request made in onCreate. A denial shows a
        // long toast. A grant does nothing more, and neither does an empty result, which happens
        // when the request is cancelled.
        if (requestCode == 1253) {
            if (grantResults.length > 0
                    && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                Toast.makeText(this, getString(R.string.error_camera_permission_denied),
                        Toast.LENGTH_LONG).show();
            }
        } else {
            // Other request codes go to the superclass, so its own handling of permission results
            // still runs.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Receives local "ServiceUpdate" broadcasts once a mode has been armed. A "type" extra of
     * "stop" resets the button to its unarmed look and sets isActive to true, so the next press
     * arms again. "selfie" is only logged, and a missing extra is ignored.
     */
    public BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Log.e("receiverPocket", "yes");

            String action = intent.getStringExtra("type");
            //listener for service stop

            if (action != null) {
                if (action.equals("stop")) {
                    updateButton(R.drawable.circle, R.drawable.round_button_blue, getString(R.string.start), true);

                } else if (action.equals("selfie")) {
                    Log.e("listener", "nice again");
                }
            }
        }
    };


    //check whether the service is running
    public boolean isServiceRunning(Class<?> serviceClass) {
        // A service counts as running when its class name matches any running service entry.
        // Passing Integer.MAX_VALUE lists them all without any cap.
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Comparing full class names, such as
            // com.zenrilio.antitheftalarm.Services.WifiDisconnect, matches only this app's service
            // and not a class of the same simple name from another package.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }



    /**
     * Each call issues one fresh interstitial request. finishWithAd calls it again when no ad was
     * ready, so any later exit can show one.
     */
    public void loadAd() {
        // Each request is a default AdRequest built with no extra options.
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Sets the look and isActive together, so callers pick the state by passing a matching set:
     * red drawables with false for armed, blue drawables with true for unarmed. All three pulse
     * rings get the same image.
     */
    public final void updateButton(int imageRec, int btbg, String btText, boolean isActive) {
        animImage.setImageResource(imageRec);
        animImage1.setImageResource(imageRec);
        animImage2.setImageResource(imageRec);
        actionButton.setBackgroundResource(btbg);
        actionButton.setText(btText);
        this.isActive = isActive;
    }
}// end class
