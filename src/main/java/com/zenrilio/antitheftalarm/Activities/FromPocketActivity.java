/*
 * Serves as the options screen from which each detection mode is opened: each sensor button logs a
 * screen event and starts ActiviationActivity with an "id" extra naming the mode. onCreate applies
 * the stored language, asks for overlay permission where needed, and, unless ads were removed,
 * loads two banners, an interstitial and a native ad. The interstitial sits in front of the selfie
 * mode only. The back button opens an exit dialog built around a layout inflated once in onCreate.
 * That layout's footer banner is paused, resumed and destroyed together with the main banner.
 */
package com.zenrilio.antitheftalarm.Activities;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.ads.activity.CloseClickListener;
import app.ads.activity.DismissDialogClickListener;
import app.ads.activity.FromPocketAdCallback;
import app.ads.activity.FromPocketNativeAdListener;
import app.ads.activity.FromPocketRetryCallback;
import app.alarm.helpers.AdRemovalChecker;
import app.alarm.helpers.Analytics;
import app.alarm.helpers.PrefsStore;
import app.storage.SelfieRepository;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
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
import com.google.android.gms.ads.AdView;

import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

public class FromPocketActivity extends AppCompatActivity {
    /**
     * Rebuilt on every back press; the dialog from the previous press is replaced, not reused.
     */
    public AlertDialog exitDialog;
    public AlertDialog.Builder exitDialogBuilder;
    public UnifiedNativeAd nativeAd;
    public PrefsStore prefs;
    public TextView loadingAdText = null;
    public Toolbar toolbar = null;
    public ImageView removeAdImageView = null;
    /**
     * bannerAd is the banner in the activity layout and footerAdView the one inside
     * backLayoutView; both use the id footerAdView, so which view a field holds depends only on
     * the root it was looked up in.
     */
    public AdView bannerAd = null;
    public InterstitialAd interstitialAd = null;
    public AdRemovalChecker purchaseHelper = null;
    public Analytics eventLogger = null;
    /**
     * Inflated once in onCreate and reused as the content of each exit dialog.
     */
    public View backLayoutView = null;
    public AdView footerAdView = null;

