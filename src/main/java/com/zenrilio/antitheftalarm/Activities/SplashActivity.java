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
import b.g.b.b.a.e_2;
import b.g.b.b.a.l;
import b.g.b.b.e.b_2;
import b.g.b.b.g.a.a0;
import b.g.b.b.g.a.kk2;
import b.g.b.b.g.a.nl2;
import b.g.b.b.g.a.p;
import b.g.b.b.g.a.pa;
import b.g.b.b.g.a.um2;
import b.g.b.b.g.a.vm2;
import b.g.b.b.g.a.wm2;
import b.g.b.b.g.a.ya;

import com.zenrilio.antitheftalarm.R;

import java.util.Locale;

public class SplashActivity extends Activity {
    public PrefsStore prefs;
    public l interstitialAd;
    public AdRemovalChecker premiumChecker;
    public Analytics analytics;

    /**
     * Finishes first so the splash never stays on the back stack. Users with the "privacy" flag
     * set go to FromPocketActivity; everyone else goes to PrivacyActivity.
     */
    public final void openNextScreen() {
        finish();
        startActivity((prefs.prefs.getBoolean("privacy",false) ? new Intent(this, FromPocketActivity.class)
            : new Intent(this,PrivacyActivity.class)).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        prefs=new PrefsStore(this);
        // The locale is set before setContentView so the splash layout inflates in the chosen
        // language.
        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(prefs.getLanguageCode()));
        res.updateConfiguration(conf, dm);
        setContentView(R.layout.activity_splash);
        vm2 settingManager=vm2.c();
        // Initialize the mobile ads SDK only once
        synchronized (settingManager.c) {
            if (!settingManager.e && !settingManager.f) {
                settingManager.e = true;
                try {
                    // The never-taken throw keeps the RemoteException catch legal Java, whatever
                    // the calls inside declare.
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (pa.a == null) {
                        pa.a = new pa();
                    }
                    pa.a.b(this, null);
                    settingManager.b(this);
                    settingManager.d.I0(new ya());
                    nl2 settingsClient = settingManager.d;
                    um2 initListener = new um2(settingManager, this);
                    settingsClient.p6(null, new b_2<>(initListener));
                    a0.a(this);
                    p<Boolean> initFlag = a0.y2;
                    if (!kk2.a.g.a(initFlag).booleanValue() && !settingManager.a().endsWith("0")) {
                        b.g.b.b.d.r.f_2.n2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.i = new wm2(settingManager);
                    }
                } catch (RemoteException e) {
                    b.g.b.b.d.r.f_2.U1("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        analytics=new Analytics(this);
        analytics.logScreenView("Splash Activity : Screen shown");

        TextView loadingAdText=(TextView)findViewById(R.id.tvLoadingAd);
        interstitialAd=new l(this);
        interstitialAd.d(getString(R.string.interstitial_splash));
        premiumChecker=new AdRemovalChecker(this);
        // With ads removed, the next screen opens at once; otherwise navigation waits for
        // onAdClosed from SplashAdCallback.
        if(!premiumChecker.hasRemovedAds()){
            e_2 adRequest = new e_2.a_2().a();
            interstitialAd.b(adRequest);

            // The 1 passed here is the id onAdClosed checks; any other value would leave the
            // splash showing.
            interstitialAd.c(new SplashAdCallback(this,1));
        }
        else{
            openNextScreen();
        }
    }
    /**
     * Only id 1 moves on to the next screen; other ids are ignored.
     */
    public void onAdClosed(int id) {
        if(id==1)
            openNextScreen();
    }

}
