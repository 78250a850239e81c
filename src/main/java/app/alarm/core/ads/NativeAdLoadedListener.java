package app.alarm.core.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.zenrilio.antitheftalarm.Activities.ActiviationActivity;

/**
 * Native ad listener of the activation screen: keeps the loaded ad in the activity.
 */
public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final ActiviationActivity activity;

    public NativeAdLoadedListener(ActiviationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // Only the reference is stored; showing the ad is left to the activity, and a later load
        // overwrites it.
        activity.nativeAd = ad;
    }
}
