package app.ads.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import com.zenrilio.antitheftalarm.Activities.ActiviationActivity;

/**
 * Listener of the activation screen's native ad loader: when no ad loads, the loading text is hidden.
 */
public class HideBannerCallback extends AdListener {

    public final ActiviationActivity activity;

    public HideBannerCallback(ActiviationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Whatever the errorCode, a failed load only hides the loading text, so no placeholder
        // stays on screen.
        activity.loadingAdText.setVisibility(View.GONE);
    }
}
