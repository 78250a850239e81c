package app.ads.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import com.zenrilio.antitheftalarm.Activities.PrivacyActivity;

/**
 * Listener of the privacy screen's native ad loader: when no ad loads, the loading text is hidden.
 */
public class PrivacyAdCallback extends AdListener {

    public final PrivacyActivity activity;

    public PrivacyAdCallback(PrivacyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Whatever the errorCode, a failed load only hides the loading text, and nothing retries
        // here.
        activity.loadingAdText.setVisibility(View.GONE);
    }
}
