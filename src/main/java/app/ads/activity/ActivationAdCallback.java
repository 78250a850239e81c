package app.ads.activity;

import com.google.android.gms.ads.AdListener;

import com.zenrilio.antitheftalarm.Activities.ActiviationActivity;

/**
 * Interstitial listener of the activation screen: once the ad is closed the screen finishes if
 * id asks for it.
 */
public class ActivationAdCallback extends AdListener {

    public final ActiviationActivity activity;
    public final int id;

    public ActivationAdCallback(ActiviationActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onAdClosed() {
        // Runs only after the ad closes; id is passed on unchanged and finishIfRequested decides
        // whether to finish.
        activity.finishIfRequested(id);
    }
}
