package app.alarm.core.listeners;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import com.zenrilio.antitheftalarm.Activities.SettingActivity;

/**
 * Native ad listener of the settings screen: keeps the loaded ad in the activity.
 */
public class NativeAdCallback implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final SettingActivity activity;

    public NativeAdCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // Only the reference is kept; showing the ad is left to the activity, and a later ad
        // overwrites it.
        activity.nativeAd = ad;
    }
}
