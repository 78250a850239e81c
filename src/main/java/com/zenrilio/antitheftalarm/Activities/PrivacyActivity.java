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

import b.g.b.b.a.d_2;
import b.g.b.b.a.e_2;
import b.g.b.b.a.t;
import b.g.b.b.a.w.c_2;
import b.g.b.b.a.w.j;
import b.g.b.b.d.r.f_2;
import b.g.b.b.g.a.d5;
import b.g.b.b.g.a.ej2;
import b.g.b.b.g.a.fk2;
import b.g.b.b.g.a.kk2;
import b.g.b.b.g.a.l2;
import b.g.b.b.g.a.vk2;
import b.g.b.b.g.a.ya;
import b.g.b.b.g.a.yj2;

import com.zenrilio.antitheftalarm.R;

import java.util.Locale;
import java.util.Objects;

/**
 * Privacy consent screen shown before the main flow; it asks for runtime permissions and, unless
 * ads were removed, loads a native ad.
 */
public class PrivacyActivity extends AppCompatActivity {

    public TextView  loadingAdText  ;
    public j nativeAdOptions;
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
        // The stored language is applied before setContentView so the inflated layout picks up
        // strings in that locale.
        configuration.setLocale(new Locale(preferences.getLanguageCode()));
        resources.updateConfiguration(configuration, displayMetrics);

        setContentView(R.layout.activity_privacy);

        loadingAdText =  (TextView) findViewById(R.id.tvLoadingAd);

        logger = new Analytics(this);
        logger.logScreenView("Privacy Activity : Screen shown");

        adChecker = new AdRemovalChecker(PrivacyActivity.this);

        // Requests all five permissions together if any one is missing; the request is made even
        // when only one is denied.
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
            // 1233 is the request code passed with this permission request.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE}, 1233);
        }


        nextButton = (TextView) findViewById(R.id.txtnext);
        nextButton.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View view) {
                logger.logScreenView("Privacy Activity : Next clicked");
                // The "privacy" flag is saved before leaving so the consent is kept; apply writes
                // it asynchronously.
                preferences.editor.putBoolean("privacy", true);
                preferences.editor.apply();
                // This screen is finished before FromPocketActivity starts, so Back does not
                // return here.
                finish(); startActivity(new Intent(PrivacyActivity.this,FromPocketActivity.class));
            }
        });




        // The ad loader is built only when ads have not been removed; otherwise no ad request is
        // made.
        if(!adChecker.hasRemovedAds()){
            String ad_unit_id = getString(R.string.nativeAd);
            Objects.requireNonNull(PrivacyActivity.this, "context cannot be null");
            yj2 adClient = kk2.a.c;
            ya adapterCreator = new ya();

            Objects.requireNonNull(adClient);
            // The ad loader builder is created for the nativeAd unit; listener and options are
            // attached to it before it is built.
            vk2 adLoaderBuilder = (  new fk2(adClient, PrivacyActivity.this, ad_unit_id, adapterCreator)).b(PrivacyActivity.this, false);

           PrivacyNativeAdListener privacyNativeAdListener = new PrivacyNativeAdListener(PrivacyActivity.this);

            try {
                // A failure to attach the listener is only logged; loading goes on without it.
                adLoaderBuilder.d1(new d5(privacyNativeAdListener));
            } catch (RemoteException e) {
                f_2.U1("Failed to add google native ad listener", e);
            }

            t.a_2 videoOptionsBuilder = new t.a_2();
            // Sets the only video option changed here before building the video options.
            videoOptionsBuilder.a = true;
            t videoOptions = videoOptionsBuilder.a();


            c_2.a_2 nativeAdOptionsBuilder = new c_2.a_2();
            // The video options are carried inside the native ad options.
            nativeAdOptionsBuilder.d = videoOptions;
            c_2 nativeAdOptions = nativeAdOptionsBuilder.a();

            try{
                adLoaderBuilder.u2(new l2(nativeAdOptions));
            } catch (RemoteException e) {
                f_2.U1("Failed to specify native ad options", e);
            }


            PrivacyAdCallback adListener = new PrivacyAdCallback(PrivacyActivity.this);

            d_2 adLoader = null;
            try {
                adLoaderBuilder.I1(new ej2(adListener));
            } catch (RemoteException e) {
                f_2.U1("Failed to set AdListener.", e);
            }
            try {
                // If building fails, adLoader stays null and no ad is requested.
                adLoader = new d_2(PrivacyActivity.this, adLoaderBuilder.e3());
            } catch (RemoteException e) {
                f_2.O1("Failed to build AdLoader.", e);
            }

            // Sends a request built with default options.
            if (adLoader != null) {
                adLoader.a(new e_2.a_2(). a());
            }
           }


    }

}
