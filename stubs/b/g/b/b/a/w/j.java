// Stand-in for Google Mobile Ads SDK UnifiedNativeAd (R8 name b.g.b.b.a.w.j): a its loaded listener.
package b.g.b.b.a.w;

public abstract class j {
    public interface a {
        void onUnifiedNativeAdLoaded(j ad);
    }
}
