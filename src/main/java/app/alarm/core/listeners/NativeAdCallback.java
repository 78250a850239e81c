package app.alarm.core.listeners;

import b.g.b.b.a.w.j;

import com.zenrilio.antitheftalarm.Activities.SettingActivity;

/**
 * Native ad listener of the settings screen: keeps the loaded ad in the activity.
 */
public class NativeAdCallback implements j.a {

    public final SettingActivity activity;

    public NativeAdCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(j ad) {
        activity.adHelper = ad;
    }
}
