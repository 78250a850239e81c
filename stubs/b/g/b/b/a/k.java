// Stand-in for Google Mobile Ads SDK FullScreenContentCallback (R8 name b.g.b.b.a.k): events of a shown app-open ad.
package b.g.b.b.a;

public abstract class k {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