    @Override
    public void onBackPressed() {
        // Back never finishes the activity here; it only logs and shows the exit dialog, whose two
        // buttons get fresh listeners on each press.
        this.eventLogger.logScreenView("Options Activity : Back dialog shown");
        this.exitDialogBuilder = new AlertDialog.Builder(this);
        ((Button) this.backLayoutView.findViewById(R.id.btnExitApp)).setOnClickListener(new CloseClickListener(this));
        Button button = (Button) this.backLayoutView.findViewById(R.id.btnRateApp);
        AlertDialog.Builder builder = this.exitDialogBuilder;
        View view = this.backLayoutView;
        // use the back layout as the dialog's custom view
        builder.setView(view);
        // The same backLayoutView goes into each new dialog, and after a dialog has shown it, the
        // view still has that dialog's container as parent; it must be detached before the new
        // dialog adds it, since a view can have only one parent.
        if (view != null) {
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(this.backLayoutView);
            }
        }
        this.exitDialog = this.exitDialogBuilder.create();
        button.setOnClickListener(new DismissDialogClickListener(this));
        this.exitDialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PrefsStore prefsStore = new PrefsStore(this);
        this.prefs = prefsStore;
        // The stored language is applied to the resources before setContentView, so the layout
        // inflates with strings of that locale.
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(new Locale(prefsStore.getLanguageCode()));
        resources.updateConfiguration(configuration, displayMetrics);
        setContentView(R.layout.activity_from_pocket);
        new SelfieRepository(getApplication());
        // On API 23 and above, if drawing over other apps is not yet allowed, the system settings
        // page for this package is opened with request code 0.
        if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + getPackageName())), 0);
        }
        // Inflated with no parent so it can be handed to the exit dialog later; its footer banner
        // is not the banner in the main layout.
        this.backLayoutView = LayoutInflater.from(this).inflate(R.layout.backlayout, null);
        this.footerAdView = (AdView) this.backLayoutView.findViewById(R.id.footerAdView);
        this.eventLogger = new Analytics(this);
        this.eventLogger.logScreenView("Options Activity : Screen shown");
        this.purchaseHelper = new AdRemovalChecker(this);
        ImageView imageView = (ImageView) findViewById(R.id.ivRemoveAd);
        this.removeAdImageView = imageView;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FromPocketActivity activity = FromPocketActivity.this;
                // Starts the store's purchase flow; with no billing service bound it does nothing.
                activity.purchaseHelper.billing.purchase(activity, "removecameraads");
            }
        });
        this.loadingAdText = (TextView) findViewById(R.id.tvLoadingAd);
        this.bannerAd = (AdView) findViewById(R.id.footerAdView);
        // The interstitial gets its unit id here but is requested only when ads are not removed;
        // with ads removed, startsensor6 never touches it.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);
        this.toolbar = toolbar;
        // The toolbar navigation icon opens settings, the same target as setting().
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FromPocketActivity.this.startActivity(new Intent(FromPocketActivity.this, SettingActivity.class));
            }
        });
        // hasRemovedAds gates every ad request; when it is true the ad views stay empty, though
        // the pause, resume and destroy calls below still run on them.
        if (!this.purchaseHelper.hasRemovedAds()) {
            // Each banner gets its own request; the footer one sits in the exit layout that is not
            // yet on screen, so it loads before the dialog first appears.
            this.bannerAd.loadAd(new AdRequest.Builder().build());
            this.footerAdView.loadAd(new AdRequest.Builder().build());
            loadInterstitialAd();
            String string = getString(R.string.nativeAd);
            // The native loader is assembled by hand: a builder for the native unit id, then a
            // native ad listener, muted-video options and a general ad listener, each set in its
            // own try so that a RemoteException only logs and skips that one setting.
            Objects.requireNonNull(this, "context cannot be null");
            ClientApi adClient = AdsClients.instance.clientApi;
            AdapterCreator adapterCreator = new AdapterCreator();
            Objects.requireNonNull(adClient);
            AdLoaderBuilder loaderBuilder = new AdLoaderBuilderFactory(adClient, this, string, adapterCreator).create(this, false);
            FromPocketNativeAdListener nativeAdListener = new FromPocketNativeAdListener(this);
            try {
                loaderBuilder.setUnifiedNativeAdListener(new UnifiedNativeAdListenerWrapper(nativeAdListener));
            } catch (RemoteException e) {
                com.google.android.gms.common.util.AdsLog.warn("Failed to add google native ad listener", e);
            }
            VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
            // Native video ads start with sound off.
            videoOptionsBuilder.startMuted = true;
            NativeAdOptions.Builder nativeOptionsBuilder = new NativeAdOptions.Builder();
            nativeOptionsBuilder.videoOptions = videoOptionsBuilder.build();
            NativeAdOptions nativeOptions = nativeOptionsBuilder.build();
            try {
                loaderBuilder.setNativeAdOptions(new NativeAdOptionsParcel(nativeOptions));
            } catch (RemoteException e) {
                com.google.android.gms.common.util.AdsLog.warn("Failed to specify native ad options", e);
            }
            FromPocketAdCallback adCallback = new FromPocketAdCallback(this);
            try {
                loaderBuilder.setAdListener(new AdListenerWrapper(adCallback));
            } catch (RemoteException e) {
                com.google.android.gms.common.util.AdsLog.warn("Failed to set AdListener.", e);
            }
            // If building the loader fails, adLoader stays null and no ad is requested.
            AdLoader adLoader = null;
            try {
                adLoader = new AdLoader(this, loaderBuilder.build());
            } catch (RemoteException e) {
                com.google.android.gms.common.util.AdsLog.error("Failed to build AdLoader.", e);
            }
            if (adLoader != null) {
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }
    }

    public void startsensor6(View view) {
        this.eventLogger.logScreenView("Options Activity : Selfie clicked");
        // With ads removed, or with no interstitial ready, the selfie screen opens at once; any
        // ready interstitial is shown first and the retry callback opens the screen after it.
        if (this.purchaseHelper.hasRemovedAds()) {
            startActivity(new Intent(this, ActiviationActivity.class).putExtra("id", 7));
        } else if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
            this.interstitialAd.setAdListener(new FromPocketRetryCallback(this, 1));
        } else {
            openSelfieActivation(1);
            loadInterstitialAd();
        }
    }

    @Override
    public void onDestroy() {
        // Both banners are destroyed before super.onDestroy(); the null checks cover a lookup that
        // found no view.
        AdView adView = this.bannerAd;
        if (adView != null) {
            adView.destroy();
        }
        BaseAdView footerAd = this.footerAdView;
        if (footerAd != null) {
            footerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Banners are paused before super.onPause() and resumed after super.onResume(), so the ads
        // never run while the activity is paused.
        AdView adView = this.bannerAd;
        if (adView != null) {
            adView.pause();
        }
        BaseAdView footerAd = this.footerAdView;
        if (footerAd != null) {
            footerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AdView adView = this.bannerAd;
        if (adView != null) {
            adView.resume();
        }
        BaseAdView footerAd = this.footerAdView;
        if (footerAd != null) {
            footerAd.resume();
        }
    }

    public void setting(View view) {
        this.eventLogger.logScreenView("Options Activity : Settings clicked");
        startActivity(new Intent(this, SettingActivity.class));
    }

    /**
     * Mode ids sent to ActiviationActivity, as the log labels name them: 1 proximity, 2 motion, 3
     * charger, 4 handsfree, 5 wifi, 6 battery, 7 selfie.
     */
    public void startsensor(View view) {
        this.eventLogger.logScreenView("Options Activity : Motion Detection clicked");
        startActivity(new Intent(this, ActiviationActivity.class).putExtra("id", 2));
    }

    public void startsensor1(View view) {
        this.eventLogger.logScreenView("Options Activity : Proximity clicked");
        startActivity(new Intent(this, ActiviationActivity.class).putExtra("id", 1));
    }

    public void startsensor2(View view) {
        this.eventLogger.logScreenView("Options Activity : Charger detection clicked");
        startActivity(new Intent(this, ActiviationActivity.class).putExtra("id", 3));
    }

    public void startsensor3(View view) {
        this.eventLogger.logScreenView("Options Activity : Handsfree detection clicked");
        startActivity(new Intent(this, ActiviationActivity.class).putExtra("id", 4));
    }

    public void startsensor4(View view) {
        this.eventLogger.logScreenView("Options Activity : Wifi detection clicked");
        startActivity(new Intent(this, ActiviationActivity.class).putExtra("id", 5));
    }

    public void startsensor5(View view) {
        this.eventLogger.logScreenView("Options Activity : Battery detection clicked");
        startActivity(new Intent(this, ActiviationActivity.class).putExtra("id", 6));
    }

    /**
     * Each call issues a fresh request; startsensor6 calls it after opening the selfie screen
     * without an ad, so a later click may find one loaded.
     */
    public void loadInterstitialAd() {
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Only id 1 leads anywhere, opening the selfie mode (id 7); any other value returns with no
     * effect.
     */
    public void openSelfieActivation(int id) {
        if (id != 1) {
            return;
        }
        startActivity(new Intent(this, ActiviationActivity.class).putExtra("id", 7));
    }
}
