package app.ads.activity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.zenrilio.antitheftalarm.Activities.FromPocketActivity;

/**
 * Native ad listener of the options screen: keeps the loaded ad in the activity.
 */
public class FromPocketNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final FromPocketActivity activity;

    public FromPocketNativeAdListener(FromPocketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // Only the reference is stored; showing the ad is left to the activity, and a later load
        // overwrites it.
        activity.nativeAd = ad;
    }
}
