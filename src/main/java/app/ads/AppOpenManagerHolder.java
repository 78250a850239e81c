package app.ads;

import b.g.b.b.a.k;

import com.zenrilio.antitheftalarm.AppOpenManager;

/**
 * Full-screen callback of a shown app-open ad: tracks whether it is showing and requests the next
 * ad once it is dismissed.
 */
public class AppOpenManagerHolder extends k {

    public final AppOpenManager manager;

    public AppOpenManagerHolder(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.h();
    }

}
