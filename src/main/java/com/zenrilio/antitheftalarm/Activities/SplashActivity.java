/*
 * Launch screen that applies the saved language, starts the mobile ads SDK, and then moves on
 * either immediately or after an interstitial closes. The SDK setup runs only while the settings
 * manager's flags show it neither initializing nor initialized. When ads have not been removed,
 * onCreate loads an interstitial whose listener is built with this activity and id 1, and
 * onAdClosed(1) then calls openNextScreen; otherwise openNextScreen runs straight from onCreate.
 * openNextScreen opens FromPocketActivity once the "privacy" flag is set and PrivacyActivity
 * before that.
 */
package com.zenrilio.antitheftalarm.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.widget.TextView;

import app.ads.activity.SplashAdCallback;
import app.alarm.helpers.AdRemovalChecker;
import app.alarm.helpers.Analytics;
import app.alarm.helpers.PrefsStore;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdsFlags;
import com.google.android.gms.internal.ads.AdsClients;
import com.google.android.gms.internal.ads.MobileAdsSettingsClient;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.MediationInitializer;
import com.google.android.gms.internal.ads.InitializationListener;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;
import com.google.android.gms.internal.ads.InitializationStatus;
import com.google.android.gms.internal.ads.AdapterCreator;

import com.zenrilio.antitheftalarm.R;

import java.util.Locale;

public class SplashActivity extends Activity {
    public PrefsStore prefs;
    public InterstitialAd interstitialAd;
    public AdRemovalChecker premiumChecker;
    public Analytics analytics;

    public final void openNextScreen() {
        // Finishing first removes the splash from the back stack, so pressing back on the next
        // screen does not return here; CLEAR_TOP closes any activities above an existing instance
        // of the target.
        finish();
        startActivity((prefs.prefs.getBoolean("privacy",false) ? new Intent(this, FromPocketActivity.class)
            : new Intent(this,PrivacyActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        prefs=new PrefsStore(this);
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(prefs.getLanguageCode()));
        res.updateConfiguration(conf, dm);
        setContentView(R.layout.activity_splash);
        MobileAdsSettingManager settingManager=MobileAdsSettingManager.getInstance();
        // Initialize the mobile ads SDK only once
        synchronized (settingManager.lock) {
            if (!settingManager.initializing && !settingManager.initialized) {
                settingManager.initializing = true;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (MediationInitializer.instance == null) {
                        MediationInitializer.instance = new MediationInitializer();
                    }
                    MediationInitializer.instance.initialize(this, null);
                    settingManager.connect(this);
                    settingManager.settingsClient.setAdapterCreator(new AdapterCreator());
                    // The listener reaches the settings client wrapped for its remote call.
                    MobileAdsSettingsClient settingsClient = settingManager.settingsClient;
                    InitializationListener initListener = new InitializationListener(settingManager, this);
                    settingsClient.initialize(null, new ObjectWrapper<>(initListener));
                    AdsFlags.initialize(this);
                    Flag<Boolean> initFlag = AdsFlags.initializationEnabled;
                    // When the initialization flag is off and the version string does not end in
                    // 0, an info line is logged and an InitializationStatus is stored on the
                    // manager directly.
                    if (!AdsClients.instance.flags.get(initFlag).booleanValue() && !settingManager.getVersionString().endsWith("0")) {
                        com.google.android.gms.common.util.AdsLog.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.initializationStatus = new InitializationStatus(settingManager);
                    }
                } catch (RemoteException e) {
                    com.google.android.gms.common.util.AdsLog.warn("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        analytics=new Analytics(this);
        analytics.logScreenView("Splash Activity : Screen shown");

        TextView loadingAdText=(TextView)findViewById(R.id.tvLoadingAd);
        // Created even when ads are removed, but it is only loaded and given a listener in the
        // branch below.
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_splash));
        premiumChecker=new AdRemovalChecker(this);
        if(!premiumChecker.hasRemovedAds()){
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);

            // Id 1 is the value onAdClosed checks before moving on.
            interstitialAd.setAdListener(new SplashAdCallback(this,1));
        }
        else{
            openNextScreen();
        }
    }
    public void onAdClosed(int id) {
        // Only id 1 advances; any other id leaves the splash showing.
        if(id==1)
            openNextScreen();
    }

}
