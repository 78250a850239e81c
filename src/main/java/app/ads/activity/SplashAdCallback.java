package app.ads.activity;

import b.g.b.b.a.c;

import com.zenrilio.antitheftalarm.Activities.SplashActivity;

/**
 * Splash interstitial listener: shows the ad once loaded; when it is closed or fails to load the
 * splash moves on.
 */
public class SplashAdCallback extends c {

    public final SplashActivity activity;
    public final int id;

    public SplashAdCallback(SplashActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onAdLoaded() {
        activity.interstitialAd.f();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.onAdClosed(id);
    }

    @Override
    public void onAdClosed() {
        activity.onAdClosed(id);
    }
}
