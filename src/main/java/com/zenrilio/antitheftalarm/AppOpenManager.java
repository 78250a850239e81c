package com.zenrilio.antitheftalarm;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import app.ads.AppOpenManagerHolder;
import app.alarm.helpers.AdRemovalChecker;
import com.google.android.gms.common.util.AdsLog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AppOpenAdManagerFactory;
import com.google.android.gms.internal.ads.AdsClients;
import com.google.android.gms.internal.ads.AppOpenAdLoadCallbackWrapper;
import com.google.android.gms.internal.ads.AdRequestParcel;
import com.google.android.gms.internal.ads.AdRequestData;
import com.google.android.gms.internal.ads.FullScreenContentCallbackWrapper;
import com.google.android.gms.internal.ads.AdSizeParcel;
import com.google.android.gms.internal.ads.AppOpenAdOrientationParcel;
import com.google.android.gms.internal.ads.AppOpenAdImpl;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.ClientApi;
import com.google.android.gms.internal.ads.AdManager;

import java.util.Date;
import java.util.Objects;

/**
 * Prefetches App Open Ads.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public AppOpenAd appOpenAd = null;
    public static boolean isShowingAd;
    public final MyApplication myApplication;
    public Activity currentActivity;
    public AdRemovalChecker adGate;

    /** Constructor. */
    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        // Checked on every onStart, so removing ads takes effect on the next start.
        adGate = new AdRemovalChecker(myApplication);
        // Registers with ProcessLifecycleOwner so the annotated onStart below gets called back.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /** Request an ad. */
    public void fetchAd() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }

        // A loaded ad is kept for onStart; any failed load leaves appOpenAd null, so the next
        // onStart requests again.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                AppOpenManager.this.appOpenAd = ad;
                long loadTime = (new Date()).getTime();
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
            }
        };
        AdRequest request = getAdRequest();
        Objects.requireNonNull(myApplication, "Context cannot be null.");
        Objects.requireNonNull("ca-app-pub-3940256099942544/1033173712", "adUnitId cannot be null.");
        Objects.requireNonNull(request, "AdRequest cannot be null.");
        AdRequestData requestParcel = request.requestData;
        AdapterCreator adapterCreator = new AdapterCreator();
        try {
            AdSizeParcel adSize = AdSizeParcel.appOpenAdSize();
            ClientApi clientApi = AdsClients.instance.clientApi;
            Objects.requireNonNull(clientApi);
            AdManager adManager = new AppOpenAdManagerFactory(clientApi, myApplication, adSize,
                    "ca-app-pub-3940256099942544/1033173712", adapterCreator).create(myApplication, false);
            adManager.setOrientation(new AppOpenAdOrientationParcel(1));
            adManager.setLoadCallback(new AppOpenAdLoadCallbackWrapper(loadCallback));
            adManager.loadAd(AdRequestParcel.from(myApplication, requestParcel));
        } catch (RemoteException e) {
            // A remote failure is logged and no ad is kept, so the next onStart retries.
            AdsLog.error("#007 Could not call remote method.", e);
        }
    }

    /** Shows the ad if one isn't already showing. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Users who removed ads get no shown ad and no new request.
        if (!adGate.hasRemovedAds()) {
            // Shows the ready ad, or else requests one so the next start can show it.
            if (!isShowingAd && isAdAvailable()) {
                Log.d("AppOpenManager", "Will show ad.");

                AppOpenManagerHolder appOpenManagerHolder = new AppOpenManagerHolder(this);

                // May be null, because any destroyed activity clears currentActivity even while
                // another still runs.
                Activity activity = currentActivity;
                AppOpenAdImpl shownAd = (AppOpenAdImpl) appOpenAd;
                // Fails with NullPointerException rather than passing the null ad on.
                Objects.requireNonNull(shownAd);
                try {
                    shownAd.adManager.show(new ObjectWrapper<>(activity), new FullScreenContentCallbackWrapper(appOpenManagerHolder));
                } catch (RemoteException e) {
                    AdsLog.error("#007 Could not call remote method.", e);
                }
            } else {
                Log.d("AppOpenManager", "Can not show ad.");
                fetchAd();
            }
        }

        Log.d("AppOpenManager", "onStart");
    }

    /** Creates and returns ad request. */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /** Check if ad exists and can be shown. */
    private boolean isAdAvailable() {
        // Any loaded ad counts as available; no other condition is checked.
        return appOpenAd != null ;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Tracks the activity most recently started or resumed, so the ad shows over it.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared on any destroy, not only when the tracked activity is destroyed.
        currentActivity = null;
    }
}
