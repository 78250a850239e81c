package app.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

import com.zenrilio.antitheftalarm.AppOpenManager;

/**
 * Full-screen callback of a shown app-open ad: tracks whether it is showing and requests the next
 * ad once it is dismissed.
 */
public class AppOpenManagerHolder extends FullScreenContentCallback {

    public final AppOpenManager manager;

    public AppOpenManagerHolder(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // isShowingAd is static, so one flag covers every AppOpenManager instance.
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The dismissed ad is dropped before fetchAd, so only a newly fetched ad is held
        // afterwards.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.fetchAd();
    }

}
