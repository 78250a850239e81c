package app.ads.activity;

import b.g.b.b.a.c;

import com.zenrilio.antitheftalarm.Activities.FromPocketActivity;

/**
 * Interstitial listener of the selfie option: once the ad is closed the selfie activation opens
 * and the next interstitial is loaded.
 */
public class FromPocketRetryCallback extends c {

    public final FromPocketActivity activity;
    public final int id;

    public FromPocketRetryCallback(FromPocketActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onAdClosed() {
        activity.openSelfieActivation(id);
        activity.loadInterstitialAd();
    }
}
