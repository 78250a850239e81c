package app.ads.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import com.zenrilio.antitheftalarm.Activities.SettingActivity;

/**
 * Listener of the settings screen's native ad loader: when no ad loads, the loading text is hidden.
 */
public class SettingAdCallback extends AdListener {

    public final SettingActivity activity;

    public SettingAdCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Whatever the errorCode, a failed load only hides the loading text, and nothing retries
        // here.
        activity.loadingAdText.setVisibility(View.GONE);
    }
}
