package app.ads.activity;

import b.g.b.b.a.w.j;

import com.zenrilio.antitheftalarm.Activities.FromPocketActivity;

/**
 * Native ad listener of the options screen: keeps the loaded ad in the activity.
 */
public class FromPocketNativeAdListener implements j.a {

    public final FromPocketActivity activity;

    public FromPocketNativeAdListener(FromPocketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(j ad) {
        activity.nativeAd = ad;
    }
}
