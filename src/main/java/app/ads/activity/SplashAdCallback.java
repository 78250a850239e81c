package app.ads.activity;

import com.google.android.gms.ads.AdListener;

import com.zenrilio.antitheftalarm.Activities.SplashActivity;

/**
 * Splash interstitial listener: shows the ad once loaded; when it is closed or fails to load the
 * splash moves on.
 */
public class SplashAdCallback extends AdListener {

    public final SplashActivity activity;
    public final int id;

    public SplashAdCallback(SplashActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onAdLoaded() {
        // The ad is shown as soon as it loads, so the splash waits for it.
        activity.interstitialAd.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load takes the same path as a close, so the splash goes on without an ad.
        activity.onAdClosed(id);
    }

    @Override
    public void onAdClosed() {
        activity.onAdClosed(id);
    }
}
