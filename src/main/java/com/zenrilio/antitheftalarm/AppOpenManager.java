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
import b.g.b.b.a.e_2;
import b.g.b.b.a.m;
import b.g.b.b.a.u.a_2;
import b.g.b.b.e.b_2;
import b.g.b.b.g.a.ek2;
import b.g.b.b.g.a.kk2;
import b.g.b.b.g.a.mf2;
import b.g.b.b.g.a.mj2;
import b.g.b.b.g.a.nm2;
import b.g.b.b.g.a.of2;
import b.g.b.b.g.a.oj2;
import b.g.b.b.g.a.tj2;
import b.g.b.b.g.a.wf2;
import b.g.b.b.g.a.ya;
import b.g.b.b.g.a.yj2;
import b.g.b.b.g.a.zk2;

import java.util.Date;
import java.util.Objects;

/**
 * Prefetches App Open Ads.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    public a_2.a_3 loadCallback;
    public a_2 appOpenAd = null;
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
    public void h() {
        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }

        // A loaded ad is kept for onStart; a failed load leaves appOpenAd null, so the next
        // onStart requests again.
        loadCallback = new a_2.a_3() {
            @Override
            public void b(a_2 ad) {
                AppOpenManager.this.appOpenAd = ad;
                long loadTime = (new Date()).getTime();
            }

            @Override
            public void a(m loadAdError) {
            }
        };
        e_2 request = getAdRequest();
        Objects.requireNonNull(myApplication, "Context cannot be null.");
        Objects.requireNonNull("ca-app-pub-3940256099942544/1033173712", "adUnitId cannot be null.");
        Objects.requireNonNull(request, "AdRequest cannot be null.");
        nm2 requestParcel = request.a;
        ya adapterCreator = new ya();
        try {
            oj2 adSize = oj2.z();
            yj2 clientApi = kk2.a.c;
            Objects.requireNonNull(clientApi);
            zk2 adManager = (zk2) new ek2(clientApi, myApplication, adSize,
                    "ca-app-pub-3940256099942544/1033173712", adapterCreator).b(myApplication, false);
            adManager.j6(new tj2(1));
            adManager.e1(new mf2(loadCallback));
            adManager.E3(mj2.a(myApplication, requestParcel));
        } catch (RemoteException e) {
            // A remote failure is logged and no ad is kept, so a later onStart retries.
            b.g.b.b.d.r.f_2.a2("#007 Could not call remote method.", e);
        }
    }

    /** Shows the ad if one isn't already showing. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Users who removed ads get neither a shown ad nor a new request.
        if (!adGate.hasRemovedAds()) {
            // Shows a ready ad, or else requests one so a later start can show it.
            if (!isShowingAd && isAdAvailable()) {
                Log.d("AppOpenManager", "Will show ad.");

                AppOpenManagerHolder appOpenManagerHolder = new AppOpenManagerHolder(this);

                // May be null, because any destroyed activity clears currentActivity even while
                // another still runs.
                Activity activity = currentActivity;
                wf2 shownAd = (wf2) appOpenAd;
                // Fails with NullPointerException rather than passing a null ad on.
                Objects.requireNonNull(shownAd);
                try {
                    shownAd.a.b5(new b_2<>(activity), new of2(appOpenManagerHolder));
                } catch (RemoteException e) {
                    b.g.b.b.d.r.f_2.a2("#007 Could not call remote method.", e);
                }
            } else {
                Log.d("AppOpenManager", "Can not show ad.");
                h();
            }
        }

        Log.d("AppOpenManager", "onStart");
    }

    /** Creates and returns ad request. */
    private e_2 getAdRequest() {
        return new e_2.a_2().a();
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
