package app.ads.activity;

import com.google.android.gms.ads.AdListener;

import com.zenrilio.antitheftalarm.Activities.FromPocketActivity;

/**
 * Interstitial listener of the selfie option: once the ad is closed the selfie activation opens
 * and the next interstitial is loaded.
 */
public class FromPocketRetryCallback extends AdListener {

    public final FromPocketActivity activity;
    public final int id;

    public FromPocketRetryCallback(FromPocketActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onAdClosed() {
        // Opens the selfie screen with the stored id first, then requests a new interstitial,
        // because a shown interstitial is not shown again.
        activity.openSelfieActivation(id);
        activity.loadInterstitialAd();
    }
}
