/*
 * Shows the privacy screen in the stored language and asks for camera, storage and location
 * permissions if any is missing. While the AdRemovalChecker reports ads as still on, it also
 * builds and fires a native ad request. onCreate does all setup in one pass: the locale first,
 * then views and analytics, then the permission prompt, then the Next handler, and finally the ad
 * loader. Tapping Next saves a "privacy" flag through PrefsStore and hands control to
 * FromPocketActivity.
 */
package com.zenrilio.antitheftalarm.Activities;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import app.ads.activity.PrivacyAdCallback;
import app.ads.activity.PrivacyNativeAdListener;
import app.alarm.helpers.AdRemovalChecker;
import app.alarm.helpers.Analytics;
import app.alarm.helpers.PrefsStore;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.common.util.AdsLog;
import com.google.android.gms.internal.ads.UnifiedNativeAdListenerWrapper;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdLoaderBuilderFactory;
import com.google.android.gms.internal.ads.AdsClients;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;
import com.google.android.gms.internal.ads.AdLoaderBuilder;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.ClientApi;

import com.zenrilio.antitheftalarm.R;

import java.util.Locale;
import java.util.Objects;

/**
 * Privacy consent screen shown before the main flow; it asks for runtime permissions and, unless
 * ads were removed, loads the native ad.
 */
public class PrivacyActivity extends AppCompatActivity {

    public TextView  loadingAdText  ;
    public UnifiedNativeAd nativeAd;
    /**
     * Created first in onCreate, because both the locale step and the Next handler go through it.
     */
    public PrefsStore preferences;

    public TextView nextButton;
    public AdRemovalChecker adChecker;

    public Analytics logger;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        preferences = new PrefsStore(PrivacyActivity.this);

        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // The language code from PrefsStore has to be applied before setContentView, or the layout
        // would inflate with strings from the device's default locale.
        configuration.setLocale(new Locale(preferences.getLanguageCode()));
        resources.updateConfiguration(configuration, displayMetrics);

        setContentView(R.layout.activity_privacy);

        loadingAdText =  (TextView) findViewById(R.id.tvLoadingAd);

        logger = new Analytics(this);
        logger.logScreenView("Privacy Activity : Screen shown");

        adChecker = new AdRemovalChecker(PrivacyActivity.this);

        // Any single denied permission is enough to enter the block; for example, camera granted
        // but fine location denied still prompts.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
            // Asks for all five in one call with request code 1233, including any that are already
            // granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE}, 1233);
        }


        nextButton = (TextView) findViewById(R.id.txtnext);
        nextButton.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View view) {
                logger.logScreenView("Privacy Activity : Next clicked");
                // The flag goes through PrefsStore's shared editor, and apply queues the write
                // asynchronously, so it is recorded before this screen is finished.
                preferences.editor.putBoolean("privacy", true);
                preferences.editor.apply();
                // finish() runs before startActivity, so this screen leaves the back stack and
                // Back from FromPocketActivity does not return here.
                finish(); startActivity(new Intent(PrivacyActivity.this,FromPocketActivity.class));
            }
        });




        // The whole ad pipeline below is skipped when hasRemovedAds() returns true.
        if(!adChecker.hasRemovedAds()){
            String ad_unit_id = getString(R.string.nativeAd);
            Objects.requireNonNull(PrivacyActivity.this, "context cannot be null");
            ClientApi adClient = AdsClients.instance.clientApi;
            AdapterCreator adapterCreator = new AdapterCreator();

            // Throws NullPointerException if the shared client API has not been set, which stops
            // onCreate before any builder exists.
            Objects.requireNonNull(adClient);
            // The factory binds the client API, this activity, the ad unit id from
            // R.string.nativeAd and the adapter creator; create then yields the builder that the
            // following steps configure.
            AdLoaderBuilder adLoaderBuilder = (  new AdLoaderBuilderFactory(adClient, PrivacyActivity.this, ad_unit_id, adapterCreator)).create(PrivacyActivity.this, false);

           PrivacyNativeAdListener privacyNativeAdListener = new PrivacyNativeAdListener(PrivacyActivity.this);

            // Each builder call can throw RemoteException, and each is caught and only logged, so
            // a failed step leaves the builder without that setting while the later steps still
            // run.
            try {
                adLoaderBuilder.setUnifiedNativeAdListener(new UnifiedNativeAdListenerWrapper(privacyNativeAdListener));
            } catch (RemoteException e) {
                AdsLog.warn("Failed to add google native ad listener", e);
            }

            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            // Native ad video starts muted; these video options are then nested inside the native
            // ad options below.
            videoOptionsBuilder.startMuted = true;
            VideoOptions videoOptions = videoOptionsBuilder.build();


            NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
            nativeAdOptionsBuilder.videoOptions = videoOptions;
            NativeAdOptions nativeOptions = nativeAdOptionsBuilder.build();

            try{
                adLoaderBuilder.setNativeAdOptions(new NativeAdOptionsParcel(nativeOptions));
            } catch (RemoteException e) {
                AdsLog.warn("Failed to specify native ad options", e);
            }


            // Receives general ad events for this request, separately from the native-ad listener
            // set earlier.
            PrivacyAdCallback adListener = new PrivacyAdCallback(PrivacyActivity.this);

            AdLoader adLoader = null;
            try {
                adLoaderBuilder.setAdListener(new AdListenerWrapper(adListener));
            } catch (RemoteException e) {
                AdsLog.warn("Failed to set AdListener.", e);
            }
            try {
                // If building fails, adLoader stays null, and then
                // no ad is requested.
                adLoader = new AdLoader(PrivacyActivity.this, adLoaderBuilder.build());
            } catch (RemoteException e) {
                AdsLog.error("Failed to build AdLoader.", e);
            }

            // Sends one request built with default options.
            if (adLoader != null) {
                adLoader.loadAd(new AdRequest.Builder().build());
            }
           }


    }

}
