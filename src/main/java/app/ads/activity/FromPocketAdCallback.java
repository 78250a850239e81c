package app.ads.activity;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import com.zenrilio.antitheftalarm.Activities.FromPocketActivity;

/**
 * Listener of the options screen's native ad loader: when no ad loads, the loading text is hidden.
 */
public class FromPocketAdCallback extends AdListener {

    public final FromPocketActivity activity;

    public FromPocketAdCallback(FromPocketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Whatever the errorCode, a failed load only hides the loading text, so no placeholder is
        // left showing.
        activity.loadingAdText.setVisibility(View.GONE);
    }
}
