package app.ads.activity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.zenrilio.antitheftalarm.Activities.PrivacyActivity;

/**
 * Native ad listener of the privacy screen: keeps the loaded ad in the activity.
 */
public class PrivacyNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final PrivacyActivity activity;

    public PrivacyNativeAdListener(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // Only the reference is kept; showing the ad is left to the activity, and a later ad
        // overwrites it.
        activity.nativeAd = ad;
    }
}
