// Stand-in for Google Mobile Ads SDK FullScreenContentCallback wrapper (R8 name b.g.b.b.g.a.of2): a the callback.
package b.g.b.b.g.a;

import b.g.b.b.a.k;

public class of2 {
    public final k a;

    public of2(k a) {
        this.a = a;
    }
}
