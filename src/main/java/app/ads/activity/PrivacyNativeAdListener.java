package app.ads.activity;

import b.g.b.b.a.w.j;

import com.zenrilio.antitheftalarm.Activities.PrivacyActivity;

/**
 * Native ad listener of the privacy screen: keeps the loaded ad in the activity.
 */
public class PrivacyNativeAdListener implements j.a {

    public final PrivacyActivity activity;

    public PrivacyNativeAdListener(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(j ad) {
        activity.nativeAdOptions = ad;
    }
}
