// Stand-in for Google Mobile Ads SDK AdListener (R8 name b.g.b.b.a.c): ad events of interstitials and ad loaders.
package b.g.b.b.a;

public abstract class c {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
