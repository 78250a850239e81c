package app.alarm.core.ads;

import b.g.b.b.a.w.j;

import com.zenrilio.antitheftalarm.Activities.ActiviationActivity;

/**
 * Native ad listener of the activation screen: keeps the loaded ad in the activity.
 */
public class NativeAdLoadedListener implements j.a {

    public final ActiviationActivity activity;

    public NativeAdLoadedListener(ActiviationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(j ad) {
        activity.adLoadListener = ad;
    }
}
